/*
 * Shows a five-field rating form in which each field takes a number from 0 to 10, and sends the
 * entries as one chat command. handleVoteMessage and submit set the static title, chat prefix and
 * pending flag. consumePending lets a caller read and clear that flag once. resetSelection builds
 * an OK button and five input fields, drawScreen outlines each field by validity, and OK sends and
 * closes only when all fields are valid.
 */
package net.A.io;

import net.brarezo.widget.Button;
import net.brarezo.widget.TextInputField;
import net.brironor.text.ChatMessage;
import net.ui.TabbedScreen;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class VoteScreen extends TabbedScreen {

    /**
     * Shared between the static handlers and the screen: submit sets it, and consumePending or a
     * successful OK clears it.
     */
    public static boolean pending = false;
    private static String titleString;
    private static String initChatString;

    private TextInputField[] inputFields = new TextInputField[5];

    private static String[] labels;
    private static String[] strings31;

    static {
        // The table must be filled first because the lines below read the title, chat prefix and
        // row labels from it.
        initStrings43();
        pending = false;
        titleString = strings31[10];
        initChatString = strings31[11];
        labels = new String[] { strings31[12], strings31[13], strings31[14],
                strings31[15], strings31[16]
        };
    }

    public VoteScreen() {
    }

    @Override
    public void resetSelection() {
        widgets.clear();
        widgets.add(new Button(0, width / 2 - 38, height / 2 + 60, 75, 20, strings31[0]));
        // Fields start 170 px right of the panel's left edge and 50 px below its top and step 15
        // px, one pixel above the label rows that drawScreen draws.
        int x = width/2 - 128 + 120+50;
        int y = height/2 - 90+50;
        for (int i = 0; i < 5; i++) {
            // Fields get ids 100 to 104. The pattern allows one or two digits, so values from 11
            // to 99 can still be typed, and isValidChoice rejects them.
            widgets.add(inputFields[i] = new TextInputField(100+i, x, y, 70, 10,
                    minecraft.fontRenderer, strings31[1], true));
            inputFields[i].setAllowedPattern(strings31[2]);
            y += 15;
        }
        selectNext();
    }

    public static void submit(String title, String chatString) {
        VoteScreen.titleString = title;
        pending = true;
        initChatString = chatString;
    }

    @Override
    protected void keyTyped(char c, int i) {
        switch (i) {
            // Escape closes, Tab moves focus, and Enter only logs a hint to press OK. Every key is
            // then passed on to the base class.
            case Keyboard.KEY_ESCAPE -> minecraft.displayGuiScreen(null);
            case Keyboard.KEY_TAB -> selectNext();
            case Keyboard.KEY_RETURN -> minecraft.logger.info(strings31[3]);
        }
        super.keyTyped(c, i);
    }

    @Override
    public void drawScreen(int i, int j, float f) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        int x = width/2-128;
        int y = height/2-90;
        drawRect(x, y, x+50+150+50, y+176, -1442840576);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        minecraft.fontRenderer.drawString(titleString, x+90, y+10, 0xff806d21);

        x += 60;
        y += 51;
        for (int index = 0; index < 5; index++) {
            minecraft.fontRenderer.drawString(labels[index], x - 50, y, 0xff87766d);
            // Validity is rechecked every frame. A valid field gets one outline colour and an
            // invalid one the other.
            if (isValidChoice(inputFields[index].toString())) {
                drawRect(inputFields[index].posX - 1, inputFields[index].posY - 1,
                        inputFields[index].posX + inputFields[index].getWidth() + 1,
                        inputFields[index].posY + inputFields[index].getHeight() + 1,
                        -16711936);
            } else {
                drawRect(inputFields[index].posX - 1, inputFields[index].posY - 1,
                    inputFields[index].posX + inputFields[index].getWidth() + 1,
                    inputFields[index].posY + inputFields[index].getHeight() + 1,
                    -65536);
            }
            y += 15;
        }
        super.drawScreen(i, j, f);
    }

    /**
     * Returns true only for an integer from 0 to 10. Text that does not parse, including empty
     * text, returns false.
     */
    private boolean isValidChoice(String i) {
        int choice = -1;
        try {
            choice = Integer.parseInt(i);
        } catch (NumberFormatException e) {
            return false;
        }
        if (choice >= 0 && choice <= 10) {
            return true;
        }
        return false;
    }

    @Override
    protected void onSelectionChanged(Button btn) {
        if (btn.id == 0) {
            // The first invalid field logs a message and returns, leaving the screen open and
            // pending unchanged.
            for (TextInputField inputField : inputFields) {
                if (!isValidChoice(inputField.toString())) {
                    minecraft.logger.info(strings31[4]);
                    return;
                }
            }
            pending = false;
            sendVotes();
            minecraft.displayGuiScreen(null);
        }
    }

    private void sendVotes() {
        // Each field's text is appended after a space, e.g. prefix "/vote" and entries 1 to 5 give
        // "/vote 1 2 3 4 5".
        StringBuilder chatString = new StringBuilder(initChatString);
        for (TextInputField inputField : inputFields) {
            chatString.append(strings31[5]).append(inputField.toString());
        }
        minecraft.ôÔ0000.sendChatMessage(chatString.toString());
        System.err.println(chatString.toString());
    }

    /**
     * Read and clear in one step: returns true at most once per submit.
     */
    public static boolean consumePending() {
        if (pending) {
            pending = false;
            return true;
        }
        return false;
    }

    public static boolean handleVoteMessage(String type, ChatMessage msg) {
        if (!msg.valid) {
            return false;
        }
        // Only the first space-separated token is compared. A message starting with "/vote" sets a
        // fixed title and "/vote" as the chat prefix and marks the form pending.
        String[] messageParts = type.split(strings31[6]);
        if (messageParts[0].compareTo(strings31[7]) == 0) {
            submit(strings31[8], strings31[9]);
            return true;
        }
        return false;
    }

    private static void initStrings43() {
        strings31 = new String[] {
                "OK",
                "",
                "[0-9]{1,2}",
                "Отправить сообщение можно нажав на кнопку \"OK\"",
                "Не все поля заполнены корректно!",
                " ",
                " ",
                "/vote",
                "Голосование по зоне",
                "/vote",
                "...",
                "",
                "Интерьер",
                "Оформление прилегающей территории",
                "Сложность элементов постройки",
                "Креативность",
                "Общее впечатление"
        };
    }
}
