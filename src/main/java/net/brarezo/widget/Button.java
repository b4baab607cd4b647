package net.brarezo.widget;

import net.brarezo.render.Object.ClickListener;
import net.brarezo.render.Object.Drawable;
import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.ListWidget;
import net.garrobex.gui.listener.Colors;
import net.garrobex.gui.widget.Widget;
import net.lannonia.for_.Language;
import net.garrobex.font.FontRenderer2;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * A clickable widget that picks its look per ElementState and asks its parent to resize when its
 * size or visibility changes.
 */
public class Button extends SavedState implements Widget {
    protected boolean pulsing = false;
    private int pulseTicks = 0;
    private int badgeCount = 0;

    protected int texU;
    protected int texV;
    protected Panel parent;
    protected ClickListener icon = null;

    /**
     * Renderers per {@link ElementState}, indexed by ordinal. They are drawn
     * before the background and the label.
     */
    protected Drawable[] stateRenderers = new Drawable[ElementState.values().length];

    /**
     * Text colors per {@link ElementState}, indexed by ordinal.
     */
    protected int[] stateColors = new int[]{0xFFA0A0A0, 14737632, 16777120, 14737632, 0xFFA0A0A0};
    /**
     * Button's tag. See {@link Button#setTag(String)}, {@link Button#getTag()} and
     * {@link Button#hasTag(String)}.
     */
    protected String tag = null;
    protected int width;
    protected int height;
    public int posX;
    public int posY;
    protected String label;

    /**
     * Width interpretation mode. Unless it is {@link Orientation#FIXED}, width
     * changes ask the parent to update its automatic size.
     */
    private Orientation widthMode = Orientation.FIXED;

    /**
     * Height interpretation mode. Unless it is {@link Orientation#FIXED}, height
     * changes ask the parent to update its automatic size.
     */
    private Orientation heightMode = Orientation.FIXED;

    /**
     * RGBA tint applied before drawing the button background.
     * Use 0 to disable tinting.
     */
    private int tint = 0;

    public Button(int id, int x, int y, String text) {
        this(id, x, y, 200, 20, text);
    }

    /**
     * texV is the atlas row for the first state. drawBackground steps 20 pixels down per state
     * ordinal from here.
     */
    public Button(int id, int x, int y, int width, int height, String text) {
        this.enabled = true;
        this.visible = true;
        this.id = id;
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
        this.label = text;
        this.texU = 0;
        this.texV = 46;
    }

    /**
     * Checks run in priority order. Disabled wins over checked, and checked shows PRESSED even
     * when the mouse is elsewhere.
     */
    protected ElementState getState(int mouseX, int mouseY) {
        if (!this.enabled)
            return ElementState.DISABLED;

        if (this.checked)
            return ElementState.PRESSED;

        if (contains(mouseX, mouseY)) {
            return ElementState.HOVER;
        }

        return ElementState.NORMAL;
    }

    /**
     * A state without its own renderer falls back to the NORMAL renderer. If that is also null,
     * nothing is drawn.
     */
    protected void drawStateRenderer(ElementState state) {
        int stateOrdinal = state.ordinal();
        if (stateRenderers[stateOrdinal] == null) {
            stateOrdinal = ElementState.NORMAL.ordinal();
        }
        if (stateRenderers[stateOrdinal] != null) {
            stateRenderers[stateOrdinal].draw(this, posX, posY, width, height);
        }
    }

    protected void drawLabel(Minecraft mc, ElementState state) {
        FontRenderer2 fontRenderer = mc.fontRenderer;
        // Integer division centres the text vertically: height 20 and font height 9 give an offset
        // of 5.
        drawCenteredString(fontRenderer, this.label,
                this.posX + this.width / 2,
                this.posY + (this.height - fontRenderer.getFontHeight()) / 2,
                this.stateColors[state.ordinal()]);
    }

