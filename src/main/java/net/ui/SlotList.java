/*
 * Draws a vertically scrolling list of fixed-height slots centred on the screen, and leaves slot
 * count, slot drawing, selection and clicks to subclasses. drawScreen runs once per frame. It
 * reads the mouse for clicks and drags, clamps the scroll offset, and draws the scrolling
 * background and visible slots. It then covers the areas above and below the list and adds edge
 * fades and a scrollbar. The scroll offset, drag state and last click are kept in fields between
 * frames, and handleButton and scrollBy change the same offset.
 */
package net.ui;

import java.util.List;

import net.lannonia.for_.Tessellator;
import net.brarezo.widget.Button;
import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class SlotList {
	private final Minecraft mc;
	private final int screenWidth;
	private final int screenHeight;
	protected int top;
	protected int bottom;
	protected int right;
	protected int left;
	protected final int slotHeight;
	protected int listWidth;
	private int scrollUpId;
	private int scrollDownId;
	protected int mouseX;
	protected int mouseY;
	/**
	 * -1 means the mouse button is up and the next press is a new click. -2 means the current
	 * press does not drag. Zero or more is the previous frame's pointer y during a drag.
	 */
	private float dragY = (-2.0F);
	private float scrollRatio;
	/**
	 * Content offset in pixels. clampScroll makes it negative when the content is shorter than the
	 * view.
	 */
	private float scrollAmount;
	private int lastClickedIndex = -1;
	/**
	 * Together with lastClickedIndex, a second click on the same slot within 250 ms counts as a
	 * double click.
	 */
	private long lastClickTime = 0L;
	private boolean highlightSelected = true;
	private boolean showHeader;
	private int headerHeight;
	private static String[] texturePaths;

	public SlotList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
		this.mc = mc;
		this.screenWidth = width;
		this.screenHeight = height;
		this.top = top;
		this.bottom = bottom;
		this.right = width;
		this.slotHeight = slotHeight;
		this.listWidth = 220;
	}

	public void setHighlightSelected(boolean highlight) {
		this.highlightSelected = highlight;
	}

	protected abstract int getSlotCount();

	protected abstract void onSlotClicked(int slot, boolean doubleClick);

	protected abstract boolean isSlotSelected(int slot);

	protected int getContentHeight() {
		return this.getSlotCount() * this.slotHeight + this.headerHeight;
	}

	protected abstract void beforeDraw();

	protected abstract void drawSlot(int slot, int x, int y, int height, Tessellator tess);

	protected void drawHeader(int x, int y, Tessellator tess) {
	}

	protected void onEmptyAreaClicked(int x, int y) {
	}

	protected void drawOverlay(int mouseX, int mouseY) {
	}

	public int getSlotAt(int mouseX, int mouseY) {
		// The hit area is a fixed 110 pixels each side of the centre and does not follow left or
		// listWidth.
		int minX = screenWidth / 2 - 110;
		int maxX = screenWidth / 2 + 110;
		// With top 32, no header, scroll 10, slot height 36 and mouse y 80, y is 54, which is slot
		// 1. The y >= 0 test is needed because integer division turns -10 / 36 into 0.
		int y = mouseY - top - headerHeight + (int)scrollAmount - 4;
		int slot = y / slotHeight;
		return mouseX >= minX && mouseX <= maxX && slot >= 0 && y >= 0 && slot < getSlotCount() ? slot : -1;
	}

	public void setScrollButtonIds(List buttons, int upId, int downId) {
		this.scrollUpId = upId;
		this.scrollDownId = downId;
	}

	private void clampScroll() {
		// If the content is shorter than the view, the negative limit is halved and becomes the
		// offset, which centres the content. For example, 100 pixels of content in a 200-pixel
		// list gives 100 - 196 = -96, halved to -48, so the slots start 48 pixels lower.
		int maxScroll = this.getContentHeight() - (this.bottom - this.top - 4);
		if(maxScroll < 0) {
			maxScroll /= 2;
		}

		if(this.scrollAmount < 0.0F) {
			this.scrollAmount = 0.0F;
		}

		if(this.scrollAmount > maxScroll) {
			this.scrollAmount = maxScroll;
		}

	}

	public void handleButton(Button button) {
		if(!button.enabled) return;
		if(button.id == this.scrollUpId) {
			// A step is two thirds of a slot in integer arithmetic, for example 24 pixels for a
			// 36-pixel slot. Setting dragY to -2 ends any drag until the mouse is released.
			this.scrollAmount -= this.slotHeight * 2 / 3;
			this.dragY = (-2.0F);
			this.clampScroll();
		} else if(button.id == this.scrollDownId) {
			this.scrollAmount += this.slotHeight * 2 / 3;
			this.dragY = (-2.0F);
			this.clampScroll();
		}
	}

	public void scrollBy(int amount) {
		this.scrollAmount += amount;
		this.clampScroll();
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		this.beforeDraw();
		int slotCount = this.getSlotCount();
		int scrollBarLeft = this.left + this.screenWidth / 2 + this.listWidth / 2 + 14;
		int scrollBarRight = scrollBarLeft + 6;
		int scrollEnd;
		if(Mouse.isButtonDown(0)) {
			// Hit-testing happens only on the first frame of a press, while dragY is still -1.
			// Later frames of the same press only drag.
			if(this.dragY == -1.0F) {
				boolean flag = true;
				if(mouseY >= this.top && mouseY <= this.bottom) {
					// Here scrollEnd holds the list's left edge and the local scrollAmount its
					// right edge, shadowing the field, which is read as this.scrollAmount.
					// scrollEnd is later reused as the content top.
					scrollEnd = this.screenWidth / 2 - this.listWidth / 2;
					int scrollAmount = this.screenWidth / 2 + this.listWidth / 2;
					int rowIndex = mouseY - this.top - this.headerHeight + (int)this.scrollAmount - 4;
					int slotIndex = rowIndex / this.slotHeight;
					if(mouseX >= scrollEnd && mouseX <= scrollAmount && slotIndex >= 0 && rowIndex >= 0 && slotIndex < slotCount) {
						boolean doubleClick = slotIndex == this.lastClickedIndex && System.currentTimeMillis() - this.lastClickTime < 250L;
						this.onSlotClicked(slotIndex, doubleClick);
						this.lastClickedIndex = slotIndex;
						this.lastClickTime = System.currentTimeMillis();
					} else if(mouseX >= scrollEnd && mouseX <= scrollAmount && rowIndex < 0) {
						this.onEmptyAreaClicked(mouseX - scrollEnd, mouseY - this.top + (int)this.scrollAmount - 4);
						flag = false;
					}

					// On the scrollbar the ratio is negative so the thumb follows the pointer.
					// With a 200-pixel view and 400 pixels of content, overflow is 204 and the
					// thumb is 100, so the ratio is -1 / (100 / 204) = -2.04. A 10-pixel move down
					// then scrolls about 20 pixels.
					if(mouseX >= scrollBarLeft && mouseX <= scrollBarRight) {
						this.scrollRatio = -1.0F;
						int j2 = this.getContentHeight() - (this.bottom - this.top - 4);
						if(j2 < 1) {
							j2 = 1;
						}

						int k2 = (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / (float)this.getContentHeight());
						if(k2 < 32) {
							k2 = 32;
						}

						if(k2 > this.bottom - this.top - 8) {
							k2 = this.bottom - this.top - 8;
						}

						this.scrollRatio /= (float)(this.bottom - this.top - k2) / (float)j2;
					} else {
						this.scrollRatio = 1.0F;
					}

					if(flag) {
						this.dragY = (float)mouseY;
					} else {
						this.dragY = (-2.0F);
					}
				} else {
					this.dragY = (-2.0F);
				}
			} else if(this.dragY >= 0.0F) {
				// The stored y is updated so each frame applies only the newest movement. A ratio
				// of 1 moves the content with the pointer.
				this.scrollAmount -= ((float)mouseY - this.dragY) * this.scrollRatio;
				this.dragY = (float)mouseY;
			}
		} else {
			this.dragY = (-1.0F);
		}

		// Clamping every frame keeps drag results and changed slot counts within range.
		this.clampScroll();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
		Tessellator tess = Tessellator.INSTANCE;
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.mc.øÕ0000.getTexture(texturePaths[0]));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		float f5 = 32.0F;
		tess.beginQuads();
		tess.setColor(2105376);
		// Dividing by 32 repeats the texture every 32 pixels, and adding the offset to v makes the
		// background scroll with the slots.
		tess.addVertexUV(left, bottom, 0.0, (double)left / f5, (double)((float)(bottom) + (int)this.scrollAmount) / f5);
		tess.addVertexUV(right, bottom, 0.0, (double)right / f5, (double)((float)(bottom) + (int)this.scrollAmount) / f5);
		tess.addVertexUV(right, top, 0.0, (double)right / f5, (double)((float)(top) + (int)this.scrollAmount) / f5);
		tess.addVertexUV(left, top, 0.0, (double)left / f5, (double)((float)(top) + (int)this.scrollAmount) / f5);
		tess.draw();
		int scrollStart = this.left + this.screenWidth / 2 - this.listWidth / 2 + 2;
		scrollEnd = this.top + 4 - (int)this.scrollAmount;
		if(this.showHeader) {
			this.drawHeader(scrollStart, scrollEnd, tess);
		}

		int i;
		for(i = 0; i < slotCount; ++i) {
			int slotTop = scrollEnd + i * this.slotHeight + this.headerHeight;
			int slotHeight = this.slotHeight - 4;
			// Slots are drawn 4 pixels shorter than their spacing, and only slots overlapping the
			// list's vertical range are drawn. Any part past the edges is covered by
			// drawBackground afterwards.
			if(slotTop <= this.bottom && slotTop + slotHeight >= this.top) {
				if(this.highlightSelected && this.isSlotSelected(i)) {
					int rowWidth = this.left + this.screenWidth / 2 - this.listWidth / 2;
					int rowRight = this.left + this.screenWidth / 2 + this.listWidth / 2;
					GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
					GL11.glDisable(GL11.GL_TEXTURE_2D);
					tess.beginQuads();
					// An outer quad reaching 2 pixels beyond the slot is drawn, then an inner quad
					// in colour 0 inset by half a pixel, which leaves a thin frame.
					tess.setColor(8421504);
					tess.addVertexUV(rowWidth, slotTop + slotHeight + 2, 0.0, 0.0, 1.0);
					tess.addVertexUV(rowRight, slotTop + slotHeight + 2, 0.0, 1.0, 1.0);
					tess.addVertexUV(rowRight, slotTop - 2, 0.0, 1.0, 0.0);
					tess.addVertexUV(rowWidth, slotTop - 2, 0.0, 0.0, 0.0);
					tess.setColor(0);
					tess.addVertexUV((double)rowWidth + 0.5, (double)(slotTop + slotHeight) + 1.5, 0.0, 0.0, 1.0);
					tess.addVertexUV((double)rowRight - 0.5, (double)(slotTop + slotHeight) + 1.5, 0.0, 1.0, 1.0);
					tess.addVertexUV((double)rowRight - 0.5, (double)slotTop - 1.5, 0.0, 1.0, 0.0);
					tess.addVertexUV((double)rowWidth + 0.5, (double)slotTop - 1.5, 0.0, 0.0, 0.0);
					tess.draw();
					GL11.glEnable(GL11.GL_TEXTURE_2D);
				}

				this.drawSlot(i, scrollStart, slotTop, slotHeight, tess);
			}
		}

		GL11.glDisable(GL11.GL_DEPTH_TEST);
		i = 4;
		// With the depth test off, these quads cover any slot parts that spilled above top or
		// below bottom.
		this.drawBackground(0, this.top, 255, 255);
		this.drawBackground(this.bottom, this.screenHeight, 255, 255);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		tess.beginQuads();
		// Alpha runs from 255 at the edge to 0 four pixels inside, which fades the top edge; the
		// next quad mirrors this at the bottom.
		tess.setColor(0, 0);
		tess.addVertexUV(this.left, this.top + i, 0.0, 0.0, 1.0);
		tess.addVertexUV(this.right, this.top + i, 0.0, 1.0, 1.0);
		tess.setColor(0, 255);
		tess.addVertexUV(this.right, this.top, 0.0, 1.0, 0.0);
		tess.addVertexUV(this.left, this.top, 0.0, 0.0, 0.0);
		tess.draw();
		tess.beginQuads();
		tess.setColor(0, 255);
		tess.addVertexUV(this.left, this.bottom, 0.0, 0.0, 1.0);
		tess.addVertexUV(this.right, this.bottom, 0.0, 1.0, 1.0);
		tess.setColor(0, 0);
		tess.addVertexUV(this.right, this.bottom - i, 0.0, 1.0, 0.0);
		tess.addVertexUV(this.left, this.bottom - i, 0.0, 0.0, 0.0);
		tess.draw();
		int overflow = this.getContentHeight() - (this.bottom - this.top - 4);
		if(overflow > 0) {
			// Thumb length is the view height squared over the content height, clamped between 32
			// and the view minus 8. Its top is set in proportion to the offset: offset 102 of
			// overflow 204, with a 100-pixel thumb in a 200-pixel view, places it 50 pixels below
			// top.
			int k1 = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();
			if(k1 < 32) {
				k1 = 32;
			}

			if(k1 > this.bottom - this.top - 8) {
				k1 = this.bottom - this.top - 8;
			}

			int l1 = (int)this.scrollAmount * (this.bottom - this.top - k1) / overflow + this.top;
			if(l1 < this.top) {
				l1 = this.top;
			}

			tess.beginQuads();
			tess.setColor(0, 255);
			tess.addVertexUV(scrollBarLeft, this.bottom, 0.0, 0.0, 1.0);
			tess.addVertexUV(scrollBarRight, this.bottom, 0.0, 1.0, 1.0);
			tess.addVertexUV(scrollBarRight, this.top, 0.0, 1.0, 0.0);
			tess.addVertexUV(scrollBarLeft, this.top, 0.0, 0.0, 0.0);
			tess.draw();
			tess.beginQuads();
			tess.setColor(8421504, 255);
			tess.addVertexUV(scrollBarLeft, l1 + k1, 0.0, 0.0, 1.0);
			tess.addVertexUV(scrollBarRight, l1 + k1, 0.0, 1.0, 1.0);
			tess.addVertexUV(scrollBarRight, l1, 0.0, 1.0, 0.0);
			tess.addVertexUV(scrollBarLeft, l1, 0.0, 0.0, 0.0);
			tess.draw();
			tess.beginQuads();
			// A lighter quad one pixel narrower and shorter is drawn over the thumb, leaving its
			// right and bottom edges darker.
			tess.setColor(12632256, 255);
			tess.addVertexUV(scrollBarLeft, (l1 + k1 - 1), 0.0, 0.0, 1.0);
			tess.addVertexUV((scrollBarRight - 1), (l1 + k1 - 1), 0.0, 1.0, 1.0);
			tess.addVertexUV((scrollBarRight - 1), l1, 0.0, 1.0, 0.0);
			tess.addVertexUV(scrollBarLeft, l1, 0.0, 0.0, 0.0);
			tess.draw();
		}

		this.drawOverlay(mouseX, mouseY);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_BLEND);
	}

	/**
	 * Covers the full screen width between the two y values with the second texture, repeated
	 * every 32 pixels, using a separate alpha at each edge.
	 */
	private void drawBackground(int top, int bottom, int topAlpha, int bottomAlpha) {
		Tessellator tess = Tessellator.INSTANCE;
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.mc.øÕ0000.getTexture(texturePaths[1]));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		float f2 = 32.0F;
		tess.beginQuads();
		tess.setColor(4210752, bottomAlpha);
		tess.addVertexUV(0.0, bottom, 0.0, 0.0, (double)bottom / f2);
		tess.addVertexUV(this.screenWidth, bottom, 0.0, (double)this.screenWidth / f2, (double)bottom / f2);
		tess.setColor(4210752, topAlpha);
		tess.addVertexUV(this.screenWidth, top, 0.0, (double)this.screenWidth / f2, (double)top / f2);
		tess.addVertexUV(0.0, top, 0.0, 0.0, (double)top / f2);
		tess.draw();
	}

	private static void initTexturePaths() {
		texturePaths = new String[]{"/gui/background.png", "/gui/background.png"};
	}

	static {
		initTexturePaths();
	}
}
