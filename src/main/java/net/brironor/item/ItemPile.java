/*
 * A stack held by the machine tiles (crusher, radiator). It is an ItemStack whose split parts are
 * piles again, so the machines can keep their slots typed as piles.
 */
package net.brironor.item;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;

public class ItemPile extends ItemStack {
   public ItemPile(int itemId, int stackSize, int itemDamage) {
      super(itemId, stackSize, itemDamage);
   }

   public ItemPile(Block item, int stackSize) {
      super(item, stackSize);
   }

   public ItemPile(Block item) {
      super(item);
   }

   @Override
   public ItemPile splitStack(int count) {
      ItemPile part = new ItemPile(this.itemId, count, this.getItemDamage());
      part.tag = this.tag == null ? null : (net.lannonia.for_.NBTTagCompound)this.tag.copy();
      this.stackSize -= count;
      return part;
   }
}
