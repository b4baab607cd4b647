/*
 * Binds one index of an inventory to a position on screen; reads, writes and removals all go to
 * that inventory index instead of being stored in the slot. Writes end in onSlotChanged, which
 * marks the inventory dirty and is the hook subclasses extend to react to changes. canPlace and
 * getItemStackLimit are the hooks for what may go in and how much.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;

public class Slot {
   public final int slotIndex;
   protected final Inventory inventory;
   public int stackSize;
   public int xPos;
   public int yPos;
   public boolean disabled = false;
   public boolean visible = true;
   public int slotNumber;

   public Slot(Inventory inventory, int slotIndex, int xPos, int yPos) {
      this.inventory = inventory;
      this.slotIndex = slotIndex;
      this.xPos = xPos;
      this.yPos = yPos;
   }

   /**
    * Called by the containers after a shift-click moved items out; by default it only marks the
    * inventory dirty.
    */
   public void onPutStack(ItemStack stack) {
      this.onSlotChanged();
   }

   public boolean canPlace(ItemStack stack) {
      return true;
   }

   public ItemStack getStack() {
      return this.inventory.getStackInSlot(this.slotIndex);
   }

   /**
    * A slot counts as empty only when the inventory returns null for its index.
    */
   public boolean hasStack() {
      return this.getStack() != null;
   }

   public void putStack(ItemStack stack) {
      this.inventory.setInventorySlotContents(this.slotIndex, stack);
      this.onSlotChanged();
   }

   public void onSlotChanged() {
      this.inventory.markDirty();
   }

   /**
    * Defaults to the inventory's own limit; the slots shown here override it with 1 or 64.
    */
   public int getItemStackLimit() {
      return this.inventory.getInventoryStackLimit();
   }

   public int getIconIndex() {
      return -1;
   }

   public ItemStack decrStackSize(int amount) {
      return this.inventory.decrStackSize(this.slotIndex, amount);
   }
}
