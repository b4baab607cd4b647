package net.lannonia;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;
import net.lannonia.for_.MathHelper;

/**
 * Helpers for what the camera sees from a viewer's eyes.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Id of the block at the viewer's eyes, at its place between ticks; 0 for air or no world.
     */
    public static int getBlockAtEye(World world, Entity viewer, float partialTicks) {
        if (world == null || viewer == null) {
            return 0;
        }
        double x = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * partialTicks;
        double y = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * partialTicks + viewer.getEyeHeight();
        double z = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * partialTicks;
        return world.getBlockId(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }
}
