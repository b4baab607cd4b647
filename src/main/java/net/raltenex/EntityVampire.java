/*
 * Defines a hostile mob one block wide and two tall, with 20 maximum health, whose model index
 * follows bit 0 of data-watcher byte slot 16: a set bit selects the VAMPIRE_ALT ordinal and a
 * clear one the VAMPIRE ordinal. The bit is checked again on every movement update. It ignores
 * setVelocity and takes its hurt and death sounds and model name from a static string table filled
 * when the class loads.
 */
package net.raltenex;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannolor.feature.World;

public class EntityVampire extends HostileMob2 {
	
	private static String[] sounds;
	
	static {
    	initSounds();
    }
	
	public EntityVampire(World world) {
		super(world);
		this.setSize(1.0F, 2.0F);
	    stepHeight = 1.5F;	    
		this.maxHealth = 20;
		
		this.name = sounds[0];
	}
	
	@Override
    protected int getTrackingRange() {
        return 20000;
    }
	
	@Override
	public void updateMovement() {
		super.updateMovement();
		updateSkinState();
	}

    @Override
    protected String getHurtSound() {
    	return sounds[1];
    }

    @Override
    protected String getDeathSound() {
    	return sounds[2];
    }
    
    @Override
    protected void entityInit() {
    	super.entityInit();
        // The slot starts at 0, so the VAMPIRE ordinal is used until bit 0 is set.
        dataWatcher.addObject(16, new Byte((byte)0));
    }
    
    protected void updateSkinState() {
		if(((dataWatcher.getByte(16) & 1) > 0)) {
			modelIndex = MobAttributes.AttributeKeys.VAMPIRE_ALT.ordinal();
		}else {
			modelIndex = MobAttributes.AttributeKeys.VAMPIRE.ordinal();
		}
	}

	@Override
	public void setVelocity(double motionX, double motionY, double motionZ) {}
	
	@Override
	public ItemModel getModel() {
	    return ModelRegistry.load(sounds[3]);
	}
	
	private static void initSounds() {
        sounds = new String[4];

        sounds[0] = "";
        sounds[1] = "mob.vampire.hurt";
        sounds[2] = "mob.vampire.death";
        sounds[3] = "halloween/vampire_king";
	}
}
