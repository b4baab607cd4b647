/*
 * A menu screen for uploading a screenshot. It loads a panel, fills the source field with
 * ScreenshotSaver.lastName, and on button 1 uploads the path typed in the dest field; button 2
 * returns to the parent screen. tick rebuilds the screen whenever lastName differs from the name
 * captured at the last rebuild.
 */
package net.A.io;

import net.ui.PanoramaMenu;
import net.ui.TabbedScreen;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brarezo.widget.TextInputField;
import net.lannonia.for_.ScreenshotSaver;

public class ScreenshotScreen extends PanoramaMenu {

    private TextInputField screenshot;
    private String source;
    private static String[] fieldNames;

    static {
        initKeys();
    }

    public ScreenshotScreen(TabbedScreen parent) {
        super(parent);
    }

    @Override
    public void tick() {
        super.tick();

        // source stays null until the first resetSelection, so tick never triggers a rebuild
        // before then.
        if (source != null && !source.equals(ScreenshotSaver.lastName))
            resetSelection();
    }

    // load
    @Override
    public void resetSelection() {
        resetPanels();
        widgets.clear();
        super.resetSelection();

        // Captured before the panel loads, so the tick comparison matches the name shown.
        source = ScreenshotSaver.lastName;

        Panel panel = loadPanel(fieldNames[0]);

        // When the name is empty, the source field keeps whatever text the panel loaded with.
        if (!ScreenshotSaver.lastName.isEmpty())
            panel.findWidgetByName(fieldNames[1]).setText(ScreenshotSaver.lastName);
        screenshot = (TextInputField) panel.findWidgetByName(fieldNames[2]);
    }

    @Override
    protected void onSelectionChanged(Button button) {
        super.onSelectionChanged(button);

        // upload
        if (button.id == 1) {
            String path = screenshot.getText();
            // An empty dest path skips the upload.
            if (!path.isEmpty())
                ScreenshotSaver.uploadScreenshot(minecraft.ôÔ0000, path);
        }

        if (button.id == 2) {
            minecraft.displayGuiScreen(this.parentScreen);
        }
    }

    private static void initKeys() {
        fieldNames = new String[] {"screenshot", "source", "dest"};
    }

}
