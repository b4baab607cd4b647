/*
 * Two chest inventories side by side shown as one: the first one's slots come first, then the
 * second one's.
 */
package net.brironor.container;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lorvalor.Inventory;

public class InventoryLargeChest implements Inventory {
   private final String name;
   private final Inventory upper;
   private final Inventory lower;

   public InventoryLargeChest(String name, Inventory upper, Inventory lower) {
      this.name = name;
      this.upper = upper;
      this.lower = lower;
   }

   @Override
   public int getSizeInventory() {
      // Two 27-slot halves give 54 slots.
      return this.upper.getSizeInventory() + this.lower.getSizeInventory();
   }

   @Override
   public ItemStack getStackInSlot(int slotIndex) {
      // Reads the upper size on every call, so the split follows it; with 27 upper slots, slot 30
      // maps to lower slot 3.
      int split = this.upper.getSizeInventory();
      return slotIndex < split ? this.upper.getStackInSlot(slotIndex) : this.lower.getStackInSlot(slotIndex - split);
   }

   @Override
   public ItemStack decrStackSize(int slotIndex, int amount) {
      int split = this.upper.getSizeInventory();
      // No bounds check: an index past the total is passed on to the lower half.
      return slotIndex < split ? this.upper.decrStackSize(slotIndex, amount) : this.lower.decrStackSize(slotIndex - split, amount);
   }

   @Override
   public void setInventorySlotContents(int slotIndex, ItemStack stack) {
      int split = this.upper.getSizeInventory();
      if (slotIndex < split) {
         this.upper.setInventorySlotContents(slotIndex, stack);
      } else {
         this.lower.setInventorySlotContents(slotIndex - split, stack);
      }
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public int getInventoryStackLimit() {
      // Only the upper half's limit is reported, so both halves should share it.
      return this.upper.getInventoryStackLimit();
   }

   @Override
   public void markDirty() {
      // Marks both halves, since the caller does not say which one changed.
      this.upper.markDirty();
      this.lower.markDirty();
   }

   @Override
   public boolean isUsableByPlayer(EntityPlayer player) {
      // Usable only if both halves allow the player.
      return this.upper.isUsableByPlayer(player) && this.lower.isUsableByPlayer(player);
   }

   @Override
   public void openInventory() {
      // Opening and closing go to both halves, upper first.
      this.upper.openInventory();
      this.lower.openInventory();
   }

   @Override
   public void closeInventory() {
      this.upper.closeInventory();
      this.lower.closeInventory();
   }
}
