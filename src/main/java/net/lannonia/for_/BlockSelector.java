package net.lannonia.for_;

/**
 * What a structure piece puts in a doorway, and which way the piece faces.
 */
public enum BlockSelector {
    OPENING,
    WOOD_DOOR,
    GRATES,
    IRON_DOOR,
    NORTH,
    SOUTH,
    EAST,
    WEST;
}
