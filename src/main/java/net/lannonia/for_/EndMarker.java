/*
 * A tag of type 0 that carries no name and no payload: reading and writing consume and produce
 * nothing, and its text form is the one entry in NAMES.
 */
package net.lannonia.for_;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class EndMarker extends Tag {
   public EndMarker() {
      super((String)null);
   }

   @Override
   void readFrom(DataInput input) throws IOException {
   }

   @Override
   void writeTo(DataOutput output) throws IOException {
   }

   @Override
   public byte getType() {
      return (byte)0;
   }

   @Override
   public String toString() {
      return NAMES[0];
   }

   private static String[] NAMES;
   static {
      String[] arrstring = new String[1];
      arrstring[0] = "END";
      NAMES = arrstring;
   }
}
