package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.garrobex.data.CraftRecipes;

/**
 * A workbench: four ingredient slots, two by two, and the result of the crafting recipe whose
 * ingredients they hold, slot for slot. Taking the result uses up one of each ingredient.
 */
public class WorkbenchContainer extends BaseContainer implements InventoryOwner {
   private final EntityPlayer player;
   private final ArrayInventory result = new ArrayInventory(inventory -> { });

   public WorkbenchContainer(EntityPlayer player, BaseContainer.ContainerListener listener) {
      super(null, player, listener);
      this.player = player;
      this.inventory = new ArrayInventory(this);
   }

   @Override
   protected void addSlots(ContainerWindow window) {
      for (int index = 0; index < 4; ++index) {
         this.addSlot(new Slot(this.inventory, index, 30 + index % 2 * 18, 26 + index / 2 * 18));
      }
      this.addSlot(new ResultSlot(this.player, this.inventory, this.result, 0, 124, 35));
   }

   /** The four ingredient slots and the result come before the player's slots. */
   @Override
   protected boolean isInInventory(int index) {
      return index >= 0 && index <= 4;
   }

   @Override
   protected BaseContainer.SlotRange getSlotRange() {
      return new BaseContainer.SlotRange(0, 4);
   }

   /** The ingredients changed: the result is that of the first recipe they match, or none. */
   @Override
   public void onInventoryChanged(Inventory grid) {
      this.result.setInventorySlotContents(0, null);
      for (java.util.List<CraftRecipes.Recipe> recipes : CraftRecipes.getInstance().byLevel.values()) {
         for (CraftRecipes.Recipe recipe : recipes) {
            if (this.matches(recipe)) {
               this.result.setInventorySlotContents(0, recipe.result.copy());
               return;
            }
         }
      }
   }

   private boolean matches(CraftRecipes.Recipe recipe) {
      for (int index = 0; index < 4; ++index) {
         ItemStack needed = index < recipe.ingredients.length ? recipe.ingredients[index] : null;
         ItemStack held = this.inventory.getStackInSlot(index);
         if (needed == null ? held != null : held == null || !held.isItemEqual(needed) || held.stackSize < needed.stackSize) {
            return false;
         }
      }
      return true;
   }

   /** What is left on the bench goes back to the player. */
   @Override
   public void onContainerClosed(EntityPlayer player) {
      super.onContainerClosed(player);
      for (int index = 0; index < 4; ++index) {
         ItemStack stack = this.inventory.getStackInSlot(index);
         if (stack != null) {
            this.inventory.setInventorySlotContents(index, null);
            if (!player.inventory.addItemStack(stack)) {
               player.dropPlayerItemWithRandomChoice(stack, false);
            }
         }
      }
   }
}
