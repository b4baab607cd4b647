/*
 * Serves two uses: a GLSL shader state linked from a vertex and fragment source pair on the class
 * path, with bind, unbind and uniform setters, and a per-chunk map state holding a level, chunk
 * coordinates and flags that reset() clears. Static helpers switch fixed-pipeline lighting with
 * lights 0 and 1 on or off. A shader state must be built while a GL context is current, and the
 * uniform setters act on whichever program is in use, so bind() has to come before them.
 */
package net.lannonia.for_;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Scanner;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class RenderState {
    public BufferedImage image;
    public World level;
    public int chunkX;
    public int chunkY;
    public boolean dirty = false;
    public boolean loaded = false;

    public int ticks = 0;
    public boolean visible = false;

    /**
     * The entity being drawn, for shaders that read its state.
     */
    public static Entity currentEntity;
    /**
     * GLSL program of a shader state, 0 for a map chunk state.
     */
    private int program;

    /**
     * A shader state: the program built from name.vsh and name.fsh on the class path.
     */
    public RenderState(String name) {
        // Both shaders are compiled and attached before linking; a failed link throws with up to
        // 4096 characters of the program info log.
        this.program = GL20.glCreateProgram();
        GL20.glAttachShader(this.program, compileShader(GL20.GL_VERTEX_SHADER, name + ".vsh"));
        GL20.glAttachShader(this.program, compileShader(GL20.GL_FRAGMENT_SHADER, name + ".fsh"));
        GL20.glLinkProgram(this.program);
        if (GL20.glGetProgrami(this.program, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
            throw new RuntimeException("Shader " + name + ": " + GL20.glGetProgramInfoLog(this.program, 4096));
        }
    }

    private static int compileShader(int type, String path) {
        String source;
        // getResourceAsStream resolves a name without a leading slash relative to this class's
        // package, so the shader files are looked up next to RenderState.
        try (InputStream in = RenderState.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new RuntimeException("Missing shader " + path);
            }
            // The \A delimiter makes the Scanner return the whole stream as one token; an empty
            // file yields an empty source, which then fails to compile.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            source = scanner.hasNext() ? scanner.next() : "";
        } catch (java.io.IOException ex) {
            throw new RuntimeException(ex);
        }
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        // A compile failure throws with the shader's info log, naming the path so the faulty file
        // can be found.
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            throw new RuntimeException("Shader " + path + ": " + GL20.glGetShaderInfoLog(shader, 4096));
        }
        return shader;
    }

    /**
     * Draws with this program from now on.
     */
    public void bind() {
        GL20.glUseProgram(this.program);
    }

    /**
     * Back to the fixed pipeline.
     */
    public void unbind() {
        GL20.glUseProgram(0);
    }

    /**
     * Location of a uniform, -1 when the program has none by that name.
     */
    public int getUniformLocation(String name) {
        return GL20.glGetUniformLocation(this.program, name);
    }

    public int getAttributeLocation(String name) {
        return GL20.glGetAttribLocation(this.program, name);
    }

    /**
     * This and the other uniform setters upload to the currently used program, which need not be
     * this one, so call bind() first; a location of -1 is ignored by GL.
     */
    public void setUniform1i(int location, int value) {
        GL20.glUniform1i(location, value);
    }

    public void setUniform1f(int location, float value) {
        GL20.glUniform1f(location, value);
    }

    public void setUniform3f(int location, float x, float y, float z) {
        GL20.glUniform3f(location, x, y, z);
    }

    /**
     * A 4x4 matrix in column order.
     */
    public void setUniformMatrix4(int location, float[] matrix) {
        // Only the first 16 values are uploaded, and a shorter array throws; flip readies the
        // buffer for reading, and false means no transpose, keeping column order.
        java.nio.FloatBuffer buffer = org.lwjgl.BufferUtils.createFloatBuffer(16);
        buffer.put(matrix, 0, 16).flip();
        GL20.glUniformMatrix4(location, false, buffer);
    }

    /**
     * Fixed-pipeline lighting with the two standard lights, for lit models.
     */
    public static void enableLighting() {
        // Color material lets the current vertex color drive the lit material, so lit models keep
        // their colors.
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_LIGHT0);
        GL11.glEnable(GL11.GL_LIGHT1);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
    }

    public static void disableLighting() {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_LIGHT0);
        GL11.glDisable(GL11.GL_LIGHT1);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }

    /**
     * A chunk state never sets program, so it stays 0 and bind() on it selects the fixed pipeline.
     */
    public RenderState(World level, int chunkX, int chunkY) {
        this.level = level;
        this.reset(chunkX, chunkY);
    }

    public void reset(int chunkX, int chunkY) {
        // Clears dirty, ticks and visible but leaves loaded and image as they were.
        this.dirty = false;
        this.chunkX = chunkX;
        this.chunkY = chunkY;
        this.ticks = 0;
        this.visible = false;
    }

    /**
     * Same as reset but also swaps the level, for reusing the state in another world.
     */
    public void resetWithLevel(World level, int chunkX, int chunkY) {
        this.level = level;
        this.reset(chunkX, chunkY);
    }
}
