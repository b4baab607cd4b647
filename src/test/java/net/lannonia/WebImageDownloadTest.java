/*
 * Runs a local WebServices server over a temporary folder, points the web system property at it,
 * and swaps the client's texture loader for one that records each image and returns its list
 * position as the id. Each test polls the loader until the download takes the placeholder's place,
 * then reads a marker pixel from the recorded image. tearDown stops the server, restores the
 * property and nulls the static fields.
 */
package net.lannonia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.brarezo.GuiClient;
import net.lannonia.for_.PlayerProfile;
import net.raltenex.ChatSender;
import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.main.ClientMain;
import net.obmetra.tile.ItemTileRenderer;
import org.junit.After;
import org.junit.Test;
import webservices.WebServices;

/**
 * A skin drawn on an item tile comes from the web services, asked on the host the web setting
 * names, while the address the code builds stays the first commit's.
 */
public class WebImageDownloadTest {
    private WebServices web;
    /**
     * Read when the test instance is built, with "" when the property is unset, so tearDown writes
     * back "" instead of removing it.
     */
    private final String setting = System.getProperty("web", "");

    @After
    public void tearDown() {
        this.web.stop();
        System.setProperty("web", this.setting);
        xab.StringObject = null;
        GameSettings.instance = null;
        ClientMain.gameInstance = null;
    }

    @Test(timeout = 20000)
    public void anItemTilesSkinIsFetchedWhenItIsDrawn() throws Exception {
        File folder = Files.createTempDirectory("web").toFile();
        BufferedImage skin = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        skin.setRGB(3, 4, 0xFF123456);
        assertTrue(new File(folder, "getdata/7").mkdirs());
        ImageIO.write(skin, "png", new File(folder, "getdata/7/skin"));
        // Created on port 0; getPort then gives the port that the web property names.
        this.web = new WebServices(0, folder);
        System.setProperty("web", "http://localhost:" + this.web.getPort());

        Minecraft mc = GuiClient.create();
        final List<BufferedImage> uploaded = new ArrayList<BufferedImage>();
        // Ids are 1-based list sizes: the first image gets id 1 and is uploaded.get(0), which the
        // id - 1 lookup below relies on.
        TextureLoader textures = new TextureLoader(mc.privateObject) {
            @Override
            public int allocateTexture(BufferedImage image) {
                uploaded.add(image);
                return uploaded.size();
            }
        };
        mc.øÕ0000 = textures;
        // The file written under getdata/7/skin is what the marker pixel check expects this URL to
        // bring back.
        String url = ItemTileRenderer.getTextureName(7, 0);
        assertTrue(url, url.startsWith("http://forum.site.example/"));
        // each frame asks again; the fallback shows until the download has arrived
        int fallback = textures.getDownloadableTextureId(url, "/mob/races/humanoid.png");
        int id;
        // Polling stops at the first id that differs from the placeholder's; the 20 second test
        // timeout bounds the wait.
        while ((id = textures.getDownloadableTextureId(url, "/mob/races/humanoid.png")) == fallback) {
            Thread.sleep(20);
        }
        assertEquals(0xFF123456, uploaded.get(id - 1).getRGB(3, 4));
        // Asking once more gives the same id, so the downloaded texture stays bound to this URL.
        assertEquals(id, textures.getDownloadableTextureId(url, "/mob/races/humanoid.png"));
    }

    @Test(timeout = 20000)
    public void anotherPlayersSkinIsFetchedUnderItsDefaultName() throws Exception {
        File folder = Files.createTempDirectory("web").toFile();
        assertTrue(new File(folder, "humanoid").mkdirs());
        BufferedImage skin = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        skin.setRGB(3, 4, 0xFF654321);
        // The PNG's file name under humanoid is the name the default profile supplies.
        ImageIO.write(skin, "png", new File(folder, "humanoid/\u0418\u0433\u0440\u043e\u043a.png"));
        this.web = new WebServices(0, folder);
        System.setProperty("web", "http://localhost:" + this.web.getPort());
        Minecraft mc = GuiClient.create();
        final List<BufferedImage> uploaded = new ArrayList<BufferedImage>();
        mc.øÕ0000 = new TextureLoader(mc.privateObject) {
            @Override
            public int allocateTexture(BufferedImage image) {
                uploaded.add(image);
                return uploaded.size();
            }
        };
        // another player as the spawn packet makes it: no name of its own, the profile's default
        ChatSender other = new ChatSender(null, null, new PlayerProfile(null, null, null), 0);
        other.updateSkinUrls();
        // With a null placeholder the id stays below zero until the image arrives; no placeholder
        // is uploaded, so the skin is the first recorded image, at index 0.
        while (mc.øÕ0000.getDownloadableTextureId(other.getSkinUrl(), null) < 0) {
            Thread.sleep(20);
        }
        assertEquals(0xFF654321, uploaded.get(0).getRGB(3, 4));
    }
}
