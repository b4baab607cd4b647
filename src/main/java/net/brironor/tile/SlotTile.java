/*
 * Base of the tile entities in this package that hold item slots: keeps the stacks, hands them to
 * screens through Inventory, and saves them under a list of slot-numbered compounds.
 */
package net.brironor.tile;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lannonia.for_.NBTTagCompound;
import net.lorvalor.Inventory;
import net.lorvalor.SlotArray;
import net.obmetra.util.SlotListTag;

public abstract class SlotTile extends ContainerTile implements Inventory {
   protected ItemStack[] slots;
   private final String name;

   protected SlotTile(int size, String name) {
      this.slots = new ItemStack[size];
      this.name = name;
   }

   @Override
   public int getSizeInventory() {
      return this.slots.length;
   }

   @Override
   public ItemStack getStackInSlot(int slotIndex) {
      return this.slots[slotIndex];
   }

   /** Takes up to amount items out of a slot; the slot empties when nothing is left. */
   @Override
   public ItemStack decrStackSize(int slotIndex, int amount) {
      ItemStack part = SlotArray.take(this.slots, slotIndex, amount);
      if (part != null) {
         this.markDirty();
      }
      return part;
   }

   @Override
   public void setInventorySlotContents(int slotIndex, ItemStack stack) {
      SlotArray.put(this, this.slots, slotIndex, stack);
      this.markDirty();
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public int getInventoryStackLimit() {
      return 64;
   }

   /** Only a player within eight blocks of the tile's centre may use it. */
   @Override
   public boolean isUsableByPlayer(EntityPlayer player) {
      return this.world != null && this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this
            && player.getDistanceSq((double)this.xCoord + 0.5D, (double)this.yCoord + 0.5D, (double)this.zCoord + 0.5D) <= 64.0D;
   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }

   public boolean isEmpty() {
      for (ItemStack stack : this.slots) {
         if (stack != null) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void readFromNBT(NBTTagCompound nbt) {
      super.readFromNBT(nbt);
      this.slots = new ItemStack[this.slots.length];
      new SlotListTag(nbt.getTagList("Items")).readSlots(this.slots);
   }

   @Override
   public void writeToNBT(NBTTagCompound nbt) {
      super.writeToNBT(nbt);
      nbt.setTag("Items", new SlotListTag(this.slots));
   }
}
