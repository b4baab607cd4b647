package net.brironor.ui;

import net.ui.TabbedScreen;

import org.lwjgl.input.Keyboard;

/**
 * A one-line chat input at the bottom of the screen: Enter sends the line as a chat message (or
 * command) and closes the screen, Escape closes it without sending.
 */
public class StringInputScreen extends TabbedScreen {

    private static final int MAX_LENGTH = 100;

    private String text = "";
    private int ticks;

    public void setText(String text) {
        this.text = text == null ? "" : (text.length() > MAX_LENGTH ? text.substring(0, MAX_LENGTH) : text);
    }

    public String getText() {
        return this.text;
    }

    /** The world goes on while the player types (the player keeps telling the server where it is). */
    @Override
    public boolean doesPauseGame() {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        this.ticks++;
    }

    @Override
    protected void keyTyped(char c, int key) {
        if (key == Keyboard.KEY_RETURN || key == Keyboard.KEY_NUMPADENTER) {
            String line = this.text.trim();
            if (line.length() > 0 && this.minecraft.ôÔ0000 != null) {
                this.minecraft.ôÔ0000.sendChatMessage(line);
            }
            this.minecraft.displayGuiScreen(null);
            return;
        }
        if (key == Keyboard.KEY_BACK) {
            if (this.text.length() > 0) {
                this.text = this.text.substring(0, this.text.length() - 1);
            }
            return;
        }
        if (c >= ' ' && c != 127 && this.text.length() < MAX_LENGTH) {
            this.text = this.text + c;
            return;
        }
        super.keyTyped(c, key);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawRect(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        String caret = this.ticks / 6 % 2 == 0 ? "_" : "";
        this.drawString(this.fontRenderer, "> " + this.text + caret, 4, this.height - 12, 0xE0E0E0);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
