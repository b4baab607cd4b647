/*
 * Extends NBTTagCompound with a ComponentBus link; attach stores the bus and registers this object
 * on it.
 */
package net.lannonia.for_;

import net.lannonia.component.ComponentBus;

public class BoundComponent extends NBTTagCompound {

	private ComponentBus bus;

	public void attach(ComponentBus component) {
		this.bus = component;
		this.bus.register(this);
	}
	
	public ComponentBus getBus() {
		return this.bus;
	}
}
