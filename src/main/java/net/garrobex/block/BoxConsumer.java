package net.garrobex.block;

import net.brironor.util.AxisAlignedBB;

/**
 * Receives, one at a time, the boxes a block or item is made of (for drawing outlines or testing
 * hits).
 */
public interface BoxConsumer {
    void accept(AxisAlignedBB box);

    /** Same as accept. */
    default void checkHit(AxisAlignedBB box) {
        this.accept(box);
    }
}
