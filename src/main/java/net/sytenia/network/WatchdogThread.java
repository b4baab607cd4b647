/*
 * Each stop call has its own try, so a Throwable from stopping the reader still lets the writer be
 * checked; an interrupt during the five-second sleep skips both checks and only prints its trace.
 */
package net.sytenia.network;

class WatchdogThread extends Thread {

   WatchdogThread(Connection connection) {
      owner = connection;
   }

   // force-stops the read and write threads if they are still alive after five seconds
   public void run() {
      try {
         Thread.sleep(5000L);
         if(Connection.getReadThread(owner).isAlive()) {
            try {
               Connection.getReadThread(owner).stop();
            } catch(Throwable throwable) {

            }
         }

         if(Connection.getWriteThread(owner).isAlive()) {
            try {
               Connection.getWriteThread(owner).stop();
            } catch(Throwable throwable1) {

            }
         }
      } catch(InterruptedException interruptedexception) {
         interruptedexception.printStackTrace();
      }
   }

   final Connection owner;
}
