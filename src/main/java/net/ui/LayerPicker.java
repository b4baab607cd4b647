/*
 * Shows one of eight 64-slot layers of the container in a grid and switches layers through
 * buttons, number keys 1 to 8 or the up and down arrows. Every change of selectedLayer goes
 * through refreshLayers, which rebuilds the grid from container slots selectedLayer*64 to
 * selectedLayer*64+63 and disables the button of the current layer. onSlotClick extends a left
 * click to the same position on the following layers.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.FlowLayout;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brarezo.widget.ScaledLabelWidget;

import org.lwjgl.input.Keyboard;

public class LayerPicker extends ScreenHandler {

	private int selectedLayer = 0;
	private static String[] strings;
	
	@Override
	public void onServerMessage(Button b, String string, String[] payload) {
		if (string.equals(strings[0])) {// layer
			// Layer buttons send layer(i) with a zero-based i, so the payload needs no offset.
			selectedLayer = Integer.parseInt(payload[0]);
			refreshLayers();
		}
	}
	
	@Override
	public void onAttach(Screen object) {
		super.onAttach(object);
		Panel panel = (Panel) object.getRoot().findWidgetByName(strings[1]);// layers
		for (int i=0; i<8; i++) {
			// Ids 10 to 17 stand for layers 0 to 7, which refreshLayers relies on; the labels
			// shown are 1 to 8.
			ScaledLabelWidget button = new ScaledLabelWidget(10+i, 0, 0, 10, 10, String.valueOf(i+1));
			button.setUserData(strings[2] + i + strings[3]);// layer(  )
			panel.addChild(button);
		}
		refreshLayers();
	}
	
	@Override
	public boolean keyTyped(char c, int e) {
		if (c >= '1' && c <= '8') {
			// Key '3' selects layer 2, so keys match the button labels.
			selectedLayer = c-'1';
			refreshLayers();
		}
		if (e == Keyboard.KEY_UP) {
			// The arrows stop at layers 0 and 7 instead of wrapping.
			if (selectedLayer > 0) {
				selectedLayer--;
				refreshLayers();
			}
		} else if (e == Keyboard.KEY_DOWN) {
			if (selectedLayer < 7) {
				selectedLayer++;
				refreshLayers();
			}
		}
		return super.keyTyped(c, e);
	}
	
	// A left click in the grid is repeated on the same slot of every following layer while more than one item is held
	@Override
	public boolean onSlotClick(Screen screen, int slot, int button) {
		if (button == 0) {
			// Only slots 0 to 511, the eight layers, are repeated: on layer 5, slot 323 (5*64+3)
			// repeats to 387 and 451, stopping earlier once the held stack has one item or none.
			if (slot < 8*64) {
				int next = slot;
				for (int i = selectedLayer+1; i<8 && screen.minecraft.ôÔ0000.inventory.getCurrentItem() != null && screen.minecraft.ôÔ0000.inventory.getCurrentItem().stackSize > 1; i++) {
					next += 64;
					screen.minecraft.ÔÕ0000.windowClick(screen.container.windowId, next, 0, false, screen.minecraft.ôÔ0000);
				}
			}
		}
		// The repeats are sent before super handles the clicked slot itself.
		return super.onSlotClick(screen, slot, button);
	}
	
	public void refreshLayers() {
		FlowLayout layout = (FlowLayout) screen.getRoot().findWidgetByName(strings[4]);// contslots
		layout.clearChildren();
		for (int i= selectedLayer*64; i<selectedLayer*64+64; i++) {
			// Grid widget ids are 1000 plus the container slot index.
			GuiList slot = new GuiList(1000+i, 0, 0);
			layout.addChild(slot);
			slot.setStack(screen.container.getSlot(i).getStack());
		}
		((Panel) screen.getRoot().findWidgetByName(strings[5])).forEachContained(new Panel.ChildVisitor() {// layers
			@Override
			public void visit(Button object) {
				// Only the current layer's button is disabled.
				object.enabled = selectedLayer+10 != object.id;
			}
		});
	}
	
	private static void initStrings() {
		strings = new String[]
		{
			"layer",//0 
			"layers",//1 
			"layer(",//2 
			")",//3 
			"contslots",//4 
			"layers",//5 
};
	}
	static { initStrings(); }
}
