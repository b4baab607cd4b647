/*
 * Package-private type that declares no members and does not extend Packet.
 */
package net.renvatec.return_;

class EmptyPacket
{
}
