package net.lannonia;

import net.brironor.block.ItemStack;
import net.brironor.core.HitResult;
import net.brironor.entity.Player;
import net.lannonia.for_.Frustum;
import net.minecraft.client.Minecraft;
import net.raltenex.LivingEntity;

/**
 * The world renderer the game holds: draws the world, sky, clouds, entities and block
 * highlights for the view renderer, and tells whether the camera is inside the cloud layer.
 */
public class SceneRenderer extends WorldRenderer2 {
    private final Minecraft minecraft;

    public SceneRenderer(Minecraft minecraft, TextureLoader textures) {
        super(minecraft, textures);
        this.minecraft = minecraft;
    }

    /** Rebuilds every chunk mesh, so a change to how blocks are drawn (such as their tint) shows. */
    public void Ò00000() {
        this.markAllRenderersDirty();
    }

    /** Gathers the chunk renderers in view with something to draw, for the passes that follow. */
    public void prepareDrawList() {
        this.collectPendingUploads();
    }

    /** The entity pass drawn after the translucent layer, seen from viewer. */
    public void renderTransparentEntities(LivingEntity viewer, Frustum frustum, float partialTicks) {
        this.renderEntitiesFrom(viewer, frustum, partialTicks);
    }

    /** Overlay of worn gear: the grid laid over the world around the viewer. */
    public void renderGearOverlay(LivingEntity viewer, float partialTicks) {
        this.drawGridOverlay(viewer, partialTicks);
    }

    /** Overlay of a held overlay item: the outline of the chunk the viewer looks at. */
    public void renderItemOverlay(LivingEntity viewer, float partialTicks) {
        this.drawChunkOutlines(viewer, partialTicks);
    }

    /** Outline of where the held block would be placed at the pointed block. */
    public void drawBlockOutline(Player player, HitResult hit, int pass, ItemStack stack, float partialTicks) {
        this.drawPlacementPreview(player, hit, pass, stack, partialTicks);
    }

    /** Overlay of a worn charm: the preview of the projector the held item is linked to. */
    public void renderEffectOverlay(Player player, float partialTicks) {
        if (player.getCurrentEquippedItem() != null) {
            this.drawProjectorPreview(player, partialTicks);
        }
    }

    /**
     * True when the point lies in the 4-block-thick cloud layer of the current dimension.
     */
    public boolean isInCloud(double x, double y, double z, float partialTicks) {
        if (this.minecraft.oo0000 == null) {
            return false;
        }
        float cloudHeight = this.minecraft.oo0000.provider.getCloudHeight();
        return y >= cloudHeight - 0.5D && y <= cloudHeight + 4.5D;
    }
}
