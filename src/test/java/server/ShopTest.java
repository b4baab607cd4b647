package server;

import static org.junit.Assert.*;
import static server.GameHarness.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.brironor.block.ItemStack;
import net.brironor.network.ServerConnection;
import net.garrobex.network.packet.StatusPacket;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.OpenScreenPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.minecraft.client.Minecraft;
import net.raltenex.ChatSender;
import net.renvatec.return_.InventoryData;
import net.sytenia.network.Connection;
import net.brarezo.trade.LobbyScreen;
import net.brarezo.trade.TradeScreen;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brarezo.widget.SelectionList;
import net.brarezo.widget.TabPanel;
import net.garrobex.gui.widget.Select;
import net.brironor.block.Block;
import net.brironor.block.Stats;
import net.ui.AcceptDialog;
import net.ui.CosmeticsShopScreen;
import net.ui.GoldShopGroupsScreen;
import net.ui.ItemSearchScreen;
import net.ui.ScreenTable;
import net.ui.ShipScreen;
import net.ui.TabbedScreen;
import net.ui.DungeonShopScreen;
import net.ui.GoldChestPanel;
import net.ui.GoldShopMainScreen;
import net.ui.MarketStatisticsScreen;
import net.ui.PlaceholderScreen;
import net.ui.ShopPurchaseHandler;
import net.ui.SkinListScreen;
import net.ui.SkinPreviewScreen;
import net.ui.SkinSelectScreen;
import net.ui.SlotModeScreen;
import net.ui.TraderListScreen;
import net.ui.PurchaseConfirmHandler;
import net.ui.Screen;

import org.junit.Test;

/**
 * Shops and trade through the server stand-in on loopback: the game joins as Cobalt (40 gold),
 * the server opens the dungeon shop at its request, a purchase there takes the price and puts
 * the item in the inventory, one with too little gold is refused with the shop's own message;
 * then a second player (a bare connection as Briar) and Cobalt trade an item each through the
 * trade screen the server opens for both. Needs a display (Xvfb).
 */
public class ShopTest {

    @Test(timeout = 180000)
    public void buyRefuseAndTrade() throws Exception {
        play(103, (game, port, client, loop) -> {
            waitFor(() -> game.ôÔ0000.gold == 40, loop);
            ChatSender player = game.ôÔ0000;

            // the dungeon shop opens as the server's answer, and its trade page, once its tab is pressed, lists the catalogue
            client.send(new OpenScreenPacket(PacketType.DUNGEONS));
            DungeonShopScreen shop = (DungeonShopScreen) ((Screen) shown(game, DungeonShopScreen.class, loop)).getLayout();
            waitFor(() -> ((net.brarezo.widget.Panel) screen(game).getRoot().findWidgetByName("list")).getChildCount() == 1, loop);
            shop.onServerMessage(null, "about", new String[] {"1"});
            onGame(client, loop, () -> press(screen(game), screen(game).getRoot().findWidgetById(91)));
            assertSame(screen(game).getRoot().findWidgetByName("trade"), ((TabPanel) screen(game).getRoot().findWidgetByName("tabs")).getSelectedTab());
            waitFor(() -> ((net.brarezo.widget.Panel) screen(game).getRoot().findWidgetByName("itemslist")).getChildCount() == 7, loop);

            // apples (4 for 20 gold) are bought: the price is taken and the apples are in the inventory
            shop.onServerMessage(null, "buy", new String[] {"0"});
            waitFor(() -> player.gold == 20 && player.inventory.mainInventory[0] != null, loop);
            assertEquals(257, player.inventory.mainInventory[0].itemId);
            assertEquals(4, player.inventory.mainInventory[0].stackSize);
            assertEquals("20", screen(game).getRoot().findWidgetByName("money").getLabel());
            waitFor(() -> "Вы успешно приобрели предмет.".equals(status(game)), loop);

            // a diamond costs 35: refused with the shop's message, nothing taken or given
            shop.onServerMessage(null, "buy", new String[] {"2"});
            waitFor(() -> "Недостаточно средств!".equals(status(game)), loop);
            assertEquals(20, player.gold);
            assertNull(player.inventory.mainInventory[1]);

            // a second player joins and buys coal
            final List<Packet> received = new ArrayList<Packet>();
            Connection briar = playAlongside(port, 102, received);
            briar.addToSendQueue(new ModeSettingPacket(PacketType.BUY_ITEM, 1));
            waitFor(() -> { briar.processReadPackets(); return last(received, StatusPacket.class, p -> true) != null; }, loop);
            assertEquals(0, last(received, StatusPacket.class, p -> true).code);

            // Briar asks to trade: the trade screen opens for both, naming the partner
            briar.addToSendQueue(new OpenScreenPacket(PacketType.ACCEPT));
            PurchaseConfirmHandler trade = (PurchaseConfirmHandler) ((Screen) shown(game, PurchaseConfirmHandler.class, loop)).getLayout();
            waitFor(() -> screen(game).getRoot().findWidgetByName("titleScreen").getLabel().equals("Торг с Briar"), loop);

            // Cobalt moves the apples from its hotbar into its offer; Briar offers the coal
            Screen window = screen(game);
            player.openContainer.slotClick(59, 0, false, player);
            player.openContainer.slotClick(0, 0, false, player);
            InventoryData offer = new InventoryData();
            offer.windowId = 1;
            offer.slots = new ItemStack[] {new ItemStack(260, 16, 0)};
            briar.addToSendQueue(offer);
            waitFor(() -> player.openContainer.getSlot(16).getStack() != null, loop);
            assertEquals(260, player.openContainer.getSlot(16).getStack().itemId);

            // both accept, then confirm: the items change hands
            trade.onServerMessage(window.getRoot().findWidgetById(100), "accept", new String[0]);
            briar.addToSendQueue(new ModeSettingPacket(PacketType.ACCEPT, 0));
            waitFor(() -> window.getRoot().findWidgetById(100).enabled, loop);
            trade.onServerMessage(window.getRoot().findWidgetById(100), "accept", new String[0]);
            briar.addToSendQueue(new ModeSettingPacket(PacketType.CONFIRM, 0));
            waitFor(() -> player.inventory.mainInventory[0] != null && player.inventory.mainInventory[0].itemId == 260, loop);
            assertEquals(16, player.inventory.mainInventory[0].stackSize);
            waitFor(() -> {
                briar.processReadPackets();
                InventoryData inventory = last(received, InventoryData.class, p -> true);
                return inventory != null && inventory.windowId == 0 && inventory.slots[0] != null && inventory.slots[0].itemId == 257;
            }, loop);
            assertNull(player.openContainer.getSlot(0).getStack());
            briar.networkShutdown("disconnect.closed", new Object[0]);
        });
    }

