package net.lannonia.for_;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The characters the font can draw and text fields accept. The list is read from /font.txt on
 * the class path (lines starting with # are comments); a character's index in it is its glyph
 * number.
 */
public class CharFilter {
    public static final String allowedCharacters = loadAllowedCharacters();

    private static String loadAllowedCharacters() {
        StringBuilder chars = new StringBuilder();
        try (InputStream in = CharFilter.class.getResourceAsStream("/font.txt")) {
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.startsWith("#")) {
                        chars.append(line);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (chars.length() == 0) {
            for (char c = ' '; c < 127; ++c) {
                chars.append(c);
            }
        }
        return chars.toString();
    }

    /**
     * The typed character when it may be entered, otherwise 0. Section signs (colour codes) are
     * never accepted from the keyboard.
     */
    public static char filter(char c, int keyCode) {
        return c != '\u00a7' && allowedCharacters.indexOf(c) >= 0 ? c : 0;
    }

    public static boolean accepts(String text) {
        for (int i = 0; i < text.length(); ++i) {
            if (filter(text.charAt(i), 0) == 0) {
                return false;
            }
        }
        return true;
    }
}
