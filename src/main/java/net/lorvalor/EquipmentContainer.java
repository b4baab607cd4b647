/*
 * Lays out six equipment slots whose live and placeholder roles come from two flags read when
 * addSlots runs. By default slots 0 to 4 are live and 5 is a placeholder, single-slot mode swaps
 * that, and allSlotsOpen together with it makes all six live. slotClick and transferStackInSlot
 * apply the same rules, so clicks on placeholder slots are refused. Mode 1 freezes all six.
 */
package net.lorvalor;

import net.brironor.entity.EntityPlayer;
import net.brironor.block.ItemStack;

public class EquipmentContainer extends BaseContainer {
   private EntityPlayer player;
   public Inventory inventory;
   public boolean active = false;
   public boolean singleSlotMode = false;
   /**
    * Affects the layout only together with singleSlotMode; in slotClick it lifts the placeholder
    * refusals.
    */
   public boolean allSlotsOpen = false;
   public int mode = 0;

   public EquipmentContainer(Inventory inventory, EntityPlayer player, BaseContainer.ContainerListener listener) {
      super(inventory, player, listener);
      this.player = player;
      this.inventory = inventory;
   }

   // Slots 0-4 are usable unless single-slot mode restricts use to slot 5.
   @Override
   protected void addSlots(ContainerWindow window) {
      for(int index = 0; index < 5; ++index) {
         this.addSlot(this.singleSlotMode && !this.allSlotsOpen? new PlaceholderSlot(this.inventory, index, 0, 0) : new FluidSlotWrapper(this, index, 0, 0));
      }

      this.addSlot(this.singleSlotMode? new FluidSlotWrapper(this, 5, 0, 0) : new PlaceholderSlot(this.inventory, 5, 0, 0));
   }

   @Override
   public ItemStack slotClick(int slotId, int button, boolean shift, EntityPlayer clickingPlayer) {
      // Example with no flags set: slot 5 is refused and 0 to 4 go to the base class; with
      // singleSlotMode alone, 0 to 4 are refused and 5 passes. Mode 1 refuses 0 to 5 whatever the
      // flags.
      return this.mode == 1 && slotId >= 0 && slotId <= 5?null:(!this.allSlotsOpen && (this.singleSlotMode && slotId >= 0 && slotId < 5 || !this.singleSlotMode && slotId == 5)?null:super.slotClick(slotId, button, shift, clickingPlayer));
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
         if(this.singleSlotMode && !this.allSlotsOpen || index < 0 || index >= 5) {
            // Only slot 5 in single-slot mode tries a merge: into the player's slots, or over 0 to 6
            // when all slots are open. Every other index here moves nothing and returns null below.
            if(this.singleSlotMode && index == 5 && (this.mode == 1 || !(this.singleSlotMode && !this.allSlotsOpen?this.layout.mergeStack(stack):this.mergeItemStack(stack, 0, this.singleSlotMode?6:5, false)))) {
               return null;
            }
         } else if(this.mode == 1 || !this.layout.mergeStack(stack)) {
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
