/*
 * A single-line text input that draws its own grey-bordered black box, accepts typed and pasted
 * characters only while focused and enabled, and blinks a cursor counted in ticks. A click inside
 * its bounds gives it focus and a click outside removes focus, and tick must be called regularly
 * for the cursor to blink.
 */
package net.brarezo.widget;

import net.garrobex.font.FontRenderer2;
import net.lannonia.for_.CharFilter;
import net.ui.DrawHelper;
import net.ui.TabbedScreen;

import org.lwjgl.input.Keyboard;

public class TextField2 extends DrawHelper {

	private final FontRenderer2 font;
	private final int x, y, width, height;

	// text box variables
	private String text;
	/**
	 * Zero means no limit for typed characters; pasting is capped separately at 32 characters.
	 */
	private int maxLength;
	private int cursorTick;

	public boolean focused = false;
	public boolean enabled = true;
	
	private TabbedScreen parentScreen;

	public TextField2(TabbedScreen parentScreen, FontRenderer2 fontrenderer, int x, int y, int width, int height, String text) {
		this.parentScreen = parentScreen;
		this.font = fontrenderer;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.setText(text);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return this.text;
	}

	public void tick() {
		this.cursorTick++;
	}

	public void keyTyped(char c, int keycode) {
		if (this.enabled && this.focused) {
			// Tab asks the parent screen to lay out again; the character still goes through the
			// checks below.
			if (c == '\t'){
				parentScreen.onLayout();
			}
			if (c == '\026') {
				// Ctrl + V
				String clipboard = TabbedScreen.getClipboardText();

				// default to NOTHING! :D
				if (clipboard == null) {
					clipboard = strings9[0];
				}

				// Paste fills only up to 32 characters in total; for example, 30 characters of
				// text and a 10 character clipboard append the first 2, and at 32 or more nothing
				// is added.
				int availableSpace = 32 - this.text.length();

				// let's see how much of the clipboard we can paste
				if (availableSpace > clipboard.length()) {
					availableSpace = clipboard.length();
				}

				if (availableSpace > 0) {
					this.text = this.text + clipboard.substring(0, availableSpace);
				}
			}

			if (keycode == Keyboard.KEY_BACK) {
				if (this.text.length() > 0) {
					this.text = this.text.substring(0, this.text.length() - 1);
				}
			}

			// A typed character is appended only if the filter string contains it and the text is
			// shorter than maxLength or maxLength is 0.
			if (CharFilter.allowedCharacters.indexOf(c) >= 0 && (this.text.length() < this.maxLength || this.maxLength == 0)) {
				this.text = this.text + c;
			}
		}
	}

	public void mouseClicked(int mouseX, int mouseY, int mouseAction) {
		this.setFocused(this.enabled && mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height);
	}

	public void setFocused(boolean focused) {
		if (focused && !this.focused) {
			this.cursorTick = 0;
		} // reset cursor when focusing

		this.focused = focused;
	}

	public void drawTextBox() {

		// 1px grey border
		drawRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);

		// black fill
		drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);

		if (this.enabled) {
			// display text and cursor if enabled
			boolean cursorVisible = this.focused && (this.cursorTick / 6) % 2 == 0;

			this.drawString(this.font, this.text + (cursorVisible ? strings9[1] : strings9[2]), this.x + 4, this.y + (this.height - 8) / 2, 0xe0e0e0);
		} else {
			// display text but no cursor if disabled
			this.drawString(this.font, this.text, this.x + 4, this.y + (this.height - 8) / 2, 0x707070);
		}
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	private static String[] strings9;

	private static void initStrings12() {
		strings9 = new String[] { "", "_", "" };
	}

	static {
		initStrings12();
	}

}
