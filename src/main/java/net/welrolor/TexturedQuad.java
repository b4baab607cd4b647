/*
 * Builds one textured face of a box and draws it. The constructor pins each corner to a corner of
 * a pixel rectangle scaled into 0 to 1 texture space. render works out one lighting normal from
 * the first three corners, then emits all four corners as a single quad. flipFace reverses the
 * winding, which also flips the sign of that normal.
 */
package net.welrolor;

import net.lannonia.for_.Tessellator;
import net.lannonia.for_.Vertex;

/**
 * One face of a box: four corners with texture coordinates taken from a pixel rectangle of the
 * model's texture.
 */
public class TexturedQuad {
    public Vertex[] vertices;

    /**
     * The vertices array is kept as given and its entries are replaced in place, so the caller's
     * array ends up holding the textured corners. For example, u1 0, u2 8 and textureWidth 64 give
     * u values of 0 and 0.125.
     */
    public TexturedQuad(Vertex[] vertices, int u1, int v1, int u2, int v2, float textureWidth, float textureHeight) {
        this.vertices = vertices;
        vertices[0] = vertices[0].withTexture((float) u2 / textureWidth, (float) v1 / textureHeight);
        vertices[1] = vertices[1].withTexture((float) u1 / textureWidth, (float) v1 / textureHeight);
        vertices[2] = vertices[2].withTexture((float) u1 / textureWidth, (float) v2 / textureHeight);
        vertices[3] = vertices[3].withTexture((float) u2 / textureWidth, (float) v2 / textureHeight);
    }

    /** Reverses the corner order, turning the face to the other side. */
    public void flipFace() {
        Vertex[] flipped = new Vertex[this.vertices.length];
        for (int i = 0; i < this.vertices.length; ++i) {
            flipped[i] = this.vertices[this.vertices.length - i - 1];
        }
        this.vertices = flipped;
    }

    public void render(Tessellator tessellator, float scale) {
        Vertex a = this.vertices[0];
        Vertex b = this.vertices[1];
        Vertex c = this.vertices[2];
        // face normal from two edges
        float e1x = b.x - a.x, e1y = b.y - a.y, e1z = b.z - a.z;
        float e2x = c.x - b.x, e2y = c.y - b.y, e2z = c.z - b.z;
        // The cross product of the two edges, so its direction follows the corner order that
        // flipFace reverses.
        float nx = e1y * e2z - e1z * e2y;
        float ny = e1z * e2x - e1x * e2z;
        float nz = e1x * e2y - e1y * e2x;
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // A degenerate face, with corners in a line or repeated, has length 0. It keeps the zero
        // normal rather than dividing by zero.
        if (len > 0.0F) {
            nx /= len;
            ny /= len;
            nz /= len;
        }
        tessellator.beginQuads();
        tessellator.setNormal(nx, ny, nz);
        // Exactly four corners are drawn, so the array must hold at least four. Positions are
        // scaled but the normal is not.
        for (int i = 0; i < 4; ++i) {
            Vertex vertex = this.vertices[i];
            tessellator.addVertexUV(vertex.x * scale, vertex.y * scale, vertex.z * scale, vertex.u, vertex.v);
        }
        tessellator.draw();
    }
}
