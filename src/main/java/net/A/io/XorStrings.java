/*
 * Builds two strings by XOR-ing each table entry with 0xAA and turning the bytes into text with
 * the platform default charset. Each result is cached in decoded after the first call. When the
 * xab flag is set, decodeFirst also passes its value, prefixed by parts[0], through PathResolver.
 */
package net.A.io;

import net.garrobex.core.PathResolver;
import net.minecraft.B.xab;

public class XorStrings {

    private final static int dataA[];
    private final static int dataB[];
    private final static String[] decoded;

    static {
        // Runs first in the static block; parts is declared lower down without an initializer, so
        // this assignment stands.
        initParts();
        dataA = new int[] {-123, -34, -49, -40, -40, -53, -61, -60, -124, -38, -60, -51};
        dataB = new int[] {-123, -62, -50, -123, -62, -50, -11, -102, -124, -38, -60, -51};
        decoded = new String[2];
    }

    public static String decodeFirst() {
        if (decoded[0] == null) {
            byte[] r = new byte[dataA.length];
            for (int i = 0; i < dataA.length; i++) {
                // The cast keeps the low 8 bits of each XOR result.
                r[i] = (byte) (dataA[i] ^ 0xAA);
            }
            decoded[0] = new String(r);
        }

        // The cached value is left as it is; the resolved path is computed again on every call
        // while the flag is set.
        if (xab.return__2) {
            String k = decoded[0];
            return PathResolver.INSTANCE.resolve(parts[0] + k);
        }
        return decoded[0];
    }

    public static String decodeSecond() {
        if (decoded[1] == null) {
            byte[] r = new byte[dataB.length];
            for (int i = 0; i < dataB.length; i++) {
                r[i] = (byte) (dataB[i] ^ 0xAA);
            }
            decoded[1] = new String(r);
        }
        return decoded[1];
    }

    private static String[] parts;

    private final static void initParts() {
        parts = new String[] {"//hd"};
    }

}
