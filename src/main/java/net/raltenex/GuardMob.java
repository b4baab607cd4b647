/*
 * A stationary guard mob with fixed movement, no knockback, still limbs, no breeding, no
 * interaction and no attack of its own. It has 200000 max food, never despawns, talks every 600
 * ticks at zero volume and drops the guard item. Every instance shows the same held weapon stack,
 * built once during class initialisation together with the name table.
 */
package net.raltenex;

import net.brironor.mob.Entity;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.lannonia.for_.NBTTagCompound;
import net.aldavio.String.ArrowKeys;

public class GuardMob extends AnimalBase {
	
	private static final net.brironor.block.ItemStack heldItem;
	
	private static String[] SOUND_NAMES;

	public GuardMob(net.lannolor.feature.World gameWorld) {
		super(gameWorld);
		name = SOUND_NAMES[0x0];
		movementType = ArrowKeys.FIXED;
	}
	

	

	@Override
	public int getMaxFood() {
		return 200000;
	}

	@Override
	protected boolean canDespawn() {
		return false;
	}

	@Override
	public void readFromNBT(NBTTagCompound tag) {
		super.readFromNBT(tag);
	}

	@Override
	public void writeToNBT(NBTTagCompound tag) {
		super.writeToNBT(tag);
	}

	@Override
	public int getTalkInterval() {
		return 600;
	}

	@Override
	protected String getLivingSound() {
		return SOUND_NAMES[0x1];
	}

	@Override
	protected String getHurtSound() {
		return SOUND_NAMES[0x2];
	}

	@Override
	protected String getDeathSound() {
		return SOUND_NAMES[0x3];
	}

	@Override
	protected float getSoundVolume() {
		return 0.0F;
	}

	@Override
	protected int getLootCount() {
		return net.brironor.item.Item.guardDrop.id;
	}

	@Override
	public boolean interact(AbstractPlayer player) {
		return false;
	}


	@Override
	protected void attackEntity(Entity target, float distance) {

	}

	@Override
	protected AnimalBase createChild(AnimalBase mate) {
		return null;
	}

	@Override
	public net.brironor.block.ItemStack getHeldItem() {
		// Returns the single static stack, so every guard shares one ItemStack object and a change
		// to it shows on all of them.
		return heldItem;
	}
	
	@Override
	public void updateRotation() {
		super.updateRotation();
		// Zeroed after the parent update so the walking limb animation never shows.
		limbSwing = 0.0F;
		limbYaw = 0.0F;
	}
	
	@Override
	public void addVelocity(double x, double y, double z) {
	}
	
      @Override
      public void setVelocity(double x, double y, double z) {}

	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(SOUND_NAMES[0x4]);
	}
	
	private static void initSounds()
	{
		SOUND_NAMES = new String[] {"" ,"mob.guard", "mob.cowhurt", "mob.cowhurt", "small_turel"};
	}
	
	static {
		// Class initialisation fills SOUND_NAMES before any constructor can read it for the name.
		initSounds();
		heldItem = new net.brironor.block.ItemStack(net.brironor.item.Item.guardWeapon, 0x1);
	}
 }
