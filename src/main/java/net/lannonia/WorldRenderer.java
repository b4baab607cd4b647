/*
 * Draws items as they appear in hand and in the interface, along with full-screen overlays shown
 * when the view is inside water, blocks or liquids. Flat icons are extruded into slabs 1/16 thick,
 * tile items are replayed from cached display lists, and voxel items are built from 16×16×16
 * colour grids read from a data file or a cache. updateEquipProgress runs once per tick and moves
 * equipProgress toward 1 or 0. renderHand blends that value with partialTicks to slide the held
 * stack in and out, then sends each stack to renderCachedBlock, renderVoxelChunk, ItemTileRenderer
 * or the display-list item renderer. Compiled lists are kept in maps and reused on later frames.
 * Texture paths come from a static table and are read by fixed index.
 */
package net.lannonia;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.brironor.item.Item;
import net.brironor.block.ItemSoulSword;
import net.brironor.block.ItemStack;
import net.brironor.block.WeaponBase;
import net.brironor.engine.DisplayListAllocator;
import net.lannonia.for_.IdentityImageFilter;
import net.lannonia.for_.ItemUseAnimation;
import net.lannonia.for_.MapInHandRenderer;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.Tessellator;
import net.A.S.color.Color2;
import net.A.io.XorStrings;
import net.raltenex.AbstractPlayer;
import net.raltenex.ChatSender;
import net.raltenex.MobLiving;
import net.garrobex.render.Object.DisplayListItemRenderer;
import net.zaldetec.Tile;
import net.obmetra.tile.ItemTileRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.B.xab;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class WorldRenderer {

    /**
     * GL list ids keyed two ways in one map: renderCachedBlock uses itemId*16+damage (item 20,
     * damage 3 gives 323), and addBlockQuads uses its key*4096 (key 517 gives 2117632).
     */
    private Map<Integer, Integer> displayLists = new HashMap();
    /**
     * Names of textures already passed to loadTexture by renderSignText, so each one is loaded at
     * most once.
     */
    private HashSet<String> loadedNames = new HashSet();
    /**
     * Voxel grids indexed [y][x][z] with 16 cells per axis, keyed by the stack's chunk key.
     * loadVoxels fills this map; unloadChunk and the periodic eviction in renderVoxelChunk remove
     * entries.
     */
    private final Map<Integer, int[][][]> chunkVoxels = new HashMap();
    /**
     * Time in milliseconds of the last load attempt. loadVoxels refuses another attempt within 10
     * ms, so at most one grid is loaded per such window, whether the attempt finds data or not.
     */
    private long lastLoadTime = 0;
    /**
     * Display list compiled from each voxel grid, under the same chunk key as chunkVoxels.
     */
    private final Map<Integer, Integer> chunkDisplayLists = new HashMap();
    /**
     * Opened lazily on the first voxel load, from texturePaths[13].
     */
    private VoxelFileReader regionFile;
    /**
     * Filled once by the static initializer and read by fixed index throughout the class.
     */
    private static String[] texturePaths;

    private Minecraft minecraft;
    /**
     * The stack currently drawn in hand. It lags the inventory selection and is replaced only when
     * equipProgress drops below 0.1 in updateEquipProgress.
     */
    private ItemStack targetEntity = null;
    /**
     * Ranges over 0 to 1. At 1 the held item is fully raised; lower values push it down the screen
     * in renderHand.
     */
    private float equipProgress = 0f;
    /**
     * Value of equipProgress before the latest tick, used together with partialTicks to
     * interpolate between ticks.
     */
    private float prevEquipProgress = 0f;
    private BlockRenderer blockRenderer = new BlockRenderer();
    private MapInHandRenderer worldTextures;
    private DisplayListItemRenderer itemRenderer;
    /**
     * Hotbar index that targetEntity was taken from. It starts at -1, so the first slot comparison
     * in updateEquipProgress fails.
     */
    private int lastSlot = -1;

    /**
     * Returns at once unless the stack is the outline item. Otherwise it draws a fixed set of 15
     * pixels (a five-pixel column at x 2, a five-pixel row at y 12, and five joining pixels), each
     * as its own quad textured from one texel of a 512-pixel sheet.
     */
    public void renderOutline(MobLiving entity, ItemStack stack, Tessellator tessellator, boolean fullScale) {
        if (stack.itemId != Item.outlineItem.blockId) {
            return;
        }


        int x = 14;
        int y = 14;

        // The cell at column 14, row 14 is used only when a player entity holds the stack; every
        // other case uses column 0, row 1.
        if (entity instanceof AbstractPlayer && stack.isHeldBy((AbstractPlayer) entity)) {
        } else {
            x = 0;
            y = 1;
        }

        double imgSize = 16;
        double sheetWidth = 512;
        double sheetHeight = 512;


        minecraft.øÕ0000.bindTexture(minecraft.øÕ0000.getTextureId(XorStrings.decodeFirst()));


        // Converts the cell into texture space: column 14 gives 14*16/512 = 0.4375.
        double offX = x * imgSize / sheetWidth;
        double offY = y * imgSize / sheetHeight;
        tessellator.beginQuads();

        // fullScale draws each pixel one unit wide and mirrors it on both axes; otherwise each
        // pixel is 1/16 wide, matching the item slab.
        double size = fullScale ? 1 : 0.0625f;
        // Width and height of one texel in texture space, 1/512, so each quad samples exactly its
        // own pixel.
        double br = 1.0 / sheetWidth;
        double bd = 1.0 / sheetHeight;
        float offset = 0.052500002F;


        for (int drawX = 0; drawX < imgSize; drawX++) {
            for (int drawY = 0; drawY < imgSize; drawY++) {
                double startU = offX + br * drawX;
                double startV = offY + bd * drawY;


                // Only these grid positions get quads; the rest of the 16×16 cell is skipped.
                if (
                        (drawX == 2 && drawY >= 5 && drawY <= 9)
                                || (drawY == 12 && drawX >= 5 && drawX <= 9)
                                || (drawX == 3 && drawY == 9)
                                || (drawX == 3 && drawY == 10)
                                || (drawX == 4 && drawY == 10)
                                || (drawX == 4 && drawY == 11)
                                || (drawX == 5 && drawY == 11)) {


                    tessellator.setNormal(0, 0, -1);

                    // Mirroring: at drawX 2 the full-scale quad lands at x 16-2-1 = 13.
                    double xx = fullScale ? imgSize - drawX - 1 : drawX;
                    double yy = fullScale ? imgSize - drawY - 1 : drawY;

                    tessellator.addVertexUV(xx * size, (yy * size) + size, (-offset), startU, startV + bd);
                    tessellator.addVertexUV(xx * size + size, (yy * size) + size, (-offset), startU + br, startV + bd);
                    tessellator.addVertexUV(xx * size + size, yy * size, (-offset), startU + br, startV);
                    tessellator.addVertexUV(xx * size, yy * size, (-offset), startU, startV);

                    // At item scale, a second quad facing the other way is added at z -0.01, so
                    // the shape shows from both sides of the slab. Its corners are listed in
                    // reverse order from the first quad.
                    if (!fullScale) {
                        tessellator.setNormal(0, 0, 1);

                        xx = drawX;
                        yy = drawY;

                        tessellator.addVertexUV(xx * size, yy * size, -0.01f, startU, startV);
                        tessellator.addVertexUV(xx * size + size, yy * size, -0.01f, startU + br, startV);
                        tessellator.addVertexUV(xx * size + size, yy * size + size, -0.01f, startU + br, startV + bd);
                        tessellator.addVertexUV(xx * size, yy * size + size, -0.01f, startU, startV + bd);
                    }

                }
            }
        }

        // The value returned by enableLightmap is passed back to setActiveTexture once the quads
        // are drawn.
        int previousTexture = GlStateUtil.enableLightmap();
        tessellator.draw();
        GlStateUtil.setActiveTexture(previousTexture);

    }

    public WorldRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        // Builds the renderer used for maps in hand from three of the client's members.
        worldTextures = new MapInHandRenderer(minecraft.fontRenderer, minecraft.privateObject, minecraft.øÕ0000);
        itemRenderer = new DisplayListItemRenderer();

    }

    /**
     * Draws a resolved stack under its own pushed matrix. Tiles with a special render type replay
     * a cached list. Every other stack is extruded from its icon, tinted, optionally decorated
     * with sign text and outline, and overlaid with two scrolling glint layers. pass selects the
     * icon layer, and only pass 0 gets glint.
     */
    public void renderCachedBlock(MobLiving entity, ItemStack stack, int pass) {
        stack = stack.getResolved();


        GL11.glPushMatrix();

        if (stack.itemId < 256 && BlockRenderer.isSpecial(Tile.tileTable[stack.itemId].getRenderType())) {
            // special tiles are drawn from cached display lists
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(XorStrings.decodeFirst()));
            // Cache key for this tile and damage: id 20 with damage 3 gives 20*16+3 = 323.
            int col = stack.itemId * 16 + stack.getItemDamage();
            if (!displayLists.containsKey(col)) {

                // The tile is compiled only on first sight; every later frame just replays the
                // list.
                int index = DisplayListAllocator.genLists(1);
                displayLists.put(col, index);
                GL11.glNewList(index, GL11.GL_COMPILE);
                blockRenderer.renderBlock(Tile.tileTable[stack.itemId], stack.getItemDamage(), 1.0f);
                GL11.glEndList();
            }
            GL11.glCallList(displayLists.get(col));
        } else {

            // Defaults describe 16-pixel cells on a 256-pixel sheet, so the icon index splits into
            // column icon%16 and row icon/16 (icon 37 gives column 5, row 2).
            int imgSize = 16;

            // renderMode tells apart icons from different sheets. It is added as renderMode*256 to
            // the icon to form the addBlockQuads key, so icon 5 gives key 5 in mode 0 and key 517
            // in mode 2.
            int renderMode = 0;

            int subTiles = xab.ÓÒ0000;

            int icon = entity == null ? stack.getIconIndex() : entity.getItemIcon(stack, pass);

            double sheetWidth = 256f;
            double sheetHeight = 256f;

            float coordX = icon % 16;
            float coordY = icon / 16;

            // Inset used when sampling texel columns for the edge strips: 0.000488281 is about
            // 1/2048 and 0.001953125 is exactly 1/512.
            double offset = xab.return__2 ? 0.000488281 : 0.001953125;

            // Tiles sit on the 512-pixel sheet, so TileRenderer supplies the column and row, and
            // the inset is quartered to match the finer texels.
            if (stack.itemId < 256) {
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(XorStrings.decodeFirst()));

                sheetWidth = 512f;
                sheetHeight = 512;


                coordX = TileRenderer.getColumn(icon);
                coordY = TileRenderer.getRow(icon);

                offset /= 4;

            } else if (stack.itemId >= 800 && stack.itemId < 1000) {
                // Tests run in order and the first match decides the sheet, cell size and mode. An
                // id from 800 to 999 therefore takes this branch even if it is also registered.
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[0]));
            } else if (Item.isRegistered(stack.itemId)) {
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[1]));
                // Registered items use 32-pixel cells, with 32 edge strips and the fine inset.
                renderMode = 1;
                imgSize = 32;
                subTiles = 32;
                offset = 0.000488281;

            } else if (stack.itemId == Item.slot039.blockId) {
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[2]));
                renderMode = 2;

            } else if (Item.isDebuff(stack.itemId)) {
                offset = 0.000488281;
                subTiles = 32;
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(minecraft.privateObject.getDebuffTexture()));
                renderMode = 2;

            } else if (Item.isSpecial(stack.itemId)) {
                offset = 0.000488281;
                subTiles = 32;
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[3]));
                renderMode = 2;

            } else if (Item.isBuff(stack.itemId)) {
                offset = 0.000488281;
                subTiles = 32;
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(minecraft.privateObject.getBuffTexture()));
                renderMode = 2;

            } else if (Item.isExtended(stack.itemId)) {
                offset = 0.000488281;
                subTiles = 32;
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(minecraft.privateObject.getExtendedTexture()));
                renderMode = 2;

            } else if (stack.itemId >= 1300 && stack.itemId < 1400) {
                // Ids 1300 to 1399 also use 32-pixel cells, but with the coarser 1/512 inset.
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[4]));
                renderMode = 1;
                imgSize = 32;
                subTiles = 32;
                offset = 0.001953125f;

            } else {
                offset = 0.000488281;

                subTiles = 32;

                GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(minecraft.privateObject.getDefaultTexture()));
                renderMode = 2;
            }

            GL11.glColor3f(1.0f, 1.0f, 1.0f);

            Tessellator tessellator = Tessellator.INSTANCE;

            // Cell bounds in texture space. The far edge stops 0.01 pixel short so it never
            // reaches the neighbouring cell: column 3 on a 256 sheet gives 48/256 = 0.1875 to
            // 63.99/256 ≈ 0.24996.
            double sX = (coordX * imgSize) / sheetWidth;
            double eX = (((coordX * imgSize) + imgSize) - 0.01) / sheetWidth;

            double sY = (coordY * imgSize) / sheetHeight;
            double eY = (((coordY * imgSize) + imgSize) - 0.01) / sheetHeight;


            float xOffs = 0;
            float yOffs = 0.3f;

            // Tint packed as 0xRRGGBB: 0xFF8000 gives red 1.0, green about 0.502 and blue 0.
            int rgb = Item.itemsList[stack.itemId].getBlockColor(stack, 0);
            float red = (float) (rgb >> 16 & 0xFF) / 255.0F;
            float green = (float) (rgb >> 8 & 0xFF) / 255.0F;
            float blue = (float) (rgb & 0xFF) / 255.0F;
            GL11.glColor4f(red, green, blue, 1);


            // Poses the slab: it is lowered 0.3, scaled by 1.5, turned 50° about Y and 335° about
            // Z, then shifted by -15/16 and -1/16 so the icon sits in the hand.
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glTranslatef(-xOffs, -yOffs, 0.0F);
            float zoom = 1.5f;
            GL11.glScalef(zoom, zoom, zoom);
            GL11.glRotatef(50F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(335F, 0.0F, 0.0F, 1.0F);
            GL11.glTranslatef(-0.9375F, -0.0625F, 0.0F);

            // Adding renderMode*256 keeps the cached edge lists of different sheets apart. Sign
            // text and outline are drawn in the same transform, and each returns early when it
            // does not apply.
            addBlockQuads(tessellator, stack, sX, eX, sY, eY, subTiles, offset, icon + renderMode * 256);
            renderSignText(stack);

            renderOutline(entity, stack, tessellator, false);


            // Glint is drawn only for animated stacks on pass 0 outside framebuffer rendering.
            // Every other case must pop its own matrix here because it returns before the shared
            // pop.
            if (!stack.hasAnimation() || pass != 0 || EntityRenderer.renderingFramebuffer) {
                GL11.glDisable(GL12.GL_RESCALE_NORMAL);
                GL11.glPopMatrix();
                return;
            }

            // With GL_EQUAL the glint lands only where the slab just wrote depth. Lighting is
            // switched off for the glint layers and restored afterwards only if it was on before.
            GL11.glDepthFunc(GL11.GL_EQUAL);
            boolean isLighted = GL11.glGetBoolean(GL11.GL_LIGHTING);
            if (isLighted) {
                GL11.glDisable(GL11.GL_LIGHTING);
            }

            // The current colour is saved here so it can be put back after the glint layers change
            // it.
            FloatBuffer currentColor = BufferUtils.createFloatBuffer(16);
            GL11.glGetFloat(GL11.GL_CURRENT_COLOR, currentColor);

            minecraft.øÕ0000.bindTexture(minecraft.øÕ0000.getTextureId(texturePaths[5]));

            GL11.glEnable(GL11.GL_BLEND);
            // Source colour is added to what is already there, which brightens the item without
            // darkening it.
            GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);

            int glintColor = stack.getGlintColor();
            // The glint colour is read low byte first as red, so it is packed as 0xBBGGRR; -1 as a
            // byte gives alpha 255.
            GL11.glColor4ub((byte) (glintColor & 0xff), (byte) (glintColor >> 8 & 0xff), (byte) (glintColor >> 16), (byte) -1);

            // The following transforms act on texture coordinates. Each layer scales them to 1/8
            // and slides them over time instead of moving geometry.
            GL11.glMatrixMode(GL11.GL_TEXTURE);

            float size = 0.125f;

            GL11.glPushMatrix();
            GL11.glScalef(size, size, size);
            // The first layer repeats every 3000 ms: at 1500 ms it is shifted by 1500/3000*8 = 4
            // texture units.
            GL11.glTranslatef(((float) (Minecraft.getSystemTime() % 3000L) / 3000F) * 8F, 0.0F, 0.0F);
            GL11.glRotatef(-50F, 0.0F, 0.0F, 1.0F);
            // The glint passes the whole 0..1 texture range with 16 strips. The edge list for this
            // key may already have been compiled by the earlier call, and then the earlier UVs are
            // replayed.
            addBlockQuads(tessellator, stack, 0, 1, 0, 1, 16, 0.001953125f, icon + renderMode * 256);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glScalef(size, size, size);
            // The second layer moves in the opposite direction on a 4873 ms cycle and is turned
            // 10° instead of -50°, so the two layers never line up for long.
            GL11.glTranslatef(-(float) (Minecraft.getSystemTime() % 4873L) / 4873F * 8F, 0.0F, 0.0F);
            GL11.glRotatef(10F, 0.0F, 0.0F, 1.0F);
            addBlockQuads(tessellator, stack, 0, 1, 0, 1, 16, 0.001953125f, icon + renderMode * 256);
            GL11.glPopMatrix();

            GL11.glMatrixMode(GL11.GL_MODELVIEW);

            GL11.glDisable(GL11.GL_BLEND);
            if (isLighted) {
                GL11.glEnable(GL11.GL_LIGHTING);
            }

            // Restores the four saved RGBA components in order, then puts back the usual LEQUAL
            // depth test.
            GL11.glColor4f(currentColor.get(), currentColor.get(), currentColor.get(), currentColor.get());
            GL11.glDepthFunc(GL11.GL_LEQUAL);
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);

        }

        GL11.glPopMatrix();
    }


    /**
     * Draws clan decoration only for the four clan items when the tag named by texturePaths[6] is
     * present. Capes first get a tinted cell on both sides. Every clan item then gets its
     * downloadable texture on a small quad, but only once that texture has a valid id.
     */
    private void renderSignText(ItemStack stack) {
        if (!stack.isItem(Item.clanShield, Item.clanBanner, Item.clanCape, Item.clanFlag) || !stack.hasTag(texturePaths[6])) {
            return;
        }
        // The texture name comes from the clanShield item for all four item kinds. It is loaded
        // with an identity filter once and remembered in loadedNames.
        String textureName = Item.clanShield.getName(stack);
        if (!loadedNames.contains(textureName)) {
            minecraft.øÕ0000.loadTexture(textureName, new IdentityImageFilter());
            loadedNames.add(textureName);
        }
        Tessellator tessellator = Tessellator.INSTANCE;
        if (stack.itemId == Item.clanCape.blockId) {
            // The cape cell starts at pixel (96, 496) of the 512 sheet and is moved by 16 times
            // two entries of xab.ÕÔ0000.
            int pixelX = 96 + (int) (xab.ÕÔ0000[1] * 16.0F);
            int pixelY = 496 + (int) (xab.ÕÔ0000[0] * 16.0F);
            double u1 = (pixelX + 0) / 512.0F;
            double v1 = (pixelY + 0) / 512.0F;
            double u2 = (pixelX + 16.0 - 0.01) / 512.0;
            double v2 = (pixelY + 16.0F - 0.01) / 512.0;

            // The slab spans z 0 to -1/16. The offset is 1/32 - 0.001 = 0.03025, so the front quad
            // lands at -0.001 and the back quad at -0.06225, each just inside its face. Culling is
            // turned off so both quads show.
            double depth = -0.03125;
            double offset = -depth - 0.001;
            GL11.glDisable(GL11.GL_CULL_FACE);
            minecraft.øÕ0000.bindTexture(minecraft.øÕ0000.getTextureId(XorStrings.decodeFirst()));
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glEnable(GL11.GL_BLEND);
            tessellator.beginQuads();
            tessellator.setBrightness(240);
            // Colour comes from the integer tag named by texturePaths[7], or 0xFFFF when the tag
            // is absent.
            tessellator.setColor(stack.getInt(texturePaths[7], 0xFFFF));
            tessellator.setNormal(0, 0, -1);
            tessellator.addQuadZ(0, 0, 1, 1, depth + offset, u1, v2, u2, v1);
            tessellator.setNormal(0, 0, 1);
            tessellator.addQuadZ(1, 0, 0, 1, depth - offset, u2, v2, u1, v1);
            tessellator.draw();
        }

        // A result of zero or less means the downloadable texture cannot be used yet, and the
        // method stops before drawing it.
        int id = minecraft.øÕ0000.getDownloadableTextureId(textureName, (String) null);
        if (id <= 0) {
            return;
        }
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        minecraft.øÕ0000.bindTexture(id);


        tessellator.beginQuads();
        tessellator.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        float scale = 1;
        // Pixel units of 1/32: the quad starts at (10/32, 9/32) = (0.3125, 0.28125). It is 17/32 =
        // 0.53125 tall and 17/32*11/17 = 11/32 = 0.34375 wide.
        float sc = 0.03125f * scale;
        float sX = 17 * sc;
        float sY = 17 * sc;
        float x = 10 * sc;
        float y = 9 * sc;

        float fact = 11.0f / 17.0f;

        // Set at z 0.001 to sit just in front of the slab face at 0. V runs from 1 at the bottom
        // to 0 at the top so the image appears upright.
        tessellator.addVertexUV(x, y, 0.001, 0, 1);
        tessellator.addVertexUV(x + sX * fact, y, 0.001, 1, 1);
        tessellator.addVertexUV(x + sX * fact, y + sY, 0.001, 1, 0);
        tessellator.addVertexUV(x, y + sY, 0.001, 0, 0);
        tessellator.draw();

        GL11.glEnable(GL11.GL_LIGHTING);
    }

    /**
     * Draws a unit-square slab 1/16 deep. Its front and back faces are drawn directly every call,
     * while the four edges are compiled once into a display list stored under key*4096 in
     * displayLists. U is mirrored: the x = 0 side takes endU.
     */
    private void addBlockQuads(Tessellator tessellator, ItemStack stack, double startU, double endU, double startV, double endV, int subTiles, double offset, int key) {

        float low = 0;
        float high = 1;
        float sizeXY = 1f / 16f;
        float z = 0f;


        // Multi-pass items ignore the UVs passed in. Each of passes 0 and 1 gets its own icon from
        // a 256-pixel sheet with 16-pixel cells and its own tint.
        if (stack.getItem().requiresMultipleRenderPasses()) {
            for (int side = 0; side <= 1; side++) {
                int icon = stack.getItem().getIconForRenderPass(stack, side);
                float shade = 1;
                int rgb = Item.itemsList[stack.itemId].getBlockColor(stack, side);
                float red = (float) (rgb >> 16 & 0xFF) / 255.0F * shade;
                float green = (float) (rgb >> 8 & 0xFF) / 255.0F * shade;
                float blue = (float) (rgb & 0xFF) / 255.0F * shade;
                GL11.glColor4f(red, green, blue, 1);

                // Icon 37 gives u from 80/256 to 95.99/256 and v from 32/256 to 47.99/256.
                double su = (icon % 16 * 16 + 0) / 256d;
                double eu = (icon % 16 * 16 + 16 - 0.01) / 256d;

                double sv = (icon / 16 * 16 + 0) / 256d;
                double ev = (icon / 16 * 16 + 16 - 0.01) / 256d;

                // This loop body runs once per pass. It draws the front face at z 0 and the back
                // face at z -1/16, with the back vertices in reverse order so it faces the other
                // way.
                for (int side2 = 0; side2 < 1; side2++) {
                    tessellator.beginQuads();
                    tessellator.setNormal(0, 0, 1);
                    tessellator.addVertexUV(low, low, z, eu, ev);
                    tessellator.addVertexUV(high, low, z, su, ev);
                    tessellator.addVertexUV(high, high, z, su, sv);
                    tessellator.addVertexUV(low, high, z, eu, sv);
                    tessellator.draw();
                    tessellator.beginQuads();
                    tessellator.setNormal(0, 0, -1);
                    tessellator.addVertexUV(low, high, z - sizeXY, eu, sv);
                    tessellator.addVertexUV(high, high, z - sizeXY, su, sv);
                    tessellator.addVertexUV(high, low, z - sizeXY, su, ev);
                    tessellator.addVertexUV(low, low, z - sizeXY, eu, ev);
                    tessellator.draw();
                }
            }
        } else {
            tessellator.beginQuads();
            tessellator.setNormal(0, 0, 1);
            tessellator.addVertexUV(low, low, z, endU, endV);
            tessellator.addVertexUV(high, low, z, startU, endV);
            tessellator.addVertexUV(high, high, z, startU, startV);
            tessellator.addVertexUV(low, high, z, endU, startV);
            tessellator.draw();
            tessellator.beginQuads();
            tessellator.setNormal(0, 0, -1);
            tessellator.addVertexUV(low, high, z - sizeXY, endU, startV);
            tessellator.addVertexUV(high, high, z - sizeXY, startU, startV);
            tessellator.addVertexUV(high, low, z - sizeXY, startU, endV);
            tessellator.addVertexUV(low, low, z - sizeXY, endU, endV);
            tessellator.draw();
        }


        // Spreads edge keys apart from the tile keys in the shared map: key 37 becomes 151552. The
        // list records the UVs of the first call with a given key, and later calls replay them.
        int key2 = key * 4096;

        if (!displayLists.containsKey(key2)) {

            int index = DisplayListAllocator.genLists(1);
            displayLists.put(key2, index);
            GL11.glNewList(index, GL11.GL_COMPILE);

            tessellator.beginQuads();
            tessellator.setNormal(-high, low, low);

            // Left edge: one strip per texel column, each sampling a single u value pulled in by
            // offset. With 16 strips, step 4 gives delta 0.25, x 0.25 and u = endU +
            // (startU-endU)*0.25 - offset.
            for (int step = 0; step < subTiles; step++) {
                double delta = (double) step / subTiles;
                double u = endU + (startU - endU) * delta - offset;
                double x = high * delta;
                tessellator.addVertexUV(x, low, z - sizeXY, u, endV);
                tessellator.addVertexUV(x, low, low, u, endV);
                tessellator.addVertexUV(x, high, low, u, startV);
                tessellator.addVertexUV(x, high, z - sizeXY, u, startV);
            }

            tessellator.setNormal(high, low, low);

            for (int step = 0; step < subTiles; step++) {
                double delta = (double) step / subTiles;
                double u = endU + (startU - endU) * delta - offset;
                // Right edge strips sit one strip width further along (step 4 of 16 lands at x
                // 0.3125), so they close off the far side of each texel column.
                double x = high * delta + (double) high / subTiles;
                tessellator.addVertexUV(x, high, z - sizeXY, u, startV);
                tessellator.addVertexUV(x, high, low, u, startV);
                tessellator.addVertexUV(x, low, low, u, endV);
                tessellator.addVertexUV(x, low, z - sizeXY, u, endV);
            }

            tessellator.setNormal(low, high, low);

            for (int step = 0; step < subTiles; step++) {
                double delta = (double) step / subTiles;
                // Top and bottom strips step along v instead. Their inset is halved, and the top
                // set is shifted up by one strip width like the right edge.
                double v = endV + (startV - endV) * delta - offset / 2;
                double y = high * delta + (double) high / subTiles;
                tessellator.addVertexUV(low, y, low, endU, v);
                tessellator.addVertexUV(high, y, low, startU, v);
                tessellator.addVertexUV(high, y, z - sizeXY, startU, v);
                tessellator.addVertexUV(low, y, z - sizeXY, endU, v);
            }

            tessellator.setNormal(low, -high, low);
            for (int step = 0; step < subTiles; step++) {
                double delta = (double) step / subTiles;
                double v = endV + (startV - endV) * delta - offset / 2;
                double y = high * delta;
                tessellator.addVertexUV(high, y, low, startU, v);
                tessellator.addVertexUV(low, y, low, endU, v);
                tessellator.addVertexUV(low, y, z - sizeXY, endU, v);
                tessellator.addVertexUV(high, y, z - sizeXY, startU, v);
            }

            tessellator.draw();

            GL11.glEndList();
        }

        // Runs on every call, including the first, so the edges are drawn in the same frame they
        // are compiled.
        GL11.glCallList(displayLists.get(key2));
    }


    /**
     * Binds the sheet for a stack using the same order of tests as renderCachedBlock. Paths 8 to
     * 12 hold the same strings as paths 0 to 4.
     */
    public void bindBlockTexture(ItemStack stack) {
        if (stack.itemId < 256) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(XorStrings.decodeFirst()));
        } else if (stack.itemId >= 800 && stack.itemId < 1000) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[8]));
        } else if (Item.isRegistered(stack.itemId)) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[9]));
        } else if (stack.itemId == Item.slot039.blockId) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[10]));
        } else if (Item.isDebuff(stack.itemId)) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(minecraft.privateObject.getDebuffTexture()));
        } else if (Item.isSpecial(stack.itemId)) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[11]));
        } else if (Item.isBuff(stack.itemId)) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(minecraft.privateObject.getBuffTexture()));
        } else if (Item.isExtended(stack.itemId)) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(minecraft.privateObject.getExtendedTexture()));
        } else if (stack.itemId >= 1300 && stack.itemId < 1400) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[12]));
        } else {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(minecraft.privateObject.getDefaultTexture()));
        }
    }

    /**
     * Draws an extruded icon without caching: every frame it emits front and back faces plus
     * textureDetail strips on each of the four edges. Cell size, sheet size and inset are picked
     * to match the sheet that bindBlockTexture selects.
     */
    public void renderItemSprite(MobLiving entity, ItemStack stack, float partialTicks) {
        GL11.glPushMatrix();

        float sheetWidth = 256f;
        float sheetHeight = 256f;

        int img2Size = 16;

        int textureDetail = xab.ÓÒ0000;
        float delta = xab.return__2 ? 0.000488281F : 0.001953125F;

        bindBlockTexture(stack);

        // Tiles keep 16-pixel cells on the 512 sheet. Registered items and ids 1300 to 1399 use
        // 32-pixel cells with 32 strips and a 1/512 inset.
        if (stack.itemId < 256) {
            sheetWidth = 512f;
            sheetHeight = 512f;
        } else if (Item.isRegistered(stack.itemId)) {
            img2Size = 32;
            textureDetail = 32;
            delta = 0.001953125f;
        } else if (stack.itemId >= 1300 && stack.itemId < 1400) {
            img2Size = 32;
            textureDetail = 32;
            delta = 0.001953125f;
        }

        Tessellator tessellator = Tessellator.INSTANCE;
        int icon = entity == null ? stack.getIconIndex() : entity.getItemIcon(stack, 0);
        // Block icons sit on the 512-wide sheet, so the column and row come from TileRenderer, as
        // in renderCachedBlock, instead of icon % 16 and icon / 16.
        int column = stack.itemId < 256 ? TileRenderer.getColumn(icon) : icon % 16;
        int row = stack.itemId < 256 ? TileRenderer.getRow(icon) : icon / 16;

        // u is divided by the sheet width, and v by the sheet height. For example, icon 37 with
        // 16-pixel cells on a 256 sheet gives u1 = 80/256 and v1 = 32/256.
        float u1 = ((column * img2Size) + 0.0F) / sheetWidth;
        float u2 = ((column * img2Size) + img2Size - 0.01F) / sheetWidth;

        float v1 = ((row * img2Size) + 0.0F) / sheetHeight;
        float v2 = ((row * img2Size) + img2Size - 0.01F) / sheetHeight;

        // The slab spans one unit in x and y, and thickness 1/16 in z from 0 back to -1/16.
        float sizeX = 1.0f;
        float sizeY = 1.0f;
        float origin = 0;
        float thickness = 0.0625F;

        // Front
        tessellator.beginQuads();
        // The front face at z 0 and the back face at -thickness both map u2 to the x = 0 side, so
        // the icon is mirrored across x exactly as in addBlockQuads.
        tessellator.setNormal(0.0F, 0.0F, 1.0F);
        tessellator.addVertexUV(origin, origin, 0 * thickness, u2, v2);
        tessellator.addVertexUV(sizeX, origin, 0 * thickness, u1, v2);
        tessellator.addVertexUV(sizeX, sizeY, thickness * 0,  u1, v1);
        tessellator.addVertexUV(0.0F, sizeY, 0 * thickness, u2, v1);
        tessellator.draw();

        // Back
        tessellator.beginQuads();
        tessellator.setNormal(0.0F, 0.0F, -1.0F);
        tessellator.addVertexUV(0.0F, sizeY, 0 - thickness, u2, v1);
        tessellator.addVertexUV(sizeX, sizeY, 0 - thickness, u1, v1);
        tessellator.addVertexUV(sizeX, 0.0F, 0 - thickness, u1, v2);
        tessellator.addVertexUV(0.0F, 0.0F, 0 - thickness, u2, v2);
        tessellator.draw();

        // Left
        tessellator.beginQuads();
        tessellator.setNormal(-1.0F, 0.0F, 0.0F);
        // Each strip samples one texel column: with 16 strips, step 8 gives t 0.5, x 0.5 and u
        // halfway between u2 and u1, less delta. When textureDetail is 0, this loop and the other
        // three draw nothing.
        for (int step = 0; step < textureDetail; step++) {
            float t = (float) step / textureDetail;
            float u = (u2 + (u1 - u2) * t) - delta;
            float x = sizeX * t;
            tessellator.addVertexUV(x, origin, 0 - thickness, u, v2);
            tessellator.addVertexUV(x, origin, origin, u, v2);
            tessellator.addVertexUV(x, sizeY, origin, u, v1);
            tessellator.addVertexUV(x, sizeY, 0 - thickness, u, v1);
        }
        tessellator.draw();

        // Right
        tessellator.beginQuads();
        tessellator.setNormal(1.0F, 0.0F, 0.0F);
        for (int step = 0; step < textureDetail; step++) {
            float t = (float) step / textureDetail;
            float u = (u2 + (u1 - u2) * t) - delta;
            // Right strips are shifted by one strip width, so with 16 strips the first sits at x
            // 1/16 rather than 0.
            float x = sizeX * t + 1.0f / textureDetail;
            tessellator.addVertexUV(x, sizeY, 0 - thickness, u, v1);
            tessellator.addVertexUV(x, sizeY, origin, u, v1);
            tessellator.addVertexUV(x, origin, origin, u, v2);
            tessellator.addVertexUV(x, origin, 0 - thickness, u, v2);
        }
        tessellator.draw();

        // Top
        tessellator.beginQuads();
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        for (int step = 0; step < textureDetail; step++) {
            float t = (float) step / textureDetail;
            // Top and bottom strips walk v from v2 toward v1. Top strips are raised by one strip
            // width, as the right ones are along x.
            float v = (v2 + (v1 - v2) * t) - delta;
            float y = sizeX * t + 1.0f / textureDetail;
            tessellator.addVertexUV(origin, y, origin, u2, v);
            tessellator.addVertexUV(sizeX, y, origin, u1, v);
            tessellator.addVertexUV(sizeX, y, 0 - thickness, u1, v);
            tessellator.addVertexUV(origin, y, 0 - thickness, u2, v);
        }
        tessellator.draw();

        // Bottom
        tessellator.beginQuads();
        tessellator.setNormal(0.0F, -1.0F, 0.0F);
        for (int step = 0; step < textureDetail; step++) {
            float t = (float) step / textureDetail;
            float v = (v2 + (v1 - v2) * t) - delta;
            float y = sizeX * t;
            tessellator.addVertexUV(sizeX, y, origin, u1, v);
            tessellator.addVertexUV(origin, y, origin, u2, v);
            tessellator.addVertexUV(origin, y, 0 - thickness, u2, v);
            tessellator.addVertexUV(sizeX, y, 0 - thickness, u1, v);
        }
        tessellator.draw();

        GL11.glDisable(GL12.GL_RESCALE_NORMAL);

        renderSignText(stack);
        GL11.glPopMatrix();
    }

    /**
     * Cells outside 0..15 on any axis count as empty, so faces on the grid boundary are always
     * emitted. Positive values are solid; zero and negative are empty.
     */
    private boolean isVoxelSolid(int[][][] voxels, int x, int y, int z) {
        if (x < 0 || x > 15 || y < 0 || y > 15 || z < 0 || z > 15) {
            return false;
        }
        return voxels[y][x][z] > 0;
    }

    /**
     * Emits a 1/16 cube's face only where the neighbour on that side is empty. A lone voxel yields
     * six faces (24 vertices), while two voxels touching along x yield ten, because the shared
     * pair is skipped.
     */
    private void addVoxelFaces(Tessellator tessellator, float blockX, float blockY, float blockZ, int[][][] voxels, int x, int y, int z) {


        // renderVoxelChunk disables 2D texturing before calling this, so these UVs do not affect
        // the colour.
        float startU = 0;
        float startV = 0;

        float imgSize = 1f / 16;
        float thickness = 1f / 16;


        if (!isVoxelSolid(voxels, x, y - 1, z)) {
            tessellator.setNormal(0, -1, 0);
            tessellator.addVertexUV(blockX, blockY, blockZ, startU, startV);
            tessellator.addVertexUV(blockX + thickness, blockY, blockZ, startU + imgSize, startV);
            tessellator.addVertexUV(blockX + thickness, blockY, blockZ + thickness, startU + imgSize, startV + imgSize);
            tessellator.addVertexUV(blockX, blockY, blockZ + thickness, startU, startV + imgSize);
        }

        if (!isVoxelSolid(voxels, x, y + 1, z)) {
            tessellator.setNormal(0, 1, 0);
            tessellator.addVertexUV(blockX, blockY + thickness, blockZ + thickness, startU, startV + imgSize);
            tessellator.addVertexUV(blockX + thickness, blockY + thickness, blockZ + thickness, startU + imgSize, startV + imgSize);
            tessellator.addVertexUV(blockX + thickness, blockY + thickness, blockZ, startU + imgSize, startV);
            tessellator.addVertexUV(blockX, blockY + thickness, blockZ, startU, startV);
        }

        if (!isVoxelSolid(voxels, x, y, z - 1)) {
            tessellator.setNormal(0, 0, 1);
            tessellator.addVertexUV(blockX, blockY + thickness, blockZ, startU, startV + imgSize);
            tessellator.addVertexUV(blockX + thickness, blockY + thickness, blockZ, startU + imgSize, startV + imgSize);
            tessellator.addVertexUV(blockX + thickness, blockY, blockZ, startU + imgSize, startV);
            tessellator.addVertexUV(blockX, blockY, blockZ, startU, startV);
        }
        if (!isVoxelSolid(voxels, x, y, z + 1)) {
            tessellator.setNormal(0, 0, -1);
            tessellator.addVertexUV(blockX, blockY, blockZ + thickness, startU, startV);
            tessellator.addVertexUV(blockX + thickness, blockY, blockZ + thickness, startU + imgSize, startV);
            tessellator.addVertexUV(blockX + thickness, blockY + thickness, blockZ + thickness, startU + imgSize, startV + imgSize);
            tessellator.addVertexUV(blockX, blockY + thickness, blockZ + thickness, startU, startV + imgSize);
        }
        if (!isVoxelSolid(voxels, x - 1, y, z)) {
            tessellator.setNormal(1, 0, 0);
            tessellator.addVertexUV(blockX, blockY, blockZ + thickness, startU, startV + imgSize);
            tessellator.addVertexUV(blockX, blockY + thickness, blockZ + thickness, startU + imgSize, startV + imgSize);
            tessellator.addVertexUV(blockX, blockY + thickness, blockZ, startU + imgSize, startV);
            tessellator.addVertexUV(blockX, blockY, blockZ, startU, startV);
        }
        if (!isVoxelSolid(voxels, x + 1, y, z)) {
            tessellator.setNormal(-1, 0, 0);
            tessellator.addVertexUV(blockX + thickness, blockY, blockZ, startU, startV);
            tessellator.addVertexUV(blockX + thickness, blockY + thickness, blockZ, startU + imgSize, startV);
            tessellator.addVertexUV(blockX + thickness, blockY + thickness, blockZ + thickness, startU + imgSize, startV + imgSize);
            tessellator.addVertexUV(blockX + thickness, blockY, blockZ + thickness, startU, startV + imgSize);
        }
    }



    /**
     * Reads a byte as 0..255 rather than -128..127: (byte) 0xF0 is -16 and comes back as 240.
     */
    public static int toUnsigned(byte value) {
        return value & 0xff;
    }


    /**
     * Returns true once the grid for the stack's chunk key is cached. Otherwise it loads the grid
     * if allowed, returning false when the last attempt was under 10 ms ago or when neither source
     * has an entry. The timestamp is updated before the lookup, so a failed lookup also starts the
     * 10 ms wait.
     */
    private boolean loadVoxels(ItemStack stack) {
        int key = stack.getChunkKey();
        if (!chunkVoxels.containsKey(key)) {
            long current = System.currentTimeMillis();
            if (current - lastLoadTime < 10) {
                return false;
            }
            lastLoadTime = current;
            if (regionFile == null) {
                regionFile = new VoxelFileReader(new File(texturePaths[13]));
            }
            // The key is split into its bits above the low byte and its low byte: key 901 (0x385)
            // looks up 3 and 133.
            FrameDecoder decoder = regionFile.findEntry(key >> 8, key & 0xff);
            File file = net.brironor.storage.VoxelCache.instance.findFile(key >> 8, key & 0xff);
            if (decoder == null && file == null) {
                return false;
            }
            // Every grid is allocated in full and zero-filled, so any cell a source does not cover
            // reads as empty.
            int[][][] voxels = new int[16][][];
            for (int i = 0; i < 16; ++i) {
                voxels[i] = new int[16][];
                for (int j = 0; j < 16; ++j) {
                    voxels[i][j] = new int[16];
                }
            }
            // A cache file takes precedence over the region entry when both exist.
            if (file == null) {
                int x = 0;
                int y = 0;
                int z = 0;
                // Decoder values fill x first, then y, then z, and stop after 4096 cells or when
                // the decoder runs out.
                while (z < 16 && decoder.advance()) {
                    voxels[y][x][z] = decoder.value;
                    if (++x == 16) {
                        x = 0;
                        if (++y == 16) {
                            y = 0;
                            ++z;
                        }
                    }
                }
            } else {
                try {
                    FileInputStream in = new FileInputStream(file);
                    int x = 0;
                    int y = 0;
                    int z = 0;
                    byte[] buffer = new byte[4];
                    while (in.read(buffer) != -1) {
                        // Each record is 4 bytes; the first is ignored and the other three form a
                        // 24-bit value: bytes 00 FF 80 10 give 0xFF8010.
                        voxels[y][x][z] = toUnsigned(buffer[1]) << 16 | toUnsigned(buffer[2]) << 8 | toUnsigned(buffer[3]);

                        if (++x == 16) {
                            x = 0;
                            if (++y == 16) {
                                y = 0;
                                ++z;
                            }
                        }
                    }
                    in.close();
                } catch (IOException ex) {
                    // On a read error the exception is logged, and the partly filled grid is still
                    // cached below.
                    Logger.getLogger(WorldRenderer.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            chunkVoxels.put(key, voxels);
        }
        return true;
    }

    /**
     * Builds a throwaway stack only to compute the same chunk key as the stack rendered before,
     * with negative data clamped to 0. Removing both entries makes the next renderVoxelChunk
     * reload the grid and compile a new list.
     */
    public void unloadChunk(int id, int data) {
        int key = new ItemStack(id, 1, Math.max(data, 0)).getChunkKey();
        chunkVoxels.remove(key);
        chunkDisplayLists.remove(key);
    }

    public void renderVoxelChunk(MobLiving entity, ItemStack stack, float scale) {
        // every 100 ticks the voxels cached under key 901 are dropped so they get reloaded
        if (minecraft.oo0000.worldTime % 100L == 0L) {
            // The key is boxed so that Map.remove looks it up as a key.
            chunkVoxels.remove(Integer.valueOf(901));
        }
        // Nothing is drawn until loading succeeds, so a throttled or missing grid simply skips
        // this frame.
        if (!loadVoxels(stack)) {
            return;
        }
        GL11.glPushMatrix();

        // Lifts the model 0.001 and moves it back half a unit, then scales it by 1.001 about the
        // centre (0.5, 0.5, 0.5) so it covers the cube slightly.
        GL11.glTranslatef(0.0F, 0.001F, -0.5F);
        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        GL11.glScalef(1.001F, 1.001F, 1.001F);
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);


        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        // Texturing is off because voxel colour comes entirely from vertex colours.
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        if (!chunkDisplayLists.containsKey(stack.getChunkKey())) {
            int index = DisplayListAllocator.genLists(1);
            GL11.glNewList(index, GL11.GL_COMPILE);

            Tessellator tessellator = Tessellator.INSTANCE;
            tessellator.beginQuads();
            int[][][] voxels = chunkVoxels.get(stack.getChunkKey());

            tessellator.setColor(0, 0, 0, 255);

            // The grid is read as [y][x][z] to match how loadVoxels stored it, and each voxel is
            // placed at its index divided by 16.
            for (int x = 0; x < 16; ++x) {
                for (int y = 0; y < 16; ++y) {
                    for (int z = 0; z < 16; ++z) {
                        int vcol = voxels[y][x][z];
                        if (vcol <= 0) {
                            continue;
                        }
                        // The low byte becomes red, so the value is read as 0xBBGGRR: 0x0080FF
                        // gives red 255, green 128 and blue 0.
                        tessellator.setColor(vcol & 255, (vcol >> 8) & 255, (vcol >> 16), 255);
                        addVoxelFaces(tessellator, x / 16f, y / 16f, z / 16f, voxels, x, y, z);
                    }
                }
            }

            tessellator.draw();
            // Resets the tessellator colour to white so later drawing is not tinted by the last
            // voxel.
            tessellator.setColor(255, 255, 255, 255);


            GL11.glEndList();
            chunkDisplayLists.put(stack.getChunkKey(), index);
        }



        int index = chunkDisplayLists.get(stack.getChunkKey());
        // In framebuffer rendering only alpha is written, so the voxel model marks its shape
        // without changing colour.
        if (EntityRenderer.renderingFramebuffer) {
            GL11.glColorMask(false, false, false, true);
        }
        GL11.glCallList(index);
        if (EntityRenderer.renderingFramebuffer) {
            GL11.glColorMask(true, true, true, true);
        }


        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();


    }

    /**
     * Draws the first-person view: the map held in both arms, the stack in targetEntity, the stack
     * in mainInventory[0], and the bare arm when targetEntity gives nothing to show. equipProgress
     * is interpolated here; with prev 0.6, current 1.0 and partialTicks 0.5 it is 0.8.
     */
    public void renderHand(float partialTicks) {
        float equipProgress2 = prevEquipProgress + (equipProgress - prevEquipProgress) * partialTicks;
        ChatSender player = minecraft.ôÔ0000;
        if (player.isSpectator() || player.getAttributeMap().isActive()) {
            return;
        }
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        // The pitch and yaw rotations exist only inside this push/pop around enableLighting; they
        // do not affect the transforms that follow.
        GL11.glPushMatrix();
        GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks, 0.0F, 1.0F, 0.0F);
        LightingHelper.enableLighting();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glPopMatrix();
        float cameraYaw = player.prevCameraYaw + (player.cameraYaw - player.prevCameraYaw) * partialTicks;
        float cameraPitch = player.prevCameraPitch + (player.cameraPitch - player.prevCameraPitch) * partialTicks;
        // Sways the hand by a tenth of the gap between the current rotations and the interpolated
        // camera values: a gap of 10° tilts it 1°.
        GL11.glRotatef((player.rotationPitch - cameraYaw) * 0.1F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef((player.rotationYaw - cameraPitch) * 0.1F, 0.0F, 1.0F, 0.0F);
        ItemStack itemstack = targetEntity;
        if (itemstack != null) {
            itemstack = itemstack.getResolved();
        }
        // A stack its item hides is treated as empty, which leads to the bare arm being drawn
        // further down.
        if (itemstack != null && itemstack.getItem().shouldHide((MobLiving) player, itemstack)) {
            itemstack = null;
        }
        minecraft.oo0000.setLightSource(MathHelper.floor(player.posX), MathHelper.floor(player.posY), MathHelper.floor(player.posZ));
        float brightness = 1.0f;
        // The lightmap is sampled at the floored player position and sent to GL before any item is
        // drawn.
        int lightmap = minecraft.oo0000.getData(MathHelper.floor(player.posX), MathHelper.floor(player.posY), MathHelper.floor(player.posZ), 0);
        GlStateUtil.setLightmapCoords(lightmap);
        GL11.glColor4f(1, 1, 1, 1);
        if (itemstack != null) {
            int rgb = Item.itemsList[itemstack.itemId].getBlockColor(itemstack, 0);
            GL11.glColor4f(brightness * ((float) (rgb >> 16 & 0xFF) / 255.0F), brightness * ((float) (rgb >> 8 & 0xFF) / 255.0F), brightness * ((float) (rgb & 0xFF) / 255.0F), 1);
        } else {
            GL11.glColor4f(brightness, brightness, brightness, 1);
        }
        // Map branch: both arms are drawn from the player skin, then the map is drawn between
        // them.
        if (itemstack != null && itemstack.itemId == Item.map.blockId) {
            GL11.glPushMatrix();
            float handScale = 0.8F;
            float swing = player.getSwingProgress(partialTicks);
            float swingSin = MathHelper.sin(swing * 3.141593F);
            GL11.glTranslatef(-MathHelper.sin(MathHelper.sqrt(swing) * 3.141593F) * 0.4F, MathHelper.sin(MathHelper.sqrt(swing) * 3.141593F * 2.0F) * 0.2F, -swingSin * 0.2F);

            // Tilt depends on pitch and is clamped to 0..1. Pitch 0 gives 1.1, clamped to 1, so
            // lift = 0.5 - 0.5*cos(π) = 1. Pitch 45 gives tilt 0.1 and lift about 0.024.
            float tilt = 1.0F - pitch / 45F + 0.1F;
            if (tilt < 0) {
                tilt = 0;
            }
            if (tilt > 1) {
                tilt = 1;
            }
            float lift = -MathHelper.cos(tilt * 3.141593F) * 0.5F + 0.5F;
            // The map drops by (1 - equip)*1.2 while switching items and by half the lift.
            GL11.glTranslatef(0.0F, 0.0F * handScale - (1 - equipProgress2) * 1.2F - lift * 0.5F + 0.04F, -0.9F * handScale);
            GL11.glRotatef(90F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(lift * -85F, 0.0F, 0.0F, 1.0F);

            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getDownloadableTextureId(minecraft.ôÔ0000.getSkinTexture(), minecraft.ôÔ0000.getSkinId()));
            // side is -1 for arm 0 and +1 for arm 1, which mirrors the offsets and angles. Arm 0
            // gets an extra drop, and arm 1 an extra half turn.
            for (int arm = 0; arm < 2; ++arm) {
                int side = arm * 2 - 1;
                GL11.glPushMatrix();
                GL11.glTranslatef(-0.0F, -0.6F, 1.1F * side);

                if (arm == 0) {
                    GL11.glTranslatef(0.0F, -0.6F, 0.5F);
                }
                GL11.glRotatef(-45 * side, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(-90F, 0.0F, 0.0F, 1.0F);
                GL11.glRotatef(59F, 0.0F, 0.0F, 1.0F);
                GL11.glRotatef(-65 * side, 0.0F, 1.0F, 0.0F);
                if (arm == 1) {
                    GL11.glRotatef(180F, 0.0F, 1.0F, 0.0F);
                    GL11.glTranslatef(0.65F, -0.1F, 0.4F);
                }

                ((EntityModel) RenderManager.instance.getEntityRenderer(minecraft.ôÔ0000)).renderModel(1 - arm, itemstack);

                GL11.glPopMatrix();
            }

            // Swing rotations are applied to the map itself. Its renderer then draws in units
            // scaled to 1/64 after the 0.38 scale.
            swing = player.getSwingProgress(partialTicks);
            float swingSq = MathHelper.sin(swing * swing * 3.141593F);
            float swingRoot = MathHelper.sin(MathHelper.sqrt(swing) * 3.141593F);
            GL11.glRotatef(-swingSq * 20F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-swingRoot * 20F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(-swingRoot * 80F, 1.0F, 0.0F, 0.0F);
            float mapScale = 0.38F;
            GL11.glScalef(mapScale, mapScale, mapScale);
            GL11.glRotatef(90F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(180F, 0.0F, 0.0F, 1.0F);
            GL11.glTranslatef(-1F, -1F, 0.0F);
            float pixelScale = 0.015625F;
            GL11.glScalef(pixelScale, pixelScale, pixelScale);
            GL11.glNormal3f(0.0F, 0.0F, -1F);
            worldTextures.render(minecraft.ôÔ0000, minecraft.øÕ0000);
            GL11.glPopMatrix();
        } else if (itemstack != null || player.inventory.mainInventory[0] != null) {


            if (itemstack != null) {
                GL11.glPushMatrix();
                float handScale = 0.8F;

                if (player.getItemUseCountLeft() > 0) {
                    ItemUseAnimation stackItemUseAnimation = itemstack.getItemUseAction();
                    if (stackItemUseAnimation == ItemUseAnimation.EAT || stackItemUseAnimation == ItemUseAnimation.DRINK) {

                        // useTime counts remaining ticks with the fraction removed, and
                        // useProgress runs from 0 to 1 across the use.
                        float useTime = player.getItemUseCountLeft() - partialTicks + 1;
                        float useProgress = 1 - useTime / itemstack.getMaxItemUseDuration();
                        float ease = 1 - useProgress;
                        // ease = 1 - (1 - p)^27 rises quickly and then flattens: at p 0.1, 0.9^27
                        // ≈ 0.058, so ease ≈ 0.942.
                        ease = ease * ease * ease;
                        ease = ease * ease * ease;
                        ease = 1 - ease * ease * ease;
                        // The bob is an absolute cosine scaled by 0.1, applied only once progress
                        // passes 0.2.
                        float bob = MathHelper.abs(MathHelper.cos((useTime / 4) * 3.141593F) * 0.1F) * (useProgress <= 0.2 ? 0 : 1);
                        GL11.glTranslatef(0, bob, 0);
                        GL11.glTranslatef(ease * 0.6F, -ease * 0.5F, 0);
                        GL11.glRotatef(ease * 90, 0, 1, 0);
                        GL11.glRotatef(ease * 10, 1, 0, 0);
                        GL11.glRotatef(ease * 30, 0, 0, 1);

                    }
                } else {
                    float swing = player.getSwingProgress(partialTicks);
                    float swingSin = MathHelper.sin(swing * 3.141593F);
                    GL11.glTranslatef(-MathHelper.sin(MathHelper.sqrt(swing) * 3.141593F) * 0.4F, MathHelper.sin(MathHelper.sqrt(swing) * 3.141593F * 2.0F) * 0.2F, -swingSin * 0.2F);
                }

                // The item rests right of and below the view and slides down by (1 - equip)*0.6
                // while switching.
                GL11.glTranslatef(0.7F * handScale, -0.65F * handScale - (1 - equipProgress2) * 0.6F, -0.9F * handScale);
                GL11.glRotatef(45F, 0.0F, 1.0F, 0.0F);
                GL11.glEnable(GL12.GL_RESCALE_NORMAL);
                float swing = player.getSwingProgress(partialTicks);
                float swingSq = MathHelper.sin(swing * swing * 3.141593F);
                float swingRoot = MathHelper.sin(MathHelper.sqrt(swing) * 3.141593F);
                GL11.glRotatef(-swingSq * 20F, 0.0F, 1.0F, 0.0F);
                GL11.glRotatef(-swingRoot * 20F, 0.0F, 0.0F, 1.0F);
                GL11.glRotatef(-swingRoot * 80F, 1.0F, 0.0F, 0.0F);
                float itemScale = 0.4F;
                GL11.glScalef(itemScale, itemScale, itemScale);
                if (player.getItemUseCountLeft() > 0) {
                    ItemUseAnimation stackItemUseAction3 = itemstack.getItemUseAction();
                    if (stackItemUseAction3 == ItemUseAnimation.BLOCK) {
                        GL11.glTranslatef(-0.5F, 0.2F, 0.0F);
                        GL11.glRotatef(30.0F, 0.0F, 1.0F, 0.0F);
                        GL11.glRotatef(-80.0F, 1.0F, 0.0F, 0.0F);
                        GL11.glRotatef(60.0F, 0.0F, 1.0F, 0.0F);
                    } else if (stackItemUseAction3 == ItemUseAnimation.BOW) {
                        GL11.glRotatef(-18F, 0.0F, 0.0F, 1.0F);
                        GL11.glRotatef(-12F, 0.0F, 1.0F, 0.0F);
                        GL11.glRotatef(-8F, 1.0F, 0.0F, 0.0F);
                        GL11.glTranslatef(-0.9F, 0.2F, 0.0F);
                        // Bow pull is eased and clamped: 10 ticks gives 0.5, then (0.25 + 1)/3 ≈
                        // 0.417; 20 or more ticks gives 1.
                        float pullTime = itemstack.getMaxItemUseDuration() - (player.getItemUseCountLeft() - partialTicks + 1.0F);
                        float pull = pullTime / 20;
                        pull = (pull * pull + pull * 2) / 3;
                        if (pull > 1) {
                            pull = 1;
                        }
                        // Past 0.1 pull, a small sine shake is added that grows with the pull.
                        if (pull > 0.1f) {
                            GL11.glTranslatef(0, MathHelper.sin((pullTime - 0.1f) * 1.3f) * 0.01f * (pull - 0.1f), 0);
                        }
                        GL11.glTranslatef(0, 0, pull * 0.1F);
                        // These rotations and the translation pair are undone after the scale, so
                        // the z stretch of 1 + 0.2*pull happens in the bow's own frame about the
                        // pivot at y 0.5.
                        GL11.glRotatef(-335, 0, 0, 1);
                        GL11.glRotatef(-50, 0, 1, 0);
                        GL11.glTranslatef(0, 0.5F, 0);
                        GL11.glScalef(1.0f, 1.0f, (1 + pull * 0.2f));
                        GL11.glTranslatef(0, -0.5F, 0);
                        GL11.glRotatef(50, 0, 1, 0);
                        GL11.glRotatef(335, 0, 0, 1);
                    } else if (stackItemUseAction3 == ItemUseAnimation.OFFSCREEN) {
                        GL11.glTranslatef(-4.5F, 0.0F, 0.0F);
                    }
                }
                // Full-3D items get a half turn about Y, then a half turn about the (1, 0, 1) axis
                // and a drop of 0.5.
                if (itemstack.getItem().isFull3D()) {
                    GL11.glRotatef(180F, 0.0F, 1.0F, 0.0F);
                }
                if (itemstack.getItem().isFull3D()) {
                    GL11.glRotatef(180F, 1.0F, 0.0F, 1.0F);
                    GL11.glTranslatef(0, -0.5f, 0);
                }
                // Dispatch order matters: the tile item goes to its own renderer, block and voxel
                // items go to the voxel model, and everything else is drawn as an extruded icon.
                if (itemstack.itemId == Item.tileItem.blockId) {
                    ItemTileRenderer.renderItem(itemstack);
                } else if (itemstack.getItem().isBlockItem() || Item.isVoxelItem(itemstack.itemId)) {

                    // Swords and weapons are posed in front of the view and scaled by 2.4. Other
                    // voxel items get only a slight roll and drop.
                    if (itemstack.getItem() instanceof ItemSoulSword || itemstack.getItem() instanceof WeaponBase) {
                        float weaponScale = 2.4F;

                        GL11.glTranslatef(0.45F, -0.26F, 1.62F);
                        GL11.glRotatef(36F, 1, 0, 0);
                        GL11.glRotatef(67F, 0, 1, 0);
                        GL11.glRotatef(-62F, 0, 0, 1);
                        GL11.glScalef(weaponScale, weaponScale, weaponScale);
                    } else {
                        GL11.glRotatef(-10F, 0.0F, 0.0F, 1.0F);
                        GL11.glTranslatef(0, -0.5f, 0);
                    }


                    renderVoxelChunk(player, itemstack, 2);
                } else {
                    // Multi-pass items are drawn twice, with the pass 1 tint set between the two
                    // calls. Only pass 0 can receive glint.
                    if (itemstack.getItem().requiresMultipleRenderPasses()) {
                        renderCachedBlock(player, itemstack, 0);

                        int colorMultiplier = Item.itemsList[itemstack.itemId].getBlockColor(itemstack, 1);
                        float colorR = brightness * ((float) (colorMultiplier >> 16 & 0xFF) / 255F);
                        float colorG = brightness * ((float) (colorMultiplier >> 8 & 0xFF) / 255F);
                        float colorB = brightness * ((float) (colorMultiplier & 0xFF) / 255F);
                        GL11.glColor4f(colorR, colorG, colorB, 1);
                        renderCachedBlock(player, itemstack, 1);

                    } else if (itemstack.getItem().isEnchantable(itemstack)) {
                        notifyTarget(itemstack);
                    } else {
                        renderCachedBlock(player, itemstack, 0);
                    }

                }
                GL11.glPopMatrix();
            }
            // The stack in mainInventory[0] is drawn mirrored on the left at -0.7, with the same
            // slide-in as the main stack.
            ItemStack offhandStack = player.inventory.mainInventory[0];
            if (offhandStack != null) {
                offhandStack = offhandStack.getResolved();
            }
            if (offhandStack != null) {
                GL11.glPushMatrix();
                float handScale = 0.8F;
                GL11.glTranslatef(-0.7F * handScale, -0.65F * handScale - (1 - equipProgress2) * 0.6F, -0.9F * handScale);
                GL11.glRotatef(45F, 0.0F, 1.0F, 0.0F);
                GL11.glEnable(GL12.GL_RESCALE_NORMAL);
                if (offhandStack.getItem().isFull3D()) {
                    GL11.glRotatef(180F, 0.0F, 1.0F, 0.0F);
                }
                if (offhandStack.getItem().isFull3D()) {
                    GL11.glRotatef(180F, 1.0F, 0.0F, 1.0F);
                    GL11.glTranslatef(0, -0.2f, 0);
                }
                float itemScale = 0.4F;
                GL11.glScalef(itemScale, itemScale, itemScale);
                if (offhandStack.itemId == Item.tileItem.blockId) {
                    ItemTileRenderer.renderItem(offhandStack);
                } else if (offhandStack.getItem().isBlockItem() || Item.isVoxelItem(offhandStack.itemId)) {

                    if (offhandStack.getItem() instanceof ItemSoulSword || offhandStack.getItem() instanceof WeaponBase) {


                        // The weapon pose here adds entries 0 to 6 of xab.ÕÔ0000 to its base
                        // scale, offsets and angles, with offsets divided by 5 and angles
                        // multiplied by 50.
                        float weaponScale = 2.4F + xab.ÕÔ0000[3];
                        GL11.glTranslatef(-1.55f + xab.ÕÔ0000[4] / 5, -0.26F + xab.ÕÔ0000[5] / 5, -0.78F + xab.ÕÔ0000[6] / 5);
                        GL11.glRotatef(-9 + xab.ÕÔ0000[0] * 50, 1, 0, 0);
                        GL11.glRotatef(40 + xab.ÕÔ0000[1] * 50, 0, 1, 0);
                        GL11.glRotatef(-32 + xab.ÕÔ0000[2] * 50, 0, 0, 1);

                        GL11.glScalef(weaponScale, weaponScale, weaponScale);
                    } else {
                        GL11.glTranslatef(-0.2F, -0.8f, -0.6f);
                        GL11.glRotatef(76F, 0.0F, 1.0F, 0.0F);
                    }


                    renderVoxelChunk(player, offhandStack, 2);
                } else {
                    if (offhandStack.getItem().isEnchantable(offhandStack)) {
                        notifyTarget(offhandStack);
                    } else {

                        // Ids 1300 to 1399 get an extra placement before the extruded icon is
                        // drawn.
                        if (offhandStack.itemId >= 1300 && offhandStack.itemId < 1400) {

                            GL11.glTranslatef(-0.7F, 0.5F, 0.8F);
                            GL11.glRotatef(180F, 0.0F, 1.0F, 0.0F);

                            GL11.glRotatef(30, 1, -1, 2);
                            GL11.glRotatef(-16.200003F, 0, 1, 0);
                            GL11.glRotatef(34.34935f, 1F, 0, 0);

                        }
                        renderCachedBlock(player, offhandStack, 0);
                    }
                }
                GL11.glPopMatrix();
            }
        }


        // The bare arm appears when targetEntity is null, resolves to null, or is hidden by its
        // item. Its renderModel call still receives targetEntity.
        if (targetEntity == null || targetEntity.getResolved() == null || targetEntity.getItem().shouldHide((MobLiving) player, targetEntity)) {
            GL11.glPushMatrix();
            float handScale = 0.8F;
            float swing = player.getSwingProgress(partialTicks);
            float swingSin = MathHelper.sin(swing * 3.141593F);
            GL11.glTranslatef(-MathHelper.sin(MathHelper.sqrt(swing) * 3.141593F) * 0.3F, MathHelper.sin(MathHelper.sqrt(swing) * 3.141593F * 2.0F) * 0.4F, -swingSin * 0.4F);
            GL11.glTranslatef(0.8F * handScale, -0.75F * handScale - (1 - equipProgress2) * 0.6F, -0.9F * handScale);
            GL11.glRotatef(45F, 0.0F, 1.0F, 0.0F);
            // Swing here turns the arm up to 70° about Y and tilts it about Z, rather than using
            // the three rotations applied to items.
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            swing = player.getSwingProgress(partialTicks);
            float swingSq = MathHelper.sin(swing * swing * 3.141593F);

            float swingRoot = MathHelper.sin(MathHelper.sqrt(swing) * 3.141593F);
            GL11.glRotatef(swingRoot * 70F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-swingSq * 20F, 0.0F, 0.0F, 1.0F);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getDownloadableTextureId(minecraft.ôÔ0000.getSkinTexture(), minecraft.ôÔ0000.getSkinId()));
            GL11.glTranslatef(-1F, 3.6F, 3.5F);
            GL11.glRotatef(120F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(200F, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(-135F, 0.0F, 1.0F, 0.0F);
            GL11.glScalef(1.0F, 1.0F, 1.0F);
            GL11.glTranslatef(5.6F, 0.0F, 0.0F);
            EntityModel armModel = (EntityModel) RenderManager.instance.getEntityRenderer(minecraft.ôÔ0000);
            float armScale = 1.0F;


            GL11.glScalef(armScale, armScale, armScale);
            armModel.renderModel(0, targetEntity);

            GL11.glPopMatrix();
        }

        // Undoes the state enabled above for every branch, including the early lighting setup.
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);

        GL11.glDisable(GL11.GL_BLEND);
        LightingHelper.disableLighting();
    }

    /**
     * Draws screen overlays with alpha testing off: a sprite overlay in water, a tinted block face
     * when inside an opaque block, and at most one liquid texture.
     */
    public void renderOverlays(float partialTicks) {

        GL11.glDisable(GL11.GL_ALPHA_TEST);
        if (minecraft.ôÔ0000.isInWater()) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(XorStrings.decodeFirst()));
            renderSpriteOverlayImpl(partialTicks);
        }
        // Tries the block at the floored feet position first; if that block is not solid, it
        // probes around the eye position instead.
        if (minecraft.ôÔ0000.isEntityInsideOpaqueBlock()) {
            int blockX = MathHelper.floor(minecraft.ôÔ0000.posX);
            int blockY = MathHelper.floor(minecraft.ôÔ0000.posY);
            int blockZ = MathHelper.floor(minecraft.ôÔ0000.posZ);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(XorStrings.decodeFirst()));
            int id = minecraft.oo0000.getBlockId(blockX, blockY, blockZ);
            int meta = 0;
            Color2 blockColor = null;

            if (minecraft.oo0000.isSolidBlock(blockX, blockY, blockZ)) {
                Tile block = Tile.tileTable[id];

                meta = minecraft.oo0000.getBlockMetadata(blockX, blockY, blockZ);
                blockColor = new Color2(block.getColor(meta));
            } else {
                // Starting at 0 lets the probe loop stop at the first solid hit, and makes id 0
                // stand for no hit afterwards.
                id = 0;
                // probe the corners around the eye position for a solid block
                for (int i = 0; i < 8 && id == 0; i++) {
                    // Bits 0, 1 and 2 of i pick the minus or plus side on x, y and z. i = 5
                    // (binary 101) gives +0.4 width on x, -0.05 on y and +0.4 width on z.
                    float offX = (((i >> 0) % 2) - 0.5F) * minecraft.ôÔ0000.width * 0.8F;
                    float offY = (((i >> 1) % 2) - 0.5F) * 0.1F;
                    float offZ = (((i >> 2) % 2) - 0.5F) * minecraft.ôÔ0000.width * 0.8F;
                    int x = MathHelper.floor(minecraft.ôÔ0000.posX + offX);
                    int y = MathHelper.floor(minecraft.ôÔ0000.posY + minecraft.ôÔ0000.getEyeHeight() + offY);
                    int z = MathHelper.floor(minecraft.ôÔ0000.posZ + offZ);


                    if (minecraft.oo0000.isSolidBlock(x, y, z)) {
                        id = minecraft.oo0000.getBlockId(x, y, z);
                        Tile block = Tile.tileTable[id];

                        meta = minecraft.oo0000.getBlockMetadata(x, y, z);
                        blockColor = new Color2(block.getColor(meta));
                    }

                }
            }


            // With no probe hit, id stays 0 and an overlay is drawn only if tile 0 exists. A
            // missing colour defaults to white, and the face for side 2 is used.
            if (Tile.tileTable[id] != null) {
                if (blockColor == null) {
                    blockColor = new Color2(0xFFFFFF);
                }
                renderBlockOverlay(partialTicks, Tile.tileTable[id].getIcon(2, meta), blockColor);
            }
        }

        // These are else-if tests, so only the first matching material's texture is drawn.
        if (minecraft.ôÔ0000.isInsideOfMaterial(Modifier.WATER_FLAT_ONE)) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[14]));
            renderLiquidOverlay(partialTicks);
        } else if (minecraft.ôÔ0000.isInsideOfMaterial(Modifier.WATER_FLAT_ONE_2)) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[15]));
            renderLiquidOverlay(partialTicks);
        } else if (minecraft.ôÔ0000.isInsideOfMaterial(Modifier.WATER_FLAT_ONE_3)) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(texturePaths[16]));
            renderLiquidOverlay(partialTicks);
        }
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    /**
     * Covers the view with one face of the block texture. The colour is scaled to a tenth at half
     * alpha, which darkens the screen.
     */
    private void renderBlockOverlay(float partialTicks, int icon, Color2 c) {
        Tessellator tessellator = Tessellator.INSTANCE;
        float shade = 0.1F;
        float values = 1f / 128f;


        float left = -1F;
        float right = 1F;


        float bottom = -1F;
        float top = 1F;


        float z1 = -0.5f;
        // U is widened by 1/128 and V by 1/256 beyond the 15.99-pixel cell: getU 32 gives u1 =
        // 0.0625 - 0.0078 ≈ 0.0547.
        float u1 = ((float) TileRenderer.getU(icon) / 512F) - values;
        float u2 = (float) (TileRenderer.getU(icon) + 15.99F) / 512F + values;

        float v1 = ((float) TileRenderer.getV(icon) / 512F) - values / 2;
        float v2 = (float) (TileRenderer.getV(icon) + 15.99F) / 512F + values / 2;


        GL11.glColor4f(c.getRedF() * shade, c.getGreenF() * shade, c.getBlueF() * shade, 0.5F);
        GL11.glPushMatrix();

        tessellator.beginQuads();
        tessellator.addVertexUV(left, bottom, z1, u2, v2);
        tessellator.addVertexUV(right, bottom, z1, u1, v2);
        tessellator.addVertexUV(right, top, z1, u1, v1);
        tessellator.addVertexUV(left, top, z1, u2, v1);
        tessellator.draw();
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Covers the view with the bound liquid texture, repeated 4 times on each axis at half alpha
     * and scaled by the player's brightness.
     */
    private void renderLiquidOverlay(float partialTicks) {
        Tessellator tessellator = Tessellator.INSTANCE;
        float light = minecraft.ôÔ0000.getBrightness(partialTicks);
        GL11.glColor4f(light, light, light, 0.5F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glPushMatrix();
        float repeat = 4F;
        float left = -1F;
        float right = 1.0F;
        float bottom = -1F;
        float top = 1.0F;
        float depth = -0.5F;
        // The texture slides as the view turns: yaw 90 shifts u by -90/64 ≈ -1.406.
        float uOffset = -minecraft.ôÔ0000.rotationYaw / 64F;
        float vOffset = minecraft.ôÔ0000.rotationPitch / 64F;
        tessellator.beginQuads();
        tessellator.addVertexUV(left, bottom, depth, repeat + uOffset, repeat + vOffset);
        tessellator.addVertexUV(right, bottom, depth, 0.0F + uOffset, repeat + vOffset);
        tessellator.addVertexUV(right, top, depth, 0.0F + uOffset, 0.0F + vOffset);
        tessellator.addVertexUV(left, top, depth, repeat + uOffset, 0.0F + vOffset);
        tessellator.draw();
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_BLEND);
    }


    /**
     * Draws two 1×1 quads of the ironTile texture at 0.9 alpha. i = 0 is moved right 0.24 and
     * turned -10°, and i = 1 is moved left 0.24 and turned +10°, both lowered 0.3.
     */
    private void renderSpriteOverlayImpl(float partialTicks) {
        Tessellator tessellator = Tessellator.INSTANCE;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.9F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        float size = 1.0F;
        for (int i = 0; i < 2; i++) {
            GL11.glPushMatrix();
            int textureIndex = Tile.ironTile.textureIndex;
            int texU = TileRenderer.getU(textureIndex);
            int texV = TileRenderer.getV(textureIndex);
            float u1 = texU / 512F;
            float u2 = (texU + 15.99F) / 512F;
            float v1 = texV / 512F;
            float v2 = (texV + 15.99F) / 512F;
            float left = (0.0F - size) / 2.0F;
            float right = left + size;
            float bottom = 0.0F - size / 2.0F;
            float top = bottom + size;
            float depth = -0.5F;
            GL11.glTranslatef(-(((i * 2) - 1) * 0.24F), -0.3F, 0.0F);
            GL11.glRotatef(((i * 2) - 1) * 10F, 0.0F, 1.0F, 0.0F);
            tessellator.beginQuads();
            tessellator.addVertexUV(left, bottom, depth, u2, v2);
            tessellator.addVertexUV(right, bottom, depth, u1, v2);
            tessellator.addVertexUV(right, top, depth, u1, v1);
            tessellator.addVertexUV(left, top, depth, u2, v1);
            tessellator.draw();
            GL11.glPopMatrix();
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Runs once per tick. The held item is treated as unchanged when it is in the same slot with
     * the same stack object, when both stacks are null, or when the new stack matches on id and
     * damage, in which case it is adopted silently.
     */
    public void updateEquipProgress() {
        prevEquipProgress = equipProgress;
        AbstractPlayer player = minecraft.ôÔ0000;
        ItemStack itemstack = player.inventory.getCurrentItem();
        boolean flag = (lastSlot == player.inventory.currentItem && itemstack == targetEntity);

        if (targetEntity == null && itemstack == null) {
            flag = true;
        }

        if (itemstack != null && targetEntity != null && itemstack != targetEntity && itemstack.itemId == targetEntity.itemId && itemstack.getItemDamage() == targetEntity.getItemDamage()) {
            targetEntity = itemstack;
            flag = true;
        }

        float maxStep = 0.4F;
        // Progress moves toward 1 when the item is unchanged and toward 0 otherwise, at most 0.4
        // per tick. Switching from 1.0 goes 0.6, 0.2, 0.0, then swaps and rises 0.4, 0.8, 1.0.
        float step = (flag ? 1.0F : 0.0F) - equipProgress;
        if (step < -maxStep) {
            step = -maxStep;
        }
        if (step > maxStep) {
            step = maxStep;
        }
        equipProgress += step;
        // The stack and slot are swapped only while the item is nearly out of view, so a new item
        // never pops in at full height.
        if (equipProgress < 0.1F) {
            targetEntity = itemstack;
            lastSlot = player.inventory.currentItem;
        }
    }

    /**
     * Hands the stack to the display-list item renderer; renderHand uses this for enchantable
     * items.
     */
    public void notifyTarget(ItemStack itemstack) {
        itemRenderer.renderCached(itemstack);
    }

    /**
     * With progress at 0, the next updateEquipProgress swaps to the current stack if it differs,
     * or otherwise raises progress by 0.4.
     */
    public void resetEquipProgress() {
        equipProgress = 0.0F;
    }

    /**
     * Has the same effect as resetEquipProgress.
     */
    public void resetProgress() {
        equipProgress = 0.0F;
    }

    static {
        // Runs once when the class loads, so the path table is filled before any instance draws.
        initTexturePaths();
    }

    /**
     * Positions are fixed: 0 to 4 and 8 to 12 are item sheets, 5 is the glint, 6 and 7 are tag
     * names read by renderSignText, 13 is the voxel data file, and 14 to 16 are the liquid
     * overlays.
     */
    private static void initTexturePaths() {
        texturePaths = new String[]{
                "/gui/accessories.png",//0
                "/gui/wings.png",//1
                "//item/keys.png",//2
                "//item/quest.png",//3
                "/gui/shields.png",//4
                "%blur%/misc/glint.png",//5
                "@clanId",//6
                "@color",//7
                "/gui/accessories.png",//8
                "/gui/wings.png",//9
                "//item/keys.png",//10
                "//item/quest.png",//11
                "/gui/shields.png",//12
                "bin/media/graph/itemdata/voxels.dat",//13
                "/misc/water.png",//14
                "/misc/lightwater.png",//15
                "/misc/acid.png"//16
        };
    }


}
