/*
 * Models one node of an item tree drawn in a ScrollPanel, wrapping a GuiList slot and linking to
 * children and parents in both directions. layoutNode places a node and its unplaced descendants
 * on a grid of rowHeight cells and returns the last column used, which ScrollPanel uses to space
 * roots. updatePosition moves the widgets after scrolling. drawNode recurses through the children,
 * drawing an elbow line to each with 2 px offsets so lines do not overlap, plus a progress bar
 * from the entry's counts.
 */
package net.brarezo.widget.super_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.brironor.block.Block;
import net.brironor.block.ColorData;
import net.brironor.item.Item;
import net.brironor.item.Potion;
import net.brarezo.widget.GuiList;
import net.A.io.ColorUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.GameSettings;
import net.lannonia.for_.Tessellator;
import net.pelsaza.crafting.CraftingEntry;
import net.brironor.item.ItemRegistry;

import org.lwjgl.opengl.GL11;

public class TreeNode {
	public GuiList display = new GuiList(100, 0, 0);
	/**
	 * Column offset in rowHeight units added to x during layout; row is likewise a vertical offset
	 * added to y.
	 */
	public int depth = 0;
	public int row = 0;
	public List<TreeNode> children = new ArrayList<>();
	public List<TreeNode> parents = new ArrayList<>();
	/**
	 * Pixel position in panel content, set by layoutNode; x of 0 marks an unplaced node.
	 */
	public int x;
	public int y;
	public CraftingEntry text;

	public TreeNode() {
		display.setStyle(GuiList.Style.SLOT);
	}

	public TreeNode(Potion item) {
		this();
		display.setItem(new net.brironor.block.ItemStack(item));
	}

	public TreeNode(Block block) {
		this();
		display.setItem(new net.brironor.block.ItemStack(block));
	}

	public TreeNode(CraftingEntry string) {
		this();
		this.text = string;

		// The slot shows the registry item for the entry's id, damaged by its meta, and carries
		// the id as user data.
		net.brironor.block.ItemStack item = ItemRegistry.INSTANCE.getItem(string.id).createItem();
		item.getItem().setDamage(item, string.getMeta());

		display.setItem(item);
		display.setUserData(string.id);
		StringBuilder tooltipBuilder = new StringBuilder();
		for (CraftingEntry ingr : string.ingredients) {
			// An ingredient is listed when required, or optional with meta 0; the header goes in
			// once, before the first listed line.
			if (!ingr.isOptional() || ingr.getMeta() == 0) {
				if (tooltipBuilder.length() == 0)
					tooltipBuilder.append(labels[0]).append(labels[1]);
				Item ItemIng = ItemRegistry.INSTANCE.getItem(ingr.id);
				ColorData ingamount = ColorUtil.getColorData(ItemIng.id ,ingr.getMeta());
				tooltipBuilder.append(labels[2]).append(ingamount.count).append(labels[3]);
			}
		}

		if (GameSettings.debugEnabled) {
			tooltipBuilder.append(labels[4]).append(labels[5]).append(string.id).append(labels[6]);
		}
		// With nothing listed and debug off, no tooltip is set here.
		if (!tooltipBuilder.toString().isEmpty()) {
			display.setTooltip(tooltipBuilder.toString());
		}
	// column shifts for particular entry ids
	if (string.id == 1007) {
		// With rowHeight 30, entry 1006 lands 90 px right of its layout start and 1007 lands 90 px
		// left.
		depth -= 3;
	} else if (string.id == 1006) {
		depth += 3;
	} else if (string.id == 1009) {
		depth += 1;
	} else if (string.id == 61) {
		depth += 1;
	} else if (string.id == 69) {
		depth += 1;
	} else if (string.id == 72) {
		depth -= 1;
	} else if (string.id == 65) {
		depth += 1;
	}
}

	public TreeNode addChild(TreeNode child) {
		// Linking both ways lets countCrossings see every parent; adding a child twice lists it
		// twice.
		children.add(child);
		child.addParent(this);
		return child;
	}

	public void addParent(TreeNode parent) {
		parents.add(parent);
	}

	public int layoutNode(int posX, int posY, ScrollPanel panel) {
		// With rowHeight 30, posX 10 and posY 10, a node at depth 0 and row 0 sits at (10, 10).
		x = posX + depth * panel.rowHeight;
		y = posY + row * panel.rowHeight;
		display.setPosition(panel.posX - panel.scrollX + x, panel.posY - panel.scrollY + y);
		panel.addChild(display);
		posX = x;
		// Children go left to right one row lower, each rowHeight past the last; two leaf children
		// land at x 10 and 40, y 40. A child already placed through another parent is skipped.
		for (TreeNode child : children) {
			if (child.x == 0)
				posX = child.layoutNode(posX, posY + (row + 1) * panel.rowHeight, panel) + panel.rowHeight;
		}
		// Removing the trailing gap returns the last column used (40 above); a leaf returns its
		// own x.
		if (!children.isEmpty())
			posX -= panel.rowHeight;
		return posX;
	}

