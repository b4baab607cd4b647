/*
 * Defines a small animal mob whose sound names, particle name, model name and skin separators all
 * come from one static string table filled when the class loads. On each movement update it sets
 * the variant to the FAIRY attribute ordinal. When data-watcher slot 12 holds 1 and the cooldown
 * has run out, it emits a burst of heart particles and restarts a five-update cooldown. setSkin
 * builds the texture string that getSkinTexture returns; until setSkin is called that value is
 * null.
 */
package net.raltenex;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannonia.for_.Language;
import net.brironor.util.Skinnable;
import net.lannolor.feature.World;

public class EntityFairy extends Animal implements Skinnable {
	
	private String skinTexture;
	
	private int soundCooldown;
	
	/**
	 * Read by fixed position: 1 to 3 are sound names, 4 a particle name, 5 a model name, and 6 and
	 * 7 the separators used to split and rejoin skin strings.
	 */
	private static String[] sounds;
	
	static {
    	// Runs before any constructor, so the constructor's read of index 0 and every getter find
    	// the table filled.
    	initSounds();
    }
	
	public EntityFairy(World world) {
		super(world);
		name = sounds[0];
        stepHeight = 2.0F;
        this.skinTexture = null;
        soundCooldown = 0;
        this.setSize(0.5F, 0.9F);
	}
	
	@Override
    protected void entityInit() {
        super.entityInit();
        // Slot 12 starts at 0, so hearts stay off until something sets it to 1.
        this.dataWatcher.addObject(12, Integer.valueOf(0));
    }
	
	@Override
	protected String getLivingSound() {
        return sounds[1];
    }

    @Override
    protected String getHurtSound() {
        return sounds[2];
    }

    @Override
    protected String getDeathSound() {
        return sounds[3];
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }
    
    @Override
    public int getExperienceValue() {
        return 600;
    }
    
    @Override
    public int getTrackingRange() {
            return 15;
    }
    
    @Override
    public void updateMovement() {
    	super.updateMovement();
    	this.updateVariant();
    	// The countdown runs first, and hearts are checked only once it reaches 0; after being set
    	// to 5 it takes five updates to drain, so hearts appear at most once every six updates.
    	if(soundCooldown > 0) {
    		--soundCooldown;
    	}
    	else if(dataWatcher.getInt(12) == 1) {

            for(int i = 0; i < 2; ++i)
            {
                double motionX = this.rand.nextGaussian() * 0.02D;
                double motionY = this.rand.nextGaussian() * 0.02D;
                double motionZ = this.rand.nextGaussian() * 0.02D;
                // Each heart starts within one width either side of the centre horizontally and
                // between 0.5 and 0.5 plus height above the base, drifting with small Gaussian
                // speeds.
                world.spawnParticle(sounds[4], this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width, this.posY + 0.5D + this.rand.nextFloat() * this.height, this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, motionX, motionY, motionZ);
            }
            
            soundCooldown = 5;
    	}
    }
    
    private void updateVariant() {    	
    	this.variant = MobAttributes.AttributeKeys.FAIRY.ordinal();
    }
	
	@Override
    public ItemModel getModel() {
            return ModelRegistry.load(sounds[5]);
    }
	
    public void setSkin(String skins) {
		// Splits on a single space, so the input needs at least two parts; the second is a key for
		// the translator, and anything after a second space is not used.
		String[] skin = skins.split(sounds[6]);
		
		// Rejoins the first part and the translated second part with a single space.
		skinTexture = skin[0] + sounds[7] + Language.getInstance().translate(skin[1]);
    }
	
	@Override
    public String getSkinTexture() {		
        return this.skinTexture;
    }
	
	private static void initSounds() {
        sounds = new String[8];

        sounds[0] = "";
        sounds[1] = "mob.elf.fairy";
        sounds[2] = "mob.elf.elfhurt";
        sounds[3] = "mob.elf.elfdeath";
        sounds[4] = "heart";
        sounds[5] = "flyelf";
        sounds[6] = " ";
        sounds[7] = " ";
	}
}
