/*
 * A named inventory of a fixed number of slots that belongs to no block or entity, for screens
 * that need slots of their own.
 */
package net.brironor.container;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lorvalor.Inventory;

public class SimpleInventory implements Inventory {
   private final String name;
   private final ItemStack[] slots;

   public SimpleInventory(String name, int size) {
      this.name = name;
      this.slots = new ItemStack[size];
   }

   @Override
   public int getSizeInventory() {
      return this.slots.length;
   }

   @Override
   public ItemStack getStackInSlot(int slotIndex) {
      return this.slots[slotIndex];
   }

   @Override
   public ItemStack decrStackSize(int slotIndex, int amount) {
      ItemStack stack = this.slots[slotIndex];
      if (stack == null) {
         return null;
      }
      if (stack.stackSize <= amount) {
         this.slots[slotIndex] = null;
         return stack;
      }
      return stack.splitStack(amount);
   }

   @Override
   public void setInventorySlotContents(int slotIndex, ItemStack stack) {
      this.slots[slotIndex] = stack;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public int getInventoryStackLimit() {
      return 64;
   }

   @Override
   public void markDirty() {
   }

   @Override
   public boolean isUsableByPlayer(EntityPlayer player) {
      return true;
   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }
}
