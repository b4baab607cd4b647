package net.lannonia.for_;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Clip;

import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.SoundManager;
import net.minecraft.main.ClientMain;

import org.junit.Test;

/**
 * A music track and a sound played by name are found among the game directory's resources and
 * decoded through the codec: 1001 frames of 8 kHz mono, no more (tone.ogg is made for this test).
 */
public class GameSoundTest {
    /** The game's sound manager, on a machine whose mixer takes every clip it is given. */
    private static final class Mixer extends SoundManager {
        final List<String> played = new ArrayList<String>();

        Mixer(File resources) {
            super(resources);
        }

        protected synchronized Clip open(AudioFormat format, byte[] data) {
            this.played.add(format.getSampleRate() + " Hz " + format.getChannels() + " ch " + data.length / format.getFrameSize() + " frames");
            return null;
        }
    }

    private static void put(File resources, String name) throws Exception {
        File file = new File(resources, name);
        file.getParentFile().mkdirs();
        try (InputStream in = GameSoundTest.class.getResourceAsStream("/sound/tone.ogg")) {
            Files.copy(in, file.toPath());
        }
    }

    @Test(timeout = 10000)
    public void musicTrackAndNamedSoundAreDecodedToTheirLastFrame() throws Exception {
        File resources = new File(Files.createTempDirectory("game").toFile(), "resources");
        put(resources, "ambient/space.ogg");
        put(resources, "mob/cow1.ogg");
        Minecraft game = new Minecraft(null, null, null, 0, 0, false);
        Mixer mixer = new Mixer(resources);
        game.ôÕ0000 = mixer;
        try {
            new MusicManager(game);
            MusicManager.requestTrack("ambient.space", 0.75F, 1.0F);
            while (mixer.played.isEmpty()) {
                Thread.sleep(20L);
            }
            assertEquals("ambient.space", MusicManager.getCurrentTrack());
            MusicManager.requestTrack(null, 0.0F, 0.0F);
            while (MusicManager.getCurrentTrack() != null) {
                Thread.sleep(20L);
            }

            mixer.playSound("mob.cow", 1.0F, 1.0F);
            // a sound with no file is silent
            mixer.playSound("mob.pig", 1.0F, 1.0F);
            assertEquals("[8000.0 Hz 1 ch 1001 frames, 8000.0 Hz 1 ch 1001 frames]", mixer.played.toString());
        } finally {
            game.newnew = false;
            xab.StringObject = null;
            GameSettings.instance = null;
            ClientMain.gameInstance = null;
        }
    }
}
