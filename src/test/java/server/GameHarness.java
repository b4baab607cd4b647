package server;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.ArrayList;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.ixtero.packet.CustomPacket;
import net.brironor.network.ServerConnection;
import net.ixtero.packet.Packet;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.renvatec.return_.KeyDataPacket;
import net.ui.Screen;
import net.ui.StartScreen;
import net.ui.TabbedScreen;
import net.ui.TextFieldScreen;
import net.sytenia.network.Connection;
import net.sytenia.network.PacketVisitor;
import org.lwjgl.opengl.Display;

/** What the tests that play against the server stand-in share: the server, the join and the wait. */
public final class GameHarness {

    private GameHarness() {
    }

    /** Starts the server stand-in with its data files on a free port of this machine. */
    static int startServer() throws Exception {
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        final GameServer server = new GameServer(port);
        server.load("stubs/server/characters.txt");
        server.shop.load("stubs/server/shop.txt");
        server.community.load("stubs/server/community.txt");
        server.workshop.load("stubs/server/techtree.txt");
        Thread serving = new Thread(() -> {
            try {
                server.run();
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        }, "server");
        serving.setDaemon(true);
        serving.start();
        return port;
    }

    /** Runs the game's loop on its own thread. */
    public static Thread start(Minecraft game) {
        Thread loop = new Thread(game::run, "game");
        loop.start();
        return loop;
    }

    /** Ends the game and its loop, and clears the session's mode bits for the next test. */
    public static void stop(Minecraft game, Thread loop) throws InterruptedException {
        game.ØÒ0000();
        loop.join(20000);
        xab.modeBits = 0;
    }

    /** What a test plays: the game, joined as its character to the server stand-in on the port, and the game's loop. */
    interface Play {
        void run(Minecraft game, int port, ServerConnection client, Thread loop) throws Exception;
    }

    /** Starts the server stand-in and the game, joins as the character, plays and then ends the game. */
    static void play(int character, Play play) throws Exception {
        int port = startServer();
        Minecraft game = new Minecraft(null, null, null, 854, 480, false);
        Thread loop = start(game);
        try {
            play.run(game, port, join(game, port, character, loop), loop);
        } finally {
            stop(game, loop);
        }
    }

    /** The game, once at its title screen, connects and plays the character until it is in the world. */
    static ServerConnection join(Minecraft game, int port, int character, Thread loop) throws Exception {
        waitFor(() -> game.forsuper instanceof StartScreen && Display.isCreated(), loop);
        ServerConnection client = new ServerConnection(game, "127.0.0.1", port);
        game.client = client;
        client.send(new KeyDataPacket(character, 14));
        waitFor(() -> game.ôÔ0000 != null && game.forsuper == null, loop);
        return client;
    }

    /** A bare second player: a connection that plays the character and keeps what the server sends. */
    static Connection playAlongside(int port, int character, final List<Packet> received) throws Exception {
        Connection connection = new Connection(new Socket("127.0.0.1", port), "Briar", keeping(received, false));
        connection.addToSendQueue(new KeyDataPacket(character, 14));
        return connection;
    }

    /** A visitor that keeps each packet it is handed; a server's handles them as they are read. */
    public static PacketVisitor keeping(final List<Packet> received, final boolean server) {
        return new PacketVisitor() {
            public void visit(Packet packet) {
                synchronized (received) {
                    received.add(packet);
                }
            }

            public void onDisconnect(String reason, Object[] args) {
            }

            public boolean isServerHandler() {
                return server;
            }
        };
    }

    /** The last packet of this class among those received so far that is accepted, or null. */
    static <T extends Packet> T last(List<Packet> packets, Class<T> kind, java.util.function.Predicate<T> accepted) {
        synchronized (packets) {
            for (int i = packets.size() - 1; i >= 0; i--) {
                if (kind.isInstance(packets.get(i)) && accepted.test(kind.cast(packets.get(i)))) {
                    return kind.cast(packets.get(i));
                }
            }
        }
        return null;
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    public static void waitFor(Condition condition, Thread loop) throws Exception {
        while (true) {
            try {
                if (condition.holds()) {
                    return;
                }
            } catch (NullPointerException | java.util.ConcurrentModificationException rebuilding) {
                // the game thread is rebuilding the screen's widgets (resetSelection): look again
            }
            assertTrue("the game stopped", loop.isAlive());
            Thread.sleep(20);
        }
    }

    /** The screen shown once it is of this class (or has a handler of it) and has its widgets. */
    static Object shown(Minecraft game, Class<?> kind, Thread loop) throws Exception {
        waitFor(() -> (kind.isInstance(game.forsuper) || game.forsuper instanceof Screen && kind.isInstance(((Screen) game.forsuper).getLayout()))
                && game.forsuper.width > 0 && (game.forsuper instanceof TextFieldScreen || !widgets(game.forsuper).isEmpty()), loop);
        Thread.sleep(100);
        assertTrue(kind.getSimpleName() + " stopped the game", loop.isAlive());
        return game.forsuper;
    }

    @SuppressWarnings("unchecked")
    static List<Button> widgets(TabbedScreen screen) throws Exception {
        java.lang.reflect.Field field = TabbedScreen.class.getDeclaredField("widgets");
        field.setAccessible(true);
        return new ArrayList<Button>((List<Button>) field.get(screen));
    }

    /** Something done on the game's thread. */
    interface Action {
        void run() throws Exception;
    }

    /** Runs the action on the game's thread, as a packet the game acts on, and waits for it. */
    @SuppressWarnings("unchecked")
    static void onGame(ServerConnection client, Thread loop, Action action) throws Exception {
        java.lang.reflect.Field connection = ServerConnection.class.getDeclaredField("connection");
        connection.setAccessible(true);
        java.lang.reflect.Field read = Connection.class.getDeclaredField("readPackets");
        read.setAccessible(true);
        final Exception[] failure = new Exception[1];
        final boolean[] done = new boolean[1];
        ((List<Packet>) read.get(connection.get(client))).add(new CustomPacket() {
            public void read(java.io.DataInputStream stream) {
            }

            public void write(java.io.DataOutputStream stream) {
            }

            @Override
            public void handle(net.brironor.entity.EntityPlayer player) {
                try {
                    action.run();
                } catch (Exception exception) {
                    failure[0] = exception;
                }
                done[0] = true;
            }
        });
        waitFor(() -> done[0], loop);
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    static Button widget(TabbedScreen screen, Object key) throws Exception {
        for (Button button : widgets(screen)) {
            Button found = key instanceof Integer && button.id == (Integer) key ? button
                    : button instanceof Panel ? (key instanceof Integer ? ((Panel) button).findWidgetById((Integer) key) : ((Panel) button).findWidgetByName((String) key)) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen acts on a press of the button, as when it is clicked. */
    static void press(TabbedScreen screen, Button button) throws Exception {
        Class<?> kind = screen.getClass();
        while (!java.util.Arrays.stream(kind.getDeclaredMethods()).anyMatch(m -> m.getName().equals("onSelectionChanged"))) {
            kind = kind.getSuperclass();
        }
        Method method = kind.getDeclaredMethod("onSelectionChanged", Button.class);
        method.setAccessible(true);
        method.invoke(screen, button);
    }
}
