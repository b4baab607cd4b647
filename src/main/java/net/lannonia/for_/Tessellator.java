/*
 * Collects vertices into an int array between begin and draw, then copies them into one direct
 * native-order buffer and hands GL11 interleaved pointers into it for a single glDrawArrays call.
 * The setters for texture, colour, normal and light map only update current values and raise a
 * flag; addVertex stamps the current values into the next eight-int slot, and draw enables a
 * client array only for flagged attributes. Calls must pair begin with draw: a second begin, or a
 * draw without begin, throws. A batch that nears the buffer's end is drawn early and continued by
 * addVertex itself.
 */
package net.lannonia.for_;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/**
 * Batches vertices with their colour, normal, texture and light-map coordinates, and draws the
 * batch with GL11 vertex arrays. Each vertex takes eight ints: position (3 floats), texture
 * coordinates (2 floats), colour (4 bytes), normal (3 bytes) and light map (2 shorts).
 */
public class Tessellator {
    /**
     * Sized in ints: 2097152 ints is 262144 vertices of eight ints, and the direct buffer behind
     * it takes four bytes per int, 8 MiB.
     */
    public static final Tessellator INSTANCE = new Tessellator(2097152);

    /**
     * Eight ints per vertex make a 32-byte stride; the offsets in draw follow from it: texture at
     * float 3, colour at byte 20, normal at byte 24, light map at short 14 (byte 28).
     */
    private static final int VERTEX_INTS = 8;

    private final ByteBuffer byteBuffer;
    private final IntBuffer intBuffer;
    private final FloatBuffer floatBuffer;
    private final ShortBuffer shortBuffer;
    private final int[] rawBuffer;
    /**
     * Next free int in rawBuffer; it only grows by eight and resets to 0, so it is always a
     * multiple of eight, and it is the count draw returns.
     */
    private int rawIndex;
    private int vertexCount;
    private int addedVertices;
    private final int bufferSize;

    /**
     * True between begin and draw; both methods check it to refuse calls out of order.
     */
    private boolean isDrawing;
    private int drawMode;
    private boolean hasTexture;
    private boolean hasColor;
    private boolean hasNormals;
    private boolean hasBrightness;
    private boolean isColorDisabled;
    private double textureU;
    private double textureV;
    private int color;
    private int normal;
    private int brightness;
    /**
     * The offsets survive begin and draw; only setOffset and addOffset change them.
     */
    private double xOffset;
    private double yOffset;
    private double zOffset;

    private Tessellator(int bufferSize) {
        this.bufferSize = bufferSize;
        this.byteBuffer = ByteBuffer.allocateDirect(bufferSize * 4).order(ByteOrder.nativeOrder());
        // The int, float and short buffers are views of this one direct buffer, so ints put
        // through intBuffer are read by GL through whichever view matches an attribute's type.
        this.intBuffer = this.byteBuffer.asIntBuffer();
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        this.shortBuffer = this.byteBuffer.asShortBuffer();
        // Vertices are built here on the Java heap and copied to the direct buffer only in draw.
        this.rawBuffer = new int[bufferSize];
    }

    /**
     * Draws what was added since begin and returns the number of ints the batch used.
     */
    public int draw() {
        if (!this.isDrawing) {
            throw new IllegalStateException("Not tesselating!");
        }
        this.isDrawing = false;
        // An empty batch issues no GL calls but still leaves drawing mode and resets the counts.
        if (this.vertexCount > 0) {
            this.intBuffer.clear();
            // Copies only the ints of this batch, e.g. 32 ints for one quad, into the shared
            // direct memory.
            this.intBuffer.put(this.rawBuffer, 0, this.rawIndex);
            this.byteBuffer.position(0);
            this.byteBuffer.limit(this.rawIndex * 4);
            int stride = VERTEX_INTS * 4;
            if (this.hasTexture) {
                // Float 3 is the first vertex's u, so the pointer starts on the texture
                // coordinates and steps 32 bytes per vertex.
                this.floatBuffer.position(3);
                GL11.glTexCoordPointer(2, stride, this.floatBuffer);
                GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            }
            if (this.hasBrightness) {
                // The light map coordinates feed texture unit 1; the client-active unit is
                // switched back to 0 so later texture coordinate pointers still go to the main
                // texture.
                GL13.glClientActiveTexture(GL13.GL_TEXTURE1);
                this.shortBuffer.position(14);
                GL11.glTexCoordPointer(2, stride, this.shortBuffer);
                GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
            }
            if (this.hasColor) {
                this.byteBuffer.position(20);
                // Colour is four unsigned bytes, normalised to 0..1 by GL.
                GL11.glColorPointer(4, true, stride, this.byteBuffer);
                GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
            }
            if (this.hasNormals) {
                this.byteBuffer.position(24);
                GL11.glNormalPointer(stride, this.byteBuffer);
                GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            }
            this.floatBuffer.position(0);
            // Position is set last, from float 0, after the other attributes have moved their
            // views.
            GL11.glVertexPointer(3, stride, this.floatBuffer);
            GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            GL11.glDrawArrays(this.drawMode, 0, this.vertexCount);
            // Every array enabled above is disabled again so later GL drawing does not read from
            // this buffer.
            GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
            if (this.hasTexture) {
                GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            }
            if (this.hasBrightness) {
                GL13.glClientActiveTexture(GL13.GL_TEXTURE1);
                GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
            }
            if (this.hasColor) {
                GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
            }
            if (this.hasNormals) {
                GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
            }
            this.byteBuffer.clear();
        }
        // Read before reset clears it.
        int used = this.rawIndex;
        this.reset();
        return used;
    }

