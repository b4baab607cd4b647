package net.brarezo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import net.garrobex.font.FontRenderer;
import net.lannonia.TextureLoader;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.SoundManager;

/** For GUI tests: a game with settings, a game folder, the bitmap font and sound, but no window. */
public final class GuiClient {
    private GuiClient() {
    }

    public static Minecraft create() throws Exception {
        Minecraft mc = new Minecraft(null, null, null, 320, 240, false);
        mc.ÓO0000 = Files.createTempDirectory("gui").toFile();
        mc.privateObject = new GameSettings(mc, mc.ÓO0000);
        // without GL, textures get a made-up name
        mc.øÕ0000 = new TextureLoader(mc.privateObject) {
            @Override
            public int allocateTexture(BufferedImage image) {
                return 1;
            }
        };
        mc.fontRenderer = new FontRenderer(mc.privateObject, "/font/default.png", mc.øÕ0000, false);
        mc.ôÕ0000 = new SoundManager(new File(mc.ÓO0000, "resources"));
        return mc;
    }
}