    /**
     * Each screen the server opens by kind shows (the skin menu's three pages as the server's
     * answers to the menu's requests) and draws without an exception.
     */
    @Test(timeout = 180000)
    public void serverOpensEachScreen() throws Exception {
        play(101, (game, port, client, loop) -> {
            Class<?>[] screens = {ShopPurchaseHandler.class, TradeScreen.class, LobbyScreen.class, SlotModeScreen.class, PlaceholderScreen.class,
                MarketStatisticsScreen.class, GoldChestPanel.class, TraderListScreen.class, GoldShopMainScreen.class, SkinSelectScreen.class,
                SkinListScreen.class, SkinSelectScreen.class, CosmeticsShopScreen.class, SkinSelectScreen.class, SkinPreviewScreen.class};
            PacketType[] kinds = {PacketType.BUY, PacketType.TRADE, PacketType.GAME_LIST, PacketType.COLLECTOR, PacketType.OPEN_SCREEN,
                PacketType.STATS_STATE, PacketType.CHEST_MODE, PacketType.SELECT_ITEM, PacketType.TITLE, PacketType.SELECT_ART,
                PacketType.SKINS, PacketType.SELECT_ART, PacketType.COSMETICS, PacketType.SELECT_ART, PacketType.PREVIEW};
            for (int i = 0; i < kinds.length; i++) {
                Object before = game.forsuper;
                client.send(new OpenScreenPacket(kinds[i]));
                Class<?> kind = screens[i];
                waitFor(() -> game.forsuper != before && (kind.isInstance(game.forsuper)
                        || game.forsuper instanceof Screen && kind.isInstance(((Screen) game.forsuper).getLayout())), loop);
                Thread.sleep(300);
                assertTrue(kind.getSimpleName() + " stopped the game", loop.isAlive());
            }

            // the lobby's game type pressed: the game's menu page shows its name, text and create
            client.send(new OpenScreenPacket(PacketType.GAME_LIST));
            Screen lobby = (Screen) shown(game, LobbyScreen.class, loop);
            waitFor(() -> ((Panel) lobby.getRoot().findWidgetByName("mainmenu")).getChildCount() == 1, loop);
            onGame(client, loop, () -> press(lobby, ((Panel) lobby.getRoot().findWidgetByName("mainmenu")).getChildren().get(0)));
            waitFor(() -> "create(1)".equals(lobby.getRoot().findWidgetById(4).getUserData()), loop);
            assertSame(lobby.getRoot().findWidgetByName("newgame"), ((TabPanel) lobby.getRoot().findWidgetByName("tabs")).getSelectedTab());
            assertEquals("Two teams fight in the world until one is left.", lobby.getRoot().findWidgetByName("descr").getLabel());
            assertEquals(10, ((Select) lobby.getRoot().findWidgetByName("option")).getValue());

            // its create makes the game: its room shows its owner, who may start it and kick no one, and its option, where a
            // click on another choice sets it; the games page lists it, and once its owner left, no more
            game.ôÔ0000.nullnewsuper = "Aster"; // the account's name, by which the server knows the player
            onGame(client, loop, () -> press(lobby, lobby.getRoot().findWidgetById(4)));
            Panel room = (Panel) lobby.getRoot().findWidgetByName("joingame");
            waitFor(() -> room == ((TabPanel) lobby.getRoot().findWidgetByName("tabs")).getSelectedTab(), loop);
            onGame(client, loop, () -> { });   // the room is read once the game has built all of it
            Panel owner = ((TabPanel) room.findWidgetByName("playerlist")).getSelectedTab();
            assertEquals("Aster", owner.findWidgetByName("name").getLabel());
            assertTrue(room.findWidgetById(5).enabled && !room.findWidgetById(7).enabled && !owner.findWidgetById(11).enabled);
            Select minutes = (Select) room.findWidgetByName("option");
            java.lang.reflect.Method click = TabbedScreen.class.getDeclaredMethod("mouseClicked", int.class, int.class, int.class);
            click.setAccessible(true);
            onGame(client, loop, () -> click.invoke(lobby, minutes.posX + minutes.getWidth() / 2, minutes.posY + 2, 0));
            waitFor(() -> ((Select) room.findWidgetByName("option")).getValue() == 20 && room.findWidgetByName("option") != minutes, loop);
            // Briar joins: the room lists both, and the owner's kick on Briar's row puts Briar out
            final List<Packet> received = new ArrayList<Packet>();
            Connection briar = playAlongside(port, 102, received);
            briar.addToSendQueue(new ModeSettingPacket(PacketType.JOIN, 1 << 8));
            TabPanel players = (TabPanel) room.findWidgetByName("playerlist");
            waitFor(() -> players.getTabCount() == 2, loop);
            onGame(client, loop, () -> { });
            Button kick = ((Panel) players.getChildren().get(1)).findWidgetById(11);
            assertTrue(kick.enabled);
            onGame(client, loop, () -> press(lobby, kick));
            waitFor(() -> { briar.processReadPackets(); return last(received, NamedStatePacket.class, p -> p.type == PacketType.KICK) != null; }, loop);
            waitFor(() -> players.getTabCount() == 1, loop);
            briar.networkShutdown("disconnect.closed", new Object[0]);
            // the owner starts it: the room shows it playing and offers start no more
            onGame(client, loop, () -> press(lobby, room.findWidgetById(5)));
            waitFor(() -> "playing".equals(((Panel) players.getChildren().get(0)).findWidgetByName("params").getLabel()), loop);
            onGame(client, loop, () -> { });
            assertFalse(room.findWidgetById(5).enabled);
            onGame(client, loop, () -> press(lobby, lobby.getRoot().findWidgetById(10)));
            waitFor(() -> ((Panel) lobby.getRoot().findWidgetByName("gameslist")).getChildCount() == 1, loop);
            onGame(client, loop, () -> { });
            assertEquals("1/4", lobby.getRoot().findWidgetByName("players").getLabel());
            onGame(client, loop, () -> press(lobby, room.findWidgetById(6)));
            waitFor(() -> ((Panel) lobby.getRoot().findWidgetByName("gameslist")).getChildCount() == 0, loop);

            // the buttons that open the others: the ship's shop, the trader search and its item search, the level name's done
            onGame(client, loop, () -> click(new ShipScreen(null), game, 2));
            waitFor(() -> game.forsuper instanceof GoldShopGroupsScreen, loop);

            // the gold shop's items: one dearer than the gold is refused with the shop's own message
            final GoldShopGroupsScreen[] goldShop = new GoldShopGroupsScreen[1];
            onGame(client, loop, () -> {
                game.displayGuiScreen(goldShop[0] = new GoldShopGroupsScreen(null));
                press(goldShop[0], buyButton(goldShop[0], Block.buildLevel40000.id, 4));
            });
            waitFor(() -> game.forsuper instanceof AcceptDialog, loop);
            assertEquals("Не хватает Gold на счету! Приобрести еще?", message((AcceptDialog) game.forsuper));
            assertEquals(250, game.ôÔ0000.gold);
            // vodka, for 10 of Aster's 250 gold: confirmed, bought, in the inventory
            onGame(client, loop, () -> {
                game.displayGuiScreen(goldShop[0]);
                press(goldShop[0], buyButton(goldShop[0], Block.vodka.id, 2));
                press((TabbedScreen) game.forsuper, new Button(0, 0, 0, ""));
            });
            waitFor(() -> game.ôÔ0000.inventory.mainInventory[0] != null && game.ôÔ0000.inventory.mainInventory[0].itemId == Block.vodka.id, loop);
            assertEquals(240, game.ôÔ0000.gold);
            final TraderListScreen[] traders = new TraderListScreen[1];
            onGame(client, loop, () -> {
                click(traders[0] = new TraderListScreen(null, game.ôÔ0000), game, 1);
                click(traders[0], game, 100);
            });
            waitFor(() -> game.forsuper instanceof ItemSearchScreen, loop);
            // apples picked: the server's search answers with the stall that sells them
            onGame(client, loop, () -> {
                game.displayGuiScreen(traders[0]);
                traders[0].onItemSelected(257, 0, 1);
            });
            waitFor(() -> traders[0].traderEntries.size() == 1, loop);
            // the level name's done goes back to the screen it was opened from, here one the server opens
            client.send(new OpenScreenPacket(PacketType.OPEN_SCREEN));
            shown(game, PlaceholderScreen.class, loop);
            onGame(client, loop, () -> click(ScreenTable.create("levelformat"), game, 200));
            waitFor(() -> game.forsuper instanceof Screen, loop);
            Thread.sleep(300);
            assertTrue("a screen opened by a button stopped the game", loop.isAlive());
        });
    }

