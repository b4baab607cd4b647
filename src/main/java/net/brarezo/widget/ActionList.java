/*
 * Drop-down widget built on Button: the closed box shows the chosen entry and an arrow, and when
 * open the entries follow below it, one row of the widget's height each. Clicks and wheel turns
 * both come through mouseClicked: the header row toggles the list, a lower row chooses an entry
 * and closes it, and a wheel value scrolls the open list. The hit area grows while the list is
 * open, so contains, mouseClicked and render all depend on open, scroll and visibleCount agreeing.
 */
package net.brarezo.widget;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.render.Object.ElementState;
import net.garrobex.font.FontRenderer2;
import net.minecraft.client.Minecraft;

/**
 * A drop-down list: a box showing the chosen entry; a click opens the entries below it, and a
 * click on one chooses it and tells the listener.
 */
public class ActionList extends Button {

    /** Look of the closed box. */
    public enum Style {
        DEFAULT,
        FIELD
    }

    /** Told when the chosen entry changes through a click. */
    public interface ActionListener {
        void onListChanged(ActionList list);
    }

    private final List<String> items = new ArrayList<String>();
    private Style style = Style.DEFAULT;
    /**
     * Caps how many rows show at once; setDisplayItemsCount keeps it at 1 or more.
     */
    private int displayItemsCount = 10;
    /**
     * -1 means no entry is chosen, and getSelectedItem then returns null.
     */
    private int selectedIndex = -1;
    /**
     * Index of the first entry shown in the open list; the wheel keeps it between 0 and
     * items.size() minus visibleCount.
     */
    private int scroll = 0;
    private boolean open = false;
    private ActionListener listener;

    public ActionList(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, "");
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setDisplayItemsCount(int count) {
        this.displayItemsCount = Math.max(1, count);
    }

    public void addItem(String item) {
        this.items.add(item);
    }

    public void clearItems() {
        // Choice, scroll and open state are reset too, so no kept index points past the emptied
        // list.
        this.items.clear();
        this.selectedIndex = -1;
        this.scroll = 0;
        this.open = false;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /** Chooses an entry without telling the listener; -1 chooses none. */
    public void setSelectedIndex(int index) {
        // Any index outside the list, including items.size(), becomes -1, so getSelectedItem never
        // reads past the end.
        this.selectedIndex = index >= 0 && index < this.items.size() ? index : -1;
    }

    public String getSelectedItem() {
        return this.selectedIndex >= 0 ? this.items.get(this.selectedIndex) : null;
    }

    private int visibleCount() {
        return Math.min(this.displayItemsCount, this.items.size());
    }

    @Override
    public boolean contains(int x, int y) {
        // While open, the hit box grows by one widget height per visible row; height 20 with 10
        // visible rows gives 20 + 200 = 220 pixels.
        int bottom = this.posY + this.height + (this.open ? this.visibleCount() * this.height : 0);
        return this.visible && x >= this.posX && x < this.posX + this.width && y >= this.posY && y < bottom;
    }

    /** The screen picks widgets on a press; picking this one acts as a click on it. */
    @Override
    public Button pickOnPress(Minecraft minecraft, int mouseX, int mouseY) {
        return this.mouseClicked(minecraft, mouseX, mouseY, 0) ? this : null;
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int mouseX, int mouseY, int button) {
        // A press outside the widget, or any press while disabled, closes the list, so clicking
        // elsewhere dismisses it.
        if (!this.enabled || !this.contains(mouseX, mouseY)) {
            this.open = false;
            return false;
        }
        // Values outside 0 to 2 are wheel turns, not mouse buttons.
        if (button > 2 || button < 0) {
            // wheel over the open list
            if (this.open) {
                // A positive value moves up one entry; with 15 entries and 10 visible, scroll
                // stays within 0 to 5.
                this.scroll = Math.max(0, Math.min(this.scroll - Integer.signum(button), this.items.size() - this.visibleCount()));
            }
            return true;
        }
        // The top row is the header.
        if (mouseY < this.posY + this.height) {
            this.open = !this.open;
            return true;
        }
        // Row under the mouse: posY 40, height 20, mouseY 85 and scroll 3 give 3 + (85 - 40 - 20)
        // / 20 = 4.
        int index = this.scroll + (mouseY - this.posY - this.height) / this.height;
        this.open = false;
        // The listener hears only a real change; choosing the current entry again just closes the
        // list.
        if (index >= 0 && index < this.items.size() && index != this.selectedIndex) {
            this.selectedIndex = index;
            if (this.listener != null) {
                this.listener.onListChanged(this);
            }
        }
        return true;
    }

    @Override
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        FontRenderer2 font = minecraft.fontRenderer;
        ElementState state = this.getState(mouseX, mouseY);
        this.drawStateRenderer(state);
        // FIELD uses a lighter frame; the next rectangle leaves one pixel of it on each side.
        int border = this.style == Style.FIELD ? 0xFFA0A0A0 : 0xFF000000;
        this.drawRect(this.posX, this.posY, this.posX + this.width, this.posY + this.height, border);
        this.drawRect(this.posX + 1, this.posY + 1, this.posX + this.width - 1, this.posY + this.height - 1, 0xFF202020);
        String text = this.getSelectedItem();
        int textY = this.posY + (this.height - font.getFontHeight()) / 2 + 1;
        if (text != null) {
            font.drawString(text, this.posX + 3, textY, this.getStateColor(state));
        }
        // Up arrow while open, down arrow while closed, near the right edge.
        font.drawString(this.open ? strings[0] : strings[1], this.posX + this.width - 8, textY, this.getStateColor(state));
        if (this.open) {
            for (int i = 0; i < this.visibleCount(); i++) {
                int index = this.scroll + i;
                // Row i sits i + 1 heights below the top, matching the index arithmetic in
                // mouseClicked.
                int top = this.posY + this.height * (i + 1);
                boolean hover = mouseX >= this.posX && mouseX < this.posX + this.width && mouseY >= top && mouseY < top + this.height;
                this.drawRect(this.posX, top, this.posX + this.width, top + this.height, hover ? 0xFF404060 : 0xFF202020);
                font.drawString(this.items.get(index), this.posX + 3, top + (this.height - font.getFontHeight()) / 2 + 1,
                        index == this.selectedIndex ? 0xFFFFFFA0 : 0xFFE0E0E0);
            }
        }
    }

    @Override
    protected Button createCopy() {
        // The copy takes style, row cap, entries and choice; scroll, open state and listener start
        // at their defaults.
        ActionList copy = new ActionList(this.id, this.posX, this.posY, this.width, this.height);
        copy.style = this.style;
        copy.displayItemsCount = this.displayItemsCount;
        copy.items.addAll(this.items);
        copy.selectedIndex = this.selectedIndex;
        return copy;
    }

    @Override
    public String getType() {
        return strings[2];
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[] {"\u25b2", "\u25bc", "dropdownlist"};
    }

    static {
        initStrings();
    }
}
