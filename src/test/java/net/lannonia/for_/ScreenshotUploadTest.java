/*
 * Saves a real screenshot from a small LWJGL display cleared to one colour, then requests its
 * upload under the player's name. It checks the files the local web service writes and the log
 * line that reports the address. Each test gets its own temporary folder and service, whose port
 * goes into the "web" system property and is put back afterwards. Messages are caught by a handler
 * on the "Client" logger.
 */
package net.lannonia.for_;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.brarezo.GuiClient;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.main.ClientMain;
import net.raltenex.ChatSender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import webservices.WebServices;

/**
 * A screenshot saved in the game folder goes to the web services' upload with the player's name
 * and place, once; the answer reaches the game's log. Needs a display (Xvfb).
 */
public class ScreenshotUploadTest {
    /**
     * Copy-on-write, so the test thread can poll the list while messages may arrive from another
     * thread.
     */
    private final List<String> log = new CopyOnWriteArrayList<String>();
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(String.valueOf(record.getMessage()));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private File folder;
    private WebServices web;
    /**
     * The prior value is kept so tearDown can restore it; it is empty when the property was unset.
     */
    private final String setting = System.getProperty("web", "");
    private Minecraft mc;
    private ChatSender player;

    @Before
    public void setUp() throws Exception {
        this.folder = Files.createTempDirectory("web").toFile();
        this.web = new WebServices(0, this.folder);
        System.setProperty("web", "http://localhost:" + this.web.getPort());
        Logger.getLogger("Client").addHandler(this.handler);
        this.mc = GuiClient.create();
        this.player = new ChatSender(this.mc, (World) null, new PlayerProfile("Ann", "Ann", "-"), 0);
        // Position 10.7, 64, -3.7 is expected back as "10 64 -3" in places.txt. The coordinates
        // are therefore cut toward zero rather than floored, since floor(-3.7) would be -4.
        this.player.posX = 10.7D;
        this.player.posY = 64.0D;
        this.player.posZ = -3.7D;
        // The 64 by 48 display matches the size passed to saveToDirectory, and the clear colour
        // gives the saved pixels known content.
        Display.setDisplayMode(new DisplayMode(64, 48));
        Display.create();
        GL11.glClearColor(1.0F, 0.5F, 0.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
    }

    @After
    public void tearDown() {
        Display.destroy();
        Logger.getLogger("Client").removeHandler(this.handler);
        this.web.stop();
        System.setProperty("web", this.setting);
        xab.StringObject = null;
        GameSettings.instance = null;
        ClientMain.gameInstance = null;
    }

    @Test
    public void theSavedScreenshotIsUploadedOnce() throws Exception {
        ScreenshotSaver.saveToDirectory(this.mc.ÓO0000, 64, 48);
        File saved = new File(this.mc.ÓO0000, "screenshots/" + ScreenshotSaver.lastName);
        ScreenshotSaver.uploadScreenshot(this.player, "view.png");
        // The logged address ends in a carriage return, and the exact string must be found, return
        // included.
        String address = "http://localhost:" + this.web.getPort() + "/png/Ann/view.png\r";
        // Polls every 20 ms for up to 20 seconds. On timeout, the assertion fails and shows the
        // log collected so far.
        for (long end = System.currentTimeMillis() + 20000; !this.log.contains(address); Thread.sleep(20)) {
            assertTrue(this.log.toString(), System.currentTimeMillis() < end);
        }
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(new File(this.folder, "png/Ann/view.png").toPath()));
        assertEquals("view.png\t10 64 -3\n", new String(Files.readAllBytes(new File(this.folder, "png/Ann/places.txt").toPath())));
        // lastName is emptied once the upload has gone. The second request below then has nothing
        // to send, and no file appears.
        assertEquals("", ScreenshotSaver.lastName);

        ScreenshotSaver.uploadScreenshot(this.player, "again.png");
        Thread.sleep(300);
        assertFalse(new File(this.folder, "png/Ann/again.png").exists());
    }

    @Test
    public void aScreenshotChangedSinceItWasSavedIsRefused() throws Exception {
        ScreenshotSaver.saveToDirectory(this.mc.ÓO0000, 64, 48);
        // The saved file is overwritten with three bytes, so its contents no longer match what was
        // saved. The upload is refused with a log message, and no png folder is created.
        Files.write(new File(this.mc.ÓO0000, "screenshots/" + ScreenshotSaver.lastName).toPath(), new byte[] {1, 2, 3});
        ScreenshotSaver.uploadScreenshot(this.player, "view.png");
        Thread.sleep(300);
        assertTrue(this.log.toString(), this.log.contains("Screen was changed!"));
        assertFalse(new File(this.folder, "png").exists());
    }
}
