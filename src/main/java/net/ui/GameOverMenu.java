/*
 * Game-over menu whose buttons are built hidden and shown about two seconds later. resetSelection
 * disables buttons the client state rules out, hides them all and starts a thread that sleeps,
 * then stores the panel in pendingReveal. The next tick shows the buttons and clears the field,
 * and each press is turned into a choice sent to the client or a return to a world-free screen.
 */
package net.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brironor.network.KeepAlivePacket;

public class GameOverMenu extends PanoramaMenu {

    private int tickCounter = 0;
    /**
     * Volatile because the delay thread writes it and tick reads it; it is non-null only between
     * the end of a delay and the next tick.
     */
    private volatile Panel pendingReveal = null;
    private static String[] keys;

    public GameOverMenu(TabbedScreen screen) {
        super(screen);
    }

    @Override
    public void resetSelection() {
        this.widgets.clear();
        super.resetSelection();
        final Panel panel = this.loadPanel(keys[0]);
        ((Panel)panel.findWidgetByName(keys[1])).forEachContained(new Panel.ChildVisitor() {
                            @Override
                            public void visit(Button button) {
                                if (button.id == 1 && GameOverMenu.this.minecraft.client.isRespawnLocked()) {
                                    button.setEnabled(false);
                                }
                                if (button.id == 3 && !GameOverMenu.this.minecraft.client.hasCheckpoint()) {
                                    button.setEnabled(false);
                                }
                                if (button.id == 6 && !GameOverMenu.this.minecraft.client.canSpectate) {
                                    button.setEnabled(false);
                                }
                                // Every button starts hidden. Buttons disabled above stay disabled
                                // once they are shown after the delay.
                                button.visible = false;
                            }
                        });
        // reveal the menu buttons after a short delay
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    // An interrupted sleep is logged and the panel is still handed over at once,
                    // so the buttons appear early rather than never.
                    Thread.sleep(2000l);
                }
                catch (InterruptedException ex) {
                    Logger.getLogger(GameOverMenu.class.getName()).log(Level.SEVERE, null, ex);
                }
                // the buttons are shown on the next tick
                GameOverMenu.this.pendingReveal = panel;
            }
        }).start();
    }

    @Override
    protected void onSelectionChanged(Button button) {
        super.onSelectionChanged(button);
        // Ids 0 to 4 and 6 send the id minus one as a byte, so id 3 sends 2 and id 6 sends 5, then
        // the screen closes.
        if (button.id < 5 || button.id == 6) {
            this.minecraft.client.sendGameOverChoice((byte)(button.id - 1), this.minecraft.client.playerId);
            this.minecraft.displayGuiScreen(null);
        }
        // Id 5 sends no choice; it loads a null world and opens the sector map in galaxy mode,
        // otherwise the start screen.
        if (button.id == 5) {
            this.minecraft.loadWorld(null);
            if (this.minecraft.privateObject.galaxyMode) {
                this.minecraft.displayGuiScreen(new SectorMapGui(null, false));
            }
            else {
                this.minecraft.displayGuiScreen(new StartScreen());
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Reading the field once into a local and clearing it means each handed-over panel is
        // revealed only once.
        final Panel revealPanel = this.pendingReveal;
        if (revealPanel != null) {
            this.pendingReveal = null;
            ((Panel)revealPanel.findWidgetByName(keys[1])).forEachContained(new Panel.ChildVisitor() {
                @Override
                public void visit(Button button) {
                    button.visible = true;
                }
            });
        }
        // The counter must reach 21 before the test passes, so a packet goes out every 21 ticks.
        ++this.tickCounter;
        // send a keep-alive every 20 ticks
        if (this.tickCounter > 20) {
            this.tickCounter = 0;
            this.minecraft.client.sendPacket(new KeepAlivePacket());
        }
    }
    
    private static void initKeys() {
        keys = new String[]{"gameover", "menu"};
    }
    
    static {
        initKeys();
    }
}
