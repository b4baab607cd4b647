package net.lannonia.for_;

public class PlayerProfile {
    public String name;
    public String displayName;
    public String sessionToken;
    public int slot;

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

    private static void initDefaults() {
        DEFAULT_NAMES = new String[] { "\u0418\u0433\u0440\u043e\u043a" }; // "Игрок"
    }
}
