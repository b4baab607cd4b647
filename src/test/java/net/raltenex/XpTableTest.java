package net.raltenex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XpTableTest {

    // baseXp 10 gives thresholds 0, 40, 130, 290, 540 (step i adds 10*(i+1)^2).
    private final XpTable table = new XpTable(3, 10);

    @Test
    public void experienceGivesTheLevelWhoseThresholdItReached() {
        assertEquals(0, table.getLevelForXp(0));
        assertEquals(0, table.getLevelForXp(39));
        assertEquals(1, table.getLevelForXp(40));
        assertEquals(1, table.getLevelForXp(100));
        assertEquals(2, table.getLevelForXp(130));
        assertEquals(3, table.getLevelForXp(539));
        // At or past the last entry the level is maxLevel + 1.
        assertEquals(4, table.getLevelForXp(540));
    }

    @Test
    public void progressWithinALevelAndTheCap() {
        // 100 XP: 60 into level 1, whose span is 130 - 40.
        assertEquals(60, table.getXpInLevel(100));
        assertEquals(90, table.getXpForLevel(100));
        assertEquals(0, table.getXpInLevel(40));
        assertEquals(289, table.clampLevel(1000));
        assertEquals(200, table.clampLevel(200));
    }
}
