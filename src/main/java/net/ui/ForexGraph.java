/*
 * Runs the screen of an exchange block. The constructor builds a ForexContainer over the target
 * tile's inventory or a new FluidContainer. onOpen binds the sell and buy labels and registers
 * this screen as the render callback of the graph widget; tick recomputes both totals and relabels
 * them, so onOpen has to run before the first tick. draw plots the container's price history once
 * either total is positive. Buttons 10 and 11 send the sell and buy chat commands.
 */
package net.ui;

import org.lwjgl.opengl.GL11;

import net.brironor.container.ForexContainer;
import net.brironor.ui.ContainerScreen;
import net.brarezo.widget.Button;
import net.brarezo.widget.CallbackWidget;
import net.brarezo.widget.LabelButton;
import net.raltenex.ChatSender;
import net.lorvalor.FluidContainer;
import net.lorvalor.Inventory;
import net.obmetra.tile.TileEntity;

public class ForexGraph extends ContainerScreen implements CallbackWidget.RenderCallback {
    private ChatSender owner;
    /**
     * Set on each tick and read by draw only to decide whether to plot.
     */
    private float sellTotal = 0f, buyTotal = 0f;
    private LabelButton sellLabel, buyLabel;
    /**
     * Holds the title key, widget names looked up in onOpen, the two chat commands and the number
     * formats for the graph and labels.
     */
    private static String[] strings;
    static {initStrings();
    }public ForexGraph(ChatSender owner, int x, int y, int w){
        super(null, strings[0]);
        this.owner = owner;
        // The exchange's window over the stocks of the tile at x, y, w, or else over its own four stock slots.
        TileEntity tile = owner.worldObj == null ? null : owner.worldObj.getTileEntity(x, y, w);
        this.container = new ForexContainer(tile instanceof Inventory ? (Inventory) tile : new FluidContainer(), owner, this);
    }@Override public void onOpen(){
        super.onOpen();
        this.sellLabel = (LabelButton) this.getRootPanel().findWidgetByName(ForexGraph.strings[1]);
        this.buyLabel = (LabelButton) this.getRootPanel().findWidgetByName(ForexGraph.strings[2]);
        ((CallbackWidget) this.getRootPanel().findWidgetByName(ForexGraph.strings[3])).setListener(this);
    }@Override protected void handleAction(Button button){
        // Id 10 sends the sell command, id 11 the buy command, and any other id goes to the parent
        // screen.
        if (button.id == 10)
            this.minecraft.ôÔ0000.sendChatMessage(ForexGraph.strings[4]);
        else if (button.id == 11)
            this.minecraft.ôÔ0000.sendChatMessage(ForexGraph.strings[5]);
        else
            super.handleAction(button);
    }@Override public void draw(Button button, int x, int y, int w, int h){
        float[] history = ((ForexContainer) this.container).history;
        // Nothing is drawn without a history or while both totals are zero.
        if (history != null && (this.sellTotal > 0f || this.buyTotal > 0f)) {
            GL11.glPushMatrix();
            // drawn at half scale, so all coordinates are doubled
            GL11.glScalef(0.5f, 0.5f, 1);

            float max = 0f, min = Float.MAX_VALUE;
            int len = history.length - 1;

            for (int i = 0; i < len; ++i) {
                if (history[i] > max)
                    max = history[i];
                if (history[i] < min)
                    min = history[i];
            }

            // A flat history would make max - min zero and divide by zero below; widening by one
            // gives, for all values 0, the range 0 to 1, and for all values 5, the range 4 to 5.
            if (min == max) {
                if (min == 0)
                    max += 1f;
                else
                    min -= 1f;
            }

            final int graphHeight = 30;
            // Inner width with an 8-pixel margin on each side, doubled for the half scale; with w
            // = 116 and 50 entries, graphWidth is 200 and stepX is 4.
            final int graphWidth = 2 * (w - 16);
            final float stepX = (float) graphWidth / (float) history.length;

            int x0 = 2 * (x + 8);
            int y0 = 2 * (y + 7);


            for (int i = 0; i < 4; ++i) {
                this.drawLine(x0, y0, x0 + graphWidth, y0, 0xFFAAAAAA);
                y0 += 20;
            }

            // The maximum is labelled at the top and the minimum at the bottom, both rounded to
            // whole numbers.
            this.fontRenderer.drawString(String.format(ForexGraph.strings[6], max), 2 * (x + 2), 2 * (y + 2), 0);
            this.fontRenderer.drawString(String.format(ForexGraph.strings[7], min), 2 * (x + 2), 2 * (y + 8 + graphHeight), 0);

            int lastY = 2 * (y + 7), firstY = lastY;
            // Plotting starts at the right edge and steps left, so history[0] is the rightmost
            // point.
            float lastX = 2 * (x + w - 8);
            for (int i = 0; i < len; ++i) {
                y0 = lastY;
                float prevX = lastX;
                lastX -= stepX;
                // Maps a value into the 30-pixel band, higher values upward; with min 4 and max 5,
                // a value of 5 lands at y + 7 and a value of 4 at y + 37, then doubled.
                lastY = 2 * (y + graphHeight + 7 - (int) ((float) graphHeight * (history[i] - min) / (max - min)));
                // The first segment starts and ends at the same height, so no line is drawn from
                // the top edge to the first point.
                if (i == 0)
                    y0 = lastY;
                this.drawLine(prevX, y0, lastX, lastY, 0xFF008800);
            }

            // Restores the matrix pushed before scaling, so later drawing is at full scale again.
            GL11.glPopMatrix();
        }
    }@Override public void tick(){
        super.tick();
        ForexContainer container = (ForexContainer) this.container;
        // Sums sellRate times the amount in each of the four stock slots, skipping empty ones;
        // with rate 0.5 and amounts 10 and 4 the label shows 7.000$.
        this.sellTotal = 0;
        for (int i = 0; i < 4; ++i) {
            if (container.stocks.getStock(i) != null)
                this.sellTotal += container.sellRate * container.stocks.getStock(i).amount;
        }

        this.sellLabel.setLabel(String.format(ForexGraph.strings[8], this.sellTotal));
        // Same sum with buyRate for the buy label.
        this.buyTotal = 0;
        for (int i = 0; i < 4; ++i) {
            if (container.stocks.getStock(i) != null)
                this.buyTotal += container.buyRate * container.stocks.getStock(i).amount;
        }

        this.buyLabel.setLabel(String.format(ForexGraph.strings[9], this.buyTotal));
    }private static void initStrings(){
        strings = new String[]{"block.forex","sellprice", "buyprice","graphic", "/forex-sell","/forex-buy", "%.0f", "%.0f", "%.3f$","%.3f$"};
    }
}
