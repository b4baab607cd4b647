package net.lannonia.for_;

/**
 * A model corner: position and texture coordinates.
 */
public class Vertex {
    public final float x;
    public final float y;
    public final float z;
    public final float u;
    public final float v;

    public Vertex(float x, float y, float z, float u, float v) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.u = u;
        this.v = v;
    }

    /**
     * The same position with other texture coordinates.
     */
    public Vertex withTexture(float u, float v) {
        return new Vertex(this.x, this.y, this.z, u, v);
    }
}
