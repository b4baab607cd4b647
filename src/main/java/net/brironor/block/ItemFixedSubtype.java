/*
 * Block item that reports a damage value of 7 whatever subtype is passed in.
 */
package net.brironor.block;

public class ItemFixedSubtype extends BaseBlock {
	public ItemFixedSubtype(int id) {
		super(id);
	}

	@Override
	public int getDamageValue(int subtype) {
		return 7;
	}
}
