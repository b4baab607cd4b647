/*
 * A snow-golem mob. On each AI tick it may mount a nearby RideableMob, takes damage when the light
 * at its position is above 1.0, and lays snow layers around its feet. Within 10 blocks of a
 * target, attackEntity throws lobbed snowballs on a cooldown and turns to face the target.
 * resourcePaths supplies its texture path (index 0) and throw sound (index 1).
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.brironor.entity.Snowball;
import java.util.List;

import net.obmetra.item.Blocks;
import net.brironor.io.BlockInfo;
import net.brironor.item.Items;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.NBTTagCompound;

public class Snowman extends MobLiving {
    private static String[] resourcePaths;

    static {
        initResourcePaths();
    }

    public Snowman(net.lannolor.feature.World world) {
        super(world);
        this.name = resourcePaths[0];
        this.setSize(0.4F, 1.8F);
    }

    @Override
    public int getMobType() {
        return 4;
    }

    @Override
    public void updateAiTick() {
        super.updateAiTick();
        // With no mount and not burning, there is a 1-in-100 chance per tick to mount one random
        // RideableMob. The search box is its 1×1×1 cell grown by 16, 4 and 16, so 33×9×33 blocks.
        if (this.ridingEntity == null && !this.isBurning() && this.worldObj.rand.nextInt(100) == 0) {
            List nearby = this.worldObj.getEntitiesWithinAABB(RideableMob.class,
                    AxisAlignedBB.getBoundingBox(this.posX, this.posY, this.posZ, this.posX + 1.0, this.posY + 1.0, this.posZ + 1.0).expand(16.0, 4.0, 16.0));
            if (!nearby.isEmpty()) {
                this.mountEntity((Entity)nearby.get(this.worldObj.rand.nextInt(nearby.size())));
            }
        }

        int x = net.lannonia.for_.MathHelper.floor(this.posX);
        int y = net.lannonia.for_.MathHelper.floor(this.posY);
        int z = net.lannonia.for_.MathHelper.floor(this.posZ);
        if (this.worldObj.getTileRenderer().getLightAt(x, y, z) > 1.0F) {
            // Deals 1 damage with a null source on each tick the light value exceeds 1.0.
            this.attackEntityFrom((DamageSource)null, 1);
        }

        BlockInfo blockInfo = this.worldObj.chunkCache.getBlockInfo(this.posX, this.posY, this.posZ);
        // Lays snow only when no block info exists here or it cannot hold 4 layers.
        if (blockInfo == null || !blockInfo.canHoldLayers(4)) {
            // Try to leave snow at the four corners around the snowman's position
            for (int corner = 0; corner < 4; ++corner) {
                // corner % 2 * 2 − 1 gives −1, +1, −1, +1, and corner / 2 % 2 * 2 − 1 gives −1,
                // −1, +1, +1. The four samples are therefore offsets of ±0.25 in x and z.
                int blockX = net.lannonia.for_.MathHelper.floor(this.posX + ((float)(corner % 2 * 2 - 1) * 0.25F));
                int blockY = net.lannonia.for_.MathHelper.floor(this.posY);
                int blockZ = net.lannonia.for_.MathHelper.floor(this.posZ + ((float)(corner / 2 % 2 * 2 - 1) * 0.25F));
                // Places snow only in a cell with block id 0, light below 0.8, and where a snow
                // layer may be placed.
                if (this.worldObj.getBlockId(blockX, blockY, blockZ) == 0 && this.worldObj.getTileRenderer().getLightAt(blockX, blockY, blockZ) < 0.8F && Blocks.SNOW_LAYER.canPlaceBlockAt(this.worldObj, blockX, blockY, blockZ)) {
                    this.worldObj.setBlock(blockX, blockY, blockZ, Blocks.SNOW_LAYER.blockId);
                }
            }
        }
    }

    @Override
    protected void attackEntity(Entity target, float distance) {
        if (distance < 10.0F) {
            double dx = target.posX - this.posX;
            double dz = target.posZ - this.posZ;
            // The snowball is fired only when attackTime is 0, but the snowman turns toward the
            // target on every call within range.
            if (this.attackTime == 0) {
                Snowball snowball = new Snowball(this.worldObj, this);
                // Aims at the target's eye height minus 1.1, measured from the snowball's spawn
                // height.
                double dy = target.posY + target.getEyeHeight() - 1.100000023841858 - snowball.posY;
                // Raises the aim by a fifth of the horizontal distance to make a lob: at 5 blocks
                // away, the aim rises by 1 block.
                float arc = net.lannonia.for_.MathHelper.sqrtDouble(dx * dx + dz * dz) * 0.2F;
                // The pitch is 1 divided by a value from 0.8 to 1.2, so it ranges from about 0.83
                // to 1.25.
                this.worldObj.playSoundAtEntity(this, resourcePaths[1], 1.0F, 1.0F / (this.rand.nextFloat() * 0.4F + 0.8F));
                this.worldObj.spawnEntityInWorld(snowball);
                snowball.shoot(dx, dy + (double)arc, dz, 1.6F, 12.0F);
                // Sets a 10-tick cooldown before the next throw.
                this.attackTime = 10;
            }

            // atan2 gives the heading of the target in degrees, and subtracting 90 turns that into
            // this entity's yaw.
            this.rotationYaw = (float)(Math.atan2(dz, dx) * 180.0 / 3.1415927410125732) - 90.0F;
            this.hasAttacked = true;
        }

    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
    }

    @Override
    protected int getHurtSoundId() {
        return Items.SNOW.blockId;
    }

    private static void initResourcePaths() {
        String[] paths = new String[]{"/mob/snowman.png", "random.bow"};
        resourcePaths = paths;
    }
}
