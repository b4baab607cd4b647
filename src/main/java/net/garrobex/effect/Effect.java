package net.garrobex.effect;

import java.util.HashMap;
import java.util.Map;

import net.A.effect.EffectState;
import net.A.effect.EffectType;

/**
 * An effect active on a creature: its type, the ticks left, its power and any values the effect
 * keeps while it runs (such as when it started).
 */
public class Effect extends EffectState {
    /** The level the effect was given with; 0 is the base level. */
    public short amplifier;
    private final Data data = new Data();

    public Effect(EffectType type, short power, short time) {
        super(type, power, time);
        this.amplifier = power;
    }

    public Effect(EffectType type, short time) {
        this(type, (short) 0, time);
    }

    /** The values kept with this effect. */
    public Data getData() {
        return this.data;
    }

    /** The share of damage the effect takes off: its power in percent, so 25 gives 0.25. */
    public float getArmorReduction() {
        return this.getPowerFactor();
    }

    /** Named numbers kept with an effect; a missing name reads 0. */
    public static class Data {
        private final Map<String, Long> values = new HashMap<String, Long>();

        public long getValue(String name) {
            Long value = this.values.get(name);
            return value != null ? value : 0L;
        }

        public void setValue(String name, long value) {
            this.values.put(name, value);
        }
    }
}
