package net.garrobex.render.living;

import net.brironor.mob.EntityBase;
import net.brironor.mob.EntityCounted;
import net.brironor.client.render.LivingRenderer;

/**
 * Sets the brightness from the entity's count and skips labels and quads
 * drawn for the player entity.
 */

public class HiddenNameRenderer extends LivingRenderer {

    public HiddenNameRenderer() {
        super(1.0f);
    }

    @Override
    public void render(final EntityBase entity, final double x, final double y, final double z, final float partialTicks, final float yaw) {
        final int count = ((EntityCounted) entity).getCount();

        // Two ramps that meet unevenly: count 10 gives 10/15 ≈ 0.67, count 15 gives 1/21 ≈ 0.05,
        // and count 35 gives 21/21 = 1.
        float finalScale = count < 15 ? count * (1 / 15.0f) : (count - 14) * (1 / 21.0f);
        // Count 15 itself takes the normal branch. For the player, count 35 gives 0.5 - 0.1 = 0.4,
        // and others get 0.5 + 0.5 * scale, which is 0.5 at count 0.
        if (count > 15 && entity == renderManager.entity) {
            //Dimmer for the player with a count above 15
            setBrightness(0.5f - (0.1F * finalScale));
        } else {
            setBrightness(0.5f + (0.5f * finalScale));
        }
        super.render(entity, x, y, z, partialTicks, yaw);
    }

    @Override
    public void renderLabel(final EntityBase entity, final String text, final double x, final double y, final double z, final int limit) {
        //draw the label only if the entity is not the player.
        if (entity != renderManager.entity) {
            super.renderLabel(entity, text, x, y, z, limit);
        }
    }

    @Override
    protected void renderQuad(final EntityBase entity, final int x, final int y, final double u, final double v, final double w, final int health) {
        //draw the quad only if the entity is not the player.
        if (entity != renderManager.entity) {
            super.renderQuad(entity, x, y, u, v, w, health);
        }
    }
}
