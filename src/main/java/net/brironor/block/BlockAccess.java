/*
 * Something that holds a block entry the renderer asks about, such as the block a player is about
 * to place.
 */
package net.brironor.block;

public interface BlockAccess {
   /** The entry held, or null when none. */
   Block getBlock();
}
