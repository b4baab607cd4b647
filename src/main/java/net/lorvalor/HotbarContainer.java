/*
 * Splits the inventory into a bar of nine type-checked slots, 0 to 8, and storage slots from 9 up.
 * Shift-clicks are routed between the bar, the storage and the player's side by slot number.
 * checkWorldChanged relies on lastStack, which starts null and is set on the first call.
 */
package net.lorvalor;

import net.brironor.entity.EntityPlayer;
import net.brironor.block.ItemStack;
import net.minecraft.client.Minecraft;

public class HotbarContainer extends BaseContainer {
   private ItemStack lastStack;

   public HotbarContainer(Inventory inventory, EntityPlayer player, BaseContainer.ContainerListener listener) {
      super(inventory, player, listener);
      this.lastStack = null;
   }

   @Override
   protected void addSlots(ContainerWindow window) {
      for(int index = 0; index < this.inventory.getSizeInventory(); ++index) {
         if(index < 9) {
            this.addSlot(new TypeCheckSlot(this.inventory, index, 0, 0));
         } else {
            this.addSlot(new StorageSlot(this.inventory, index, 0, 0));
         }
      }

   }

   @Override
   public ItemStack transferStackInSlot(int index) {
      ItemStack original = null;
      Slot slot = this.inventorySlots.get(index);
      if(slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         original = stack.copy();
         // Slots 0 to 8 go to 9 to 45 with the flag true, and 9 to 44 go to the bar, 0 to 9. Any
         // higher slot, on the player's side, goes to 9 to 45 with the flag false. Example: slot 3
         // tries storage, and slot 20 tries the bar.
         if(index >= 0 && index < 9) {
            if(!this.mergeItemStack(stack, 9, 45, true)) {
               return null;
            }
         } else if(index >= 9 && index < 45) {
            if(!this.mergeItemStack(stack, 0, 9, false)) {
               return null;
            }
         } else if(!this.mergeItemStack(stack, 9, 45, false)) {
            return null;
         }

         if(stack.stackSize == 0) {
            slot.putStack(null);
         } else {
            slot.onSlotChanged();
         }

         if(stack.stackSize == original.stackSize) {
            return null;
         }

         slot.onPutStack(stack);
      }

      return original;
   }

   // Closes the view once the player's current item changes.
   @Override
   public void checkWorldChanged(Minecraft minecraft) {
      // The first call only records the item, and later calls compare by reference, so a different
      // ItemStack object counts as a change even with the same contents. While the current item is
      // null, nothing is recorded and the view stays open.
      if(this.lastStack == null) {
         this.lastStack = minecraft.ôÔ0000.getCurrentItem();
      } else if(minecraft.ôÔ0000.getCurrentItem() != this.lastStack) {
         minecraft.ôÔ0000.resetCurrentPath();
      }

   }
}
