/*
 * Renderer for stub entities that never draws. Both its helper and its generic draw method throw
 * an InternalError, so any attempt to render through it fails immediately.
 */
package net.lannonia;

import net.brironor.entity.StubEntity;
import net.brironor.mob.Entity;

public class StubRenderer extends EntityRenderer {

    public void renderUnsupported(final StubEntity entity, final double d, final double d1, final double d2,
            final float f, final float f1) {
        throw new InternalError("Badly shrinked");
    }

    @Override
    public void doRender(final Entity entity, final double d, final double d1, final double d2, final float f,
            final float f1) {
        throw new InternalError("Badly shrinked");
    }
}
