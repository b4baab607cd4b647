/*
 * Base of the items that carry other stacks inside them. The inner stacks live in the holder
 * stack's tag, one key per slot (the slot prefix followed by the slot number).
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.raltenex.AbstractPlayer;

public class ContainerItem extends Item {
   /** Number of inner slots. */
   protected int slotCount = 1;

   public ContainerItem(int id) {
      super(id);
   }

   /** Start of the tag key of every slot. */
   public String getSlotPrefix() {
      return "Slot";
   }

   public int getSlotCount(ItemStack is) {
      return this.slotCount;
   }

   /** Most items one inner slot takes. */
   public int getMaxStackSize(ItemStack is) {
      return this.getMaxStackSize();
   }

   public ItemStack getSlot(ItemStack is, int slotIndex) {
      return is.getItemStack(this.getSlotPrefix() + slotIndex);
   }

   public void setSlot(ItemStack is, int slotIndex, ItemStack slot) {
      is.setItemStack(this.getSlotPrefix() + slotIndex, slot);
   }

   /** The first inner stack the holder can shoot or use; null when the container is empty. */
   public ItemStack findAmmo(AbstractPlayer player, ItemStack is) {
      for (int i = 0; i < this.getSlotCount(is); ++i) {
         ItemStack inner = this.getSlot(is, i);
         if (inner != null && inner.stackSize > 0) {
            return inner;
         }
      }
      return null;
   }

   /** Takes up to amount items out of an inner slot. */
   public ItemStack decrStackSize(ItemStack is, int slot, int amount) {
      ItemStack inner = this.getSlot(is, slot);
      if (inner == null) {
         return null;
      }
      if (inner.stackSize <= amount) {
         this.setSlot(is, slot, null);
         return inner;
      }
      ItemStack part = inner.splitStack(amount);
      this.setSlot(is, slot, inner);
      return part;
   }
}
