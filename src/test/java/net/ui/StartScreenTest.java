package net.ui;

import static org.junit.Assert.*;

import net.brarezo.widget.Button;
import net.minecraft.client.Minecraft;
import org.junit.Test;
import org.lwjgl.opengl.Display;

/**
 * The start: the game opens its window on the title screen, and a click on the quit button, made
 * with the X pointer, reaches the screen's handler and ends the game. Needs a display (Xvfb) and
 * xdotool.
 */
public class StartScreenTest {
    @Test(timeout = 60000)
    public void titleScreenQuitButtonEndsTheGame() throws Exception {
        Minecraft game = new Minecraft(null, null, null, 854, 480, false);
        Thread loop = new Thread(game::run, "game");
        loop.start();
        while (!(game.forsuper instanceof StartScreen) || !Display.isCreated()) {
            assertTrue("the game stopped before its title screen", loop.isAlive());
            Thread.sleep(100);
        }
        StartScreen title = (StartScreen) game.forsuper;
        int[] quit;
        // The screen lays out its widgets while the game loop runs.
        while ((quit = centreOf(game, title, 4)) == null) {
            assertTrue("the game stopped before its quit button showed", loop.isAlive());
            Thread.sleep(100);
        }
        click(quit[0] * Display.getWidth() / title.width, quit[1] * Display.getHeight() / title.height);
        loop.join(20000);
        assertFalse("the game still runs after quit was clicked", loop.isAlive());
    }

    /** The scaled point at the middle of the widget with this id, found by probing the screen. */
    private static int[] centreOf(Minecraft game, TabbedScreen screen, int id) {
        int first = -1, last = -1, x = screen.width / 2;
        for (int y = 0; y < screen.height; y++) {
            for (Button widget : screen.widgets) {
                Button hit = widget.pickOnPress(game, x, y);
                if (hit != null && hit.id == id) {
                    if (first < 0) first = y;
                    last = y;
                }
            }
        }
        return first < 0 ? null : new int[] {x, (first + last) / 2};
    }

    private static void click(int x, int y) throws Exception {
        String window = run("xdotool", "search", "--name", "^" + Display.getTitle() + "$").trim().split("\n")[0];
        run("xdotool", "mousemove", "--window", window, String.valueOf(x), String.valueOf(y), "click", "1");
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
