package net.garrobex.entity.pose;

import java.util.EnumSet;

/**
 * The state flags of an entity's current pose that change how the world is seen or drawn.
 */
public class Pose {

    public enum Flag {
        /** Sees clearly under water: no thick water fog. */
        WATER_VISION
    }

    /** How the body is held; the camera sits lower for every type but STANDING. */
    public enum Type {
        STANDING,
        PRONE,
        SWIMMING,
        GLIDING,
        SITTING,
        MOUNTED
    }

    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);
    private Type type = Type.STANDING;

    public Type getType() {
        return this.type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean hasFlag(Flag flag) {
        return this.flags.contains(flag);
    }

    public void setFlag(Flag flag, boolean on) {
        if (on) {
            this.flags.add(flag);
        } else {
            this.flags.remove(flag);
        }
    }
}
