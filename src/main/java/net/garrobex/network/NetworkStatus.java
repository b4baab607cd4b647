package net.garrobex.network;

/**
 * What the connection is doing: 0 idle, 1 receiving a list the server sends entry by entry.
 */
public final class NetworkStatus {
    public static volatile int state;

    private NetworkStatus() {
    }
}
