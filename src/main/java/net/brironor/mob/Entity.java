package net.brironor.mob;

import java.util.List;
import java.util.Random;

import net.aldavio.metrics.Scalable;
import net.brironor.block.ItemStack;
import net.brironor.entity.DroppedItem;
import net.brironor.util.AxisAlignedBB;
import net.brironor.util.Material;
import net.lannonia.for_.Modifier;
import net.brironor.util.Vec3;
import net.cyvevan.scale.ItemModel;
import net.lannonia.for_.DataManager;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;
import net.raltenex.EntityCategory;
import net.raltenex.MobLiving;
import net.zaldetec.Tile;

/**
 * Base of everything that lives in a world and moves: position, motion, rotation, a bounding box
 * that follows the position, collision with blocks, and saving to NBT.
 */
public class Entity {

	/**
	 * The properties of a creature that the entity editor shows and changes. Each is a small
	 * number of getBits bits; all of them are packed into one long (Stats).
	 */
	public enum Stat implements Scalable {
		NAME(3), TYPE(3), STRENGTH(4), AGILITY(4), INTELLECT(4), HEALTH(4), MANA(4), STAMINA(4), SPEED(3), ARMOR(3);

		private final int bits;

		Stat(int bits) {
			this.bits = bits;
		}

		@Override
		public int getBits() {
			return this.bits;
		}

		/** How many values the stat can take. */
		@Override
		public int getCount() {
			return 1 << this.bits;
		}

		@Override
		public int getIndex() {
			return this.ordinal();
		}

		/** The part of the full range one step of the stat is. */
		@Override
		public float getScale() {
			return 1.0F / ((1 << this.bits) - 1);
		}

		/** First bit of the stat in the packed value: the bits of the stats before it. */
		int getOffset() {
			int offset = 0;
			for (Stat stat : values()) {
				if (stat == this) {
					break;
				}
				offset += stat.bits;
			}
			return offset;
		}
	}

	/** The values of the Stat properties of one entity, packed into a long. */
	public static class Stats {
		private long packed;

		public int get(Scalable stat) {
			Stat s = (Stat) stat;
			return (int) (this.packed >>> s.getOffset() & (1L << s.getBits()) - 1);
		}

		/** Stores the value, cut to the stat's bits. */
		public void set(Scalable stat, int value) {
			Stat s = (Stat) stat;
			long mask = (1L << s.getBits()) - 1 << s.getOffset();
			this.packed = this.packed & ~mask | ((long) value << s.getOffset()) & mask;
		}

		public long getPacked() {
			return this.packed;
		}

		public void setPacked(long packed) {
			this.packed = packed;
		}
	}

	/** Next id handed to a new entity. */
	private static int nextEntityID = 0;

	/** The editor properties of the entity. */
	public final Stats stats = new Stats();

	/** Data-watcher index of the flag byte: bit 0 burning, 1 sneaking, 3 sprinting. */
	private static final int FLAGS = 0;

	public int entityId;
	public World worldObj;
	/** The same world as worldObj, under the name the newer entities use. */
	public World world;
	public Random rand;

	public double prevPosX;
	public double prevPosY;
	public double prevPosZ;
	public double posX;
	public double posY;
	public double posZ;
	public double lastTickPosX;
	public double lastTickPosY;
	public double lastTickPosZ;
	public double motionX;
	public double motionY;
	public double motionZ;
	public float rotationYaw;
	public float rotationPitch;
	public float prevRotationYaw;
	public float prevRotationPitch;

	/** The box follows the position; its bottom sits at posY - yOffset + ySize. */
	public final AxisAlignedBB boundingBox;
	public float width;
	public float height;
	/** Size along z where it differs from the width; 0 means the same as the width. */
	public float depth;
	/** Lift of the box above the feet, for entities that place their own box. */
	protected float boxPadY;
	public float yOffset;
	public float ySize;
	public float stepHeight;

	public boolean onGround;
	public boolean isCollidedHorizontally;
	public boolean isCollidedVertically;
	public boolean isCollided;
	public boolean isDead;
	public boolean noClip;
	public boolean isImmuneToFire;
	public boolean preventEntitySpawning;
	public boolean ignoreFrustumCheck;
	public boolean inUpdraft;
	public boolean addedToChunk;
	public int chunkCoordX;
	public int chunkCoordY;
	public int chunkCoordZ;

	public float fallDistance;
	public float prevDistanceWalkedModified;
	public float distanceWalkedModified;
	private int nextStepDistance;

	public int ticksExisted;
	public int hurtResistantTime;
	/** Burn ticks left; below zero the entity is not burning. */
	public int fire;
	public int fireResistance;
	/** Breath left while under water. */
	public int air;
	protected boolean inWater;

