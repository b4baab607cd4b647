/*
 * Holds at most one child button and places it inside the panel's margins, aligned to start,
 * centre or end on each axis, or stretched to the inner size on an axis whose mode is FILL. Adding
 * the child and each alignment setter re-run updateLayout, so the child's position always follows
 * the latest settings.
 */
package net.brarezo.widget;

public class AlignedLayout extends Panel {

	private Align horizontalAlign;
	private Align verticalAlign;

	static {
		initStrings11();
	}

	/**
	 * Both axes begin at START, which leaves the child at the top-left inner corner.
	 */
	public AlignedLayout(int globalID, int x, int y, int width) {
		super(globalID, x, y, width);

		this.horizontalAlign = Align.START;
		this.verticalAlign = Align.START;
	}

	@Override
	public void addChild(Button child) {
		// allow only one element
		if (this.children.isEmpty()) {
			super.addChild(child);
			this.updateLayout();
		}
	}

	@Override
	protected void updateLayout() {
		if (!this.children.isEmpty()) {
			Button child = this.children.get(0);

			int x = this.posX + this.marginLeft;
			int y = this.posY + this.marginTop;

			// align the contents horizontally
			if (child.getWidthMode() != Orientation.FILL) {
				// START has no case, so x stays at the left margin; with inner width 100 and child
				// width 40, CENTER adds 30 and END adds 60.
				switch (this.horizontalAlign) {
				case CENTER:
					x += (this.getInnerWidth() - child.getWidth()) / 2;
					break;
				case END:
					x += this.getInnerWidth() - child.getWidth();
					break;
				}
			} else {
				child.setWidth(this.getInnerWidth());
			}

			// align the contents vertically
			if (child.getHeightMode() != Orientation.FILL) {
				switch (this.verticalAlign) {
				case CENTER:
					y += (this.getInnerHeight() - child.getHeight()) / 2;
					break;
				case END:
					y += this.getInnerHeight() - child.getHeight();
					break;
				}
			} else {
				child.setHeight(this.getInnerHeight());
			}

			this.children.get(0).setPosition(x, y);
		}
	}

	public AlignedLayout setHorizontalAlign(Align horizontalAlign) {
		this.horizontalAlign = horizontalAlign;
		this.updateLayout();
		return this;
	}

	public AlignedLayout setVerticalAlign(Align verticalAlign) {
		this.verticalAlign = verticalAlign;
		this.updateLayout();
		return this;
	}

	private static String[] strings11;

	@Override
	public String getType() {
		return strings11[0];
	}

	private static void initStrings11() {
		strings11 = new String[] { "single" };
	}

}
