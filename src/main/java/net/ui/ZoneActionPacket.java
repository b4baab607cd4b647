package net.ui;

import net.brarezo.widget.Button;
import net.garrobex.gui.widget.ZoneAction;
import net.minecraft.B.xab;

/**
 * Asks to confirm removing a zone or leaving it, by the player's standing in the zone. The owner
 * gets the removal layout, a guest or a guest-zone owner the guest layout; the answer is handled
 * like the delete confirmation of the zone editor. Without a zone it asks for the name of a new
 * zone of its kind, made where the player stands.
 */
public class ZoneActionPacket extends Screen {

   public final ZoneAction.Kind kind;
   public final String zoneName;
   public final int zoneId;

   public ZoneActionPacket(ZoneAction.Kind kind) {
      this(kind, null, 0);
   }

   public ZoneActionPacket(ZoneAction.Kind kind, String zoneName, int zoneId) {
      super(xab.StringObject.ôÔ0000.inventory, zoneName == null ? strings[2] : kind == ZoneAction.Kind.FULL ? strings[0] : strings[1]);
      this.kind = kind;
      this.zoneName = zoneName;
      this.zoneId = zoneId;
      this.setLayout(zoneName == null ? new CreateHandler() : new ZoneDeleteHandler());
   }

   /** The new zone's name: "create" sends the command that makes it, "cancel" closes. */
   private class CreateHandler extends ScreenHandler {
      @Override
      public void onServerMessage(Button button, String action, String[] args) {
         String name = this.screen.getRootPanel().findWidgetByName(strings[3]).toString().trim();
         if (action.equals(strings[4]) && !name.isEmpty()) {
            this.screen.minecraft.ôÔ0000.sendChatMessage(strings[5] + ZoneActionPacket.this.kind + " " + name);
            this.screen.minecraft.displayGuiScreen(null);
         } else if (action.equals(strings[6])) {
            this.screen.minecraft.displayGuiScreen(null);
         }
      }
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"removecity", "removeguestzone", "newzone", "name", "create", "/newzone ", "cancel"};
   }

   static {
      initStrings();
   }
}
