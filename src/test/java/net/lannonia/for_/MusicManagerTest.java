/*
 * Drives the music manager one update at a time against a recording sound system. It checks that a
 * requested track starts silent, fades to its level, follows a lowered target and stops after
 * fading out, and that a new track waits for the old one to stop. Requests go through static
 * methods, so setUp asks for silence and runs one tick before each test. tearDown nulls three
 * static fields, so the next test starts without them.
 */
package net.lannonia.for_;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.SoundManager;
import net.minecraft.main.ClientMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Background tracks requested by the game start silent, fade to their level, and fade out before another starts. */
public class MusicManagerTest {
    /** Records what the music manager asks of the sound system; plays nothing. */
    private static final class Recorder extends SoundManager {
        /**
         * Start calls are kept in order as "start track volume maxVolume", so a test can compare
         * the whole sequence as one string.
         */
        final List<String> calls = new ArrayList<String>();
        /**
         * Last level passed to the two-argument override; -1 until the manager sets one.
         */
        float volume = -1.0F;

        Recorder() {
            super(new File("t9-no-sounds"));
        }

        public void Ò00000(String track, float volume, float maxVolume) {
            this.calls.add("start " + track + " " + volume + " " + maxVolume);
        }

        public void Ò00000(String track, float volume) {
            this.volume = volume;
        }

        public void Ô00000(String id) {
            this.calls.add("stop " + id);
        }

        public void super__9(float fade) {
        }
    }

    private final Recorder sound = new Recorder();
    private MusicManager music;
    private Method update;

    @Before
    public void setUp() throws Exception {
        Minecraft game = new Minecraft(null, null, null, 0, 0, false);
        game.newnew = false; // its polling thread ends at once; the test ticks by hand
        game.ôÕ0000 = this.sound;
        this.music = new MusicManager(game);
        // updateMusic is not public, so reflection lets the test run exactly one update per tick.
        this.update = MusicManager.class.getDeclaredMethod("updateMusic");
        this.update.setAccessible(true);
        // Requesting silence and clearing the record after one tick keeps a track from an earlier
        // test from leaking into this one.
        MusicManager.requestTrack(null, 0.0F, 0.0F);
        tick(1);
        this.sound.calls.clear();
    }

    @After
    public void tearDown() {
        xab.StringObject = null;
        GameSettings.instance = null;
        ClientMain.gameInstance = null;
    }

    private void tick(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            this.update.invoke(this.music);
        }
    }

    @Test
    public void trackFadesInToItsTargetFollowsItDownAndStopsWhenCleared() throws Exception {
        MusicManager.requestTrack("calm", 0.8F, 1.0F);
        tick(1);
        assertEquals("[start calm 0.0 1.0]", this.sound.calls.toString());
        assertEquals("calm", MusicManager.getCurrentTrack());
        // target 0.8 moves 0.05 a tick and is reached in 16 ticks, never overshot
        tick(1);
        assertEquals(0.05F, this.sound.volume, 1e-6F);
        tick(15);
        assertEquals(0.8F, this.sound.volume, 1e-5F);
        // Three more ticks leave exactly 0.8 with a delta of 0, so the last step is clamped at the
        // target.
        tick(3);
        assertEquals(0.8F, this.sound.volume, 0.0F);
        // Lowering the target on the same track is followed down without a restart: 0.6 at 0.05 a
        // tick needs 12 of the 20 ticks.
        MusicManager.requestTrack("calm", 0.2F, 1.0F);
        tick(20);
        assertEquals(0.2F, this.sound.volume, 0.0F);

        MusicManager.requestTrack(null, 0.0F, 0.0F);
        // Three ticks into the fade from 0.2, the track is still current and partly audible. By
        // the eighth it has gone, and exactly one stop has been recorded.
        tick(3);
        assertEquals("calm", MusicManager.getCurrentTrack());
        assertTrue(this.sound.volume > 0.0F && this.sound.volume < 0.2F);
        tick(5);
        assertNull(MusicManager.getCurrentTrack());
        assertEquals("[start calm 0.0 1.0, stop calm]", this.sound.calls.toString());
    }

    @Test
    public void newTrackStartsOnlyAfterTheOldHasFadedOut() throws Exception {
        MusicManager.requestTrack("calm", 0.5F, 1.0F);
        tick(17);
        assertEquals(0.5F, this.sound.volume, 0.0F);
        MusicManager.requestTrack("tense", 0.25F, 0.5F);
        // From 0.5, fifteen ticks leave 0.03125, so each tick took 0.03125 off. The sixteenth tick
        // reaches silence and stops calm. Only the tick after that starts tense, at level 0 with
        // its own maximum 0.5.
        tick(15);
        assertEquals("calm", MusicManager.getCurrentTrack());
        assertEquals(0.03125F, this.sound.volume, 0.0F);
        tick(1);
        assertNull(MusicManager.getCurrentTrack());
        tick(1);
        assertEquals("tense", MusicManager.getCurrentTrack());
        assertEquals("[start calm 0.0 1.0, stop calm, start tense 0.0 0.5]", this.sound.calls.toString());
        // a request with no level or no loudness is a request for silence
        MusicManager.requestTrack("tense", 0.25F, 0.0F);
        assertNull(MusicManager.getPendingTrack());
        MusicManager.requestTrack("tense", 0.0F, 1.0F);
        assertNull(MusicManager.getPendingTrack());
    }
}
