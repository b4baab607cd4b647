/*
 * Draws a mimic entity as the item stack it was given, lying flat the way a dropped item would,
 * twice the normal size and turned to the entity's yaw.
 */
package net.lannonia;

import net.brironor.block.ItemStack;
import net.brironor.mob.Entity;

import org.lwjgl.opengl.GL11;

/**
 * Draws a mimic as the item it pretends to be.
 */
public class MimicRenderer extends EntityRenderer {
    private final ItemStack disguise;

    public MimicRenderer(ItemStack disguise, float shadowSize) {
        this.disguise = disguise;
        this.shadowSize = shadowSize;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        // The push and pop keep the translate, turn and scale from leaking into the next entity
        // drawn.
        GL11.glTranslatef((float)x, (float)y, (float)z);
        GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        GL11.glScalef(2.0F, 2.0F, 2.0F);
        this.renderItemOnGround(this.disguise);
        GL11.glPopMatrix();
    }
}
