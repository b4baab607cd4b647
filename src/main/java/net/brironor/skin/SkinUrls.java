package net.brironor.skin;

/** Where player skins and cloaks are downloaded from. */
public final class SkinUrls {

    public static final String SKIN_URL = "http://skins.site.example/";

    private SkinUrls() {
    }

    /** The skin of the player for the race texture, in the high-resolution set when asked. */
    public static String getSkinUrl(String playerName, String textureName, boolean hiRes) {
        return SKIN_URL + (hiRes ? "hd/" : "") + textureName + "/" + playerName + ".png";
    }

    public static String getCloakUrl(String playerName) {
        return SKIN_URL + "cloaks/" + playerName + ".png";
    }
}
