package net.ui;

import net.brarezo.widget.GuiSlider;
import net.raltenex.AbstractPlayer;

/**
 * Lets the player try the skins on: a pick is shown on the player model but not sent, and the
 * skin worn before is put back when the screen closes.
 */
public class SkinPreviewScreen extends SkinListScreen {

   private final Integer wornSkin;
   private GuiSlider model;

   public SkinPreviewScreen(AbstractPlayer player, TabbedScreen parentScreen, int[] skinIds) {
      super(player, parentScreen, skinIds);
      this.wornSkin = player.getBaseFlag();
   }

   @Override
   public void resetSelection() {
      super.resetSelection();
      this.model = new GuiSlider(this.width / 2 + 100, this.height / 4, 54, 76);
      this.model.setEntity(this.player);
      this.model.setAnimated(true);
      this.widgets.add(this.model);
   }

   @Override
   protected void onSkinChosen(int skinId) {
      this.player.setBaseFlag(skinId);
   }

   @Override
   public void onScreenClosed() {
      this.player.setBaseFlag(this.wornSkin == null ? 0 : this.wornSkin);
      super.onScreenClosed();
   }
}
