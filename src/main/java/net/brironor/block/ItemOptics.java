/*
 * Item with subtypes and harvest level 0 whose attack speed rises to 8 when the player has a speed
 * bonus. Its tooltip always adds one fixed line.
 */
package net.brironor.block;

import net.brironor.entity.EntityPlayer;

public class ItemOptics extends ItemSubtype {
	private static String[] tooltipText;
	
	static {
		initStrings();
	}

	public ItemOptics(int id) {
		super(id, new byte[] {defaultTexture});
		this.setHarvestLevel(0);
		this.hasSubtypes = true;
	}

	@Override
	public float getAttackSpeed(EntityPlayer player, int block, int meta, Use useType) {
		// ATTACK with a positive speed bonus returns 8; ATTACK without one falls through to
		// default and, like every other use type, returns attackSpeed.
		switch (useType) {
			case ATTACK:
				if(player.inventory.getSpeedBonus(player) > 0)
					return 8;
			default:
				break;
		}
		return this.attackSpeed;
	}

	@Override
	protected void addInformation(int subtype, StringBuilder tooltip) {
		tooltip.append(tooltipText[0]);
	}
	
	private static void initStrings() {
		tooltipText = new String[] {"оптика х8\n"};
	}
}
