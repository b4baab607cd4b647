package net.garrobex.tile;

import java.util.HashMap;
import java.util.Map;

import net.brironor.mob.Entity;
import net.garrobex.font.FontRenderer2;
import net.lannolor.feature.World;
import net.lannonia.TextureLoader;
import net.obmetra.tile.TileEntity;
import net.obmetra.tile.TileEntitySpecialRenderer;

/**
 * Sends each tile entity to the special renderer registered for its class (or the nearest
 * superclass), placed relative to the camera. The world renderer caches the camera position in
 * staticPlayerX/Y/Z once per frame.
 */
public class TileEntityRenderer {
    public static final TileEntityRenderer instance = new TileEntityRenderer();
    public static double staticPlayerX;
    public static double staticPlayerY;
    public static double staticPlayerZ;
    /** Tiles farther than this (squared, in blocks) are not drawn. */
    private static final double MAX_DISTANCE_SQ = 64.0D * 64.0D;
    private final Map<Class<?>, TileEntitySpecialRenderer> renderers = new HashMap<Class<?>, TileEntitySpecialRenderer>();
    public World world;
    public TextureLoader renderEngine;
    public FontRenderer2 fontRenderer;
    public Entity viewEntity;
    /** Tile entities drawn since the last beginFrame. */
    public int renderedCount;
    private float partialTicks;

    public void register(Class<? extends TileEntity> type, TileEntitySpecialRenderer renderer) {
        this.renderers.put(type, renderer);
        renderer.setTileEntityRenderer(this);
    }

    public TileEntitySpecialRenderer getRenderer(TileEntity tileEntity) {
        for (Class<?> type = tileEntity.getClass(); type != null; type = type.getSuperclass()) {
            TileEntitySpecialRenderer renderer = this.renderers.get(type);
            if (renderer != null) {
                return renderer;
            }
        }
        return null;
    }

    public void cacheActiveRenderInfo(World world, TextureLoader renderEngine, FontRenderer2 fontRenderer, Entity viewEntity, float partialTicks) {
        this.world = world;
        this.renderEngine = renderEngine;
        this.fontRenderer = fontRenderer;
        this.viewEntity = viewEntity;
        this.partialTicks = partialTicks;
    }

    public void beginFrame() {
        this.renderedCount = 0;
    }

    /** Draws the tile entity if it is near enough to the camera. */
    public void renderTileEntity(TileEntity tileEntity, float partialTicks) {
        double dx = tileEntity.xCoord + 0.5D - staticPlayerX;
        double dy = tileEntity.yCoord + 0.5D - staticPlayerY;
        double dz = tileEntity.zCoord + 0.5D - staticPlayerZ;
        if (dx * dx + dy * dy + dz * dz < MAX_DISTANCE_SQ) {
            this.renderTileEntityAt(tileEntity, tileEntity.xCoord - staticPlayerX, tileEntity.yCoord - staticPlayerY, tileEntity.zCoord - staticPlayerZ, partialTicks);
        }
    }

    /**
     * Draws the tile entity whatever its distance; partial says whether the tick's partial time
     * applies (otherwise it is drawn as at the start of the tick).
     */
    public void renderTileEntityDirect(TileEntity tileEntity, boolean partial) {
        this.renderTileEntityAt(tileEntity, tileEntity.xCoord - staticPlayerX, tileEntity.yCoord - staticPlayerY, tileEntity.zCoord - staticPlayerZ, partial ? this.partialTicks : 0.0F);
    }

    public void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        TileEntitySpecialRenderer renderer = this.getRenderer(tileEntity);
        if (renderer != null) {
            renderer.renderTileEntityAt(tileEntity, x, y, z, partialTicks);
            ++this.renderedCount;
        }
    }
}
