/*
 * An item that stores other items; equipment slots treat it apart.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class StorageItem extends Item {
   public StorageItem(int id) {
      super(id);
   }
}
