/*
 * Dialog that collects player names for one of five estate or clan commands and hands the finished
 * command line to the clipboard. handleCommand matches the first word of an action against the
 * string table and calls configure, which fills the shared static state and raises pending for
 * consumePending to read once. When shown, resetSelection builds the OK button and one text field
 * per non-empty player entry, and drawScreen paints the matching labels and text on the same rows.
 * Enter or the OK button runs logState, which joins the command with each field's string form,
 * then closes the screen.
 */
package net.A.io;

import net.brarezo.widget.TextField;
import net.brarezo.widget.Button;
import net.ui.TabbedScreen;

import org.lwjgl.opengl.GL11;

public class EstateActionDialog extends TabbedScreen {

    /**
     * Set by configure and cleared by consumePending or the OK button; Enter and Escape leave it
     * as it is.
     */
    public static boolean pending;
    private static String owner;
    private static String description;
    private static String[] players;
    private static String notes;
    /**
     * Same length as players and refilled with nulls by every configure call; handleCommand writes
     * only index 0.
     */
    private static String[] inputValues;
    private static String command;
    // background colour of the input fields
    private final int seedA = -2136298838;
    private final int seedB = -2130771968;
    /**
     * Lookups use fixed indices, so inserting or reordering entries in initStrings shifts the
     * meaning of every strings[n] below.
     */
    private static String[] strings;

    static {
        // Must run before the following assignments, which read from the table it builds.
        initStrings();
        pending = false;
        owner = strings[42];
        description = strings[43];
        notes = strings[44];
        command = strings[45];
    }

    @Override
    public void resetSelection() {
        // Clearing first keeps repeated calls from stacking duplicate buttons and fields.
        this.widgets.clear();
        this.widgets.add(new Button(0, this.width / 2 - 100, this.height / 2 + 90, strings[0]));
        int x = this.width / 2 - 128;
        int y = this.height / 2 - 90;
        // Kept in step with drawScreen, whose row counter reaches 43 plus 8 per description line
        // before the player labels, so each field sits beside its label; two description lines
        // give 59.
        int yOffset = 43;
        if(description.length() > 0) {
            String[] desc = description.split(strings[1]);
            yOffset += desc.length * 8;
        }

        // input fields get ids from 10 upwards
        int inputId = 10;
        if(players != null)
        {
            int i = 0;

            for(String p : players)
            {
                // Null or empty entries get neither a field here nor a label in drawScreen, so
                // both lists skip the same rows.
                if(p != null && p.length() > 0)
                {
                    TextField field;
                    // inputId has already been incremented, so inputId - 11 is the count of fields
                    // made before this one and the first field reads inputValues[0].
                    if(inputValues != null)
                        field = new TextField(inputId++, x + 120, y + yOffset, 120, 10, this.minecraft.fontRenderer, inputValues[inputId - 11], true);
                    else
                        field = new TextField(inputId++, x + 120, y + yOffset, 120, 10, this.minecraft.fontRenderer, strings[2], true);

                    field.setBackgroundColor(seedA);
                    field.setTextShadow(false);

                    widgets.add(field);
                    yOffset += 11;
                }

                i++;
            }

            // Focuses the first text field, the lowest input id.
            selectById(10);
        }
    }

    /**
     * players is kept by reference, and description and notes must not be null because drawScreen
     * calls length() on them.
     */
    public static void configure(String ownerText, String descriptionText, String[] playerList, String notesText, String commandText)
    {
        owner = ownerText;
        description = descriptionText;
        pending = true;
        players = playerList;
        if(playerList != null)
            inputValues = new String[playerList.length];
        else
            inputValues = null;

        notes = notesText;
        command = commandText;
    }

    @Override
    protected void keyTyped(char ch, int keyCode) {
        // LWJGL key codes: 1 is Escape, which closes without building the command, 15 is Tab and
        // 28 is Enter.
        switch(keyCode)
        {
            case 1:
                this.minecraft.displayGuiScreen(null);
                break;
            case 15:
                this.selectNext();
                break;
            case 28:
                logState();
                this.minecraft.displayGuiScreen(null);
                break;
            default:
                // Any other key goes to the superclass handler.
                super.keyTyped(ch, keyCode);
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partial) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The background is 256 by 176 pixels, centred by the -128/-90 offsets.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.øÕ0000.getTexture(strings[3]));
        // Same origin as resetSelection, so text rows and fields share one coordinate frame.
        int x = this.width / 2 - 128;
        int y = this.height / 2 - 90;
        this.drawTexturedRect(x, y, 0, 0, 256, 176);
        GL11.glEnable('謪');
        GL11.glPushMatrix();
        GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        GL11.glPopMatrix();
        // Running row offset from the top of the background; the increments below must match the
        // field offsets in resetSelection.
        int level = 3;
        this.minecraft.fontRenderer.drawString(strings[4], x + 10, y + level, 14737632);
        level += 10;
        this.minecraft.fontRenderer.drawString(strings[5] + owner, x + 10, y + level, 14737632);
        level += 20;
        if(description.length() > 0) {
            // Each newline-separated part becomes its own 8-pixel row; trailing empty parts are
            // dropped by split.
            String[] desc = description.split(strings[6]);
            String[] arr$ = desc;
            int len$ = desc.length;

            for(int i$ = 0; i$ < len$; ++i$) {
                String d = arr$[i$];
                this.minecraft.fontRenderer.drawString(strings[7] + d, x + 10, y + level, 14737632);
                level += 8;
            }
        }

