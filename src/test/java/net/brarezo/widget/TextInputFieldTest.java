package net.brarezo.widget;

import static org.junit.Assert.*;

import net.brarezo.GuiClient;
import net.garrobex.font.FontRenderer2;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** What the player types into a text field: characters at the cursor, moves, deletes, Enter. */
public class TextInputFieldTest {
    private static FontRenderer2 font;

    @BeforeClass
    public static void loadFont() throws Exception {
        font = GuiClient.create().fontRenderer;
    }

    private static void type(TextInputField field, String keys) {
        for (char c : keys.toCharArray()) {
            field.keyTyped(c, 0);
        }
    }

    @Test
    public void typingEditsAtTheCursor() {
        TextInputField field = new TextInputField(10, 0, 0, 200, 12, font, "");
        type(field, "helo");
        field.keyTyped('\0', Keyboard.KEY_LEFT);
        type(field, "l");
        assertEquals("hello", field.getText());
        field.keyTyped('\0', Keyboard.KEY_HOME);
        field.keyTyped('\0', Keyboard.KEY_DELETE);
        field.keyTyped('\0', Keyboard.KEY_END);
        field.keyTyped('\0', Keyboard.KEY_BACK);
        assertEquals("ell", field.getText());
        assertEquals(3, field.getCursorIndex());
        // the section sign (colour code) is refused, and backspace at the start does nothing
        field.keyTyped('\u00a7', 0);
        field.keyTyped('\0', Keyboard.KEY_HOME);
        field.keyTyped('\0', Keyboard.KEY_BACK);
        assertEquals("ell", field.getText());

        // Enter hands the text to the listener and empties the field
        final String[] sent = new String[1];
        field.enterListener = text -> sent[0] = text;
        field.keyTyped('\r', Keyboard.KEY_RETURN);
        assertEquals("ell", sent[0]);
        assertEquals("", field.getText());
    }

    @Test
    public void arrowsStepOverAColourCodeAsOne() {
        TextInputField field = new TextInputField(13, 0, 0, 200, 12, font, "");
        field.replaceText("ab\u00a7cd");
        field.keyTyped('\0', Keyboard.KEY_LEFT);
        field.keyTyped('\0', Keyboard.KEY_LEFT);
        assertEquals(2, field.getCursorIndex());
        field.keyTyped('\0', Keyboard.KEY_RIGHT);
        assertEquals(4, field.getCursorIndex());
    }

    @Test
    public void patternAndSizeLimitRefuseInput() {
        TextInputField digits = new TextInputField(10, 0, 0, 60, 12, font, "");
        digits.setAllowedPattern("[0-9]*");
        type(digits, "4a2");
        assertEquals("42", digits.getText());

        // one 30-wide line (20 of it for text) takes no more than fits
        TextInputField narrow = new TextInputField(11, 0, 0, 30, 10, font, "");
        type(narrow, "wwwwwwwwww");
        assertTrue(font.getStringWidth(narrow.getText()) <= 20);
        assertTrue(narrow.getText().length() > 0);
    }

    @Test
    public void newlinesSplitAndJoinLines() {
        TextInputField area = new TextInputField(12, 0, 0, 200, 40, font, "");
        area.setLimited(false);
        area.addNewlineKey(Keyboard.KEY_RETURN);
        type(area, "abcd");
        area.keyTyped('\0', Keyboard.KEY_LEFT);
        area.keyTyped('\0', Keyboard.KEY_LEFT);
        area.keyTyped('\r', Keyboard.KEY_RETURN);
        assertEquals("ab\ncd", area.getText());
        assertEquals(3, area.getCursorIndex());
        // backspace at the start of a line joins it to the one above, and nothing more
        area.keyTyped('\0', Keyboard.KEY_BACK);
        assertEquals("abcd", area.getText());
        assertEquals(2, area.getCursorIndex());
        // delete at the end of a line pulls the next one up
        area.keyTyped('\r', Keyboard.KEY_RETURN);
        area.keyTyped('\0', Keyboard.KEY_LEFT);
        area.keyTyped('\0', Keyboard.KEY_DELETE);
        assertEquals("abcd", area.getText());
    }
}
