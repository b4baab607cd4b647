package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.ixtero.packet.Packet;
import net.lorvalor.BaseContainer;
import net.lorvalor.ContainerBase;
import net.lorvalor.Inventory;
import net.lannonia.for_.Tool;
import net.raltenex.ChatSender;

import org.lwjgl.input.Keyboard;

/**
 * A screen over an inventory. Its layout is read from /gui/NAME.xml each time the widgets are
 * rebuilt; an attached ScreenHandler gets the widget actions, keys, ticks, slot changes and
 * packets.
 */
public class Screen extends TabbedScreen implements BaseContainer.ContainerListener {

   public Inventory inventory;
   public ContainerBase container;
   protected String layout;
   private Panel root;
   private ScreenHandler handler;

   public Screen() {
   }

   public Screen(Inventory inventory, String layout) {
      this.inventory = inventory;
      this.layout = layout;
   }

   /** Attaches the handler; it is told about the widgets now if they are already loaded. */
   public void setLayout(ScreenHandler handler) {
      this.handler = handler;
      if (handler != null && this.root != null) {
         handler.onAttach(this);
      }
   }

   public ScreenHandler getLayout() {
      return this.handler;
   }

   @Override
   public void resetSelection() {
      super.resetSelection();
      if (this.layout != null) {
         this.root = this.createPanel(this.layout);
      }
      if (this.handler != null) {
         this.handler.onAttach(this);
      }
   }

   /** Leaving the screen closes its window by the controller, when it is still the player's open window. */
   @Override
   public void onScreenClosed() {
      ChatSender player = this.minecraft.ôÔ0000;
      if (this.container != null && player != null && player.openContainer == this.container) {
         ((Tool) this.minecraft.ÔÕ0000).releaseTool(this.container.windowId, player);
      }
   }

   /** The loaded layout, or null before the first resetSelection. */
   public Panel getRoot() {
      return this.root;
   }

   /** The panel the layout's content fills (the frame's "body"), or else the loaded layout. */
   public Panel getRootPanel() {
      Button body = this.root == null ? null : this.root.findWidgetByName("body");
      return body instanceof Panel ? (Panel) body : this.root;
   }

   /**
    * A widget whose user data is an action text such as "layer(2)" or "buy(5,1)" sends that
    * action to the handler, split into its name and arguments.
    */
   @Override
   protected void onSelectionChanged(Button button) {
      super.onSelectionChanged(button);
      if (this.handler != null && button.getUserData() instanceof String) {
         String action = (String)button.getUserData();
         int open = action.indexOf('(');
         String[] args = new String[0];
         if (open >= 0 && action.endsWith(strings[0])) {
            String inner = action.substring(open + 1, action.length() - 1);
            args = inner.isEmpty() ? new String[0] : inner.split(strings[1], -1);
            action = action.substring(0, open);
         }
         this.handler.onServerMessage(button, action, args);
      }
      if (this.handler != null) {
         this.handler.onItemMove(button, 0);
      }
      this.clickSlot(button, 0);
   }

   @Override
   protected void onElementRightClick(Button button) {
      super.onElementRightClick(button);
      if (this.handler != null) {
         this.handler.onItemMove(button, 1);
      }
      this.clickSlot(button, 1);
   }

   @Override
   protected void onElementMiddleClick(Button button) {
      super.onElementMiddleClick(button);
      if (this.handler != null) {
         this.handler.onItemMove(button, 2);
      }
      this.clickSlot(button, 2);
   }

   /**
    * A slot widget (id 1000 + slot index) was clicked with mouse button mode: the handler may use
    * the click; otherwise a left or right click (with shift held, a shift-click) goes to that slot
    * of the container, when the container is the player's open window (other screens use ids from
    * 1000 for widgets that only show an item).
    */
   private void clickSlot(Button button, int mode) {
      if (!(button instanceof GuiList) || button.id < 1000 || this.container == null) {
         return;
      }
      int slot = button.id - 1000;
      if (this.handler != null && this.handler.onSlotClick(this, slot, mode) || mode > 1
            || this.minecraft.ôÔ0000 == null || this.minecraft.ôÔ0000.openContainer != this.container) {
         return;
      }
      boolean shift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
      this.minecraft.ÔÕ0000.windowClick(this.container.windowId, slot, mode, shift, this.minecraft.ôÔ0000);
   }

   @Override
   protected void keyTyped(char character, int key) {
      if (this.handler != null && this.handler.keyTyped(character, key)) {
         return;
      }
      super.keyTyped(character, key);
   }

   /** Each tick the slot widgets (see clickSlot) show the slots of the container, when it is the player's open window. */
   @Override
   public void tick() {
      super.tick();
      if (this.root != null && this.container != null && this.minecraft.ôÔ0000 != null && this.minecraft.ôÔ0000.openContainer == this.container) {
         this.root.forEachDescendant(widget -> {
            if (widget instanceof GuiList && widget.id >= 1000 && widget.id - 1000 < this.container.slots.size()) {
               ((GuiList) widget).setStack(this.container.getSlot(widget.id - 1000).getStack());
            }
         });
      }
      if (this.handler != null) {
         this.handler.tick();
      }
   }

   @Override
   public void onPacket(Packet packet) {
      super.onPacket(packet);
      if (this.handler != null) {
         this.handler.onPacket(packet);
      }
   }

   /** A slot of the container changed; the handler is told. */
   @Override
   public void onSlotChanged(BaseContainer container, int slot) {
      if (this.handler != null) {
         this.handler.onSlotChanged(container, slot);
      }
   }

   @Override
   public void onContainerClosed(BaseContainer container) {
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public boolean doesPauseGame() {
      return false;
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {")", ","};
   }

   static {
      initStrings();
   }
}
