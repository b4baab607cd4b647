package net.brironor.util;

/** Names the logger the GUI loading code reports its failures under. */
public final class Core {

    private Core() {
    }
}
