package server;

import static org.junit.Assert.*;
import static server.GameHarness.*;

import java.util.ArrayList;
import java.util.List;

import net.A.io.EstateActionDialog;
import net.A.io.ScreenshotScreen;
import net.A.io.VoteScreen;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brarezo.widget.TabPanel;
import net.brarezo.widget.TextInputField;
import net.brarezo.widget.TimedProgressBar;
import net.brironor.network.ServerConnection;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.OpenScreenPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.minecraft.client.Minecraft;
import net.renvatec.return_.StringData;
import net.sytenia.network.Connection;
import net.ui.ActionDialog;
import net.ui.CommunityList;
import net.ui.EntityScreen;
import net.ui.EventPage;
import net.ui.FlagDialog;
import net.ui.ForumGui;
import net.ui.NpcFieldHandler;
import net.ui.NpcListMenu;
import net.ui.PlayerListScreen;
import net.ui.ProfileListScreen;
import net.ui.RaceList;
import net.ui.RepairScreen;
import net.ui.Screen;
import net.ui.TabbedScreen;
import net.ui.TextFieldScreen;
import net.ui.TextPromptScreen;
import net.ui.ZoneActionPacket;
import net.ui.ZoneDeleteHandler;
import net.ui.ZoneEditor;
import net.ui.ZoneSelectMenu;

import org.junit.Test;

/**
 * The community and the zones through the server stand-in on loopback: Aster writes a topic to
 * Briar in the forum, and Briar (a bare second connection) finds it listed; Aster makes a zone
 * from the zone editor and stands in it (Minecraft.zone), adds Briar as its guest, votes for it
 * and removes it, each answered by the server and shown. Needs a display (Xvfb).
 */
public class CommunityTest {

    @Test(timeout = 180000)
    public void forumZoneAndVote() throws Exception {
        play(101, (game, port, client, loop) -> {

            // the forum opens as the server's answer and lists Aster's topic; a new one goes to Briar
            client.send(new OpenScreenPacket(PacketType.TOPIC_LIST));
            ForumGui forum = (ForumGui) shown(game, ForumGui.class, loop);
            waitFor(() -> ((Panel) widget(forum, "topics")).getChildCount() == 1, loop);
            onGame(client, loop, () -> ((TextInputField) widget(forum, 204)).replaceText("Briar"));
            onGame(client, loop, () -> ((TextInputField) widget(forum, 203)).replaceText("Harbour trip"));
            onGame(client, loop, () -> ((TextInputField) widget(forum, "newtopic")).replaceText("Meet at the harbour"));
            onGame(client, loop, () -> press(forum, widget(forum, 205)));
            waitFor(() -> ((Panel) widget(forum, "topics")).getChildCount() == 2, loop);

            final List<Packet> received = new ArrayList<Packet>();
            Connection briar = playAlongside(port, 102, received);
            briar.addToSendQueue(new ModeSettingPacket(PacketType.TOPIC_LIST, 0));
            waitFor(() -> {
                briar.processReadPackets();
                return last(received, NamedStatePacket.class, p -> p.type == PacketType.TOPIC_LIST) != null;
            }, loop);
            assertTrue(last(received, NamedStatePacket.class, p -> p.type == PacketType.TOPIC_LIST).name.startsWith("2|Aster|1|Harbour trip\n1|Aster|0|"));

            // no zone here: the editor says so; its new-city button asks for the name and the zone is made
            onGame(client, loop, () -> game.displayGuiScreen(null));
            client.send(new OpenScreenPacket(PacketType.ZONE_INFO));
            ZoneEditor editor = (ZoneEditor) shown(game, ZoneEditor.class, loop);
            waitFor(() -> "Здесь нет зоны".equals(hint(editor)), loop);
            assertNull(game.zone);
            onGame(client, loop, () -> press(editor, widget(editor, 13)));
            Screen naming = (Screen) shown(game, ZoneActionPacket.class, loop);
            onGame(client, loop, () -> ((TextInputField) naming.getRoot().findWidgetByName("name")).replaceText("Aster Town"));
            onGame(client, loop, () -> naming.getLayout().onServerMessage(null, "create", new String[0]));
            waitFor(() -> game.zone != null, loop);
            assertEquals("Aster Town", game.zone.name);
            assertTrue(game.zone.isOwner() && game.zone.isBuilder);

            // the owner adds Briar as a guest: the server's answer shows on the editor
            client.send(new OpenScreenPacket(PacketType.ZONE_INFO));
            ZoneEditor owned = (ZoneEditor) shown(game, ZoneEditor.class, loop);
            waitFor(() -> "Aster Town".equals(widget(owned, "zonename").toString()), loop);
            Button add = widget(owned, 121);
            onGame(client, loop, () -> add.getParent().findWidgetByName("newmarker").setLabel("Briar"));
            onGame(client, loop, () -> press(owned, add));
            waitFor(() -> "Гость Briar добавлен".equals(hint(owned)), loop);
            // filed under the guests (the page list), not the markers
            Panel guests = (Panel) widget(owned, "guests");
            assertEquals(1, guests.getChildCount());
            assertEquals("Briar", ((Panel) guests.getChildren().get(0)).findWidgetByName("login").getLabel());
            assertEquals(0, ((Panel) widget(owned, "markers")).getChildCount());

            // a vote for the zone is cast through the vote form and counted
            onGame(client, loop, () -> game.displayGuiScreen(null));
            game.ôÔ0000.sendChatMessage("/vote");
            VoteScreen vote = (VoteScreen) shown(game, VoteScreen.class, loop);
            onGame(client, loop, () -> {
                for (int i = 0; i < 5; i++) {
                    ((TextInputField) widget(vote, 100 + i)).replaceText(String.valueOf(6 + i));
                }
            });
            onGame(client, loop, () -> press(vote, widget(vote, 0)));
            waitFor(() -> chat(game).contains("Vote counted for Aster Town: 1 votes, average 8.0"), loop);

            // the owner removes the zone from the editor: the server answers, the player is in no zone
            client.send(new OpenScreenPacket(PacketType.ZONE_INFO));
            ZoneEditor removing = (ZoneEditor) shown(game, ZoneEditor.class, loop);
            waitFor(() -> "Aster Town".equals(widget(removing, "zonename").toString()), loop);
            assertTrue(widget(removing, 110).enabled);
            onGame(client, loop, () -> press(removing, widget(removing, 110)));
            Screen ask = (Screen) shown(game, Screen.class, loop);
            assertTrue(ask.getLayout() instanceof ZoneDeleteHandler);
            assertEquals("Aster Town", ask.getRoot().findWidgetByName("name").getLabel());
            onGame(client, loop, () -> ask.getLayout().onServerMessage(null, "delete", new String[0]));
            waitFor(() -> game.zone == null && chat(game).contains("Zone Aster Town removed."), loop);
            briar.networkShutdown("disconnect.closed", new Object[0]);
        });
    }

