package net.lannonia;

import net.minecraft.client.Minecraft;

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
