/*
 * A fixed-size 16-pixel wall-hung entity. setFacing places it against a tile face and sizes a thin
 * bounding box, using the same geometry as Painting but with a constant size. Its model comes from
 * ModelRegistry using the single entry in textures. Neither the facing nor the tile coordinates
 * are written to NBT.
 */
package net.raltenex;

import net.brironor.mob.Entity;
import net.cyvevan.scale.ItemModel;
import net.lannonia.for_.NBTTagCompound;

public class Wreath extends Entity {
    public int direction;
    public int tileX;
    public int tileY;
    public int tileZ;
    private static String[] textures;

    static {
        initTextures();
    }

    public Wreath(net.lannolor.feature.World world) {
        super(world);
        this.direction = 0;
        this.yOffset = 0.0F;
        this.setSize(0.5F, 0.5F);
    }

    public Wreath(net.lannolor.feature.World world, int tileX, int tileY, int tileZ, int facing) {
        this(world);
        this.tileX = tileX;
        this.tileY = tileY;
        this.tileZ = tileZ;
        this.setFacing(facing);
    }

    @Override
    protected void initDataWatcher() {
    }

    /**
     * Half-extents are 16/32 = 0.5 blocks on the two face axes and 0.5/32 = 0.015625 on the depth
     * axis, which lies along z for facings 0 and 2 and along x for 1 and 3.
     */
    public void setFacing(int facing) {
        this.direction = facing;
        this.prevRotationYaw = this.rotationYaw = (float)(facing * 90);
        float sizeX = 16.0F;
        float sizeY = 16.0F;
        float sizeZ = 16.0F;
        if (facing != 0 && facing != 2) {
            sizeX = 0.5F;
        } else {
            sizeZ = 0.5F;
        }

        float halfX = sizeX / 32.0F;
        float halfY = sizeY / 32.0F;
        float halfZ = sizeZ / 32.0F;
        float x = (float)this.tileX + 0.5F;
        float y = (float)this.tileY + 0.5F;
        float z = (float)this.tileZ + 0.5F;
        float wallOffset = 0.5625F;
        if (facing == 0) {
            // The subtracted term is 0.5625 − 1 − 0.125 = −0.5625, so facing 0 ends at z = tileZ +
            // 1.0625; facing 2 below ends at tileZ − 0.0625.
            z -= wallOffset - 1.0F - 0.125F;
        }

        if (facing == 1) {
            x -= wallOffset;
        }

        if (facing == 2) {
            z += wallOffset - 1.0F - 0.125F;
        }

        if (facing == 3) {
            x += wallOffset;
        }

        // getPixelOffset(16) returns 0, so the sideways and vertical shifts leave this fixed-size
        // entity centred on the tile.
        if (facing == 0) {
            x -= this.getPixelOffset(16);
        }

        if (facing == 1) {
            z += this.getPixelOffset(16);
        }

        if (facing == 2) {
            x += this.getPixelOffset(16);
        }

        if (facing == 3) {
            z -= this.getPixelOffset(16);
        }

        y += this.getPixelOffset(16);
        this.setPosition(x, y, z);
        // The negative inset shrinks each face of the box by 0.00625 blocks.
        float inset = -0.00625F;
        this.boundingBox.setBounds(x - halfX - inset, y - halfY - inset, z - halfZ - inset, x + halfX + inset, y + halfY + inset, z + halfZ + inset);
    }

    private float getPixelOffset(int size) {
        return size == 32 ? 0.5F : (size == 64 ? 0.5F : 0.0F);
    }

    @Override
    public boolean canCollide() {
        return true;
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound tag) {
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound tag) {
    }

    @Override
    public ItemModel getModel() {
        return net.cyvevan.scale.ModelRegistry.load(textures[0]);
    }

    private static void initTextures() {
        String[] textures = new String[]{"wreath"};
        Wreath.textures = textures;
    }
}
