package net.brarezo.widget;

import net.garrobex.font.FontRenderer2;
import net.minecraft.B.xab;

/**
 * A text input that can hand each typed piece to a listener. With a change listener set, what
 * is typed goes to the listener and the field empties again, so the field works as an input
 * pad for another widget.
 */
public class TextField extends TextInputField {

    /** Gets the text typed into the field. */
    public interface Listener {
        void onTextChanged(TextField sender, String text);
    }

    public TextField(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, xab.StringObject.fontRenderer);
    }

    public TextField(int id, int x, int y, int width, int height, FontRenderer2 fontRenderer, String text, boolean withBackground) {
        super(id, x, y, width, height, fontRenderer, text, withBackground);
    }

    public void setChangeListener(final Listener listener) {
        this.textListener = new TextInputField.TextListener() {
            @Override
            public void onTextChanged(String text) {
                if (listener != null && !text.isEmpty()) {
                    listener.onTextChanged(TextField.this, text);
                    TextField.this.replaceText("");
                }
            }
        };
    }
}
