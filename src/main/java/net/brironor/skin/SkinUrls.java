package net.brironor.skin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Where player skins and cloaks are downloaded from; the player's name is escaped as a path segment. */
public final class SkinUrls {

    public static final String SKIN_URL = "http://skins.site.example/";

    private SkinUrls() {
    }

    /** The skin of the player for the race texture, in the high-resolution set when asked. */
    public static String getSkinUrl(String playerName, String textureName, boolean hiRes) {
        return SKIN_URL + (hiRes ? "hd/" : "") + textureName + "/" + segment(playerName) + ".png";
    }

    public static String getCloakUrl(String playerName) {
        return SKIN_URL + "cloaks/" + segment(playerName) + ".png";
    }

    /** The name as a path segment: a name such as the default "Игрок" is no valid request line as it is. */
    private static String segment(String playerName) {
        return URLEncoder.encode(String.valueOf(playerName), StandardCharsets.UTF_8).replace("+", "%20");
    }
}
