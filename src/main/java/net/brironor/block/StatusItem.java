/*
 * A single-stack item whose description reads four integers from the stack's data. Its tooltip
 * lists up to two stored stacks by their color-table name. The level line runs stored experience
 * through ExperienceHelper and adds one. HP defaults to 25 and hunger to 50 when their keys are
 * missing.
 */
package net.brironor.block;

import net.brironor.item.MiningSpeed;
import net.brironor.item.Item;
import net.A.io.ColorUtil;
import net.brironor.mob.ExperienceHelper;

public class StatusItem extends Item {
	private static String[] labels;
	static {
		initLabels();
	}
	
	public StatusItem(int id) {
		super(id);
		super.setMaxStackSize(1);
	}
	
	@Override
	public void appendDescription(ItemStack is, StringBuilder sb) {
		super.appendDescription(is, sb);
		// The level and experience lines read the same key, since labels[2] and labels[10] are
		// both "@exp"; the level shows getLevel of that value plus one.
		sb.append(labels[0]).append(labels[1]).append(ExperienceHelper.getLevel(is.getInt(labels[2], 0)) + 1).append(labels[3]);
		sb.append(labels[4]).append(labels[5]).append(is.getInt(labels[6], 25)).append(labels[7]);
		sb.append(labels[8]).append(labels[9]).append(is.getInt(labels[10], 0)).append(labels[11]);
		sb.append(labels[12]).append(labels[13]).append(is.getInt(labels[14], 50)).append(labels[15]);
	}
	
	@Override
	public void appendTooltip(ItemStack is, StringBuilder baseTooltip, StringBuilder auxTooltip) {
		// Reads exactly two slots from the key labels[16]; readStacks fills the array, and null
		// entries are skipped below.
		ItemStack[] items = new ItemStack[2];
		is.readStacks(labels[16], items);
		
		for(ItemStack item : items) {
			if(item != null) {
				ColorEntry ce = ColorUtil.lookup(item.itemId, item.getItemDamage());
				// When ColorUtil has no entry for the item id and damage, a placeholder label
				// stands in for the name.
				auxTooltip.append(labels[17]).append(ce == null ? labels[18] : ce.displayName).append(labels[19]);
			}
		}
		
		// auxTooltip may already hold text from the caller, so the heading is added whenever the
		// buffer is non-empty, not only when this loop wrote to it.
		if(auxTooltip.length() > 0) {
			baseTooltip.append(labels[20]);
		}
	}
	
	@Override
	public MiningSpeed getMiningSpeedType(ItemStack is) {
		return MiningSpeed.BLOCK;
	}
	
	private static void initLabels() {
		labels = new String[] {
			"Уровень: ",
			"\u00A72",
			"@exp",
			"\n",
			"HP: ",
			"\u00A7c",
			"@hp",
			"\n",
			"Опыт: ",
			"\u00A72",
			"@exp",
			"\n",
			"Голод: ",
			"\u00A72",
			"@starve",
			"\n",
			"@items",
			"\u00A76",
			"(не задано)",
			"\n",
			"Надето",
		};
	}
}
