/*
 * Static numeric helpers: table-based sine and cosine, floors that round toward negative infinity,
 * absolute values, flooring integer division, and an inclusive random range.
 */
package net.lannonia.for_;

import java.util.Random;

public class MathHelper {
    /**
     * 65536 samples spanning one full turn.
     */
    private static float[] sinTable = new float[65536];

    static {
        for (int i = 0; i < 65536; ++i) {
            sinTable[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
        }
    }

    public final static float sin(float value) {
        // 10430.38 is 65536 / 2π, converting radians to table steps; the mask wraps any angle,
        // negative ones included, into the table.
        return sinTable[(int) (value * 10430.38F) & 0xffff];
    }

    public final static float cos(float value) {
        // Adding 16384, a quarter of the table, shifts the lookup by π/2.
        return sinTable[(int) (value * 10430.38F + 16384.0F) & 0xffff];
    }

    public final static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }

    public final static float sqrtDouble(double value) {
        return (float) Math.sqrt(value);
    }

    public static int floorFloat(float value) {
        // A cast truncates toward zero, so negative non-integers need one subtracted: -1.5 casts
        // to -1, and because -1.5 < -1 the result is -2.
        int i = (int) value;
        return value >= i ? i : i - 1;
    }

    public static int floor(double value) {
        int i = (int) value;
        return value >= i ? i : i - 1;
    }

    public static long floorLong(double value) {
        long i = (long) value;
        return value >= i ? i : i - 1L;
    }

    public static float abs(float _float) {
        return _float >= 0.0F ? _float : -_float;
    }

    public static int absInt(int _int) {
        return _int >= 0 ? _int : -_int;
    }

    public static double maxAbs(double d1, double d2) {
        if (d1 < 0.0D) {
            d1 = -d1;
        }

        if (d2 < 0.0D) {
            d2 = -d2;
        }

        return d1 <= d2 ? d2 : d1;
    }

    /**
     * Negative dividends round toward negative infinity: -1 / 16 gives -((1 - 1) / 16) - 1 = -1,
     * where plain division gives 0.
     */
    public static int floorDiv(int dividend, int divisor) {
        if (dividend < 0) {
            return -((-dividend - 1) / divisor) - 1;
        } else {
            return dividend / divisor;
        }
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Both ends are inclusive; when min >= max, min is returned without drawing from random.
     */
    public static int randomRange(Random random, int min, int max) {
        if (min >= max) {
            return min;
        }

        return random.nextInt(max - min + 1) + min;
    }
}
