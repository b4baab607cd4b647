/*
 * Ways an item is being used, for speeds that differ per use.
 */
package net.brironor.block;

public enum Use {
   ATTACK,
   MINE,
   PLACE
}
