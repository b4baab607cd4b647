package net.mod.mob;

/**
 * A mob whose model reads its limb motion for the given partial tick.
 */
public interface LimbAnimator {
    float getLimbSwing(float partialTicks);

    float getLimbSwingAmount(float partialTicks);
}
