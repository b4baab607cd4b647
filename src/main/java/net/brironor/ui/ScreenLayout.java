package net.brironor.ui;

import net.brarezo.widget.Panel;

/** Places a screen's root panel: centred in the screen, at its own size. */
public class ScreenLayout {

    public void apply(Panel root, int screenWidth, int screenHeight) {
        root.setPosition((screenWidth - root.getWidth()) / 2, (screenHeight - root.getHeight()) / 2);
    }
}
