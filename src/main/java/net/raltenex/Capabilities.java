package net.raltenex;

import net.brironor.entity.EntityPlayer;

/**
 * What a living entity can do now: whether it flies, and how far its hands reach.
 */
public class Capabilities {
    private final LivingEntity entity;
    /** How far, in blocks, the entity reaches to hit and pick blocks. */
    public double reachDistance = 4.5D;

    public Capabilities(LivingEntity entity) {
        this.entity = entity;
    }

    /** True while the entity flies: a player by its flight effect. */
    public boolean isFlying() {
        return this.entity instanceof EntityPlayer && ((EntityPlayer) this.entity).isPotionFlying();
    }

    public double getReachDistance() {
        return this.reachDistance;
    }
}
