package net.brarezo.listener;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.brarezo.GuiClient;
import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.ListWidget;
import net.brarezo.widget.Button;
import net.brarezo.widget.Button2;
import net.brarezo.widget.LabelButton;
import net.brarezo.widget.Panel;
import org.junit.Test;

/** Screens build their widgets from the layouts in /gui and then look them up by name and id. */
public class GuiXmlLoaderTest {

    @Test
    public void menuFrameFilledWithConfirmLayoutFindsItsWidgets() throws Exception {
        GuiXmlLoader loader = new GuiXmlLoader(GuiClient.create(), 320, 240);
        Panel screen = loader.loadScreen("screen");
        loader.loadInto(screen, "confirm");

        // the frame keeps the size it was built with; header (32), body (100) and footer stack
        assertEquals(240, screen.getHeight());
        Panel body = (Panel) screen.findWidgetByName("body");
        assertEquals(32, screen.findWidgetByName("header").getHeight());
        assertEquals(32, body.posY);
        assertEquals(100, body.getHeight());
        assertFalse(screen.findWidgetByName("helpButton").visible);

        // the label and the row (12 + 4 + 20 high) are centred in the body, across and down
        LabelButton text = (LabelButton) screen.findWidgetByName("text");
        assertSame(body, text.getParent());
        assertEquals(10, text.posX);
        assertEquals(32 + (100 - 36) / 2, text.posY);
        Button yes = screen.findWidgetById(1);
        Button no = screen.findWidgetById(0);
        assertEquals("gui.yes", yes.getLabel());
        assertEquals(95, yes.getWidth());
        assertEquals(20, yes.getHeight());
        // the 200-wide row of two 95-wide buttons 10 apart is centred in the body
        assertEquals(60, yes.posX);
        assertEquals(165, no.posX);
        assertEquals(text.posY + 16, no.posY);
        // a press in the middle of "no" picks it, one in the gap picks nothing
        assertSame(no, screen.pickOnPress(null, no.posX + 40, no.posY + 10));
        assertNull(screen.pickOnPress(null, yes.posX + 100, yes.posY + 10));
    }

    @Test
    public void layoutAttributesSizePlaceAndRepeatWidgets() throws Exception {
        GuiXmlLoader loader = new GuiXmlLoader(GuiClient.create(), 400, 300);
        // "100%" fills the 400x300 screen; the 320x200 body is centred both ways, padded by 6
        Panel wrapper = loader.loadScreen("entityscreen");
        Panel center = (Panel) wrapper.findWidgetByName("center");
        assertEquals(400, center.getWidth());
        assertEquals(300, center.getHeight());
        Panel body = (Panel) wrapper.findWidgetByName("body");
        assertEquals(40, body.posX);
        assertEquals(50, body.posY);
        assertEquals(308, body.getInnerWidth());
        assertEquals(188, body.getInnerHeight());
        // an ARGB colour above 0x7FFFFFFF keeps its alpha
        assertEquals(0xC0101010, ((ListWidget) body.getRenderer(ElementState.NORMAL)).color);
        loader.loadInto(wrapper, "acceptdialog");
        Button message = wrapper.findWidgetByName("message");
        assertEquals(40 + 6 + (308 - 300) / 2, message.posX);

        // a dialog takes its size from its attributes; a name used twice finds the first
        Panel hint = loader.loadScreen("itemhint");
        assertEquals(180, hint.getWidth());
        assertEquals(160, hint.getHeight());
        assertEquals(0, hint.findWidgetByName("title").posY);
        assertEquals(2, hint.findAllByName("title").size());
        Panel furnace = (Panel) hint.findWidgetByName("furnace");
        assertEquals(furnace.findWidgetById(1).posX + 18 + 2, furnace.findWidgetById(2).posX);

        // an "item" template is not shown; each row made from it is a copy of its own
        Panel editor = loader.loadScreen("screen");
        loader.loadInto(editor, "dev/geditor");
        Panel servers = (Panel) editor.findWidgetByName("servers");
        assertEquals(0, servers.getChildCount());
        Panel first = (Panel) servers.addFromTemplate("server");
        Panel second = (Panel) servers.addFromTemplate("server");
        first.findWidgetByName("name").setLabel("one");
        assertEquals("", second.findWidgetByName("name").getLabel());
        assertEquals(7, second.getChildCount());
        assertEquals(first.posY + 12 + 2, second.posY);
        assertEquals(second.posY + 1, second.findWidgetByName("info").posY);
    }

    /**
     * A button, or any widget with an action, is what screens react to when pressed; the id -1
     * makes it unpickable. Every layout, its list templates included, gives each one an id.
     */
    @Test
    public void everyLayoutGivesItsButtonsAnId() throws Exception {
        Path gui = new File(GuiXmlLoader.class.getResource("/gui/").toURI()).toPath();
        List<String> dead = new ArrayList<String>();
        java.lang.reflect.Field templates = Panel.class.getDeclaredField("templates");
        templates.setAccessible(true);
        try (Stream<Path> files = Files.walk(gui)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".xml"))::iterator) {
                String name = gui.relativize(file).toString().replace(File.separatorChar, '/').replace(".xml", "");
                GuiXmlLoader loader = new GuiXmlLoader(GuiClient.create(), 320, 240);
                Panel root = loader.loadScreen(name);
                if (root == null) {
                    root = loader.loadScreen("screen");
                    loader.loadInto(root, name);
                }
                List<Panel> panels = new ArrayList<Panel>();
                panels.add(root);
                for (int i = 0; i < panels.size(); i++) {
                    List<Panel> made = (List<Panel>) templates.get(panels.get(i));
                    List<Button> widgets = new ArrayList<Button>(panels.get(i).getChildren());
                    for (Panel template : made == null ? new ArrayList<Panel>() : made) {
                        widgets.addAll(template.getChildren());
                    }
                    for (Button widget : widgets) {
                        boolean pressed = widget.getClass() == Button.class || widget instanceof Button2
                                || widget.getUserData() instanceof String && !((String) widget.getUserData()).isEmpty();
                        if (pressed && widget.id == -1) {
                            dead.add(name + ": " + widget.getTag() + " " + widget.getLabel() + " " + widget.getUserData());
                        }
                        if (widget instanceof Panel) {
                            panels.add((Panel) widget);
                        }
                    }
                }
            }
        }
        assertEquals(new ArrayList<String>(), dead);
    }
}
