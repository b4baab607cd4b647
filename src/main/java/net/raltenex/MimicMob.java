/*
 * A chest-shaped entity that also serves as an inventory. Data byte 16 opens it: updateRotation
 * compares getOpenState with the isOpen flag and plays the emerge animation forward on opening or
 * in reverse on closing, mirroring the current frame so the motion continues from where it
 * stopped. The variant picks width, model and reported slot count over one fixed backing array.
 * Hits, pushes and saving do nothing.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.lorvalor.Inventory;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.util.AxisAlignedBB;
import net.lannolor.feature.World;

public class MimicMob extends Entity implements Inventory {
	//------------------------------------------------
	//   Public Properties   
	//------------------------------------------------
	public net.brironor.block.ItemStack lootStack;
	
	public int lootCount;
	
	public String customName;
	
	public int lootType;
	
	//------------------------------------------------
	//   Private Fields 
	//------------------------------------------------
	private net.brironor.block.ItemStack[] inventory;
	
	private byte variant;
	
	private boolean isOpen = false;
	
	private static String[] SOUND_NAMES;

	public MimicMob(World gameWorld) {
		super(gameWorld);
		setSize(1.5F, 0.75F);
		// 540 slots, at least as many as getSizeInventory reports for any variant (90 or 54), so
		// any index below the reported size stays in range.
		inventory = new net.brironor.block.ItemStack[0x9*0x3C];
		variant = 0x0;
	}

	public MimicMob(World gameWorld, double x, double y, double z) {
		this(gameWorld);
		setPosition(x, y, z);
	}
	
	/**
	 * Values other than 0 and 1 keep the current size but are still stored, which selects the
	 * small model and 54 slots.
	 */
	public void setVariant(byte value) {
		switch(value) {
			case 0: setSize(1.5F, 0.75F); break;
			case 1: setSize(1.0F, 0.75F); break;
			default: break;
		}
		setPosition(posX, posY, posZ);
		variant = value;
	}

	@Override
	public void updateRotation() {
		int state = getOpenState();
		super.updateRotation();
		
		// Opening plays the animation forward, closing plays it back from the mirrored frame
		if(state >= 0x0 && !isOpen) {
			// Mirrors the frame around 21: a close that stopped at frame 5 resumes opening from
			// frame 16.
			animFrame = 0x15 - (animFrame);
			animIndex = state;
			animMode = EntityCategory.EntityFlags.ONCE;
			isOpen = true;
		}
		
		else if(state == -0x1 && isOpen) {
			animIndex = MobAttributes.AttributeKeys.EMERGE.ordinal();
			animFrame = 0x15 - (animFrame);
			animMode = EntityCategory.EntityFlags.REVERSE;
			isOpen = false;
		}
	}

	/**
	 * Returns the emerge animation index while data byte 16 is positive and -1 otherwise, which
	 * updateRotation treats as closed.
	 */
	protected int getOpenState() {
		if(dataWatcher.getByte(0x10) > 0) {
			return MobAttributes.AttributeKeys.EMERGE.ordinal();
		}
		return -0x1;
	}
	
	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
    public boolean attackEntityFrom(DamageSource source, int amount) {
        return true;
    }

	/** No knockback */
	@Override
	public void addVelocity(double x, double y, double z) { return; }
	@Override
	public void setVelocity(double x, double y, double z) { return; }

	@Override
	public AxisAlignedBB getCollisionBox()
	{
		return AxisAlignedBB.getBoundingBox(posX - width / 2.0F, 
			posY , posZ - width / 2.0F,
			posX + width / 2.0F,
			posY + height,
			posZ + width / 2.0F);
	}
	
	@Override
	protected void initData() {
		dataWatcher.addObject(16, Byte.valueOf((byte) 0x0) );
	}

	@Override
	protected void writeToNBT(NBTTagCompound tag) { return; }

	@Override
	protected void readFromNBT(NBTTagCompound tag) { return; }
	
	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(variant == 0x0 ? SOUND_NAMES[0x2] : SOUND_NAMES[0x3]);
	}

	@Override
	public String getNameTag() {
		// Returned as is, so it is null until customName is set.
		return customName;
	}

	public int getSizeInventory() {
		// 90 slots for variant 0 and 54 otherwise; getTotalCapacity multiplies by 6, giving 540 or
		// 324.
		return 0x9 * (variant == 0x0 ? 0xA : 0x6);
	}

	@Override
	public int getTotalCapacity() {
		return getSizeInventory() * 0x6;
	}

	@Override
	public net.brironor.block.ItemStack getStackInSlot(int slot) {
		return inventory[slot];
	}

	@Override
	public net.brironor.block.ItemStack decrStackSize(int slot, int count) {
		// Takes the whole stack when count covers it, otherwise splits: 10 items with count 4
		// returns 4 and leaves 6. An empty slot yields null; an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		if (inventory[slot] != null) {
			if (inventory[slot].stackSize <= count) {
				net.brironor.block.ItemStack stack = inventory[slot];
				inventory[slot] = null;
				return stack;
			} else {
				net.brironor.block.ItemStack stack = inventory[slot].splitStack(count);

				if (inventory[slot].stackSize == 0x0) {
					inventory[slot] = null;
				}

				return stack;
			}
		} else {
			return null;
		}
	}

	@Override
	public void setInventorySlotContents(int slot, net.brironor.block.ItemStack stack) {
		inventory[slot] = stack;
	}

	
	@Override
	public String getName() {
		return SOUND_NAMES[0x4];
	}

	
	@Override
	public int getInventoryStackLimit() {
		return 0x40;
	}
	
	@Override
	public void markDirty() { 
		return; 
	}
	

	@Override
	public boolean isUsableByPlayer(AbstractPlayer player) {
		if (isDead) {
			return false;
		} else {
			// Compares squared distance, so 64 means within 8 blocks.
			return player.getDistanceSqToEntity(this) <= 0x40;
		}
	}
	
	@Override
	public void openInventory() {
	}
	
	@Override
	public void closeInventory() {
	}
	

	static {
		SOUND_NAMES = new String[] {
			"random.door_open","random.chestclosed", "castlechest", "castlechestsmall", "CastleChest"
		};
	}
}
