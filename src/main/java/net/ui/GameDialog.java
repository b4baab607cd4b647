package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brironor.ui.ContainerScreen;
import net.ixtero.packet.Packet;
import net.lorvalor.ContainerBase;
import net.minecraft.client.Minecraft;

/**
 * A dialog over the game whose widgets come from the layout named at construction; panel holds
 * them once loaded, and slotView, when set, is the container whose slots the dialog shows.
 * Pressed widgets go to onMessage (and, when their user data is an action "name(event)", to
 * onWidgetEvent), each tick to onUpdate, keys to onKeyTyped and packets to handleEvent.
 */
public class GameDialog extends ContainerScreen {
    /** The loaded layout; null before the widgets are loaded. */
    protected Panel panel;
    /** The container whose slots the dialog shows; null for none. */
    protected ContainerBase slotView;

    public GameDialog(Minecraft game, String layout) {
        super(game != null && game.ôÔ0000 != null ? game.ôÔ0000.inventory : null, layout);
        this.minecraft = game;
    }

    @Override
    public void onOpen() {
        super.onOpen();
        if (this.slotView != null) {
            // The slot view becomes the player's open window, over the player's own slots.
            this.container = this.slotView;
            this.minecraft.ôÔ0000.openWindow(this.slotView);
        }
        this.panel = this.getRootPanel();
        if (this.panel != null) {
            this.buildTreeView();
        }
    }

    /** Fills the widgets; called once the layout has been loaded. */
    public void buildTreeView() {
    }

    @Override
    protected void onSelectionChanged(Button button) {
        super.onSelectionChanged(button);
        this.onMessage(button);
        if (button.getUserData() instanceof String) {
            String action = (String) button.getUserData();
            int open = action.indexOf('(');
            if (open > 0 && action.endsWith(")")) {
                this.onWidgetEvent(button, action.substring(0, open), action.substring(open + 1, action.length() - 1));
            }
        }
    }

    /** A widget of the dialog was pressed. */
    protected void onMessage(Button button) {
    }

    /** A pressed widget sent event to the widget named name (for example "tabs(copy)"). */
    public void onWidgetEvent(Button button, String name, String event) {
    }

    @Override
    public void tick() {
        super.tick();
        this.onUpdate();
    }

    /** Called each tick while the dialog is open. */
    public void onUpdate() {
    }

    @Override
    protected void keyTyped(char character, int key) {
        this.onKeyTyped(character, key);
    }

    /** A key was typed; by default the screen acts on it (key 1 closes the dialog). */
    protected void onKeyTyped(char character, int key) {
        super.keyTyped(character, key);
    }

    /** The screen's own handling of a packet; a dialog that reads packets calls it first. */
    public void handleEvent(Packet packet) {
        super.onPacket(packet);
    }
}
