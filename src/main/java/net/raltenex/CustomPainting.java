/*
 * Models a wall painting with an editable 64×64 picture that is written to a PNG file on disk.
 * setDirection turns the hanging tile and the facing into a world position and a bounding box.
 * canPlace checks that box against solid boxes, the blocks behind it and other paintings, and tick
 * and damage remove the painting and drop an item when that check fails or when it is hit. Edits
 * arrive through updateFromPacket, saveImage renders pixels to disk, and consumeDirty reads and
 * clears the dirty flag that saving or file removal raises. The STRINGS table must be filled at
 * class load before any constructor reads it.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.brironor.client.DeskPaintPacket;
import net.brironor.client.DeskPaintScreen;
import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.ixtero.packet.Packet;
import net.brironor.ui.paint.ColorPalette;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

public class CustomPainting extends Entity {
    private int tickCounter;
    public int tileX;
    public int tileY;
    public int tileZ;
    /**
     * Facing 0 to 3; setDirection multiplies it by 90 for yaw, and 0 and 2 make the Z extent thin
     * while 1 and 3 make the X extent thin.
     */
    public int direction;
    /**
     * Sizes in units where 16 is one block: canPlace checks width/16 by height/16 blocks, and
     * setDirection divides by 32 to get half-extents.
     */
    public int paintingWidth = 32;
    public int paintingHeight = 32;
    /**
     * Palette indices stored as [x][y]; saveImage reads 64 by 64 entries through
     * ColorPalette.toRgb.
     */
    public byte[][] pixels;
    /**
     * Holds the path that saveImage returns; when it is longer than four characters, saveImage
     * reuses it as the target file.
     */
    public String filePath = STRINGS[0];
    public String imageName = STRINGS[1];
    /**
     * Raised when an image is saved or a file is scheduled for deletion; consumeDirty reports it
     * and clears it.
     */
    public boolean dirty = false;
    /**
     * Shared by all paintings; each save that creates a new file takes the next number.
     */
    private static int nextImageIndex = 0;
    private final int imageWidth = 64;
    private final int imageHeight = 64;
    public String title;
    public String author;
    public boolean locked;
    private static String[] STRINGS;

    public CustomPainting(World j) {
        super(j);
        tickCounter = 0;
        direction = 0;
        yOffset = 0.0F;
        setSize(0.5F, 0.5F);
        title = STRINGS[2];
        author = STRINGS[3];
        locked = false;
    }

    public CustomPainting(World j, int i, int k, int l, int i1) {
        this(j);
        // The tile coordinates must be set before setDirection, which places the entity relative
        // to them.
        tileX = i;
        tileY = k;
        tileZ = l;
        setDirection(i1);
    }

    public CustomPainting(World j, int i, int k, int l, int i1, byte[][] pixels, String filename, String author, boolean locked) {
        this(j);
        tileX = i;
        tileY = k;
        tileZ = l;
        this.pixels = pixels;
        // pixels must already be set before this call; storing the returned path makes later saves
        // overwrite the same file.
        filePath = saveImage(filePath);
        setDirection(i1);
        this.title = filename;
        this.author = author;
        this.locked = locked;
    }

    @Override
    protected void entityInit() {
    }

    public void setDimensions(int i, int j) {
        paintingWidth = i;
        paintingHeight = j;
        setDirection(direction);
    }

    public void setDirection(int i) {
        direction = i;
        prevRotationYaw = i * 90;
        rotationYaw = prevRotationYaw;
        float f = paintingWidth;
        float f1 = paintingHeight;
        float f2 = paintingWidth;
        if ((i == 0) || (i == 2)) {
            f2 = 0.5F;
        } else {
            f = 0.5F;
        }
        // Gives half-extents in blocks: a width of 32 gives 1.0, and the 0.5 thickness gives
        // 0.015625.
        f /= 32.0F;
        f1 /= 32.0F;
        f2 /= 32.0F;
        float f3 = tileX + 0.5F;
        float f4 = tileY + 0.5F;
        float f5 = tileZ + 0.5F;
        // Moves the centre 0.5625 away from the tile centre toward the facing side.
        float f6 = 0.5625F;
        if (i == 0) {
            f5 -= f6;
        }
        if (i == 1) {
            f3 -= f6;
        }
        if (i == 2) {
            f5 += f6;
        }
        if (i == 3) {
            f3 += f6;
        }
        // For example, facing 0 on tile (10,5,20) at 32×32 gives x = 10.5 − 0.5 = 10.0, y = 5.5 +
        // 0.5 = 6.0 and z = 20.5 − 0.5625 = 19.9375.
        if (i == 0) {
            f3 -= getOffset(paintingWidth);
        }
        if (i == 1) {
            f5 += getOffset(paintingWidth);
        }
        if (i == 2) {
            f3 += getOffset(paintingWidth);
        }
        if (i == 3) {
            f5 -= getOffset(paintingWidth);
        }
        f4 += getOffset(paintingHeight);
        setPosition(f3, f4, f5);
        // The negative margin shrinks every side by 0.00625, so a half-extent of 1.0 around x =
        // 10.0 spans 9.00625 to 10.99375.
        float f7 = -0.00625F;
        boundingBox.setBounds(f3 - f - f7, f4 - f1 - f7, f5 - f2 - f7, f3 + f + f7, f4 + f1 + f7, f5 + f2 + f7);
    }

    /**
     * Sizes 32 and 64 shift by half a block, and any other size gets no shift.
     */
    private float getOffset(int i) {
        if (i == 32) {
            return 0.5F;
        }
        if (i == 64) {
            return 0.5F;
        }
        return 0.0F;
    }

    @Override
    public void tick() {
        // every 100 ticks, drop the painting if it can no longer hang here
        if ((tickCounter++ == 100) && (!world.isRemote)) {
            tickCounter = 0;
            if (!canPlace()) {
                setDead();
                world.spawnEntityInWorld(new Creature(world, posX, posY, posZ, new ItemStack(Item.PAINTING_FRAME)));
                File file = new File(filePath);
                if (file.exists()) {
                    // deleteOnExit only schedules removal for JVM shutdown.
                    file.deleteOnExit();
                    dirty = true;
                }
            }
        }
    }

    public boolean canPlace() {
        if (world.getCollidingBoundingBoxes(this, boundingBox).size() > 0) {
            return false;
        }
        // Wall area in blocks: 32×32 checks a 2×2 grid, and sizes under 16 check no blocks at all.
        int i = paintingWidth / 16;
        int j = paintingHeight / 16;
        int k = tileX;
        int l = tileY;
        int i1 = tileZ;
        if (direction == 0) {
            // Recomputes the lower-left corner from the current position: facing 0 at x = 10.0
            // with width 32 gives floor(10.0 − 1.0) = 9.
            k = MathHelper.floor(posX - paintingWidth / 32.0F);
        }
        if (direction == 1) {
            i1 = MathHelper.floor(posZ - paintingWidth / 32.0F);
        }
        if (direction == 2) {
            k = MathHelper.floor(posX - paintingWidth / 32.0F);
        }
        if (direction == 3) {
            i1 = MathHelper.floor(posZ - paintingWidth / 32.0F);
        }
        l = MathHelper.floor(posY - paintingHeight / 32.0F);
        for (int j1 = 0; j1 < i; j1++) {
            for (int k1 = 0; k1 < j; k1++) {
                Modifier modifier;
                if ((direction == 0) || (direction == 2)) {
                    modifier = world.getMaterial(k + j1, l + k1, tileZ);
                } else {
                    modifier = world.getMaterial(tileX, l + k1, i1 + j1);
                }
                if (!modifier.isActive()) {
                    return false;
                }
            }
        }
        List list = world.getEntitiesWithinAABBExcludingEntity(this, boundingBox);
        for (int l1 = 0; l1 < list.size(); l1++) {
            if ((list.get(l1) instanceof CustomPainting)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean canCollide() {
        return true;
    }

    @Override
    public boolean damage(DamageSource source, int i) {
        // The isDead check means repeated hits drop only one CANVAS; on the client side nothing
        // happens, but the method still returns true.
        if ((!isDead) && (!world.isRemote)) {
            setDead();
            markHurt();
            world.spawnEntityInWorld(new Creature(world, posX, posY, posZ, new ItemStack(Item.CANVAS)));
            File file = new File(filePath);
            if (file.exists()) {
                file.deleteOnExit();
                dirty = true;
            }
        }
        return true;
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound nbt) {
        // Only facing and tile coordinates are stored; readEntityFromNBT reads them back under the
        // same keys, and setDirection rebuilds the position and box.
        nbt.setByte(STRINGS[4], (byte) direction);
        nbt.setInteger(STRINGS[5], tileX);
        nbt.setInteger(STRINGS[6], tileY);
        nbt.setInteger(STRINGS[7], tileZ);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        direction = nbt.getByte(STRINGS[8]);
        tileX = nbt.getInteger(STRINGS[9]);
        tileY = nbt.getInteger(STRINGS[10]);
        tileZ = nbt.getInteger(STRINGS[11]);
        setDirection(direction);
    }

    @Override
    public int getBrightnessForRender(float f) {
        int i = MathHelper.floor(posX);
        int j = MathHelper.floor(posZ);
        if (world.blockExists(i, 64, j)) {
            // Samples two-thirds of the way up the box, so a box 2.0 high adds 1.32 to posY.
            double d = (boundingBox.maxY - boundingBox.minY) * 0.66D;
            int k = MathHelper.floor(posY - yOffset + d);
            return world.getData(i, k, j, 15);
        }
        return 0;
    }

    @Override
    public boolean onInteract(AbstractPlayer entityplayer) {
        // The editor opens only for a held PAINT_BRUSH while Packet.pendingCount is below 5; the
        // interaction counts as handled either way.
        if ((entityplayer.getHeldItem() != null) && (entityplayer.getHeldItem().itemId == Item.PAINT_BRUSH.id) && (Packet.pendingCount < 5)) {
            xab.StringObject.displayGuiScreen(new DeskPaintScreen(this));
        }
        return true;
    }

    // writes the pixel grid to a PNG file and returns the path it is referenced by
    public String saveImage(String originalFilename) {
        // imageName and dirty change before the write, so they keep the new values even when the
        // write fails.
        imageName = originalFilename;
        dirty = true;
        // Type 2 is TYPE_INT_ARGB; pixels smaller than 64 by 64 make the loop throw.
        BufferedImage image = new BufferedImage(64, 64, 2);
        for (int i = 0; i < 64; i++) {
            for (int j = 0; j < 64; j++) {
                image.setRGB(i, j, ColorPalette.toRgb(pixels[i][j]));
            }
        }
        StringBuilder filename = new StringBuilder();
        if (filePath.length() > 4) {
            // A stored path such as //desktmp/d0.png loses its first character and gets the folder
            // prefix, giving bin/media/graph/desktmp/d0.png.
            filename.append(STRINGS[12]);
            filename.append(filePath.substring(1));
        } else {
            // Otherwise the folder is created if it is missing and a numbered name is built, so
            // index 0 gives bin/media/graph/desktmp/d0.png.
            filename.append(STRINGS[13]);
            File file = new File(filename.toString());
            if (!file.exists()) {
                file.mkdirs();
            }
            filename.append(STRINGS[14]);
            filename.append(nextImageIndex++);
            filename.append(STRINGS[15]);
        }
        File file = new File(filename.toString());
        File tmp = new File(file.getPath() + ".tmp");
        try {
            ImageIO.write(image, STRINGS[16], tmp);
            // Any existing file is replaced only after the new image has been written.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException(tmp.getPath());
            }
        } catch (IOException e) {
            // On a failed write the stack trace is printed and the previous path is kept.
            e.printStackTrace();
            tmp.delete();
            return filePath;
        }
        // The returned form //desktmp/d0.png maps back to the same file through the branch above;
        // the caller must store it in filePath.
        return STRINGS[17] + file.getName();
    }

    /** Whether the painting names a picture of its own to draw. */
    public boolean hasImage() {
        return this.imageName != null && !this.imageName.isEmpty();
    }

    public boolean consumeDirty() {
        // Returns true and clears the flag only when it was set, so several raises before one call
        // still yield a single true.
        if (dirty) {
            dirty = !dirty;
            return true;
        }
        return false;
    }

    public void updateFromPacket(DeskPaintPacket packet34DeskPaint) {
        // Applies the edit only when the packet's tile coordinates match this painting; otherwise
        // it logs the mismatch with those coordinates.
        if ((tileX == packet34DeskPaint.tileX) && (tileY == packet34DeskPaint.tileY) && (tileZ == packet34DeskPaint.tileZ)) {
            title = packet34DeskPaint.title;
            author = packet34DeskPaint.author;
            locked = packet34DeskPaint.locked;
            // clone copies only the outer array, so the rows stay shared with the packet.
            pixels = ((byte[][]) packet34DeskPaint.pixels.clone());
        } else {
            net.minecraft.client.A.Ó00000.Ò00000(STRINGS[18] + tileX + STRINGS[19] + tileY + STRINGS[20] + tileZ);
        }
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        STRINGS = new String[]{"", "", "", "", "Dir", "TileX", "TileY", "TileZ", "Dir", "TileX", "TileY", "TileZ", "bin/media/graph", "bin/media/graph/desktmp", "/d", ".png", "png", "//desktmp/", "<DeskPaint> set new parameters error ", "/", "/"};
    }
}
