package net.aldavio.mob;

/**
 * Cause of damage, for units that ignore some causes.
 */
public enum DamageType {
    GENERIC,
    FALL
}
