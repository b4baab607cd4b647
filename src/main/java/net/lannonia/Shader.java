package net.lannonia;

import net.lannonia.for_.RenderState;

/**
 * A GLSL program as the view renderer drives it: the shader state built from name.vsh and
 * name.fsh, under the view renderer's names for its calls.
 */
public class Shader extends RenderState {
    public Shader(String name) {
        super(name);
    }

    public void use() {
        this.bind();
    }

    public void release() {
        this.unbind();
    }

    public int getUniform(String name) {
        return this.getUniformLocation(name);
    }

    public void set(int uniform, int value) {
        this.setUniform1i(uniform, value);
    }

    public void set(int uniform, float value) {
        this.setUniform1f(uniform, value);
    }

    public void set(int uniform, float x, float y, float z) {
        this.setUniform3f(uniform, x, y, z);
    }

    public void set(int uniform, float[] matrix) {
        this.setUniformMatrix4(uniform, matrix);
    }
}
