package net.brironor.render;

import net.lannonia.for_.Tessellator;

/**
 * Draws textured quads through the shared Tessellator, with a rotation about the vertical axis
 * applied to each vertex first (around the current offset) and a texture shift added to u and v.
 */
public class QuadRenderer {

    public static final QuadRenderer INSTANCE = new QuadRenderer(Tessellator.INSTANCE);

    private final Tessellator tessellator;
    private double sin = 0.0D;
    private double cos = 1.0D;

    private QuadRenderer(Tessellator tessellator) {
        this.tessellator = tessellator;
    }

    public void beginQuads() {
        this.tessellator.beginQuads();
    }

    public void draw() {
        this.tessellator.draw();
    }

    public void setBrightness(int brightness) {
        this.tessellator.setBrightness(brightness);
    }

    public void setColor(int rgb, int alpha) {
        this.tessellator.setColor(rgb, alpha);
    }

    public void setNormal(float x, float y, float z) {
        this.tessellator.setNormal(x, y, z);
    }

    public void addOffset(double x, double y, double z) {
        this.tessellator.addOffset(x, y, z);
    }

    /** Sets the rotation about the vertical axis, in degrees, for the vertices that follow. */
    public void setRotation(double degrees) {
        double radians = Math.toRadians(degrees);
        this.sin = Math.sin(radians);
        this.cos = Math.cos(radians);
    }

    public void addVertex(double x, double y, double z, double u, double v, double shiftU, double shiftV) {
        double rx = x * this.cos - z * this.sin;
        double rz = x * this.sin + z * this.cos;
        this.tessellator.addVertexWithUV(rx, y, rz, u + shiftU, v + shiftV);
    }
}
