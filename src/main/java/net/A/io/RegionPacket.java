/*
 * A packet carrying two corner points, (x1, y1) and (x2, y2), as four ints written and read in
 * that fixed order. No ordering between the corners is enforced.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class RegionPacket extends Packet {
   public int x1;
   public int y1;
   public int x2;
   public int y2;

   public RegionPacket() {
   }

   public RegionPacket(int x1, int y1, int x2, int y2) {
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      this.x1 = stream.readInt();
      this.y1 = stream.readInt();
      this.x2 = stream.readInt();
      this.y2 = stream.readInt();
   }

   @Override
   public void write(DataOutputStream stream) throws IOException {
      stream.writeInt(this.x1);
      stream.writeInt(this.y1);
      stream.writeInt(this.x2);
      stream.writeInt(this.y2);
   }

   @Override
   public void accept(PacketVisitor visitor) {
      visitor.handleRegionPacket(this);
   }

   @Override
   public int getSize() {
      // Four ints at 4 bytes each, with no version-dependent fields.
      return 16;
   }
}
