/*
 * Defines a hostile ghost mob whose sound keys and model name come from one static string table,
 * filled when the class loads. Each tick it recomputes its variant from a watcher flag and from
 * whether its home matches its spawn point.
 */
package net.raltenex;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannolor.feature.World;

public class GhostMob extends HostileMob2 {
	/**
	 * Shared by every instance; entries 1 to 3 are the living, hurt and death sound keys, and
	 * entry 4 names the model.
	 */
	private static String[] sounds;
	
	public GhostMob(World world){
		super(world);
		this.setSize(1.5F, 4.0F);
		
		// The static block below fills this table at class initialization, before any constructor
		// can run.
		this.texture = sounds[0];
		this.hasGravity=true;
		this.moveSpeed = 1.0F;
		this.experienceValue = 10;
	}
	
	@Override
	protected int getSoundInterval(){
		return 1000;
	}
	
	@Override
	protected void initDataWatcher() {
		super.initDataWatcher();
		// Slot 16 starts at 0, so a new ghost is not tame until the low bit is set.
		dataWatcher.addObject(16, (byte) 0);
	}
	
	@Override
	public void tick(){
		super.tick();
		updateVariant();
	}
	
	// Picks the variant from flag bit 1 of watcher slot 16, then from the position comparison
	protected void updateVariant() {
		boolean tame = (this.dataWatcher.getByte(16) & 0x1) > 0;
		if(tame){
			variant = MobAttributes.AttributeKeys.TAME.ordinal();
		}else if(homeX == spawnX && homeZ == spawnZ){
			variant = MobAttributes.AttributeKeys.AT_HOME.ordinal();
		}else{
			variant = MobAttributes.AttributeKeys.AWAY.ordinal();

		}
	}
	
	@Override
	protected String getLivingSound(){
		return sounds[1];
	}
	
	@Override
	protected String getHurtSound(){
		return sounds[2];
	}
	
	@Override
	protected String getDeathSound(){
		return sounds[3];
	}
	
	@Override
	public ItemModel getModel(){
		return ModelRegistry.load(sounds[4]);
	}
	
    /**
     * Called only from the static initializer, once per class load.
     */
    private static void initSounds(){
    	sounds = new String[]{
				"",//0
				"mob.ghost.live",//1
				"mob.ghost.hurt",//2
				"mob.ghost.death",//3
				"witch",//4
		};
	}
    
	static{initSounds();}
}
