package net.lorvalor;

import java.io.File;

import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.main.ClientMain;

/** A game object without a window, for the per-slot flags the inventory layout reads; stop() clears it. */
final class TestGame {
    private TestGame() {
    }

    static void start() {
        Minecraft game = new Minecraft(null, null, null, 0, 0, false);
        game.privateObject = new GameSettings(game, new File(System.getProperty("java.io.tmpdir"), "t3-none"));
    }

    static void stop() {
        xab.StringObject = null;
        GameSettings.instance = null;
        ClientMain.gameInstance = null;
    }
}
