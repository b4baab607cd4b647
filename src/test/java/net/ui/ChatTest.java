package net.ui;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import net.A.io.TabListFormatter;
import net.brarezo.GuiClient;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brironor.network.ServerConnection;
import net.brironor.ui.StringInputScreen;
import net.brironor.network.packet.TabListPacket;
import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.lannonia.for_.PlayerProfile;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.raltenex.ClientPlayerSync;
import net.renvatec.return_.StringData;

import org.junit.After;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/**
 * The chat line sends what is typed through the player's connection, lines from the server go to
 * the chat log, and the tab list shows the players the server sends, each with a button that
 * starts a message to that player.
 */
public class ChatTest {

    @After
    public void reset() {
        xab.StringObject = null;
    }

    private static void type(TabbedScreen chat, String text) {
        for (char c : text.toCharArray()) {
            chat.keyTyped(c, 0);
        }
        chat.keyTyped('\r', Keyboard.KEY_RETURN);
    }

    @Test(timeout = 10000)
    public void linesGoOutAndComeBackAndTheTabListStartsAMessage() throws Exception {
        Minecraft mc = GuiClient.create();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSocket listener = new ServerSocket(0, 1, loopback);
        try {
            mc.client = new ServerConnection(mc, loopback.getHostAddress(), listener.getLocalPort());
            Socket server = listener.accept();
            server.setSoTimeout(3000);
            DataInputStream in = new DataInputStream(server.getInputStream());
            DataOutputStream out = new DataOutputStream(server.getOutputStream());
            mc.ôÔ0000 = new ClientPlayerSync(mc, null, new PlayerProfile("Ann", "Ann", "-"), mc.client);

            // an empty line sends nothing; the next line goes out; both close the chat line (to the title
            // screen, as there is no world)
            StringInputScreen chat = new StringInputScreen();
            mc.displayGuiScreen(chat);
            type(chat, "  ");
            assertTrue(mc.forsuper instanceof StartScreen);
            chat = new StringInputScreen();
            mc.displayGuiScreen(chat);
            type(chat, "hello");
            assertTrue(mc.forsuper instanceof StartScreen);
            assertEquals("hello", ((StringData) Packet.readPacket(in)).value);

            // lines from the server go to the log in their order, the newest last
            Packet.writePacket(new StringData("<Bob> hi"), out);
            Packet.writePacket(new StringData("<Ann> hello"), out);
            out.flush();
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
            Packet.writePacket(answer.getPayload(), out);
            out.flush();
            Panel rows = (Panel) ((Panel) tabList.widgets.get(0)).findWidgetByName("players");
            while (rows.getChildren().size() < 2) {
                mc.client.update();
                Thread.sleep(5);
            }
            Panel bob = (Panel) rows.getChildren().get(1);
            assertEquals(" Bob", bob.findWidgetByName("nick").getLabel());
            assertEquals("§c450", bob.findWidgetByName("ping").getLabel());

            // its message button opens the chat line with "/msg Bob ", and the line goes to the server
            Button message = bob.findWidgetById(10);
            tabList.handleAction(0, message);
            chat = (StringInputScreen) mc.forsuper;
            assertEquals("/msg Bob ", chat.getText());
            type(chat, "see you");
            assertEquals("/msg Bob see you", ((StringData) Packet.readPacket(in)).value);
            mc.client.close();
        } finally {
            listener.close();
        }
    }
}
