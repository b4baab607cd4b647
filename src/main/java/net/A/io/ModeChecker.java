/*
 * Reports whether the wrapped ChatSender's dimension is 1; isActive and isInactive are exact
 * complements, read fresh on each call.
 */
package net.A.io;

import net.raltenex.ChatSender;

public class ModeChecker {
   private ChatSender source;

   public ModeChecker(ChatSender source) {
      this.source = source;
   }

   public boolean isActive() {
      return this.source.dimension == 1;
   }

   public boolean isInactive() {
      return this.source.dimension != 1;
   }
}
