package net.garrobex.tile;

import net.lannonia.BlockRenderer;
import net.lannonia.BlockTemplate;
import net.obmetra.tile.ProjectorTile;

/**
 * A projector that shows the template of the item it holds as a ghost where the player aims,
 * within its range on each axis.
 */
public class ProjectorTileEntity extends ProjectorTile {
    /** The blocks to project, or null while none is loaded. */
    public BlockTemplate template;
    /** Draws the template's blocks for the preview. */
    public BlockRenderer blockRenderer;
    private int range = 16;
    private boolean previewEnabled = true;

    /** Whether the projector stands in a loaded world. */
    public boolean isLoaded() {
        return this.world != null;
    }

    /** Blocks from the projector, on each axis, that the preview reaches. */
    public int getRange() {
        return this.range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public boolean isPreviewEnabled() {
        return this.previewEnabled;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setTemplate(BlockTemplate template, BlockRenderer blockRenderer) {
        this.template = template;
        this.blockRenderer = blockRenderer;
    }
}
