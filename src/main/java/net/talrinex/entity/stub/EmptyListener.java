/*
 * A Listener that ignores every event and tick. Every getEmptyStack call returns one shared stack,
 * built once from Block.slot291.createItemStack(0) when the class loads.
 */
package net.talrinex.entity.stub;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brironor.mob.Context;
import net.brironor.util.Event;

public class EmptyListener implements Listener {

	private static final ItemStack emptyStack = Block.slot291.createItemStack(0);
	
	@Override
	public void handleEvent(Context context, Event event) {
		
	}
	
	@Override
	public void handleTick(Context context) {
		
	}

	@Override
	public ItemStack getEmptyStack() { return emptyStack; }

}
