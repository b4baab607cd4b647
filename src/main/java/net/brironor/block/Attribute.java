/*
 * Player attributes that worn items change.
 */
package net.brironor.block;

public enum Attribute {
   HEALTH,
   SPEED,
   DAMAGE,
   DEFENSE
}
