package net.garrobex.gui.widget;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.widget.Button;
import net.brarezo.widget.SelectionList;
import net.minecraft.client.Minecraft;

/**
 * A choice among options, shown as the row of a SelectionList (the layouts' "switcher"): a press
 * on an option chooses it and tells the listener. Each option has a numeric value, sent to the
 * server, and a text shown on the widget.
 */
public class Select extends SelectionList {

    /** Told each time the chosen option changes. */
    public interface Listener {
        void onAction(Select select);
    }

    private final List<String> values = new ArrayList<String>();
    private final List<String> texts = new ArrayList<String>();
    private int iconIndex;
    private Listener listener;
    /** A number of the screen's own (such as the game the option belongs to). */
    public int index;

    public Select(int id, int width, int height) {
        super(id, width, height);
    }

    /** Adds an option; the first one added is chosen. */
    public void addOption(String value, String text) {
        this.values.add(value);
        this.texts.add(text);
        this.addEntry(-1, text);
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
        if (this.getSelected() < 0) {
            return -1;
        }
        try {
            return Integer.parseInt(this.values.get(this.getSelected()).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public Button pickOnPress(Minecraft minecraft, int mouseX, int mouseY) {
        int before = this.getSelected();
        Button picked = super.pickOnPress(minecraft, mouseX, mouseY);
        if (this.getSelected() != before && this.listener != null) {
            this.listener.onAction(this);
        }
        return picked;
    }

    @Override
    protected Button createCopy() {
        Select copy = new Select(this.id, this.width, this.height);
        for (int i = 0; i < this.values.size(); i++) {
            copy.addOption(this.values.get(i), this.texts.get(i));
        }
        copy.select(this.getSelected());
        copy.iconIndex = this.iconIndex;
        copy.index = this.index;
        copy.listener = this.listener;
        return copy;
    }
}
