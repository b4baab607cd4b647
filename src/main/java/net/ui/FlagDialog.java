package net.ui;

import net.brarezo.widget.Button;

/**
 * A dialog of on/off switches, one per flag. Pressing a switch flips its flag in the given
 * array, so the caller reads the choice back from that array when the dialog's button reports.
 */
public class FlagDialog extends AcceptDialog {

   private final int[] flags;

   public FlagDialog(TabbedScreen parentScreen, int[] flags, ButtonListener listener) {
      super(parentScreen, "", new String[] {strings[0]}, listener);
      this.flags = flags;
   }

   @Override
   public void resetSelection() {
      super.resetSelection();
      for (int i = 0; i < this.flags.length; i++) {
         Button toggle = new Button(100 + i, this.width / 2 - 60, this.height / 4 + i * 22, 120, 20, this.labelFor(i));
         toggle.checked = this.flags[i] != 0;
         this.widgets.add(toggle);
      }
   }

   private String labelFor(int index) {
      return (this.flags[index] != 0 ? strings[1] : strings[2]) + (index + 1);
   }

   @Override
   protected void onSelectionChanged(Button button) {
      int index = button.id - 100;
      if (index >= 0 && index < this.flags.length) {
         this.flags[index] = this.flags[index] != 0 ? 0 : 1;
         button.checked = this.flags[index] != 0;
         button.setLabel(this.labelFor(index));
         return;
      }
      super.onSelectionChanged(button);
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"gui.done", "[x] ", "[ ] "};
   }

   static {
      initStrings();
   }
}
