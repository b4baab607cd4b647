package net.garrobex.connection;

import net.ixtero.packet.Packet;

/**
 * The link a loading screen keeps to the server while the world loads: it keeps the connection
 * alive with packets and handles what arrived, once a tick.
 */
public interface LoadCallback extends Runnable {
    void send(Packet packet);
}
