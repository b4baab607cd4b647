/*
 * Writer loop for one Connection, counted in writeThreadCount under Connection.lock: while it is
 * running, it drains hasPendingWrite, sleeps a millisecond and flushes the output stream if there
 * is one.
 */
package net.sytenia.network;

import java.io.IOException;

class WriteThread extends Thread {

   WriteThread(Connection connection, String s) {
      super(s);
      owner = connection;
   }

   public void run() {
      synchronized(Connection.lock) {
         Connection.writeThreadCount++;
      }

      try {
         while(Connection.isRunning(owner)) {
            while(Connection.hasPendingWrite(owner));

            try {
               sleep(1L);
            } catch(InterruptedException interruptedexception) {
            }

            try {
               if(Connection.getOutputStream(owner) != null) {
                  Connection.getOutputStream(owner).flush();
               }
            } catch(IOException ioexception) {
               // An IOException goes to handleError only while isErrorHandled is false; the trace
               // is printed every time, and the loop keeps running until the connection stops.
               if(!Connection.isErrorHandled(owner)) {
                  Connection.handleError(owner, ioexception);
               }

               ioexception.printStackTrace();
            }
         }
      } finally {
         synchronized(Connection.lock) {
            Connection.writeThreadCount--;
         }
      }

   }

   final Connection owner;

}
