package net.brironor.mob;

import net.raltenex.XpTable;

/**
 * Turns an amount of experience into a level.
 */
public final class ExperienceHelper {

	/** Levels 0 to 100, the step to the next level growing with its square. */
	private static final XpTable TABLE = new XpTable(100, 10);

	private ExperienceHelper() {
	}

	/** Level reached with the experience, 0 for none. */
	public static int getLevel(int xp) {
		return TABLE.getLevelForXp(xp);
	}
}
