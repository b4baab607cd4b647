/*
 * Shows a message screen whose title and text come from language keys, and can count down to an
 * automatic reconnect to the host held in ReconnectScreen's static fields. The constructor decides
 * whether the countdown may run and updates a backoff that all instances share. resetSelection
 * loads the panel and arms the tick counter, and tick counts it down, relabels the timer button
 * once per second and opens ReconnectScreen at zero. Button 0 goes back to the parent screen and
 * button 33 reconnects at once.
 */
package net.ui;

import net.lannonia.for_.Language;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;

public class AfkCountdownScreen extends MenuGui {
   private Button timerButton;
   private final String title;
   private String message;
   private int countdownTicks = 0;
   private boolean showCountdown;
   /**
    * Static, so the backoff carries over from one instance to the next; it starts at 0, so the
    * first screen always takes the reset branch.
    */
   private static long lastOpenMillis;
   private static int backoffSeconds;
   private static String[] textLookup;

   public AfkCountdownScreen(String titleKey, String messageKey, Object[] args) {
      super(null);
      Language language = Language.getInstance();
      this.title = language.translate(titleKey);
      if (args != null) {
         this.message = language.format(messageKey, args);
      } else {
         this.message = language.translate(messageKey);
      }

      // A message that contains textLookup[0] never counts down.
      this.showCountdown = !this.message.contains(textLookup[0]);
      // a leading marker character disables the automatic reconnect
      if (this.message.startsWith(textLookup[1])) {
         this.showCountdown = false;
         this.message = this.message.substring(1);
      }

      // repeated disconnects within 30 seconds lengthen the wait, up to 30 seconds
      long now = System.currentTimeMillis();
      // Example: the first open gives 6 seconds, a reopen 10 seconds later gives 8, the next 10,
      // and after twelve quick reopens the wait stays at 30.
      if (now - lastOpenMillis > 30000L) {
         backoffSeconds = 6;
      } else {
         backoffSeconds = Math.min(backoffSeconds + 2, 30);
      }

      lastOpenMillis = now;
   }

   @Override
   public void resetSelection() {
      super.resetSelection();
      Panel panel = this.loadPanel(textLookup[2]);
      Button titleText = (Button) panel.findWidgetByName(textLookup[3]);
      Button detailText = (Button) panel.findWidgetByName(textLookup[4]);
      this.timerButton = panel.findWidgetById(33);
      titleText.setText(this.title);
      detailText.setText(this.message);
      if (this.showCountdown) {
         // 6 seconds gives 121 ticks; the first tick takes it to 120, which is a multiple of 20,
         // so the label shows 6 straight away.
         this.countdownTicks = 20 * backoffSeconds + 1;
      } else {
         // countdownTicks stays 0 here, so tick never relabels the button or reconnects.
         this.timerButton.enabled = false;
      }

   }

   @Override
   protected void onSelectionChanged(Button button) {
      super.onSelectionChanged(button);
      if (button.id == 0) {
         this.minecraft.displayGuiScreen(this.parentScreen);
      } else if (button.id == 33 && ReconnectScreen.host != null) {
         this.minecraft.displayGuiScreen(new ReconnectScreen(this, ReconnectScreen.host, ReconnectScreen.port, ReconnectScreen.name));
      }

   }

   @Override
   public void tick() {
      if (this.countdownTicks > 0) {
         --this.countdownTicks;
         // If no host is set, the counter still runs down to 0, but the label is never set and no
         // reconnect happens.
         if (this.countdownTicks % 20 == 0 && ReconnectScreen.host != null) {
            this.timerButton.setLabel(textLookup[5] + ReconnectScreen.name + textLookup[6] + this.countdownTicks / 20);
            if (this.countdownTicks == 0) {
               this.minecraft.displayGuiScreen(new ReconnectScreen(this, ReconnectScreen.host, ReconnectScreen.port, ReconnectScreen.name));
            }
         }
      }

   }

   private static void initTextLookup() {
      textLookup = new String[]{"AFK", "@", "error", "error", "detail", "Переподключиться к ", "... "};
   }

   static {
      initTextLookup();
      backoffSeconds = 6;
   }
}
