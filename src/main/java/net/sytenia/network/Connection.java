/*
 * Wraps one socket in a read thread and a write thread, both started by the constructor, which
 * move packets between the socket and two synchronized lists. readPacket hands each packet
 * straight to a server-side visitor or appends it to readPackets; sendPacket takes from sendQueue
 * under sendLock. The game side enqueues with addToSendQueue and calls processReadPackets each
 * tick. That call dispatches, enforces the timeout and size limits, and finally reports a recorded
 * disconnect. networkShutdown only records the reason and closes the streams and the socket.
 */
package net.sytenia.network;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixtero.packet.Packet;

/**
 * The socket to the server. A read thread fills the inbound queue and a write thread drains the
 * outbound one; processReadPackets hands the inbound packets to the visitor on the game thread.
 */
public class Connection {

    public static final Object lock = new Object();
    public static int readThreadCount;
    public static int writeThreadCount;

    /**
     * Guards sendQueue together with sendQueueByteLength, so the list and its byte total change as
     * one step.
     */
    private final Object sendLock = new Object();
    private final Socket socket;
    private final DataInputStream input;
    /**
     * Not final because networkShutdown sets it to null after closing it.
     */
    private DataOutputStream output;
    /**
     * volatile so a change made on one thread is seen by the others that read these flags.
     */
    private volatile boolean running = true;
    private volatile boolean shuttingDown = false;
    private final List<Packet> readPackets = Collections.synchronizedList(new ArrayList<Packet>());
    private final List<Packet> sendQueue = Collections.synchronizedList(new ArrayList<Packet>());
    private PacketVisitor handler;
    private boolean terminated = false;
    private String terminationReason = "";
    private Object[] terminationArgs;
    /**
     * Counts consecutive empty ticks in processReadPackets. A server-side visitor also resets it
     * on every packet read.
     */
    private int timeSinceLastRead = 0;
    /**
     * Each queued packet adds its getSize() plus one; processReadPackets disconnects once the
     * total passes 1048576.
     */
    private int sendQueueByteLength = 0;
    private final Thread readThread;
    private final Thread writeThread;

