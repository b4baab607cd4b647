/*
 * An item with a stack limit of 1 that carries a public, mutable counter set by its constructor.
 */
package net.brironor.block;

import net.brironor.item.Item;
public class CounterItem extends Item {
	public int counter;

	public CounterItem(int id, int counter) {
		super(id);
		maxStackSize = 1;
		this.counter = counter;
	}
}
