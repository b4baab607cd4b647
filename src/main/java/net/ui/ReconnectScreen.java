/*
 * Opens a server connection on a daemon thread started by the first resetSelection, while tick
 * polls the fields that thread fills. An error sends the game to a failure screen, and a published
 * connection becomes the game's client and is updated each tick until it closes. Cancel stops both
 * sides by setting cancelled and closing whatever connection exists.
 */
package net.ui;

import java.net.ConnectException;
import java.net.UnknownHostException;

import net.brarezo.widget.Button;
import net.brironor.network.ServerConnection;
import net.lannonia.for_.Language;
import net.renvatec.return_.KeyDataPacket;

/**
 * Connects to a game server in the background and shows the progress. The last address tried is
 * kept in the static fields so a disconnect screen can try it again.
 */
public class ReconnectScreen extends TabbedScreen {

   /**
    * Each new ReconnectScreen overwrites these; startConnecting copies them first, so a running
    * thread keeps its own target.
    */
   public static String host;
   public static int port;
   public static String name;

   private final TabbedScreen parentScreen;
   /**
    * Written by the connecting thread and read on the game thread, hence volatile.
    */
   private volatile ServerConnection connection;
   private volatile String errorText;
   private volatile boolean cancelled = false;
   /**
    * resetSelection can run again when widgets are rebuilt; this flag keeps it to one connecting
    * thread.
    */
   private boolean started = false;
   private int ticks = 0;

   public ReconnectScreen(TabbedScreen parentScreen, String host, int port, String name) {
      this.parentScreen = parentScreen;
      ReconnectScreen.host = host;
      ReconnectScreen.port = port;
      ReconnectScreen.name = name;
   }

   @Override
   public void resetSelection() {
      this.widgets.clear();
      this.widgets.add(new Button(0, this.width / 2 - 100, this.height / 4 + 132, Language.getInstance().translate(strings[0])));
      if (!this.started) {
         this.started = true;
         this.startConnecting();
      }
   }

   private void startConnecting() {
      final String targetHost = host;
      final int targetPort = port;
      Thread thread = new Thread(strings[1]) {
         @Override
         public void run() {
            try {
               ServerConnection opened = new ServerConnection(ReconnectScreen.this.minecraft, targetHost, targetPort);
               // If cancel came while the socket was opening, the new connection is closed and
               // never published.
               if (ReconnectScreen.this.cancelled) {
                  opened.close();
                  return;
               }
               // 14 asks the server for the player's characters.
               opened.send(new KeyDataPacket(opened.playerId, 14));
               ReconnectScreen.this.connection = opened;
               // A cancel after the first check may have found connection still null and closed
               // nothing, so the thread checks again after publishing.
               if (ReconnectScreen.this.cancelled) {
                  opened.close();
               }
            } catch (UnknownHostException exception) {
               ReconnectScreen.this.errorText = strings[2] + targetHost + strings[3];
            } catch (ConnectException exception) {
               ReconnectScreen.this.errorText = exception.getMessage();
            } catch (Exception exception) {
               exception.printStackTrace();
               ReconnectScreen.this.errorText = exception.toString();
            }
         }
      };
      thread.setDaemon(true);
      thread.start();
   }

   @Override
   public void tick() {
      super.tick();
      this.ticks++;
      if (this.cancelled) {
         return;
      }
      if (this.errorText != null) {
         this.minecraft.displayGuiScreen(new AfkCountdownScreen(strings[4], strings[5], new Object[] {this.errorText}));
         return;
      }
      ServerConnection opened = this.connection;
      if (opened != null) {
         // The connection is installed as the game's client on the first tick that sees it.
         if (this.minecraft.client != opened) {
            this.minecraft.client = opened;
         }
         opened.update();
         // A closed connection leads to the failure screen with the server's reason, or the
         // generic reason key when none was given.
         if (opened.isClosed()) {
            String reason = opened.getDisconnectReason();
            this.minecraft.displayGuiScreen(new AfkCountdownScreen(strings[4], reason == null ? strings[5] : reason, null));
         }
      }
   }

   @Override
   protected void onSelectionChanged(Button button) {
      if (button.id == 0) {
         this.cancelled = true;
         if (this.connection != null) {
            this.connection.close();
         }
         this.minecraft.displayGuiScreen(this.parentScreen);
      }
   }

   /**
    * Empty, so no key reaches the default handling; only the cancel button leaves.
    */
   @Override
   protected void keyTyped(char character, int keyCode) {
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      Language language = Language.getInstance();
      String status = this.connection == null ? language.translate(strings[6]) : language.translate(strings[7]);
      // three dots that appear one by one
      String dots = strings[8].substring(0, (this.ticks / 10) % 4);
      this.drawCenteredString(this.fontRenderer, name == null ? host : name, this.width / 2, this.height / 2 - 50, 16777215);
      this.drawCenteredString(this.fontRenderer, status + dots, this.width / 2, this.height / 2 - 30, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public boolean doesPauseGame() {
      // The game keeps running behind this screen.
      return false;
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"gui.cancel", "Server connector", "Unknown host '", "'", "connect.failed", "disconnect.genericReason",
            "connect.connecting", "connect.authorizing", "..."};
   }

   static {
      initStrings();
   }
}