    private void reset() {
        this.vertexCount = 0;
        this.rawIndex = 0;
        this.addedVertices = 0;
    }

    public void beginQuads() {
        this.begin(GL11.GL_QUADS);
    }

    /**
     * Starts a batch drawn with the given GL primitive mode; colour, normal, texture and light
     * map are off until set.
     */
    public void begin(int mode) {
        if (this.isDrawing) {
            throw new IllegalStateException("Already tesselating!");
        }
        this.isDrawing = true;
        this.reset();
        this.drawMode = mode;
        // Each attribute stays off until its setter runs in this batch, so a batch without
        // setColor sends no colour array and GL uses its current colour.
        this.hasNormals = false;
        this.hasColor = false;
        this.hasTexture = false;
        this.hasBrightness = false;
        this.isColorDisabled = false;
    }

    public void setTextureUV(double u, double v) {
        this.hasTexture = true;
        this.textureU = u;
        this.textureV = v;
    }

    /**
     * Light map coordinates packed as sky light in the high 16 bits and block light in the low.
     */
    public void setBrightness(int brightness) {
        this.hasBrightness = true;
        this.brightness = brightness;
    }

    public void setColor(float r, float g, float b) {
        // Floats are scaled by 255 and truncated, so 0.5 gives 127; values outside 0..1 are
        // clamped by the int overload.
        this.setColor((int)(r * 255.0F), (int)(g * 255.0F), (int)(b * 255.0F));
    }

    public void setColor(float r, float g, float b, float a) {
        this.setColor((int)(r * 255.0F), (int)(g * 255.0F), (int)(b * 255.0F), (int)(a * 255.0F));
    }

    public void setColor(int r, int g, int b) {
        this.setColor(r, g, b, 255);
    }

