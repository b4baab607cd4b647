/*
 * Base for in-game screens that keeps a list of top-level widgets, tracks which text field has
 * keyboard focus and which widget is being dragged, and turns queued LWJGL mouse and keyboard
 * events into click, release, scroll and key calls on them. handleInput drains the event queues,
 * handleMouseInput converts coordinates, and the mouse and key handlers route each event to
 * widgets and to the overridable selection, right-click and middle-click hooks. Focus changes
 * always notify the old field before the new one. A static hint panel, loaded once by the first
 * initScreen, is shared by every screen and filled in by updateDetails or drawItemDetails before
 * each render.
 */
package net.ui;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.garrobex.data.CraftRecipes;
import net.A.io.EffectRegistry;
import net.A.effect.EffectState;
import net.brarezo.listener.GuiXmlLoader;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brarezo.widget.SavedState;
import net.brarezo.widget.TextInputField;
import net.brironor.block.ItemStack;
import net.ixtero.packet.Packet;
import net.raltenex.ClientPlayerSync;
import net.garrobex.font.FontRenderer;
import net.garrobex.util.FurnaceRecipes;
import net.lannonia.for_.ScreenScaler;
import net.lannonia.for_.Tessellator;
import net.minecraft.client.ClientLog;
import net.minecraft.client.Minecraft;
import net.minecraft.main.ClientMain;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class TabbedScreen extends DrawHelper {
   public Minecraft minecraft;
   public int width;
   public int height;
   /**
    * Top-level widgets in draw order; every search for a field or a hit also walks them in this
    * order, so the first match wins.
    */
   protected List<Button> widgets = new ArrayList<>();
   public boolean initialized = false;
   protected FontRenderer fontRenderer;
   public ParticleLayer particles;
   /**
    * Widget hit by the last left press that was not a text field; it receives the matching left
    * release and is then cleared.
    */
   private Button draggedWidget = null;
   /**
    * Text field that currently receives typed keys, or null when none is selected.
    */
   private TextInputField selectedTab = null;
   /**
    * Widget states saved by initScreen and consumed by restoreSavedStates; every access
    * synchronizes on this list.
    */
   private final List<Map> savedStates = new ArrayList<>();
   /**
    * Hash code of the field to reselect after a rebuild, or -1 for none.
    */
   private int pendingSelection = -1;
   /**
    * Hint panel shared by all screens; it stays null until the first initScreen loads it, so the
    * static drawItemDetails needs an initScreen to have run first.
    */
   protected static Panel rootPanel;

   public boolean selectById(int i) {
      for (int index = 0; index < this.widgets.size(); index++) {
         Button widget = this.widgets.get(index);
         // A non-panel widget is tested as it is, while a panel is swapped for the leaf it finds
         // by id and skipped when it has none.
         if (!(widget instanceof Panel) || (widget = ((Panel)widget).findLeafById(i)) != null) {
            if (widget instanceof TextInputField && widget.id == i) {
               // The old field loses focus and is reported before the new one gains focus, so
               // onSelectionChanged fires twice per switch, and even reselecting the same field
               // makes it lose and regain focus.
               if (this.selectedTab != null) {
                  this.selectedTab.onFocusLost();
                  this.onSelectionChanged(this.selectedTab);
               }

               this.selectedTab = (TextInputField)widget;
               this.selectedTab.onFocusGained();
               this.onSelectionChanged(this.selectedTab);
               return true;
            }
         }
      }

      return false;
   }

   public boolean selectByName(String string) {
      for (int index = 0; index < this.widgets.size(); index++) {
         Button widget = this.widgets.get(index);
         // Same panel handling as selectById, but the leaf is looked up by its tag.
         if (!(widget instanceof Panel) || (widget = ((Panel)widget).findLeafByName(string)) != null) {
            if (widget instanceof TextInputField && widget.getTag().equals(string)) {
               if (this.selectedTab != null) {
                  this.selectedTab.onFocusLost();
                  this.onSelectionChanged(this.selectedTab);
               }

               this.selectedTab = (TextInputField)widget;
               this.selectedTab.onFocusGained();
               this.onSelectionChanged(this.selectedTab);
               return true;
            }
         }
      }

      return false;
   }

   public boolean selectByHashCode(int i) {
      for (int index = 0; index < this.widgets.size(); index++) {
         Button widget = this.widgets.get(index);
         // Same panel handling as selectById, but the leaf is looked up by identity hash; two
         // fields with equal hash codes resolve to the first one in widget order.
         if (!(widget instanceof Panel) || (widget = ((Panel)widget).findLeafByHash(i)) != null) {
            if (widget instanceof TextInputField && widget.hashCode() == i) {
               if (this.selectedTab != null) {
                  this.selectedTab.onFocusLost();
                  this.onSelectionChanged(this.selectedTab);
               }

               this.selectedTab = (TextInputField)widget;
               this.selectedTab.onFocusGained();
               this.onSelectionChanged(this.selectedTab);
               return true;
            }
         }
      }

      return false;
   }

   public int getSelectedId() {
      // Returns -1 when nothing is selected, so callers cannot tell that apart from a field whose
      // id is -1.
      return this.selectedTab != null ? this.selectedTab.id : -1;
   }

   public String getSelectedName() {
      return this.selectedTab != null ? this.selectedTab.getTag() : null;
   }

   public int getSelectedHashCode() {
      return this.selectedTab != null ? this.selectedTab.hashCode() : -1;
   }

   /**
    * Moves focus to the text field after the current one in widget order, wrapping to the first
    * field; with nothing selected the first field found is chosen at once.
    */
   public void selectNext() {
      boolean selectFollowing = false;
      TextInputField first = null;
      if (this.selectedTab == null) {
         selectFollowing = true;
      }

      for (int index = 0; index < this.widgets.size(); index++) {
         Button widget = this.widgets.get(index);
         // A panel only contributes the leaf its findLeafAfter returns for the current selection;
         // panels that return null are skipped.
         if (!(widget instanceof Panel) || (widget = ((Panel)widget).findLeafAfter(this.selectedTab)) != null) {
            if (widget instanceof TextInputField) {
               if (first == null) {
                  first = (TextInputField)widget;
               }

               if (selectFollowing) {
                  this.selectByHashCode(widget.hashCode());
                  return;
               }

               // Matching the current field only arms the flag, so the next field encountered is
               // the one selected; if the current field is last, the loop ends and the wrap-around
               // below runs.
               if (widget.equals(this.selectedTab)) {
                  selectFollowing = true;
               }
            }
         }
      }

      // wrap around to the first field
      if (first != null) {
         this.selectByHashCode(first.hashCode());
      }
   }

   public void clearSelection() {
      if (this.selectedTab != null) {
         this.selectedTab.onFocusLost();
         // The callback runs while selectedTab still points at the field, and the field is cleared
         // only afterwards.
         this.onSelectionChanged(this.selectedTab);
         this.selectedTab = null;
      }
   }

   /**
    * Draws in three full passes, so every widget is rendered before any mouse-over handling and
    * all hover overlays land on top of every widget; hidden widgets are skipped in each pass.
    */
   public void drawScreen(int i, int i2, float f) {
      for (Button widget : this.widgets) {
         if (widget.visible) {
            widget.render(this.minecraft, i, i2);
         }
      }

      for (Button widget : this.widgets) {
         if (widget.visible) {
            widget.onMouseOver(this.minecraft, i, i2);
         }
      }

      for (Button widget : this.widgets) {
         if (widget.visible) {
            widget.drawHoverOverlay(this.minecraft, i, i2);
         }
      }
   }

   protected void keyTyped(char c, int i) {
      // Escape closes the screen
      if (i == 1) {
         // After the screen is closed the key still falls through to the selected field below.
         this.minecraft.displayGuiScreen(null);
         this.minecraft.processKeys();
      }

      if (this.selectedTab != null) {
         this.selectedTab.keyTyped(c, i);
      }
   }

   /**
    * Returns null when the clipboard is empty, holds no plain text, or cannot be read at all, for
    * example when AWT throws because no display is available.
    */
   public static String getClipboardText() {
      try {
         Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
         if (contents == null) {
            return null;
         } else {
            return contents.isDataFlavorSupported(DataFlavor.stringFlavor) ? (String)contents.getTransferData(DataFlavor.stringFlavor) : null;
         }
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * The left button collects hits from all widgets before acting on any, so focus changes made
    * while handling one hit cannot alter which widgets were picked.
    */
   protected void mouseClicked(int x, int y, int button) {
      List<Button> hits = new ArrayList<>();
      if (button == 0) {
         for (Button widget : this.widgets) {
            Button hit = widget.pickOnPress(this.minecraft, x, y);
            if (hit != null) {
               hits.add(hit);
            }
         }

         for (Button hit : hits) {
            if (hit instanceof TextInputField) {
               // Clicking the field that already has focus changes nothing and plays no sound.
               if (this.selectedTab != null && this.selectedTab.equals(hit)) {
                  continue;
               }

               if (this.selectedTab != null) {
                  this.selectedTab.onFocusLost();
                  this.onSelectionChanged(this.selectedTab);
               }

               this.selectedTab = (TextInputField)hit;
               this.selectedTab.onFocusGained();
               this.onSelectionChanged(this.selectedTab);
               this.minecraft.ôÕ0000.playSound("random.click", 1.0F, 1.0F);
               continue;
            }
            // With several non-field hits, the last one in widget order stays as the dragged
            // widget, though each one plays a sound and is reported.
            this.draggedWidget = hit;
            this.minecraft.ôÕ0000.playSound("random.click", 1.0F, 1.0F);
            this.onSelectionChanged(hit);
         }
      } else if (button == 1) {
         // The right button picks through pickOnDrag and the middle button through pickOnRelease;
         // every widget that returns a hit is reported to the matching hook.
         for (Button widget : this.widgets) {
            Button hit = widget.pickOnDrag(this.minecraft, x, y);
            if (hit != null) {
               this.onElementRightClick(hit);
            }
         }
      } else if (button == 2) {
         for (Button widget : this.widgets) {
            Button hit = widget.pickOnRelease(this.minecraft, x, y);
            if (hit != null) {
               this.onElementMiddleClick(hit);
            }
         }
      }
   }

   protected void mouseReleased(int x, int y, int button) {
      // Move events arrive here with button -1 and match none of the branches, so they do nothing.
      if (this.draggedWidget != null && button == 0) {
         // the dragged widget's release (a slider or scroll box ends its drag there)
         this.draggedWidget.mouseMoved(x, y);
         this.draggedWidget.mouseReleased(this.minecraft, x, y);
         this.draggedWidget = null;
      }

      if (this.selectedTab != null && button == 0) {
         this.selectedTab.mouseReleased(this.minecraft, x, y);
      }

      // After a left release, every widget gets mouseDragged at the release point; after a right
      // release, every widget gets mouseReleased.
      if (button == 0) {
         for (Button widget : this.widgets) {
            widget.mouseDragged(this.minecraft, x, y);
         }
      } else if (button == 1) {
         for (Button widget : this.widgets) {
            widget.mouseReleased(this.minecraft, x, y);
         }
      }
   }

   /**
    * Takes the wheel delta first and the point second; each widget containing the point gets
    * mouseClicked with the delta passed in the button slot.
    */
   protected void mouseScrolled(int i, int j, int k) {
      for (Button widget : this.widgets) {
         if (widget.contains(j, k)) {
            widget.mouseClicked(this.minecraft, j, k, i);
         }
      }
   }

   protected void onSelectionChanged(Button button) {
   }

   protected void onElementRightClick(Button button) {
   }

   protected void onElementMiddleClick(Button button) {
   }

   /**
    * Action 0 maps to the selection hook and 1 to the right-click hook; any other value, negative
    * ones included, goes to the middle-click hook.
    */
   public void handleAction(int action, Button button) {
      if (action == 0) {
         this.onSelectionChanged(button);
      } else if (action == 1) {
         this.onElementRightClick(button);
      } else {
         this.onElementMiddleClick(button);
      }
   }

   /**
    * The fields are set before the loader runs, because it is built from this screen's width and
    * height.
    */
   public void initScreen(Minecraft mc, int width, int height) {
      this.particles = new ParticleLayer(mc);
      this.minecraft = mc;
      this.fontRenderer = mc.fontRenderer;
      this.width = width;
      this.height = height;
      // The shared hint panel loads only once; savedFlag is switched to defaultFlag for the load
      // and put back afterwards.
      if (rootPanel == null) {
         GuiXmlLoader loader = new GuiXmlLoader(this.minecraft, this.width, this.height);
         int savedFlag = this.minecraft.renderState.savedFlag;
         this.minecraft.renderState.savedFlag = this.minecraft.renderState.defaultFlag;
         rootPanel = loader.loadScreen("itemhint");
         this.minecraft.renderState.savedFlag = savedFlag;
      }

      synchronized (this.savedStates) {
         // The focused field is remembered by hash code so restoreSavedStates can focus it again;
         // a negative hash code counts as no selection and is not restored.
         if (this.selectedTab != null) {
            this.pendingSelection = this.getSelectedHashCode();
         }

         // Every widget's state is captured in order before the list is cleared, and states are
         // later handed back one by one to whatever widgets exist at restore time.
         for (SavedState state : this.widgets) {
            Map map = state.saveState();
            this.savedStates.add(map);
         }

         this.selectedTab = null;
         this.widgets.clear();
         // resetSelection runs after the clear and before the restore, so any widgets present when
         // it returns are the ones that receive the saved states.
         this.resetSelection();
      }

      this.restoreSavedStates();
   }

   public void resetSelection() {
      this.clearSelection();
   }

   public void handleInput() {
      // Every queued mouse event is handled before any keyboard event from the same frame.
      while (Mouse.next()) {
         this.handleMouseInput();
      }

      while (Keyboard.next()) {
         this.handleKeyboardInput();
      }
   }

   public void handleMouseInput() {
      // Event coordinates are scaled into screen units and Y is flipped, since LWJGL counts from
      // the bottom: with width 427 and ôÒ0000 854, event X 200 becomes 100; with height 240 and
      // oÓ0000 480, event Y 0 becomes 239.
      int x = Mouse.getEventX() * this.width / this.minecraft.ôÒ0000;
      int y = this.height - Mouse.getEventY() * this.height / this.minecraft.oÓ0000 - 1;
      // A press goes to mouseClicked, while a non-press event with a wheel delta becomes a scroll
      // and any other becomes a release.
      if (Mouse.getEventButtonState()) {
         this.mouseClicked(x, y, Mouse.getEventButton());
         ClientMain.onMousePressed();
      } else {
         int wheel;
         if ((wheel = Mouse.getEventDWheel()) != 0) {
            this.mouseScrolled(wheel, x, y);
         } else {
            this.mouseReleased(x, y, Mouse.getEventButton());
         }
      }
   }

   public void handleKeyboardInput() {
      // Only key-down events are handled; F11 is consumed here and never reaches keyTyped.
      if (Keyboard.getEventKeyState()) {
         // F11 toggles fullscreen
         if (Keyboard.getEventKey() == 87) {
            this.minecraft.toggleFullscreen();
            return;
         }

         this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
      }
   }

   public void tick() {
      for (Button widget : this.widgets) {
         widget.update();
      }
   }

   public void onScreenClosed() {
   }

   public void drawDefaultBackground() {
      this.drawBackground(0);
   }

   public void drawBackground(int tint) {
      // When minecraft.oo0000 is set, a translucent gradient is drawn over the whole screen;
      // otherwise the tiled texture is used.
      if (this.minecraft.oo0000 != null) {
         this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
      } else {
         this.drawTextureBackground(tint);
      }
   }

   public void drawTextureBackground(int tint) {
      GL11.glDisable(GL11.GL_LIGHTING);
      GL11.glDisable(GL11.GL_FOG);
      Tessellator tessellator = Tessellator.INSTANCE;
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.øÕ0000.getTextureId("/gui/background.png"));
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // Texture coordinates are pixel positions divided by 32: for width 320, U runs from 0 to 10,
      // and tint shifts V by whole tiles.
      float scale = 32.0F;
      tessellator.beginQuads();
      tessellator.setColor(4210752);
      tessellator.addVertexUV(0.0, this.height, 0.0, 0.0, this.height / scale + tint);
      tessellator.addVertexUV(this.width, this.height, 0.0, this.width / scale, this.height / scale + tint);
      tessellator.addVertexUV(this.width, 0.0, 0.0, this.width / scale, 0 + tint);
      tessellator.addVertexUV(0.0, 0.0, 0.0, 0.0, 0 + tint);
      tessellator.draw();
   }

   public boolean doesPauseGame() {
      return true;
   }

   public void onFocusChanged(boolean focus, int i1) {
   }

   public void onLayout() {
   }

   /**
    * Wraps each newline-separated line to the width maxX - x, drawing rows 10 pixels apart, and
    * returns the Y below the last drawn row; the row that first passes maxY is still drawn before
    * the early return.
    */
   public int drawSplitText(String string, int x, int y, int maxX, int maxY) {
      int lineY = y;
      int lineCount = 0;

      for (String line : string.split("\n")) {
         int start = 0;

         // The whole remainder is too wide here, so some prefix in the loop below must overflow
         // and break, and start always advances.
         while (this.minecraft.fontRenderer.getStringWidth(line.substring(start)) > maxX - x) {
            int lastSpace = start - 1;

            for (int end = start; end < line.length(); end++) {
               if (line.substring(end, end + 1).equalsIgnoreCase(" ")) {
                  lastSpace = end;
               }

               if (this.minecraft.fontRenderer.getStringWidth(line.substring(start, end + 1)) > maxX - x) {
                  // Cuts at the last space when one lies in the row, otherwise at the overflowing
                  // character but at least one character on, so a single wide glyph cannot stall
                  // the loop. With 6-pixel characters, a width of 30 and the line "abc defgh",
                  // "abc" is drawn, start jumps past the space, and "defgh" fits on the next row.
                  int cut = lastSpace >= start ? lastSpace : Math.max(end, start + 1);
                  this.drawString(this.minecraft.fontRenderer, line.substring(start, cut), x, lineY, 16777215);
                  lineY += 10;
                  if (lineY > maxY) {
                     return lineY;
                  }

                  lineCount++;
                  // After a space cut the space itself is skipped; after a hard cut the next row
                  // begins at the cut character.
                  start = lastSpace >= start ? lastSpace + 1 : cut;
                  break;
               }
            }
         }

         this.drawString(this.minecraft.fontRenderer, line.substring(start), x, lineY, 16777215);
         lineY += 10;
         if (lineY > maxY) {
            return lineY;
         }

         lineCount++;
      }

      return lineY;
   }

   private void restoreSavedStates() {
      synchronized (this.savedStates) {
         // Saved states are applied in list order to the current widgets, and the loop stops early
         // when there are fewer states than widgets.
         for (SavedState state : this.widgets) {
            if (this.savedStates.isEmpty()) {
               break;
            }

            state.loadState(this.savedStates.remove(0));
         }

         if (this.pendingSelection >= 0) {
            this.selectByHashCode(this.pendingSelection);
         }

         // Leftover states, where there were more states than widgets, are discarded, and the
         // pending selection is reset whether or not it was found.
         this.savedStates.clear();
         this.pendingSelection = -1;
      }
   }

   /**
    * Loads the "entityscreen" layout as a container, adds it to the widgets, then fills it with
    * the named layout through a second loader.
    */
   protected Panel createPanel(String name) {
      ClientLog.logger.info("Open screen: " + name);
      Panel panel = new GuiXmlLoader(this.minecraft, this.width, this.height).loadScreen("entityscreen");
      this.widgets.add(panel);
      new GuiXmlLoader(this.minecraft, this.width, this.height).loadInto(panel, name);
      return panel;
   }

   /** Loads the named layout as a screen of its own and adds it to the widgets. */
   protected Panel findPanel(String name) {
      Panel panel = new GuiXmlLoader(this.minecraft, this.width, this.height).loadScreen(name);
      this.widgets.add(panel);
      return panel;
   }

   /**
    * Same as createPanel, but the container comes from the "nobackscreen" layout.
    */
   protected Panel createSimplePanel(String name) {
      Panel panel = new GuiXmlLoader(this.minecraft, this.width, this.height).loadScreen("nobackscreen");
      this.widgets.add(panel);
      new GuiXmlLoader(this.minecraft, this.width, this.height).loadInto(panel, name);
      return panel;
   }

   public void openScreen(final int id, String string, String[] strings) {
      // The value of minecraft.forsuper is taken and the field nulled before the dialog is
      // displayed, and the old value is passed to the dialog; the button listener reports the
      // press to onWidgetLoaded with the given id.
      TabbedScreen previous = this.minecraft.forsuper;
      this.minecraft.forsuper = null;
      this.minecraft.displayGuiScreen(new AcceptDialog(previous, string, strings, new AcceptDialog.ButtonListener() {
         @Override
         public void onPressed(Button button) {
            TabbedScreen.this.onWidgetLoaded(id, button);
         }
      }));
   }

   public void openScreenWithMode(final int id, String string1, String string2, String string3, String[] buttons, String yesDefault) {
      // Same flow as openScreen, but with an InputDialog that also receives the button labels and
      // yesDefault.
      TabbedScreen previous = this.minecraft.forsuper;
      this.minecraft.forsuper = null;
      this.minecraft.displayGuiScreen(new InputDialog(previous, string1, string2, string3, buttons, new AcceptDialog.ButtonListener() {
         @Override
         public void onPressed(Button button) {
            TabbedScreen.this.onWidgetLoaded(id, button);
         }
      }, yesDefault));
   }

   public void openFlaggedScreen(final int id, int[] flags) {
      // Same flow as openScreen, with a FlagDialog built from the flag array.
      TabbedScreen previous = this.minecraft.forsuper;
      this.minecraft.forsuper = null;
      this.minecraft.displayGuiScreen(new FlagDialog(previous, flags, new AcceptDialog.ButtonListener() {
         @Override
         public void onPressed(Button button) {
            TabbedScreen.this.onWidgetLoaded(id, button);
         }
      }));
   }

   protected void onWidgetLoaded(int tabIdx, Button button) {
   }

   /**
    * Throws ClassCastException if minecraft.ôÔ0000 is not a ClientPlayerSync; only the packet's
    * payload is sent.
    */
   protected void sendPacket(Packet packet) {
      ((ClientPlayerSync)this.minecraft.ôÔ0000).connection.send(packet.getPayload());
   }

   public void onPacket(Packet packet) {
   }

   protected boolean hasSelectedFocus() {
      // True only when a field is selected and that field also reports itself focused.
      return this.selectedTab != null && this.selectedTab.isFocused();
   }

   public int getInitialTab() {
      return 0;
   }

   /**
    * Fills the shared hint panel for an item, shows or hides each section by whether its text is
    * empty, and draws the panel offset 8 pixels from the given point.
    */
   public void updateDetails(int x, int y, ItemStack item) {
      // Tab held: show recipe details
      boolean showDetails = Keyboard.isKeyDown(15);

      // Only the cat widget whose number equals the ordinal is enabled, so ordinal 0 or anything
      // above 3 enables none of them.
      for (int mode = 1; mode <= 3; mode++) {
         rootPanel.findWidgetByName("cat" + mode).setEnabled(item.getItem().getMiningSpeedType(item).ordinal() == mode);
      }

      StringBuilder text = new StringBuilder();
      StringBuilder extra = new StringBuilder();
      item.getItem().appendTooltip(item, text, extra);
      rootPanel.findWidgetByName("title").setLabel(text.toString());
      rootPanel.findWidgetByName("descr").setLabel(extra.toString());
      // The two builders are reused for every section, so each one is emptied before the next item
      // call appends to it.
      text.setLength(0);
      item.getItem().appendDescription(item, text);
      String description = text.toString();
      if (description.isEmpty()) {
         rootPanel.findWidgetByName("par_title").setEnabled(false);
         rootPanel.findWidgetByName("par_descr").setEnabled(false);
      } else {
         rootPanel.findWidgetByName("par_title").setEnabled(true);
         rootPanel.findWidgetByName("par_descr").setEnabled(true);
         rootPanel.findWidgetByName("par_descr").setLabel(description);
      }

      text.setLength(0);
      extra.setLength(0);
      item.getItem().appendEffectNames(item, text, extra);
      String effects = text.toString();
      if (effects.isEmpty()) {
         rootPanel.findWidgetByName("add_title").setEnabled(false);
         rootPanel.findWidgetByName("add_descr").setEnabled(false);
      } else {
         rootPanel.findWidgetByName("add_title").setEnabled(true);
         rootPanel.findWidgetByName("add_title").setLabel(effects);
         rootPanel.findWidgetByName("add_descr").setEnabled(true);
         rootPanel.findWidgetByName("add_descr").setLabel(extra.toString());
      }

      // The recipe sections are built only while Tab is held; otherwise they are all hidden below.
      if (showDetails) {
         text.setLength(0);
         extra.setLength(0);
         item.getItem().appendLore(item, text, extra);
         if (text.toString().isEmpty()) {
            rootPanel.findWidgetByName("craft_title").setEnabled(false);
            rootPanel.findWidgetByName("craft_descr").setEnabled(false);
         } else {
            rootPanel.findWidgetByName("craft_title").setEnabled(true);
            rootPanel.findWidgetByName("craft_descr").setEnabled(true);
            rootPanel.findWidgetByName("craft_title").setLabel(text.toString());
            rootPanel.findWidgetByName("craft_descr").setLabel(extra.toString());
         }

         FurnaceRecipes.Recipe furnaceRecipe = FurnaceRecipes.getInstance().findFor(item);
         boolean usedDefault = false;
         // When no direct furnace recipe exists, the default lookup is tried, and the furnace
         // section stays hidden if that also returns null.
         if (furnaceRecipe == null) {
            furnaceRecipe = FurnaceRecipes.getInstance().findDefault(item);
            usedDefault = true;
         }

         Panel furnacePanel = (Panel)rootPanel.findWidgetByName("furnace");
         furnacePanel.setEnabled(furnaceRecipe != null);
         // Widgets 1 and 2 in the furnace panel receive the recipe's title and description stacks.
         if (furnaceRecipe != null) {
            ((GuiList)furnacePanel.findWidgetById(1)).setStack(furnaceRecipe.title);
            ((GuiList)furnacePanel.findWidgetById(2)).setStack(furnaceRecipe.description);
         }

         boolean hasCraft = false;
         // The break below ends only the search inside one level, so with matches at levels 3 and
         // 5 the panel is filled twice and ends up showing the level 5 recipe.
         for (int level = 2; level <= 7; level++) {
            for (CraftRecipes.Recipe recipe : CraftRecipes.getInstance().byLevel.get(level)) {
               if (!recipe.result.isItemEqual(item)) {
                  continue;
               }

               hasCraft = true;
               Panel craftPanel = (Panel)rootPanel.findWidgetByName("prof");
               craftPanel.findWidgetByName("title").setLabel("\u041f\u0440\u043e\u0444 \u043a\u0440\u0430\u0444\u0442 \u00a7f" + LevelTitles.titles[level]);

               // Ingredient slots 0 to 3 map to widget ids 1 to 4, and the result goes to widget
               // 5.
               for (int slot = 0; slot < 4; slot++) {
                  ((GuiList)craftPanel.findWidgetById(slot + 1)).setStack(recipe.ingredients[slot]);
               }

               ((GuiList)craftPanel.findWidgetById(5)).setStack(recipe.result);
               break;
            }
         }

         rootPanel.findWidgetByName("prof").setEnabled(hasCraft);
      } else {
         rootPanel.findWidgetByName("craft_title").setEnabled(false);
         rootPanel.findWidgetByName("craft_descr").setEnabled(false);
         rootPanel.findWidgetByName("furnace").setEnabled(false);
         rootPanel.findWidgetByName("prof").setEnabled(false);
      }

      // keep the hint panel inside the screen
      ScreenScaler scaler = new ScreenScaler(this.minecraft);
      int panelHeight = rootPanel.getHeight();
      // Keeps the panel on screen: with a screen height of 240, a panel height of 100 and y of
      // 150, 258 is over 240, so y becomes 132 and the panel spans 140 to 240.
      if (y + 8 + panelHeight > scaler.getHeight()) {
         y = scaler.getHeight() - panelHeight - 8;
      }

      int panelWidth = rootPanel.getWidth();
      if (x + 8 + panelWidth > scaler.getWidth()) {
         x = scaler.getWidth() - panelWidth - 8;
      }

      rootPanel.setPosition(x + 8, y + 8);
      // Item rendering is raised by 350 for the panel draw and lowered again afterwards, and
      // savedFlag is swapped the same way; both must be restored even when the calls between them
      // change.
      GuiList.itemRenderer.zLevelOffset += 350.0F;
      int savedFlag = this.minecraft.renderState.savedFlag;
      this.minecraft.renderState.savedFlag = this.minecraft.renderState.defaultFlag;
      rootPanel.render(this.minecraft, x, y);
      this.minecraft.renderState.savedFlag = savedFlag;
      GuiList.itemRenderer.zLevelOffset -= 350.0F;
   }

   /**
    * Reuses the hint panel for an effect: every item section except title and descr is hidden, and
    * unlike updateDetails the position is not clamped to the screen.
    */
   public static void drawItemDetails(int x, int y, EffectState effect) {
      rootPanel.findWidgetByName("title").setLabel(effect.type.getName());
      rootPanel.findWidgetByName("par_title").setEnabled(false);
      rootPanel.findWidgetByName("par_descr").setEnabled(false);

      for (int mode = 1; mode <= 3; mode++) {
         rootPanel.findWidgetByName("cat" + mode).setEnabled(false);
      }

      rootPanel.findWidgetByName("craft_title").setEnabled(false);
      rootPanel.findWidgetByName("craft_descr").setEnabled(false);
      rootPanel.findWidgetByName("furnace").setEnabled(false);
      rootPanel.findWidgetByName("prof").setEnabled(false);
      rootPanel.findWidgetByName("add_title").setEnabled(false);
      rootPanel.findWidgetByName("add_descr").setEnabled(false);
      StringBuilder builder = new StringBuilder();
      builder.append(effect.type.getDescription());
      if (effect.power != 0) {
         rootPanel.findWidgetByName("par_title").setLabel("\u042d\u0444\u0444\u0435\u043a\u0442: ");
         boolean found = false;

         // Looks for the registry entry whose category name equals the effect type's name; on a
         // match the description gains that entry's name, the power and the entry's description,
         // and only the first match is used.
         for (EffectRegistry.EffectType entry : EffectRegistry.EFFECTS.values()) {
            if (entry.getCategory().name().equals(effect.type.name())) {
               short power = effect.power;
               builder.append("\n\n\u042d\u0444\u0444\u0435\u043a\u0442: ")
                  .append("\u00a72")
                  .append(entry.getName())
                  .append(power)
                  .append(entry.getDescription());
               found = true;
               break;
            }
         }

         // Without a matching entry the raw power is appended straight after the type description.
         if (!found) {
            builder.append(effect.power);
         }
      }

      rootPanel.findWidgetByName("descr").setLabel(builder.toString());
      rootPanel.setPosition(x + 8, y + 8);
      GuiList.itemRenderer.zLevelOffset += 350.0F;
      // There is no instance here, so the shared game instance is used for the flag swap and the
      // render.
      int savedFlag = ClientMain.gameInstance.renderState.savedFlag;
      ClientMain.gameInstance.renderState.savedFlag = ClientMain.gameInstance.renderState.defaultFlag;
      rootPanel.render(ClientMain.gameInstance, x, y);
      ClientMain.gameInstance.renderState.savedFlag = savedFlag;
      GuiList.itemRenderer.zLevelOffset -= 350.0F;
   }
}
