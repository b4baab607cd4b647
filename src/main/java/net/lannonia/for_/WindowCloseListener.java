/*
 * On window close, calls ØÒ0000 on the Minecraft instance, waits for the game thread to end, then
 * exits the JVM.
 */
package net.lannonia.for_;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import net.minecraft.client.Minecraft;

public final class WindowCloseListener extends WindowAdapter {
	final Minecraft minecraft;
	final Thread gameThread;

	public WindowCloseListener(Minecraft minecraft, Thread thread) {
		this.minecraft = minecraft;
		this.gameThread = thread;
	}

	@Override
	public void windowClosing(WindowEvent windowEvent) {
		this.minecraft.ØÒ0000();

		try {
			// The join blocks the AWT event thread. If it is interrupted, the trace is printed and
			// the exit still happens.
			this.gameThread.join();
		} catch (InterruptedException interruptedException) {
			interruptedException.printStackTrace();
		}

		System.exit(0);
	}
}
