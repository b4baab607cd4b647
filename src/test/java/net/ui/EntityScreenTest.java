/*
 * Opens the entity editor at 427 by 240 and finds the seven buttons with id 1 in its body panel.
 * For each one it checks that the whole button lies inside the body, then clicks the button's
 * centre and expects its label to become the stat name followed by " = 1".
 */
package net.ui;

import static org.junit.Assert.*;

import java.util.List;

import net.brarezo.GuiClient;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.minecraft.client.Minecraft;
import org.junit.Test;

/** The entity editor lays its stat rows and columns out in its body, so a click on a stat raises it. */
public class EntityScreenTest {

    @Test
    public void clickedStatRises() throws Exception {
        Minecraft mc = GuiClient.create();
        EntityScreen screen = new EntityScreen();
        mc.forsuper = screen;
        screen.initScreen(mc, 427, 240);
        Panel body = (Panel) ((Panel) screen.widgets.get(0)).findWidgetByName("body");
        List<Button> stats = body.findAllById(1);
        assertEquals(7, stats.size());
        for (Button stat : stats) {
            // The stat name is the part of the label before its first space.
            String name = stat.getLabel().substring(0, stat.getLabel().indexOf(' '));
            assertTrue(name, stat.getWidth() > 0 && body.contains(stat.posX, stat.posY) && body.contains(stat.posX + stat.getWidth() - 1, stat.posY + stat.getHeight() - 1));
            screen.mouseClicked(stat.posX + stat.getWidth() / 2, stat.posY + stat.getHeight() / 2, 0);
            assertEquals(name + " = 1", stat.getLabel());
        }
    }
}