    public Connection(Socket socket, String name, PacketVisitor handler) throws IOException {
        this.socket = socket;
        this.handler = handler;
        try {
            // A blocked read fails with a timeout after 30000 ms.
            socket.setSoTimeout(30000);
            socket.setTrafficClass(24);
        } catch (SocketException exception) {
            System.err.println(exception.getMessage());
        }
        input = new DataInputStream(socket.getInputStream());
        // Output goes through a 5120-byte buffer, so written bytes can sit there until it is
        // flushed or fills.
        output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), 5120));
        readThread = new ReadThread(this, name + " read thread");
        writeThread = new WriteThread(this, name + " write thread");
        readThread.start();
        writeThread.start();
    }

    public void setHandler(PacketVisitor handler) {
        this.handler = handler;
    }

    /** Queues a packet for the write thread. */
    public void addToSendQueue(Packet packet) {
        // After serverShutdown has run, new packets are dropped without notice.
        if (shuttingDown) {
            return;
        }
        // The payload, not the packet passed in, is what gets counted and queued.
        Packet payload = packet.getPayload();
        synchronized (sendLock) {
            sendQueueByteLength += payload.getSize() + 1;
            sendQueue.add(payload);
            Packet.pendingCount = sendQueue.size();
        }
    }

    /** Writes one queued packet; true when one was written. */
    private boolean sendPacket() {
        try {
            Packet packet;
            // Only the removal and the count update hold the lock. The socket write runs outside
            // it, so addToSendQueue is not blocked by I/O.
            synchronized (sendLock) {
                if (sendQueue.isEmpty()) {
                    return false;
                }
                packet = sendQueue.remove(0);
                // getSize must give the same value here as when the packet was queued, or the byte
                // total drifts.
                sendQueueByteLength -= packet.getSize() + 1;
                Packet.pendingCount = sendQueue.size();
            }
            Packet.writePacket(packet, output);
            return true;
        } catch (Exception exception) {
            // Errors after a shutdown has begun are ignored, since closing the streams makes
            // pending I/O fail.
            if (!terminated) {
                onNetworkError(exception);
            }
            return false;
        }
    }

    /** Reads one packet from the socket into the inbound queue; true when one was read. */
    private boolean readPacket() {
        try {
            Packet packet = Packet.readPacket(input);
            // A null packet means the stream ended, which shuts down with the end-of-stream
            // reason.
            if (packet == null) {
                networkShutdown("disconnect.endOfStream", new Object[0]);
                return false;
            }
            // A server-side visitor handles the packet right here on the read thread, and the
            // timeout counter is reset here too. Such packets never reach readPackets.
            if (handler != null && handler.isServerHandler()) {
                timeSinceLastRead = 0;
                packet.accept(handler);
            } else {
                // Otherwise the packet waits for processReadPackets on the game thread.
                readPackets.add(packet);
            }
            return true;
        } catch (Exception exception) {
            if (!terminated) {
                onNetworkError(exception);
            }
            return false;
        }
    }

    private void onNetworkError(Exception exception) {
        exception.printStackTrace();
        // The exception text becomes the single argument of the generic reason.
        networkShutdown("disconnect.genericReason", new Object[] {"Internal exception: " + exception.toString()});
    }

    /** Stops both threads and closes the socket; the visitor hears of it on the next update. */
    public void networkShutdown(String reason, Object[] args) {
        // Only the first call takes effect, because running is false afterwards.
        if (!running) {
            return;
        }
        // The reason is stored for processReadPackets to report. The visitor is not called here.
        terminated = true;
        terminationReason = reason;
        terminationArgs = args;
        new WatchdogThread(this).start();
        running = false;
        // Each close is tried separately and its failure ignored, so one failure does not stop the
        // others.
        try {
            input.close();
        } catch (Throwable throwable) {
        }
        try {
            output.close();
            output = null;
        } catch (Throwable throwable) {
        }
        try {
            socket.close();
        } catch (Throwable throwable) {
        }
    }

    /** Same as networkShutdown; the name the disconnect thread calls. */
    public void disconnect(String reason, Object[] args) {
        networkShutdown(reason, args);
    }

    /** Hands up to 100 inbound packets to the visitor; called once a tick. */
    public void processReadPackets() {
        // Over 1048576 queued bytes shuts down with the overflow reason. Dispatching below still
        // runs this tick.
        if (sendQueueByteLength > 1048576) {
            networkShutdown("disconnect.overflow", new Object[0]);
        }
        if (readPackets.isEmpty()) {
            // The post-increment compares the old value, so the timeout fires on the 1201st
            // consecutive empty tick. It fires only once, because the counter keeps rising past
            // 1200.
            if (timeSinceLastRead++ == 1200) {
                networkShutdown("disconnect.timeout", new Object[0]);
            }
        } else {
            timeSinceLastRead = 0;
        }
        // i-- >= 0 passes for i from 100 down to 0, so at most 101 packets are handed over per
        // call.
        for (int i = 100; !readPackets.isEmpty() && i-- >= 0; ) {
            Packet packet = readPackets.remove(0);
            // Without a visitor, packets are still removed and so are discarded.
            if (handler != null) {
                packet.accept(handler);
            }
        }
        // Interrupting wakes either thread if it is sleeping or waiting.
        wakeThreads();
        // The disconnect is reported only once every queued packet has been dispatched. Clearing
        // handler first makes it happen once.
        if (terminated && readPackets.isEmpty() && handler != null) {
            PacketVisitor last = handler;
            handler = null;
            last.onDisconnect(terminationReason, terminationArgs);
        }
    }

    public void wakeThreads() {
        readThread.interrupt();
        writeThread.interrupt();
    }

    /** Asks the threads to finish: reading stops at once, and after two seconds the socket closes. */
    public void serverShutdown() {
        // Setting shuttingDown makes addToSendQueue drop further packets.
        wakeThreads();
        shuttingDown = true;
        readThread.interrupt();
        new DisconnectThread(this).start();
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * Package-private static accessors that expose private state to other classes in this package.
     */
    static boolean isRunning(Connection connection) {
        return connection.running;
    }

    static boolean isShuttingDown(Connection connection) {
        return connection.shuttingDown;
    }

    /**
     * Reads one packet and returns whether it succeeded. It returns false at end of stream or on
     * an error.
     */
    static boolean hasPendingRead(Connection connection) {
        return connection.readPacket();
    }

    /**
     * Writes one queued packet. It returns false when the queue is empty or the write failed.
     */
    static boolean hasPendingWrite(Connection connection) {
        return connection.sendPacket();
    }

    static DataOutputStream getOutputStream(Connection connection) {
        return connection.output;
    }

    static boolean isErrorHandled(Connection connection) {
        return connection.terminated;
    }

    /**
     * Sends an outside exception down the same path as internal errors, ending in networkShutdown.
     */
    static void handleError(Connection connection, Exception exception) {
        connection.onNetworkError(exception);
    }

    static Thread getReadThread(Connection connection) {
        return connection.readThread;
    }

    static Thread getWriteThread(Connection connection) {
        return connection.writeThread;
    }
}
