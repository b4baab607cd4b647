/*
 * A Modifier that, once built on its MapColor, marks itself and takes priority one, then reports
 * optional but neither default nor active.
 */
package net.lannonia.for_;

public class FlatTile2 extends Modifier {
    public FlatTile2(MapColor color) {
        super(color);
        setMarked();
        setPriorityOne();
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
