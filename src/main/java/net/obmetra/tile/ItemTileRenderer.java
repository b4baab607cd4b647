/*
 * Draws ItemTile blocks and item stacks with one of two models, picked together with a default
 * texture path from the type ordinal. renderTileEntityAt reads the tile's fields and hands them to
 * renderBlock, which positions and rotates the matrix and then calls renderModel; renderItem
 * reaches renderModel from an item's tags instead. renderModel scales by type, binds a
 * downloadable texture for the id, draws the model and may draw a cached stack for the variant on
 * top. Models, caches and texture paths are static and are set up once by the static block.
 */
package net.obmetra.tile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.GameSettings;
import net.lannonia.for_.Tessellator;
import net.obmetra.data.TextureData;
import net.obmetra.item.Blocks;
import net.brironor.block.ItemStack;
import net.aldavio.String.ArrowKeys;
import net.welrolor.ArmorHeadModel;
import net.welrolor.ModelChest;
import net.lannonia.RenderManager;
import net.lannonia.for_.RenderState;
import net.lannonia.TextureLoader;
import net.brironor.util.ForumUrls;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/*
 * Renders item tiles and the models described by item stacks.
 */
public class ItemTileRenderer extends TileEntitySpecialRenderer {
    private static final ArmorHeadModel modelSingle;
    private static final ModelChest modelDouble;
    private static final Map<String, ItemTile> cacheByName;
    /**
     * Keyed by variant; each entry is created once with count 1 and damage 0 and reused on every
     * later frame.
     */
    private static final Map<Integer, ItemStack> stackByIndex;
    private static String[] strings;

    @Override
    public void renderTileEntityAt(final TileEntity tile, final double x, final double y, final double z, final float partialTicks) {
        final ItemTile itemTile = (ItemTile)tile;
        final int cacheKey = itemTile.getId();
        // The tile's meta is passed on as hp, which renderBlock compares with 1.
        final int hp = itemTile.getMeta();
        final int typ = itemTile.getType();
        final int variant = itemTile.getVariant();
        renderBlock(cacheKey, hp, typ, variant, x, y, z, itemTile.getRotationX(), itemTile.getRotationY());
    }
    
    /**
     * Given an ItemTile's location and orientation, render it in the world.
     */
    public static void renderBlock(final int cacheKey, final int hp, final int typ, final int variant, final double x, final double y, final double z, final float xRot, final float yRot) {
        RenderState.enableLighting();
        GL11.glPushMatrix();
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        float offsetZ = 0.0f;
        // Offsets start at zero, so only hp 1 moves the model: Y becomes -0.25, and with typ 2 it
        // is then scaled by 1.5 to -0.375.
        if (hp == 1) {
            offsetY -= 0.25f;
        }
        if (typ == 2) {
            offsetX += offsetX / 2.0f;
            offsetY += offsetY / 2.0f;
            offsetZ += offsetZ / 2.0f;
        }
        else if (typ == 4) {
            offsetX += offsetX;
            offsetZ += offsetZ;
        }
        // The 0.5 terms put the origin at the block centre before rotating, so the model turns
        // about its middle.
        GL11.glTranslated(x + 0.5 + offsetX, y + 0.5 + offsetY, z + 0.5 + offsetZ);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        Tessellator.INSTANCE.setColor(1.0f, 1.0f, 1.0f);
        // Yaw turns about the negative Y axis, and pitch is offset by 180 degrees before
        // renderModel draws.
        GL11.glRotatef(yRot, 0.0f, -1.0f, 0.0f);
        GL11.glRotatef(xRot - 180.0f, 1.0f, 0.0f, 0.0f);
        renderModel(cacheKey, hp, typ, variant);
        // Popping after renderModel undoes the type scaling, which renderModel applies without a
        // push of its own.
        GL11.glPopMatrix();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        RenderState.disableLighting();
    }
    
    /**
     * Render the model described by an item stack's tags.
     */
    public static void renderItem(final ItemStack itemStack) {
        // The 2x scale and both rotations go onto the caller's current matrix without a push, so
        // the caller must save and restore it.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glScalef(2.0f, 2.0f, 2.0f);
        GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
        // Missing tags give id 0, type -1 and variant 0. Id 0 or type -1 makes getTextureName
        // return null, and type -1 matches none of the scale branches.
        renderModel(itemStack.getInt(strings[0], 0), 0, itemStack.getInt(strings[1], -1), itemStack.getInt(strings[2], 0));
    }
    
