/*
 * A packet carrying a type byte, an int id and a string, written and read in that order. The
 * string uses the length-prefixed modified UTF-8 of DataOutputStream. Visitors receive it through
 * handleStringPacket.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class StringPacket2 extends Packet {
   /**
    * Codes 1 to 5 for the type field; they are mutable statics, and read accepts any byte.
    */
   public static byte typeA = 1;
   public static byte typeB = 2;
   public static byte typeC = 3;
   public static byte typeD = 4;
   public static byte typeE = 5;
   public byte type;
   public int id;
   public String text;

   public StringPacket2() {
   }

   public StringPacket2(byte type, int id, String text) {
      this.type = type;
      this.id = id;
      this.text = text;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      this.type = stream.readByte();
      this.id = stream.readInt();
      this.text = stream.readUTF();
   }

   @Override
   public void write(DataOutputStream stream) throws IOException {
      stream.writeByte(this.type);
      stream.writeInt(this.id);
      // writeUTF throws UTFDataFormatException when the encoded text exceeds 65535 bytes; a null
      // text throws NullPointerException.
      stream.writeUTF(this.text);
   }

   @Override
   public void accept(PacketVisitor visitor) {
      visitor.handleStringPacket(this);
   }

   @Override
   public int getSize() {
      // One type byte plus a 4-byte id plus one per char of text; for example, "abc" gives 8.
      return 5 + this.text.length();
   }
}
