package net.ui;

import net.garrobex.gui.widget.ZoneAction;
import net.minecraft.B.xab;

/**
 * Asks to confirm removing a zone or leaving it, by the player's standing in the zone. The owner
 * gets the removal layout, a guest or a guest-zone owner the guest layout; the answer is handled
 * like the delete confirmation of the zone editor.
 */
public class ZoneActionPacket extends Screen {

   public final ZoneAction.Kind kind;
   public final String zoneName;
   public final int zoneId;

   public ZoneActionPacket(ZoneAction.Kind kind) {
      this(kind, null, 0);
   }

   public ZoneActionPacket(ZoneAction.Kind kind, String zoneName, int zoneId) {
      super(xab.StringObject.ôÔ0000.inventory, kind == ZoneAction.Kind.FULL ? strings[0] : strings[1]);
      this.kind = kind;
      this.zoneName = zoneName;
      this.zoneId = zoneId;
      this.setLayout(new ZoneDeleteHandler());
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"removecity", "removeguestzone"};
   }

   static {
      initStrings();
   }
}
