package net.mod.model;

import net.welrolor.ModelBase;

/**
 * A model that can also be drawn without an entity, from the pose values alone.
 */
public class BaseModel extends ModelBase {

    /** Poses the parts and draws the model with no entity. */
    public void renderSimple(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.render(null, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }
}
