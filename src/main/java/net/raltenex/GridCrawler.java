/*
 * A fire-immune entity that slides over a grid of track blocks in one of four axis directions,
 * turning onto side track and dying once its progress value drops below zero. The packed
 * constructor decodes push limit, pushes done and direction and records the first tile ahead. Each
 * tick onUpdate probes the tile ahead, adjusts progress, counts boosters or tries a turn, then
 * moves by at most one block. isDeadEndAhead and hasOpenPath walk runs of track to decide turns
 * and pushes, and setDead plays the removal effects.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.zaldetec.Tile;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.ui.RingTracer;
import net.lannonia.for_.Config;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

public class GridCrawler extends Entity {
    private int pushCount;
    private int maxPushes;
    /**
     * stepX and stepZ map directions 0 to 3 to the steps -X, -Z, +X and +Z. (d + 1) % 4 and (d +
     * 3) % 4 give the two perpendicular directions, so direction must stay within 0 to 3 to index
     * these arrays.
     */
    private int[] stepX;
    private int[] stepZ;
    private int tileX;
    private int tileZ;
    /**
     * progress is both the distance moved per tick, capped at 1, and the crawler's remaining life:
     * onUpdate kills it as soon as progress is negative.
     */
    private float progress;
    private byte direction;
    public int flashTick;
    public int flashStep;

    private static String[] sounds;

    static {
        initSoundNames();
    }

    public GridCrawler(World world) {
        super(world);
        this.pushCount = 0;
        this.maxPushes = 0;
        this.stepX = new int[]{-1, 0, 1, 0};
        this.stepZ = new int[]{0, -1, 0, 1};
        this.progress = 0.0F;
        this.direction = 0;
        this.flashTick = 0;
        this.flashStep = 1;
        this.yOffset = 0.0F;
        this.setSize(1.5F, 1.0F);
        this.isImmuneToFire = true;
    }

    public GridCrawler(World world, double x, double y, double z, int packed, double offset) {
        this(world);
        this.setPosition(x, y, z);
        // bits 0-3: push limit, bits 8-11: pushes done, bits 16+: direction
        this.maxPushes = packed & 15;
        // For packed 0x20305 this gives maxPushes 5, pushCount 3 and direction 2.
        this.pushCount = packed >> 8 & 15;
        this.direction = (byte) (packed >> 16);
        this.progress = (float) offset;
        // The tile is found with the same formula onUpdate uses to detect a tile change.
        this.tileX = MathHelper.floor(this.posX + (offset + 0.5D) * (double) this.stepX[this.direction]);
        this.tileZ = MathHelper.floor(this.posZ + (offset + 0.5D) * (double) this.stepZ[this.direction]);
    }

    /**
     * Sets the position of the entity one block below the given y.
     */
    @Override
    public void setPosition(double x, double y, double z) {
        super.setPosition(x, y - 1.0D, z);
    }

    @Override
    public ItemModel getModel() {
        return ModelRegistry.load(sounds[0]);
    }

    @Override
    public void setDead() {
        this.worldObj.playSoundAtEntity(this, sounds[1], Config.settings.soundVolume * 2.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));
        int i;

        // Five particles scatter within two blocks horizontally and up to two blocks up, then ten
        // sit just above the base within half a block, drifting slightly upward.
        for (i = 0; i < 5; ++i) {
            this.worldObj.spawnParticle(sounds[2], this.posX - this.rand.nextFloat() * 4.0F + 2.0D, this.posY + this.rand.nextFloat() * 2.0F, this.posZ - this.rand.nextFloat() * 4.0F + 2.0D, 0.0D, 0.0D, 0.0D);
        }

        for (i = 0; i < 10; ++i) {
            this.worldObj.spawnParticle(sounds[3], this.posX - this.rand.nextFloat() + 0.5D, this.posY + 0.01D, this.posZ - this.rand.nextFloat() + 0.5D, 0.0D, 0.02D, 0.0D);
        }

        super.setDead();
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public void setVelocity(double x, double y, double z) {
    }

    /**
     * Always renders at full brightness.
     */
    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    /**
     * Called every tick to update the entity's position and logic.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        // Starting from 0 with step 1, flashTick runs 1 to 255, the step flips to -1, it runs back
        // to 0 and flips again; the equality checks rely on the step staying at plus or minus 1.
        this.flashTick += this.flashStep;

        if (this.flashTick == 255 || this.flashTick == 0) {
            this.flashStep *= -1;
        }

        // The probed tile is the one the leading edge reaches. At posX 10.5, progress 0.2 and
        // direction 2, floor(10.5 + 0.7) gives tile 11, so the change is seen before the centre
        // crosses over.
        int newX = MathHelper.floor(this.posX + (this.progress + 0.5F) * this.stepX[this.direction]);
        int y = (int) this.posY;
        int newZ = MathHelper.floor(this.posZ + (this.progress + 0.5F) * this.stepZ[this.direction]);

        if (this.tileX != newX || this.tileZ != newZ) {
            // Each new tile adds 0.016 to progress where RingTracer.isSurrounded is true and takes
            // 0.001 away elsewhere, so away from such tiles the crawler slowly loses progress
            // until it dies.
            if (RingTracer.isSurrounded(this.worldObj, newX, y, newZ, this.direction)) {
                this.progress += 0.016F;
            } else {
                this.progress += -0.001F;
            }

            if (this.worldObj.getBlockId(newX, y, newZ) == Tile.booster.blockID) {
                ++this.pushCount;
            } else if (this.worldObj.getBlockId(newX, y, newZ) != Tile.track.blockID || this.canPush(newX, y, newZ)) {
                // The (direction + 1) side of the current tile is tried before the (direction + 3)
                // side. A turn is taken only onto track whose run doesn't end at a barrier; it
                // costs 0.005 progress and keeps the current tile, so the next probe starts from
                // there.
                if (this.worldObj.getBlockId(this.tileX + this.stepX[(this.direction + 1) % 4], y, this.tileZ + this.stepZ[(this.direction + 1) % 4]) == Tile.track.blockID && !this.isDeadEndAhead(this.tileX, y, this.tileZ, (this.direction + 1) % 4)) {
                    this.direction = (byte) ((this.direction + 1) % 4);
                    this.progress += -0.0050000004F;
                    newX = this.tileX;
                    newZ = this.tileZ;
                } else if (this.worldObj.getBlockId(this.tileX + this.stepX[(this.direction + 3) % 4], y, this.tileZ + this.stepZ[(this.direction + 3) % 4]) == Tile.track.blockID && !this.isDeadEndAhead(this.tileX, y, this.tileZ, (this.direction + 3) % 4)) {
                    this.direction = (byte) ((this.direction + 3) % 4);
                    this.progress += -0.0050000004F;
                    newX = this.tileX;
                    newZ = this.tileZ;
                }

                this.posX = this.tileX + 0.5F;
                this.posZ = this.tileZ + 0.5F;
            }

            this.tileX = newX;
            this.tileZ = newZ;
        }

        float speed = this.progress > 1.0F ? 1.0F : this.progress;
        this.posX += (double) (speed * (float) this.stepX[this.direction]);
        this.posZ += (double) (speed * (float) this.stepZ[this.direction]);

        if (this.progress < 0.0F) {
            this.setDead();
        }
    }

    /**
     * Walks from the given tile along the run of track in dir and reports whether the first
     * non-track block reached is a barrier; if the start is not track, that block itself is
     * checked.
     */
    private boolean isDeadEndAhead(int x, int y, int z, int dir) {
        while (this.worldObj.isBlockAt(x, y, z, Tile.track, 0)) {
            x += this.stepX[dir];
            z += this.stepZ[dir];
        }

        return this.worldObj.getBlockId(x, y, z) == Tile.barrier.blockID;
    }

    private boolean canPush(int x, int y, int z) {
        return this.hasOpenPath(x, y, z, this.direction) ? this.pushCount < this.maxPushes : false;
    }

    /**
     * Follows the track run in dir and fails as soon as any tile on it has track on either side,
     * so a branching run never counts; the run must end on a terminal or bumper block.
     */
    private boolean hasOpenPath(int x, int y, int z, int dir) {
        while (this.worldObj.isBlockAt(x, y, z, Tile.track, 0)) {
            if (this.worldObj.isBlockAt(x + this.stepX[(dir + 3) % 4], y, z + this.stepZ[(dir + 3) % 4], Tile.track, 0) || this.worldObj.isBlockAt(x + this.stepX[(dir + 1) % 4], y, z + this.stepZ[(dir + 1) % 4], Tile.track, 0)) {
                return false;
            }

            x += this.stepX[dir];
            z += this.stepZ[dir];
        }

        return this.worldObj.isBlockAt(x, y, z, Tile.terminal, 0) || this.worldObj.isBlockAt(x, y, z, Tile.bumper, 0);
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int index) {
        return false;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
    }

    private static void initSoundNames() {
        String[] names = new String[]{"particle", "random.explode", "explode", "lava"};
        sounds = names;
    }
}
