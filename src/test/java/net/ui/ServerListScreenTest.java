package net.ui;

import static org.junit.Assert.*;

import java.io.File;

import net.brarezo.GuiClient;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.minecraft.client.Minecraft;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/**
 * The server list editor: the player types a server id, adds it as a row, saves the page, and a
 * newly opened editor reads the row back from the page file; each system's page keeps its own file;
 * the frame's ? opens the editor's help and its back returns to the editor.
 */
public class ServerListScreenTest {

    private static void click(TabbedScreen screen, Button widget) {
        screen.mouseClicked(widget.posX + widget.getWidth() / 2, widget.posY + widget.getHeight() / 2, 0);
        screen.mouseReleased(widget.posX + widget.getWidth() / 2, widget.posY + widget.getHeight() / 2, 0);
    }

    private static Panel rows(ServerListScreen screen) {
        return (Panel) ((Panel) screen.widgets.get(0)).findWidgetByName("servers");
    }

    /** Opens the editor in a new game whose data folder holds the page files. */
    private static ServerListScreen openEditor(Minecraft mc) {
        assertTrue(new File(mc.ÓO0000, "bin/media/systems").mkdirs());
        ServerListScreen editor = new ServerListScreen(null);
        editor.initScreen(mc, 480, 270);
        return editor;
    }

    @Test
    public void addedServerIsSavedAndReadBack() throws Exception {
        Minecraft mc = GuiClient.create();
        ServerListScreen editor = openEditor(mc);
        Panel root = (Panel) editor.widgets.get(0);
        assertEquals(0, rows(editor).getChildCount());

        // the id field starts at "0": focus it, replace the 0 with 7, add the row
        click(editor, root.findWidgetById(10));
        editor.keyTyped('\0', Keyboard.KEY_BACK);
        editor.keyTyped('7', Keyboard.KEY_7);
        assertEquals("7", root.findWidgetById(10).getText());
        click(editor, root.findWidgetById(4));
        assertEquals(1, rows(editor).getChildCount());
        Panel row = (Panel) rows(editor).getChildren().get(0);
        assertEquals("#7", row.findWidgetByName("name").getLabel());
        assertEquals("localhost", row.findWidgetByName("ip").getLabel());
        assertEquals("25565", row.findWidgetByName("port").getLabel());
        click(editor, root.findWidgetById(2));
        assertTrue(new File(mc.ÓO0000, "bin/media/systems/system-0.dat").isFile());

        ServerListScreen reopened = new ServerListScreen(null);
        reopened.initScreen(mc, 480, 270);
        assertEquals(1, rows(reopened).getChildCount());
        assertEquals("#7", ((Panel) rows(reopened).getChildren().get(0)).findWidgetByName("name").getLabel());
    }

    @Test
    public void saveThatCannotWriteThePageFileSaysSo() throws Exception {
        Minecraft mc = GuiClient.create();
        ServerListScreen editor = openEditor(mc);
        mc.displayGuiScreen(editor);
        // a folder stands where the page file goes, so the page cannot be written
        assertTrue(new File(mc.ÓO0000, "bin/media/systems/system-0.dat").mkdir());
        click(editor, ((Panel) editor.widgets.get(0)).findWidgetById(2));
        assertTrue(mc.forsuper instanceof AcceptDialog);
        assertTrue(((AcceptDialog) mc.forsuper).message.startsWith("Список серверов не сохранён"));
    }

    /** Adds the server with this id to the editor's page and saves the page. */
    private static void addAndSave(ServerListScreen editor, char id, int key) {
        Panel root = (Panel) editor.widgets.get(0);
        click(editor, root.findWidgetById(10));
        editor.keyTyped('\0', Keyboard.KEY_BACK);
        editor.keyTyped(id, key);
        click(editor, root.findWidgetById(4));
        click(editor, root.findWidgetById(2));
    }

    private static String firstRowName(ServerListScreen editor) {
        return ((Panel) rows(editor).getChildren().get(0)).findWidgetByName("name").getLabel();
    }

    @Test
    public void eachSystemPageIsSavedToItsOwnFile() throws Exception {
        Minecraft mc = GuiClient.create();
        ServerListScreen editor = openEditor(mc);
        addAndSave(editor, '3', Keyboard.KEY_3);
        // the page buttons are the galaxy map's five systems, 0 to 4, in the data of button 1
        java.util.List<Button> pages = ((Panel) editor.widgets.get(0)).findWidgetById(1).getParent().getChildren();
        assertEquals(5, pages.size());
        click(editor, pages.get(4));
        assertEquals(0, rows(editor).getChildCount());
        addAndSave(editor, '8', Keyboard.KEY_8);
        assertTrue(new File(mc.ÓO0000, "bin/media/systems/system-4.dat").isFile());

        click(editor, pages.get(0));
        assertEquals(1, rows(editor).getChildCount());
        assertEquals("#3", firstRowName(editor));
        click(editor, pages.get(4));
        assertEquals(1, rows(editor).getChildCount());
        assertEquals("#8", firstRowName(editor));
    }

    @Test
    public void helpOpensFromTheFrameAndBackReturns() throws Exception {
        Minecraft mc = GuiClient.create();
        ServerListScreen editor = new ServerListScreen(null);
        mc.displayGuiScreen(editor);
        Button help = ((Panel) editor.widgets.get(0)).findWidgetByName("helpButton");
        assertTrue(help.visible);
        click(editor, help);
        assertTrue(mc.forsuper instanceof HelpTextPanel);
        HelpTextPanel page = (HelpTextPanel) mc.forsuper;
        click(page, ((Panel) page.widgets.get(0)).findWidgetById(1));
        assertSame(editor, mc.forsuper);
    }

    @Test
    public void resizedScreenKeepsTypedTextAndFocus() throws Exception {
        Minecraft mc = GuiClient.create();
        ServerListScreen editor = new ServerListScreen(null);
        editor.initScreen(mc, 480, 270);
        click(editor, ((Panel) editor.widgets.get(0)).findWidgetById(10));
        editor.keyTyped('5', Keyboard.KEY_5);

        // the window changes size: the widgets are built again and take back their state
        editor.initScreen(mc, 640, 360);
        Panel root = (Panel) editor.widgets.get(0);
        assertEquals(640, root.getWidth());
        assertEquals("05", root.findWidgetById(10).getText());
        editor.keyTyped('1', Keyboard.KEY_1);
        assertEquals("051", root.findWidgetById(10).getText());
    }
}
