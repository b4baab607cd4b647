package net.aldavio.String;

/**
 * Kinds of playable units. The ordinal is the unit id sent by the server.
 */
public enum UnitType {
    HUMAN,
    VAMPIRE,
    CYBORG,
    AMPHIBIOUS,
    TANK,
    AIR
}