	public void updatePosition(ScrollPanel panel) {
		display.setPosition(panel.posX - panel.scrollX + x, panel.posY - panel.scrollY + y);
		for (TreeNode child : children) {
			// A node under several parents is repositioned once per parent, with the same result
			// each time.
			child.updatePosition(panel);
		}
	}

	// Horizontal offset that keeps the lines coming from several parents apart.
	private int countCrossings(TreeNode from) {
		// Subtracts 2 per parent left of this node and adds 2 per parent listed before from; with
		// parents [A at x 10, B at x 70] and this node at x 40, from B gives 0 and from A gives
		// -2.
		int c = 0;
		for (TreeNode parent : parents) {
			if (parent.x < x) {
				c -= 2;
			}
		}
		Iterator<TreeNode> iterator = parents.iterator();
		// If from is not a parent, every parent adds 2.
		while (iterator.hasNext() && iterator.next() != from) {
			c += 2;
		}
		return c;
	}

	public void drawNode(Minecraft minecraft, int posX, int posY, int mouseX, int mouseY) {
		if (text != null && text.isOptional())
			display.setTint(text.getMeta());
		// Required entries get LOCKED; plain nodes and optional entries get SLOT.
		display.setStyle(text == null || text.isOptional() ? GuiList.Style.SLOT : GuiList.Style.LOCKED);
		// Starting at -2 per child lying left and adding 2 per drawn line makes each line leave at
		// its own x; one left and one right child start at -2 and 0.
		int childOffset = 0;
		for (TreeNode child : children) {
			if (child.x < x)
				childOffset -= 2;
		}
		for (TreeNode child : children) {
			Tessellator.INSTANCE.begin(GL11.GL_LINE_STRIP);
			Tessellator.INSTANCE.addVertex(posX + x + display.getWidth() / 2 + childOffset, posY + y + display.getHeight(), 0);
			// Lines are white when meta is at least 1 and grey otherwise.
			if (text != null && text.getMeta() >= 1)
				Tessellator.INSTANCE.setColor(1, 1, 1);
			else
				Tessellator.INSTANCE.setColor(0.6F, 0.6F, 0.6F);
			// Texturing is off only while the line is drawn, and is restored before the child
			// draws its slot.
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			int cx = posX + child.x + display.getWidth() / 2;
			// A child in another column gets an elbow: down to cy, across to its column shifted by
			// countCrossings, then down to its top. A child in the same column gets one segment.
			if (x != child.x) {
				int co = child.countCrossings(this);
				cx += co;
				int cy = (child.y + y + display.getHeight()) / 2 - childOffset + co;
				if (childOffset > 0)
					cy += 4;
				if (co > 0)
					cy -= 4;
				Tessellator.INSTANCE.addVertex(posX + x + display.getWidth() / 2 + childOffset, posY + cy, 0);
				Tessellator.INSTANCE.addVertex(cx, posY + cy, 0);
			}
			Tessellator.INSTANCE.addVertex(cx, posY + child.y, 0);
			Tessellator.INSTANCE.draw();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			child.drawNode(minecraft, posX, posY, mouseX, mouseY);
			childOffset += 2;
		}
		if (text != null && text.getCount() > 0) {
			// Progress is the finished share: count 30 of max 120 gives 0.75.
			drawProgress(posX, posY, 1 - (float) text.getCount() / text.getMaxCount());
		}
	}

	public void drawOverlay(Minecraft minecraft, int posX, int posY, int mouseX, int mouseY) {
		display.drawHoverOverlay(minecraft, mouseX, mouseY);
		for (TreeNode child : children) {
			child.drawOverlay(minecraft, posX, posY, mouseX, mouseY);
		}
	}

	private void drawProgress(int posX, int posY, float progress) {
		int ox = posX + x + display.getWidth() / 2;
		// The bar is a dark 20 px track, 2 px high and 2 px below the slot, with a green fill 20 *
		// progress wide (15 px at 0.75).
		display.drawRect(ox - 10, posY + y + display.getHeight() + 2, ox + 10, posY + y + display.getHeight() + 4, 0xFF222222);
		display.drawRectDouble(ox - 10, posY + y + display.getHeight() + 2, ox - 10 + 10 * 2 * progress, posY + y + display.getHeight() + 4, 0xBB00FF00);
	}

	private static String[] labels;

	private static void initLabels() {
		labels = new String[] {
            /* 0 */ "\u00a77",
            /* 1 */ "Необходимо открыть:\n",
            /* 2 */ "\u00a7c",
            /* 3 */ "\n",
            /* 4 */ "\u00a78",
            /* 5 */ "ID: ",
            /* 6 */ "\n",
            /* 7 */ "title"
		};
	}

	static {
		initLabels();
	}
}
