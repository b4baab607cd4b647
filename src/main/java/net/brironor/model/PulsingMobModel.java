package net.brironor.model;

import net.brironor.mob.Entity;
import net.mod.model.ModelPart;
import net.welrolor.ModelBase;

/** A pulsing mob: one cube standing on the ground, which the renderer squashes and stretches. */
public class PulsingMobModel extends ModelBase {

    private final ModelPart body;

    public PulsingMobModel() {
        this.body = new ModelPart(this, 0, 0);
        this.body.addBox(-4.0F, 16.0F, -4.0F, 8, 8, 8);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.body.render(scale);
    }
}
