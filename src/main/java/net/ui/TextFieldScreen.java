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
        this.setText(this.text);
    }

    @Override
    protected void keyTyped(char c, int i) {
        // Key code 1 always closes. The inventory key closes only when no field has focus, so it
        // can still be typed.
        if (i == 1 || i == this.minecraft.privateObject.inventoryKey.keyCode && !this.hasSelectedFocus()) {
            this.minecraft.ôÔ0000.closeScreen();
        }
    }
}
