/*
 * Loads shader and water settings when constructed: defaults are set, then the config file is
 * read, comment lines and lines under two characters are dropped, and the rest is split on
 * whitespace into alternating key and value tokens. Each known key overwrites its field and
 * unknown keys are skipped. A missing or unreadable file throws a RuntimeException naming the
 * path, and a badly formed number in a value throws from the parsing below.
 */
package net.lannonia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class ShaderConfig {
    public int reflectionResolution;
    public boolean reflectiveItems;
    public boolean reflectiveClouds;
    public boolean reflectPlayer;
    public boolean waterfallFog;
    public float renderV3;
    public int waterMode;
    public float[] waterColor = {0, 0.4F, 0.2F};
    public float[] waterfallColor = {1.2F, 1.2F, 1.2F};
    public float waterSurfaceTransparency;
    public float waterfallTransparency;

    public int antiAliasing;

    private static String[] texts;

    static {
        initTexts();
    }

    public ShaderConfig() {
        // These defaults stay for any key the file leaves out.
        reflectionResolution = 2;
        reflectiveItems = true;
        reflectiveClouds = false;
        reflectPlayer = true;
        waterfallFog = true;
        renderV3 = 0.0F;
        waterMode = 2;
        waterSurfaceTransparency = 0.1F;
        waterfallTransparency = 0.1F;
        antiAliasing = 1;

        String data = texts[0];
        String current_line = texts[1];
        new File(texts[2]);
        try (BufferedReader br = new BufferedReader(new FileReader(texts[3]))) {
            // lines starting with "//" are comments
            while ((current_line = br.readLine()) != null) {
                if (current_line.length() >= 2 && !current_line.substring(0, 2).equals(texts[4])) {
                    // Lines are joined with a newline so the whitespace split also separates
                    // tokens across lines.
                    data += current_line + texts[5];
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(texts[6] + texts[7]);
        }
        // the file is read as whitespace separated key/value pairs
        String[] array = data.split(texts[8]);
        // Stopping at length-1 ignores a trailing key with no value.
        for (int i = 0; i < array.length - 1; i += 2) {
            if (array[i].equals(texts[9]))
                reflectionResolution = Integer.valueOf(array[i + 1]);
            if (array[i].equals(texts[10])) {
                // Any nonzero value means true.
                if (Integer.valueOf(array[i + 1]) == 0)
                    reflectiveItems = false;
                else
                    reflectiveItems = true;
            }
            if (array[i].equals(texts[11])) {
                if (Integer.valueOf(array[i + 1]) == 0)
                    reflectiveClouds = false;
                else
                    reflectiveClouds = true;
            }
            if (array[i].equals(texts[12]))
                waterMode = Integer.valueOf(array[i + 1]) + 1;
            if (array[i].equals(texts[13])) {
                if (Integer.valueOf(array[i + 1]) == 0)
                    reflectPlayer = false;
                else
                    reflectPlayer = true;
            }
            if (array[i].equals(texts[14])) {
                // Values are three slash-separated floats; fewer parts throw
                // ArrayIndexOutOfBoundsException and extra parts are ignored.
                String[] array2 = array[i + 1].split(texts[15]);
                for (int i2 = 0; i2 < 3; ++i2)
                    waterColor[i2] = Float.valueOf(array2[i2]);
            }
            if (array[i].equals(texts[16])) {
                String[] array2 = array[i + 1].split(texts[17]);
                for (int i2 = 0; i2 < 3; ++i2)
                    waterfallColor[i2] = Float.valueOf(array2[i2]);
            }
            if (array[i].equals(texts[18]))
                waterSurfaceTransparency = Float.valueOf(array[i + 1]);
            if (array[i].equals(texts[19]))
                waterfallTransparency = Float.valueOf(array[i + 1]);
            if (array[i].equals(texts[20])) {
                if (Integer.valueOf(array[i + 1]) == 0)
                    waterfallFog = false;
                else
                    waterfallFog = true;
            }
            if (array[i].equals(texts[21])) {
                if (Integer.valueOf(array[i + 1]) == 0)
                    renderV3 = 0.0F;
                else
                    renderV3 = 1.0F;
            }
            if (array[i].equals(texts[22])) {
                antiAliasing = Integer.valueOf(array[i + 1]);
                // Values below 1, such as 0 or -3, are raised to 1; there is no upper bound.
                if (antiAliasing < 1) antiAliasing = 1;
            }
        }
    }

    private static void initTexts() {
        // Keys are matched by position in this table, so its order must stay in step with the
        // indexes above.
        texts = new String[]{
                "",
                "",
                "./",
                "./bin/media/graph/shader/config.txt",
                "//",
                "\n",
                "Couldn't load config! Was looking for: ",
                "./bin/media/graph/shader/config.txt",
                "\\s+",
                "reflection_resolution",
                "reflective_items",
                "reflective_clouds",
                "water_mode",
                "reflect_player",
                "water_color",
                "/",
                "waterfall_color",
                "/",
                "water_surface_transparency",
                "waterfall_transparency",
                "waterfall_fog",
                "render_v3",
                "anti_aliasing"
        };
    }
}
