/*
 * Maps XP totals to levels through cumulative thresholds built once in the constructor. Each step
 * costs baseXp × (i+1)² more than the one before, and every getter finds the level with a linear
 * scan.
 */
package net.raltenex;

public class XpTable {
    
    private final int maxLevel;
    private final int baseXp;
    
    /**
     * thresholds[i] is the total at which level i starts. With baseXp 10 the table reads 0, 40,
     * 130, 290 and so on, for maxLevel + 2 entries.
     */
    private int[] thresholds;
    
    // =========================================================================
    // Helper functions
    // =========================================================================
    
    private void computeThresholds() {
        thresholds = new int[maxLevel + 2];
        
        thresholds[0] = 0;
        for (int i = 1; i < thresholds.length; i++) {
            thresholds[i] = thresholds[i-1] + baseXp * (i+1) * (i+1);
        }
    }
    
    private int findLevel(int xp) {
        for (int i = 1; i < thresholds.length; i++) {
            if (xp < thresholds[i]) {
                // 100 XP gives level 1, and anything below 40, negatives included, gives 0.
                return i - 1;
            }
        }
        // XP at or past the final entry gives maxLevel + 1.
        return thresholds.length - 1;
    }
    
    // =========================================================================
    // Public helper functions
    // =========================================================================
    
    public int clampLevel(int level) {
        // With maxLevel 2 and baseXp 10, the cap is 129.
        return Math.min(level, thresholds[maxLevel] - 1);
    }
    
    /**
     * Get the amount of XP within the current level
     */
    public int getXpInLevel(int level) {
        // The argument is a total: 100 gives 100 − 40 = 60.
        return level - thresholds[getLevelForXp(level)];
    }
    
    public int getXpForLevel(int level) {
        int levelIndex = getLevelForXp(level);
        // 100 gives 130 − 40 = 90. Only XP below the last entry has a next entry to subtract from.
        return thresholds[levelIndex + 1] - thresholds[levelIndex];
    }
    
    public int getLevelForXp(int xp) {
        return findLevel(xp);
    }
    
    // =========================================================================
    // Constructor
    // =========================================================================
    
    public XpTable(int maxLevel, int baseXp) {
        this.maxLevel = maxLevel;
        this.baseXp = baseXp;
        
        computeThresholds();
    }

}
