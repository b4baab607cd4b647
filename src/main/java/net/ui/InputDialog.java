/*
 * Shows a text prompt. resetSelection rebuilds the widget list from a panel template, fills in the
 * input field, message, title and one button per option label, then calls selectNext. When the
 * field's enter listener fires, or a button without the field's tag is chosen, the dialog returns
 * to the parent screen and hands that field or button to the listener.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brarezo.widget.TextInputField;

public class InputDialog extends AcceptDialog implements TextInputField.TextListener {
    private final String allowedPattern;
    private TextInputField input;
    private final String name;
    private final String defaultText;
    private static String[] texts;

    static
    {
        initStrings19();
    }

    public InputDialog(TabbedScreen parentScreen, String name, String message, String defaultInput, String[] options,
                       ButtonListener listener, String allowedPattern) {
        super(parentScreen, message, options, listener);
        // A null pattern is replaced by a default from the text table, so setAllowedPattern below
        // never receives null.
        if(allowedPattern == null) {
            this.allowedPattern = texts[0];
        } else {
            this.allowedPattern = allowedPattern;
        }

        this.name = name;
        this.defaultText = defaultInput;
    }

    @Override
    public void resetSelection() {
        this.widgets.clear();
        Panel dialogPanel = this.createPanel(texts[1]);
        this.input = (TextInputField) dialogPanel.findWidgetByName(texts[2]);
        this.input.setAllowedPattern(this.allowedPattern);
        this.input.setLabel(this.defaultText);
        this.input.enterListener = this;
        if(this.message != null) {
            dialogPanel.findWidgetByName(texts[3]).setLabel(this.message);
        }

        dialogPanel.findWidgetByName(texts[4]).setLabel(this.name);
        if(this.labels != null) {
            Panel toolsPanel = (Panel) dialogPanel.findWidgetByName(texts[5]);

            for(int i = 0; i < this.labels.length; ++i) {
                // Button ids start at 1 and follow label order, so three labels give ids 1, 2 and
                // 3.
                toolsPanel.addChild(new Button(i + 1, 0, 0, 70, 20, this.labels[i]));
            }
        }

        this.selectNext();
    }

    @Override
    public void onTextChanged(String text) {
        this.sendInput(this.input);
    }

    @Override
    protected void onSelectionChanged(Button button) {
        // Clicks on the text field itself do not confirm the dialog
        if(button.hasTag(texts[6])) {
            ;
        } else {
            // The chosen button's label is overwritten with the typed text, so the listener can
            // read the input from the button it receives.
            button.setLabel(this.input.toString());
            this.sendInput(button);
        }
    }

    private void sendInput(Button button) {
        minecraft.displayGuiScreen(this.parentScreen);
        this.listener.onPressed(button);
    }

    private static void initStrings19() {
        texts = new String[]{ "", "inputdialog", "inputtext", "message", "titleScreen", "tools", "inputtext" };
    }
}
