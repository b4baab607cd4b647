package net.brironor.network.packet;

import net.ixtero.packet.CustomPacket;

/** A message for a menu screen; getPacketId tells the menu message kinds apart. */
public abstract class MenuPacket extends CustomPacket {

    public abstract int getPacketId();
}
