package net.lannonia.for_;

/**
 * Neither solid nor light-blocking nor in the way (portals and the like).
 */
public class SpecialTile extends Modifier {
    public SpecialTile(MapColor color) {
        super(color);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isAllowed() {
        return false;
    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
