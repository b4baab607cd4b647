package net.zaldetec;

import static org.junit.Assert.*;

import java.io.File;

import net.lannonia.for_.SoundPool;

import org.junit.Test;

/** A tile with the gravel step sound steps on gravel but breaks and is placed with its own sound. */
public class GravelSoundTypeTest {
    @Test
    public void stepUsesGravelWhileBreakAndPlaceUseTheTilesOwnName() {
        SoundPool pool = new SoundPool();
        pool.addSound("step/gravel3.ogg", new File("step/gravel3.ogg"));
        pool.addSound("dig/sand1.ogg", new File("dig/sand1.ogg"));
        SoundType sand = new GravelSoundType("sand", 1.0F, 0.8F);

        assertEquals("step/gravel3.ogg", pool.getRandomSound(sand.getStepSoundName()).soundName);
        assertEquals("dig/sand1.ogg", pool.getRandomSound(sand.getBreakSound()).soundName);
        assertEquals("dig/sand1.ogg", pool.getRandomSound(sand.getPlaceSound()).soundName);
    }
}
