/*
 * Draws a button as bare text, without the textured background that Button draws. render takes the
 * font renderer from Minecraft when none has been set, resizes the width to the text if wrapping
 * is on and the label changed, and draws any state renderer. It then places the text by alignment
 * and passes it to drawText. drawText shortens the text with an ellipsis when truncate is on, and
 * adds a shadow when shadow is on.
 */
package net.brarezo.widget;

import net.brarezo.render.Object.ElementState;
import net.garrobex.font.FontRenderer2;
import net.minecraft.client.Minecraft;

/**
 * A button drawn as a plain text label, with alignment, padding and optional
 * truncation.
 */
public class LabelButton extends Button {
	public boolean shadow = true;
	private FontRenderer2 fontRenderer;
	
	private Align align = Align.START;
	
	private int padding = 0;
	
	private boolean textDirty = false;
	private boolean wrapEnabled = false;
	public boolean truncate = false;
	/** Hides the label while its text is empty. */
	public boolean autoHide = false;

	public LabelButton(int id, int x, int y, int width, int height, String label) {
		super(id, x, y, width, height, label);
		setAllStateColors(0xFFFFFF);
	}
	
	public void setFontRenderer(FontRenderer2 fontRenderer) {
		this.fontRenderer = fontRenderer;
	}

	@Override
	public void render(Minecraft minecraft, int mouseX, int mouseY) {
		if (this.fontRenderer == null) {
			this.fontRenderer = minecraft.fontRenderer;
		}
		
		// textDirty is set by setLabel and setWrapEnabled, so the width follows the text only on
		// the next render. setWidth may also make the parent resize.
		if (textDirty && wrapEnabled) {
			setWidth(fontRenderer.getStringWidth(label));
			textDirty = false;
		}
		
		ElementState state = getState(mouseX, mouseY);
		
		drawStateRenderer(state);
        int textY = this.posY + (this.height - fontRenderer.getFontHeight()) / 2;
        int textWidth = fontRenderer.getStringWidth(label);
        // Clamping keeps the alignment math inside the widget. With CENTER, a 150-wide text in a
        // 100-wide button starts at offset 0 rather than -25.
        if (truncate && textWidth > width) {
        	textWidth = width;
        }
        
		switch(align) {
		case CENTER:
	        drawText(state, this.posX + (this.width - textWidth) / 2, textY);
			break;
		case END:
	        drawText(state, this.posX + this.width - textWidth - padding, textY);
			break;
		case START:
	        drawText(state, this.posX + padding, textY);
			break;
		}
	}
	
	private void drawText(ElementState state, int x, int y) {
		String text = label;
		if (truncate) {
			boolean modified = false;
			text = label;
			int ellipsisWidth = fontRenderer.getStringWidth(ellipsis[0]);
				
			// Drops one character at a time until the text fits the width minus the ellipsis
			// width. With a width of 50 and a 9-wide ellipsis, the text is cut until it is at most
			// 41 wide, and then the ellipsis is appended.
			while (!text.isEmpty() && fontRenderer.getStringWidth(text) > (width - ellipsisWidth)) {
				text = text.substring(0, text.length() - 1);
				modified = true;
			}
			if (modified) {
				text += ellipsis[1];
			}
		}
		if (shadow) {
			fontRenderer.drawStringWithShadow(text, x, y, getStateColor(state));
		}
		else {
			fontRenderer.drawString(text, x, y, getStateColor(state));
		}
	}

	public LabelButton setAlign(Align align) {
		this.align = align;
		return this;
	}
	
	@Override
	public Button pickOnPress(Minecraft minecraft, int mouseX, int mouseY) {
		if (this.id == -1) {
			return null;
		}
		
		return super.pickOnPress(minecraft, mouseX, mouseY);
	}
	
	public void setPadding(int padding) {
		this.padding = padding;
	}
	
	/*
	 * When enabled, the widget's width follows the width of the label text.
	 */
	public void setWrapEnabled(boolean value) {
		this.wrapEnabled = value;
		// Turning wrapping off also clears any pending resize.
		textDirty = wrapEnabled;
	}
	
	@Override
	public void setLabel(String label) {
		super.setLabel(label);
		// A null or empty label hides the widget. setVisible then asks the parent to resize.
		if (autoHide) setVisible(label != null && !label.isEmpty());
		
		textDirty = true;
	}
	
	@Override
	protected Button createCopy() {
		return new LabelButton(id, this.posX, this.posY, this.width, this.height, this.label);
	}
	
	@Override
	public Button copy() {
		LabelButton copy = (LabelButton)super.copy();
		copy.shadow = this.shadow;
		copy.align = this.align;
		copy.padding = this.padding;
		copy.wrapEnabled = this.wrapEnabled;
		copy.truncate = this.truncate;
		
		return copy;
	}
	
	private static String[] ellipsis;
	
	private static void initEllipsis() {
		ellipsis = new String[] { "...", "..." };
	}

	static {
		initEllipsis();
	}

}
