/*
 * Shows a given text over the default background and closes on key code 1 or the inventory key.
 */
package net.ui;

public class TextFieldScreen
extends TabbedScreen {
    private String text = "";

    public TextFieldScreen(String text) {
        this.text = text;
    }

    @Override
    public void resetSelection() {
		super.resetSelection();
        // Each reset copies the constructor's text into the shown text.
        this.setText(this.text);
    }

    /** The text shown, wrapped to the screen width. */
    private String shownText = "";

    public void setText(String text) {
        this.shownText = text == null ? "" : text;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawSplitText(this.shownText, 10, 10, this.width - 10, this.height - 10);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void keyTyped(char c, int i) {
        // && binds before ||, so key code 1 always closes, while the inventory key closes only
        // when nothing has focus. Other keys are not passed on to the superclass.
        if (i == 1 || i == this.minecraft.privateObject.inventoryKey.keyCode && !this.hasSelectedFocus()) {
            this.minecraft.ôÔ0000.closeScreen();
        }
    }
}
