package net.lannonia;

import net.brironor.mob.Entity;

/**
 * For an entity without a renderer of its own: a plain white box the size of its collision box.
 */
public class FallbackRenderer extends EntityRenderer {
    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderBoundingBox(entity.boundingBox, x - entity.lastTickPosX, y - entity.lastTickPosY, z - entity.lastTickPosZ);
    }
}
