package net.sytenia.network;

import net.ixtero.packet.Packet;

/**
 * Acts on packets coming from the connection. Each packet's accept passes itself here; the
 * visitor tells the packet kinds apart.
 */
public interface PacketVisitor {

    void visit(Packet packet);

    /** Called once when the connection is lost, with the translation key and its arguments. */
    void onDisconnect(String reason, Object[] args);

    /** True while packets are acted on as they arrive rather than queued. */
    boolean isServerHandler();
}
