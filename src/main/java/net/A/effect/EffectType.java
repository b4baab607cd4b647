package net.A.effect;

/**
 * Kinds of timed effects on a living creature. An effect is saved as its ordinal, so new kinds go
 * at the end.
 */
public enum EffectType {
    NONE,
    SPEED,
    SLOWNESS,
    HASTE,
    STRENGTH,
    WEAKNESS,
    DAMAGE_BOOST,
    REGENERATION,
    POISON,
    HEALTH_BOOST,
    VITALITY,
    RESISTANCE,
    FIRE_RESISTANCE,
    PROTECTION,
    IRONSKIN,
    FORTIFIED,
    JUMP_BOOST,
    FEATHER_FALL,
    LEVITATION,
    FLYING,
    WATER_BREATHING,
    NIGHT_VISION,
    INVISIBILITY,
    INVISIBLE,
    CLOAKED,
    SHROUDED,
    OUTLINE,
    BLINDNESS,
    DISORIENTED,
    SILENCE,
    STUN,
    STUNNED,
    STUN_RESISTANCE,
    PARALYSIS,
    FROZEN,
    ROOTED,
    GROUNDED,
    HEAVY,
    ANCHORED,
    ICE_FORM,
    CHILLED,
    FIRE,
    BURNING,
    BLEEDING,
    DROWNING,
    AIR_BUBBLE,
    SOAKED,
    SLIMED,
    GAS,
    SHOCK,
    SPARKS,
    TELEPORT,
    GILDED,
    HALO,
    LOVE,
    HEARTBEAT,
    AURA_BLUE,
    AURA_CYAN,
    AURA_GREEN,
    AURA_ORANGE,
    CRAFTING_LOCK,
    /** Dark fog closing in around the viewer. */
    MURK;

    /** Whether the effect is kept when the creature is saved. */
    public final boolean persistent = ordinal() != 0;

    /** The kind with this ordinal, or NONE for an unknown one. */
    public static EffectType byId(int id) {
        EffectType[] types = values();
        return id >= 0 && id < types.length ? types[id] : NONE;
    }

    /** Factor this kind applies to walking speed when it has no power of its own. */
    public float getSpeedFactor() {
        switch (this) {
            case SPEED: return 1.2F;
            case SLOWNESS: case HEAVY: case CHILLED: case SLIMED: return 0.6F;
            case STUN: case STUNNED: case PARALYSIS: case FROZEN: case ROOTED: case ICE_FORM: return 0.0F;
            default: return 1.0F;
        }
    }

    /** Strength used when an effect is given without one. */
    public int defaultPower() {
        return 1;
    }

    /** Translation key of the effect's description. */
    public String getDescription() {
        return "effect." + getName() + ".desc";
    }

    /** Lower-case name, such as "jump_boost". */
    public String getName() {
        return name().toLowerCase();
    }
}
