/*
 * Lays out a machine view with two rows of equal length, taken from a shared static count. The
 * first row holds machine slots bound to this container and the second holds placeholder slots
 * over the inventory indices that follow, with the player's slots after both. The placeholder row
 * never accepts clicks. Mode 1 also freezes the machine row for clicks and for shift-click
 * transfers.
 */
package net.lorvalor;

import net.brironor.entity.EntityPlayer;
import net.brironor.block.ItemStack;

public class BlockContainer extends BaseContainer {
   private EntityPlayer player;
   /**
    * Shadows the base class field; the constructor assigns the same object to both.
    */
   public Inventory inventory;
   public boolean shiftOnly = false;
   /**
    * Any value other than 1 leaves the machine row usable.
    */
   public int mode = 0;

   public BlockContainer(Inventory inventory, EntityPlayer player, BaseContainer.ContainerListener listener) {
      super(inventory, player, listener);
      this.player = player;
      this.inventory = inventory;
   }

   private int getMachineSlotCount() {
      return SlotStorage.slotCount;
   }

   @Override
   protected void addSlots(ContainerWindow window) {
      int index;
      for(index = 0; index < this.getMachineSlotCount(); ++index) {
         this.addSlot(new MachineSlot(this, index, 0, 0));
      }

      for(index = 0; index < this.getMachineSlotCount(); ++index) {
         this.addSlot(new PlaceholderSlot(this.inventory, this.getMachineSlotCount() + index, 0, 0));
      }

   }

   // Mode 1 locks both machine rows; the second row is never clickable.
   @Override
   public ItemStack slotClick(int slotId, int button, boolean shift, EntityPlayer clickingPlayer) {
      // Example with a count of 4: in mode 1 slot numbers 0 to 7 are refused, otherwise only 4 to
      // 7, the placeholder row. Negative ids and player slots go to the base class.
      if(this.mode == 1 && slotId >= 0 && slotId < this.getMachineSlotCount() * 2) {
         return null;
      } else {
         return slotId >= this.getMachineSlotCount() && slotId < this.getMachineSlotCount() * 2?null:super.slotClick(slotId, button, shift, clickingPlayer);
      }
   }

   @Override
   public boolean canInteractWith(EntityPlayer other) {
      return true;
   }

   @Override
   public ItemStack transferStackInSlot(int index) {
      ItemStack original = null;
      Slot slot = this.inventorySlots.get(index);
      if(slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         original = stack.copy();
         // Machine slots empty into the player's slots through the layout, and player slots (2 ×
         // count and up) merge into the machine row 0 to count. A placeholder slot fits neither
         // branch, so its stack keeps its size and null is returned.
         if(index >= 0 && index < this.getMachineSlotCount()) {
            if(this.mode == 1 || !this.layout.mergeStack(stack)) {
               return null;
            }
         } else if(index >= this.getMachineSlotCount() * 2 && (this.mode == 1 || !this.mergeItemStack(stack, 0, this.getMachineSlotCount(), false))) {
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
}
