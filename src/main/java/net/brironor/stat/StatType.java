/*
 * Each stat is an enum constant whose key from getName is the constant's name in lower case, so
 * renaming a constant also changes its key.
 */
package net.brironor.stat;

/** The player stats an effect changes. */
public enum StatType {
    CRITICAL_POWER,
    CRITICAL_CHANCE,
    DODGE_CHANCE,
    ATTACK,
    SPEED,
    HIGH_JUMP,
    MAX_HP,
    REGENERATE_HP,
    SHIELD_BLOCK,
    DESTROY_SPEED,
    METABOLISM,
    WIND,
    RESIST_CRIT,
    DEFENCE,
    STUN_RESIST,
    FIRE_RESIST,
    RESIST_POISON,
    RESIST_RADIATION,
    RESIST_TOXIN,
    RESIST_FAIL,
    RESIST_BLOB,
    RESIST_EXPLOSION,
    RESIST_BLEED,
    OIL,
    UNDERWATER_WIND,
    BUILDER_MODE,
    DAMAGE;

    /** The stat's key, e.g. "max_hp". */
    public String getName() {
        // For example, REGENERATE_HP gives "regenerate_hp"; the underscores stay as they are.
        return this.name().toLowerCase();
    }
}
