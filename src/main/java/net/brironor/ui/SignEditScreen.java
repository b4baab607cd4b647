/*
 * Edits the four text lines of a Sign in place and sends them to the server when the screen
 * closes. resetSelection builds the editor panel, a button for each character of the symbols
 * string and a text-field listener. Typed keys, symbol clicks and field input all append to the
 * line chosen by the cursor, each guarded by fitsLine. Escape restores the lines saved at
 * construction, and other buttons copy lines to or from a clipboard shared by every instance, or
 * overwrite all four lines. onScreenClosed turns key repeat off and sends the coordinates and
 * lines in a SignData packet.
 */
package net.brironor.ui;

import net.renvatec.return_.SignData;
import net.ui.PanoramaMenu;
import net.obmetra.tile.Sign;
import net.brarezo.widget.Button;
import net.brironor.ui.widget.Cursor;
import net.brarezo.widget.Panel;
import net.brarezo.widget.TextButton;
import net.brarezo.widget.TextField;
import net.brironor.ui.widget.WidgetGroup;
import net.lannonia.for_.CharFilter;
import net.minecraft.B.xab;

import org.lwjgl.input.Keyboard;

public class SignEditScreen extends PanoramaMenu
{
    private final Sign sign;
    private Cursor cursor;
    private static String[] labels;

    public SignEditScreen(Sign sign)
    {
        super(xab.StringObject.forsuper);
        this.sign = sign;
        // The savedLines field initializer runs before this body even though it is declared later,
        // so the array already exists here.
        System.arraycopy(this.sign.texts, 0, savedLines, 0, 4);
    }

    private final String[] savedLines = new String[4];

    @Override
    public void resetSelection()
    {
        widgets.clear();
        super.resetSelection();
        Panel editor = createSimplePanel(labels[0]);
        String symbols = labels[1];
        WidgetGroup symbolsPanel = (WidgetGroup)editor.findWidgetByName(labels[2]);

        for (int i = 0; i < symbols.length(); ++i)
        {
            // One button per character, labelled with that single character; onSelectionChanged
            // appends the label of a clicked id-2 button.
            Button symbol = new Button(2, 0, 0, 10, 10, symbols.substring(i, i + 1));
            symbolsPanel.addChild(symbol);
        }

        ((TextField)editor.findWidgetById(1)).setChangeListener(new TextField.Listener()
        {
            @Override
            public void onTextChanged(TextField sender, String text)
            {
                // Input that would overflow the line is dropped whole, not cut to fit. cursor is
                // read when the event fires, which is why it can be assigned later in this method.
                if (fitsLine(sign.texts[cursor.index] + text))
                {
                    String[] lines = sign.texts;
                    int index = cursor.index;
                    lines[index] += text;
                }
            }
        });
        cursor = (Cursor)editor.findWidgetByName(labels[3]);
        cursor.setTarget(sign);
        // Key repeat stays on until onScreenClosed turns it off.
        Keyboard.enableRepeatEvents(true);
    }

    @Override
    public void onScreenClosed()
    {
        super.onScreenClosed();
        Keyboard.enableRepeatEvents(false);
        minecraft.ôÔ0000.setEditedSign(null);
        // The lines are sent as they stand when the screen closes, together with the sign's
        // coordinates.
        minecraft.client.sendPacket(new SignData(sign.xCoord, sign.yCoord, sign.zCoord, sign.texts));
    }

    @Override
    protected void onSelectionChanged(Button clickedWidget)
    {
        super.onSelectionChanged(clickedWidget);

        if (clickedWidget.enabled)
        {
            // Ids 0 and 2 are tested with separate ifs, while 10, 11 and 12 form one chain, so at
            // most one clipboard action runs per click.
            if (clickedWidget.id == 0)
            {
                sign.markDirty();
                minecraft.displayGuiScreen(parentScreen);
            }

            if (clickedWidget.id == 2 && fitsLine(sign.texts[cursor.index] + clickedWidget.getLabel()))
            {
                String[] lines = sign.texts;
                int index = cursor.index;
                lines[index] += clickedWidget.getLabel();
            }

            if (clickedWidget.id == 10)
            {
                // clipboardLines is static, so lines copied from one sign can be pasted into any
                // sign edited later in the same run.
                System.arraycopy(sign.texts, 0, clipboardLines, 0, 4);
            }
            else if (clickedWidget.id == 11)
            {
                System.arraycopy(clipboardLines, 0, sign.texts, 0, 4);
            }
            else if (clickedWidget.id == 12)
            {
                for (int i = 0; i < 4; ++i)
                {
                    sign.texts[i] = labels[4];
                }
            }
        }
    }

    private boolean fitsLine(String text)
    {
        // Both limits must hold: at most 14 characters, and a width of at most 91 as measured by
        // the font renderer.
        return text.length() < 15 && minecraft.fontRenderer.getStringWidth(text) <= 91;
    }

    @Override
    protected void keyTyped(char key, int keyCode)
    {
        super.keyTyped(key, keyCode);

        // LWJGL key codes: 1 is Escape, 200 Up, 208 Down, 28 Return and 14 Backspace.
        if (keyCode == 1)
        {
            System.arraycopy(savedLines, 0, sign.texts, 0, 4);
        }
        else
        {
            if (keyCode == 200)
            {
                // Masking with 3 wraps the index around the four lines: from 0, 0 - 1 = -1 and -1
                // & 3 = 3; from 3, 3 + 1 = 4 and 4 & 3 = 0.
                cursor.index = cursor.index - 1 & 3;
            }

            if (keyCode == 208 || keyCode == 28)
            {
                cursor.index = cursor.index + 1 & 3;
            }

            // The length check skips empty lines, so substring is never called with a negative
            // end.
            if (keyCode == 14 && sign.texts[cursor.index].length() > 0)
            {
                String line = sign.texts[cursor.index];
                sign.texts[cursor.index] = line.substring(0, line.length() - 1);

                // also drop the high surrogate of a surrogate pair
                if (line.length() > 1 && line.charAt(line.length() - 2) == 55357)
                {
                    sign.texts[cursor.index] = line.substring(0, line.length() - 2);
                }
            }

            // Runs after the navigation keys as well; a zero result means there is nothing to
            // insert, any other character is appended if the line still fits.
            char typed = CharFilter.filter(key, keyCode);

            if (typed != 0 && fitsLine(sign.texts[cursor.index] + typed))
            {
                String[] lines = sign.texts;
                int index = cursor.index;
                lines[index] += typed;
            }
        }
    }

    /**
     * These three getters return the sign's x, y and z block coordinates unchanged.
     */
    public int getCenterX()
    {
        return sign.xCoord;
    }

    public int getCenterY()
    {
        return sign.yCoord;
    }

    public int getScale()
    {
        return sign.zCoord;
    }

    /**
     * Assigned in the static block after initLabels, since its four values are read from labels.
     */
    private static final String[] clipboardLines;
    private static void initLabels()
    {
        labels = new String[] {"signeditor", "", "symbols", "editor", "", "", "", "", ""};
    }

    static
    {
        initLabels();
        clipboardLines = new String[] { labels[5], labels[6], labels[7], labels[8] };
    }
}
