package net.garrobex.gui.widget;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.widget.Button;
import net.minecraft.client.Minecraft;

/**
 * A choice among options: each click steps to the next option and tells the listener. Each
 * option has a numeric value, sent to the server, and a text shown on the widget.
 */
public class Select extends Button {

    /** Told each time the chosen option changes. */
    public interface Listener {
        void onAction(Select select);
    }

    private final List<String> values = new ArrayList<String>();
    private final List<String> texts = new ArrayList<String>();
    /** The chosen option, or -1 while there is none. */
    private int selected = -1;
    private int iconIndex;
    private Listener listener;
    /** A number of the screen's own (such as the game the option belongs to). */
    public int index;

    public Select(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, "");
    }

    /** Adds an option; the first one added is chosen. */
    public void addOption(String value, String text) {
        this.values.add(value);
        this.texts.add(text);
        if (this.selected == -1) {
            this.select(0);
        }
    }

    /** Index of the icon drawn beside the options. */
    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public int getIconIndex() {
        return this.iconIndex;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Value of the chosen option, or -1 when none is chosen or the value is not a number. */
    public int getValue() {
        if (this.selected < 0) {
            return -1;
        }
        try {
            return Integer.parseInt(this.values.get(this.selected).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void select(int option) {
        this.selected = option;
        this.setLabel(this.texts.get(option));
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int mouseX, int mouseY, int button) {
        if (!this.enabled || this.values.isEmpty()) {
            return false;
        }
        // The right button steps back, any other forward, wrapping at both ends.
        int step = button == 1 ? this.values.size() - 1 : 1;
        this.select((this.selected + step) % this.values.size());
        if (this.listener != null) {
            this.listener.onAction(this);
        }
        return true;
    }

    @Override
    protected Button createCopy() {
        Select copy = new Select(this.id, this.posX, this.posY, this.width, this.height);
        copy.values.addAll(this.values);
        copy.texts.addAll(this.texts);
        copy.selected = this.selected;
        copy.iconIndex = this.iconIndex;
        copy.index = this.index;
        copy.listener = this.listener;
        copy.label = this.label;
        return copy;
    }
}
