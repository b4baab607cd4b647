package net.brironor.util;

/** Formats whole numbers with a space between each group of three digits, e.g. 12 345. */
public final class NumberFormat {

    private NumberFormat() {
    }

    public static String format(long value) {
        String digits = Long.toString(Math.abs(value));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return value < 0 ? "-" + sb : sb.toString();
    }
}
