/*
 * Drives a nine-slot filter screen for a CollectorTile, where slots are widgets with ids 100 to
 * 108 and a mode from 0 to 2 sets their icons. Mode changes and slot edits go to the server as
 * packets, while incoming packets with id 4 set the mode and those with id 23 fill the slots with
 * item stacks. Clicking a slot copies or merges the held item into it, clears it, or opens
 * ItemSearchScreen, which calls back onItemSelected; itemType remembers which slot is being
 * edited.
 */
package net.ui;

import net.brironor.block.ItemStack;
import net.brironor.io.ClickPacket;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.obmetra.tile.CollectorTile;
import net.brarezo.render.Object.SpriteIcon;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Button;

public class SlotModeScreen extends ScreenHandler implements ItemStorage {
	
	private int mode;
	private final CollectorTile tile;
	private int itemType;
	private static String[] strings;

	public SlotModeScreen(CollectorTile tile) {
		this.tile = tile;
	}
	
	@Override
	public void onServerMessage(Button sender, String s, String[] args) {
		super.onServerMessage(sender, s, args);
		if (s.equals(strings[0])) {
			// Re-enables the old mode's button before switching and disables the new one, so going
			// from 0 to 2 enables mode0 and disables mode2.
			screen.getRoot().findWidgetByName(strings[1] + mode).enabled = true;

			mode = Integer.parseInt(args[0]);
			
			updateSlotIcons();
		
			screen.getRoot().findWidgetByName(strings[2] + mode).enabled = false;

			
			sendPacket(new ModeSettingPacket(PacketType.MODE, mode));
		} else if (s.equals(strings[3])) {
			this.itemType = Integer.parseInt(args[0]);
			
			// The sender must be a slot list widget, or the cast throws.
			GuiList icon = (GuiList)sender;
			screen.minecraft.displayGuiScreen(new ItemSearchScreen(this, icon.getStack(), false));
		}
	}

	@Override
	public void onItemSelected(int itemId, int damage, int stackSize) {
		// Item id 0 clears the slot: the packet still goes out and the box gets a null stack.
		sendPacket(new ClickPacket((byte)itemType, itemId, damage, stackSize));
		
		GuiList box = (GuiList)screen.getRoot().findWidgetById(100 + itemType);
		box.setStack(itemId == 0 ? null : new ItemStack(itemId, stackSize, damage));
	}

	/**
	 * Mode 0 gives every slot sprite 64, mode 1 gives one sprite per row of three (slots 0-2 get
	 * 64, 3-5 get 65, 6-8 get 66), and mode 2 gives slots 64 to 72; any other mode leaves the
	 * icons as they are.
	 */
	private void updateSlotIcons() {
		if (mode == 0) {
			for (int i=0; i<9; i++) {
				screen.getRoot().findWidgetById(100+i).setIcon(new SpriteIcon(64));
			}
		} else if (mode == 1) {
			for (int i=0; i<9; i++) {
				screen.getRoot().findWidgetById(100+i).setIcon(new SpriteIcon(64+(i/3)));
			}
		} else if (mode == 2) {
			for (int i=0; i<9; i++) {
				screen.getRoot().findWidgetById(100+i).setIcon(new SpriteIcon(64+i));
			}
		}
	}

	@Override
	public void onPacket(Packet packet) {
		if (packet.getId() == 4) {
			ModeSettingPacket setting = (ModeSettingPacket)packet;
			
			switch (setting.mode) {
			
			case MODE:
				mode = setting.value;
				screen.getRoot().findWidgetByName(strings[4] + mode).enabled = false;
				updateSlotIcons();
				break;

			default:
				break;
			}
		} else if (packet.getId() == 23) {
			PacketWindowItems windowItems = (PacketWindowItems)packet;
			if (windowItems.type == PacketType.MODE) {
				// Slots arrive as (itemId, damage, stackSize) triples
				for (int i=0; i<windowItems.data.length/3; i++) {
					// Entries with id 0 or less are skipped and keep whatever stack the box held;
					// ItemStack takes id, size and damage, hence the index order 0, 2, 1.
					if (windowItems.data[i*3] > 0) {
						ItemStack itemStack = new ItemStack(windowItems.data[i*3], windowItems.data[i*3+2], windowItems.data[i*3+1]);
						GuiList box = (GuiList)screen.getRoot().findWidgetById(100+i);
						box.setStack(itemStack);
					}
				}
			}
		}
			
	}
	
	@Override
	public void onAttach(Screen screen) {
		super.onAttach(screen);
	}
	

	@Override
	public void onItemMove(Button button, int mode) {
		// Only the nine slot widgets react.
		if (button instanceof GuiList && button.id >= 100 && button.id <= 108) {
			ItemStack heldItem = screen.minecraft.ôÔ0000.inventory.getHeldItem();
			itemType = button.id - 100;
			ItemStack icon = ((GuiList)button).getStack();
			
			// With an empty hand, mode 1 clears the slot and any other mode opens the item search.
			if (heldItem == null) {
				if (mode == 1) {
					onItemSelected(0, 0, 0);
				} else {
					screen.minecraft.displayGuiScreen(new ItemSearchScreen(this, icon, false));
				}
			} else {
				ItemStack result;
				// Merges only a stackable item that matches the slot: mode 1 adds one, others add
				// the held count, capped at the tile limit, so 10 plus 40 gives 50 while 60 plus
				// 10 is cut to 64 at a limit of 64.
				if (icon != null && heldItem.getMaxStackSize() != 1 && heldItem.itemId == icon.itemId) {
					int maxStackSize = icon.stackSize;
					if (mode == 1) {
						maxStackSize++;
					} else {
						maxStackSize += heldItem.stackSize;
					}
					if (maxStackSize > tile.getInventoryStackLimit()) {
						maxStackSize = tile.getInventoryStackLimit();
					}
					result = new ItemStack(heldItem.itemId, maxStackSize, heldItem.getDamage());
				} else {
					// Otherwise the slot takes a copy of the held stack, reduced to a single item
					// in mode 1.
					result = heldItem.copy();
					if (mode == 1) {
						result.stackSize = 1;
					}
				}
				
				// The server is told first, then the box shows the same stack locally.
				sendPacket(new ClickPacket((byte)itemType, result.itemId, result.getDamage(), result.stackSize));
				((GuiList)button).setStack(result);
			}
		}
	}
	
	
	static {
		initStrings();
	}
	private static void initStrings() {
		strings = new String[] { "mode", "mode", "mode", "item", "mode" };
	}
}