	/** Name of the model it is drawn with, for entities that pick one by name. */
	public String modelName;
	/** Model animation playing (-1 for none), its frame and how it plays. */
	public int animIndex = -1;
	public float animFrame;
	public EntityCategory.EntityFlags animMode;
	/** Kept in the world when no player is near. */
	public boolean persistent;
	public String skinUrl;
	public String cloakUrl;
	/** Clan whose picture is loaded for it as an extra skin, or null. */
	public net.A.io.ClanInfo extraSkin;
	/** Added after the name on labels shown above it. */
	public String nameSuffix = "";
	/** Scales the distance up to which it is drawn. */
	public double renderDistanceWeight = 1.0D;
	/** Size factor the renderers draw it at. */
	public float scale = 1.0F;
	/** Dimension of the world it is in. */
	public int dimension;
	/** Set by the plates it stands on, each tick. */
	public boolean onPressurePlate;
	public boolean touchedKeyPlate;

	public Entity riddenByEntity;
	public Entity ridingEntity;

	public DataManager dataWatcher;

	public Entity(World world) {
		this.entityId = nextEntityID++;
		this.rand = new Random();
		this.boundingBox = AxisAlignedBB.getBoundingBox(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
		this.width = 0.6F;
		this.height = 1.8F;
		this.fireResistance = 1;
		this.fire = 0;
		this.air = 300;
		this.nextStepDistance = 1;
		this.worldObj = world;
		this.world = world;
		this.dataWatcher = new DataManager();
		this.dataWatcher.addObject(FLAGS, Byte.valueOf((byte) 0));
		this.setPosition(0.0D, 0.0D, 0.0D);
		this.entityInit();
		this.initDataWatcher();
		this.initData();
	}

	/**
	 * Hooks run in this order at the end of the constructor, where subclasses register their
	 * synced values. Older subclasses use one name, newer ones another.
	 */
	protected void entityInit() {
	}

	protected void initDataWatcher() {
	}

	protected void initData() {
	}

	/** The model this entity is drawn with, or null to let its renderer choose. */
	public ItemModel getModel() {
		return null;
	}

	public DataManager getDataWatcher() {
		return this.dataWatcher;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Entity && ((Entity) other).entityId == this.entityId;
	}

	@Override
	public int hashCode() {
		return this.entityId;
	}

	public void setDead() {
		this.isDead = true;
	}

	public boolean isEntityAlive() {
		return !this.isDead;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	protected void setRotation(float yaw, float pitch) {
		this.rotationYaw = yaw % 360.0F;
		this.rotationPitch = pitch % 360.0F;
	}

	/** Moves to the point and rebuilds the box around it. */
	public void setPosition(double x, double y, double z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		float half = this.width / 2.0F;
		float halfZ = (this.depth != 0.0F ? this.depth : this.width) / 2.0F;
		double bottom = y - this.yOffset + this.ySize;
		this.boundingBox.setBounds(x - half, bottom, z - halfZ, x + half, bottom + this.height, z + halfZ);
	}

	public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
		this.prevPosX = this.posX = x;
		this.prevPosY = this.posY = y;
		this.prevPosZ = this.posZ = z;
		this.prevRotationYaw = this.rotationYaw = yaw;
		this.prevRotationPitch = this.rotationPitch = pitch;
		this.ySize = 0.0F;
		this.setPosition(x, y, z);
		this.setRotation(yaw, pitch);
	}

	public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
		this.lastTickPosX = this.prevPosX = this.posX = x;
		this.lastTickPosY = this.prevPosY = this.posY = y + this.yOffset;
		this.lastTickPosZ = this.prevPosZ = this.posZ = z;
		this.rotationYaw = yaw;
		this.rotationPitch = pitch;
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	/**
	 * Turns by a mouse movement: 0.15 degrees per unit, the pitch held between straight down and
	 * straight up. The previous angles move along so the turn is not smoothed over the frame.
	 */
	public void turn(float yaw, float pitch) {
		float oldPitch = this.rotationPitch;
		float oldYaw = this.rotationYaw;
		this.rotationYaw = (float) (this.rotationYaw + yaw * 0.15D);
		this.rotationPitch = (float) (this.rotationPitch - pitch * 0.15D);
		if (this.rotationPitch < -90.0F) {
			this.rotationPitch = -90.0F;
		}
		if (this.rotationPitch > 90.0F) {
			this.rotationPitch = 90.0F;
		}
		this.prevRotationPitch += this.rotationPitch - oldPitch;
		this.prevRotationYaw += this.rotationYaw - oldYaw;
	}

	/**
	 * Position sent by the server, to be reached over the steps. The three names are one call;
	 * entities without smoothing jump straight there.
	 */
	public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps) {
		this.setTargetPosition(x, y, z, yaw, pitch, steps);
	}

