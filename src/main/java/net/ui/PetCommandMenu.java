/*
 * Shows three fixed command buttons for one Drone and turns each press into a PositionPacket2 that
 * carries the drone's entity id. The packet goes out over the ClientPlayerSync connection. The
 * constructor keeps the drone and sender and fixes the frame size, resetSelection lays out the
 * buttons, and onSelectionChanged maps button ids 1 to 3 to packet arguments. drawScreen paints a
 * centred frame behind the buttons.
 */
package net.ui;

import net.raltenex.ScreenContext;
import net.A.io.PositionPacket2;
import net.raltenex.ChatSender;
import net.raltenex.ClientPlayerSync;
import net.raltenex.Drone;
import net.brarezo.widget.Button;
import net.brarezo.widget.Button2;

public class PetCommandMenu extends TabbedScreen
{

    private int panelWidth = 0;

    private int panelHeight = 0;

    private Drone info;
    
    private ChatSender gameClient;
    
    private static String[] labels;

    static
    {
        initLabels();
    }

    public PetCommandMenu(ScreenContext context, ChatSender net, Drone info)
    {
        super();
        this.info = info;
        this.gameClient = net;
        // A null context falls back to a 300 by 300 frame.
        panelWidth = context == null ? 300 : context.width;
        panelHeight = context == null ? 300 : context.height;
    }

    @Override
    public void resetSelection()
    {
        widgets.clear();

        String[] list = new String[]{labels[0], labels[1], labels[2]};
        int buttonHeight = 20;
        // Adding skip to the loop index gives ids 1 to 3, the ids onSelectionChanged checks.
        int skip = 1;
        for (int i = 0; i < list.length; i++)
        {
            // The buttons are 80 wide and centred horizontally. They stack 24 pixels apart from 60
            // above centre, so 20-high buttons leave a 4-pixel gap.
            widgets.add(new Button2(i + skip, (width / 2 - 40), (height / 2 - 60 + 24 * i), 80, buttonHeight, list[i]));
        }
    }

    @Override
    protected void onSelectionChanged(Button button)
    {
        // Each branch casts gameClient to ClientPlayerSync, so any other ChatSender throws
        // ClassCastException. Only id 3 also closes the screen.
        if (button.id == 1)
        {
            ((ClientPlayerSync)gameClient).connection.send(new PositionPacket2(info.entityId, 0, (byte)1));
        }
        else if (button.id == 2)
        {
            ((ClientPlayerSync)gameClient).connection.send(new PositionPacket2(info.entityId, 1, (byte)1));
        }
        else if (button.id == 3)
        {
            ((ClientPlayerSync)gameClient).connection.send(new PositionPacket2(info.entityId, 0, (byte)3));
            minecraft.ôÔ0000.closeScreen();
        }
    }

    @Override
    protected void keyTyped(char c, int i)
    {
        // Key code 1 or the inventory key's code closes the screen; every other key goes to the
        // superclass.
        if (i == 1 || i == minecraft.privateObject.inventoryKey.keyCode)
        {
            minecraft.ôÔ0000.closeScreen();
        }
        else
        {
            super.keyTyped(c, i);
        }
    }

    @Override
    public void drawScreen(int i, int j, float f)
    {
        this.drawDefaultBackground();
        // The background is drawn first and the widgets last, so the buttons appear on top of the
        // frame.
        drawFrame(this.minecraft, (width - panelWidth) / 2, (height - panelHeight) / 2, panelWidth, panelHeight);
        super.drawScreen(i, j, f);
    }

    @Override
    public boolean doesPauseGame()
    {
        // Returning false keeps the game running while this menu is open.
        return false;
    }

    private static void initLabels()
    {
        labels = new String[]{"Стоять", "Следовать", "Деактивировать"};
    }
}
