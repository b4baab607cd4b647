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

    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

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
