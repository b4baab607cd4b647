package net.brironor.entity;

/**
 * Something fastened to a player and carried along with it.
 */
public class PlayerAttachment {
}
