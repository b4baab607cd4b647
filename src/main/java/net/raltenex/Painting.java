/*
 * A wall-hung painting entity. Its pixel width and height and a facing of 0 to 3 decide its world
 * position and bounding box, and setDirection rebuilds both whenever the facing or size changes.
 * On the server, updateTick calls canPlaceHere once every 101 ticks, which checks the supporting
 * blocks and any overlapping entities; if the spot no longer holds, the painting dies and drops an
 * item. Being attacked drops an item too. The NBT methods save and restore the facing and tile
 * coordinates, and readEntityFromNBT then calls setDirection to rebuild position and box.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import java.util.List;

import net.brironor.io.PaintingLoader;
import net.brironor.block.ItemStack;
import net.brironor.item.Items;
import net.lannonia.for_.Modifier;
import net.zaldetec.Tile;
import net.lannonia.for_.NBTTagCompound;
import net.minecraft.client.GameSettings;

public class Painting extends Entity {
    /**
     * Counts calls to updateTick between placement checks; the server resets it after each check.
     */
    private int tickCounter;
    /**
     * Holds the facing passed to setDirection (0 to 3), not an artwork id; the "Motive" NBT value
     * comes from paintingData instead.
     */
    public int motive;
    public int tileX;
    public int tileY;
    public int tileZ;
    public int width;
    public int height;
    public PaintingLoader.PaintingData paintingData;
    /**
     * Holds the log fragments (0 to 3) and NBT keys (4 to 12). The static initializer fills it
     * before any instance exists.
     */
    private static String[] nbtKeys;

    static {
        initNbtKeys();
    }

    public Painting(net.lannolor.feature.World world) {
        super(world);
        this.width = 128;
        this.height = 128;
        this.tickCounter = 0;
        this.motive = 0;
        this.yOffset = 0.0F;
        this.setSize(0.5F, 0.5F);
    }

    public Painting(net.lannolor.feature.World world, int tileX, int tileY, int tileZ, int direction) {
        this(world);
        this.tileX = tileX;
        this.tileY = tileY;
        this.tileZ = tileZ;
        this.setDirection(direction);
    }

    public Painting(net.lannolor.feature.World world, int tileX, int tileY, int tileZ, int direction, String paintName, int paintIndex, long paintKey, byte paintFlags) {
        this(world);
        this.tileX = tileX;
        this.tileY = tileY;
        this.tileZ = tileZ;
        // The user paint name is only logged here; the name, index, key and flags are handed on
        // unchanged to the loader.
        net.minecraft.client.ClientLog.logger.info(nbtKeys[0] + tileX + nbtKeys[1] + tileY + nbtKeys[2] + tileZ + nbtKeys[3] + paintName);
        // Loads the data before setDirection runs, so the facing is applied last.
        this.paintingData = GameSettings.paintingLoader.load(paintName, paintIndex, paintKey, paintFlags);
        this.setDirection(direction);
    }

    @Override
    protected void initDataWatcher() {
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        // Rebuilds position and box with the current facing so they follow the new size.
        this.setDirection(this.motive);
    }

    /**
     * Sizes are in pixels at 16 per block, so dividing by 32 gives half-extents in blocks. For
     * facing 0 with the default 128×128: half-extents are 4, 4 and 0.015625, x = tileX + 0.5 and z
     * = tileZ + 0.5 − 0.5625 = tileZ − 0.0625.
     */
    public void setDirection(int direction) {
        this.motive = direction;
        this.prevRotationYaw = this.rotationYaw = (float)(direction * 90);
        float sizeX = (float)this.width;
        float sizeY = (float)this.height;
        float sizeZ = (float)this.width;
        // Facings 1 and 3 lie flat along x, and 0 and 2 lie flat along z; the flat axis gets a
        // 0.5-pixel depth.
        if (direction != 0 && direction != 2) {
            sizeX = 0.5F;
        } else {
            sizeZ = 0.5F;
        }

        sizeX /= 32.0F;
        sizeY /= 32.0F;
        sizeZ /= 32.0F;
        float x = (float)this.tileX + 0.5F;
        float y = (float)this.tileY + 0.5F;
        float z = (float)this.tileZ + 0.5F;
        float wallOffset = 0.5625F;
        // Moves the centre 0.5625 blocks from the tile centre toward the wall on the axis the
        // painting faces.
        if (direction == 0) {
            z -= wallOffset;
        }

        if (direction == 1) {
            x -= wallOffset;
        }

        if (direction == 2) {
            z += wallOffset;
        }

        if (direction == 3) {
            x += wallOffset;
        }

        // Shifts the centre sideways by half a block when the width needs it, so an even-block
        // painting straddles two tiles.
        if (direction == 0) {
            x -= this.getPixelOffset(this.width);
        }

        if (direction == 1) {
            z += this.getPixelOffset(this.width);
        }

        if (direction == 2) {
            x += this.getPixelOffset(this.width);
        }

        if (direction == 3) {
            z -= this.getPixelOffset(this.width);
        }

        y += this.getPixelOffset(this.height);
        this.setPosition(x, y, z);
        // Subtracting a negative inset pulls each face 0.00625 blocks inward, so the box sits just
        // inside the painting's outline.
        float inset = -0.00625F;
        this.boundingBox.setBounds(x - sizeX - inset, y - sizeY - inset, z - sizeZ - inset, x + sizeX + inset, y + sizeY + inset, z + sizeZ + inset);
    }

    /**
     * Returns 0.5 only for 32 and 64 pixels (2 and 4 blocks) and 0 otherwise; 16 and 48 stay
     * centred on a tile.
     */
    private float getPixelOffset(int size) {
        return size == 32 ? 0.5F : (size == 64 ? 0.5F : 0.0F);
    }

    @Override
    public void updateTick() {
        // The post-increment compares the old value, so calls 1 to 100 see 0 to 99 and call 101
        // sees 100 and runs the check. Clients never reset the counter.
        if (this.tickCounter++ == 100 && !this.worldObj.isRemote) {
            this.tickCounter = 0;
            if (!this.canPlaceHere()) {
                this.setDead();
                this.worldObj.spawnEntityInWorld(new Creature(this.worldObj, this.posX, this.posY, this.posZ, new ItemStack(Items.PAINTING)));
            }
        }

    }

    /**
     * Fails at once if any other entity overlaps the box, then checks every tile behind the
     * painting, then checks for overlapping paintings.
     */
    public boolean canPlaceHere() {
        if (this.worldObj.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox).size() > 0) {
            return false;
        } else {
            // A 64×32 painting covers 4 columns and 2 rows of supporting tiles.
            int columns = this.width / 16;
            int rows = this.height / 16;
            int x = this.tileX;
            int y = this.tileY;
            int z = this.tileZ;
            if (this.motive == 0) {
                // Finds the painting's left edge by taking half the width in blocks off its
                // centre; y below is found the same way from the height.
                x = net.lannonia.for_.MathHelper.floor(this.posX - (float)this.width / 32.0F);
            }

            if (this.motive == 1) {
                z = net.lannonia.for_.MathHelper.floor(this.posZ - (float)this.width / 32.0F);
            }

            if (this.motive == 2) {
                x = net.lannonia.for_.MathHelper.floor(this.posX - (float)this.width / 32.0F);
            }

            if (this.motive == 3) {
                z = net.lannonia.for_.MathHelper.floor(this.posZ - (float)this.width / 32.0F);
            }

            y = net.lannonia.for_.MathHelper.floor(this.posY - (float)this.height / 32.0F);

            int column;
            int row;
            Modifier modifier;
            // Every block behind the painting has to support it
            for (column = 0; column < columns; ++column) {
                for (row = 0; row < rows; ++row) {
                    // Facings 1 and 3 step columns along z at the fixed tileX; facings 0 and 2
                    // step along x at the fixed tileZ.
                    if (this.motive != 0 && this.motive != 2) {
                        modifier = this.worldObj.getMaterial(this.tileX, y + row, z + column);
                    } else {
                        modifier = this.worldObj.getMaterial(x + column, y + row, this.tileZ);
                    }

                    if (!modifier.isActive()) {
                        return false;
                    }
                }
            }

            List entities = this.worldObj.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox);

            for (int i = 0; i < entities.size(); ++i) {
                if (entities.get(i) instanceof Painting) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public boolean canCollide() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int amount) {
        // Only a living painting on the server drops and plays a sound, but the method always
        // returns true.
        if (!this.isDead && !this.worldObj.isRemote) {
            this.setDead();
            this.playBreakSound();
            this.worldObj.spawnEntityInWorld(new Creature(this.worldObj, this.posX, this.posY, this.posZ, new ItemStack(Items.PAINTING_ITEM)));
        }

        return true;
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        tag.setByte(nbtKeys[4], (byte)this.motive);
        // "Motive" is written only when painting data was loaded; readEntityFromNBT does not read
        // it back.
        if (this.paintingData != null) {
            tag.setInteger(nbtKeys[5], this.paintingData.motiveId);
        }
        tag.setInteger(nbtKeys[6], this.tileX);
        tag.setInteger(nbtKeys[7], this.tileY);
        tag.setInteger(nbtKeys[8], this.tileZ);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        this.motive = tag.getByte(nbtKeys[9]);
        this.tileX = tag.getInteger(nbtKeys[10]);
        this.tileY = tag.getInteger(nbtKeys[11]);
        this.tileZ = tag.getInteger(nbtKeys[12]);
        this.setDirection(this.motive);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        // Checks height 64 in the entity's column as a test that the column is loaded, and returns
        // 0 if it is not.
        int blockX = net.lannonia.for_.MathHelper.floor(this.posX);
        int blockZ = net.lannonia.for_.MathHelper.floor(this.posZ);
        if (this.worldObj.blockExists(blockX, 64, blockZ)) {
            // The min-minus-max width is negative, so the sample height is lowered by 0.66 of the
            // box's x-width.
            double offset = (this.boundingBox.minX - this.boundingBox.maxX) * 0.66;
            int blockY = net.lannonia.for_.MathHelper.floor(this.posY - this.yOffset + offset);
            return this.worldObj.getData(blockX, blockY, blockZ, 15);
        } else {
            return 0;
        }
    }

    /** The sound of the painting's wooden frame breaking. */
    private void playBreakSound() {
        this.worldObj.playSoundAtEntity(this, Tile.soundWood.getBreakSound(), 1.0F, 1.0F);
    }

    private static void initNbtKeys() {
        String[] keys = new String[]{"Load user paint[", ",", ",", "]: ", "Dir", "Motive", "TileX", "TileY", "TileZ", "Dir", "TileX", "TileY", "TileZ"};
        nbtKeys = keys;
    }
}