    /** The dungeon list sent again while the dungeon shop is open shows each dungeon once. */
    @Test(timeout = 120000)
    public void dungeonListSentAgain() throws Exception {
        play(103, (game, port, client, loop) -> {
            client.send(new OpenScreenPacket(PacketType.DUNGEONS));
            DungeonShopScreen shop = (DungeonShopScreen) ((Screen) shown(game, DungeonShopScreen.class, loop)).getLayout();
            waitFor(() -> ((Panel) screen(game).getRoot().findWidgetByName("list")).getChildCount() == 1, loop);
            onGame(client, loop, () -> shop.onPacket(new NamedStatePacket(PacketType.DUNGEONS, "[{\"id\":1,\"name\":\"Harbour\",\"fuel\":3,\"scores\":5,\"time\":0}]")));
            assertEquals(1, ((Panel) screen(game).getRoot().findWidgetByName("list")).getChildCount());
        });
    }

    /** Enter in the level name's field saves the typed name, as its done button does. */
    @Test(timeout = 180000)
    public void levelNameSavedByEnter() throws Exception {
        play(101, (game, port, client, loop) -> {
            final String[] before = new String[1];
            onGame(client, loop, () -> {
                TabbedScreen naming = ScreenTable.create("levelformat");
                game.displayGuiScreen(naming);
                before[0] = ((net.garrobex.settings.LevelInfo) game.levelSelector.selectedLevel).name;
                java.lang.reflect.Method key = GoldShopMainScreen.class.getDeclaredMethod("keyTyped", char.class, int.class);
                key.setAccessible(true);
                for (char c : "Home\r".toCharArray()) {
                    key.invoke(naming, c, 0);
                }
            });
            net.garrobex.settings.LevelInfo level = (net.garrobex.settings.LevelInfo) game.levelSelector.selectedLevel;
            try {
                assertEquals(before[0] + "Home", level.name);
            } finally {
                // the saved name goes back to what it was, for the next test
                level.name = before[0];
                level.save();
            }
        });
    }