    /**
     * Render an ItemTile model, scaled by its type.
     * Caches a stack per variant for rendering the held item.
     */
    public static void renderModel(final int cacheKey, final int hp, final int typ, final int variant) {
        // The scale stays on the current matrix, and callers own the push and pop. SMALL halves
        // every axis, while MEDIUM narrows X and Z to 0.75 and keeps the height.
        if (typ == ArrowKeys.Type.SMALL.ordinal()) {
            GL11.glScalef(0.5f, 0.5f, 0.5f);
        }
        else if (typ == ArrowKeys.Type.MEDIUM.ordinal()) {
            GL11.glScalef(0.75f, 1.0f, 0.75f);
        }
        // Every type except LARGE draws modelSingle. LARGE switches to modelDouble with its own
        // texture path, and AMPHIBIAN only swaps the texture path.
        String texture = ItemTileRenderer.strings[3];
        ArmorHeadModel model = ItemTileRenderer.modelSingle;
        if (typ == ArrowKeys.Type.LARGE.ordinal()) {
            texture = ItemTileRenderer.strings[4];
            model = ItemTileRenderer.modelDouble;
        }
        else if (typ == ArrowKeys.Type.AMPHIBIAN.ordinal()) {
            texture = ItemTileRenderer.strings[5];
        }
        // The bind result is ignored, so the model is drawn whether or not a texture was bound.
        if (tryUseTexture(getTextureName(cacheKey, typ), texture)) {}
        // 1/16 per model unit.
        final float scale = 0.0625f;
        model.render(null, scale, scale, scale, scale, scale, scale);
        ItemStack stack = null;
        // Only positive variants look up or create a cached stack; zero or below draws the model
        // alone.
        if (variant > 0) {
            stack = ItemTileRenderer.stackByIndex.get(variant);
            if (stack == null) {
                stack = new ItemStack(variant, 1, 0);
                ItemTileRenderer.stackByIndex.put(variant, stack);
            }
        }
        // The stack is drawn only if its item has a glint or Blocks marks its id as glowing. It is
        // drawn inside its own push so that the flip and shift stay local.
        if (stack != null && (stack.getItem().hasGlint() || Blocks.isGlowing(stack.itemId))) {
            GL11.glPushMatrix();
            model.resetPose();
            GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
            GL11.glTranslatef(-0.5f, 0.0f, 0.0f);
            GL11.glColor3f(1.0f, 1.0f, 1.0f);
            RenderManager.instance.textureManager.renderVoxelChunk(null, stack, 2.0f);
            GL11.glPopMatrix();
        }
    }

    /**
     * Register a texture for future use.
     */
    public static void loadTexture(final String index, final int typ) {
        // The base size is 32 wide by 64 high, or 256 by 512 with hiRes. Every type except LARGE
        // doubles the width, giving 64 by 64 or 512 by 512.
        int width = 32;
        int height = 64;
        if (GameSettings.instance.privateObject.hiRes) {
            width = 256;
            height = 512;
        }
        if (typ != ArrowKeys.Type.LARGE.ordinal()) {
            width *= 2;
        }
        // TextureData takes the height before the width. typ must be a valid ordinal of
        // ArrowKeys.Type, or values()[typ] throws.
        GameSettings.instance.øÕ0000.addTexture(index, new TextureData(height, width, ArrowKeys.Type.values()[typ]));
    }
    
    public static String getTextureName(final int id, final int typ) {
        // Only ids above zero and types 0 to 5 get a name; anything else returns null.
        if (id <= 0 || typ < 0 || typ > 5) {
            return null;
        }
        return ForumUrls.skinUrl(id, typ, GameSettings.instance.privateObject.hiRes);
    }

    /**
     * Find the texture for fullKey and bind it.
     * Return true iff a texture was found and bound.
     */
    private static boolean tryUseTexture(final String fullKey, final String missingPng) {
        final TextureLoader textures = GameSettings.instance.øÕ0000;
        // A negative handle means no texture id is available for fullKey, and nothing is bound.
        final int handle = textures.getDownloadableTextureId(fullKey, missingPng);
        if (handle >= 0) {
            textures.bindTexture(handle);
            return true;
        }
        return false;
    }

    static {
        // initStrings runs first so that strings is set before any render call reads it.
        initStrings();
        modelSingle = new ArmorHeadModel(0.0f, 4.0f);
        modelDouble = new ModelChest(0.0f, 4.0f);
        cacheByName = new HashMap<String, ItemTile>();
        stackByIndex = new HashMap<Integer, ItemStack>();
    }

    private static void initStrings() {
        strings = new String[] {
            "@idPlayer",
            "@race",
            "@itemId",
            "/mob/races/humanoid.png",
            "/mob/races/T800.png",
            "/mob/races/amphibian.png"
        };
    }
}
