package net.garrobex.core;

/**
 * The player's view and input settings. Each holds a value from 0 to 1; a switch is on when its
 * value is above 0.
 */
public final class Options {
    public static final Options SMOOTH_CAMERA = new Options(0.0F);
    public static final Options MOUSE_SENSITIVITY = new Options(0.5F);
    public static final Options INVERT_MOUSE = new Options(0.0F);
    /** Highlights the block an item can act on. */
    public static final Options ITEM_HIGHLIGHT = new Options(1.0F);
    public static final Options SOUND_VOLUME = new Options(1.0F);

    public float value;

    private Options(float value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return this.value > 0.0F;
    }

    public void setEnabled(boolean enabled) {
        this.value = enabled ? 1.0F : 0.0F;
    }
}
