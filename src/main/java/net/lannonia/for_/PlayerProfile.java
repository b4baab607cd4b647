package net.lannonia.for_;

import net.brironor.util.ArtType;

public class PlayerProfile {
    public String name;
    public String displayName;
    public String sessionToken;
    public int slot;
    /** The player's own chat line for a listed player; its placeholder is replaced by that player's nick. */
    public String chatText = "";
    /** The art the player picked in the art tab, or null before any was picked. */
    public ArtType selectedArt;

    private static String[] DEFAULT_NAMES;

    static {
        initDefaults();
    }

    /**
     * A null name is replaced by the first default name. displayName and sessionToken are stored
     * as given and may be null.
     */
    public PlayerProfile(String name, String displayName, String sessionToken) {
        this.name = name == null ? DEFAULT_NAMES[0] : name;
        this.displayName = displayName;
        this.sessionToken = sessionToken;
        // -1 until a slot is assigned.
        this.slot = -1;
    }

    /**
     * False for both a null token and an empty one.
     */
    public boolean hasSessionToken() {
        return sessionToken != null && !sessionToken.isEmpty();
    }

    /** Marks an account can carry. LEGACY_SKIN: its skin picture is the old one, half as tall. */
    public enum Flag { LEGACY_SKIN }

    /** Marks this account carries. */
    public final java.util.EnumSet<Flag> flags = java.util.EnumSet.noneOf(Flag.class);

    /** Layout of the account's skin picture; 0 is the usual one. */
    public int skinType;

    public boolean hasFlag(Flag flag) {
        return flags.contains(flag);
    }

    public Integer getSkinType() {
        return skinType;
    }

    private static void initDefaults() {
        DEFAULT_NAMES = new String[] { "\u0418\u0433\u0440\u043e\u043a" }; // "Игрок"
    }
}
