/*
 * Shows a row of entries side by side in one button, each with an optional sprite icon, text,
 * tooltip and count badge, and tracks one selected entry. The row's width is split evenly among
 * the entries, and render, drawHoverOverlay and pickOnPress all map the mouse x to an entry by
 * that same slice width. The first entry added is selected automatically, and a click inside a
 * slice selects that slice.
 */
package net.brarezo.widget;

import java.util.LinkedList;

import net.garrobex.font.FontRenderer2;
import net.brarezo.render.Object.ClickListener;
import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.SpriteIcon;
import net.minecraft.client.Minecraft;

public class SelectionList extends Button {

	/**
	 * One slot of the row; a negative imageID leaves icon null, so an entry with empty text needs
	 * a non-negative imageID because render then draws the icon without a null check.
	 */
	private static class Entry {

		public ClickListener icon;
		public String text;
		public String tooltip;

		public boolean selected;
		public int count;
		
		static {
			initStrings();
		}

		public Entry(int imageID, String text) {
			this.icon = imageID >= 0 ? new SpriteIcon(imageID, strings[0]) : null;
			this.text = text;
		}

		private static String[] strings;

		private static void initStrings() {
			strings = new String[] { "btn_icons.png" };
		}

	}

	private final LinkedList<Entry> entries;

	public SelectionList(int localID, int width, int height) {
		super(localID, 0, 0, width, height, strings7[0]);
		this.entries = new LinkedList<Entry>();

		this.texU = 60;
		this.texV = 106;

		// highlight when mouseovering
		this.setStateColor(0xFFFF00, ElementState.HOVER);
	}

	public void addEntry(int imageID, String text) {
		this.entries.add(new Entry(imageID, text));
		// Only the first entry is selected on insertion; later additions leave the selection as it
		// is.
		if (this.entries.size() == 1) {
			this.select(0);
		}
	}

	public void addEntry(int imageID, String text, String tooltip) {
		this.addEntry(imageID, text);
		this.entries.getLast().tooltip = tooltip;
	}

	public int getEntryCount() {
		return this.entries.size();
	}

	/**
	 * Marks only the entry at index as selected; an index out of range clears every entry, so
	 * getSelected then returns -1.
	 */
	public void select(int index) {
		int counter = 0;

		for (Entry entry : this.entries) {
			entry.selected = index == counter++;
		}
	}

	public void addCount(int entry, int amount) {
		this.entries.get(entry).count += amount;
	}

	public void clearCount(int entry) {
		this.entries.get(entry).count = 0;
	}

	/**
	 * Width of one slice, the total width divided by the entry count; for example, 120 wide with 3
	 * entries gives 40.
	 */
	private int getEntryHeight() {
		return this.width / this.entries.size();
	}

	public int getSelected() {
		int counter = 0;

		for (Entry entry : this.entries) {
			if (entry.selected) {
				return counter;
			}

			counter++;
		}

		return -1;
	}

	@Override
	protected ElementState getState(int mouseX, int mouseY) {
		return ElementState.DISABLED;
	}

	@Override
	public void render(Minecraft mc, int mouseX, int mouseY) {
		if (!this.visible) {
			return;
		}

		super.render(mc, mouseX, mouseY);

		int entryHeight = this.getEntryHeight();

		for (int x = 1; x < this.entries.size(); x++) {
			this.drawTexturedRect(this.posX + x * entryHeight - 1, this.posY, this.texU + 20, this.texV + 20, 3, 20);
		}

		FontRenderer2 fontRenderer = mc.fontRenderer;
		int x = 0;

		for (Entry entry : this.entries) {
			// check if we're mouseovering this entry
			ElementState state = this.contains(mouseX, mouseY) && mouseX > this.posX + x && mouseX < this.posX + x + entryHeight ? ElementState.HOVER
					: ElementState.NORMAL;

			// Each background is drawn one pixel wider to close the seams, and the last slice
			// takes all the remaining width; for example, 100 wide with 3 entries gives slices of
			// 33 and a last one of 34.
			int width = entryHeight + 1;

			if (entry == this.entries.getLast()) {
				width = this.width - x;
			}

			if (state == ElementState.HOVER) {
				this.drawBackground(mc, this.posX + x, this.posY, width, state);
			} else if (entry.selected) {
				this.drawBackground(mc, this.posX + x, this.posY, width, ElementState.NORMAL);
			}

			// Entries without text draw only their centred icon; otherwise the icon sits at the
			// slice's left and the text centre shifts right by half the icon width.
			if (entry.text == null || entry.text.isEmpty()) {
				entry.icon.draw(this, this.posX + x + entryHeight / 2 - entry.icon.getWidth() / 2 - 1, this.posY + this.height / 2
						- entry.icon.getHeight() / 2 - 1, state);
			} else {
				int offset = this.posX + x;

				if (entry.icon != null) {
					entry.icon.draw(this, offset + 2, this.posY + this.height / 2 - entry.icon.getHeight() / 2 - 1, state);
					offset += entry.icon.getWidth() / 2;
				}

				this.drawCenteredString(fontRenderer, entry.text, offset + entryHeight / 2, this.posY + (this.height - fontRenderer.getFontHeight()) / 2 - 1, this.stateColors[(entry.selected ? state : ElementState.DISABLED).ordinal()]);
			}

			if (entry.count > 0) {
				this.drawBadge(mc, this.posX + x, this.posY, entry.count);
			}

			if (entry.tooltip != null && !entry.tooltip.isEmpty()) {
				// display a tooltip on mouseover if there is one
				this.drawHoverOverlay(mc, mouseX, mouseY);
			}

			x += entryHeight;
		}
	}

	@Override
	protected int getRightEdge() {
		return (super.getRightEdge() - this.width) + (this.getEntryHeight() / 2);
	}

	@Override
	public void drawHoverOverlay(Minecraft mc, int mouseX, int mouseY) {
		if (this.contains(mouseX, mouseY)) {
			// Maps the mouse to a slice index by floor division; for example, mouseX 85 with posX
			// 0 and 40 wide slices gives entry 2.
			int id = (int) Math.floor((float) (mouseX - this.posX) / this.getEntryHeight());

			if (id >= 0 && id < this.entries.size()) {
				Entry entry = this.entries.get(id);

				if (entry.tooltip != null) {
					this.hint = entry.tooltip;

					// shift the position to the hovered entry
					this.posX += id * this.getEntryHeight();

					super.drawHoverOverlay(mc, mouseX, mouseY);

					this.posX -= id * this.getEntryHeight();
					this.hint = null;
				}
			}
		}
	}

	@Override
	public Button pickOnPress(Minecraft mc, int mouseX, int mouseY) {
		if (this.contains(mouseX, mouseY)) {
			int x = 0;
			int height = this.getEntryHeight();
			int counter = 0;

			for (Entry entry : this.entries) {
				// Strict comparisons mean a click exactly on a slice boundary selects nothing; the
				// base press handling still runs afterwards.
				if (mouseX > this.posX + x && mouseX < this.posX + x + height) {
					this.select(counter);
					break;
				}

				x += height;
				counter++;
			}
		}

		return super.pickOnPress(mc, mouseX, mouseY);
	}

	private static String[] strings7;

	private static void initStrings7() {
		strings7 = new String[] { "" };
	}

	static {
		initStrings7();
	}

}
