/*
 * Draws a name tag box and its text at a position the entity reports itself, not at the
 * coordinates passed in. doRender works out that position relative to the camera, interpolates the
 * head yaw and measures the label width before drawing the box. Unless hideNameTags is set, it
 * then draws the text through the drawNameTag override, which raises the text by the entity's
 * offset. The entity must be both a MobLiving and a NameTagEntity, or a cast fails.
 */
package net.lannonia;

import net.brironor.mob.Entity;
import net.raltenex.EntityCategory;
import net.raltenex.MobLiving;
import net.garrobex.render.entity.LabelledEntityRenderer;
import net.minecraft.B.xab;

public class NameTagRenderer extends LabelledEntityRenderer {

    public NameTagRenderer(float scale)
    {
        super(scale);
    }

    @Override
    public void doRender(Entity entity, double posX, double posY, double posZ, float centerX, float centerY)
    {
        MobLiving replace = (MobLiving)entity;
        NameTagEntity replacement = (NameTagEntity)entity;
        // posX, posY and posZ are ignored. For example, getX() = 105.0 with renderPosX = 100.0
        // gives x = 5.0.
        double x = replacement.getX() - RenderManager.renderPosX;
        double y = replacement.getY() - RenderManager.renderPosY;
        double z = replacement.getZ() - RenderManager.renderPosZ;
        double tagX = x;
        double tagY = y;
        double tagZ = z;
        float pitch = replacement.getPitch();
        // This interpolates between the last two yaws. For prev 10, current 30 and centerY 0.25,
        // it gives 10 + 20 × 0.25 = 15.
        float headYaw = replace.prevRotationYaw + (replace.rotationYaw - replace.prevRotationYaw) * centerY;
        float yaw = replacement.getYaw();
        // The width is measured from the mob's name, or from the render manager's displayName when
        // the name is empty.
        int width = replace.name.isEmpty() ? xab.StringObject.øÕ0000.Ô00000(this.getRenderManager(replace).displayName) : xab.StringObject.øÕ0000.Ô00000(replace.name);
        this.renderNameTagBox(entity, tagX, tagY, tagZ, centerY, headYaw, pitch, yaw, width);

        if (!EntityCategory.hideNameTags)
        {
            String name = entity.getNameTag();
            // A null tag skips the text. The box is still drawn above.
            if (name != null) this.drawNameTag(entity, name, tagX, tagY, tagZ, 64);
        }
    }

    @Override
    public void drawNameTag(Entity entity, String text, double x, double y, double z, int maxDistance)
    {
        double replace = ((NameTagEntity) entity).getNameTagOffset();
        // The offset is added before delegating, so the superclass draws the text higher or lower
        // by that amount.
        y = y + replace;
        super.drawNameTag(entity, text, x, y, z, maxDistance);
    }

    @Override
    public float getEyeHeight(Entity entity) { return entity.getEyeHeight(); }
}
