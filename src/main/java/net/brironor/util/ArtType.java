package net.brironor.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One painting on the 512x512 art sheet: its key, its size in pixels (16 per block) and its place
 * on the sheet. The list is filled through register, in sheet order.
 */
public final class ArtType {

    private static final List<ArtType> REGISTERED = new ArrayList<ArtType>();

    public final String key;
    public final int width;
    public final int height;
    public final int offsetX;
    public final int offsetY;
    private final boolean hidden;

    private ArtType(String key, int width, int height, int offsetX, int offsetY, boolean hidden) {
        this.key = key;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.hidden = hidden;
    }

    public static ArtType register(String key, int width, int height, int offsetX, int offsetY, boolean hidden) {
        ArtType art = new ArtType(key, width, height, offsetX, offsetY, hidden);
        REGISTERED.add(art);
        return art;
    }

    public static ArtType[] values() {
        return REGISTERED.toArray(new ArtType[REGISTERED.size()]);
    }

    /** Hidden paintings are kept on the sheet but not offered in the art list. */
    public boolean isHidden() {
        return this.hidden;
    }
}