    /** Shows the screen and presses its button with this id, as a click on it does. */
    private static void click(TabbedScreen screen, Minecraft game, int id) throws Exception {
        if (game.forsuper != screen) {
            game.displayGuiScreen(screen);
        }
        press(screen, widget(screen, id));
    }

    /** The buy button of the gold shop's offer of this item, its page (2 items, 4 special) shown. */
    private static Button buyButton(GoldShopGroupsScreen shop, int itemId, int page) throws Exception {
        for (Button widget : widgets(shop)) {
            if (widget instanceof Panel) {
                Button groups = ((Panel) widget).findWidgetById(10);
                if (groups instanceof SelectionList && ((SelectionList) groups).getSelected() != page) {
                    ((SelectionList) groups).select(page);
                    press(shop, groups);
                    return buyButton(shop, itemId, page);
                }
                for (Button button : ((Panel) widget).findAllByName("buy")) {
                    if (button.getUserData() instanceof Stats.Entry && ((Stats.Entry) button.getUserData()).offer.itemId == itemId) {
                        return button;
                    }
                }
            }
        }
        return null;
    }

    private static String message(AcceptDialog dialog) throws Exception {
        Field field = AcceptDialog.class.getDeclaredField("message");
        field.setAccessible(true);
        return (String) field.get(dialog);
    }

    private static Screen screen(Minecraft game) {
        return (Screen) game.forsuper;
    }

    private static String status(Minecraft game) {
        return screen(game).getRoot().findWidgetByName("status").getLabel();
    }
}
