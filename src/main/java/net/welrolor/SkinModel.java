package net.welrolor;

/**
 * The humanoid drawn with a mob's own skin. Its renderer rebuilds the model whenever the skin
 * layout version moves on.
 */
public class SkinModel extends ModelHumanoid2 {
    /** Raised each time the skin layout changes; models built before then are stale. */
    public static int version;

    public SkinModel() {
        super(0.0F);
    }

    public int getVersion() {
        return version;
    }
}
