/*
 * Fills sound pools with file entries and draws from them many times, checking which files a name
 * can return. Numbered files share one name, while a lookup by the numbered name or by an unknown
 * name gives null. The name is the path up to its first dot with slashes turned to dots, and
 * trailing digits are dropped unless useDigits is off.
 */
package net.lannonia.for_;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Sound files are pooled by name, numbered variants together, and a play picks one at random. */
public class SoundPoolTest {
    /**
     * 200 random draws make missing a variant very unlikely. A null result is kept in the set, so
     * a failed lookup shows up in the comparison.
     */
    private static Set<String> draw(SoundPool pool, String name) {
        Set<String> seen = new HashSet<String>();
        for (int i = 0; i < 200; i++) {
            SoundPoolEntry entry = pool.getRandomSound(name);
            seen.add(entry == null ? null : entry.soundName);
        }
        return seen;
    }

    @Test
    public void numberedVariantsShareOneNameAndEachIsPicked() throws Exception {
        SoundPool pool = new SoundPool();
        File cow1 = new File("mob/cow1.ogg");
        SoundPoolEntry first = pool.addSound("mob/cow1.ogg", cow1);
        pool.addSound("mob/cow2.ogg", new File("mob/cow2.ogg"));
        pool.addSound("random/click.ogg", new File("random/click.ogg"));

        assertEquals("mob/cow1.ogg", first.soundName);
        assertEquals(cow1.toURI().toURL(), first.soundUrl);
        // Counts files added, three here, not the two distinct names.
        assertEquals(3, pool.numberOfSoundFiles);
        assertEquals(new HashSet<String>(Arrays.asList("mob/cow1.ogg", "mob/cow2.ogg")), draw(pool, "mob.cow"));
        assertEquals(Collections.singleton("random/click.ogg"), draw(pool, "random.click"));
        // names are looked up whole: no variant number, no unknown name
        assertNull(pool.getRandomSound("mob.cow1"));
        assertNull(pool.getRandomSound("mob.pig"));
        Set<String> any = new HashSet<String>();
        for (int i = 0; i < 300; i++) {
            any.add(pool.getAnySound().soundName);
        }
        // 300 draws over 3 files must reach each of them.
        assertEquals(3, any.size());
    }

    @Test
    public void namesAreCutAtTheFirstDotWithEverySlashTurnedToADot() {
        SoundPool pool = new SoundPool();
        assertNull(pool.getAnySound());
        // "cave12.old.ogg" loses everything from the first dot and then the digits 12, so it is
        // found as "ambient.cave.cave".
        pool.addSound("ambient/cave/cave12.old.ogg", new File("x.ogg"));
        assertNotNull(pool.getRandomSound("ambient.cave.cave"));

        SoundPool music = new SoundPool();
        // With useDigits off, the trailing 1 stays in the name, so "music.calm1" is found and
        // "music.calm" is not.
        music.useDigits = false;
        music.addSound("music/calm1.ogg", new File("calm1.ogg"));
        assertNotNull(music.getRandomSound("music.calm1"));
        assertNull(music.getRandomSound("music.calm"));
    }
}
