/*
 * Base of the fabric nodes: machine tiles that hold a few slots, can join neighbouring nodes,
 * animate while powered and show a status line.
 */
package net.brironor.tile;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lorvalor.Inventory;
import net.lorvalor.SlotArray;

public abstract class NodeTile extends ContainerTile implements Inventory {
   protected ItemStack[] slots;

   /** Whether the node can join neighbouring nodes. */
   public boolean isConnectable() {
      return false;
   }

   /** Whether the node is powered and working. */
   protected boolean isPowered() {
      return false;
   }

   /** Key of the status text shown for the node. */
   protected abstract String getStatusKey();

   /** Advances the animation while powered; it rests at the start otherwise. */
   public void tick() {
      if (this.isPowered()) {
         this.animation.progress = (this.animation.progress + 1.0F) % this.animation.maxProgress;
      } else {
         this.animation.progress = 0.0F;
      }
   }

   @Override
   public void update() {
      this.tick();
   }

   @Override
   public boolean isNotRunning() {
      return !this.isPowered();
   }

   private ItemStack[] slots() {
      if (this.slots == null) {
         this.slots = new ItemStack[this.getSizeInventory()];
      }
      return this.slots;
   }

   @Override
   public ItemStack getStackInSlot(int slotIndex) {
      return this.slots()[slotIndex];
   }

   @Override
   public ItemStack decrStackSize(int slotIndex, int amount) {
      return SlotArray.take(this.slots(), slotIndex, amount);
   }

   @Override
   public void setInventorySlotContents(int slotIndex, ItemStack stack) {
      this.slots()[slotIndex] = stack;
   }

   @Override
   public int getInventoryStackLimit() {
      return 64;
   }

   @Override
   public boolean isUsableByPlayer(EntityPlayer player) {
      return this.world != null && this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this;
   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }
}
