/*
 * Builds web addresses for clan flags and icons, user images, skins and cloaks by joining ids and
 * names between fixed pieces from a string table, whose positions the methods index directly.
 * onWebHost can then move any such address onto a host taken from the web system property.
 */
package net.brironor.util;

import java.util.regex.Matcher;

public class ForumUrls {

    public static final String FORUM_URL = "http://forum.site.example";

    private static String[] urlParts;

    static {
        initUrlParts();
    }

    public static String clanFlagUrl(int clanId) {
        return urlParts[0] + clanId + urlParts[1];
    }

    public static String clanIconUrl(int clanId) {
        return urlParts[2] + clanId + urlParts[3];
    }

    public static String userImageUrl(int id) {
        return urlParts[4] + id;
    }

    public static String imageUrl(String user, String file) {
        return urlParts[5] + user + urlParts[6] + file;
    }

    // type indexes the skin variant suffix
    public static String skinUrl(int id, int type, boolean hd) {
        // Six variants map to table slots 7 to 12; a type outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        String skinType[] = new String[]{
                urlParts[7],
                urlParts[8],
                urlParts[9],
                urlParts[10],
                urlParts[11],
                urlParts[12]
        };
        // Example: id 42, type 1, hd true gives the getdata prefix followed by 42/skinrobothd.
        return urlParts[13] + id + urlParts[14] + skinType[type] + (hd ? urlParts[15] : urlParts[16]);
    }

    public static String cloakUrl(int id) {
        return urlParts[17] + id + urlParts[18];
    }

    /**
     * The address with its scheme and host replaced by the web setting (-Dweb=http://host:port),
     * so that every web service of the game is asked on that machine; unchanged while the setting
     * is empty.
     */
    public static String onWebHost(String url) {
        String web = System.getProperty("web", "");
        // The pattern matches the scheme and everything up to the first slash, question mark or
        // hash, so the path and query stay; quoteReplacement keeps dollar signs and backslashes in
        // the property literal.
        return web.isEmpty() ? url : url.replaceFirst("^[a-z]+://[^/?#]*", Matcher.quoteReplacement(web));
    }

    private static void initUrlParts() {
        urlParts = new String[]{
                "http://forum.site.example/getdata/",
                "/clanflag",

                "http://forum.site.example/getdata/",
                "/clanico",

                "http://forum.site.example/userimgs/",
                "http://forum.site.example/images/",
                "/",

                "",
                "robot",
                "elf",
                "",
                "vamp",
                "amf",

                "http://forum.site.example/getdata/",
                "/skin",
                "hd",
                "",

                "http://forum.site.example/getdata/",
                "/cloak"
        };
    }
}
