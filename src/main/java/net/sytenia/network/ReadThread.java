/*
 * Reader loop for one Connection: it counts itself in readThreadCount under Connection.lock,
 * drains hasPendingRead until it returns false, sleeps a millisecond, and stops once the
 * connection stops running or starts shutting down.
 */
package net.sytenia.network;

class ReadThread extends Thread {

   ReadThread(Connection connection, String s) {
      super(s);
      owner = connection;
   }

   public void run() {
      synchronized(Connection.lock) {
         Connection.readThreadCount++;
      }

      try {
         while(Connection.isRunning(owner) && !Connection.isShuttingDown(owner)) {
            // drain everything that is ready before sleeping
            while(Connection.hasPendingRead(owner));

            try {
               sleep(1L);
            } catch(InterruptedException interruptedexception) {
            }
         }

      } finally {
         // In finally, so the count drops even when a read throws.
         synchronized(Connection.lock) {
            Connection.readThreadCount--;
         }
      }
   }

   final Connection owner;

}
