/*
 * Defines a hostile mob that carries blocks, targets players who stare at it, and moves by
 * teleporting. The carried block id and metadata live in watched bytes 16 and 17; they are saved
 * as shorts and change through random pick-up and put-down during movement updates. A player
 * becomes a target only after passing the stare test on six consecutive searches. Movement updates
 * then choose between standing still, teleporting away or teleporting closer, while daylight,
 * water and one damage type also trigger random teleports. Every teleport goes through teleportTo,
 * which drops to solid ground and rolls back if the spot is blocked.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.aldavio.String.ArrowKeys;
import net.zaldetec.Tile;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

public class Enderman extends HostileMob2 {

    // Blocks an enderman is able to pick up and carry.
    private static boolean[] validSpawnBlocks = new boolean[256];
    /**
     * Mirrors whether an attack target is set and is recomputed at the start of each movement
     * update.
     */
    public boolean screaming = false;
    /**
     * Counts updates while the target is more than 16 blocks away; a count of 30 or more allows a
     * teleport toward it.
     */
    private int teleportTimer = 0;
    /**
     * Counts consecutive passed stare checks in findTarget.
     */
    private int targetTimer = 0;
    private static String[] resourceNames;

    public Enderman(World world) {
        super(world);
        this.name = resourceNames[0];
        this.moveSpeed = 0.2F;
        this.experienceValue = 7;
        this.setSize(0.6F, 2.9F);
        this.scale = 1.0F;
        this.movementType = ArrowKeys.STEP_SOUND;
    }

    @Override
	public int getMaxHealth() {
        return 40;
    }

    @Override
	protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, new Byte((byte)0));
        this.dataWatcher.addObject(17, new Byte((byte)0));
    }

    @Override
	public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        // Stored as shorts; the values already lie in 0 to 255 because the getters mask them.
        tag.setShort(resourceNames[1], (short)this.getCarriedBlock());
        tag.setShort(resourceNames[2], (short)this.getCarriedData());
    }

    @Override
	public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        // resourceNames[3] holds the same key as resourceNames[1], so this reads back what
        // writeEntityToNBT stored.
        this.setCarriedBlock(tag.getShort(resourceNames[3]));
        this.setCarriedData(tag.getShort(resourceNames[2]));
    }

    @Override
	protected Entity findTarget() {
        // Only players within 64 blocks are considered.
        AbstractPlayer player = this.world.getClosestPlayer(this, 64.0D);
        if(player != null) {
            if(this.isValidTarget(player)) {
                // Because of the post-increment, the player is returned on the sixth consecutive
                // passed check, when the counter was 5, and the count then restarts.
                if(this.targetTimer++ == 5) {
                    this.targetTimer = 0;
                    return player;
                }
            } else {
                // A failed check restarts the count, while a missing player leaves it unchanged.
                this.targetTimer = 0;
            }
        }

        return null;
    }

    @Override
	public int getBrightnessForRender(float partialTicks) {
        return super.getBrightnessForRender(partialTicks);
    }

    @Override
	public float getBrightnessLevel(float partialTicks) {
        return super.getBrightnessLevel(partialTicks);
    }

    // True when the player looks straight at this enderman and is not wearing the protective helmet block.
    private boolean isValidTarget(AbstractPlayer player) {
        ItemStack helmet = player.inventory.armorInventory[3];
        if(helmet != null && helmet.itemId == Tile.CARRYABLE_12.blockId) {
            return false;
        } else {
            Vec3 look = player.getVectorForRotation(1.0F).normalize();
            // Vector from the player's eye height to the enderman's vertical midpoint.
            Vec3 toSelf = Vec3.create(this.posX - player.posX, this.boundingBox.minY + this.height / 2.0F - (player.posY + player.getEyeHeight()), this.posZ - player.posZ);
            double distance = toSelf.length();
            toSelf = toSelf.normalize();
            double dot = look.dotProduct(toSelf);
            // The required alignment tightens with distance: at 1 block the dot product must
            // exceed 0.975, about 12.8 degrees, and at 10 blocks it must exceed 0.9975, about 4
            // degrees. Even then, the player must be able to attack this entity.
            return dot > 1.0D - 0.025D / distance?player.canAttackEntity(this):false;
        }
    }

    @Override
	public void updateMovement() {
        if(this.isInWater()) {
        }

        this.screaming = this.attackTarget != null;
        // Idle speed is 0.3 and chasing speed is 4.5; later steps in this update may set it to 0.
        this.moveSpeed = this.attackTarget == null? 0.3F : 4.5F;
        if(!this.world.isRemote) {
            if(this.getCarriedBlock() == 0) {
                // A 1 in 20 chance per update to try a pick-up within 2 blocks horizontally and 0
                // to 3 blocks up.
                if(this.random.nextInt(20) == 0) {
                    int x = MathHelper.floor(this.posX - 2.0D + this.random.nextDouble() * 4.0D);
                    int y = MathHelper.floor(this.posY + this.random.nextDouble() * 3.0D);
                    int z = MathHelper.floor(this.posZ - 2.0D + this.random.nextDouble() * 4.0D);
                    int blockId = this.world.getBlockId(x, y, z);
                    // The table has 256 entries, so block ids are expected to be below 256.
                    if(validSpawnBlocks[blockId]) {
                        this.setCarriedBlock(this.world.getBlockId(x, y, z));
                        this.setCarriedData(this.world.getBlockMetadata(x, y, z));
                        // After the id and metadata are copied, the source block is set to 0.
                        this.world.setBlockId(x, y, z, 0);
                    }
                }
            } else if(this.random.nextInt(2000) == 0) {
                int x = MathHelper.floor(this.posX - 1.0D + this.random.nextDouble() * 2.0D);
                int y = MathHelper.floor(this.posY + this.random.nextDouble() * 2.0D);
                int z = MathHelper.floor(this.posZ - 1.0D + this.random.nextDouble() * 2.0D);
                int blockId = this.world.getBlockId(x, y, z);
                int blockBelow = this.world.getBlockId(x, y - 1, z);
                // Requires air at the spot and a non-zero block below; the > 0 test runs first, so
                // tileTable is read only for non-zero ids.
                if(blockId == 0 && blockBelow > 0 && Tile.tileTable[blockBelow].isSolid()) {
                    this.world.setBlockAndMetadata(x, y, z, this.getCarriedBlock(), this.getCarriedData());
                    this.setCarriedBlock(0);
                }
            }
        }

        for(int i = 0; i < 2; ++i) {
            this.world.spawnParticle(resourceNames[5], this.posX + (this.random.nextDouble() - 0.5D) * (double)this.width, this.posY + this.random.nextDouble() * (double)this.height - 0.25D, this.posZ + (this.random.nextDouble() - 0.5D) * (double)this.width, (this.random.nextDouble() - 0.5D) * 2.0D, -this.random.nextDouble(), (this.random.nextDouble() - 0.5D) * 2.0D);
        }

        if(this.world.isDaytime() && !this.world.isRemote) {
            float brightness = this.getBrightnessLevel(1.0F);
            // With brightness 1.0 the threshold is 1.2, so nextFloat must fall below 0.04, a 4%
            // chance per update; at 0.6 the chance drops to about 1.3%.
            if(brightness > 0.5F && this.world.canBlockSeeSky(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ)) && (float)this.random.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F) {
                this.attackTarget = null;
                this.teleportRandomly();
            }
        }

        // While in water, the target is dropped and a random teleport is tried on every update.
        if(this.isInWater()) {
            this.attackTarget = null;
            this.teleportRandomly();
        }

        this.isJumping = false;
        if(this.attackTarget != null) {
            this.faceEntity(this.attackTarget, 100.0F, 100.0F);
        }

        if(!this.world.isRemote && this.isEntityAlive()) {
            if(this.attackTarget != null) {
                // A player who is still staring freezes the enderman in place; if that player is
                // within 4 blocks (squared distance under 16), the enderman teleports away.
                if(this.attackTarget instanceof AbstractPlayer && this.isValidTarget((AbstractPlayer)this.attackTarget)) {
                    this.moveStrafe = 0.0F;
                    this.moveForward = 0.0F;
                    this.moveSpeed = 0.0F;
                    if(this.attackTarget.getDistanceSqToEntity(this) < 16.0D) {
                        this.teleportRandomly();
                    }

                    this.teleportTimer = 0;
                } else if(this.attackTarget.getDistanceSqToEntity(this) > 256.0D && this.teleportTimer++ >= 30 && this.teleportTowards(this.attackTarget)) {
                    this.teleportTimer = 0;
                }
            } else {
                this.teleportTimer = 0;
            }
        }

        // The parent update runs last, so the speed and move values set above take effect in it.
        super.updateMovement();
    }

    protected boolean teleportRandomly() {
        // Offsets span plus or minus 32 blocks on x and z, and -32 to 31 on y.
        double x = this.posX + (this.random.nextDouble() - 0.5D) * 64.0D;
        double y = this.posY + (double)(this.random.nextInt(64) - 32);
        double z = this.posZ + (this.random.nextDouble() - 0.5D) * 64.0D;
        return this.teleportTo(x, y, z);
    }

    protected boolean teleportTowards(Entity target) {
        // A unit vector pointing from the target toward the enderman; subtracting it times 16
        // moves the destination toward the target, with random jitter of up to 4 blocks on x and z
        // and -8 to 7 on y.
        Vec3 direction = Vec3.create(this.posX - target.posX, this.boundingBox.minY + this.height / 2.0F - target.posY + target.getEyeHeight(), this.posZ - target.posZ);
        direction = direction.normalize();
        double distance = 16.0D;
        double x = this.posX + (this.random.nextDouble() - 0.5D) * 8.0D - direction.x * distance;
        double y = this.posY + (double)(this.random.nextInt(16) - 8) - direction.y * distance;
        double z = this.posZ + (this.random.nextDouble() - 0.5D) * 8.0D - direction.z * distance;
        return this.teleportTo(x, y, z);
    }

    protected boolean teleportTo(double x, double y, double z) {
        double oldX = this.posX;
        double oldY = this.posY;
        double oldZ = this.posZ;
        // The position moves first so the ground search and collision test run at the destination;
        // the old position is restored if the teleport fails.
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        boolean success = false;
        int blockX = MathHelper.floor(this.posX);
        int blockY = MathHelper.floor(this.posY);
        int blockZ = MathHelper.floor(this.posZ);
        // Destinations where no block exists fail at once.
        if(this.world.blockExists(blockX, blockY, blockZ)) {
            boolean foundGround = false;

            // Drop down until standing on a solid block.
            while(!foundGround && blockY > 0) {
                int blockBelow = this.world.getBlockId(blockX, blockY - 1, blockZ);
                // Lowers the position one block at a time until the block below is non-zero with
                // an active material; if y reaches 0 first, no ground is found and the teleport
                // fails.
                if(blockBelow != 0 && Tile.tileTable[blockBelow].material.isActive()) {
                    foundGround = true;
                } else {
                    --this.posY;
                    --blockY;
                }
            }

            if(foundGround) {
                // setPosition runs before the collision and liquid checks so that the bounding box
                // follows the new coordinates.
                this.setPosition(this.posX, this.posY, this.posZ);
                if(this.world.getCollidingBoundingBoxes(this, this.boundingBox).size() == 0 && !this.world.isAnyLiquid(this.boundingBox)) {
                    success = true;
                }
            }
        }

        if(!success) {
            this.setPosition(oldX, oldY, oldZ);
            return false;
        } else {
            int steps = 128;

            // Trail of particles between the old and the new position.
            for(int i = 0; i < steps; ++i) {
                // Progress runs from 0 at i = 0 to exactly 1 at i = 127, which spreads the
                // particles evenly along the path.
                double progress = i / ((double)steps - 1.0D);
                float velX = (this.random.nextFloat() - 0.5F) * 0.2F;
                float velY = (this.random.nextFloat() - 0.5F) * 0.2F;
                float velZ = (this.random.nextFloat() - 0.5F) * 0.2F;
                double particleX = oldX + (this.posX - oldX) * progress + (this.random.nextDouble() - 0.5D) * (double)this.width * 2.0D;
                double particleY = oldY + (this.posY - oldY) * progress + this.random.nextDouble() * (double)this.height;
                double particleZ = oldZ + (this.posZ - oldZ) * progress + (this.random.nextDouble() - 0.5D) * (double)this.width * 2.0D;
                this.world.spawnParticle(resourceNames[6], particleX, particleY, particleZ, (double)velX, (double)velY, (double)velZ);
            }

            // One sound plays at the departure point and one at the arrival point.
            this.world.playSound(oldX, oldY, oldZ, resourceNames[7], 1.0F, 1.0F);
            this.world.playSoundAtEntity(this, resourceNames[8], 1.0F, 1.0F);
            return true;
        }
    }

    @Override
	protected String getLivingSound() {
        return resourceNames[9];
    }

    @Override
	protected String getHurtSound() {
        return resourceNames[10];
    }

    @Override
	protected String getDeathSound() {
        return resourceNames[11];
    }

    @Override
	protected int getLootCount() {
        return Item.ENDER_PEARL.blockId;
    }

    public void setCarriedBlock(int blockId) {
        // Only the low 8 bits are kept; for example, an id of 300 is stored as 44.
        this.dataWatcher.updateObject(16, Byte.valueOf((byte)(blockId & 255)));
    }

    public int getCarriedBlock() {
        // The mask removes the byte's sign, so a stored byte of -56 reads back as 200.
        return this.dataWatcher.getByte(16) & 255;
    }

    public void setCarriedData(int data) {
        this.dataWatcher.updateObject(17, Byte.valueOf((byte)(data & 255)));
    }

    public int getCarriedData() {
        return this.dataWatcher.getByte(17) & 255;
    }

    @Override
	public boolean attackEntityFrom(DamageSource source, int amount) {
        // Damage of this kind is never passed to the parent; instead up to 64 random teleports are
        // tried, returning true at the first success and false if all of them fail.
        if(source instanceof NodePair) {
            for(int i = 0; i < 64; ++i) {
                if(this.teleportRandomly()) {
                    return true;
                }
            }

            return false;
        } else {
            return super.attackEntityFrom(source, amount);
        }
    }

    private static void initResourceNames() {
        resourceNames = (new String[]{"/mob/enderman.png", "carried", "carriedData", "carried", "carryingData", "portal", "portal", "mob.endermen.portal", "mob.endermen.portal", "mob.endermen.idle", "mob.endermen.hit", "mob.endermen.death"});
    }

    static {
        initResourceNames();
        validSpawnBlocks[Tile.CARRYABLE_1.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_2.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_3.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_4.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_5.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_6.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_7.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_8.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_9.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_10.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_11.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_12.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_13.blockId] = true;
        validSpawnBlocks[Tile.CARRYABLE_14.blockId] = true;
    }
}