    /** A pressed event asks for its details and shows them: its state, and the judge's status button enabled. */
    @Test(timeout = 120000)
    public void eventDetails() throws Exception {
        play(101, (game, port, client, loop) -> {
            Screen events = (Screen) open(game, PacketType.EVENT_LIST, client, EventPage.class, loop);
            waitFor(() -> ((Panel) widget(events, "events")).getChildCount() == 1, loop);
            onGame(client, loop, () -> press(events, widget(events, 1)));
            waitFor(() -> "Набор участников".equals(widget(events, "l_event_status").getLabel()), loop);
            onGame(client, loop, () -> { });   // the rest of the details are read once the game has shown them all
            assertEquals("Вы не участвуете в ивенте", widget(events, "l_event_registered").getLabel());
            assertTrue(widget(events, "b_set_status").enabled);
        });
    }

    /** The repair's accept is enabled by the repairer's, and the player's accept, paid, starts the repair's progress. */
    @Test(timeout = 120000)
    public void repairAccepted() throws Exception {
        play(101, (game, port, client, loop) -> {
            Screen repair = (Screen) open(game, PacketType.UPGRADE, client, RepairScreen.class, loop);
            waitFor(() -> repair.getRoot().findWidgetById(100).enabled, loop);
            onGame(client, loop, () -> press(repair, widget(repair, 100)));
            waitFor(() -> ((TimedProgressBar) widget(repair, "progress")).getProgress() > 0 && game.ôÔ0000.gold == 250 - 30, loop);
        });
    }

    /** The NPC menu asks for its fields as it opens and shows the server's values; its Apply sets them. */
    @Test(timeout = 120000)
    public void npcMenuFields() throws Exception {
        play(102, (game, port, client, loop) -> {
            Screen npc = (Screen) open(game, PacketType.ACTION_SETTINGS, client, NpcFieldHandler.class, loop);
            waitFor(() -> "Briar".equals(npc.getRoot().findWidgetById(90).getText()), loop);
            onGame(client, loop, () -> ((TextInputField) npc.getRoot().findWidgetById(90)).replaceText("Briar's guide"));
            onGame(client, loop, () -> press(npc, widget(npc, 92)));
            Screen again = (Screen) open(game, PacketType.ACTION_SETTINGS, client, NpcFieldHandler.class, loop);
            waitFor(() -> "Briar's guide".equals(again.getRoot().findWidgetById(90).getText()), loop);
        });
    }

