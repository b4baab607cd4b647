/*
 * Static lookup tables for four horizontal directions indexed 0 to 3: x and z step offsets, turn
 * and opposite maps, a six-entry map into that range, and six-face reorderings per direction.
 */
package net.welrolor;

public class DirectionTables {
	public static final int HORIZONTAL_DX[] = new int[] { 0, -1, 0, 1 };
	public static final int HORIZONTAL_DZ[] = new int[] { 1, 0, -1, 0 };
	public static final int AXIS_FACINGS[] = new int[] { 3, 4, 2, 5 };

	public static final int[] ROTATION_INDEX;
	/**
	 * Each entry is (index + 1) mod 4, and COUNTER_FACING is (index + 3) mod 4, so the two undo
	 * each other.
	 */
	public static final int[] CLOCKWISE_FACING = { 1, 2, 3, 0 };
	public static final int[] COUNTER_FACING = { 3, 0, 1, 2 };
	public static final int[][] FACE_PERMUTATIONS;

	static {
		ROTATION_INDEX = new int[] { -1, -1, 2, 0, 1, 3 };
		OPPOSITE_FACING = new int[] { 2, 3, 0, 1 };
		FACE_PERMUTATIONS = new int[][] { { 1, 0, 3, 2, 5, 4 }, { 1, 0, 5, 4, 2, 3 }, { 1, 0, 2, 3, 4, 5 }, { 1, 0, 4, 5, 3, 2 } };
	}

	public static final int[] OPPOSITE_FACING;
}
