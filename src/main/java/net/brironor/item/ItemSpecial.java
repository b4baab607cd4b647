/*
 * An item drawn by the entity renderer in its own special way.
 */
package net.brironor.item;

public class ItemSpecial extends Item {
   public ItemSpecial(int id) {
      super(id);
   }
}
