/*
 * Describes a head-only armor model whose constructors chain down to one taking a box inflation
 * and a vertical offset. That constructor builds an 8-pixel head cube with a hat cube half a unit
 * larger around it. Rendering draws just the head and hat at the scale it is given.
 */
package net.welrolor;

import net.brironor.mob.Entity;

public class ArmorHeadModel extends ArmorBaseModel {
    public ModelRenderer headModel;
    public ModelRenderer hatModel;

    public ArmorHeadModel() {
        this(0.0F);
    }

    public ArmorHeadModel(float size) {
        this(size, 0.0F);
    }

    /**
     * f inflates each box and f1 shifts the head and hat pivots down; for example f = 0.5 gives
     * the hat an inflation of 1.0.
     */
    public ArmorHeadModel(float f, float f1) {
        this.ticks = 0;
        this.age = 0;
        this.isSneaking = false;
        this.isRiding = false;
        this.hidden = false;
        this.textureHeight = 64;
        this.headModel = new ModelRenderer(this, 24, 0);
        this.headModel.addBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, f);
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, f);
        this.head.setRotationPoint(0.0F, 0.0F + f1, 0.0F);
        this.hatModel = new ModelRenderer(this, 32, 0);
        this.hatModel.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, f + 0.5F);
        this.hatModel.setRotationPoint(0.0F, 0.0F + f1, 0.0F);
    }

    @Override
    public void render(Entity entitylivingbaseIn, float f, float f1, float f2, float f3, float f4, float f5) {
        this.head.render(f5);
        this.hatModel.render(f5);
    }

    @Override
    public void setLivingAnimations(Entity entitylivingbaseIn, float f, float f1, float f2) {
        super.setLivingAnimations(entitylivingbaseIn, f, f1, f2);

        if (entitylivingbaseIn.isSneaking()) {}
    }

    public void resetPose() {
        // 0.0625 is one sixteenth, the per-pixel scale, so later drawing follows the head's pivot
        // and rotation.
        this.head.postRender(0.0625F);
    }
}
