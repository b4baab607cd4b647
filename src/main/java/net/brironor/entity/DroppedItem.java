package net.brironor.entity;

import net.brironor.block.ItemStack;
import net.brironor.mob.Entity;
import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;

/**
 * A stack lying in the world. It falls, slides to a stop, and vanishes after five minutes.
 */
public class DroppedItem extends Entity {

	/** Ticks left before a player may pick it up. */
	public int delayBeforeCanPickup;
	public int age;
	public ItemStack item;

	public DroppedItem(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
		this.yOffset = this.height / 2.0F;
	}

	public DroppedItem(World world, double x, double y, double z, ItemStack stack) {
		this(world);
		this.setPosition(x, y, z);
		this.item = stack;
		this.rotationYaw = (float) (Math.random() * 360.0D);
		this.motionX = (float) (Math.random() * 0.2D - 0.1D);
		this.motionY = 0.2F;
		this.motionZ = (float) (Math.random() * 0.2D - 0.1D);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (this.delayBeforeCanPickup > 0) {
			--this.delayBeforeCanPickup;
		}
		this.motionY -= 0.04D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		float friction = this.onGround ? 0.58800006F : 0.98F;
		this.motionX *= friction;
		this.motionY *= 0.98D;
		this.motionZ *= friction;
		if (this.onGround) {
			this.motionY *= -0.5D;
		}
		++this.age;
		if (this.age >= 6000) {
			this.setDead();
		}
	}

	/** A player walking into the item takes what finds room in its inventory, once the pick-up delay is over. */
	@Override
	public void onCollideWithPlayer(AbstractPlayer player) {
		if (this.worldObj.isRemote || this.delayBeforeCanPickup > 0 || this.item == null) {
			return;
		}
		player.inventory.addItemStack(this.item);
		if (this.item.stackSize <= 0) {
			this.setDead();
		}
	}
}
