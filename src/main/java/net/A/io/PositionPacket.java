/*
 * A packet carrying three int coordinates, a short count, a mode byte and, from protocol version
 * 10, an int flags field. read and write share the wire order x, count, z, mode, y, flags. getSize
 * reports 15 or 19 bytes to match.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class PositionPacket extends Packet {
   public int x;
   public int y;
   public int z;
   public byte mode;
   public int count;
   public int flags;

   public PositionPacket() {
      this.largePacket = true;
   }

   /**
    * Arguments arrive as x, count, z, y, not x, y, z, so callers must pass them in exactly this
    * order.
    */
   public PositionPacket(int x, int count, int z, int y, byte mode, int flags) {
      this.largePacket = true;
      this.x = x;
      this.count = count;
      this.z = z;
      this.y = y;
      this.mode = mode;
      this.flags = flags;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      this.x = stream.readInt();
      // count travels as a signed short, so values outside -32768 to 32767 come back changed after
      // a round trip.
      this.count = stream.readShort();
      this.z = stream.readInt();
      this.mode = stream.readByte();
      this.y = stream.readInt();
      // flags is present only from version 10 on, so both ends must agree on protocolVersion or
      // the stream shifts by four bytes.
      if(this.protocolVersion >= 10) {
         this.flags = stream.readInt();
      }

   }

   @Override
   public void write(DataOutputStream stream) throws IOException {
      stream.writeInt(this.x);
      stream.writeShort(this.count);
      stream.writeInt(this.z);
      stream.writeByte(this.mode);
      stream.writeInt(this.y);
      if(this.protocolVersion >= 10) {
         stream.writeInt(this.flags);
      }

   }

   @Override
   public void accept(PacketVisitor visitor) {
      visitor.handlePositionPacket(this);
   }

   @Override
   public int getSize() {
      // 4+2+4+1+4 gives 15 bytes, plus 4 when flags is sent.
      return this.protocolVersion >= 10 ? 19 : 15;
   }
}
