/*
 * Shows a countdown bound to an entity. A MODE_SETTING packet with id 4 sets the remaining ticks,
 * and each tick decrements them and rewrites the time label as mm:ss until it reaches zero. The
 * slider widget gets the owner entity when the screen attaches.
 */
package net.ui;

import net.brarezo.widget.GuiSlider;
import net.brironor.mob.Entity;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;

public class CountdownDisplay extends ScreenHandler {
   private final Entity owner;
   private int remainingTicks = 0;
   private static String[] lookupStrings;

   static {
      initLookupStrings();
   }

   public CountdownDisplay(Entity owner) {
      this.owner = owner;
   }

   @Override
   public void onAttach(Screen containerScreen) {
      super.onAttach(containerScreen);
      ((GuiSlider)containerScreen.getRootPanel().findWidgetByName(lookupStrings[0])).setEntity(this.owner);
   }

   // Ticks (20 per second) as mm:ss
   private String formatTime(int ticks) {
      // Example: 1250 ticks is 62 s, so 1 minute and 2 seconds, giving 01:02. Minutes are not
      // capped, so 6000 s shows 100:00.
      int seconds = ticks / 20;
      int secondsPart = seconds % 60;
      int minutes = seconds / 60;
      StringBuilder text = new StringBuilder();
      if(minutes < 10) {
         text.append(lookupStrings[1]).append(minutes);
      } else {
         text.append(minutes);
      }

      text.append(lookupStrings[2]);
      if(secondsPart < 10) {
         text.append(lookupStrings[3]).append(secondsPart);
      } else {
         text.append(secondsPart);
      }

      return text.toString();
   }

   @Override
   public void onPacket(Packet packet) {
      if(packet.getId() == 4) {
         ModeSettingPacket modePacket = (ModeSettingPacket)packet;
         if(modePacket.mode == PacketType.MODE_SETTING) {
            this.remainingTicks = modePacket.value;
            // Calling tick at once decrements by one and refreshes the label: receiving 1250
            // leaves 1249 ticks, which still shows 01:02.
            this.tick();
         }
      }

   }

   @Override
   public void tick() {
      super.tick();
      // At zero nothing is updated, so the label keeps its last text.
      if(this.remainingTicks > 0) {
         --this.remainingTicks;
         this.screen.getRootPanel().findWidgetByName(lookupStrings[4]).setLabel(this.formatTime(this.remainingTicks));
         // Less than five minutes left: show the time in red
         if(this.remainingTicks < 6000) {
            this.screen.getRootPanel().findWidgetByName(lookupStrings[5]).setAllStateColors(-65536);
         }
      }
   }

   private static void initLookupStrings() {
      lookupStrings = new String[]{"dron", "0", ":", "0", "time", "time"};
   }
}
