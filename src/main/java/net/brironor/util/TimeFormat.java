package net.brironor.util;

/** Formats durations for the HUD. */
public final class TimeFormat {

    private TimeFormat() {
    }

    /** Formats seconds as m:ss, or h:mm:ss from one hour up. For example 75 gives 1:15. */
    public static String formatSeconds(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (secs < 10 ? "0" : "") + secs;
        }
        return minutes + ":" + (secs < 10 ? "0" : "") + secs;
    }
}
