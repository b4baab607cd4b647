package net.brironor.core;

import net.brironor.mob.Entity;
import net.brironor.util.Vec3;
import net.garrobex.util.HitType;
import net.lannonia.RenderLayer;
import net.lannonia.for_.PathStep;

/**
 * What a ray trace returns: either a block face (position, side and the exact point hit) or an
 * entity.
 * The fields x, y, z, sideHit, hitVec, typeOfHit and entityHit name the same values as posX, posY,
 * posZ, direction, target, facing and source, for the callers that read them under those names.
 */
public class HitResult extends PathStep {

    public final HitType typeOfHit;
    public final int x;
    public final int y;
    public final int z;
    public final int sideHit;
    public final Vec3 hitVec;
    public final Entity entityHit;
    public final boolean isBlock;

    public HitResult(int x, int y, int z, int side, Vec3 hitVec) {
        super(x, y, z, side, hitVec);
        this.facing = RenderLayer.BLOCK;
        this.typeOfHit = HitType.BLOCK;
        this.x = x;
        this.y = y;
        this.z = z;
        this.sideHit = side;
        this.hitVec = this.target;
        this.entityHit = null;
        this.isBlock = true;
    }

    public HitResult(Entity entity) {
        super(entity);
        this.typeOfHit = HitType.ENTITY;
        this.x = 0;
        this.y = 0;
        this.z = 0;
        this.sideHit = 0;
        this.hitVec = this.target;
        this.entityHit = entity;
        this.isBlock = false;
    }

    /** Returns the hit block's position as a vector. */
    public Vec3 getBlockVec() {
        return Vec3.create(this.posX, this.posY, this.posZ);
    }
}
