/*
 * Hosts TreeNode roots whose slot widgets become the panel's children, and scrolls them by
 * offsetting every widget by scrollX and scrollY. setEntries lays the trees out and measures the
 * scroll limits, and setScroll clamps the offsets and repositions the widgets. A press on empty
 * space while the content overflows starts a drag. drawChildren applies that drag every frame
 * through drawForeground until mouseMoved clears it.
 */
package net.brarezo.widget.super_;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.GuiColorBox;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.minecraft.client.Minecraft;

public class ScrollPanel extends Panel {

    /**
     * Grid step TreeNode uses for columns, rows and the gap between roots; padding is the start
     * offset and the margin past the content edge.
     */
    public int rowHeight = 30;
    public int padding = 10;

    public int scrollX = 0;
    public int scrollY = 0;

    private int maxScrollX = 0;
    private int maxScrollY = 0;

    private int lastMouseX;
    private int lastMouseY;

    private boolean dragging = false;

    private List<TreeNode> entries = new ArrayList<TreeNode>();
    private GuiColorBox scrollBar = new GuiColorBox(192, 32);

    public ScrollPanel(int posX, int posY, int width, int height) {
        super(posX, posY, width, height);
        scrollBar.setInsets(4, 4, 8);
        scrollBar.setScaled(true);
    }

    public void setEntries(List<TreeNode> entries) {
        this.entries = entries;
        layoutEntries();
    }

    /**
     * Each root starts rowHeight past the column its predecessor returned: with padding 10 and
     * rowHeight 30, a lone leaf root sits at x 10 and the next starts at 40.
     */
    private void layoutEntries() {
        clearChildren();
        int pos = padding;
        for (TreeNode e : entries) {
            pos = e.layoutNode(pos, padding, this) + rowHeight;
        }
        updateScrollBounds();
    }

    @Override
    protected void updateLayout() {
        for (TreeNode e : entries) {
            e.updatePosition(this);
        }
    }

    private void updateScrollBounds() {
        int clipWidth = 0;
        int clipHeight = 0;
        for (Button child : children) {
            if (child.visible) {
                // Adding the scroll back measures extents in content coordinates; a right edge 400
                // px in plus padding 10 gives 410, and an inner width of 300 then gives maxScrollX
                // 110.
                clipWidth = Math.max(clipWidth, (child.posX + child.getWidth() - posX + scrollX + padding));
                clipHeight = Math.max(clipHeight, (child.posY + child.getHeight() - posY + scrollY + padding));
            }
        }
        maxScrollX = Math.max(0, clipWidth - getInnerWidth());
        maxScrollY = Math.max(0, clipHeight - getInnerHeight());
        // Clamping keeps the view inside the content when the content shrinks.
        if (scrollX > maxScrollX)
            scrollX = maxScrollX;
        if (scrollY > maxScrollY)
            scrollY = maxScrollY;
    }

    @Override
    protected void drawChildren(Minecraft minecraft, int mouseX, int mouseY) {
        super.drawChildren(minecraft, mouseX, mouseY);
        for (TreeNode e : entries) {
            e.drawNode(minecraft, posX - scrollX, posY - scrollY, mouseX, mouseY);
        }
        scrollBar.draw(this, posX, posY, width, height);
        // While a drag is active, mouse movement is turned into scrolling once per frame.
        if (dragging)
            drawForeground(minecraft, mouseX, mouseY);
    }

    public void setScroll(int scrollX, int scrollY) {
        // Each axis is clamped on its own; with maxScrollY 110, a request of 150 gives 110 and -5
        // gives 0.
        if (scrollX < 0)
            this.scrollX = 0;
        else if (scrollX > maxScrollX)
            this.scrollX = maxScrollX;
        else this.scrollX = scrollX;
        if (scrollY < 0)
            this.scrollY = 0;
        else if (scrollY > maxScrollY)
            this.scrollY = maxScrollY;
        else this.scrollY = scrollY;
        // Only widget positions are refreshed; layout and limits are not recomputed.
        updateLayout();
    }

    @Override
    protected void drawForeground(Minecraft minecraft, int mouseX, int mouseY) {
        if (dragging) {
            int dx = mouseX - lastMouseX;
            int dy = mouseY - lastMouseY;
            // Subtracting the delta makes content follow the pointer: moving right 5 px lowers
            // scrollX by 5.
            setScroll(scrollX - dx, scrollY - dy);
            lastMouseX = mouseX;
            lastMouseY = mouseY;
        }
    }

    @Override
    public void mouseMoved(int mouseX, int mouseY) {
        // Any call ends a drag started in pickOnPress.
        dragging = false;
    }

    @Override
    public Button pickOnPress(Minecraft minecraft, int mouseX, int mouseY) {
        if (enabled && contains(mouseX, mouseY)) {
            Button picked = super.pickOnPress(minecraft, mouseX, mouseY);
            // A child under the pointer wins. Empty space starts a drag, returning this panel,
            // only if either axis can scroll; otherwise null.
            if (picked == null) {
                if (maxScrollX != 0 || maxScrollY != 0) {
                    dragging = true;
                    lastMouseX = mouseX;
                    lastMouseY = mouseY;
                    return this;
                }
            } else {
                return picked;
            }
        }
        return null;
    }
    
    @Override
    protected void drawStateRenderer(ElementState state) {
    	int stateIndex = state.ordinal();
        if (stateRenderers[stateIndex] == null)
            stateIndex = ElementState.NORMAL.ordinal();
        if (stateRenderers[stateIndex] != null) {
            // Shifting by the scroll and growing by the same amount keeps the background's
            // top-left with the content while its right and bottom edges stay at the panel edge.
            stateRenderers[stateIndex].draw(this, posX - scrollX, posY - scrollY, width + scrollX, height + scrollY);
        }
    }
}
