/*
 * Broad kinds of items; a player's held item is checked against them.
 */
package net.brironor.item;

public enum ItemCategory {
   GENERAL,
   TOOL,
   WEAPON,
   ARMOR,
   FOOD
}
