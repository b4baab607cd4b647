package net.garrobex.render.sky;

import net.lannolor.feature.World;
import net.lannonia.TextureLoader;
import net.minecraft.client.Minecraft;
import net.sytenia.render.new_.SkyRenderer;

/**
 * How the sky of the current world is drawn. The server may pick one by its ordinal.
 */
public enum SkyType {
    /** Sky, sun, moon and stars, with clouds. */
    DEFAULT(true, false, true),
    /** The default sky with the orbiting ships added. */
    ALTERNATE(true, true, true),
    /** Only the orbiting ships over empty space, without clouds. */
    SPACE(false, true, false);

    private final boolean sky;
    private final boolean orbiters;
    private final boolean clouds;

    SkyType(boolean sky, boolean orbiters, boolean clouds) {
        this.sky = sky;
        this.orbiters = orbiters;
        this.clouds = clouds;
    }

    public void renderSky(Minecraft minecraft, World world, TextureLoader textures, float partialTicks) {
        SkyRenderer.instance.setWorld(minecraft, world);
        if (this.sky) {
            SkyRenderer.instance.renderSky(textures, partialTicks);
        }
        if (this.orbiters) {
            SkyRenderer.instance.renderOrbiters(textures, partialTicks);
        }
    }

    public void renderClouds(Minecraft minecraft, World world, TextureLoader textures, float partialTicks) {
        SkyRenderer.instance.setWorld(minecraft, world);
        if (this.clouds) {
            SkyRenderer.instance.renderClouds(minecraft, world, textures, partialTicks);
        }
    }
}
