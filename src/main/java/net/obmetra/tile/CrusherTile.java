/*
 * Runs a crusher machine with five inventory slots, where slot 0 holds ore input and slots 1 to 3
 * receive output. update does its work only on every 21st call. While burnTime is positive and the
 * ore in slot 0 still sits on a valid base, it counts burnTime down, spawns particles and plays a
 * sound. When burnTime reaches zero, it takes one ore and fills each empty output slot. setData
 * pushes burnTime, cookTime and a slot 0 stack from an int array through the same slot setter, so
 * changes made through the slot methods call markDirty.
 */
package net.obmetra.tile;

import java.util.Random;

import net.zaldetec.Tile;
import net.brironor.entity.Player;
import net.lorvalor.Inventory;
import net.brironor.block.ItemStack;
import net.brironor.item.ItemRegistry;
import net.brironor.render.Settings;
import net.brironor.tile.data.DataReceiver;

public class CrusherTile extends MachineTile implements Inventory, DataReceiver {
   private ItemStack[] slots = new ItemStack[5];
   private Random random = new Random();
   /**
    * Counts calls to update; see the check there for its period.
    */
   private int tickCounter = 0;
   public int burnTime = 0;
   public int cookTime = 0;
   private static String[] strings;

   public CrusherTile() {
      this.placement.mode = 1;
   }

   @Override
   public int getSizeInventory() {
      return 5;
   }

   @Override
   public ItemStack getStackInSlot(int slot) {
      return this.slots[slot];
   }

   @Override
   public ItemStack decrStackSize(int slot, int amount) {
      // Asking for as many items as the stack holds, or more, hands back the whole stack object
      // and empties the slot. A smaller amount splits off a new stack.
      if (this.slots[slot] != null) {
         if (this.slots[slot].stackSize <= amount) {
            ItemStack removed = this.slots[slot];
            this.slots[slot] = null;
            this.markDirty();
            return removed;
         } else {
            ItemStack split = this.slots[slot].splitStack(amount);
            if (this.slots[slot].stackSize == 0) {
               this.slots[slot] = null;
            }

            this.markDirty();
            return split;
         }
      } else {
         return null;
      }
   }

   @Override
   public void setInventorySlotContents(int slot, ItemStack stack) {
      this.slots[slot] = stack;
      // The given stack itself is trimmed to 64, so the caller's object changes too.
      if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
         stack.stackSize = this.getInventoryStackLimit();
      }

      this.markDirty();
   }

   @Override
   public String getName() {
      return strings[0];
   }

   @Override
   public int getInventoryStackLimit() {
      return 64;
   }

   @Override
   public boolean isUsableByPlayer(Player player) {
      // True only while this object is still the tile at its position and the player is within 8
      // blocks of its centre, since 64 is the squared distance.
      return this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) != this ? false : player.getDistanceSq((double)this.xCoord + 0.5D, (double)this.yCoord + 0.5D, (double)this.zCoord + 0.5D) <= 64.0D;
   }

   // True when the output slots 1..3 hold at least the given number of empty slots.
   private boolean hasEmptySlots(int needed) {
      // Example: needed 3 with slot 2 filled counts two empties and leaves 1, so the result is
      // false.
      for(int slot = 1; slot < 4; ++slot) {
         if (this.getStackInSlot(slot) == null) {
            --needed;
         }
      }

      return needed <= 0;
   }

   // Checks the block below and its four horizontal neighbours.
   private boolean hasValidBase() {
      // The paired offsets cover the block below plus the four beside it, one level down. Each
      // must be crusherBase with meta 0 or 1.
      int[] offsetX = new int[]{0, 1, 0, -1, 0};
      int[] offsetZ = new int[]{1, 0, -1, 0, 0};

      for(int i = 0; i < 5; ++i) {
         if (!this.world.isBlockAt(this.xCoord + offsetX[i], this.yCoord - 1, this.zCoord + offsetZ[i], Tile.crusherBase, 0) && !this.world.isBlockAt(this.xCoord + offsetX[i], this.yCoord - 1, this.zCoord + offsetZ[i], Tile.crusherBase, 1)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void setData(int[] values) {
      // values needs at least five entries. Slot 0 is set only when values[2] is positive and is
      // otherwise left as it was.
      this.burnTime = values[0];
      this.cookTime = values[1];
      if (values[2] > 0) {
         this.setInventorySlotContents(0, new ItemStack(values[2], values[3], values[4]));
      }

   }

   private boolean isValidFuel(ItemStack stack) {
      if (stack.itemID == Tile.richOre.blockID && stack.getItemDamage() == 0) {
         return true;
      } else {
         return stack.itemID == Tile.variantOre.blockID && stack.getItemDamage() == 6;
      }
   }

   @Override
   public void update() {
      super.update();
      // The old value is compared before incrementing, so counts 0 to 19 fail and 20 passes and
      // resets. This gives one pass per 21 calls.
      if (this.tickCounter++ >= 20) {
         this.tickCounter = 0;
         ItemStack input = this.getStackInSlot(0);
         if (input != null) {
            // Anything in slot 0 other than the two accepted ores is treated as no input.
            if (!this.isValidFuel(input)) {
               input = null;
            }
         }

         if (this.burnTime == 0) {
            if (input != null && this.hasValidBase() && this.isValidFuel(input) && this.hasEmptySlots(3)) {
               ;
            }
         } else {
            if (input != null && this.hasValidBase()) {
               --this.burnTime;

               for(int i = 0; i < 12; ++i) {
                  // Twelve particles, named from strings[1] and the item id, start at random
                  // points just above the top face and drift mostly upward.
                  this.world.spawnParticle(strings[1] + input.itemID, (double)this.xCoord + this.random.nextDouble(), (double)this.yCoord + 1.01D, (double)this.zCoord + this.random.nextDouble(), this.random.nextDouble() / 10.0D, this.random.nextDouble() / 2.0D, this.random.nextDouble() / 10.0D);
               }

               this.world.playSound(this.xCoord, this.yCoord, this.zCoord, strings[2], Settings.soundVolume.value, 1.0F);
               if (this.burnTime == 0) {
                  this.cookTime = 0;
                  // Each empty output slot gets one crushedProduct for rich ore, or three
                  // variantProduct for variant ore with damage 6. Occupied slots get nothing.
                  if (input.itemID == Tile.richOre.blockID && input.getItemDamage() == 0) {
                     this.decrStackSize(0, 1);

                     for(int slot = 1; slot < 4; ++slot) {
                        if (this.getStackInSlot(slot) == null) {
                           this.setInventorySlotContents(slot, new ItemStack(ItemRegistry.crushedProduct));
                        }
                     }
                  } else if (input.itemID == Tile.variantOre.blockID && input.getItemDamage() == 6) {
                     this.decrStackSize(0, 1);

                     for(int slot = 1; slot < 4; ++slot) {
                        if (this.getStackInSlot(slot) == null) {
                           this.setInventorySlotContents(slot, new ItemStack(ItemRegistry.variantProduct, 3));
                        }
                     }
                  }
               }
            } else {
               // Losing the input or the base while running resets both counters, so the cycle
               // starts over.
               this.burnTime = 0;
               this.cookTime = 0;
            }
         }
      }

   }

   public boolean isBurning() {
      return this.burnTime > 0;
   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }

   private static void initStrings() {
      strings = new String[]{"BlockCrusher", "tilecrack_", "tile.crusher"};
   }

   static {
      initStrings();
   }
}