	public void setTargetPosition(double x, double y, double z, float yaw, float pitch, int steps) {
		this.setPositionAndRotationLerp(x, y, z, yaw, pitch, steps);
	}

	public void setPositionAndRotationLerp(double x, double y, double z, float yaw, float pitch, int steps) {
		this.setPosition(x, y, z);
		this.setRotation(yaw, pitch);
	}

	/** One game tick, called by the world. */
	public void onUpdate() {
		this.tick();
	}

	/** The work of one tick. Entities override onUpdate, tick or updateTick; each calls the next. */
	public void tick() {
		this.updateTick();
	}

	public void updateTick() {
		this.onLivingUpdate();
		this.updateMovement();
		this.onLivingUpdateMovement();
		this.updateRotation();
	}

	/** Per-tick hook of the mob kinds, after the shared update and before the entity moves. */
	public void updateMovement() {
	}

	/** Per-tick turning and behaviour, after the entity has moved. */
	public void updateRotation() {
	}

	/**
	 * The part of the tick every entity shares: previous values, water, fire, and the fall into
	 * the void.
	 */
	public void onLivingUpdate() {
		if (this.ridingEntity != null && this.ridingEntity.isDead) {
			this.ridingEntity = null;
		}
		++this.ticksExisted;
		this.prevDistanceWalkedModified = this.distanceWalkedModified;
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.prevRotationPitch = this.rotationPitch;
		this.prevRotationYaw = this.rotationYaw;

		if (this.handleWaterMovement()) {
			this.fallDistance = 0.0F;
			this.inWater = true;
			this.fire = 0;
		} else {
			this.inWater = false;
		}

		// Burning is counted on the server; clients read it from flag bit 0.
		if (!this.worldObj.isRemote && this.fire > 0) {
			if (this.isImmuneToFire) {
				this.fire -= 4;
				if (this.fire < 0) {
					this.fire = 0;
				}
			} else {
				if (this.fire % 20 == 0) {
					this.attackEntityFrom(DamageSource.onFire, 1);
				}
				--this.fire;
			}
		}

		if (this.isInLava()) {
			this.setOnFireFromLava();
			this.fallDistance *= 0.5F;
		}

		if (this.posY < -64.0D) {
			this.updateFallState();
		}
		if (!this.worldObj.isRemote) {
			this.setFlag(0, this.fire > 0);
		}
	}

	/** Per-tick movement hook, after onLivingUpdate. */
	public void onLivingUpdateMovement() {
	}

	/** Called every tick while the entity is below the world; the base just removes it. */
	protected void updateFallState() {
		this.setDead();
	}

	protected void setOnFireFromLava() {
		if (!this.isImmuneToFire) {
			this.attackEntityFrom(DamageSource.lava, 4);
			this.fire = 600;
		}
	}

	public void setFire(int seconds) {
		int ticks = seconds * 20;
		if (this.fire < ticks) {
			this.fire = ticks;
		}
	}

	public boolean isBurning() {
		return this.fire > 0 || this.getFlag(0);
	}

