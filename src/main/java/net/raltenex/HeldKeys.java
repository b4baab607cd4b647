package net.raltenex;

import java.util.EnumSet;

import net.aldavio.String.ArrowKeys;

/**
 * The control keys a unit holds down now.
 */
public class HeldKeys {
    private final EnumSet<ArrowKeys.Key> held = EnumSet.noneOf(ArrowKeys.Key.class);

    public boolean isPressed(ArrowKeys.Key key) {
        return this.held.contains(key);
    }

    /** Marks key as held down or let go. */
    public void setPressed(ArrowKeys.Key key, boolean down) {
        if (down) {
            this.held.add(key);
        } else {
            this.held.remove(key);
        }
    }
}
