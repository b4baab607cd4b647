/*
 * Single-stack item whose tooltip shows a stored duration when the item carries the "@dtime" tag.
 */
package net.brironor.block;

import net.brironor.item.Item;
public class ItemTimed extends Item {
	private static String[] tooltipStrings;
	
	static {
		initStrings();
	}

	public ItemTimed(int id) {
		super(id);
		this.setMaxStackSize(1);
	}

	@Override
	public void appendDescription(ItemStack item, StringBuilder tooltip) {
		// Without the tag nothing is appended; with it, a missing value reads as 0.
		if (item.hasTag(tooltipStrings[0])) {
			long time = item.getLong(tooltipStrings[1], 0L);
			tooltip.append(tooltipStrings[2]).append(tooltipStrings[3]);
			this.appendDuration(tooltip, time);
			tooltip.append(tooltipStrings[4]);
		}
	}
	
	private static void initStrings() {
		tooltipStrings = new String[] {"@dtime", "@dtime", "§c", "Продолжительность установки: ", "\n"};
	}
}
