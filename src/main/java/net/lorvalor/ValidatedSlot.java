/*
 * Single-item slot on a container window whose slotType picks an acceptance rule in canPlace.
 * Types 0 to 5 each have a rule, and any other type accepts nothing. Several rules read shared
 * client state, such as level, held keys, the open window and effects, so the same item may be
 * accepted at one moment and refused at another. Each change also asks the owning list control to
 * update its slots.
 */
package net.lorvalor;

import net.obmetra.item.Blocks;
import net.brironor.block.CellInfoItem;
import net.brironor.block.ItemStack;
import net.brironor.block.ItemStackable;
import net.brironor.block.LevelHolder;
import net.brironor.block.SlabBlock;
import net.brironor.block.SpecialItem;
import net.minecraft.B.xab;

class ValidatedSlot extends Slot {
   final int slotType;
   private final ListControl listControl;

   public ValidatedSlot(ListControl listControl, ContainerWindow window, int slotIndex, int xPos, int yPos, int slotType) {
      super(window, slotIndex, xPos, yPos);
      this.listControl = listControl;
      this.slotType = slotType;
   }

   @Override
   public int getItemStackLimit() {
      return 1;
   }

   // Each slot type accepts its own set of items.
   @Override
   public boolean canPlace(ItemStack stack) {
      switch(this.slotType) {
      case 0:
         // Type 0 takes only LevelHolder items.
         if(stack.getItem() instanceof LevelHolder) {
            return true;
         }
         break;
      case 1:
         // A CellInfoItem is decided here and never reaches the checks below: the iron-ore one
         // depends on the inventory's usability check, the rest on level. Example: level 3,
         // maxLevel 7 and minLevel 5 give max 7 ≥ 5, so it is accepted.
         if(stack.getItem() instanceof CellInfoItem) {
            if(stack.itemID == Blocks.ironOre.blockId) {
               return xab.StringObject.ôÔ0000.inventory.isUsableByPlayer(xab.StringObject.ôÔ0000);
            }

            int minLevel = ((CellInfoItem)stack.getItem()).getMinLevel();
            return Math.max(xab.StringObject.ÔÕ0000.level, xab.StringObject.ÔÕ0000.maxLevel) >= minLevel;
         }

         // Beyond cell items, type 1 accepts a fixed list of ids and item classes, and the torch
         // only while the effect amplifier is above 0.
         if(stack.itemID == Blocks.chest.blockId) {
            return true;
         }

         if(stack.getItem() instanceof SlabBlock) {
            return true;
         }

         if(stack.getItem() instanceof SpecialItem) {
            return true;
         }

         if(stack.isItem(Blocks.glass, Blocks.planks)) {
            return true;
         }

         if(stack.getItem() instanceof ItemStackable) {
            return true;
         }

         if(stack.itemID == 995) {
            return true;
         }

         if(stack.itemID == Blocks.cactus.blockId || stack.itemID == Blocks.reeds.blockId) {
            return true;
         }

         if(stack.itemID == Blocks.torch.blockId && xab.StringObject.ôÔ0000.potionEffects.amplifier > 0) {
            return true;
         }
         break;
      case 2:
         // Type 2 needs the CONTROL key held and a special item.
         if(xab.StringObject.ôÔ0000.inventory.hasKey(net.aldavio.String.ArrowKeys.Key.CONTROL) && stack.getItem().isSpecial()) {
            return true;
         }
         break;
      case 3:
         if(stack.isItem(Blocks.furnace, Blocks.craftingTable, Blocks.ladder, Blocks.door)) {
            return true;
         }
         break;
      case 4:
         // While a window is open, type 4 refuses everything, before any item is checked.
         if(xab.StringObject.ôÔ0000.getOpenWindow() != null) {
            return false;
         }

         // These items need a level above 16, so max(level, maxLevel) of exactly 16 is refused;
         // the coal ore below needs no level.
         if(stack.isItem(Blocks.wheat, Blocks.potato, Blocks.carrot, Blocks.bed, Blocks.rail, Blocks.sapling, Blocks.glassPane, Blocks.woodenSlab, Blocks.trappedChest, Blocks.goldOre, Blocks.cobble, Blocks.leaves, Blocks.dispenser)) {
            return Math.max(xab.StringObject.ÔÕ0000.level, xab.StringObject.ÔÕ0000.maxLevel) > 16;
         }

         if(stack.itemID == Blocks.coalOre.blockId) {
            return true;
         }
         break;
      case 5:
         // Type 5 returns here instead of falling through to the final false.
         return stack.isItem(Blocks.dropper, Blocks.blastFurnace);
      default:
         break;
      }

      // Reached by every type whose checks did not return, and by unknown types.
      return false;
   }

   @Override
   public void onSlotChanged() {
      super.onSlotChanged();
      this.listControl.updateSlots();
   }
}
