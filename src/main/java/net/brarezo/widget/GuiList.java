package net.brarezo.widget;

import net.brarezo.render.Object.ElementState;
import net.brironor.block.ItemStack;
import net.brironor.gui.item.GuiItemRenderer;
import net.brironor.util.IntTriple;
import net.minecraft.client.Minecraft;

/**
 * One item slot: an 18 by 18 box that shows an item stack. The style picks the background; the
 * optional item positions tell where a layout places extra copies of the slot background.
 */
public class GuiList extends Button {

    /** Background look of the slot. */
    public enum Style {
        SLOT,
        ITEM,
        LOCKED,
        NONE
    }

    /** Frame drawn over the slot while the mouse is over it. */
    public enum Highlight {
        NONE,
        HOVER
    }

    /** Shared renderer for the item icons; screens raise its z offset to draw above panels. */
    public static GuiItemRenderer itemRenderer = GuiItemRenderer.instance;

    private ItemStack stack;
    private Style style = Style.SLOT;
    private Highlight highlight = Highlight.HOVER;
    private IntTriple itemPosition;
    private IntTriple itemBackground;
    private IntTriple[] itemPositions;

    public GuiList(int id, int x, int y) {
        super(id, x, y, 18, 18, "");
    }

    public void setStack(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return this.stack;
    }

    /** Same as setStack. */
    public void setItem(ItemStack stack) {
        setStack(stack);
    }

    /** Same as getStack. */
    public ItemStack getItem() {
        return this.stack;
    }

    /** The level the shown item is described at. */
    private int level;
    /** Named values describing the shown item (for example its blueprint and level). */
    private final java.util.Map<String, Object> attributes = new java.util.HashMap<String, Object>();

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public java.util.Map<String, Object> getAttributes() {
        return this.attributes;
    }

    /** The shown item as a give command names it, or null for an empty slot. */
    public Selection getSelection() {
        return this.stack == null ? null : new Selection(String.valueOf(this.stack.itemId), this.stack.getItemDamage());
    }

    /** An item id and the damage value that picks its variant. */
    public static class Selection {
        public final String name;
        private final int value;

        public Selection(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return this.style;
    }

    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
    }

    public void setItemPosition(IntTriple position) {
        this.itemPosition = position;
    }

    public void setItemBackground(IntTriple background) {
        this.itemBackground = background;
    }

    public void setItemPositions(IntTriple[] positions) {
        this.itemPositions = positions;
    }

    @Override
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        ElementState state = getState(mouseX, mouseY);
        drawStateRenderer(state);
        if (this.style == Style.SLOT || this.style == Style.LOCKED) {
            // dark inset box with a lighter border, like an inventory slot
            drawRect(posX, posY, posX + width, posY + height, 0xFF8B8B8B);
            drawRect(posX + 1, posY + 1, posX + width - 1, posY + height - 1, 0xFF373737);
        }
        if (this.stack != null) {
            itemRenderer.renderItemIntoGui(minecraft.øÕ0000, minecraft.oo0000, this.stack, posX + 1, posY + 1);
        }
        if (this.style == Style.LOCKED || !this.enabled) {
            drawRect(posX + 1, posY + 1, posX + width - 1, posY + height - 1, 0xA0000000);
        } else if (this.highlight == Highlight.HOVER && state == ElementState.HOVER) {
            drawRect(posX + 1, posY + 1, posX + width - 1, posY + height - 1, 0x80FFFFFF);
        }
    }

    @Override
    protected Button createCopy() {
        GuiList copy = new GuiList(this.id, this.posX, this.posY);
        copy.style = this.style;
        copy.highlight = this.highlight;
        copy.itemPosition = this.itemPosition;
        copy.itemBackground = this.itemBackground;
        copy.itemPositions = this.itemPositions;
        copy.stack = this.stack;
        copy.level = this.level;
        copy.attributes.putAll(this.attributes);
        return copy;
    }
}
