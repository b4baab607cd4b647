/*
 * Shows a translated title above centered lines of text, with one button that opens StartScreen.
 * The constructor translates the text, or formats it with args when args are given, and then
 * splits it on newlines. tick and keyTyped are overridden with empty bodies, so typed keys do
 * nothing here.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.lannonia.for_.Language;

public class TextScreen extends TabbedScreen {
	private String title;
	private String[] lines;

	public TextScreen(String title, String lines, Object[] args) {
		Language language = Language.getInstance();
		this.title = language.translate(title);
		if (args != null) {
			this.lines = language.format(lines, args).split(strings[0]);
		} else {
			this.lines = language.translate(lines).split(strings[1]);
		}
	}

	@Override
	public void tick() {
	}

	@Override
	protected void keyTyped(char character, int keyCode) {
	}

	@Override
	public void resetSelection() {
		Language language = Language.getInstance();
		widgets.clear();
		widgets.add(new Button(0, width / 2 - 100, height / 4 + 150, language.translate(strings[2])));
	}

	@Override
	protected void onSelectionChanged(Button button) {
		if (button.id == 0) {
			minecraft.displayGuiScreen(new StartScreen());
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		drawDefaultBackground();

		drawCenteredString(fontRenderer, title, width / 2, height / 2 - 70, 16777215);
		for (int i = 0; i < lines.length; i++) {
			// Each line sits 16 pixels below the previous one. For example, with height 240, line
			// index 2 is drawn at y = 120 - 40 + 32 = 112.
			drawCenteredString(fontRenderer, lines[i], width / 2, height / 2 - 40 + i * 16, 16777215);
		}

		super.drawScreen(mouseX, mouseY, partialTicks);
	}
	private static String[] strings;
	private static void initStrings() {
		strings = new String[]{"\n", "\n", "gui.toMenu"};
	}
	static {
		initStrings();
	}
}
