/*
 * Variant of FixedSlotContainer whose crafting slots are one CraftingSlot over index 0 of the
 * inventory.
 */
package net.lorvalor;

import net.brironor.entity.EntityPlayer;

public class CraftingContainer extends FixedSlotContainer {
   public CraftingContainer(Inventory inventory, EntityPlayer player, BaseContainer.ContainerListener listener) {
      super(inventory, player, listener);
   }

   @Override
   protected void addCraftingSlots() {
      this.addSlot(new CraftingSlot(this.inventory, 0, 0, 0));
   }
}
