package net.welrolor;

import net.brironor.mob.Entity;

/**
 * One long bar of the given length and thickness (in model units): standing up from the origin
 * when vertical, else lying along x centred on it.
 */
public class RopeModel extends ModelBase {
    private final ModelRenderer bar;

    public RopeModel(int length, int thickness, boolean vertical) {
        this.textureWidth = 256;
        this.textureHeight = 128;
        this.bar = new ModelRenderer(this, 0, 0);
        if (vertical) {
            this.bar.addBox(-thickness / 2.0F, -length, -thickness / 2.0F, thickness, length, thickness);
        } else {
            this.bar.addBox(-length / 2.0F, -thickness / 2.0F, -thickness / 2.0F, length, thickness, thickness);
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.bar.render(scale);
    }
}
