/*
 * Canvas that calls one applet hook after its native peer is created and another before that peer
 * is released.
 */
package net.lannonia.for_;

import java.awt.Canvas;

import net.minecraft.client.MinecraftApplet;

public class AppletCanvas extends Canvas {
	final MinecraftApplet applet;

	public AppletCanvas(MinecraftApplet applet) {
		this.applet = applet;
	}

	public synchronized void addNotify() {
		super.addNotify();
		this.applet.Ó00000();
	}

	public synchronized void removeNotify() {
		this.applet.Ò00000();
		super.removeNotify();
	}
}
