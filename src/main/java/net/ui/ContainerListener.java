package net.ui;

import net.lorvalor.BaseContainer;

/**
 * A screen that listens to the container it shows: it hears of changed slots and of the
 * container closing.
 */
public interface ContainerListener extends BaseContainer.ContainerListener {
}
