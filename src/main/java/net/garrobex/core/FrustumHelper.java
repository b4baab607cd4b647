package net.garrobex.core;

import java.nio.FloatBuffer;

import net.brironor.util.BufferUtil;
import net.lannonia.for_.Frustum;

import org.lwjgl.opengl.GL11;

/**
 * Holds the view frustum of the current frame. update reads the GL projection and model-view
 * matrices and derives the six clipping planes from their product.
 */
public final class FrustumHelper {
    /** The planes of the last update. */
    public static final Frustum INSTANCE = new Frustum();
    private static final FloatBuffer projectionBuffer = BufferUtil.createFloatBuffer(16);
    private static final FloatBuffer modelViewBuffer = BufferUtil.createFloatBuffer(16);

    private FrustumHelper() {
    }

    public static Frustum update() {
        Frustum frustum = INSTANCE;
        projectionBuffer.clear();
        modelViewBuffer.clear();
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, projectionBuffer);
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelViewBuffer);
        projectionBuffer.get(frustum.projection);
        modelViewBuffer.get(frustum.modelView);
        float[] p = frustum.projection;
        float[] m = frustum.modelView;
        float[] c = frustum.clipMatrix;
        // clip = modelView * projection, both column-major
        for (int row = 0; row < 4; ++row) {
            for (int col = 0; col < 4; ++col) {
                c[row * 4 + col] = m[row * 4] * p[col] + m[row * 4 + 1] * p[4 + col] + m[row * 4 + 2] * p[8 + col] + m[row * 4 + 3] * p[12 + col];
            }
        }
        setPlane(frustum.planes[0], c[3] - c[0], c[7] - c[4], c[11] - c[8], c[15] - c[12]);
        setPlane(frustum.planes[1], c[3] + c[0], c[7] + c[4], c[11] + c[8], c[15] + c[12]);
        setPlane(frustum.planes[2], c[3] + c[1], c[7] + c[5], c[11] + c[9], c[15] + c[13]);
        setPlane(frustum.planes[3], c[3] - c[1], c[7] - c[5], c[11] - c[9], c[15] - c[13]);
        setPlane(frustum.planes[4], c[3] - c[2], c[7] - c[6], c[11] - c[10], c[15] - c[14]);
        setPlane(frustum.planes[5], c[3] + c[2], c[7] + c[6], c[11] + c[10], c[15] + c[14]);
        return frustum;
    }

    /** Stores the plane a*x + b*y + c*z + d scaled to a unit normal. */
    private static void setPlane(float[] plane, float a, float b, float c, float d) {
        float length = (float) Math.sqrt(a * a + b * b + c * c);
        if (length == 0.0F) {
            length = 1.0F;
        }
        plane[0] = a / length;
        plane[1] = b / length;
        plane[2] = c / length;
        plane[3] = d / length;
    }
}
