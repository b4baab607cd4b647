package net.ui;

import net.A.io.ServerList;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;

/**
 * Asks whether to fly to a sector of the galaxy map or to a saved planet, and connects on yes.
 * The layout /gui/confirm.xml has the question label "text", button 1 (yes) and button 0 (no).
 */
public class ConfirmScreen extends PanoramaMenu {

   private final int sector;
   private ServerEntry planet;
   private boolean fromHome;

   public ConfirmScreen(TabbedScreen parentScreen, int sector) {
      super(parentScreen);
      this.sector = sector;
   }

   /** Opens the question for a saved planet; back is where no returns to. */
   public void show(TabbedScreen back, ServerEntry planet, boolean fromHome) {
      this.parentScreen = back;
      this.planet = planet;
      this.fromHome = fromHome;
      this.minecraft.displayGuiScreen(this);
   }

   @Override
   public void resetSelection() {
      this.widgets.clear();
      super.resetSelection();
      Panel panel = this.loadPanel(strings[0]);
      Button text = panel.findWidgetByName(strings[1]);
      if (text != null) {
         text.setLabel(strings[2] + this.targetName() + strings[3]);
      }
   }

   @Override
   protected void onSelectionChanged(Button button) {
      super.onSelectionChanged(button);
      if (button.id == 1) {
         this.onConfirm(button.id, true);
      } else if (button.id == 0) {
         this.onConfirm(button.id, false);
      }
   }

   /** Yes connects to the planet or sector, no goes back. */
   public void onConfirm(int id, boolean confirmed) {
      if (!confirmed) {
         this.minecraft.displayGuiScreen(this.parentScreen);
         return;
      }
      String host;
      int port;
      if (this.planet != null) {
         // a planet address is "host" or "host:port"
         String address = this.planet.ip;
         int colon = address.lastIndexOf(':');
         host = colon > 0 ? address.substring(0, colon) : address;
         port = 25565;
         if (colon > 0) {
            try {
               port = Integer.parseInt(address.substring(colon + 1));
            } catch (NumberFormatException exception) {
               port = 25565;
            }
         }
      } else {
         ServerList.ServerInfoData server = ServerList.getInstance().getServer(this.sector);
         host = server.host;
         port = server.port;
         // the sector flown to is remembered in the planet list
         ServerEntry visited = new ServerEntry(server.name, host + ":" + port);
         visited.id = server.id;
         PlanetListScreen list = new PlanetListScreen(this.parentScreen);
         list.minecraft = this.minecraft;
         list.addPlanet(visited);
      }
      this.minecraft.displayGuiScreen(new ReconnectScreen(this.parentScreen, host, port, this.targetName()));
   }

   private String targetName() {
      if (this.planet != null) {
         return this.planet.name;
      }
      return ServerList.getInstance().getServer(this.sector).name;
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"confirm", "text", "Лететь к ", "?"};
   }

   static {
      initStrings();
   }
}
