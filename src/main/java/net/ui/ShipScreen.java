/*
 * Builds a menu of three buttons and routes their ids to screens: 1 opens the planet list, 2 the
 * gold shop groups, and 0 returns to the screen passed in. Each new screen gets this one as its
 * parent.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.lannonia.for_.Language;

/**
 * The ship's bridge on the galaxy map: the saved planets to fly to and the gold shop.
 */
public class ShipScreen extends SubMenuScreen {

   public ShipScreen(TabbedScreen parentScreen) {
      super(parentScreen);
   }

   @Override
   public void resetSelection() {
      this.widgets.clear();
      Language language = Language.getInstance();
      // The buttons start 100 left of centre, so at a width of 400 they sit at x 100; Done is 72
      // below top, after the two rows that are 24 apart.
      int left = this.width / 2 - 100;
      int top = this.height / 4;
      this.widgets.add(new Button(1, left, top, language.translate(strings[0])));
      this.widgets.add(new Button(2, left, top + 24, language.translate(strings[1])));
      this.widgets.add(new Button(0, left, top + 72, language.translate(strings[2])));
   }

   @Override
   protected void onSelectionChanged(Button button) {
      // The ids match those given in resetSelection; any other id does nothing.
      if (button.id == 0) {
         this.minecraft.displayGuiScreen(this.parentScreen);
      } else if (button.id == 1) {
         this.minecraft.displayGuiScreen(new PlanetListScreen(this));
      } else if (button.id == 2) {
         this.minecraft.displayGuiScreen(new GoldShopGroupsScreen(this));
      }
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"ship.planets", "ship.shop", "gui.done"};
   }

   static {
      initStrings();
   }
}
