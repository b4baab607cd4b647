package net.lannonia;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Tessellator;
import net.zaldetec.Tile;

import org.lwjgl.opengl.GL11;

/**
 * Draws blocks as textured boxes within their bounds, into the shared tessellator: in the world
 * (faces against opaque neighbours are left out, each face lit by the light in front of it), as
 * held or inventory items, and with a forced texture for piston pieces and break overlays.
 */
public class BlockRenderer extends TileRenderer {
    /**
     * Texture index used for every face while >= 0.
     */
    private int forcedTexture = -1;
    /**
     * Draw every face, whatever the neighbours.
     */
    private boolean renderAllFaces;

    public BlockRenderer() {
        super(null);
    }

    public BlockRenderer(LevelAccess blockAccess) {
        super(blockAccess);
    }

    /**
     * True for render types drawn as a 3D box when shown as an item.
     */
    public static boolean isSpecial(int renderType) {
        return renderType == 0 || renderType == 10 || renderType == 11 || renderType == 13 || renderType == 16;
    }

    /**
     * Draws the block at a world position; true when any face was drawn.
     */
    public boolean renderBlockByRenderType(Tile tile, int x, int y, int z) {
        if (tile == null) {
            return false;
        }
        tile.setBlockBoundsBasedOnState(this.blockAccess, x, y, z);
        int color = tile.colorMultiplier(this.blockAccess, x, y, z);
        float r = (float)(color >> 16 & 255) / 255.0F;
        float g = (float)(color >> 8 & 255) / 255.0F;
        float b = (float)(color & 255) / 255.0F;
        int meta = this.blockAccess.getMetadata(x, y, z);
        boolean drawn = false;
        Tessellator t = Tessellator.INSTANCE;
        for (int side = 0; side < 6; ++side) {
            int nx = x + SIDE_X[side];
            int ny = y + SIDE_Y[side];
            int nz = z + SIDE_Z[side];
            if (this.renderAllFaces || tile.shouldSideBeRendered(this.blockAccess, nx, ny, nz, side)) {
                t.setBrightness(tile.getMixedBrightness(this.blockAccess, nx, ny, nz));
                float shade = SIDE_SHADE[side];
                t.setColor(r * shade, g * shade, b * shade);
                this.renderFace(tile, side, x, y, z, this.forcedTexture >= 0 ? this.forcedTexture : tile.getTextureAt(this.blockAccess, x, y, z, side));
                drawn = true;
            }
        }
        return drawn;
    }

    /**
     * Draws every face of the block with atlas cell texture as the forced texture (the crack stage
     * of a block being broken).
     */
    public void renderBlockWithBrightness(Tile tile, int x, int y, int z, int texture) {
        this.forcedTexture = texture;
        this.renderFlagged(tile, x, y, z);
        this.forcedTexture = -1;
    }

    /**
     * Draws the block as an item, centred on the origin, at the given brightness.
     */
    public void renderBlock(Tile tile, int meta, float brightness) {
        Tessellator t = Tessellator.INSTANCE;
        tile.setBlockBoundsForItemRender();
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        for (int side = 0; side < 6; ++side) {
            t.beginQuads();
            t.setNormal(SIDE_X[side], SIDE_Y[side], SIDE_Z[side]);
            float shade = brightness * SIDE_SHADE[side];
            t.setColor(shade, shade, shade);
            this.renderFace(tile, side, 0, 0, 0, tile.getIcon(side, meta));
            t.draw();
        }
        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
    }

    /**
     * Draws every face of the block at the origin, lit by the light at x, y, z of level, with the
     * textures of metadata meta; the caller's translation places it.
     */
    public void renderCubeAllFaces(Tile tile, LevelAccess level, int x, int y, int z, int meta) {
        Tessellator t = Tessellator.INSTANCE;
        int brightness = level == null ? 0xF000F0 : tile.getMixedBrightness(level, x, y, z);
        t.beginQuads();
        for (int side = 0; side < 6; ++side) {
            t.setBrightness(brightness);
            float shade = SIDE_SHADE[side];
            t.setColor(shade, shade, shade);
            this.renderFace(tile, side, 0, 0, 0, tile.getIcon(side, meta));
        }
        t.draw();
    }

