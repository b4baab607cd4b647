/*
 * Holds one effect instance with its type, remaining ticks and power, plus NBT save and load. A
 * power of 0 stands for the type default, and writeNbt stores nothing for non-persistent types.
 * The compound from getNbt is created on first request and is not touched by writeNbt or readNbt.
 */
package net.A.effect;

import net.lannonia.for_.NBTTagCompound;

public class EffectState {

    public EffectType type;
    public short time;

    public short power;

    private NBTTagCompound nbt;

    private static String[] nbtKeys;

    static {
        initNbtKeys();
    }

    public EffectState() {
    }

    public EffectState(EffectType type, short power, short time) {
        this.type = type;
        this.power = power;
        this.time = time;
    }

    public EffectState(EffectType type, short time) {
        this(type, (short) 0, time);
    }

    /**
     * Returns true once time reaches 0 and keeps returning true; a negative time is left as is and
     * never reports expiry.
     */
    public boolean tick() {
        if (time > 0)
            time--;
        return time == 0;
    }

    // a power of 0 falls back to the type's default
    public short getPower() {
        return power != 0 ? power : (short) type.defaultPower();
    }

    public float getPowerFactor() {
        // Example: power 150 gives 1.5; power 0 uses the type default divided by 100.
        return getPower() / 100F;
    }

    public void writeNbt(NBTTagCompound par1) {
        if (type.persistent) {
            par1.setShort(nbtKeys[0], (short) type.ordinal());
            par1.setShort(nbtKeys[1], time);
            // A zero power is left out, and readNbt turns the missing key back into 0, so the
            // default survives a round trip.
            if (power != 0)
                par1.setShort(nbtKeys[2], power);
        }
    }

    public void readNbt(NBTTagCompound par1) {
        type = EffectType.byId(par1.getShort(nbtKeys[3]));
        time = par1.getShort(nbtKeys[4]);

        if (par1.hasKey(nbtKeys[5]))
            power = par1.getShort(nbtKeys[6]);
        else
            power = 0;
    }

    public boolean hasNbt() {
        return nbt != null;
    }

    public NBTTagCompound getNbt() {
        return hasNbt() ? nbt :(nbt = new NBTTagCompound());
    }

    public boolean isActive() {
        // Time 0 still counts as active; only negative time or the NONE type is inactive.
        return time >= 0 && type != EffectType.NONE;
    }

    private static void initNbtKeys() {
        nbtKeys = new String[]{
                "type",
                "time",
                "power",

                "type",
                "time",
                "power",

                "power"
        };
    }
}
