package net.brironor.util;

/** A creature that shows its own label and bar above it instead of its name. */
public interface NameTagged {

    boolean hasHealthBar();

    String getHealthBarValue();

    boolean hasStatusBar();

    int getStatusValue();
}
