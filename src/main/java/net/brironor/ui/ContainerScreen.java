package net.brironor.ui;

import net.lorvalor.BaseContainer;
import net.lorvalor.ContainerBase;

/**
 * A screen that shows a container's slots: it listens to the container, and closing the screen
 * closes the container.
 */
public class ContainerScreen extends ScreenBase implements BaseContainer.ContainerListener {

    /** The container shown; a subclass sets it in its constructor. */
    public ContainerBase container;
    /** The last slot reported changed, or -1. */
    protected int changedSlot = -1;

    public ContainerScreen() {
        super();
    }

    public ContainerScreen(Object owner, String layoutName) {
        super(owner, layoutName);
    }

    @Override
    public void onContainerClosed(BaseContainer container) {
        if (container == this.container) {
            this.container = null;
        }
    }

    @Override
    public void onSlotChanged(BaseContainer container, int slot) {
        this.changedSlot = slot;
    }
}
