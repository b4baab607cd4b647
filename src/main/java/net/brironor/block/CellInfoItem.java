/*
 * A single-stack item with a GUI that describes level bounds. Its description prints the minimum
 * level, a cell count of 9 and the maximum level, each preceded by getColorCode(). The bounds are
 * fixed at construction and read through the getters.
 */
package net.brironor.block;

public class CellInfoItem extends DamageEnchantment {
	private final int maxLevel;
	private final int minLevel2;
	private static String[] labels;
	static {
		initLabels();
	}
	
	public CellInfoItem(int id, int maxLevel, int minLevel, int harvestLevel) {
		super(id);
		this.maxLevel = maxLevel;
		this.minLevel2 = minLevel;
		super.setHarvestLevel(harvestLevel);
		super.setMaxStackSize(1);
		super.enableGui();
	}
	
	public int getMaxLevel() {
		return maxLevel;
	}
	
	public int getMinLevel() {
		return minLevel2;
	}
	
	@Override
	public void appendDescription(ItemStack is, StringBuilder sb) {
		super.appendDescription(is, sb);
		sb.append(labels[0]).append(getColorCode()).append(minLevel2).append(labels[1]);
		// The cell count is the literal 9, so changing maxLevel or minLevel does not change it.
		sb.append(labels[2]).append(getColorCode()).append(9).append(labels[3]);
		sb.append(labels[4]).append(getColorCode()).append(maxLevel).append(labels[5]);
	}
	
	private static void initLabels() {
		labels = new String[] {
			"Минимальный уровень: ",
			"\n",
			"Ячеек: ",
			"\n",
			"Ёмкость ячейки: ",
			"\n",
		};
	}
}
