/*
 * A screen that mirrors a settings array sent by the server into checkbox widgets, an action list
 * and an item slot, and sends the whole state back after every edit. A packet with id 23 must
 * store values before resetSelection runs, because resetSelection reads values[0] through
 * values[4] to fill the widgets. Toggling a checkbox, picking an item through the ItemSearchScreen
 * callback onItemSelected, and changing the list all lead to sendStateUpdate, which repacks five
 * ints. Buttons 50 and 51 send a separate command packet.
 */
package net.ui;

import net.brarezo.widget.ActionList;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brarezo.widget.SettingsRowWidget;
import net.brironor.block.ItemStack;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.ixtero.packet.Packet;

public class ActionMenu extends TabbedScreen implements ItemStorage, ActionList.ActionListener {
   private String key;
   private Panel model;
   private ActionList actionList;
   private GuiList boundingBox;
   /**
    * The layout is [0] bit flags for widgets 1-4, [1] bit flags for widgets 10-11, [2] the
    * selected list index, [3] the item id, where 0 means no item, and [4] the item damage.
    */
   private int[] values;
   private static String[] strings;

   public ActionMenu(String key) {
      this.key = "";
      this.key = key;
   }

   @Override
   public void resetSelection() {
      super.resetSelection();
      this.model = createPanel(this.key);
      this.boundingBox = (GuiList)this.model.findWidgetById(110);
      this.actionList = (ActionList)this.model.findWidgetByName("action");
      // The entries come from indices 2-4 of the static table, so the list indices 0-2 match those
      // table slots.
      this.actionList.addItem(strings[2]);
      this.actionList.addItem(strings[3]);
      this.actionList.addItem(strings[4]);
      this.actionList.setSelectedIndex(0);
      this.actionList.setActionListener(this);

      int i;
      for(i = 0; i < 4; ++i) {
         // Bit i of values[0] drives widget i+1; for example, values[0]=5 (binary 101) checks
         // widgets 1 and 3.
         this.setFlag(i + 1, this.values[0] & 1 << i);
      }

      // An item id of 0 leaves the slot empty, which matches the 0 that sendStateUpdate writes for
      // an empty slot.
      if (this.values[3] > 0) {
         this.boundingBox.setStack(new ItemStack(this.values[3], 1, this.values[4]));
      }

      for(i = 0; i < 2; ++i) {
         this.setFlag(i + 10, this.values[1] & 1 << i);
      }

      this.actionList.setSelectedIndex(this.values[2]);
   }

   /**
    * The method returns 0 or 1 rather than a boolean so that callers can shift the result straight
    * into a bit position.
    */
   private int isFlagSet(int id) {
      return ((SettingsRowWidget)this.model.findWidgetById(id)).checked ? 1 : 0;
   }

   // Widgets 1-4 and 10-11 are packed as bit flags, followed by the list state and the selected item
   private void sendStateUpdate() {
      // For example, with only widgets 2 and 4 checked, the first int is 2|8=10; an empty slot
      // sends 0 for both the id and the damage.
      this.sendPacket(new PacketWindowItems(PacketType.ACTION_SETTINGS, new int[]{this.isFlagSet(1) | this.isFlagSet(2) << 1 | this.isFlagSet(3) << 2 | this.isFlagSet(4) << 3, this.isFlagSet(10) | this.isFlagSet(11) << 1, this.actionList.getSelectedIndex(), this.boundingBox.getStack() == null?0:this.boundingBox.getStack().itemId, this.boundingBox.getStack() == null?0:this.boundingBox.getStack().getItemDamage()}));
   }

   @Override
   protected void onSelectionChanged(Button button) {
      super.onSelectionChanged(button);
      // The checkbox state is flipped locally before sending, so the packet carries the new value.
      if(button.id >= 1 & button.id <= 4) {
         ((SettingsRowWidget)button).checked = !((SettingsRowWidget)button).checked;
         this.sendStateUpdate();
      } else if(button.id >= 10 & button.id <= 11) {
         ((SettingsRowWidget)button).checked = !((SettingsRowWidget)button).checked;
         this.sendStateUpdate();
      } else if(button.id == 110) {
         ItemSearchScreen screen = new ItemSearchScreen(this, this.boundingBox.getStack(), true);
         minecraft.displayGuiScreen(screen);
      } else if(button.id == 50 || button.id == 51) {
         // Button 50 maps to command value 1 and button 51 maps to 2.
         this.sendPacket(new ModeSettingPacket(PacketType.ACTION_COMMAND, button.id - 50 + 1));
      }

   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      // Because && binds tighter than ||, key code 1 always closes the screen, while the inventory
      // key closes it only when nothing has focus.
      if(keyCode == 1 || keyCode == minecraft.privateObject.inventoryKey.keyCode && !this.hasSelectedFocus()) {
         minecraft.ôÔ0000.closeScreen();
      }

   }

   @Override
   public void onItemSelected(int itemId, int damage, int count) {
      // An item id of 0 clears the slot instead of creating an empty stack.
      this.boundingBox.setStack(itemId == 0?null:new ItemStack(itemId, count, damage));
      this.sendStateUpdate();
   }

   private void setFlag(int id, int value) {
      ((SettingsRowWidget)this.model.findWidgetById(id)).checked = value != 0;
   }

   @Override
   public void onPacket(Packet packet) {
      if(packet.getId() == 4) {
         ModeSettingPacket modePacket = (ModeSettingPacket)packet;
         switch(modePacket.mode) {
         case ACTION_STATUS:
            if(modePacket.value == 1) {
               ;
            }
            break;
         default:
            break;
         }
      } else if(packet.getId() == 23) {
         // The stored array is read only when resetSelection next builds the widgets.
         this.values = ((PacketWindowItems)packet).data;
      }

   }

   @Override
   public void onListChanged(ActionList list) {
      this.sendStateUpdate();
   }

   static {
      initStrings();
   }

   private static void initStrings() {
      strings = new String[]{"", "action",
            "\u041e\u0441\u0442\u0430\u0442\u044c\u0441\u044f \u043d\u0430 \u043c\u0435\u0441\u0442\u0435",
            "\u0414\u0435\u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f",
            "\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f \u043d\u0430 \u0442\u043e\u0447\u043a\u0443 \u0441\u0442\u0430\u0440\u0442\u0430"};
   }
}
