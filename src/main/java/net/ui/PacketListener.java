package net.ui;

import net.ixtero.packet.Packet;

/**
 * Anything that acts on game messages while its screen is open.
 */
public interface PacketListener {

   void onPacket(Packet packet);
}