	/**
	 * Moves by the offset, stopped by the blocks in the way. Sets the collision flags, the fall
	 * distance and the walked distance.
	 */
	public void moveEntity(double dx, double dy, double dz) {
		if (this.noClip) {
			this.boundingBox.offset(dx, dy, dz);
			this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0D;
			this.posY = this.boundingBox.minY + this.yOffset - this.ySize;
			this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0D;
			return;
		}
		this.ySize *= 0.4F;
		double startX = this.posX;
		double startZ = this.posZ;
		double wantX = dx;
		double wantY = dy;
		double wantZ = dz;

		List<AxisAlignedBB> boxes = this.worldObj.getCollidingBoundingBoxes(this, this.boundingBox.addCoord(dx, dy, dz));
		for (AxisAlignedBB box : boxes) {
			dy = box.calculateYOffset(this.boundingBox, dy);
		}
		this.boundingBox.offset(0.0D, dy, 0.0D);
		boolean landed = this.onGround || wantY != dy && wantY < 0.0D;

		for (AxisAlignedBB box : boxes) {
			dx = box.calculateXOffset(this.boundingBox, dx);
		}
		this.boundingBox.offset(dx, 0.0D, 0.0D);

		for (AxisAlignedBB box : boxes) {
			dz = box.calculateZOffset(this.boundingBox, dz);
		}
		this.boundingBox.offset(0.0D, 0.0D, dz);

		// Blocked sideways on the ground: try again lifted by the step height and keep the
		// farther of the two moves.
		if (this.stepHeight > 0.0F && landed && this.ySize < 0.05F && (wantX != dx || wantZ != dz)) {
			double flatX = dx;
			double flatY = dy;
			double flatZ = dz;
			AxisAlignedBB flat = this.boundingBox.copy();
			this.boundingBox.offset(-dx, -dy, -dz);
			dx = wantX;
			dy = this.stepHeight;
			dz = wantZ;
			boxes = this.worldObj.getCollidingBoundingBoxes(this, this.boundingBox.addCoord(wantX, dy, wantZ));
			for (AxisAlignedBB box : boxes) {
				dy = box.calculateYOffset(this.boundingBox, dy);
			}
			this.boundingBox.offset(0.0D, dy, 0.0D);
			for (AxisAlignedBB box : boxes) {
				dx = box.calculateXOffset(this.boundingBox, dx);
			}
			this.boundingBox.offset(dx, 0.0D, 0.0D);
			for (AxisAlignedBB box : boxes) {
				dz = box.calculateZOffset(this.boundingBox, dz);
			}
			this.boundingBox.offset(0.0D, 0.0D, dz);

			if (flatX * flatX + flatZ * flatZ >= dx * dx + dz * dz) {
				dx = flatX;
				dy = flatY;
				dz = flatZ;
				this.boundingBox.setBounds(flat.minX, flat.minY, flat.minZ, flat.maxX, flat.maxY, flat.maxZ);
			} else {
				this.ySize = (float) (this.ySize + 0.5D);
			}
		}

		this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0D;
		this.posY = this.boundingBox.minY + this.yOffset - this.ySize;
		this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0D;
		this.isCollidedHorizontally = wantX != dx || wantZ != dz;
		this.isCollidedVertically = wantY != dy;
		this.onGround = wantY != dy && wantY < 0.0D;
		this.isCollided = this.isCollidedHorizontally || this.isCollidedVertically;
		this.updateFallDistance(dy, this.onGround);

		if (wantX != dx) {
			this.motionX = 0.0D;
		}
		int underX = MathHelper.floor(this.posX);
		int underY = MathHelper.floor(this.posY - 0.2D - this.yOffset);
		int underZ = MathHelper.floor(this.posZ);
		int underId = this.worldObj.getBlockId(underX, underY, underZ);
		Tile under = underId > 0 && underId < Tile.tileTable.length ? Tile.tileTable[underId] : null;
		if (wantY != dy) {
			if (under != null) {
				under.onEntityLanded(this.worldObj, this);
			} else {
				this.motionY = 0.0D;
			}
		}
		if (wantZ != dz) {
			this.motionZ = 0.0D;
		}

		double movedX = this.posX - startX;
		double movedZ = this.posZ - startZ;
		if (this.canTriggerWalking() && this.ridingEntity == null) {
			if (this.onGround && under != null) {
				under.onEntityWalk(this.worldObj, underX, underY, underZ, this);
			}
			this.distanceWalkedModified = (float) (this.distanceWalkedModified
					+ MathHelper.sqrtDouble(movedX * movedX + movedZ * movedZ) * 0.6D);
			if (this.distanceWalkedModified > this.nextStepDistance) {
				this.nextStepDistance = (int) this.distanceWalkedModified + 1;
				int x = MathHelper.floor(this.posX);
				int y = MathHelper.floor(this.posY - 0.2D - this.yOffset);
				int z = MathHelper.floor(this.posZ);
				int blockId = this.worldObj.getBlockId(x, y, z);
				if (blockId > 0) {
					this.playStepSound(x, y, z, blockId);
				}
			}
		}
		this.updateSurroundingBlocks();
	}

	/** Called after each move, so the entity can look at the blocks it now touches. */
	protected void updateSurroundingBlocks() {
	}

	/** Sets where the entity was at the start of this tick. */
	public void setPreviousPosition(double x, double y, double z) {
		this.prevPosX = x;
		this.prevPosY = y;
		this.prevPosZ = z;
	}

	/** Whether the entity runs its own AI each tick instead of only moving. */
	protected boolean isAIEnabled() {
		return false;
	}

	/** The entity is blown up: it is gone from the world. Kinds that burst add their effects. */
	public void explode() {
		this.setDead();
	}

	/** Whether walking this entity counts steps and plays step sounds. */
	protected boolean canTriggerWalking() {
		return true;
	}

	/** Plays the step sound of the block walked on. */
	protected void playStepSound(int x, int y, int z, int blockId) {
		Tile tile = Tile.tileTable[blockId];
		if (tile != null && tile.stepSound != null) {
			this.worldObj.playSoundAtEntity(this, tile.stepSound.getStepSoundName(), tile.stepSound.getVolume() * 0.15F,
					tile.stepSound.getPitch());
		}
	}

