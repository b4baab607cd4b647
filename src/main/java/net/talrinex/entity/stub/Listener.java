package net.talrinex.entity.stub;

import net.brironor.block.ItemStack;
import net.brironor.mob.Context;
import net.brironor.util.Event;

/**
 * Receives the events and ticks of the context it is attached to.
 */
public interface Listener {
    void handleEvent(Context context, Event event);

    void handleTick(Context context);

    /** The stack handed out where an empty slot needs a stack object. */
    ItemStack getEmptyStack();
}
