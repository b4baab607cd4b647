/*
 * Shows one child at a time as the selected tab. Each child is stretched to the whole panel when
 * added, and drawing, hover, picking, clicks and updates go only to the child at selectedIndex.
 * The index is -1 while there are no children, becomes 0 when the first child is added, and is
 * saved and restored along with the rest of the widget state. For AUTO sizing, content size is the
 * largest among the tabs that are panels, so the panel fits its biggest tab.
 */
package net.brarezo.widget;

import net.minecraft.client.Minecraft;

public class TabPanel extends Panel {

    /**
     * -1 means no tab is selected; every delegating method checks for it before indexing children.
     */
    private int selectedIndex = -1;


    private static String[] stateKeys2;

    public TabPanel(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    public void addChild(Button child) {
        super.addChild(child);
        // Each tab is placed at the panel's origin and stretched to its full size, with margins
        // not applied. This happens after super.addChild has already run updateAutoSize.
        child.setPosition(posX, posY);
        child.setWidth(width);
        child.setHeight(height);

        //select first child
        if (selectedIndex == -1) {
            // Adding more tabs later keeps the current selection.
            selectedIndex = 0;
        }
    }

    @Override
    public void clearChildren() {
        super.clearChildren();
        selectedIndex = -1;
    }

    public void setSelectedIndex(int index) {
        // An index at or beyond the tab count is ignored and the selection stays as it was.
        if (index < children.size()) {
            selectedIndex = index;
        }
    }

    public void selectByName(String name) {

        int i = 0;
        for (Button b : children) {
            // There is no break, so when several tabs share a tag the last one wins, and an
            // unmatched name leaves the selection unchanged. Every tab's tag must be non-null,
            // because equals is called on it.
            if (b.tag.equals(name)) {
                selectedIndex = i;
            }
            i++;
        }
    }

    @Override
    public void drawHoverOverlay(Minecraft minecraft, int x, int y) {
        if (visible && contains(x, y)) {
            if (selectedIndex != -1) {
                children.get(selectedIndex).drawHoverOverlay(minecraft, x, y);
            }

        }
    }

    @Override
    public void onMouseOver(Minecraft minecraft, int x, int y) {
        if (visible) {
            if (selectedIndex != -1) {
                children.get(selectedIndex).onMouseOver(minecraft, x, y);
            }
        }

    }

    @Override
    public Button pickOnPress(Minecraft minecraft, int x, int y) {
        // Only the selected tab is searched; Panel's opaque setting plays no part here.
        if (enabled && contains(x, y)) {
            if (selectedIndex != -1) {
                Button b = children.get(selectedIndex);
                if (b.visible) {
                    Button c = b.pickOnPress(minecraft, x, y);
                    if (c != null) {
                        return c;
                    }
                }
            }

        }

        return null;
    }

    @Override
    public Button pickOnDrag(Minecraft minecraft, int x, int y) {
        if (enabled && contains(x, y)) {
            if (selectedIndex != -1) {
                Button b = children.get(selectedIndex);
                if (b.visible) {
                    Button c = b.pickOnDrag(minecraft, x, y);
                    if (c != null) {
                        return c;
                    }
                }
            }

        }

        return null;
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int x, int y, int button) {
        // Unlike in Panel, only the selected tab can take the click.
        if (selectedIndex != -1) {
            Button b = children.get(selectedIndex);

            if (b.visible && b.contains(x, y)) {
                if (b.mouseClicked(minecraft, x, y, button)) {
                    return true;
                }
            }

        }

        return false;
    }

    @Override
    protected void drawChildren(Minecraft minecraft, int x, int y) {
        // Replaces Panel's drawing, so hidden tabs are never rendered and no spinner is drawn;
        // Panel.render still sets up clipping and the background around this call.
        if (selectedIndex != -1) {
            Button b = children.get(selectedIndex);

            if (b.visible) {
                b.render(minecraft, x, y);
            }

        }
    }

    /**
     * Updates only the selected tab
     */
    @Override
    public void update() {
        // super.update is not called, so Button's own update for this tab panel does not run, and
        // hidden tabs get no updates.
        if (selectedIndex != -1) {
            children.get(selectedIndex).update();
        }
    }


    @Override
    protected void updateLayout() {
        super.updateLayout();

        // FILL tabs take the whole panel size with margins ignored; tabs in other modes keep their
        // size.
        for (Button b : children) {
            if (b.getWidthMode() == Orientation.FILL) {
                b.setWidth(this.getWidth());
            }

            if (b.getHeightMode() == Orientation.FILL) {
                b.setHeight(this.getHeight());
            }

        }
    }

    @Override
    protected void writeExtra() {
        super.writeExtra();
        this.putValue(stateKeys2[0], selectedIndex);
    }

    @Override
    protected void readExtra() {
        super.readExtra();

        // Unboxes the stored value, so the state being restored must come from writeExtra, which
        // saves the index under the same key.
        selectedIndex = (Integer) getValue(stateKeys2[1]);
    }


    @Override
    public int getContentHeight() {
        // Example: tabs that are panels with content heights 30 and 80 give 80. The value stays -1
        // only when no tab is a Panel, and then Panel's own child-extent measure is used.
        int max = -1;

        for (Button b : children) {
            if (b instanceof Panel) {
                int h = ((Panel) b).getContentHeight();
                if (h > max) {
                    max = h;
                }
            }
        }

        if (max < 0) {
            return super.getContentHeight();
        } else {
            return max;
        }

    }

    @Override
    public int getContentWidth() {
        // Same as getContentHeight, applied to widths.
        int max = -1;

        for (Button b : children) {
            if (b instanceof Panel) {
                int w = ((Panel) b).getContentWidth();
                if (w > max) {
                    max = w;
                }
            }
        }

        if (max < 0) {
            return super.getContentWidth();
        } else {
            return max;
        }
    }

    public int getTabCount() {
        return children.size();
    }

    public Panel getSelectedTab() {
        // Needs a selection and a Panel at the selected index; with -1 the list lookup throws.
        return (Panel) children.get(selectedIndex);
    }

    private static void initStateKeys() {
        stateKeys2 = new String[]{"tab_activeTab", "tab_activeTab"};
    }

    static {
        initStateKeys();
    }
}
