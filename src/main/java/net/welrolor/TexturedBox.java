/*
 * Builds one axis-aligned box for a model part as eight corner vertices and six textured quads,
 * then draws those quads in order. The constructor grows the box by expansion on every side and
 * swaps the x bounds for a mirrored part. It cuts each face's texture rectangle from a layout
 * anchored at u, v and sized by width, height and depth. The owning part's texture width and
 * height are passed to every quad.
 */
package net.welrolor;

import net.lannonia.for_.Tessellator;
import net.lannonia.for_.Vertex;
import net.mod.model.ModelPart;

public class TexturedBox {
    private Vertex[] vertices;
    private TexturedQuad[] faces;
    public final float posX;
    public final float posY;
    public final float posZ;
    public final float maxX;
    public final float maxY;
    public final float maxZ;
    public String name;

    public TexturedBox(ModelPart renderer, int u, int v, float posX, float posY, float posZ, int width, int height, int depth, float expansion) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        // The max bounds keep the unexpanded size, so they differ from the drawn corners whenever
        // expansion is non-zero.
        this.maxX = posX + width;
        this.maxY = posY + height;
        this.maxZ = posZ + depth;
        this.vertices = new Vertex[8];
        this.faces = new TexturedQuad[6];
        float x2 = posX + width;
        float y2 = posY + height;
        float z2 = posZ + depth;
        // For example, posX -2, width 4 and expansion 0.5 give x1 -2.5 and x2 2.5.
        float x1 = posX - expansion;
        float y1 = posY - expansion;
        float z1 = posZ - expansion;
        x2 = x2 + expansion;
        y2 = y2 + expansion;
        z2 = z2 + expansion;
        // a mirrored box swaps its x bounds
        if (renderer.mirror) {
            float temp = x2;
            x2 = x1;
            x1 = temp;
        }

        // Vertices 0-3 lie at z1 and vertices 4-7 at z2. Within each group the order runs x1y1,
        // x2y1, x2y2, x1y2.
        Vertex vertex0 = new Vertex(x1, y1, z1, 0.0F, 0.0F);
        Vertex vertex1 = new Vertex(x2, y1, z1, 0.0F, 8.0F);
        Vertex vertex2 = new Vertex(x2, y2, z1, 8.0F, 8.0F);
        Vertex vertex3 = new Vertex(x1, y2, z1, 8.0F, 0.0F);
        Vertex vertex4 = new Vertex(x1, y1, z2, 0.0F, 0.0F);
        Vertex vertex5 = new Vertex(x2, y1, z2, 0.0F, 8.0F);
        Vertex vertex6 = new Vertex(x2, y2, z2, 8.0F, 8.0F);
        Vertex vertex7 = new Vertex(x1, y2, z2, 8.0F, 0.0F);
        this.vertices[0] = vertex0;
        this.vertices[1] = vertex1;
        this.vertices[2] = vertex2;
        this.vertices[3] = vertex3;
        this.vertices[4] = vertex4;
        this.vertices[5] = vertex5;
        this.vertices[6] = vertex6;
        this.vertices[7] = vertex7;
        // Face 0 is the x2 side, 1 the x1 side, 2 the y1 side, 3 the y2 side, 4 the z1 side and 5
        // the z2 side. With u and v at 0 and width, height and depth at 4, face 0 samples u 8 to
        // 12 and v 4 to 8, and face 2 samples u 4 to 8 and v 0 to 4.
        this.faces[0] = new TexturedQuad(new Vertex[]{vertex5, vertex1, vertex2, vertex6}, u + depth + width, v + depth, u + depth + width + depth, v + depth + height, renderer.textureWidth, renderer.textureHeight);
        this.faces[1] = new TexturedQuad(new Vertex[]{vertex0, vertex4, vertex7, vertex3}, u + 0, v + depth, u + depth, v + depth + height, renderer.textureWidth, renderer.textureHeight);
        this.faces[2] = new TexturedQuad(new Vertex[]{vertex5, vertex4, vertex0, vertex1}, u + depth, v + 0, u + depth + width, v + depth, renderer.textureWidth, renderer.textureHeight);
        // Face 3's v range runs from v + depth back to v, the reverse of the other faces.
        this.faces[3] = new TexturedQuad(new Vertex[]{vertex2, vertex3, vertex7, vertex6}, u + depth + width, v + depth, u + depth + width + width, v + 0, renderer.textureWidth, renderer.textureHeight);
        this.faces[4] = new TexturedQuad(new Vertex[]{vertex1, vertex0, vertex3, vertex2}, u + depth, v + depth, u + depth + width, v + depth + height, renderer.textureWidth, renderer.textureHeight);
        this.faces[5] = new TexturedQuad(new Vertex[]{vertex4, vertex5, vertex6, vertex7}, u + depth + width + depth, v + depth, u + depth + width + depth + width, v + depth + height, renderer.textureWidth, renderer.textureHeight);
        // This runs only for mirrored parts and only after all six faces exist, so each quad is
        // flipped exactly once.
        if (renderer.mirror) for (int i = 0; i < this.faces.length; ++i) this.faces[i].flipFace();

    }

    /**
     * Faces are drawn in index order, with scale passed unchanged to each quad.
     */
    public void render(Tessellator tessellator, float scale) {
        for (int i = 0; i < this.faces.length; ++i) {
            this.faces[i].render(tessellator, scale);
        }
    }

    /**
     * Returns this so that naming can be chained onto construction.
     */
    public TexturedBox setName(String name) {
        this.name = name;
        return this;
    }
}