    /**
     * A piston arm with its posts: every face drawn, the head flagged by extended.
     */
    public void renderFlaggedPosts(Tile tile, int x, int y, int z, boolean extended) {
        this.renderAllFaces = true;
        this.renderBlockByRenderType(tile, x, y, z);
        this.renderAllFaces = false;
    }

    /**
     * A piston base drawn with every face, whatever is around it.
     */
    public void renderFlagged(Tile tile, int x, int y, int z) {
        this.renderAllFaces = true;
        this.renderBlockByRenderType(tile, x, y, z);
        this.renderAllFaces = false;
    }

    /**
     * The block drawn without culling and with its own texture, for a piece in motion.
     */
    public void useForced(Tile tile, int x, int y, int z) {
        int forced = this.forcedTexture;
        this.forcedTexture = -1;
        this.renderFlagged(tile, x, y, z);
        this.forcedTexture = forced;
    }

    private static final int[] SIDE_X = {0, 0, 0, 0, -1, 1};
    private static final int[] SIDE_Y = {-1, 1, 0, 0, 0, 0};
    private static final int[] SIDE_Z = {0, 0, -1, 1, 0, 0};
    /**
     * Fixed shading per side: bottom 0.5, top 1, north and south 0.8, west and east 0.6.
     */
    private static final float[] SIDE_SHADE = {0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F};

    /**
     * One face of the block's bounds at x, y, z, textured from cell texture of the 512x512
     * terrain atlas.
     */
    private void renderFace(Tile tile, int side, double x, double y, double z, int texture) {
        Tessellator t = Tessellator.INSTANCE;
        double baseU = getU(texture) / 512.0D;
        double baseV = getV(texture) / 512.0D;
        double cell = 16.0D / 512.0D;
        double x0 = x + tile.minX;
        double x1 = x + tile.maxX;
        double y0 = y + tile.minY;
        double y1 = y + tile.maxY;
        double z0 = z + tile.minZ;
        double z1 = z + tile.maxZ;
        switch (side) {
            case 0:
                t.addQuadY(x0, z1, x1, z0, y0, baseU + tile.minX * cell, baseV + tile.maxZ * cell, baseU + tile.maxX * cell, baseV + tile.minZ * cell);
                break;
            case 1:
                t.addQuadY(x1, z1, x0, z0, y1, baseU + tile.maxX * cell, baseV + tile.maxZ * cell, baseU + tile.minX * cell, baseV + tile.minZ * cell);
                break;
            case 2:
                t.addQuadZ(x1, y1, x0, y0, z0, baseU + tile.minX * cell, baseV + (1.0D - tile.maxY) * cell, baseU + tile.maxX * cell, baseV + (1.0D - tile.minY) * cell);
                break;
            case 3:
                t.addQuadZ(x0, y1, x1, y0, z1, baseU + tile.minX * cell, baseV + (1.0D - tile.maxY) * cell, baseU + tile.maxX * cell, baseV + (1.0D - tile.minY) * cell);
                break;
            case 4:
                t.addQuadX(z0, y1, z1, y0, x0, baseU + tile.minZ * cell, baseV + (1.0D - tile.maxY) * cell, baseU + tile.maxZ * cell, baseV + (1.0D - tile.minY) * cell);
                break;
            default:
                t.addQuadX(z1, y1, z0, y0, x1, baseU + tile.minZ * cell, baseV + (1.0D - tile.maxY) * cell, baseU + tile.maxZ * cell, baseV + (1.0D - tile.minY) * cell);
                break;
        }
    }
}
