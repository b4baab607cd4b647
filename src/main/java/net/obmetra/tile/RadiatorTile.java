/*
 * Holds a three-slot inventory for a radiator, plus burn and cook counters with their totals, and
 * maps items to fuel and ingredient values. The counters are public and update does nothing here,
 * so the progress getters only report the counters as they stand.
 */
package net.obmetra.tile;

import net.zaldetec.Tile;
import net.brironor.entity.Player;
import net.lorvalor.Inventory;
import net.brironor.block.ItemStack;

public class RadiatorTile extends WorldTile implements Inventory {
   public ItemStack[] slots = new ItemStack[3];
   public int burnTime = 0;
   public int burnTimeTotal = 0;
   public int cookTime = 0;
   public int cookTimeTotal = 0;
   private static String[] strings;

   @Override
   public int getSizeInventory() {
      return this.slots.length;
   }

   @Override
   public ItemStack getStackInSlot(int slot) {
      return this.slots[slot];
   }

   @Override
   public ItemStack decrStackSize(int slot, int amount) {
      if (this.slots[slot] != null) {
         if (this.slots[slot].stackSize <= amount) {
            ItemStack removed = this.slots[slot];
            this.slots[slot] = null;
            return removed;
         } else {
            ItemStack split = this.slots[slot].splitStack(amount);
            if (this.slots[slot].stackSize == 0) {
               this.slots[slot] = null;
            }

            return split;
         }
      } else {
         return null;
      }
   }

   @Override
   public void setInventorySlotContents(int slot, ItemStack stack) {
      this.slots[slot] = stack;
      if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
         stack.stackSize = this.getInventoryStackLimit();
      }

   }

   @Override
   public String getName() {
      return strings[0];
   }

   @Override
   public int getInventoryStackLimit() {
      // Stacks above 96 are trimmed by setInventorySlotContents, which changes the passed stack
      // itself.
      return 96;
   }

   @Override
   public boolean isUsableByPlayer(Player player) {
      return this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) != this ? false : player.getDistanceSq((double)this.xCoord + 0.5D, (double)this.yCoord + 0.5D, (double)this.zCoord + 0.5D) <= 64.0D;
   }

   @Override
   public void update() {
   }

   /**
    * Rich ore is worth 180, weak fuel 10, and anything else, including null, 0.
    */
   public int getBurnValue(ItemStack stack) {
      if (stack != null) {
         if (stack.itemID == Tile.richOre.blockID) {
            return 180;
         }

         if (stack.itemID == Tile.weakFuel.blockID) {
            return 10;
         }
      }

      return 0;
   }

   public int getIngredientValue(ItemStack stack) {
      return stack != null && stack.itemID == Tile.coolant.blockID ? 3 : 0;
   }

   public boolean canCool() {
      // Cooling needs a damageable item in slot 1 with durability left.
      return this.slots[1] != null && this.slots[1].isDamageable() && this.slots[1].getDurability() > 0;
   }

   public boolean isBurning() {
      // Uses cookTime, not burnTime.
      return this.cookTime > 0;
   }

   public float getBurnProgress() {
      if (this.slots[2] == null) {
         return 0.0F;
      } else {
         // For example, 45 of 180 gives 0.25. With a total of 0, float division returns NaN or
         // Infinity rather than throwing.
         return (float)this.burnTime / (float)this.burnTimeTotal;
      }
   }

   public float getCookProgress() {
      // Unlike getBurnProgress, this has no slot check, and the same zero-total rule applies.
      return (float)this.cookTime / (float)this.cookTimeTotal;
   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }

   private static void initStrings() {
      strings = new String[]{"Radiator"};
   }

   static {
      initStrings();
   }
}
