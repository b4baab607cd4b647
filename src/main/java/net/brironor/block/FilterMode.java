/*
 * What a filtered slot accepts: armour for one body part, or any of the listed items.
 */
package net.brironor.block;

public enum FilterMode {
   HEAD,
   CHEST,
   LEGS,
   FEET,
   ITEM
}
