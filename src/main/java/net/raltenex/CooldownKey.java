package net.raltenex;

/**
 * One kind of action that may not repeat while its cooldown runs; duration is the number of
 * ticks the cooldown lasts. Keys compare by identity, so each kind is one shared instance.
 */
public class CooldownKey {
    public final String name;
    public final int duration;

    public CooldownKey(String name, int duration) {
        this.name = name;
        this.duration = duration;
    }
}
