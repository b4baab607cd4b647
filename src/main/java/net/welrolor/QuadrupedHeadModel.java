/*
 * Builds a head and body box pair and ties the head's height and roll to the entity's limb motion.
 * setLivingAnimations must run before setRotationAngles in each frame, because it stores the swing
 * amount in lastRotation, which setRotationAngles then copies into the head's Z roll.
 */
package net.welrolor;

import net.mod.model.ModelPart;
import net.mod.mob.LimbAnimator;
import net.brironor.mob.Entity;

public class QuadrupedHeadModel extends ModelBase2 {
    private float lastRotation;

    public QuadrupedHeadModel() {
        super(12, 0.0f);
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-3.0f, -4.0f, -6.0f, 6, 6, 8, 0.0f);
        this.head.setRotationPoint(0.0f, 6.0f, -8.0f);
        this.body = new ModelPart(this, 28, 8);
        this.body.addBox(-4.0f, -10.0f, -7.0f, 8, 16, 6, 0.0f);
        this.body.setRotationPoint(0.0f, 5.0f, 2.0f);
    }

    @Override
    public void setLivingAnimations(Entity entity, float distance, float limbAngle, float bodyAngle) {
        super.setLivingAnimations(entity, distance, limbAngle, bodyAngle);
        // The entity must implement LimbAnimator or this cast throws; a swing of 0 leaves the head
        // at 6.0, while a swing of 1 lowers it to 15.0.
        this.head.rotationPointY = 6.0f + ((LimbAnimator) entity).getLimbSwing(bodyAngle) * 9.0f;
        this.lastRotation = ((LimbAnimator) entity).getLimbSwingAmount(bodyAngle);
    }

    @Override
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
        super.setRotationAngles(f, f1, f2, f3, f4, f5);
        this.head.rotateAngleZ = this.lastRotation;
    }
}
