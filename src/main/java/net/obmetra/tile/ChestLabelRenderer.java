/*
 * Draws a shop chest's front label. When the chest's coordinates appear in
 * TraderListScreen.searchResults, a spinning, bobbing item floats above it. When the viewer is
 * near, a textured plate and its text lines are drawn on the face picked by the block metadata.
 * renderTileEntityAt hands every tile to renderInventoryLabels. Each drawing pass sits inside its
 * own matrix push and pop, so the caller's transform is left unchanged.
 */
package net.obmetra.tile;

import net.zaldetec.Direction;
import net.garrobex.font.FontRenderer2;
import net.A.io.XorStrings;
import net.brironor.block.ItemStack;
import net.minecraft.B.xab;
import net.lannonia.GlStateUtil;
import net.lannonia.RenderManager;
import net.lannonia.for_.RenderState;
import net.lannonia.for_.Tessellator;
import net.brironor.ui.SearchResult;
import net.ui.TraderListScreen;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ChestLabelRenderer
extends TileEntitySpecialRenderer {
    /**
     * Stack of item id 884, drawn as the floating marker above matching chests.
     */
    private final ItemStack labelTint = new ItemStack(884, 1, 0);
    /**
     * Indexed by the metadata facing 0 to 3, each pair with labelOffsetZ puts the plate 0.01
     * inside one block face; for example, facing 1 gives x 0.01 and z 0.5.
     */
    private final float[] labelOffsetX = new float[]{0.5f, 0.01f, 0.5f, 0.99f};
    private final float[] labelOffsetZ = new float[]{0.99f, 0.5f, 0.01f, 0.5f};
    /**
     * Vertical font-unit offsets of the four text lines; a texts array longer than four entries
     * would index past this array.
     */
    private final int[] labelOffsetY = new int[]{-17, 3, 25, 48};
    /**
     * Prefix and suffix wrapped around the line whose index matches the tile's rotation field.
     */
    private static String[] markers;

    public void renderInventoryLabels(ShopChestTile shopChestTile, double d, double d2, double d3, float f) {
        if (TraderListScreen.searchResults != null) {
            for (SearchResult searchResult : TraderListScreen.searchResults) {
                if (searchResult.x != shopChestTile.xCoord || searchResult.y != shopChestTile.yCoord || searchResult.z != shopChestTile.zCoord) continue;
                // Spinning, bobbing item above a chest that matched the search
                long l2 = System.currentTimeMillis();
                RenderState.enableLighting();
                GlStateUtil.enableLightmap();
                GL11.glPushMatrix();
                // The item bobs one block up and down around 1.9 above the chest, with one cycle
                // every 1440 ms. At 360 ms into the cycle the sine is 1 and the item sits at 2.9.
                GL11.glTranslated((double)d + 0.5, (double)d2 + 1.899999976158142 + Math.sin((double)(l2 % 1440L) / 1440.0 * 2.0 * Math.PI), (double)d3 + 0.5);
                GL11.glEnable(GL12.GL_RESCALE_NORMAL);
                // Turns from 0 to just under 360 degrees over the same 1440 ms, so the item makes
                // one full turn per bob; at 360 ms it has turned 90 degrees.
                GL11.glRotatef((float)(l2 % 1440L) / 4.0f, 0.0f, 1.0f, 0.0f);
                GL11.glScalef(2.0f, 2.0f, 2.0f);
                GL11.glTranslated(-0.5, 0.0, 0.0);
                RenderManager.instance.textureManager.renderVoxelChunk(null, this.labelTint, 2.0f);
                GL11.glPopMatrix();
                GL11.glDisable(GL12.GL_RESCALE_NORMAL);
                RenderState.disableLighting();
            }
        }
        // Labels are only drawn when the player is within this many blocks on every axis
        int n = 10;
        // Returning here skips only the plate and text; the floating item above has already been
        // drawn at any distance.
        if (Math.abs((double)shopChestTile.xCoord - xab.StringObject.ÓÓ0000.posX) > (double)n || Math.abs((double)shopChestTile.yCoord - xab.StringObject.ÓÓ0000.posY) > (double)n || Math.abs((double)shopChestTile.zCoord - xab.StringObject.ÓÓ0000.posZ) > (double)n) return;
        GL11.glPushMatrix();
        float f2 = 0.6666667f;
        // The low two metadata bits pick the face: 0 to 2 map to NORTH, EAST and SOUTH below, and
        // 3 keeps the WEST default.
        int n2 = shopChestTile.getBlockMetadata() & 3;
        GL11.glTranslatef((float)d + this.labelOffsetX[n2], (float)d2 + 0.6f * f2, (float)d3 + this.labelOffsetZ[n2]);
        // Turns the plate 90 degrees per facing step so its front points out of the chosen side.
        GL11.glRotatef((float)(-n2 * 90), 0.0f, 1.0f, 0.0f);
        Direction direction = Direction.WEST;
        switch (n2) {
            case 0: {
                direction = Direction.NORTH;
                break;
            }
            case 1: {
                direction = Direction.EAST;
                break;
            }
            case 2: {
                direction = Direction.SOUTH;
                break;
            }
        }
        Tessellator tessellator = Tessellator.INSTANCE;
        this.bindTexture(XorStrings.decodeFirst());
        tessellator.beginQuads();
        int n3 = 16;
        int n4 = 400;
        // The UVs cut a 16 by 16 pixel cell at (16, 400) from a 512-pixel texture: u runs from
        // 0.03125 to just under 0.0625 and v from 0.78125 to just under 0.8125, with the far edges
        // pulled in by 0.01 pixel.
        double d4 = (double)((float)n3 / 512.0f);
        double d5 = (double)((float)n4 / 512.0f);
        double d6 = (n3 + 16.0 - 0.01) / 512.0;
        double d7 = (n4 + 16.0f - 0.01) / 512.0;
        tessellator.setColor(1.0f, 1.0f, 1.0f);
        tessellator.setNormal(0.0f, 0.0f, -1.0f);
        // The quad is one block wide, from x 0.5 to -0.5 with u rising along it, and one block
        // tall, from y -0.4 to 0.6, since 0.6 times 0.6667 is 0.4.
        tessellator.addVertexUV(0.5, - 0.6f * f2, 0.0, d4, d7);
        tessellator.addVertexUV(0.5, 1.0f - 0.6f * f2, 0.0, d4, d5);
        tessellator.addVertexUV(-0.5, 1.0f - 0.6f * f2, 0.0, d6, d5);
        tessellator.addVertexUV(-0.5, - 0.6f * f2, 0.0, d6, d7);
        tessellator.draw();
        FontRenderer2 fontRenderer2 = this.getFontRenderer();
        // About 0.0111 blocks per font unit, so 90 units span one block; the negative y scale
        // makes later lines run downward.
        float f3 = 0.01666667f * f2;
        // Moves the text 0.02 in front of the plate's plane.
        GL11.glTranslatef(0.0f, 0.5f * f2, 0.02f);
        GL11.glScalef(f3, -f3, f3);
        GL11.glNormal3f(0.0f, 0.0f, -1.0f * f3);
        GL11.glDepthMask((boolean)false);
        // Light the text with the brightness of the block in front of the chest
        GlStateUtil.setLightmapCoords(shopChestTile.world.getData(shopChestTile.xCoord + direction.dx, shopChestTile.yCoord, shopChestTile.zCoord + direction.dz, 0));
        int n5 = 0;
        for (int i = 0; i < shopChestTile.texts.length; ++i) {
            String string = shopChestTile.texts[i];
            // The selected line is wrapped in the markers and centred by its marked width; every
            // line is drawn with colour value 0.
            if (i == shopChestTile.rotation) {
                String string2 = markers[0] + string + markers[1];
                fontRenderer2.drawString(string2, -fontRenderer2.getStringWidth(string2) / 2, this.labelOffsetY[i], n5);
                continue;
            }
            fontRenderer2.drawString(string, -fontRenderer2.getStringWidth(string) / 2, this.labelOffsetY[i], n5);
        }
        GL11.glDepthMask((boolean)true);
        // Resets the colour to opaque white once the text is done.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }

    @Override
    public void renderTileEntityAt(TileEntity tileEntity, double d, double d2, double d3, float f) {
        // The cast assumes this renderer is only bound to ShopChestTile; any other tile type
        // throws ClassCastException.
        this.renderInventoryLabels((ShopChestTile)tileEntity, d, d2, d3, f);
    }

    private static void initMarkers() {
        markers = new String[]{"> ", " <"};
    }

    static {
        ChestLabelRenderer.initMarkers();
    }
}
