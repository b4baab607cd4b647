package net.brironor.engine;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/** Hands out GL display lists and keeps track of them so they can all be freed together. */
public final class DisplayListAllocator {

    private static final List<int[]> allocated = new ArrayList<int[]>();

    private DisplayListAllocator() {
    }

    /** Returns the first of count new consecutive display lists. */
    public static synchronized int genLists(int count) {
        int first = GL11.glGenLists(count);
        allocated.add(new int[] {first, count});
        return first;
    }

    /** Frees the lists handed out together starting at first. */
    public static synchronized void deleteLists(int first) {
        for (int i = 0; i < allocated.size(); ++i) {
            int[] range = allocated.get(i);
            if (range[0] == first) {
                GL11.glDeleteLists(range[0], range[1]);
                allocated.remove(i);
                return;
            }
        }
    }

    public static synchronized void deleteAll() {
        for (int[] range : allocated) {
            GL11.glDeleteLists(range[0], range[1]);
        }
        allocated.clear();
    }
}
