/*
 * Fills a format string with the keyboard name of the inventory binding's key, looked up again on
 * each call.
 */
package net.lannonia.for_;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class KeyNameFormatter implements KeyFormatter {
	final Minecraft mc;

	public KeyNameFormatter(Minecraft minecraft) {
		this.mc = minecraft;
	}

	public String formatKeyBinding(String format)
	{
		return String.format(format, Keyboard.getKeyName(this.mc.privateObject.inventoryKey.keyCode));
	}
}
