/*
 * A two-button question screen that shows a title and a message and reports the answer to its
 * parent screen. Button 0 means yes and button 1 means no. Either press calls the parent's
 * onFocusChanged with true only for yes, together with callbackId so the parent can tell which
 * prompt answered.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.TextButton;

public class TextPromptScreen extends TabbedScreen
{
	private TabbedScreen parentScreen;
	private String title;
	private String message;
	private String yesText;
	private String noText;
	private int callbackId;

	public TextPromptScreen(TabbedScreen parentScreen, String title, String message, String yesText, String noText, int callbackId)
	{
		this.parentScreen = parentScreen;
		this.title = title;
		this.message = message;
		this.yesText = yesText;
		this.noText = noText;
		this.callbackId = callbackId;
	}

	@Override
	public void resetSelection()
	{
		// Both buttons sit on one row, 160 apart, starting 155 left of centre.
		widgets.add(new Button(0, width / 2 - 155 + 0, height / 6 + 96, yesText));
		widgets.add(new Button(1, width / 2 - 155 + 160, height / 6 + 96, noText));
	}

	@Override
	protected void onSelectionChanged(Button button)
	{
		parentScreen.onFocusChanged(button.id == 0, callbackId);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTick)
	{
		drawDefaultBackground();
		drawCenteredString(fontRenderer, title, width / 2, 70, 0xffffff);
		drawCenteredString(fontRenderer, message, width / 2, 90, 0xffffff);
		// Widgets are drawn last, on top of the background and the text.
		super.drawScreen(mouseX, mouseY, partialTick);
	}
}
