/*
 * How an item is treated when mining or using it against blocks: the kind that picks the speed
 * and the hold the player takes.
 */
package net.brironor.item;

public enum MiningSpeed {
   PLAIN,
   MARKED,
   SPECIAL,
   INSTANT,
   CREATURE,
   SWORD,
   BLOCK,
   OTHER
}
