package net.garrobex.resource;

import net.minecraft.client.GameSettings;

/**
 * Picks the rain and snow texture set: the high-detail set when the player turned on detailed
 * particles.
 */
public final class WeatherTextures {

    private WeatherTextures() {
    }

    /** Put before the texture's file name: "hd_" for the detailed set, else nothing. */
    public static String getPrefix() {
        return GameSettings.instance != null && GameSettings.instance.privateObject.hdParticles ? "hd_" : "";
    }
}
