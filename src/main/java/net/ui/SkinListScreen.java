/*
 * Lays the skin ids out as a grid of item slots, nine per row, and turns a pick into a call to
 * onSkinChosen, which subclasses can override. The base version sets the player's flag, sends the
 * choice to the server and returns to the parent screen. Escape and Done both return without a
 * change.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brironor.block.ItemStack;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.PacketType;
import net.lannonia.for_.Language;
import net.raltenex.AbstractPlayer;

/**
 * The skins the player owns, one slot each. Choosing one wears it and tells the server; the
 * last button takes the skin off.
 */
public class SkinListScreen extends Screen {

   protected final AbstractPlayer player;
   protected final TabbedScreen parentScreen;
   protected final int[] skinIds;

   public SkinListScreen(AbstractPlayer player, TabbedScreen parentScreen, int[] skinIds) {
      super(player.inventory, null);
      this.player = player;
      this.parentScreen = parentScreen;
      // A null array is treated as empty, so the grid and the row count below then hold no slots.
      this.skinIds = skinIds == null ? new int[0] : skinIds;
   }

   @Override
   public void resetSelection() {
      this.widgets.clear();
      super.resetSelection();
      int perRow = 9;
      int left = this.width / 2 - perRow * 10;
      int top = this.height / 4;
      for (int i = 0; i < this.skinIds.length; i++) {
         // Slot ids start at 1000 to stay clear of the button ids 0 and 1; slot i = 10 sits in
         // column 1, row 1, at left + 20, top + 20.
         GuiList slot = new GuiList(1000 + i, left + i % perRow * 20, top + i / perRow * 20);
         slot.setStack(new ItemStack(this.skinIds[i], 1, 0));
         this.widgets.add(slot);
      }
      // Rows are rounded up: 10 skins give (10 + 8) / 9 = 2 rows, so the buttons sit 50 and 74
      // below top.
      int rows = (this.skinIds.length + perRow - 1) / perRow;
      this.widgets.add(new Button(1, this.width / 2 - 100, top + rows * 20 + 10, Language.getInstance().translate(strings[0])));
      this.widgets.add(new Button(0, this.width / 2 - 100, top + rows * 20 + 34, Language.getInstance().translate(strings[1])));
   }

   /** What happens when a skin is picked; here it is worn. */
   protected void onSkinChosen(int skinId) {
      this.player.setBaseFlag(skinId);
      this.sendPacket(new ModeSettingPacket(PacketType.SELECT_ITEM, skinId));
      this.minecraft.displayGuiScreen(this.parentScreen);
   }

   @Override
   protected void onSelectionChanged(Button button) {
      super.onSelectionChanged(button);
      // The upper bound keeps an id from reaching past skinIds; the remove button passes 0
      // instead.
      if (button.id >= 1000 && button.id - 1000 < this.skinIds.length) {
         this.onSkinChosen(this.skinIds[button.id - 1000]);
      } else if (button.id == 1) {
         this.onSkinChosen(0);
      } else if (button.id == 0) {
         this.minecraft.displayGuiScreen(this.parentScreen);
      }
   }

   @Override
   protected void keyTyped(char character, int keyCode) {
      if (keyCode == 1) {
         this.minecraft.displayGuiScreen(this.parentScreen);
      } else {
         super.keyTyped(character, keyCode);
      }
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"skins.remove", "gui.done"};
   }

   static {
      initStrings();
   }
}
