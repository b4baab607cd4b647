/*
 * Builds a container over one inventory. init adds one slot per inventory index and then the
 * player's slots through the layout, so inventory slots always take the lowest slot numbers.
 * Shift-clicks move stacks from the player side into a configurable window of inventory slots, and
 * from the inventory back out through the layout. Each click and each transfer here that moves
 * items is reported to the optional listener. The minimum and maximum setters narrow that window,
 * and a maximum of -1 means no upper bound.
 */
package net.lorvalor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.brironor.entity.EntityPlayer;
import net.brironor.block.ItemStack;
import net.minecraft.client.Minecraft;

public class BaseContainer extends ContainerBase {
   protected Inventory inventory;
   protected BaseContainer.ContainerListener listener;
   private int minimumSlot;
   private int maximumSlot;

   public BaseContainer(Inventory inventory, EntityPlayer player, BaseContainer.ContainerListener listener) {
      this.inventory = inventory;
      this.listener = listener;
      this.layout = new InventoryLayout(player, this);
      this.layout.refresh();
      this.minimumSlot = 0;
      // Without an inventory the maximum becomes -1, the no-upper-bound marker that getSlotRange
      // reads.
      this.maximumSlot = this.inventory == null?-1:this.inventory.getSizeInventory();
   }

   public void resetState() {
      // The layout calls this after it refreshed; refreshing again here would recurse forever.
   }

   @Override
   public void onGuiClosed() {
      if(this.listener != null) {
         this.listener.onContainerClosed(this);
      }

   }

   /**
    * Runs from init before the player slots are added, so slot numbers 0 to size-1 line up with
    * inventory indices, which isInInventory depends on. Subclasses replace this to lay out their
    * own slots.
    */
   protected void addSlots(ContainerWindow window) {
      for(int index = 0; index < this.inventory.getSizeInventory(); ++index) {
         this.addSlot(new Slot(this.inventory, index, 0, 0));
      }

   }

   @Override
   public void init(ContainerWindow window) {
      super.init(window);
      this.addSlots(window);
      this.layout.addPlayerSlots(8, 84);
   }

   /**
    * True for slot numbers that belong to the inventory rather than to the player's side.
    */
   protected boolean isInInventory(int index) {
      return index >= 0 && index < this.inventory.getSizeInventory();
   }

   // Slots of the inventory that stacks from the player's side may be moved into.
   protected BaseContainer.SlotRange getSlotRange() {
      // Example with 27 inventory slots: minimum 0 and maximum -1 give 0 to 27, maximum 10 gives 0
      // to 10, and maximum 30 is over the size and clamps to 27. A negative minimum is raised to
      // 0.
      int start = Math.max(this.minimumSlot, 0);
      int end = this.maximumSlot != -1 && this.maximumSlot <= this.inventory.getSizeInventory()?this.maximumSlot:this.inventory.getSizeInventory();
      return new BaseContainer.SlotRange(start, end);
   }

   /**
    * Subclasses can return several ranges; transferStackInSlot tries them in list order and stops
    * at the first for which mergeItemStack reports success.
    */
   protected List<BaseContainer.SlotRange> getSlotRanges() {
      List<BaseContainer.SlotRange> ranges = new ArrayList<>();
      ranges.add(this.getSlotRange());
      return ranges;
   }

   @Override
   public ItemStack transferStackInSlot(int index) {
      ItemStack original = null;
      Slot slot = this.inventorySlots.get(index);
      if(slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         // The copy keeps the starting count so the result can show whether anything moved, while
         // stack is the live object the merge calls change.
         original = stack.copy();
         if(!this.isInInventory(index)) {
            boolean merged = false;
            Iterator<BaseContainer.SlotRange> iterator = this.getSlotRanges().iterator();

            while(iterator.hasNext()) {
               BaseContainer.SlotRange range = iterator.next();
               if(this.mergeItemStack(stack, range.startIndex, range.endIndex, false)) {
                  merged = true;
                  break;
               }
            }

            if(!merged) {
               return null;
            }
         } else if(!this.layout.mergeStack(stack)) {
            return null;
         }

         // An emptied stack is cleared from the slot; one that only partly moved just marks the
         // slot changed.
         if(stack.stackSize == 0) {
            slot.putStack(null);
         } else {
            slot.onSlotChanged();
         }

         // If the count did not change, null is returned instead of the copy, and neither
         // onPutStack nor the listener runs.
         if(stack.stackSize == original.stackSize) {
            return null;
         }

         slot.onPutStack(stack);
         if(this.listener != null) {
            this.listener.onSlotChanged(this, index);
         }
      }

      return original;
   }

   @Override
   public ItemStack slotClick(int slotId, int button, boolean shift, EntityPlayer clickingPlayer) {
      // The listener hears of every click with the raw slotId, whatever the base class returned.
      ItemStack result = super.slotClick(slotId, button, shift, clickingPlayer);
      if(this.listener != null) {
         this.listener.onSlotChanged(this, slotId);
      }

      return result;
   }

   @Override
   public void onContainerClosed(EntityPlayer player) {
      super.onContainerClosed(player);
      this.layout.close();
   }

   @Override
   public boolean canInteractWith(EntityPlayer player) {
      return true;
   }

   public void checkWorldChanged(Minecraft minecraft) {}

   public void setMinimumSlot(int minimumSlot) {
      this.minimumSlot = minimumSlot;
   }

   public void setMaximumSlot(int maximumSlot) {
      this.maximumSlot = maximumSlot;
   }

   /**
    * Callback told when the GUI closes, and after each click or each completed transfer, with the
    * affected slot number.
    */
   public interface ContainerListener {
      void onContainerClosed(BaseContainer container);

      void onSlotChanged(BaseContainer container, int slot);
   }

   /**
    * Start and end slot numbers, passed straight to mergeItemStack as its bounds.
    */
   protected static class SlotRange {
      public int startIndex;
      public int endIndex;

      public SlotRange(int startIndex, int endIndex) {
         this.startIndex = startIndex;
         this.endIndex = endIndex;
      }
   }
}
