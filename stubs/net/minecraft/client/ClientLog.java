/*
 * Stand-in for the engine's client logger net.minecraft.client.ClientLog. Writes to standard
 * error through java.util.logging, with only the calls the project makes.
 */
package net.minecraft.client;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ClientLog {
   public static final ClientLog logger = new ClientLog("Client");

   private final Logger log;

   public ClientLog(String name) {
      this.log = Logger.getLogger(name);
   }

   public void info(String message) {
      this.log.info(message);
   }

   public void warning(String message) {
      this.log.warning(message);
   }

   /** Logs an error. */
   public void Ò00000(String message) {
      this.log.severe(message);
   }

   /** Logs a count or state reached. */
   public void Ó00000(String message) {
      this.log.info(message);
   }

   /** Logs a detail. */
   public void o00000(String message) {
      this.log.fine(message);
   }

   /** Logs where the caller is, after an error report. */
   public void o00000() {
      this.log.log(Level.WARNING, "at", new Throwable());
   }

   /** Logs a message for the player and shows it over the running game for a while. */
   public void String(String message) {
      this.log.info(message);
      if (net.minecraft.B.xab.StringObject != null) {
         net.minecraft.B.xab.StringObject.Ó00000.setRecordPlayingMessage(message);
      }
   }
}
