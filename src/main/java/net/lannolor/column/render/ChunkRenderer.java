package net.lannolor.column.render;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.A.nullcache.ChunkRegion;
import net.brironor.mob.Entity;
import net.brironor.util.AxisAlignedBB;
import net.lannolor.feature.World;
import net.lannonia.BlockRenderer;
import net.lannonia.for_.Frustum;
import net.lannonia.for_.Tessellator;
import net.obmetra.tile.TileEntity;
import net.zaldetec.Tile;

import org.lwjgl.opengl.GL11;

/**
 * One 16x16x16 section of the world as two GL display lists, one per render pass (0 opaque,
 * 1 translucent). Rebuilt when marked dirty; also keeps the tile entities that stand in it for
 * the shared list the world renderer draws them from.
 */
public class ChunkRenderer {
    private static final int SIZE = 16;

    private final World world;
    private final List tileEntities;
    private final int glRenderList;
    private final List<TileEntity> ownTileEntities = new ArrayList<TileEntity>();

    public int posX;
    public int posY;
    public int posZ;
    public boolean isInFrustum;
    public boolean[] skipRenderPass = new boolean[2];
    public boolean needsUpdate;
    public boolean isVisible = true;
    public boolean isWaitingOnOcclusionQuery;
    public int glOcclusionQuery;
    public int chunkIndex;
    /**
     * True once the section was built with the chunk's light in place.
     */
    public boolean isChunkLit;
    private boolean isInitialized;

    public ChunkRenderer(World world, List tileEntities, int x, int y, int z, int glRenderList) {
        this.world = world;
        this.tileEntities = tileEntities;
        this.glRenderList = glRenderList;
        this.posX = -999;
        this.setPosition(x, y, z);
        this.needsUpdate = false;
        // The occlusion query box: the section's cube, a little enlarged, in local coordinates.
        GL11.glNewList(glRenderList + 2, GL11.GL_COMPILE);
        Tessellator t = Tessellator.INSTANCE;
        t.beginQuads();
        float lo = -0.25F;
        float hi = SIZE + 0.25F;
        t.addQuadY(lo, hi, hi, lo, lo, 0, 0, 0, 0);
        t.addQuadY(hi, hi, lo, lo, hi, 0, 0, 0, 0);
        t.addQuadZ(hi, hi, lo, lo, lo, 0, 0, 0, 0);
        t.addQuadZ(lo, hi, hi, lo, hi, 0, 0, 0, 0);
        t.addQuadX(lo, hi, hi, lo, lo, 0, 0, 0, 0);
        t.addQuadX(hi, hi, lo, lo, hi, 0, 0, 0, 0);
        t.draw();
        GL11.glEndList();
    }

    /**
     * Moves the section to a new origin, dropping what was built for the old one.
     */
    public void setPosition(int x, int y, int z) {
        if (x == this.posX && y == this.posY && z == this.posZ) {
            return;
        }
        this.setDontDraw();
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.markDirty();
    }

    private void setDontDraw() {
        for (int pass = 0; pass < 2; ++pass) {
            this.skipRenderPass[pass] = true;
        }
        this.isInFrustum = false;
        this.isInitialized = false;
    }

    public void stopRendering() {
        this.setDontDraw();
        this.tileEntities.removeAll(this.ownTileEntities);
        this.ownTileEntities.clear();
    }

    public void markDirty() {
        this.needsUpdate = true;
    }

    /**
     * Rebuilds both display lists from the blocks of the section, and the section's share of the
     * tile entity list.
     */
    public void updateRenderer() {
        if (!this.needsUpdate) {
            return;
        }
        this.needsUpdate = false;
        for (int pass = 0; pass < 2; ++pass) {
            this.skipRenderPass[pass] = true;
        }
        Set<TileEntity> found = new HashSet<TileEntity>();
        ChunkRegion region = new ChunkRegion(this.world, this.posX - 1, this.posY - 1, this.posZ - 1, this.posX + SIZE + 1, this.posY + SIZE + 1, this.posZ + SIZE + 1);
        BlockRenderer renderer = new BlockRenderer(region);
        Tessellator t = Tessellator.INSTANCE;
        for (int pass = 0; pass < 2; ++pass) {
            boolean nextPassNeeded = false;
            boolean drawn = false;
            GL11.glNewList(this.glRenderList + pass, GL11.GL_COMPILE);
            GL11.glPushMatrix();
            t.beginQuads();
            // Relative to the 1024-block cell the renderer lies in: one RenderList draws a cell.
            t.setOffset(-(this.posX & ~1023), -(this.posY & ~1023), -(this.posZ & ~1023));
            for (int y = this.posY; y < this.posY + SIZE; ++y) {
                for (int z = this.posZ; z < this.posZ + SIZE; ++z) {
                    for (int x = this.posX; x < this.posX + SIZE; ++x) {
                        int id = region.getTileId(x, y, z);
                        if (id <= 0) {
                            continue;
                        }
                        Tile tile = Tile.tileTable[id];
                        if (tile == null) {
                            continue;
                        }
                        if (pass == 0 && tile.hasTileEntity()) {
                            TileEntity tileEntity = region.getTileType(x, y, z);
                            if (tileEntity != null) {
                                found.add(tileEntity);
                            }
                        }
                        int layer = tile.getRenderLayer();
                        if (layer != pass) {
                            nextPassNeeded = nextPassNeeded || layer > pass;
                        } else {
                            drawn |= renderer.renderBlockByRenderType(tile, x, y, z);
                        }
                    }
                }
            }
            t.draw();
            t.setOffset(0.0D, 0.0D, 0.0D);
            GL11.glPopMatrix();
            GL11.glEndList();
            if (drawn) {
                this.skipRenderPass[pass] = false;
            }
            if (!nextPassNeeded) {
                break;
            }
        }
        this.tileEntities.removeAll(this.ownTileEntities);
        this.ownTileEntities.clear();
        this.ownTileEntities.addAll(found);
        this.tileEntities.addAll(found);
        this.isChunkLit = this.world.isAreaLoaded(this.posX, this.posY, this.posZ, this.posX + SIZE, this.posY + SIZE, this.posZ + SIZE);
        this.isInitialized = true;
    }

    /**
     * Display lists are compiled at once in updateRenderer, so nothing is left to upload.
     */
    public void finishUpload() {
        if (this.needsUpdate) {
            this.updateRenderer();
        }
    }

    public float distanceToEntitySquared(Entity entity) {
        double dx = entity.posX - (this.posX + SIZE / 2);
        double dy = entity.posY - (this.posY + SIZE / 2);
        double dz = entity.posZ - (this.posZ + SIZE / 2);
        return (float) (dx * dx + dy * dy + dz * dz);
    }

    /**
     * The list to call for a pass, or -1 when the pass has nothing in this section.
     */
    public int getGLCallListForPass(int pass) {
        return !this.isInFrustum || this.skipRenderPass[pass] ? -1 : this.glRenderList + pass;
    }

    public void updateInFrustum(Frustum frustum) {
        this.isInFrustum = frustum.isBoundingBoxInFrustum(AxisAlignedBB.getBoundingBox(this.posX, this.posY, this.posZ, this.posX + SIZE, this.posY + SIZE, this.posZ + SIZE));
    }

    /**
     * Draws the section's box, for the occlusion query; the list sits after the two pass lists.
     */
    public void callOcclusionQueryList() {
        GL11.glCallList(this.glRenderList + 2);
    }

    public boolean skipAllRenderPasses() {
        return !this.isInitialized || this.skipRenderPass[0] && this.skipRenderPass[1];
    }
}
