/*
 * An item that only the special slots take.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class SpecialItem extends Item {
   public SpecialItem(int id) {
      super(id);
   }
}
