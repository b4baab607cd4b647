/*
 * Renders a mob by casting entity to MobEntity and interpolating two yaws by partialTicks: the
 * mob's body yaw and, when it rides something, its mount's yaw. It then passes these to the
 * inherited doRender.
 */
package net.cyvevan.scale;

import net.brironor.mob.Entity;
import net.garrobex.mob.MobEntity;
import net.raltenex.MobLiving;
import net.minecraft.B.xab;

public class MobRenderer extends ItemModelRenderer {
    public MobRenderer(float shadowSize) {
        super(shadowSize);
    }

    @Override
    public void render(Entity entity, double posX, double posY, double posZ, float rotYaw, float partialTicks) {
        MobEntity mob = (MobEntity) entity;
        float bodyYaw = mob.prevBodyYaw + (mob.bodyYaw - mob.prevBodyYaw) * partialTicks;
        int brightness = xab.StringObject.øÕ0000.Ô00000(mob.getModel().textureName);
        // Without a mount ridingYaw is 0, so doRender receives 180; a mount that is not a
        // MobLiving throws ClassCastException.
        float ridingYaw = mob.ridingEntity == null ? 0.0F : ((MobLiving) mob.ridingEntity).prevRotationYaw + (((MobLiving) mob.ridingEntity).rotationYaw - ((MobLiving) mob.ridingEntity).prevRotationYaw) * partialTicks;

        doRender(mob, posX, posY, posZ, partialTicks, ridingYaw + 180.0F, rotYaw, bodyYaw, brightness);
    }
}
