package net.lannonia.for_;

/**
 * Solid and light-blocking, but lets entities pass through (webs and the like).
 */
public class SoftTile extends Modifier {
    public SoftTile(MapColor color) {
        super(color);
    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
