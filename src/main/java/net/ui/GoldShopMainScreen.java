/*
 * Edits a level's name format. A text field starts from levelInfo.name, and three example buttons
 * replace its text with preset patterns. The done button stores the text in levelInfo, saves it,
 * reopens the selected level through levelSelector and returns to the parent screen. Labels are
 * translation keys resolved through Language whenever they are built or drawn.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.TextField2;
import net.lannonia.for_.Language;
import net.garrobex.settings.LevelInfo;

public class GoldShopMainScreen extends TabbedScreen {

    protected String title;
    private TextField2 nameField;
    private TabbedScreen parentScreen;
    private LevelInfo levelInfo;
    private static String[] strings;

    public GoldShopMainScreen(TabbedScreen parentScreen, LevelInfo levelInfo) {
        this.parentScreen = parentScreen;
        this.levelInfo = levelInfo;
    }

    @Override
    public void resetSelection() {
        Language language = Language.getInstance();
        // The field is rebuilt from levelInfo.name on each call, so unsaved edits are lost when
        // the screen is rebuilt. Input is capped at 32 characters.
        this.nameField = new TextField2(this, this.fontRenderer, this.width / 2 - 100, 46, 200, 20, this.levelInfo.name);
        this.nameField.focused = true;
        this.nameField.setMaxLength(32);
        this.widgets.add(new Button(201, this.width / 2 - 100, 145, language.translate(strings[0])));
        this.widgets.add(new Button(202, this.width / 2 - 100, 165, language.translate(strings[1])));
        this.widgets.add(new Button(203, this.width / 2 - 100, 185, language.translate(strings[2])));
        this.widgets.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168, language.translate(strings[3])));
        this.title = language.translate(strings[4]);
    }

    @Override
    protected void onSelectionChanged(Button button) {
        // Clicks on disabled buttons do nothing.
        if (button.enabled) {
            if (button.id == 201) {
                this.nameField.setText(strings[5]);
            } else if (button.id == 202) {
                this.nameField.setText(strings[6]);
            } else if (button.id == 203) {
                this.nameField.setText(strings[7]);
            } else if (button.id == 200) {
                // The name is stored and saved before the level is reopened and the parent screen
                // is shown.
                this.levelInfo.name = this.nameField.getText();
                this.levelInfo.save();
                this.minecraft.levelSelector.setLevel(this.minecraft.levelSelector.selectedLevel);
                this.minecraft.levelSelector.openLevel(this.minecraft.levelSelector.levelScreen);
                this.minecraft.displayGuiScreen(this.parentScreen);
            }

        }
    }

    @Override
    protected void keyTyped(char eventCharacter, int eventKey) {
        // The field receives every key, including Tab and Enter, before this method acts on them.
        this.nameField.keyTyped(eventCharacter, eventKey);
        // Tab (9) flips the field's focus either way.
        if (eventCharacter == 9) {
            if (this.nameField.focused) {
                this.nameField.focused = false;
            } else {
                this.nameField.focused = true;
            }
        }

        // Enter (13) acts on the fourth widget in the list. Built as above, that is done button
        // 200.
        if (eventCharacter == 13) {
            this.onSelectionChanged((Button) this.widgets.get(3));
        }

        // The superclass also handles every key, after the field and the Tab and Enter checks.
        super.keyTyped(eventCharacter, eventKey);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        // 16777215 is 0xFFFFFF, so the title and legend are drawn in white.
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        this.nameField.drawTextBox();
        Language language = Language.getInstance();

        // Draws the keys strings[8] + 1 through strings[8] + 5 at y 80 to 120 in steps of 10,
        // above the example line at y 135.
        for (int line = 1; line <= 5; ++line) {
            this.drawString(this.fontRenderer, language.translate(strings[8] + line), 100, 70 + line * 10, 16777215);
        }

        this.drawString(this.fontRenderer, language.translate(strings[9]), 100, 135, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }


    /**
     * Positional: entries 0–4 are labels, 5–7 are the preset field texts, and 8–9 are legend keys.
     */
    private static void initStrings() {
        strings = new String[]{"gui.levelFormat.example1", "gui.levelFormat.example2", "gui.levelFormat.example3", "gui.done", "gui.levelFormat", "%c/%nt", "%c", "%n", "gui.levelFormat.legen", "gui.levelFormat.example"};
    }

    static {
        initStrings();
    }
}
