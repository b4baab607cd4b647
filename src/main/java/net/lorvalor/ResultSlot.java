package net.lorvalor;

import net.brironor.entity.EntityPlayer;
import net.brironor.block.ItemStack;

public class ResultSlot extends Slot {
   private final Inventory craftingInventory;
   private final EntityPlayer player;

   /**
    * The slot reads from resultInventory; craftingInventory is touched only when a result is
    * taken.
    */
   public ResultSlot(EntityPlayer player, Inventory craftingInventory, Inventory resultInventory, int slotIndex, int xPos, int yPos) {
      super(resultInventory, slotIndex, xPos, yPos);
      this.player = player;
      this.craftingInventory = craftingInventory;
   }

   /** A result slot of a machine: nothing may be put in, and taking from it uses up no ingredients. */
   public ResultSlot(Inventory resultInventory, int slotIndex, int xPos, int yPos) {
      this(null, null, resultInventory, slotIndex, xPos, yPos);
   }

   public ResultSlot(Inventory resultInventory, int slotIndex) {
      this(resultInventory, slotIndex, 0, 0);
   }

   @Override
   public boolean canPlace(ItemStack stack) {
      return false;
   }

   // Taking the result uses up one of each ingredient and leaves container items behind.
   @Override
   public void onPutStack(ItemStack stack) {
      if(this.player == null || this.craftingInventory == null) {
         return;
      }
      stack.onCrafting(this.player.worldObj, this.player);

      // Each non-empty ingredient slot loses exactly one item, however many results the taken
      // stack holds.
      for(int index = 0; index < this.craftingInventory.getSizeInventory(); ++index) {
         ItemStack ingredient = this.craftingInventory.getStackInSlot(index);
         if(ingredient != null) {
            this.craftingInventory.decrStackSize(index, 1);
            // The container item replaces whatever is left in that slot. For example, a stack of 3
            // drops to 2 and then becomes a single container item.
            if(ingredient.getItem().hasParentBlock()) {
               this.craftingInventory.setInventorySlotContents(index, new ItemStack(ingredient.getItem().getParentBlock()));
            }
         }
      }

   }
}
