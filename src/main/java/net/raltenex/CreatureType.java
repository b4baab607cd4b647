package net.raltenex;

/**
 * The kind of creature a mob is, which some weapons and effects treat differently.
 */
public enum CreatureType {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD
}
