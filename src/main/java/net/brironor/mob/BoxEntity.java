/*
 * Carries one block along a straight path as an entity, then tries to set it down as a block again
 * at the end. The eight-argument constructor records the start and end points and sets the motion
 * to one tenth of the distance between them. It also removes the source block if that block has
 * the carried id, and plays a sound. Each tick moves the box until ten moves are done. On the next
 * tick checkPlacement tries to place the block at the end point, and the entity dies.
 */
package net.brironor.mob;

import net.zaldetec.SupportedBlock;
import net.zaldetec.Tile;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

public class BoxEntity extends Entity {

	private static String[] STRINGS;

	static {
		initStrings();
	}

	/**
	 * Counts the moves made so far. The box makes ten moves and places its block on the tick after
	 * the tenth. This count is saved and loaded, so a reloaded box finishes the moves it has left.
	 */
	public int ticksElapsed = 0;
	public int blockType;

	public double startX;
	public double startY;
	public double startZ;
	public double endX;
	public double endY;
	public double endZ;

	public BoxEntity(final World world) {
		super(world);
	}

	/**
	 * In this constructor start and end are the same point and the motion is zero. A box made only
	 * this way does not move, and it tries to place its block back where it started.
	 */
	public BoxEntity(final World world, final double x, final double y, final double z, final int Tile) {
		super(world);

		this.blockType = Tile;
		this.noClip = true;
		this.setSize(1.0F, 1.0F);
		this.yOffset = this.width / 2.0F;
		this.setPosition(x, y, z);
		this.motionX = 0.0D;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		this.endX = this.startX = this.prevPosX = x;
		this.endY = this.startY = this.prevPosY = y;
		this.endZ = this.startZ = this.prevPosZ = z;
	}

	public BoxEntity(final World world, final double x, final double y, final double z, final double tx, final double ty, final double tz, int Tile) {
		this(world, x, y, z, Tile);

		this.endX = tx;
		this.endY = ty;
		this.endZ = tz;
		// Example: a start x of 2.0 and an end x of 7.0 give a motionX of 0.5, so ten moves cover
		// the 5.0 between them.
		this.motionX = (this.endX - this.startX) / 10.0D;
		this.motionY = (this.endY - this.startY) / 10.0D;
		this.motionZ = (this.endZ - this.startZ) / 10.0D;

		final int sx = MathHelper.floor(this.startX);
		final int sy = MathHelper.floor(this.startY);
		final int sz = MathHelper.floor(this.startZ);
		// The source block is cleared only if its id matches the carried one. Any other block at
		// the start is left alone.
		if (this.worldObj.getBlockId(sx, sy, sz) == Tile) {
			this.worldObj.setBlockId(sx, sy, sz, 0);
		}

		// The random part lies between -0.2 and 0.2, so the pitch ranges from 0.56 to 0.84.
		this.worldObj.playSound(x, y, z, STRINGS[0], 0.5F, (1.0F + (this.worldObj.rand.nextFloat() - this.worldObj.rand.nextFloat()) * 0.2F) * 0.7F);
	}

	@Override
	public void addVelocity(final double x, final double y, final double z) {
		// The path is fixed when the box is created
	}

	@Override
	public boolean isAttackable() {
		return false;
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public boolean canCollide() {
		return !this.isDead;
	}

	@Override
	public void tick() {
		// Id 0 means nothing is carried, so the box dies at once without placing anything.
		if (this.blockType == 0) {
			this.setDead();
		} else {
			this.prevPosX = this.posX;
			this.prevPosY = this.posY;
			this.prevPosZ = this.posZ;

			if (this.ticksElapsed < 10) {
				this.moveEntity(this.motionX, this.motionY, this.motionZ);
				this.ticksElapsed++;
			} else {
				this.checkPlacement();
				this.setDead();
			}
		}
	}

	private void checkPlacement() {
		final int sx = MathHelper.floor(this.endX);
		final int sy = MathHelper.floor(this.endY);
		final int sz = MathHelper.floor(this.endZ);
		// The checks run in order and stop at the first that fails, so setBlockId runs only when
		// the others pass. The supportedTile block is not placed where canFallAt is true. Other
		// ids need canPlaceBlockAt to pass and the target cell to hold id 0.
		if ((this.blockType != Tile.supportedTile.id || !SupportedBlock.canFallAt(this.worldObj, sx, sy, sz))
				&& this.worldObj.canPlaceBlockAt(this.blockType, sx, sy, sz, true, 1)
				&& this.worldObj.getBlockId(sx, sy, sz) == 0
				&& this.worldObj.setBlockId(sx, sy, sz, this.blockType)) {
			// The block is placed by the last check of the condition
		}
	}

	@Override
	protected void writeEntityToNBT(final NBTTagCompound nbttagcompound) {
		// Only the low 8 bits of the id are kept. The read masks with 255, so an id of 200 loads
		// back as 200 and not as -56.
		nbttagcompound.setByte(STRINGS[1], (byte) this.blockType);
		nbttagcompound.setInteger(STRINGS[2], this.ticksElapsed);
		nbttagcompound.setDouble(STRINGS[3], this.endX);
		nbttagcompound.setDouble(STRINGS[4], this.endY);
		nbttagcompound.setDouble(STRINGS[5], this.endZ);
	}

	@Override
	protected void readEntityFromNBT(final NBTTagCompound nbttagcompound) {
		// These keys read the same names the write uses. The start point and the motion are not
		// saved.
		this.blockType = nbttagcompound.getByte(STRINGS[6]) & 255;
		this.ticksElapsed = nbttagcompound.getInteger(STRINGS[7]);
		this.endX = nbttagcompound.getDouble(STRINGS[8]);
		this.endY = nbttagcompound.getDouble(STRINGS[9]);
		this.endZ = nbttagcompound.getDouble(STRINGS[10]);
	}

	@Override
	public float getEyeHeight() {
		return 0.0F;
	}

	public World getWorld() {
		return this.worldObj;
	}
	
	@Override
	public AxisAlignedBB getBoundingBox() {
		return boundingBox;
	}

	private static void initStrings() {
		STRINGS = new String[]{"tile.box", "Tile", "frame", "endX", "endY", "endZ", "Tile", "frame", "endX", "endY", "endZ"};
	}
}
