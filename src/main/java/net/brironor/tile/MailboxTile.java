/*
 * A mailbox: nine slots for letters and parcels, shown by the mailbox screen.
 */
package net.brironor.tile;

public class MailboxTile extends SlotTile {
   public MailboxTile() {
      super(9, "Mailbox");
   }
}
