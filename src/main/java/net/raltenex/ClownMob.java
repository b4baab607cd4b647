/*
 * A stationary, collidable one-block entity that springs out once data byte 16 turns positive.
 * updateRotation then starts a one-shot emerge animation, turns the clown relative to the nearest
 * player and plays a laugh sound 20 ticks later, using the triggered flag and countdown as shared
 * state. It re-arms when the byte drops back to 0. Hits only play a break sound, pushes are
 * ignored, and nothing is saved.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import java.util.List;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.util.AxisAlignedBB;
import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.lannolor.feature.World;

public class ClownMob extends Entity {

	/**
	 * Set on the tick the data byte turns positive, so the setup runs once per trigger; cleared
	 * when the byte returns to 0.
	 */
	private boolean triggered = false;
	private int countdown = 0;
	
	private static String[] SOUND_NAMES;

	public ClownMob(World gameWorld) {
		super(gameWorld);
		setSize(1.0F, 1.0F);
	}

	public ClownMob(World gameWorld, double x, double y, double z) {
		this(gameWorld);
		setPosition(x, y, z);
	}

	@Override
	public void updateRotation() {
		super.updateRotation();
		
		if(getDataWatcher().getByte(0x10) > 0) {
			if(!triggered) {
				animFrame = 0.0F;
				triggered = true;
				animIndex = MobAttributes.AttributeKeys.EMERGE.ordinal();
				animMode = EntityCategory.EntityFlags.ONCE;
				countdown = 0x14;
				
				// Face the nearest player
				List players = world.getEntitiesWithinAABB(AbstractPlayer.class, boundingBox.expand(10.0D, 0x4, 10.0D));
				Entity nearest = null;
				double best = Double.MAX_VALUE;
				for(Object o : players) {
					Entity p = (Entity) o;
					double dx = p.posX - posX, dy = p.posY - posY, dz = p.posZ - posZ;
					double d = dx * dx + dy * dy + dz * dz;
					if(d < best) { best = d; nearest = p; }
				}
				// Takes the nearest player's yaw minus 180 degrees, pointing opposite to that
				// player's facing; yaw 0 if no player is within 10 blocks horizontally and 4
				// vertically.
				rotationYaw = nearest == null ? 0.0F : nearest.rotationYaw - 180.0F;
			}
		}
		
		// Post-decrement: armed at 20 on the trigger tick, the check sees 20, 19, ... and hits 0
		// on the 21st call, playing the laugh once; after that the counter stays negative until
		// reset.
		if(triggered && countdown-- == 0) 
			world.playSoundAtEntity(this, SOUND_NAMES[0], 1.0F, 1.0F);
		
		if(getDataWatcher().getByte(0x10) == 0) {
			triggered = false;
			countdown = 0;
		}
		
	}
	
	@Override
	public boolean canBeCollidedWith() {
		return true;
	}
	
	@Override
	public boolean attackEntityFrom(DamageSource source, int amount) {
		// Does not call super, so a hit only plays the surprise block's break sound, with volume
		// averaged toward 1 and pitch lowered by a fifth, then reports success.
		Tile block = Tile.surpriseBlock;
		world.playSoundAtEntity(this, block.stepSound.getBreakSound(),
							(block.stepSound.getVolume() + 1.0F) / 2.0F,
							block.stepSound.getPitch() * 0.8F);
		return true;
	}
	
	
	/** No knockback */
	@Override
	public void addVelocity(double x, double y, double z) { return; }
	@Override
	public void setVelocity(double x, double y, double z) { return; }
	
	@Override
	protected void initData() {
		// Starts at 0, untriggered; any positive value triggers the clown.
		getDataWatcher().addObject(0x10, Byte.valueOf((byte)0x0));
	}
	
	@Override
	public AxisAlignedBB getCollisionBox() {
		return AxisAlignedBB.getBoundingBox(
			posX - 0.5D, posY, posZ - 0.5D,
			posX + 0.5D, posY + 1.0D, posZ + 0.5D
		);
	}
	
	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(SOUND_NAMES[1]);
	}
	
	static {
		SOUND_NAMES = new String[] {
				"tile.clown.laught", "clowninbox"
		};
	}
	
	/** Disable saving World Save Data */
	@Override
	protected void writeToNBT(NBTTagCompound tag) { return; }
	@Override
	protected void readFromNBT(NBTTagCompound tag) { return; }
}