    /**
     * This is a three-slice draw. A 5-pixel left cap comes from texU and a 5-pixel right cap from
     * texU+15. The 10-pixel middle is stretched over width-10. The height is always 20, whatever
     * the button height is.
     */
    protected void drawBackground(Minecraft mc, int x, int y, int width, ElementState state) {
        GL11.glEnable(GL11.GL_BLEND);
        applyTint();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D,
                mc.øÕ0000.Ô00000(resourceKeys[0]));

        // For example, texV 46 and ordinal 2 read the row at 86.
        int baseY = texV + state.ordinal() * 20;
        drawTexturedRect(x, y, texU, baseY, 5, 20);
        drawTexturedRect(x + width - 5, y, texU + 15, baseY, 5, 20);
        drawTexturedRectRegion(x + 5, y, width - 10, 20, texU + 5, baseY, 10, 20);
    }

    /**
     * Draws the button.
     *
     * @param mouseX Scaled mouse-X.
     * @param mouseY Scaled mouse-Y.
     */
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        if (!this.visible)
            return;

        // Later draws cover earlier ones: state renderer, background, foreground hook, label,
        // icon, then badge.
        ElementState state = getState(mouseX, mouseY);
        drawStateRenderer(state);
        drawBackground(minecraft, this.posX, this.posY, this.width, state);
        drawForeground(minecraft, mouseX, mouseY);
        drawLabel(minecraft, state);
        if (icon != null) {
            // With no label the icon is centred, one pixel left. Width 200 and icon width 16 give
            // 91. A non-empty label pins the icon 2 pixels from the left instead.
            int iconX = ((width / 2) - (icon.getWidth() / 2)) - 1;
            if (!label.isEmpty()) {
                iconX = 2;
            }
            icon.draw(this, this.posX + iconX, this.posY + (this.height / 2) - (icon.getHeight() / 2), state);
        }
        if (badgeCount > 0) {
            drawBadge(minecraft, posX, posY, badgeCount);
        }
    }

    protected void drawBadge(Minecraft minecraft, int x, int y, int badgeCount) {
        // Only the display is capped at 99. The stored badge count keeps its full value.
        int drawCount = Math.min(99, badgeCount);
        int spriteSize = 9;
        minecraft.øÕ0000.new__6(
                minecraft.øÕ0000.Ô00000(resourceKeys[1]));

        drawTexturedRect(x, y, 81, 108, spriteSize, spriteSize);
        drawCenteredString(minecraft.fontRenderer, String.valueOf(drawCount), x + 5, y + 3, 0xFFFFFF);
    }

    private void applyTint() {
        float r = 1f;
        float g = 1f;
        float b = 1f;
        float a = 1f;
        if (tint != 0) {
            // The tint is packed as RGBA with red in the top byte. Masking after the shift drops
            // the sign extension of negative values, so 0xFF000080 gives red 1, green 0, blue 0
            // and alpha about 0.5. Because 0 means no tint, fully transparent black cannot be
            // expressed.
            r = ((tint >> 24) & 255) / 255f;
            g = ((tint >> 16) & 255) / 255f;
            b = ((tint >> 8) & 255) / 255f;
            a = (tint & 255) / 255f;
        }
        GL11.glColor4f(r, g, b, a);
    }

    protected void drawSpinner(Minecraft minecraft) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glPushMatrix();
        GL11.glTranslatef(posX + width / 2, posY + height / 2, 0);
        // The spinner turns 5 degrees per pulse tick, one full turn every 72 ticks.
        GL11.glRotatef(pulseTicks * 5, 0, 0, 1);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.Ô00000(resourceKeys[2]));

        GL11.glColor4f(1, 1, 1, 1);
        // The 256-pixel sprite, drawn from -128, is scaled by 0.125 to a 32-pixel square centred
        // on the button. The push and pop keep the translate, rotate and scale from leaking into
        // later draws.
        GL11.glScalef(0.125f, 0.125f, 0.125f);
        drawTexturedRect(-128, -128, 0, 0, 256, 256);
        GL11.glPopMatrix();
    }

    /**
     * Hook for subclasses, drawn after the background and before the label.
     *
     * @param mouseX Scaled mouse-X.
     * @param mouseY Scaled mouse-Y.
     */
    protected void drawForeground(Minecraft minecraft, int mouseX, int mouseY) {
    }

    /**
     * @param mouseX Scaled mouse-X.
     * @param mouseY Scaled mouse-Y.
     */
    public void mouseMoved(int mouseX, int mouseY) {
    }

    /**
     * Returns whether or not this controller contains the x and y parameters.
     *
     * @param x Scaled mouse-X.
     * @param y Scaled mouse-Y.
     * @return True/false.
     */
    public boolean contains(int x, int y) {
        // Left and top edges are inclusive, right and bottom edges exclusive. posX 10 with width
        // 20 covers x 10 to 29.
        return (x >= this.posX) && (y >= this.posY) && (x < this.posX + this.width)
                && (y < this.posY + this.height);
    }

    /**
     * Returns this button if it is enabled, visible, has an id other than -1
     * and contains the given point; otherwise null.
     *
     * @param minecraft The calling minecraft instance.
     * @param mouseX    Scaled mouse-X.
     * @param mouseY    Scaled mouse-Y.
     * @return This button or null.
     */
    public Button pickOnPress(Minecraft minecraft, int mouseX, int mouseY) {
        // An id of -1 makes the button never pickable, even when it is enabled and visible.
        return (this.enabled && this.visible && this.id != -1 && contains(mouseX, mouseY)) ? this : null;
    }

    public Button pickOnDrag(Minecraft minecraft, int mouseX, int mouseY) {
        return (this.enabled && this.visible && this.id != -1 && contains(mouseX, mouseY)) ? this : null;
    }

    public Button pickOnRelease(Minecraft minecraft, int mouseX, int mouseY) {
        return (this.enabled && this.visible && this.id != -1 && contains(mouseX, mouseY)) ? this : null;
    }

    /**
     * Fires when the mouse is clicked over this button.
     *
     * @param minecraft The calling minecraft instance.
     * @param mouseX    Scaled mouse-X.
     * @param mouseY    Scaled mouse-Y.
     * @param button    The mouse button.
     * @return Whether the click was handled.
     */
    public boolean mouseClicked(Minecraft minecraft, int mouseX,
                                int mouseY, int button) {
        return false;
    }

    /**
     * @param mouseX Scaled mouse-X.
     * @param mouseY Scaled mouse-Y.
     */
    public void mouseDragged(Minecraft minecraft, int mouseX, int mouseY) {
    }

    /**
     * Fires when the mouse button is released.
     *
     * @param mouseX Scaled mouse-X.
     * @param mouseY Scaled mouse-Y.
     */
    public void mouseReleased(Minecraft minecraft, int mouseX, int mouseY) {
    }

    /**
     * Sets the position.
     *
     * @param x The button's new X co-ordinate.
     * @param y The button's new Y co-ordinate.
     */
    public void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public void setWidth(int width) {
        // Setting the current width again does nothing. A FIXED width mode changes the value
        // without notifying the parent.
        if (width != this.width) {
            this.width = width;
            if (parent != null && getWidthMode() != Orientation.FIXED) {
                parent.updateAutoSize();
            }
        }
    }


    public void setHeight(int height) {
        if (height != this.height) {
            this.height = height;
            if (parent != null && getHeightMode() != Orientation.FIXED) {
                parent.updateAutoSize();
            }
        }
    }

    public Button setUserData(Object userData) {
        this.data = userData;
        return this;
    }

    public Object getUserData() {
        return this.data;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Right edge base coordinate for anchoring hint boxes.
     */
    protected int getRightEdge() {
        return this.posX + this.width + 2;
    }

    /**
     * Bottom edge base coordinate for anchoring hint boxes.
     */
    protected int getBottomEdge() {
        return this.posY + this.height + 2;
    }

    /**
     * Draws text hint information when mouse hovers the button.
     *
     * @param mouseX Scaled mouse-X.
     * @param mouseY Scaled mouse-Y.
     */
    public void drawHoverOverlay(Minecraft minecraft, int mouseX, int mouseY) {
        // Nothing is drawn unless a hint is set and the pointer is inside the button. The tooltip
        // is anchored 2 pixels past the bottom-right corner.
        if (this.hint != null) {
            if (contains(mouseX, mouseY)) {

                drawTooltip(minecraft.fontRenderer,
                        getRightEdge(), getBottomEdge(),
                        140, this.hint, Colors.TOOLTIP);
            }
        }
    }

    public void onMouseOver(Minecraft minecraft, int mouseX, int mouseY) {
    }

    public void clearHint() {
        this.hint = null;
    }

    /** Space a layout keeps around a widget, in pixels on each side. */
    public enum Margin {
        NONE(0),
        DEFAULT(2);

        public final int size;

        Margin(int size) {
            this.size = size;
        }
    }

    /** Space kept around this widget on each side; see {@link Margin}. */
    protected int margin;

    public void setMargins(Margin margin) {
        this.margin = margin.size;
    }

    /** Drops the selection: the widget is no longer shown checked. */
    public void clearSelection() {
        this.checked = false;
    }

    public Button setTooltip(String tooltip) {
        // A null argument clears the hint. Anything else is treated as a translation key and
        // stored translated.
        if (null == tooltip) {
            clearHint();
        } else {
            hint = Language.getInstance().translate(tooltip);
        }

        return this;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean hasTag(String tag) {
        // An unset tag matches nothing, not even hasTag(null).
        if (this.tag == null)
            return false;

        return this.tag.equals(tag);
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Sets the renderer used for states that have no renderer of their own.
     *
     * @param defaultRenderer The default renderer instance.
     */
    public void setDefaultRenderer(Drawable defaultRenderer) {
        setRenderer(defaultRenderer, ElementState.NORMAL);
    }

    /**
     * Sets the renderer for a specific {@link ElementState}.
     *
     * @param renderer The renderer.
     * @param state    The {@link ElementState}.
     */
    public void setRenderer(Drawable renderer, ElementState state) {
        stateRenderers[state.ordinal()] = renderer;
    }

    /**
     * Sets a tint for the button renderer.
     * Set to 0 to disable tinting.
     *
     * @param rgba The RGBA tint color.
     */
    public void setTint(int rgba) {
        tint = rgba;
    }

    public Drawable getDefaultRenderer() {
        return getRenderer(ElementState.NORMAL);
    }

    public Drawable getRenderer(ElementState state) {
        return stateRenderers[state.ordinal()];
    }

    /**
     * Sets the text color for every {@link ElementState}.
     *
     * @param color The color code.
     */
    public void setAllStateColors(int color) {
        ElementState[] states = ElementState.values();
        for (ElementState state : states) {
            setStateColor(color, state);
        }
    }

    /**
     * For given {@link ElementState} sets the text color.
     *
     * @param color The color code.
     * @param state The {@link ElementState}.
     */
    public void setStateColor(int color, ElementState state) {
        stateColors[state.ordinal()] = color;
    }

    public int getDefaultColor() {
        return getStateColor(ElementState.NORMAL);
    }

    public int getStateColor(ElementState state) {
        return stateColors[state.ordinal()];
    }

    /**
     * Advances cosmetic animations (the pulse counter).
     */
    public void update() {
        // pulseTicks only advances while pulsing. stopPulse keeps the value; startPulse resets it
        // to 0.
        if (pulsing) {
            pulseTicks++;
        }
    }

    public void setWidthMode(Orientation widthMode) {
        this.widthMode = widthMode;
    }

    public Orientation getWidthMode() {
        return widthMode;
    }

    public void setHeightMode(Orientation heightMode) {
        this.heightMode = heightMode;
    }

    public Orientation getHeightMode() {
        return heightMode;
    }

    public void setVisible(boolean visible) {
        // Unlike setWidth and setHeight, this notifies the parent every time, even when unchanged
        // and regardless of size mode.
        this.visible = visible;
        if (this.parent != null) {
            parent.updateAutoSize();
        }
    }

    /** Sets the text color the widget uses in state. */
    public void setColor(int color, ElementState state) {
        this.stateColors[state.ordinal()] = color;
    }

    /** Makes the widget visible. */
    public void show() {
        setVisible(true);
    }

    /** Lays the widget out again after its content changed: its panel resizes around it. */
    public void refresh() {
        if (this.parent != null) {
            this.parent.updateAutoSize();
        }
    }

    public Panel getParent() {
        return parent;
    }

    public void setParent(Panel parent) {
        // Assigning the parent does not trigger updateAutoSize.
        this.parent = parent;
    }

    protected Button createCopy() {
        return new Button(id, posX, posY, width, height, label);
    }

    public void setLocalizedLabel(String id) {
        setLabel(Language.getInstance().translate(id));
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Fills the widget with the color behind everything else; 0 leaves it as it is. */
    public void setBackgroundColor(int color) {
        if (color != 0) {
            setDefaultRenderer(new ListWidget(color));
        }
    }

    public String getLabel() {
        return label;
    }

    /** Same as setLabel. */
    public void setText(String text) {
        setLabel(text);
    }

    /** The text the widget shows; input fields return what was typed. */
    public String getText() {
        return getLabel();
    }

    public String getHoverText() {
        return this.hint;
    }

    public void setIcon(ClickListener icon) {
        this.icon = icon;
    }

    public ClickListener getIcon() {
        return icon;
    }

    public Button copy() {
        // The copy keeps id, position and label from createCopy. Parent and pulse state are not
        // carried over. Renderers and the icon are shared by reference. Colors go element-wise
        // into the copy's own array, so later color changes stay separate.
        Button copy = createCopy();
        copy.hint = this.hint;
        copy.data = this.data;
        copy.tag = this.tag;
        copy.widthMode = this.widthMode;
        copy.heightMode = this.heightMode;
        copy.visible = this.visible;
        copy.enabled = this.enabled;
        copy.checked = this.checked;
        copy.width = this.width;
        copy.height = this.height;
        copy.icon = this.icon;
        copy.badgeCount = this.badgeCount;
        copy.tint = this.tint;
        for (int i = 0; i < stateRenderers.length; i++) {
            copy.stateRenderers[i] = this.stateRenderers[i];
        }
        for (int i = 0; i < stateColors.length; i++) {
            copy.stateColors[i] = this.stateColors[i];
        }

        return copy;
    }

    public String getType() {
        return resourceKeys[3];
    }

    public void startPulse() {
        this.pulsing = true;
        this.pulseTicks = 0;
    }

    public void stopPulse() {
        this.pulsing = false;
    }

    public boolean isPulsing() {
        return this.pulsing;
    }

    public void setBadgeCount(int value) {
        this.badgeCount = value;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    @Override
    protected void writeExtra() {
        super.writeExtra();

        // The write keys at indices 4 to 7 must stay equal to the read keys at 8 to 11, or saved
        // values would not load back.
        putValue(resourceKeys[4], label);
        putValue(resourceKeys[5], texU);
        putValue(resourceKeys[6], texV);
        putValue(resourceKeys[7], stateColors);
    }

    @Override
    protected void readExtra() {
        boolean v = this.visible;
        super.readExtra();

        this.label = (String) this.getValue(resourceKeys[8]);
        this.texU = (Integer) this.getValue(resourceKeys[9]);
        this.texV = (Integer) this.getValue(resourceKeys[10]);
        this.stateColors = (int[]) this.getValue(resourceKeys[11]);

        // The parent is notified after loading so it can update its automatic size.
        if (this.parent != null) {
            parent.updateAutoSize();
        }
    }

    private static String[] resourceKeys;

    private static void initResourceKeys() {
        // Entries are used by position: 0 background texture, 1 badge texture, 2 spinner texture,
        // 3 type name, then the save and load keys.
        resourceKeys = new String[]{"/gui/gui.png", "/gui/gui.png", "%blur%/gui/preloader.png", "button", "btn_displayString", "btn_imageSkinX", "btn_imageSkinY", "btn_colors", "btn_displayString", "btn_imageSkinX", "btn_imageSkinY", "btn_colors"};
    }

    static {
        initResourceKeys();
    }

}
