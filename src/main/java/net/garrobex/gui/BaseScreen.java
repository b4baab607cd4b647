package net.garrobex.gui;

import net.brarezo.widget.Button;
import net.ixtero.packet.Packet;
import net.raltenex.ScreenContext;
import net.ui.Screen;
import net.ui.ScreenHandler;

/**
 * The logic of a server-driven screen: it is opened from a parent screen with a context that
 * holds its widgets, and gets the widget actions, packets and ticks of that screen through the
 * hooks handleMessage, onEvent and updateTick.
 */
public class BaseScreen extends ScreenHandler {
    /** The screen to go back to. */
    protected final Screen parent;
    /** The screen whose widgets this logic drives. */
    protected final ScreenContext context;
    private static String[] strings;

    static {
        initStrings();
    }

    public BaseScreen(Screen parent, ScreenContext context) {
        this.parent = parent;
        this.context = context;
    }

    /** Called once the widgets are loaded and the screen is shown. */
    public void onShow() {
    }

    @Override
    public void onAttach(Screen screen) {
        super.onAttach(screen);
        this.onShow();
    }

    @Override
    public void onServerMessage(Button button, String action, String[] args) {
        this.handleMessage(button, action, args);
    }

    /** A widget action; the base logic closes the screen on "close". */
    public void handleMessage(Button button, String action, String[] args) {
        super.onServerMessage(button, action, args);
    }

    @Override
    public void onPacket(Packet packet) {
        this.onEvent(packet);
    }

    public void onEvent(Packet packet) {
    }

    @Override
    public void tick() {
        this.updateTick();
    }

    public void updateTick() {
    }

    /** Shows a status message in the screen's status widget, if it has one. */
    public void showMessage(String text) {
        Button status = this.context.getWidgets().findWidgetByName(strings[0]);
        if (status != null) {
            status.setLabel(text);
        }
    }

    private static void initStrings() {
        strings = new String[]{"status"};
    }
}
