package net.brarezo.widget;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * A row of tabs above a tab panel: a press on an entry selects it, the screen shows the page of
 * the selected entry, and only that page takes presses.
 */
public class SelectionListTest {

    @Test
    public void pressedEntryChoosesThePage() {
        LinearLayout screen = new LinearLayout(0, 0, 90, 80);
        SelectionList tabs = new SelectionList(20, 90, 20);
        TabPanel pages = new TabPanel(0, 0, 90, 60);
        screen.addChild(tabs);
        screen.addChild(pages);
        for (int i = 0; i < 3; i++) {
            tabs.addEntry(-1, "tab" + i);
            Panel page = new Panel(0, 0, 0, 0);
            page.addChild(new Button(100 + i, 0, 0, 90, 60, "page" + i));
            pages.addChild(page);
        }
        // the first entry and the first page start selected
        assertEquals(0, tabs.getSelected());
        assertSame(pages.findWidgetById(100), screen.pickOnPress(null, 45, 50));

        // three entries 30 wide: x 45 is the middle one
        assertSame(tabs, screen.pickOnPress(null, 45, 10));
        assertEquals(1, tabs.getSelected());
        pages.setSelectedIndex(tabs.getSelected());
        Button shown = screen.pickOnPress(null, 45, 50);
        assertEquals(101, shown.id);
        assertEquals(20, shown.posY);
        assertEquals(60, shown.getHeight());

        assertSame(tabs, screen.pickOnPress(null, 89, 10));
        assertEquals(2, tabs.getSelected());
        // a page past the last is refused, an entry past the last clears the choice
        pages.setSelectedIndex(3);
        assertEquals(101, screen.pickOnPress(null, 45, 50).id);
        tabs.select(3);
        assertEquals(-1, tabs.getSelected());
    }
}
