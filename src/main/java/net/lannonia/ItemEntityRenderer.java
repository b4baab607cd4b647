/*
 * Draws an item sprite for an item-display entity at the given render offset. The generic draw
 * entry point casts the entity and hands off to the item-drawing method, which isolates its
 * transforms with nested matrix pushes.
 */
package net.lannonia;

import net.brironor.entity.ItemDisplayEntity;
import net.brironor.mob.Entity;

import org.lwjgl.opengl.GL11;

public class ItemEntityRenderer extends EntityRenderer {

    public void renderItemOnEntity(final ItemDisplayEntity s, final double d, final double d1, final double d2,
            final float f, final float f1) {
        GL11.glPushMatrix();
        GL11.glTranslated(d, d1, d2);
        GL11.glPushMatrix();
        // The expression evaluates to 180 degrees about the vertical axis. The shift and doubling
        // that follow apply only to the sprite, because the inner pop discards them.
        GL11.glRotatef(-0.0f * 90.0f + 180.0f, 0.0f, 1.0f, 0.0f);
        GL11.glTranslated(-1.0, 0.0, 0.0);
        GL11.glScalef(2.0f, 2.0f, 2.0f);
        renderManager.textureManager.renderItemSprite(null, s.getDisplayedItem(), f);
        GL11.glPopMatrix();
        GL11.glTranslated(1.0, 0.0, 0.0);
        // Lighting is switched on and the colour reset to opaque white, so the following draws do
        // not inherit the sprite's state.
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }

    @Override
    public void doRender(final Entity entity, final double d, final double d1, final double d2, final float f,
            final float f1) {
        renderItemOnEntity((ItemDisplayEntity) entity, d, d1, d2, f, f1);
    }
}
