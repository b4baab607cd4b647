/*
 * Waits two seconds, then, if the owning Connection is still running, interrupts its write thread
 * and disconnects it with the reason key at strings[0]; any exception is printed, not rethrown.
 */
package net.sytenia.network;

class DisconnectThread extends Thread {

   DisconnectThread(Connection connection) {
      owner = connection;
   }

   public void run() {
      try {
         Thread.sleep(2000L);
         if(Connection.isRunning(owner)) {
            Connection.getWriteThread(owner).interrupt();
            owner.disconnect(strings[0], new Object[0]);
         }
      } catch(Exception exception) {
         exception.printStackTrace();
      }
   }

   final Connection owner;
   private static String[] strings;
   private static void initStrings() {
         strings = new String[]{
                 "disconnect.closed" //0
         };
   }
   static {initStrings();}
}
