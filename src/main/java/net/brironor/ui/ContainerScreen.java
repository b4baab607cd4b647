package net.brironor.ui;

import net.brironor.block.ItemStack;
import net.lorvalor.BaseContainer;
import net.lorvalor.ContainerBase;
import net.lorvalor.Slot;
import net.raltenex.ChatSender;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * A screen that shows a container's slots: it listens to the container, and closing the screen
 * closes the container. The slots are drawn at their own positions in a 176 by 166 area centred
 * on the screen; a click on one goes to the player's open window through the game's controller,
 * and the stack on the cursor follows the mouse.
 */
public class ContainerScreen extends ScreenBase implements BaseContainer.ContainerListener {

    /** The container shown; a subclass sets it in its constructor. */
    public ContainerBase container;
    /** The last slot reported changed, or -1. */
    protected int changedSlot = -1;
    /** Size of the area the slot positions are measured in. */
    protected int xSize = 176;
    protected int ySize = 166;

    public ContainerScreen() {
        super();
    }

    public ContainerScreen(Object owner, String layoutName) {
        super(owner, layoutName);
    }

    @Override
    public void onContainerClosed(BaseContainer container) {
        if (container == this.container) {
            this.container = null;
        }
    }

    @Override
    public void onSlotChanged(BaseContainer container, int slot) {
        this.changedSlot = slot;
    }

    /** The container is closed with the screen, and the player goes back to its own inventory. */
    @Override
    public void onClose() {
        super.onClose();
        ChatSender player = this.minecraft == null ? null : this.minecraft.ôÔ0000;
        if (this.container != null && player != null) {
            ContainerBase window = this.container;
            window.onContainerClosed(player);
            if (player.openContainer == window) {
                player.openContainer = player.inventoryContainer;
            }
        }
    }

    /** Escape leaves the window the way the player does, which tells the server and closes the screen. */
    @Override
    protected void keyTyped(char character, int key) {
        if (key == Keyboard.KEY_ESCAPE && this.minecraft.ôÔ0000 != null) {
            this.minecraft.ôÔ0000.resetCurrentPath();
        } else {
            super.keyTyped(character, key);
        }
    }

    /** Each tick the open window follows what it shows, as its furnace's flame and arrow. */
    @Override
    public void tick() {
        super.tick();
        if (this.container != null) {
            this.container.tick(this.minecraft);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (this.container == null || this.minecraft.ôÔ0000 == null) {
            return;
        }
        for (Slot slot : this.container.slots) {
            if (slot.visible) {
                int x = this.getLeft() + slot.xPos;
                int y = this.getTop() + slot.yPos;
                this.drawRect(x, y, x + 16, y + 16, slot.disabled ? 0xC0303030 : 0xC08B8B8B);
                this.drawStack(slot.getStack(), x, y);
            }
        }
        this.drawStack(this.minecraft.ôÔ0000.inventory.cursorStack, mouseX - 8, mouseY - 8);
    }

    private void drawStack(ItemStack stack, int x, int y) {
        if (stack != null) {
            this.itemRenderer.renderItemIntoGUI(this.minecraft.ôÔ0000, this.minecraft.øÕ0000, stack, x, y);
            this.itemRenderer.renderItemOverlay(this.minecraft.ôÔ0000, this.minecraft.øÕ0000, stack, x, y);
            GL11.glDisable(GL11.GL_LIGHTING);
        }
    }

    protected int getLeft() {
        return (this.width - this.xSize) / 2;
    }

    protected int getTop() {
        return (this.height - this.ySize) / 2;
    }

    /** The shown slot under the point, or null. */
    public Slot getSlotAt(int x, int y) {
        for (Slot slot : this.container.slots) {
            int left = this.getLeft() + slot.xPos;
            int top = this.getTop() + slot.yPos;
            if (slot.visible && x >= left - 1 && x < left + 17 && y >= top - 1 && y < top + 17) {
                return slot;
            }
        }
        return null;
    }

    @Override
    public void mouseClicked(int x, int y, int button) {
        super.mouseClicked(x, y, button);
        Slot slot = this.container == null || button > 1 ? null : this.getSlotAt(x, y);
        if (slot != null) {
            this.clickSlot(slot.slotNumber, button);
        }
    }

    /** A left (0) or right (1) click, with shift held a shift-click, on the window's slot. */
    public void clickSlot(int slot, int button) {
        boolean shift = Keyboard.isCreated() && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));
        this.minecraft.ÔÕ0000.windowClick(this.container.windowId, slot, button, shift, this.minecraft.ôÔ0000);
    }

    @Override
    public boolean doesPauseGame() {
        return false;
    }
}
