package net.ui;

import java.util.List;

import net.brarezo.widget.Button;

/**
 * A background menu that also exposes the overlay area as its four edges, for screens that draw
 * around the area's centre.
 */
public class MenuGui extends PanoramaMenu {

   /** The screen's widget list, under the name menu code uses. */
   protected final List<Button> buttonList = this.widgets;
   protected int panelLeft;
   protected int panelRight;
   protected int panelTop;

   public MenuGui(TabbedScreen parentScreen) {
      super(parentScreen);
   }

   @Override
   public void resetSelection() {
      super.resetSelection();
      this.panelLeft = this.overlayX;
      this.panelRight = this.overlayX + this.panelWidth;
      this.panelTop = this.headerHeight;
   }
}
