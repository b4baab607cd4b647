package net.lannonia.for_;

import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.minecraft.client.SoundManager;

/**
 * Reaches the running game's sound system from code that holds no reference to it.
 */
public final class SoundEngine {
	private SoundEngine() {
	}

	/** The sound manager of the running game, or null while there is no game or no sound yet. */
	public static SoundManager getSystem() {
		Minecraft game = xab.StringObject;
		return game == null ? null : game.ôÕ0000;
	}
}
