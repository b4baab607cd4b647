package net.raltenex;

/**
 * A creature that a player can ride.
 */
public interface Mount {
}
