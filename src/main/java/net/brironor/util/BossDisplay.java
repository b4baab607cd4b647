package net.brironor.util;

/** Marks a mob whose state is shown as a boss. */
public interface BossDisplay {
}
