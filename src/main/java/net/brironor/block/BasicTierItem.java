/*
 * An item of the basic tier, the only kind the first-tier slots take.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class BasicTierItem extends Item {
   public BasicTierItem(int id) {
      super(id);
   }
}
