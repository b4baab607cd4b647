/*
 * Entity renderer whose draw method does nothing, so entities assigned to it are never drawn.
 */
package net.lannonia;

import net.brironor.mob.Entity;

public class EmptyRenderer extends EntityRenderer {

    @Override
    public void doRender(final Entity entity, final double d, final double d1, final double d2,
            final float f, final float f1) {
    }
}
