package net.brironor.packet.builder;

import net.ixtero.packet.Packet;

/** Puts a packet together from values gathered beforehand; build is called when it is sent. */
public interface PacketBuilder {

    Packet build();
}