        level += 10;
        if(players != null)
        {
            int i = 0;
            String[] arr$ = players;
            int len$ = arr$.length;

            for(int i$ = 0; i$ < len$; ++i$)
            {
                String p = arr$[i$];
                // Same skip rule as resetSelection, keeping each 11-pixel label row level with its
                // field.
                if(p != null && p.length() > 0)
                {
                    this.minecraft.fontRenderer.drawString(strings[8] + p, x + 10, y + level, 14737632);
                    level += 11;
                }

                ++i;
            }
        }

        level += 12;
        if(notes.length() > 0) {
            String[] n = notes.split(strings[9]);
            String[] arr$ = n;
            int len$ = n.length;

            for(int i$ = 0; i$ < len$; ++i$)
            {
                String l = arr$[i$];
                this.minecraft.fontRenderer.drawString(strings[10] + l, x + 10, y + level, 14737632);
                level += 8;
            }
        }

        // Called last, so whatever the superclass draws lands on top of the background and text.
        super.drawScreen(mouseX, mouseY, partial);
    }

    @Override
    protected void onSelectionChanged(Button button)
    {
        // Only the OK button, id 0, triggers submission; pending is cleared before the command is
        // built.
        if(button.id == 0) {
            pending = false;
            logState();
            this.minecraft.displayGuiScreen(null);
        }
    }

    private void logState()
    {
        // With no player slots the result is just the command, e.g. "/clanclose yes"; otherwise
        // each TextField adds a space and its string form, while the OK button fails the
        // instanceof test and adds nothing.
        StringBuilder sb = new StringBuilder(command);
        if(players != null)
        {
            for(Button w : widgets)
            {
                if(w instanceof TextField)
                {
                    sb.append(strings[11]).append(w.toString());
                }
            }
        }

        // The same text goes to the clipboard and to standard error.
        minecraft.clipboard.setText(sb.toString());
        System.err.println(sb.toString());
    }

    /**
     * Test-and-clear: returns true once after each configure call, then false until the next one.
     */
    public static boolean consumePending()
    {
        if(!pending)
            return false;
        else {
            pending = false;
            return true;
        }
    }

    // Prepares the dialog for a known command; a second word pre-fills the first input field.
    public static boolean handleCommand(String action, int type, net.garrobex.game.CommandSender sender) {
        // A disabled sender is refused before any state changes.
        if(!sender.enabled)
            return false;

        // Split on single spaces and compared exactly, so "/enterobj abc" yields args[0]
        // "/enterobj" and args[1] "abc"; words past the second are ignored.
        String[] args = action.split(strings[12]);

        if(args[0].compareTo(strings[13]) == 0)
        {
            String cmdOwner = strings[14];
            String cmdDesc = strings[15];
            String cmdNotes = strings[16];
            configure(cmdOwner, cmdDesc, new String[]{strings[17]}, cmdNotes, strings[18]);

            // Must follow configure, which replaces inputValues with a fresh array; "abc" becomes
            // the first field's starting text.
            if(args.length > 1)
                inputValues[0] = args[1];

            return true;
        }

        if(args[0].compareTo(strings[19]) == 0)
        {
            String cmdOwner = strings[20];
            String cmdDesc = strings[21];
            String cmdNotes = strings[22];
            configure(cmdOwner, cmdDesc, new String[]{strings[23]}, cmdNotes, strings[24]);

            if(args.length > 1)
                inputValues[0] = args[1];

            return true;
        }

        if(args[0].compareTo(strings[25]) == 0)
        {
            String cmdOwner = strings[26];
            String cmdDesc = strings[27];
            String cmdNotes = strings[28];
            configure(cmdOwner, cmdDesc, new String[]{strings[29]}, cmdNotes, strings[30]);

            if(args.length > 1)
                inputValues[0] = args[1];

            return true;
        }

        if(args[0].compareTo(strings[31]) == 0)
        {
            String cmdOwner = strings[32];
            String cmdDesc = strings[33];
            String cmdNotes = strings[34];
            configure(cmdOwner, cmdDesc, new String[]{strings[35]}, cmdNotes, strings[36]);

            if(args.length > 1)
                inputValues[0] = args[1];

            return true;
        }

        if(args[0].compareTo(strings[37]) == 0)
        {
            String cmdOwner = strings[38];
            String cmdDesc = strings[39];
            String cmdNotes = strings[40];
            // Passes no player list, so the dialog shows no fields and submits only strings[41].
            configure(cmdOwner, cmdDesc, null, cmdNotes, strings[41]);
            return true;
        }

        // An unmatched first word returns false and leaves the dialog state untouched.
        return false;
    }

    /**
     * From index 13 the entries come in groups of six: command word, owner, description, notes,
     * player label, command to submit; the last group has no player label, and indices 42 to 45
     * seed the static defaults.
     */
    private static void initStrings() {
        strings = new String[]{"OK", "\n", "", "/gui/dialog.png", "§8[Esc] - отмена [Tab] - переход между полями", "§9", "\n", "§1", "§0", "\n", "§4", " ", " ", "/enterobj", "Поселить", "Поселить в текущем объекте игрока.", "Не поселяйте людей, которым не доверяете!", "Ник нового поселенца", "/enterobj", "/leaveplayer", "Удалить", "Удалить игрока из текущего объекта.", "", "Ник удаляемого", "/leaveplayer", "/entercity", "Поселить в городе", "Поселить игрока в текущем городе.", "Будьте внимательны и не селите в городе незнакомых!", "Ник нового жителя", "/entercity", "/changeowner", "Сменить владельца", "Сменить владельца города на другого игрока.", "Внимание! Данная операция не отменяется и жалобы о том,\nчто вас обманули, администрацией не рассматриваются.", "Ник нового владельца", "/changeowner", "/clanclose", "Закрытие клана", "После закрытия клана все его члены удаляются\nзатем происходит собственно удаление", "Вы уверены, что хотите закрыть и удалть свой клан?", "/clanclose yes", "...", "", "", ""};
    }
}