	/** Adds up the fall while in the air and applies it on landing. */
	protected void updateFallDistance(double dy, boolean onGround) {
		if (onGround) {
			if (this.fallDistance > 0.0F) {
				this.fall(this.fallDistance);
				this.fallDistance = 0.0F;
			}
		} else if (dy < 0.0D) {
			this.fallDistance = (float) (this.fallDistance - dy);
		}
	}

	/** Called on landing with the height fallen; riders fall with their mount. */
	protected void fall(float distance) {
		if (this.riddenByEntity != null) {
			this.riddenByEntity.fall(distance);
		}
	}

	public void resetFallDistance() {
		this.fallDistance = 0.0F;
	}

	/** Adds a push of the given length in the facing direction. */
	public void moveFlying(float strafe, float forward, float speed) {
		float length = MathHelper.sqrt(strafe * strafe + forward * forward);
		if (length >= 0.01F) {
			if (length < 1.0F) {
				length = 1.0F;
			}
			length = speed / length;
			strafe *= length;
			forward *= length;
			float sin = MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F);
			float cos = MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F);
			this.motionX += strafe * cos - forward * sin;
			this.motionZ += forward * cos + strafe * sin;
		}
	}

	public void moveFlying(float strafe, float forward) {
		this.moveFlying(strafe, forward, 0.02F);
	}

	public boolean isInWater() {
		return this.inWater;
	}

	/** Whether the box, shrunk a little, touches water; updates the flag read by isInWater. */
	public boolean handleWaterMovement() {
		AxisAlignedBB box = this.boundingBox.expand(-0.001D, -0.401D, -0.001D);
		if (!this.isInMaterial(box, Material.WATER)) {
			return false;
		}
		this.applyFlow(box, Material.WATER);
		return true;
	}

	/** Pushes the entity along the current of the blocks of material in box, by 0.014 a tick. */
	protected void applyFlow(AxisAlignedBB box, Modifier material) {
		Vec3 flow = new Vec3(0.0D, 0.0D, 0.0D);
		for (int x = MathHelper.floor(box.minX); x < MathHelper.floor(box.maxX + 1.0D); ++x) {
			for (int y = MathHelper.floor(box.minY); y < MathHelper.floor(box.maxY + 1.0D); ++y) {
				for (int z = MathHelper.floor(box.minZ); z < MathHelper.floor(box.maxZ + 1.0D); ++z) {
					int id = this.worldObj.getTileId(x, y, z);
					Tile tile = id > 0 && id < Tile.tileTable.length ? Tile.tileTable[id] : null;
					if (tile != null && tile.material == material) {
						tile.addVelocityToEntity(this.worldObj, x, y, z, this, flow);
					}
				}
			}
		}
		double length = Math.sqrt(flow.x * flow.x + flow.y * flow.y + flow.z * flow.z);
		if (length > 0.0D) {
			this.motionX += flow.x / length * 0.014D;
			this.motionY += flow.y / length * 0.014D;
			this.motionZ += flow.z / length * 0.014D;
		}
	}

	/** Water, or anything else that wets like it; subclasses add their own cases. */
	public boolean isInWater2() {
		return this.isInWater();
	}

	public boolean isInSwamp() {
		return this.isInMaterial(this.boundingBox.expand(-0.1D, -0.4D, -0.1D), Material.GREEN_FLUID);
	}

	public boolean isInMud() {
		return this.isInMaterial(this.boundingBox.expand(-0.1D, -0.4D, -0.1D), Material.RED_FLUID);
	}

	public boolean isInTar() {
		return this.isInMaterial(this.boundingBox.expand(-0.1D, -0.4D, -0.1D), Material.GREY_FLUID);
	}

	/** Whether the box moved by the offset is free of blocks and of liquid. */
	public boolean isOffsetPositionInLiquid(double dx, double dy, double dz) {
		AxisAlignedBB moved = this.boundingBox.copy().offset(dx, dy, dz);
		return this.worldObj.getCollidingBoundingBoxes(this, moved).isEmpty() && !this.worldObj.isAnyLiquid(moved);
	}

	/** Whether moving leaves a trail of particles behind. */
	public boolean leavesTrail() {
		return false;
	}

	public boolean isInLava() {
		return this.isInMaterial(this.boundingBox.expand(-0.1D, -0.4D, -0.1D), Material.LAVA);
	}

	/** Whether any block in the box has the material. */
	protected boolean isInMaterial(AxisAlignedBB box, Modifier material) {
		int minX = MathHelper.floor(box.minX);
		int maxX = MathHelper.floor(box.maxX + 1.0D);
		int minY = MathHelper.floor(box.minY);
		int maxY = MathHelper.floor(box.maxY + 1.0D);
		int minZ = MathHelper.floor(box.minZ);
		int maxZ = MathHelper.floor(box.maxZ + 1.0D);
		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				for (int z = minZ; z < maxZ; ++z) {
					if (this.worldObj.getMaterial(x, y, z) == material) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Whether the block at eye height has the material. */
	public boolean isInsideOfMaterial(Modifier material) {
		double eyeY = this.posY + this.getEyeHeight();
		int x = MathHelper.floor(this.posX);
		int y = MathHelper.floor(eyeY);
		int z = MathHelper.floor(this.posZ);
		return this.worldObj.getMaterial(x, y, z) == material;
	}

	/** Whether the eye point sits inside a full opaque block. */
	public boolean isEntityInsideOpaqueBlock() {
		for (int i = 0; i < 8; ++i) {
			float ox = ((i >> 0) % 2 - 0.5F) * this.width * 0.9F;
			float oy = ((i >> 1) % 2 - 0.5F) * 0.1F;
			float oz = ((i >> 2) % 2 - 0.5F) * this.width * 0.9F;
			int x = MathHelper.floor(this.posX + ox);
			int y = MathHelper.floor(this.posY + this.getEyeHeight() + oy);
			int z = MathHelper.floor(this.posZ + oz);
			if (this.worldObj.isBlockNormalCube(x, y, z)) {
				return true;
			}
		}
		return false;
	}

	public float getEyeHeight() {
		return 0.0F;
	}

	public float getShadowSize() {
		return this.height / 2.0F;
	}

	public String getName() {
		return this.getClass().getSimpleName();
	}

	public float getBrightness(float partialTicks) {
		int x = MathHelper.floor(this.posX);
		int y = MathHelper.floor(this.posY - this.yOffset + (this.boundingBox.maxY - this.boundingBox.minY) * 0.66D);
		int z = MathHelper.floor(this.posZ);
		return this.worldObj.getLightValue(x, y, z);
	}

	public int getBrightnessForRender(float partialTicks) {
		int x = MathHelper.floor(this.posX);
		int y = MathHelper.floor(this.posY - this.yOffset + (this.boundingBox.maxY - this.boundingBox.minY) * 0.66D);
		int z = MathHelper.floor(this.posZ);
		return this.worldObj.getData(x, y, z, 0);
	}

	/** Whether the camera at that squared distance should draw it. */
	public boolean isInRangeToRender(double distanceSq) {
		double size = this.boundingBox.getAverageEdgeLength() * 64.0D * this.renderDistanceWeight;
		return distanceSq < size * size;
	}

	/** Whether a camera at that point should draw it. */
	public boolean isInRangeToRender(Vec3 camera) {
		double dx = this.posX - camera.x;
		double dy = this.posY - camera.y;
		double dz = this.posZ - camera.z;
		return this.isInRangeToRender(dx * dx + dy * dy + dz * dz);
	}

	public float getDistanceToEntity(Entity other) {
		float dx = (float) (this.posX - other.posX);
		float dy = (float) (this.posY - other.posY);
		float dz = (float) (this.posZ - other.posZ);
		return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public double getDistanceSq(double x, double y, double z) {
		double dx = this.posX - x;
		double dy = this.posY - y;
		double dz = this.posZ - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double getDistance(double x, double y, double z) {
		return Math.sqrt(this.getDistanceSq(x, y, z));
	}

	/** Squared distance to the other entity. */
	public double distanceTo(Entity other) {
		return this.getDistanceSqToEntity(other);
	}

	public double getDistanceSqToEntity(Entity other) {
		return this.getDistanceSq(other.posX, other.posY, other.posZ);
	}

	/** Unit vector the entity faces. */
	public Vec3 getLookVec() {
		float cosYaw = MathHelper.cos(-this.rotationYaw * 0.017453292F - (float) Math.PI);
		float sinYaw = MathHelper.sin(-this.rotationYaw * 0.017453292F - (float) Math.PI);
		float cosPitch = -MathHelper.cos(-this.rotationPitch * 0.017453292F);
		float sinPitch = MathHelper.sin(-this.rotationPitch * 0.017453292F);
		return new Vec3(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
	}

	/** The box it pushes other entities out of, or null if it pushes nothing. */
	protected AxisAlignedBB getCollisionBox() {
		return null;
	}

	/** The box other entities stand on and bump into as on a block, or null if they pass through. */
	public AxisAlignedBB getBoundingBox() {
		return null;
	}

	/** Whether ray traces (clicks, projectiles) can hit it. */
	public boolean canBeCollidedWith() {
		return this.canCollide();
	}

	public boolean canCollide() {
		return false;
	}

	/** Whether the player can shove it by walking into it. */
	public boolean canBePushed(AbstractPlayer player) {
		return false;
	}

	/** Called when a player walks into it. */
	public void onCollideWithPlayer(AbstractPlayer player) {
		this.onCollideWith(player);
	}

	public void onCollideWith(AbstractPlayer player) {
	}

	/** A player uses it; true when it handled the use itself. */
	public boolean interact(AbstractPlayer player) {
		return this.onInteract(player);
	}

	public boolean onInteract(AbstractPlayer player) {
		return false;
	}

	/** Called on the killer when it scores a kill worth the points. */
	public void addToKillCount(Entity victim, int points) {
	}

	/** Called on the killer after the victim died. */
	public void onKill(MobLiving victim) {
	}

	/** Called while standing in a portal block. */
	public void setInPortal() {
	}

	/** Pushed along by a moving block. */
	public void addStepLag(float dx, float dy, float dz) {
		this.moveEntity(dx, dy, dz);
	}

	/** The separate pieces of a large entity, or null. */
	public Entity[] getParts() {
		return null;
	}

	/** Text drawn over its head, or null for none. */
	public String getNameTag() {
		return null;
	}

	/** Name shown in its label, or null to show no label. */
	public String getDisplayName() {
		return null;
	}

	public float getRenderScale() {
		return this.scale;
	}

	public boolean isSleeping() {
		return false;
	}

	/** Skin picture address, or null for the built-in texture. */
	public String getSkinUrl() {
		return this.skinUrl;
	}

	/** Recomputes the skin and cloak addresses; only players have them. */
	public void updateSkinUrls() {
	}

	/** The stack held in the main hand, or null. */
	public ItemStack getHeldItem() {
		return null;
	}

	/** Icon drawn for the stack when this entity holds it. */
	public int getItemIcon(ItemStack stack, int renderPass) {
		return stack.getIconIndex();
	}

	public boolean isNotSpectator() {
		return false;
	}

	public float getCollisionBorderSize() {
		return 0.1F;
	}

	/** Whether entities bumping into this one push it away. */
	public boolean pushable = true;

	/** Pushes this and the other entity apart; an entity that is not pushable stays where it is. */
	public void applyEntityCollision(Entity other) {
		if (other.riddenByEntity == this || other.ridingEntity == this) {
			return;
		}
		double dx = other.posX - this.posX;
		double dz = other.posZ - this.posZ;
		double dist = Math.max(Math.abs(dx), Math.abs(dz));
		if (dist >= 0.01D) {
			dist = Math.sqrt(dist);
			dx /= dist;
			dz /= dist;
			double scale = Math.min(1.0D / dist, 1.0D);
			dx *= scale * 0.05D;
			dz *= scale * 0.05D;
			if (this.pushable) {
				this.addVelocity(-dx, 0.0D, -dz);
			}
			if (other.pushable) {
				other.addVelocity(dx, 0.0D, dz);
			}
		}
	}

	/** A projectile hit this entity (count of them, at x, y on its face); nothing by default. */
	public void onProjectileHit(Entity projectile, int count, double x, double y) {
	}

	public void addVelocity(double x, double y, double z) {
		this.motionX += x;
		this.motionY += y;
		this.motionZ += z;
	}

	/** Velocity sent by the server. */
	public void setVelocity(double x, double y, double z) {
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
	}

	/** Makes the hurt effect play on the next tick. */
	protected void markHurt() {
	}

	public void performHurtAnimation() {
	}

	/** Takes damage; returns whether it had an effect. Entities that only override damage get it there. */
	public boolean attackEntityFrom(DamageSource source, int amount) {
		return this.damage(source, amount);
	}

	public boolean damage(DamageSource source, int amount) {
		return this.damageEntity(source, amount);
	}

	/** Damage taken by an entity that has no health of its own: it only shakes. */
	public boolean damageEntity(DamageSource source, int amount) {
		this.markHurt();
		return false;
	}

	/** Distance within which it notices players. */
	protected int getTrackingRange() {
		return 16;
	}

	/** Whether it stays in the world when no player is near. */
	public boolean isPersistent() {
		return this.persistent;
	}

	/** Whether players can hit it at all. */
	public boolean isAttackable() {
		return true;
	}

	/** Reacts to a status byte sent by the server. */
	public void handleHealthUpdate(byte state) {
	}

	public boolean isOnLadder() {
		return false;
	}

	public boolean isRiding() {
		return this.ridingEntity != null;
	}

	/** Rides the other entity, or gets off when given null or the mount it already rides. */
	public void mountEntity(Entity mount) {
		if (mount == null || this.ridingEntity == mount) {
			if (this.ridingEntity != null) {
				this.setLocationAndAngles(this.ridingEntity.posX,
						this.ridingEntity.boundingBox.minY + this.ridingEntity.height, this.ridingEntity.posZ,
						this.rotationYaw, this.rotationPitch);
				this.ridingEntity.riddenByEntity = null;
			}
			this.ridingEntity = null;
			return;
		}
		if (this.ridingEntity != null) {
			this.ridingEntity.riddenByEntity = null;
		}
		if (mount.riddenByEntity != null) {
			mount.riddenByEntity.ridingEntity = null;
		}
		this.ridingEntity = mount;
		mount.riddenByEntity = this;
	}

	/** Tick of an entity that rides another: it follows the mount. */
	public void updateRidden() {
		if (this.ridingEntity.isDead) {
			this.ridingEntity = null;
			return;
		}
		this.motionX = 0.0D;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		this.onUpdate();
		if (this.ridingEntity != null) {
			this.ridingEntity.updateRiderPosition();
		}
	}

	public void updateRiderPosition() {
		if (this.riddenByEntity != null) {
			this.riddenByEntity.setPosition(this.posX,
					this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ);
		}
	}

	public double getMountedYOffset() {
		return this.height * 0.75D;
	}

	public double getYOffset() {
		return this.yOffset;
	}

	public boolean isSneaking() {
		return this.getFlag(1);
	}

	public boolean isSprinting() {
		return this.getFlag(3);
	}

	public void setSprinting(boolean sprinting) {
		this.setFlag(3, sprinting);
	}

	protected boolean getFlag(int bit) {
		return (this.dataWatcher.getByte(FLAGS) & 1 << bit) != 0;
	}

	protected void setFlag(int bit, boolean on) {
		byte flags = this.dataWatcher.getByte(FLAGS);
		this.dataWatcher.updateObject(FLAGS, Byte.valueOf((byte) (on ? flags | 1 << bit : flags & ~(1 << bit))));
	}

	/** Puts a stack in an equipment slot; an entity without equipment ignores it. */
	public void setInventorySlot(int slot, ItemStack stack) {
	}

	/** Drops a stack of the item at the entity's feet. */
	public DroppedItem dropItem(int itemId, int count) {
		DroppedItem item = new DroppedItem(this.worldObj, this.posX, this.posY, this.posZ,
				new ItemStack(itemId, count, 0));
		item.delayBeforeCanPickup = 10;
		this.worldObj.spawnEntityInWorld(item);
		return item;
	}

	/** Drops stack yOffset above the entity's feet. */
	public DroppedItem dropItem(ItemStack stack, float yOffset) {
		DroppedItem item = new DroppedItem(this.worldObj, this.posX, this.posY + yOffset, this.posZ, stack);
		item.delayBeforeCanPickup = 10;
		this.worldObj.spawnEntityInWorld(item);
		return item;
	}

	/** Saves position, motion, rotation and state, then the subclass's own data. */
	protected void writeToNBT(NBTTagCompound tag) {
		tag.setDouble("PosX", this.posX);
		tag.setDouble("PosY", this.posY + this.ySize);
		tag.setDouble("PosZ", this.posZ);
		tag.setDouble("MotionX", this.motionX);
		tag.setDouble("MotionY", this.motionY);
		tag.setDouble("MotionZ", this.motionZ);
		tag.setFloat("Yaw", this.rotationYaw);
		tag.setFloat("Pitch", this.rotationPitch);
		tag.setFloat("FallDistance", this.fallDistance);
		tag.setShort("Fire", (short) this.fire);
		tag.setShort("Air", (short) this.air);
		tag.setBoolean("OnGround", this.onGround);
		this.writeEntityToNBT(tag);
	}

	protected void readFromNBT(NBTTagCompound tag) {
		this.motionX = tag.getDouble("MotionX");
		this.motionY = tag.getDouble("MotionY");
		this.motionZ = tag.getDouble("MotionZ");
		this.lastTickPosX = this.prevPosX = this.posX = tag.getDouble("PosX");
		this.lastTickPosY = this.prevPosY = this.posY = tag.getDouble("PosY");
		this.lastTickPosZ = this.prevPosZ = this.posZ = tag.getDouble("PosZ");
		this.prevRotationYaw = this.rotationYaw = tag.getFloat("Yaw");
		this.prevRotationPitch = this.rotationPitch = tag.getFloat("Pitch");
		this.fallDistance = tag.getFloat("FallDistance");
		this.fire = tag.getShort("Fire");
		this.air = tag.getShort("Air");
		this.onGround = tag.getBoolean("OnGround");
		this.setPosition(this.posX, this.posY, this.posZ);
		this.readEntityFromNBT(tag);
	}

	/** Writes the subclass's own data. */
	protected void writeEntityToNBT(NBTTagCompound tag) {
	}

	protected void readEntityFromNBT(NBTTagCompound tag) {
	}

	@Override
	public String toString() {
		return String.format("%s[%d, %.2f, %.2f, %.2f]", this.getClass().getSimpleName(), this.entityId, this.posX,
				this.posY, this.posZ);
	}
}
