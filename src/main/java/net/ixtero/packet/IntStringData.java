/*
 * Sends one int and one string, written and read in that order, with the string going through the
 * inherited string helpers.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntStringData extends CustomPacket {
   public int count;
   public String label;
   private static String[] strings;

   public IntStringData() {
      this.count = 0;
      // The no-argument form starts from strings[0], which read then overwrites.
      this.label = strings[0];
   }

   public IntStringData(int count, String label) {
      this.count = count;
      this.label = label;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      this.count = stream.readInt();
      this.label = readString(stream);
   }

   @Override
   public void write(DataOutputStream stream) throws IOException {
      stream.writeInt(this.count);
      writeString(stream, this.label);
   }

   private static void initStrings() {
      strings = new String[]{""};
   }

   static {
      initStrings();
   }
}
