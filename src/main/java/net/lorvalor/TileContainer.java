/*
 * Builds the view of a concrete mixer: slot 0 is a fluid slot over the mixer, followed by one slot
 * per adjacent tile, each bound to that tile's index 0. Use is allowed while the mixer reports the
 * player may use it. Progress updates are stored in the mixer and mirrored onto a widget found by
 * name on the listener screen, so the listener passed in must be a ContainerScreen.
 */
package net.lorvalor;

import net.brironor.entity.EntityPlayer;
import net.brironor.block.ItemStack;
import net.brironor.ui.ContainerScreen;
import net.brarezo.widget.DualLabelWidget;
import net.obmetra.tile.ConcreteMixerTile;

public class TileContainer extends BaseContainer {
   private ConcreteMixerTile tile;
   private ContainerScreen tileListener;
   private static String[] strings;

   public TileContainer(ConcreteMixerTile tile, EntityPlayer player, BaseContainer.ContainerListener listener) {
      super(tile, player, listener);
      this.tile = tile;
      this.tileListener = (ContainerScreen)listener;
   }

   // Missing neighbours are shown as slots of an empty one-slot inventory.
   @Override
   protected void addSlots(ContainerWindow window) {
      this.addSlot(new FluidSlot(window.owner, this.inventory, 0, 0, 0));

      for(Inventory adjacent : ((ConcreteMixerTile)this.inventory).getAdjacentTiles()) {
         if(adjacent == null) {
            // A missing neighbour still gets a slot, backed by a new one-slot inventory, so slot
            // numbers follow the order of getAdjacentTiles.
            this.addSlot(new Slot(new NamedInventory(strings[0], 1), 0, 0, 0));
         } else {
            this.addSlot(new Slot(adjacent, 0, 0, 0));
         }
      }

   }

   @Override
   public ItemStack slotClick(int slotId, int button, boolean shift, EntityPlayer clickingPlayer) {
      // Slot numbers 1 and 2 are the first two neighbour slots, and their clicks are refused.
      return slotId >= 1 && slotId <= 2?null:super.slotClick(slotId, button, shift, clickingPlayer);
   }

   @Override
   public boolean canInteractWith(EntityPlayer player) {
      return this.tile.isUsableByPlayer(player);
   }

   @Override
   public void updateProgressBar(int id, int value) {
      // After storing the value, the bar shows the remaining share. Progress 30 with burnTime 120
      // gives 1 − 0.25 = 0.75, and a burnTime of 0 shows 0 instead of dividing by zero. The found
      // widget must be a DualLabelWidget.
      this.tile.setValue(id, value);
      ((DualLabelWidget)this.tileListener.getRootPanel().findWidgetByName(strings[1])).setProgress(this.tile.burnTime == 0?0.0F:1.0F - (float)this.tile.progress / (float)this.tile.burnTime);
   }

   private static void initStrings() {
      // Filled once by the static initializer: index 0 names the placeholder inventories, and
      // index 1 is the widget name looked up in updateProgressBar.
      strings = new String[]{"", "pbcook"};
   }

   static {
      initStrings();
   }
}
