package net.lannonia;

/**
 * How the world is drawn this session, taken from the options when shaders are set up.
 */
public class RenderSettings {
    /**
     * Render passes per frame: 1 without shaders, 4 with reflections.
     */
    public int passCount = 1;
    /**
     * Colour textures of the frame buffer, and multisampling samples per pixel.
     */
    public int bufferTextures = 3;
    public int samples = 1;
    public boolean reflectPlayer = true;
    public boolean reflectClouds;
    public boolean reflectEntities = true;
    public float settingV3;
    public float[] waterColor = {0.0F, 0.4F, 0.2F};
    public float[] waterfallColor = {1.2F, 1.2F, 1.2F};
    public float waterTransparency = 0.1F;
    public float waterfallTransparency = 0.1F;
}