    /**
     * Channels are clamped to 0..255.
     */
    public void setColor(int r, int g, int b, int a) {
        // While disabled, the flag is not raised either, so a batch disabled before its first
        // colour sends no colour array.
        if (this.isColorDisabled) {
            return;
        }
        r = Math.max(0, Math.min(255, r));
        g = Math.max(0, Math.min(255, g));
        b = Math.max(0, Math.min(255, b));
        a = Math.max(0, Math.min(255, a));
        this.hasColor = true;
        // Packed so the four bytes lie in memory as red, green, blue, alpha on either byte order,
        // which is what the colour pointer reads; e.g. (255, 128, 0, 255) on little-endian is
        // 0xFF0080FF, stored as FF 80 00 FF.
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            this.color = a << 24 | b << 16 | g << 8 | r;
        } else {
            this.color = r << 24 | g << 16 | b << 8 | a;
        }
    }

    /**
     * An opaque colour packed as 0xRRGGBB.
     */
    public void setColor(int rgb) {
        // E.g. 0xFF8000 splits into 255, 128, 0, with alpha 255.
        this.setColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    public void setColorOpaque(int rgb) {
        this.setColor(rgb);
    }

    /**
     * A colour packed as 0xRRGGBB with a separate alpha 0..255.
     */
    public void setColor(int rgb, int alpha) {
        this.setColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha);
    }

    /**
     * Later colour calls are ignored until the next begin.
     */
    public void disableColor() {
        this.isColorDisabled = true;
    }

    public void setNormal(float x, float y, float z) {
        this.hasNormals = true;
        // Each component scales to a signed byte in -127..127 by truncation; e.g. (0, -1, 0) gives
        // the y byte 0x81, so the normal is 0x8100.
        int bx = (byte)((int)(x * 127.0F));
        int by = (byte)((int)(y * 127.0F));
        int bz = (byte)((int)(z * 127.0F));
        this.normal = bx & 255 | (by & 255) << 8 | (bz & 255) << 16;
    }

    /**
     * Offset added to every vertex position from now on.
     */
    public void setOffset(double x, double y, double z) {
        this.xOffset = x;
        this.yOffset = y;
        this.zOffset = z;
    }

    public void addOffset(double x, double y, double z) {
        // Accumulates: two addOffset(1, 0, 0) calls after setOffset(0, 0, 0) move later vertices
        // by 2 in x.
        this.xOffset += x;
        this.yOffset += y;
        this.zOffset += z;
    }

    public double getOffsetX() {
        return this.xOffset;
    }

    public double getOffsetY() {
        return this.yOffset;
    }

    public double getOffsetZ() {
        return this.zOffset;
    }

    public void addVertexUV(double x, double y, double z, double u, double v) {
        // These texture coordinates stay current for later plain addVertex calls in the batch.
        this.setTextureUV(u, v);
        this.addVertex(x, y, z);
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        this.addVertexUV(x, y, z, u, v);
    }

    public void addVertex(double x, double y, double z) {
        // The threshold leaves 32 ints, four vertices, of headroom: with bufferSize 2097152 the
        // check trips from rawIndex 2097120.
        if (this.rawIndex >= this.bufferSize - VERTEX_INTS * 4) {
            // A full buffer is drawn and the batch goes on with the same mode and state; for
            // quads this happens only on a quad boundary.
            if (this.drawMode != GL11.GL_QUADS || this.addedVertices % 4 == 0) {
                // draw and begin clear the flags, so they are saved here and put back; the current
                // values themselves are untouched and carry on.
                boolean texture = this.hasTexture;
                boolean color = this.hasColor;
                boolean normals = this.hasNormals;
                boolean light = this.hasBrightness;
                boolean colorOff = this.isColorDisabled;
                this.draw();
                this.begin(this.drawMode);
                this.hasTexture = texture;
                this.hasColor = color;
                this.hasNormals = normals;
                this.hasBrightness = light;
                this.isColorDisabled = colorOff;
            }
        }
        ++this.addedVertices;
        int i = this.rawIndex;
        // The offset is added in double before the cast to float.
        this.rawBuffer[i] = Float.floatToRawIntBits((float)(x + this.xOffset));
        this.rawBuffer[i + 1] = Float.floatToRawIntBits((float)(y + this.yOffset));
        this.rawBuffer[i + 2] = Float.floatToRawIntBits((float)(z + this.zOffset));
        // Slots for attributes that are off are not written; draw does not enable those arrays.
        if (this.hasTexture) {
            this.rawBuffer[i + 3] = Float.floatToRawIntBits((float)this.textureU);
            this.rawBuffer[i + 4] = Float.floatToRawIntBits((float)this.textureV);
        }
        if (this.hasColor) {
            this.rawBuffer[i + 5] = this.color;
        }
        if (this.hasNormals) {
            this.rawBuffer[i + 6] = this.normal;
        }
        if (this.hasBrightness) {
            this.rawBuffer[i + 7] = this.brightness;
        }
        this.rawIndex += VERTEX_INTS;
        ++this.vertexCount;
    }

    /**
     * A quad in the plane x = x0, from (z1, y1) to (z2, y2) with texture from (u1, v1) to
     * (u2, v2).
     */
    public void addQuadX(double z1, double y1, double z2, double y2, double x0, double u1, double v1, double u2, double v2) {
        // u follows z and v follows y; the corners go (y1, z1), (y2, z1), (y2, z2), (y1, z2), and
        // each call turns texturing on for the batch.
        this.addVertexUV(x0, y1, z1, u1, v1);
        this.addVertexUV(x0, y2, z1, u1, v2);
        this.addVertexUV(x0, y2, z2, u2, v2);
        this.addVertexUV(x0, y1, z2, u2, v1);
    }

    /**
     * A quad in the plane y = y0, from (x1, z1) to (x2, z2).
     */
    public void addQuadY(double x1, double z1, double x2, double z2, double y0, double u1, double v1, double u2, double v2) {
        // u follows x and v follows z.
        this.addVertexUV(x1, y0, z1, u1, v1);
        this.addVertexUV(x1, y0, z2, u1, v2);
        this.addVertexUV(x2, y0, z2, u2, v2);
        this.addVertexUV(x2, y0, z1, u2, v1);
    }

    /**
     * A quad in the plane z = z0, from (x1, y1) to (x2, y2).
     */
    public void addQuadZ(double x1, double y1, double x2, double y2, double z0, double u1, double v1, double u2, double v2) {
        // u follows x and v follows y, in the same corner order as addQuadX.
        this.addVertexUV(x1, y1, z0, u1, v1);
        this.addVertexUV(x1, y2, z0, u1, v2);
        this.addVertexUV(x2, y2, z0, u2, v2);
        this.addVertexUV(x2, y1, z0, u2, v1);
    }
}
