/*
 * Stores up to 18 stacks whose per-slot size limit is the capacity given to the constructor, 64 by
 * default. Slots are saved and loaded through SlotListTag under the Items key. A power level
 * arrives through setData and isPowered reports whether it is above zero, while adding and
 * removing the tile set a timeout attribute, placement state and a world notification.
 */
package net.obmetra.tile;

import net.cyvevan.scale.MobAttributes;
import net.lorvalor.Inventory;
import net.raltenex.AbstractPlayer;
import net.brironor.block.ItemStack;
import net.lannonia.for_.NBTTagCompound;
import net.obmetra.util.SlotListTag;

public class Tank extends InventoryTile implements Inventory {
   private int capacity = 64;
   private ItemStack[] slots;
   private int powerLevel = 0;
   private static String[] nbtKeys;

   public Tank() {
      this.slots = new ItemStack[18];
      this.capacity = 64;
   }

   public Tank(int capacity) {
      this.slots = new ItemStack[18];
      // The value passed here becomes getInventoryStackLimit's result, so 16 caps each slot at 16.
      this.capacity = capacity;
   }

   @Override
   public int getSizeInventory() {
      // Follows the array, which readFromNBT rebuilds at the same length.
      return this.slots.length;
   }

   @Override
   public ItemStack getStackInSlot(int slotIndex) {
      return this.slots[slotIndex];
   }

   @Override
   public ItemStack decrStackSize(int slotIndex, int amount) {
      if (this.slots[slotIndex] != null) {
         ItemStack taken;
         // Taking at least the stack's size removes the whole stack; taking less splits it, so 10
         // items asked for 4 leaves 6.
         if (this.slots[slotIndex].stackSize <= amount) {
            taken = this.slots[slotIndex];
            this.slots[slotIndex] = null;
            this.markDirty();
            return taken;
         } else {
            taken = this.slots[slotIndex].splitStack(amount);
            if (this.slots[slotIndex].stackSize == 0) {
               this.slots[slotIndex] = null;
            }

            this.markDirty();
            return taken;
         }
      } else {
         return null;
      }
   }

   @Override
   public void setInventorySlotContents(int slotIndex, ItemStack stack) {
      this.slots[slotIndex] = stack;
      if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
         // Stacks over capacity are trimmed in place after being stored, so with capacity 64 a
         // stack of 70 becomes 64.
         stack.stackSize = this.getInventoryStackLimit();
      }

      this.markDirty();
   }

   @Override
   public String getName() {
      return nbtKeys[0];
   }

   @Override
   public void readFromNBT(NBTTagCompound nbt) {
      super.readFromNBT(nbt);
      SlotListTag items = new SlotListTag(nbt.getTagList(nbtKeys[1]));
      // A fresh array drops old contents before the saved slots are filled in.
      this.slots = new ItemStack[this.getSizeInventory()];
      items.readSlots(this.slots);
   }

   @Override
   public void writeToNBT(NBTTagCompound nbt) {
      super.writeToNBT(nbt);
      nbt.setTag(nbtKeys[2], new SlotListTag(this.slots));
   }

   @Override
   public int getInventoryStackLimit() {
      return this.capacity;
   }

   @Override
   public boolean isUsableByPlayer(AbstractPlayer player) {
      if (this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) != this) {
         return false;
      } else {
         return player.getDistanceSq((double)this.xCoord + 0.5D, (double)this.yCoord + 0.5D, (double)this.zCoord + 0.5D) <= 64.0D;
      }
   }

   @Override
   public void clearCache() {
      super.clearCache();
   }

   @Override
   public void setDirty() {
      // The caches are cleared before the dirty flag is set, so cached values are dropped first.
      this.clearCache();
      super.setDirty();
   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }

   @Override
   protected boolean isPowered() {
      // powerLevel only changes through setData, so a tank reads as unpowered until data with a
      // positive first value arrives.
      return this.powerLevel > 0;
   }

   @Override
   public void onAdded() {
      super.onAdded();
      // On placement the timeout attribute is set to 80, twice the value PowerTransmitter sets
      // each tick.
      this.setAttribute(MobAttributes.AttributeKeys.TIMEOUT, 80.0F);
   }

   @Override
   public void onRemoved() {
      super.onRemoved();
      this.placement.resetTicks = -1;
      this.world.notifyBlockChange(this.xCoord, this.yCoord, this.zCoord);
   }

   @Override
   public void setData(int[] data) {
      this.powerLevel = data[0];
   }

   private static void initStrings() {
      nbtKeys = new String[]{"Tank", "Items", "Items"};
   }

   static {
      initStrings();
   }
}
