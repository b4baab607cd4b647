/*
 * Holds components in a list that skips any already present by equals, so registering twice keeps
 * the first place.
 */
package net.lannonia.component;

import java.util.ArrayList;
import java.util.List;

import net.lannonia.for_.BoundComponent;

/**
 * Keeps the components attached to it, in attach order.
 */
public class ComponentBus {
    private final List<BoundComponent> components = new ArrayList<BoundComponent>();

    public void register(BoundComponent component) {
        if (!this.components.contains(component)) {
            this.components.add(component);
        }
    }

    /**
     * The list itself is returned; additions made through it skip the duplicate check.
     */
    public List<BoundComponent> getComponents() {
        return this.components;
    }
}
