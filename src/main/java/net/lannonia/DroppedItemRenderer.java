/*
 * Draws a dropped item lying in the world, skipping any with no item, lifted slightly above its
 * position, bobbing and spinning with its age.
 */
package net.lannonia;

import net.brironor.entity.DroppedItem;
import net.brironor.mob.Entity;

import org.lwjgl.opengl.GL11;

/**
 * Draws an item lying in the world: the item, slowly turning and bobbing.
 */
public class DroppedItemRenderer extends EntityRenderer {
    public DroppedItemRenderer() {
        this.shadowSize = 0.15F;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        DroppedItem dropped = (DroppedItem)entity;
        if (dropped.item == null) {
            return;
        }
        float age = (float)entity.ticksExisted + partialTicks;
        GL11.glPushMatrix();
        // The bob is sin(age / 10) * 0.1 on top of a 0.1 lift, so the item sits 0 to 0.2 above y,
        // one cycle every 2π·10 ≈ 63 ticks.
        GL11.glTranslatef((float)x, (float)y + 0.1F + (float)Math.sin(age / 10.0F) * 0.1F, (float)z);
        // Four degrees per tick makes one full turn every 90 ticks.
        GL11.glRotatef(age * 4.0F, 0.0F, 1.0F, 0.0F);
        this.renderItemOnGround(dropped.item);
        GL11.glPopMatrix();
    }
}
