package net.ui;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import net.A.io.TabListFormatter;
import net.A.io.VoteScreen;
import net.brarezo.GuiClient;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brironor.network.ServerConnection;
import net.brironor.network.packet.TabListPacket;
import net.brironor.ui.StringInputScreen;
import net.garrobex.network.packet.PlayerListPacket;
import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.lannolor.feature.SkyDimension;
import net.lannolor.feature.World;
import net.lannonia.for_.PlayerProfile;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.raltenex.ChatSender;
import net.raltenex.ClientPlayerSync;
import net.renvatec.return_.StringData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/**
 * The chat line sends what is typed through the player's connection, lines from the server go to
 * the chat log, the tab list shows the players the server sends, each with a button that starts a
 * message to that player, and a "/vote" line from the server opens the vote form.
 */
public class ChatTest {

    private Minecraft mc;
    private ServerSocket listener;
    private DataInputStream in;
    private DataOutputStream out;

    @Before
    public void connect() throws Exception {
        mc = GuiClient.create();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        listener = new ServerSocket(0, 1, loopback);
        mc.client = new ServerConnection(mc, loopback.getHostAddress(), listener.getLocalPort());
        Socket server = listener.accept();
        server.setSoTimeout(3000);
        in = new DataInputStream(server.getInputStream());
        out = new DataOutputStream(server.getOutputStream());
        mc.ôÔ0000 = new ClientPlayerSync(mc, null, new PlayerProfile("Ann", "Ann", "-"), mc.client);
    }

    @After
    public void close() throws Exception {
        mc.client.close();
        listener.close();
        xab.StringObject = null;
    }

    private static void type(TabbedScreen screen, String text) {
        for (char c : text.toCharArray()) {
            screen.keyTyped(c, c == '\t' ? Keyboard.KEY_TAB : c == '\r' ? Keyboard.KEY_RETURN : 0);
        }
    }

    private void send(Packet packet) throws Exception {
        Packet.writePacket(packet, out);
        out.flush();
    }

    @Test(timeout = 10000)
    public void linesGoOutAndComeBackAndTheTabListStartsAMessage() throws Exception {
        // an empty line sends nothing; the next line goes out; both close the chat line (to the title
        // screen, as there is no world)
        StringInputScreen chat = new StringInputScreen();
        mc.displayGuiScreen(chat);
        type(chat, "  \r");
        assertTrue(mc.forsuper instanceof StartScreen);
        chat = new StringInputScreen();
        mc.displayGuiScreen(chat);
        type(chat, "hello\r");
        assertTrue(mc.forsuper instanceof StartScreen);
        assertEquals("hello", ((StringData) Packet.readPacket(in)).value);

        // lines from the server go to the log in their order, the newest last
        send(new StringData("<Bob> hi"));
        send(new StringData("<Ann> hello"));
        while (mc.Ó00000.chatLines.size() < 2) {
            mc.client.update();
            Thread.sleep(5);
        }
        assertEquals(Arrays.asList("<Bob> hi", "<Ann> hello"), mc.Ó00000.chatLines);

        // the tab list asks for the players and lists those the server answers with
        TabListFormatter tabList = new TabListFormatter(null);
        mc.displayGuiScreen(tabList);
        ModeSettingPacket ask = (ModeSettingPacket) ((CustomPacket.Payload) Packet.readPacket(in)).message;
        assertEquals(PacketType.TAB_LIST, ask.mode);
        TabListPacket answer = new TabListPacket();
        answer.lines.addAll(Arrays.asList("players", "row\u0000Ann\u000035", "row\u0000Bob\u0000450"));
        send(answer.getPayload());
        Panel rows = (Panel) ((Panel) tabList.widgets.get(0)).findWidgetByName("players");
        while (rows.getChildren().size() < 2) {
            mc.client.update();
            Thread.sleep(5);
        }
        Panel bob = (Panel) rows.getChildren().get(1);
        assertEquals(" Bob", bob.findWidgetByName("nick").getLabel());
        assertEquals("§c450", bob.findWidgetByName("ping").getLabel());

        // its message button opens the chat line with "/msg Bob ", and the line goes to the server
        tabList.handleAction(0, bob.findWidgetById(10));
        chat = (StringInputScreen) mc.forsuper;
        assertEquals("/msg Bob ", chat.getText());
        type(chat, "see you\r");
        assertEquals("/msg Bob see you", ((StringData) Packet.readPacket(in)).value);
    }

    @Test(timeout = 10000)
    public void aVoteLineOpensTheFormAndItsScoresGoBack() throws Exception {
        send(new StringData("/vote zone 4"));
        while (!(mc.forsuper instanceof VoteScreen)) {
            mc.client.update();
            Thread.sleep(5);
        }
        assertTrue(mc.Ó00000.chatLines.isEmpty());
        VoteScreen vote = (VoteScreen) mc.forsuper;
        type(vote, "5\t7\t10\t3\t");
        // OK with a field left empty sends nothing and keeps the form
        vote.handleAction(0, vote.widgets.get(0));
        assertSame(vote, mc.forsuper);
        type(vote, "8");
        vote.handleAction(0, vote.widgets.get(0));
        assertEquals("/vote 5 7 10 3 8", ((StringData) Packet.readPacket(in)).value);
    }

    @Test(timeout = 10000)
    public void theNearbyTabListsAnotherPlayerStandingClose() throws Exception {
        mc.oo0000 = new World(new SkyDimension(), 1L);
        mc.ôÔ0000.setPosition(0.5D, 80.0D, 0.5D);
        ChatSender bob = new ChatSender(null, mc.oo0000, new PlayerProfile("Bob", "Bob", "-"), 0);
        bob.setPosition(1.5D, 80.0D, 0.5D);
        mc.oo0000.spawnEntityInWorld(bob);
        PlayerListScreen picker = new PlayerListScreen(null, null);
        mc.displayGuiScreen(picker);
        Panel rows = (Panel) ((Panel) picker.widgets.get(0)).findWidgetByName("playerlist");
        assertEquals(2, rows.getChildren().size());
        assertEquals("Bob", ((Panel) rows.getChildren().get(1)).findWidgetByName("iname").getUserData());
    }

    @Test(timeout = 10000)
    public void theOnlineTabAsksTheServerAndListsItsAnswer() throws Exception {
        mc.oo0000 = new World(new SkyDimension(), 1L);
        PlayerListScreen picker = new PlayerListScreen(null, null);
        mc.displayGuiScreen(picker);
        Panel selector = (Panel) picker.widgets.get(0);
        picker.handleAction(0, ((Panel) selector.findWidgetByName("tabselector")).getChildren().get(2));
        assertEquals("/pstat", ((StringData) Packet.readPacket(in)).value);
        PlayerListPacket answer = new PlayerListPacket();
        answer.names.addAll(Arrays.asList("Ann\u0000250", "\u00a7cBob\u000075"));
        send(answer.getPayload());
        Panel rows = (Panel) selector.findWidgetByName("playerlist");
        while (rows.getChildren().size() < 3) {
            mc.client.update();
            Thread.sleep(5);
        }
        assertEquals("Bob", ((Panel) rows.getChildren().get(2)).findWidgetByName("iname").getUserData());
    }
}