    /** The clans' search, on the whole list, asks the server for the clans like the typed name and lists those. */
    @Test(timeout = 120000)
    public void clanSearch() throws Exception {
        play(101, (game, port, client, loop) -> {
            Screen clans = (Screen) open(game, PacketType.STATE, client, CommunityList.class, loop);
            waitFor(() -> ((Panel) widget(clans, "messages")).getChildCount() == 2, loop);
            onGame(client, loop, () -> press(clans, widget(clans, 112)));
            waitFor(() -> ((Panel) widget(clans, "messages")).getChildCount() == 3, loop);
            onGame(client, loop, () -> ((TextInputField) widget(clans, "search")).replaceText("min"));
            onGame(client, loop, () -> press(clans, widget(clans, 113)));
            waitFor(() -> ((Panel) widget(clans, "messages")).getChildCount() == 2, loop);
            onGame(client, loop, () -> { });   // the list is read once the game has built it whole
            assertEquals("Miners", ((Panel) ((Panel) widget(clans, "messages")).getChildren().get(1)).findWidgetByName("imsg").getLabel());
        });
    }

    /** A clan list the server sends empty (no clan chosen, none listed) still lists the "none" entry. */
    @Test(timeout = 120000)
    public void emptyClanList() throws Exception {
        play(101, (game, port, client, loop) -> {
            Screen clans = (Screen) open(game, PacketType.STATE, client, CommunityList.class, loop);
            waitFor(() -> ((Panel) widget(clans, "messages")).getChildCount() == 2, loop);
            onGame(client, loop, () -> ((CommunityList) clans.getLayout()).onPacket(new NamedStatePacket(PacketType.STATE, "")));
            assertEquals("Не выбрано", ((Panel) ((Panel) widget(clans, "messages")).getChildren().get(2)).findWidgetByName("imsg").getLabel());
        });
    }

    /** Each community and zone screen opens from its opener and draws without an exception. */
    @Test(timeout = 180000)
    public void eachScreenOpens() throws Exception {
        play(103, (game, port, client, loop) -> {
            Class<?>[] screens = {EventPage.class, CommunityList.class, NpcFieldHandler.class, NpcListMenu.class,
                ProfileListScreen.class, RaceList.class, RepairScreen.class, EntityScreen.class, TextFieldScreen.class, TextPromptScreen.class,
                FlagDialog.class};
            PacketType[] kinds = {PacketType.EVENT_LIST, PacketType.STATE, PacketType.ACTION_SETTINGS,
                PacketType.ACTION_COMMAND, PacketType.PRIMARY, PacketType.SECONDARY, PacketType.UPGRADE, PacketType.MODE_VALUE,
                PacketType.JOB_STATUS, PacketType.CONFIRM, PacketType.PRIVATE_FLAG};
            for (int i = 0; i < kinds.length; i++) {
                open(game, kinds[i], client, screens[i], loop);
                Thread.sleep(300);
            }
            // the question's yes and no close it
            for (int answer = 0; answer < 2; answer++) {
                TextPromptScreen prompt = (TextPromptScreen) open(game, PacketType.CONFIRM, client, TextPromptScreen.class, loop);
                Button pressed = widget(prompt, answer);
                onGame(client, loop, () -> press(prompt, pressed));
                waitFor(() -> game.forsuper == null, loop);
            }
            // the zone list from the server, and its screenshot button
            ZoneSelectMenu zones = (ZoneSelectMenu) open(game, PacketType.TAB_SELECT, client, ZoneSelectMenu.class, loop);
            waitFor(() -> ((Panel) widget(zones, "zones")).getChildCount() == 1, loop);
            onGame(client, loop, () -> press(zones, widget(zones, 102)));
            shown(game, ScreenshotScreen.class, loop);
            // the forum's recipient list, the zone editor's marker defaults, an estate command's dialog
            ForumGui forum = (ForumGui) open(game, PacketType.TOPIC_LIST, client, ForumGui.class, loop);
            onGame(client, loop, () -> press(forum, widget(forum, 206)));
            shown(game, PlayerListScreen.class, loop);
            ZoneEditor editor = (ZoneEditor) open(game, PacketType.ZONE_INFO, client, ZoneEditor.class, loop);
            onGame(client, loop, () -> press(editor, widget(editor, 98)));
            shown(game, ActionDialog.class, loop);
            game.ôÔ0000.sendChatMessage("/entercity");
            shown(game, EstateActionDialog.class, loop);
            Thread.sleep(300);
            assertTrue(loop.isAlive());
        });
    }

    private static Object open(Minecraft game, PacketType kind, ServerConnection client, Class<?> screen, Thread loop) throws Exception {
        onGame(client, loop, () -> game.displayGuiScreen(null));
        client.send(new OpenScreenPacket(kind));
        return shown(game, screen, loop);
    }

    private static String hint(ZoneEditor editor) throws Exception {
        return ((TabPanel) widget(editor, "tabs")).getSelectedTab().findWidgetByName("error").getLabel();
    }

    private static String chat(Minecraft game) {
        synchronized (game.Ó00000) {
            return String.join("\n", game.Ó00000.chatLines);
        }
    }
}
