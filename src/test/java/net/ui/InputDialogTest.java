package net.ui;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.GuiClient;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.minecraft.client.Minecraft;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/**
 * A question with a text answer: the field has the focus when the dialog opens, and the answer
 * reaches the caller by an option button or by Enter, after which the screen below is back.
 */
public class InputDialogTest {

    private static void click(TabbedScreen screen, Button widget) {
        screen.mouseClicked(widget.posX + widget.getWidth() / 2, widget.posY + widget.getHeight() / 2, 0);
    }

    @Test
    public void typedAnswerReachesTheListener() throws Exception {
        Minecraft mc = GuiClient.create();
        TabbedScreen below = new TabbedScreen();
        below.initScreen(mc, 400, 240);
        List<String> answers = new ArrayList<String>();
        List<Integer> pressed = new ArrayList<Integer>();
        InputDialog dialog = new InputDialog(below, "Name", "Call the ship", "Ark",
                new String[] {"OK", "Cancel"}, b -> { answers.add(b.getText()); pressed.add(b.id); }, null);
        mc.forsuper = dialog;
        dialog.initScreen(mc, 400, 240);
        Panel root = (Panel) dialog.widgets.get(0);
        assertEquals("Name", root.findWidgetByName("titleScreen").getLabel());
        assertEquals("Call the ship", root.findWidgetByName("message").getLabel());

        // the options are buttons 1 and 2 side by side in the centred row
        Button ok = root.findWidgetById(1);
        Button cancel = root.findWidgetById(2);
        assertEquals("OK", ok.getLabel());
        assertEquals(ok.posY, cancel.posY);
        assertEquals(ok.posX + 70 + 6, cancel.posX);

        // the field already has the focus and starts with the default answer
        dialog.keyTyped('\0', Keyboard.KEY_BACK);
        dialog.keyTyped('m', Keyboard.KEY_M);
        click(dialog, ok);
        assertEquals("[Arm]", answers.toString());
        assertEquals("[1]", pressed.toString());
        assertSame(below, mc.forsuper);

        // a click on the field itself answers nothing; Enter answers with the field
        mc.forsuper = dialog;
        click(dialog, root.findWidgetByName("inputtext"));
        dialog.keyTyped('\r', Keyboard.KEY_RETURN);
        assertEquals("[Arm, Arm]", answers.toString());
        assertEquals("[1, 10]", pressed.toString());
        assertSame(below, mc.forsuper);
    }
}
