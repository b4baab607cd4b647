/*
 * Screen for typing a numeric code of up to eight digits, from keypad buttons or the keyboard, and
 * sending it with the group, owner and index it was opened for. The constructor sends a first
 * CodeMessage with state -1, and the server's answers come back through setState, which colours
 * the label and may close the screen. updateLabel needs the label that resetSelection looks up, so
 * it only works after resetSelection has run.
 */
package net.ui;

import net.brironor.container.SimpleInventory;
import net.brironor.io.CodeMessage;
import net.raltenex.ChatSender;
import net.brarezo.widget.Button;
import net.brarezo.widget.LabelButton;

import org.lwjgl.input.Keyboard;

public class CodePanel extends Screen {

	private int groupId, ownerId, index;
	private ChatSender owner;
	private String input = strings[2];
	/**
	 * -1 until the server answers; updateLabel colours the label by -1, 0 or any other value.
	 */
	private short state = -1;

	private LabelButton label;
	private static String[] strings;
	
	public CodePanel(int group, int owner, int index, ChatSender sender) {
		super(new SimpleInventory(strings[0], 0), strings[1]);// codepanel block.codepanel
		this.groupId = group;
		this.ownerId = owner;
		this.index = index;
		this.owner = sender;
		
		// Sends a first request with state -1 right away, and the answer is expected through
		// setState.
		this.owner.sendPacket(new CodeMessage(strings[3], groupId, this.ownerId, this.index, (short) -1));
	}
	
	@Override
	public void resetSelection() {
		super.resetSelection();
		// Lets held keys repeat while typing
		Keyboard.enableRepeatEvents(true);
		label = (LabelButton) getRoot().findWidgetByName(strings[4]);// code
	}
	
	@Override
	public void onScreenClosed() {
		// Turns key repeat off again
		Keyboard.enableRepeatEvents(false);
		super.onScreenClosed();
	}
	
	private void updateLabel() {
		String prefix;
		if (state == -1) {
			prefix = strings[5];// §6
		} else if (state == 0) {
			prefix = strings[6];// §c
		} else {
			prefix = strings[7];// §2
		}
		// The label is the colour prefix, the digits, then a marker chosen by length: strings[8]
		// under 8 digits, strings[9] at 8; state 0 with input 123 gives §c123_.
		label.setLabel(prefix + input + (input.length() < 8 ? strings[8] : strings[9]));
	}
	
	@Override
	protected void onSelectionChanged(Button button) {
		// Buttons 10 to 19 append their own label text, button 20 removes the last digit, and
		// button 21 submits; the 8-digit cap matches keyTyped.
		if (button.id >= 10 && button.id <= 19 && input.length() < 8) {
			// Keypad number input
			input += button.getLabel();
			updateLabel();
		}
		if (button.id == 20 && !input.isEmpty()) {
			input = input.substring(0, input.length()-1);
			updateLabel();
		}
		if (button.id == 21) {
			submit();
		}
	}

	private void submit() {
		// Sends the typed digits together with the last state the server reported.
		owner.sendPacket(new CodeMessage(input, groupId, ownerId, index, state));
	}
	
	@Override
	protected void keyTyped(char key, int id) {
		// Mirrors the button handling: digits up to 8, Backspace deletes, either Enter key
		// submits, and Escape closes.
		if (key >= '0' && key <= '9') {
			if (input.length() < 8) {
				// Keyboard number input
				input += key;
				updateLabel();
			}
		} else if (id == Keyboard.KEY_BACK) {
			if (!input.isEmpty()) {
				input = input.substring(0, input.length()-1);
				updateLabel();
			}
		} else if (id == Keyboard.KEY_RETURN || id == Keyboard.KEY_NUMPADENTER) {
			submit();
		} else if (id == Keyboard.KEY_ESCAPE) {
			minecraft.ôÔ0000.closeScreen();
		}
	}
	
	public void setState(int group, int owner, int index, short state) {
		// Answers meant for a different group, owner or index are dropped.
		if (groupId != group || ownerId != owner || this.index != index) {
			return;
		}
		// In the initial state with input equal to strings[10], any answer other than 1 is turned
		// back into -1 and even 1 does not close the screen; otherwise an answer of 1 closes it.
		// The state is stored and the label redrawn in every case.
		if (this.state == -1 && input.equals(strings[10])) {
			// Before anything was typed, only an accepted code changes the shown state
			if (state != 1) {
				state = -1;
			}
		} else if (state == 1) {
			minecraft.ôÔ0000.closeScreen();
		}
		this.state = state;
		updateLabel();
	}

	private static void initStrings() {
		strings = new String[]
		{
			"codepanel",//0 
			"block.codepanel",//1 
			"",//2 
			"",//3 
			"code",//4 
			"§6",//5 
			"§c",//6 
			"§2",//7 
			"_",//8 
			"",//9 
			"",//10 
};
	}
	static { initStrings(); }
}
