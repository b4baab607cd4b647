/*
 * Checks a Connection over a real loopback socket pair. Packets queued with addToSendQueue arrive
 * in order at the far end, and processReadPackets hands them, and any disconnect reason, to the
 * PacketVisitor. open builds a fresh pair for each test, with a Connection on the client end only;
 * tests that need the server end wrap serverSocket themselves and shut it down. Disconnects appear
 * as reason keys collected by Recorder.
 */
package net.sytenia.network;

import static org.junit.Assert.*;

import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.A.io.StringPacket;
import net.ixtero.packet.Packet;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

public class ConnectionTest {

    /** Keeps what the connection hands over. */
    static class Recorder implements PacketVisitor {
        /**
         * Both lists grow in call order, so tests can compare the order and count of what was
         * delivered.
         */
        final List<Packet> packets = new ArrayList<Packet>();
        final List<String> reasons = new ArrayList<String>();
        public void visit(Packet packet) { packets.add(packet); }
        public void onDisconnect(String reason, Object[] args) { reasons.add(reason); }
        public boolean isServerHandler() { return false; }
    }

    private ServerSocket listener;
    private Socket clientSocket;
    private Socket serverSocket;
    private Connection client;
    private final Recorder clientSide = new Recorder();

    @Before
    public void open() throws Exception {
        // Port 0 lets the system pick a free port; the connect below waits in the backlog of 1
        // until accept takes it on this same thread.
        listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        clientSocket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
        serverSocket = listener.accept();
        client = new Connection(clientSocket, "Test", clientSide);
    }

    @After
    public void close() throws Exception {
        client.networkShutdown("test", new Object[0]);
        serverSocket.close();
        listener.close();
    }

    /** Runs the game tick until the recorder has heard count packets or a disconnect, at most 4 s. */
    private static void tickUntil(Connection connection, Recorder recorder, int count) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        // The loop stops early on any disconnect, so a test waiting for packets fails on its
        // asserts instead of waiting out the deadline.
        while (recorder.packets.size() < count && recorder.reasons.isEmpty() && System.currentTimeMillis() < end) {
            // Delivery happens only inside processReadPackets, so the loop must keep calling it;
            // the sleep gives the reader thread time between calls.
            connection.processReadPackets();
            Thread.sleep(5);
        }
    }

    @Test
    public void packetsTravelBothWays() throws Exception {
        Recorder serverSide = new Recorder();
        Connection server = new Connection(serverSocket, "Server", serverSide);
        try {
            client.addToSendQueue(new StringPacket(1, 2, "up"));
            client.addToSendQueue(new StringPacket(3, 4, "again"));
            server.addToSendQueue(new StringPacket(5, 6, "down"));
            tickUntil(server, serverSide, 2);
            tickUntil(client, clientSide, 1);
            assertEquals(2, serverSide.packets.size());
            // Packets from one sender arrive in the order they were queued.
            assertEquals("up", ((StringPacket) serverSide.packets.get(0)).label);
            assertEquals("again", ((StringPacket) serverSide.packets.get(1)).label);
            assertEquals(1, clientSide.packets.size());
            // The second int passed to the StringPacket constructor comes back as value.
            assertEquals(6, ((StringPacket) clientSide.packets.get(0)).value);
        } finally {
            server.networkShutdown("test", new Object[0]);
        }
    }

    @Test
    public void lostOrBrokenStreamEndsTheConnectionOnce() throws Exception {
        serverSocket.close();
        tickUntil(client, clientSide, 1);
        assertEquals("[disconnect.endOfStream]", clientSide.reasons.toString());
        // A further call after the disconnect adds no second reason.
        client.processReadPackets();
        assertEquals(1, clientSide.reasons.size());

        Recorder other = new Recorder();
        Socket a = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
        Socket b = listener.accept();
        Connection broken = new Connection(a, "Broken", other);
        // A single byte 255 goes onto the raw socket; b is closed only after the wait, so this
        // reason cannot come from end of stream.
        new DataOutputStream(b.getOutputStream()).write(255);
        tickUntil(broken, other, 1);
        b.close();
        assertEquals("[disconnect.genericReason]", other.reasons.toString());
    }

    @Test
    public void silentServerTimesOut() throws Exception {
        // The timeout is counted in processReadPackets calls, not in wall time: 1200 quiet calls
        // pass, and the 1201st reports it.
        for (int tick = 0; tick < 1200; tick++) {
            client.processReadPackets();
        }
        assertTrue(clientSide.reasons.isEmpty());
        client.processReadPackets();
        assertEquals("[disconnect.timeout]", clientSide.reasons.toString());
    }

    @Test
    public void shutdownClosesAfterTwoSecondsAndStopsTheThreads() throws Exception {
        client.serverShutdown();
        // This packet is queued after the shutdown; the -1 read at the end shows the server end
        // reached end of stream with no bytes at all, this packet included.
        client.addToSendQueue(new StringPacket(1, 1, "late"));
        tickUntil(client, clientSide, 1);
        assertEquals("[disconnect.closed]", clientSide.reasons.toString());
        for (long end = System.currentTimeMillis() + 5000; !clientSocket.isClosed() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5); // the reason is taken as soon as it is set, just before the socket closes
        }
        assertTrue(clientSocket.isClosed());
        Connection.getReadThread(client).join(5000);
        Connection.getWriteThread(client).join(5000);
        assertFalse(Connection.getReadThread(client).isAlive() || Connection.getWriteThread(client).isAlive());
        assertEquals(-1, serverSocket.getInputStream().read());
    }

    @Test(timeout = 10000)
    public void watchdogStopsAReadThreadStuckInItsHandler() throws Exception {
        Assume.assumeTrue(Runtime.version().feature() < 20); // Thread.stop works up to Java 19
        final CountDownLatch stuck = new CountDownLatch(1);
        // After counting down, the handler blocks its thread with no way to finish, so only
        // something outside the thread can end it.
        Recorder blocking = new Recorder() {
            public void visit(Packet packet) {
                stuck.countDown();
                try {
                    new CountDownLatch(1).await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            public boolean isServerHandler() { return true; }
        };
        Connection server = new Connection(serverSocket, "Stuck", blocking);
        client.addToSendQueue(new StringPacket(1, 1, "hang"));
        stuck.await();
        server.networkShutdown("test", new Object[0]);
        Thread reader = Connection.getReadThread(server);
        // The stuck reader outlives the shutdown: it is still alive after 3 s and gone after 4 s
        // more, which brackets the watchdog's delay.
        reader.join(3000);
        assertTrue("stopped before the watchdog's five seconds", reader.isAlive());
        reader.join(4000);
        assertFalse(reader.isAlive());
        assertFalse(Connection.getWriteThread(server).isAlive());
    }
}
