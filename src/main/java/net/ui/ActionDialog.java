/*
 * Shows one switch per action name, each flipping the matching entry of the caller's data array in
 * place; the dialog's own two buttons close it through the callback. Switches get ids from 100, so
 * onSelectionChanged can tell them from the dialog's buttons and map an id back to its index.
 */
package net.ui;

import net.brarezo.widget.Button;

/**
 * A dialog of permissions: one switch per action name, flipping the matching entry of data. Done
 * and cancel both close it; the callback hears whether it was cancelled.
 */
public class ActionDialog extends AcceptDialog {

   /** Told once the dialog closes; cancelled is false when the changes should be applied. */
   public interface Callback {
      void onClose(ActionDialog dialog, boolean cancelled);
   }

   public final int markerId;
   public final boolean[] data;
   private final String[] actionNames;
   private final String hint;

   public ActionDialog(TabbedScreen parentScreen, String title, String hint, int markerId, String[] actionNames, boolean[] data, final Callback callback) {
      // The strings table is filled by the static initializer, which runs before any constructor,
      // so it is ready for this super call.
      super(parentScreen, title, new String[] {strings[0], strings[1]}, null);
      this.markerId = markerId;
      this.actionNames = actionNames;
      this.data = data;
      this.hint = hint;
      this.listener = new ButtonListener() {
         @Override
         public void onPressed(Button button) {
            if (callback != null) {
               // A press of the button with id 0 reports not cancelled; any other id reports
               // cancelled.
               callback.onClose(ActionDialog.this, button.id != 0);
            }
         }
      };
   }

   @Override
   public void resetSelection() {
      super.resetSelection();
      // Only indices present in both arrays get a switch, so unequal lengths never overrun either
      // array.
      int count = Math.min(this.actionNames.length, this.data.length);
      for (int i = 0; i < count; i++) {
         this.widgets.add(new Button(100 + i, this.width / 2 - 100, 30 + i * 22, 200, 20, this.labelFor(i)));
      }
   }

   private String labelFor(int index) {
      return (this.data[index] ? strings[2] : strings[3]) + this.actionNames[index];
   }

   @Override
   protected void onSelectionChanged(Button button) {
      int index = button.id - 100;
      if (index >= 0 && index < this.data.length && index < this.actionNames.length) {
         this.data[index] = !this.data[index];
         button.setLabel(this.labelFor(index));
         return;
      }
      super.onSelectionChanged(button);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      super.drawScreen(mouseX, mouseY, partialTicks);
      if (this.hint != null) {
         // The hint sits above the first switch row, which starts at y 30.
         this.drawCenteredString(this.fontRenderer, this.hint, this.width / 2, 16, 0xFFA0A0A0);
      }
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"gui.done", "gui.cancel", "[x] ", "[ ] "};
   }

   static {
      initStrings();
   }
}
