/*
 * Each tick, onUpdate saves the previous head and tail offsets, runs an eating timer and computes
 * new offsets. The two getters blend the previous and current values by the partial tick so the
 * model moves smoothly between ticks.
 */
package net.lannonia.mob;

import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A pig whose head bobs while it eats and whose tail wags; the model reads both as offsets
 * between the last two ticks.
 */
public class EntityPig extends MobLiving {
    private float headOffset;
    private float prevHeadOffset;
    private float tailOffset;
    private float prevTailOffset;
    private int eatTicks;

    public EntityPig(World world) {
        super(world);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // These are saved before any change so the getters can interpolate from the last tick's
        // values.
        this.prevHeadOffset = this.headOffset;
        this.prevTailOffset = this.tailOffset;
        // When idle, a 1-in-400 chance each tick starts a 40-tick meal, and the timer then counts
        // down to 0.
        if (this.eatTicks > 0) {
            --this.eatTicks;
        } else if (this.rand.nextInt(400) == 0) {
            this.eatTicks = 40;
        }
        // The offset is 0.5 while the head lowers or rises (eatTicks 1-4 or 36-40), 1.0 for 5-35
        // and 0 when idle; a freshly set 40 gives 0.5.
        this.headOffset = this.eatTicks > 4 && this.eatTicks < 36 ? 1.0F : this.eatTicks > 0 ? 0.5F : 0.0F;
        this.tailOffset = (float)Math.sin(this.ticksExisted * 0.3F) * 0.5F;
    }

    public float getHeadOffset(float partialTicks) {
        // This is a linear blend: with prev 0.5, current 1.0 and partialTicks 0.5, it returns
        // 0.75.
        return this.prevHeadOffset + (this.headOffset - this.prevHeadOffset) * partialTicks;
    }

    public float getTailOffset(float partialTicks) {
        return this.prevTailOffset + (this.tailOffset - this.prevTailOffset) * partialTicks;
    }
}
