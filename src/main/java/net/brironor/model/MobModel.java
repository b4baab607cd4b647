package net.brironor.model;

import net.welrolor.BipedModel;

/** A humanoid mob: a human shape; MobRenderer keeps it under this type. */
public class MobModel extends BipedModel {

    public MobModel() {
        this(0.0F);
    }

    /** stretch grows every box by that much on each side. */
    public MobModel(float stretch) {
        super(stretch);
    }
}
