package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.TabPanel;
import net.ixtero.packet.Packet;
import net.lorvalor.BaseContainer;

/**
 * The logic of a layout screen. The screen attaches it once its widgets are loaded, then passes
 * on button actions (a widget's user data "name(arg1,arg2)"), keys, slot clicks, ticks and
 * packets.
 */
public class ScreenHandler implements PacketListener {

   /** The screen this handler is attached to; null before onAttach. */
   public Screen screen;

   /** Called each time the screen has loaded its widgets. */
   public void onAttach(Screen screen) {
      this.screen = screen;
   }

   /**
    * A widget with an action was pressed. The base handler knows "close", which closes the
    * screen, and "tab2(TABS,PAGE,...)", which shows the page PAGE of the tabs named TABS.
    */
   public void onServerMessage(Button button, String action, String[] args) {
      if (action.equals(strings[0]) && this.screen != null) {
         this.screen.minecraft.displayGuiScreen(null);
      } else if (action.equals(strings[2]) && args.length > 1 && this.screen != null
            && this.screen.getRoot().findWidgetByName(args[0]) instanceof TabPanel) {
         ((TabPanel) this.screen.getRoot().findWidgetByName(args[0])).selectByName(args[1]);
      }
   }

   /** Returns true when the key was used and the screen must not act on it. */
   public boolean keyTyped(char character, int key) {
      return false;
   }

   /** Returns true when the click was used and the slot must not act on it. */
   public boolean onSlotClick(Screen screen, int slot, int button) {
      return false;
   }

   public void tick() {
   }

   /**
    * A widget was clicked: mode 0 is the left button, 1 the right button and 2 the middle one.
    */
   public void onItemMove(Button button, int mode) {
   }

   /** A slot of the screen's container changed. */
   public void onSlotChanged(BaseContainer container, int slot) {
   }

   @Override
   public void onPacket(Packet packet) {
   }

   /** Shows a message over the screen with one button to close it. */
   protected void showMessage(String message) {
      if (this.screen != null) {
         this.screen.openScreen(0, message, new String[] {strings[1]});
      }
   }

   protected void sendPacket(Packet packet) {
      if (this.screen != null) {
         this.screen.sendPacket(packet);
      }
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"close", "gui.done", "tab2"};
   }

   static {
      initStrings();
   }
}
