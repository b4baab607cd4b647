/*
 * Allocates direct buffers in native byte order, as GL calls read them. The int and float buffers
 * are views over such byte buffers.
 */
package net.brironor.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/** Direct buffers in native byte order, as the GL calls need them. */
public final class BufferUtil {

    private BufferUtil() {
    }

    public static ByteBuffer allocateBuffer(int bytes) {
        return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
    }

    public static IntBuffer createIntBuffer(int count) {
        // Each int takes 4 bytes, so 16 ints need 64 bytes; the float buffer is sized the same
        // way.
        return allocateBuffer(count * 4).asIntBuffer();
    }

    public static FloatBuffer createFloatBuffer(int count) {
        return allocateBuffer(count * 4).asFloatBuffer();
    }
}
