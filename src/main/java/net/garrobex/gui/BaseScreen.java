package net.garrobex.gui;

import net.brarezo.widget.Button;
import net.garrobex.data.Buffer;
import net.garrobex.gui.widget.Widget;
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
    /** For a logic opened with server data: its screen, else null. */
    protected UiContext ui;
    /** The data the screen was opened with, or null. */
    protected Buffer data;
    private static String[] strings;

    static {
        initStrings();
    }

    public BaseScreen(Screen parent, ScreenContext context) {
        this.parent = parent;
        this.context = context;
    }

    public BaseScreen(UiContext ui, Buffer data) {
        this(null, ui);
        this.ui = ui;
        this.data = data;
    }

    /** Called once the widgets of a screen opened with server data are loaded. */
    public void onOpen(UiContext ui) {
    }

    /** Called once the widgets are loaded and the screen is shown. */
    public void onShow() {
    }

    @Override
    public void onAttach(Screen screen) {
        super.onAttach(screen);
        if (this.ui != null) {
            this.onOpen(this.ui);
        }
        this.onShow();
    }

    @Override
    public void onServerMessage(Button button, String action, String[] args) {
        this.handleMessage(button, action, args);
    }

    /** A widget action; the base logic closes the screen on "close". */
    public void handleMessage(Button button, String action, String[] args) {
        this.handleAction(button, action, args);
    }

    /** A widget action, as handleMessage; the base logic closes the screen on "close". */
    public void handleAction(Widget widget, String action, String[] args) {
        if (widget instanceof Button) {
            super.onServerMessage((Button) widget, action, args);
        }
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
