/*
 * Read-only scrolling text widget. refresh rebuilds the wrapped lines from the label and the given
 * lines for the current inner width, then clamps scroll; margins, label, width and setLines all
 * call it so the wrapping follows them. render draws from the scroll index downward while lines
 * fit, aligned within the inner width, or only a waiting text while loading.
 */
package net.brarezo.widget;

import java.util.ArrayList;
import java.util.List;

import net.garrobex.font.FontRenderer2;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * A scrolling text area. Lines longer than the inner width wrap at spaces; the wheel scrolls by
 * one line. The label is shown as the first line when set.
 */
public class GuiDropdownList extends Button {

    private final FontRenderer2 fontRenderer;
    private List<String> lines = new ArrayList<String>();
    /**
     * Lines after wrapping; scroll and getMaxScroll count in these, not in the given lines.
     */
    private final List<String> wrapped = new ArrayList<String>();
    private int marginLeft = 0;
    private int marginTop = 0;
    private int marginRight = 0;
    private int marginBottom = 0;
    private int lineHeight;
    private int scroll = 0;
    private Align align = Align.START;
    private boolean loading = false;

    public GuiDropdownList(FontRenderer2 fontRenderer, int x, int y, int width, int height, String text) {
        // The id is -1, and the label becomes the first wrapped line when not empty.
        super(-1, x, y, width, height, text);
        this.fontRenderer = fontRenderer;
        this.lineHeight = fontRenderer.getFontHeight() + 1;
        // fontRenderer and lineHeight are set first because refresh measures text with the font.
        refresh();
    }

    public void setMargins(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        refresh();
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /** Replaces the text; null clears it. */
    public void setLines(List<String> lines) {
        // The given list is kept as the same object, so later changes to it show only after the
        // next refresh.
        this.lines = lines == null ? new ArrayList<String>() : lines;
        this.loading = false;
        // New text always starts at the top.
        this.scroll = 0;
        refresh();
    }

    public void setAlign(Align align) {
        this.align = align;
    }

    /** Shows a waiting text until the next setLines. */
    public void beginLoading() {
        this.loading = true;
    }

    public void setScroll(int scroll) {
        this.scroll = Math.max(0, Math.min(scroll, getMaxScroll()));
    }

    public int getMaxScroll() {
        // Visible rows are inner height over lineHeight, at least 1: height 100, margins 5 and 5,
        // lineHeight 10 give 9, so 20 wrapped lines allow a scroll of 11.
        int visible = Math.max(1, (height - marginTop - marginBottom) / Math.max(1, lineHeight));
        return Math.max(0, wrapped.size() - visible);
    }

    /** Wraps the lines again for the current width. */
    public void refresh() {
        wrapped.clear();
        // A width of at least 1, together with the search never cutting below one character, makes
        // each pass shorten rest, so the loop ends even for a very narrow widget.
        int maxWidth = Math.max(1, width - marginLeft - marginRight);
        List<String> source = new ArrayList<String>();
        if (label != null && !label.isEmpty()) {
            source.add(label);
        }
        source.addAll(lines);
        for (String line : source) {
            String rest = line;
            while (fontRenderer.getStringWidth(rest) > maxWidth) {
                int cut = rest.length();
                // Shrinks the cut until the prefix fits the width.
                while (cut > 1 && fontRenderer.getStringWidth(rest.substring(0, cut)) > maxWidth) {
                    cut--;
                }
                // Breaks at the last space at or before the cut, which includes the character just
                // after the fitting prefix; a space at index 0 or no space forces a break inside
                // the word.
                int space = rest.lastIndexOf(' ', cut);
                if (space > 0) {
                    cut = space;
                }
                wrapped.add(rest.substring(0, cut));
                // The remainder loses the breaking space and any surrounding spaces before it is
                // measured again.
                rest = rest.substring(cut).trim();
            }
            wrapped.add(rest);
        }
        // Scroll is clamped again because the wrapped count may have shrunk.
        setScroll(scroll);
    }

    @Override
    public void setLabel(String label) {
        super.setLabel(label);
        refresh();
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        refresh();
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int mouseX, int mouseY, int delta) {
        // A wheel turn arrives as the wheel delta (such as 120 or -120), a click as its button
        // number 0 to 2. One notch scrolls one line.
        if ((delta > 2 || delta < 0) && contains(mouseX, mouseY)) {
            // A positive delta moves toward the top, a negative one toward the end.
            setScroll(scroll - Integer.signum(delta));
            return true;
        }
        return false;
    }

    @Override
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        if (!visible) {
            return;
        }
        drawStateRenderer(getState(mouseX, mouseY));
        if (loading) {
            // While loading, only the waiting text is drawn at the inner top-left.
            fontRenderer.drawString(strings[0], posX + marginLeft, posY + marginTop, 0xFFA0A0A0);
            return;
        }
        int y = posY + marginTop;
        int bottom = posY + height - marginBottom;
        int innerWidth = width - marginLeft - marginRight;
        // A line is drawn while its bottom is at most one pixel past the inner bottom.
        for (int i = scroll; i < wrapped.size() && y + lineHeight <= bottom + 1; i++) {
            String line = wrapped.get(i);
            int x = posX + marginLeft;
            if (align == Align.CENTER) {
                x += (innerWidth - fontRenderer.getStringWidth(line)) / 2;
            } else if (align == Align.END) {
                x += innerWidth - fontRenderer.getStringWidth(line);
            }
            // Text uses the NORMAL state color whatever the widget's state.
            fontRenderer.drawString(line, x, y, getStateColor(net.brarezo.render.Object.ElementState.NORMAL));
            y += lineHeight;
        }
        // Resets the GL color to opaque white after the text is drawn.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    protected Button createCopy() {
        // The copy is built through the constructor and setters so its wrapping is redone; its
        // lines go into a new list, and its scroll starts at 0.
        GuiDropdownList copy = new GuiDropdownList(fontRenderer, posX, posY, width, height, label);
        copy.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        copy.lineHeight = lineHeight;
        copy.align = align;
        copy.setLines(new ArrayList<String>(lines));
        return copy;
    }

    @Override
    public String getType() {
        return strings[1];
    }

    /**
     * Holds the waiting text and the type name returned by getType.
     */
    private static String[] strings;

    private static void initStrings() {
        strings = new String[] {"...", "area"};
    }

    static {
        initStrings();
    }
}
