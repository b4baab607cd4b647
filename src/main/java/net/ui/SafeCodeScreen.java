/*
 * Client screen for typing a numeric code of up to eight digits on a safe block, from digit
 * buttons or the keyboard, and sending it with the current state in a CodeMessage. Server replies
 * come in through setServerState. It checks the block coordinates, updates the lock icon and
 * status text, stores the state and redraws the prompt. The widgets it writes to are looked up in
 * onOpen, so prompt and state updates depend on onOpen having run.
 */
package net.ui;

import net.garrobex.container.SafeContainer;
import net.brironor.ui.ContainerScreen;
import net.brarezo.widget.Button;
import net.brarezo.widget.LabelButton;
import net.brarezo.widget.Panel;
import net.brironor.io.CodeMessage;
import net.raltenex.ChatSender;
import net.obmetra.tile.SafeTile;

import org.lwjgl.input.Keyboard;

public class SafeCodeScreen extends ContainerScreen {
   private SafeTile safeBlock;
   private ChatSender owner;
   // -1: no state yet, 0: wrong code, 1: unlocked
   private short state;
   private String codeInput;
   private Panel lockIcon;
   private LabelButton statusLabel;
   private LabelButton promptLabel;
   private static String[] lookupStrings;

   static {
      initLookupStrings();
   }

   public SafeCodeScreen(ChatSender owner, SafeTile safeBlock) {
      super(safeBlock, lookupStrings[0]);
      this.container = new SafeContainer(owner, safeBlock, this);
      this.safeBlock = safeBlock;
      this.owner = owner;
      this.state = -1;
      this.codeInput = lookupStrings[1];
      // A first message is sent with state -1 at the block's coordinates as soon as the screen is
      // built.
      owner.sendPacket(new CodeMessage(lookupStrings[2], safeBlock.xCoord, safeBlock.yCoord, safeBlock.zCoord, (short)-1));
   }

   @Override
   public void onOpen() {
      super.onOpen();
      // Key repeat stays on while the screen is open, so a held key repeats; onClose turns it off
      // before closing.
      Keyboard.enableRepeatEvents(true);
      Panel root = this.getRootPanel();
      this.lockIcon = (Panel)root.findWidgetByName(lookupStrings[3]);
      this.statusLabel = (LabelButton)root.findWidgetByName(lookupStrings[4]);
      this.promptLabel = (LabelButton)root.findWidgetByName(lookupStrings[5]);
   }

   @Override
   public void onClose() {
      Keyboard.enableRepeatEvents(false);
      super.onClose();
   }

   @Override
   protected void handleAction(Button button) {
      // 10-19: digit buttons, 20: delete, 21: submit
      if(button.id >= 10 && button.id <= 19) {
         // Input is capped at eight characters, and extra digits are dropped.
         if(this.codeInput.length() < 8) {
            this.codeInput = this.codeInput + button.getText();
            this.updatePrompt();
         }
      } else if(button.id == 20) {
         if(!this.codeInput.isEmpty()) {
            this.codeInput = this.codeInput.substring(0, this.codeInput.length() - 1);
            this.updatePrompt();
         }
      } else if(button.id == 21) {
         this.submitCode();
      } else {
         super.handleAction(button);
      }

   }

   private void updatePrompt() {
      String text = "";
      if(this.state == -1) {
         text = text + lookupStrings[6];
      } else if(this.state == 0) {
         text = text + lookupStrings[7];
      } else {
         text = text + lookupStrings[8];
      }

      // The prompt is a prefix chosen by state, then the typed digits, then an underscore while
      // fewer than eight are typed.
      text = text + this.codeInput + (this.codeInput.length() < 8?lookupStrings[9]:lookupStrings[10]);
      this.promptLabel.setLabel(text);
   }

   private void submitCode() {
      // The digits go out with the current state, which is still -1 if no reply has been handled
      // yet.
      this.owner.sendPacket(new CodeMessage(this.codeInput, this.safeBlock.xCoord, this.safeBlock.yCoord, this.safeBlock.zCoord, this.state));
   }

   public void setServerState(int x, int y, int z, short newState) {
      if(this.safeBlock.xCoord == x && this.safeBlock.yCoord == y && this.safeBlock.zCoord == z) {
         // First-reply case: this branch runs only while state is -1 and nothing is typed. Any
         // reply other than 1 disables the icon and keeps the state at -1.
         if(this.state == -1 && this.codeInput.isEmpty()) {
            if(newState == 1) {
               this.lockIcon.setEnabled(true);
               this.statusLabel.setLabel(lookupStrings[11]);
            } else {
               this.lockIcon.setEnabled(false);
               this.statusLabel.setLabel(lookupStrings[12]);
               newState = -1;
            }
         } else if(newState == 0) {
            this.statusLabel.setLabel(lookupStrings[13]);
         } else {
            this.statusLabel.setLabel(lookupStrings[14]);
            this.lockIcon.setEnabled(true);
         }

         this.state = newState;
         this.updatePrompt();
      }

   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      // 14: backspace, 28 and 156: enter
      if(typedChar >= 48 && typedChar <= 57) {
         if(this.codeInput.length() < 8) {
            this.codeInput = this.codeInput + typedChar;
            this.updatePrompt();
         }
      } else if(keyCode == 14) {
         if(!this.codeInput.isEmpty()) {
            this.codeInput = this.codeInput.substring(0, this.codeInput.length() - 1);
            this.updatePrompt();
         }
      } else if(keyCode == 28 || keyCode == 156) {
         this.submitCode();
      } else {
         super.keyTyped(typedChar, keyCode);
      }

   }

   public boolean isUnlocked() {
      return this.state == 1;
   }

   private static void initLookupStrings() {
      lookupStrings = new String[]{"block.safe", "", "", "safeslots", "state", "code", "\u00a76", "\u00a7c", "\u00a72",
              "_", "", "\u0417\u0430\u0434\u0430\u0439\u0442\u0435 \u043a\u043e\u0434",
              "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043a\u043e\u0434",
              "\u041a\u043e\u0434 \u043d\u0435\u0432\u0435\u0440\u0435\u043d!", ""};
   }
}
