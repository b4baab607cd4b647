package server;

import static org.junit.Assert.*;
import static server.GameHarness.*;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.widget.ActionList;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brarezo.widget.ProgressBarWidget;
import net.brarezo.widget.SettingsRowWidget;
import net.brarezo.widget.TabPanel;
import net.brironor.core.HitResult;
import net.brironor.tile.AlchemyTile;
import net.garrobex.util.HitType;
import net.brarezo.widget.super_.ScrollPanel;
import net.brironor.block.ItemStack;
import net.brironor.container.ForexContainer;
import net.brironor.ui.SignEditScreen;
import net.brironor.util.Vec3;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.OpenScreenPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.lannolor.feature.World;
import net.lannonia.for_.Tool;
import net.minecraft.client.Minecraft;
import net.obmetra.tile.Sign;
import net.renvatec.return_.ItemSlotData;
import net.renvatec.return_.SignData;
import net.renvatec.return_.StringData;
import net.sytenia.network.Connection;
import net.ui.ActionMenu;
import net.ui.AlchemyEffectsPanel;
import net.ui.ArmorGiveButtons;
import net.ui.AutoCraftPanel;
import net.ui.CodePanel;
import net.ui.CommandPanel;
import net.ui.CountdownDisplay;
import net.ui.CraftTreeDialog;
import net.ui.EffectButtonHandler;
import net.ui.ForexGraph;
import net.ui.ItemPacketHandler;
import net.ui.LayerPicker;
import net.ui.PetCommandMenu;
import net.ui.RadiusPanel;
import net.ui.RingTracer;
import net.ui.SafeCodeScreen;
import net.ui.Screen;
import net.ui.TabbedScreen;
import net.ui.ValueScreen;
import net.zaldetec.Tile;

import org.junit.Test;

/**
 * The machine, block, item and pet screens that nothing in the game opens come as the server
 * stand-in's answer on loopback, each by its kind, and draw without stopping the game; the safe's
 * lock state comes from the server. Needs a display (Xvfb).
 */
public class MachineScreensTest {

    @Test(timeout = 180000)
    public void eachScreenOpens() throws Exception {
        play(102, (game, port, client, loop) -> {
            Class<?>[] screens = {CodePanel.class, RingTracer.class, ValueScreen.class, CommandPanel.class,
                PetCommandMenu.class, ArmorGiveButtons.class, EffectButtonHandler.class, CountdownDisplay.class, AlchemyEffectsPanel.class, RadiusPanel.class, LayerPicker.class};
            PacketType[] kinds = {PacketType.STATE_UPDATE, PacketType.STATE_END, PacketType.SET_STATUS,
                PacketType.GAME_ACTION, PacketType.JOIN, PacketType.REQUEST_SAVE, PacketType.SET_OPTION, PacketType.MODE_SETTING,
                PacketType.ALCHEMY_CREATE, PacketType.RESET, PacketType.TAB_LIST};
            for (int i = 0; i < kinds.length; i++) {
                client.send(new OpenScreenPacket(kinds[i]));
                shown(game, screens[i], loop);
                Thread.sleep(300);
            }
            // the safe asks the server for its lock's state: a lock with no code is open, to set one
            client.send(new OpenScreenPacket(PacketType.STATE_BEGIN));
            SafeCodeScreen safe = (SafeCodeScreen) shown(game, SafeCodeScreen.class, loop);
            waitFor(() -> "Задайте код".equals(safe.getRootPanel().findWidgetByName("state").getLabel()), loop);
            assertTrue(loop.isAlive());
        });
    }

    /** A right click on a sign opens its editor; on close its lines go to the server, which keeps them for a later player. */
    @Test(timeout = 180000)
    public void signEditorSendsItsLines() throws Exception {
        play(102, (game, port, client, loop) -> {
            World world = game.oo0000;
            // placed, clicked and closed on the game's thread, as the game itself does
            boolean[] used = new boolean[1];
            onGame(client, loop, () -> {
                world.setBlock(2, 120, 2, Tile.signBlock.blockId);
                used[0] = ((Tool) game.ÔÕ0000).doUse(game.ôÔ0000, world, null, 2, 120, 2, 2, Vec3.create(2.5D, 120.5D, 2.0D), 0);
            });
            assertTrue(used[0]);
            shown(game, SignEditScreen.class, loop);
            onGame(client, loop, () -> {
                ((Sign) world.getTileEntity(2, 120, 2)).texts[0] = "Harbour";
                game.displayGuiScreen(null);
            });
            assertNull(game.ôÔ0000.getEditedSign());

            final List<Packet> received = new ArrayList<Packet>();
            Connection cobalt = playAlongside(port, 103, received);
            cobalt.addToSendQueue(new ModeSettingPacket(PacketType.LOADING_FINISHED, 0));
            waitFor(() -> {
                cobalt.processReadPackets();
                synchronized (received) {
                    return received.stream().anyMatch(p -> p instanceof SignData && ((SignData) p).x == 2 && "Harbour".equals(((SignData) p).lines[0]));
                }
            }, loop);
            cobalt.networkShutdown("disconnect.closed", new Object[0]);
        });
    }

    /**
     * A used alchemy table's panel shows the table as the player's open window: an ingredient put
     * in from the hotbar by its slot widgets enables create, which starts the server's brew, whose
     * progress the panel shows.
     */
    @Test(timeout = 180000)
    public void alchemyTableTakesAnIngredient() throws Exception {
        play(101, (game, port, client, loop) -> {
            client.send(new StringData("/i 4 1 0"));
            waitFor(() -> game.ôÔ0000.inventory.getStackInSlot(0) != null, loop);
            // the table is placed where the crosshair points, looking down, and used there
            onGame(client, loop, () -> game.ôÔ0000.rotationPitch = 90F);
            waitFor(() -> game.new__3 != null && game.new__3.typeOfHit == HitType.BLOCK, loop);
            HitResult hit = game.new__3;
            onGame(client, loop, () -> {
                game.oo0000.setBlock(hit.x, hit.y, hit.z, Tile.brewingStand.blockId);
                ((Tool) game.ÔÕ0000).doUse(game.ôÔ0000, game.oo0000, null, hit.x, hit.y, hit.z, hit.sideHit, hit.hitVec, 0);
            });
            Screen panel = (Screen) shown(game, AlchemyEffectsPanel.class, loop);
            AlchemyTile tile = (AlchemyTile) game.oo0000.getTileEntity(hit.x, hit.y, hit.z);
            assertSame(tile, panel.inventory);
            waitFor(() -> tile.hasPower(), loop);
            onGame(client, loop, () -> {
                press(panel, widget(panel, 1031));
                press(panel, widget(panel, 1000));
            });
            waitFor(() -> widget(panel, "create").enabled && ((GuiList) widget(panel, 1000)).getStack() != null, loop);
            assertEquals(4, ((GuiList) widget(panel, 1000)).getStack().itemId);
            onGame(client, loop, () -> press(panel, widget(panel, "create")));
            // the brew's first second of ten shows on the panel, with the table locked
            waitFor(() -> widget(panel, "level").getLabel().endsWith(": alchemy (10.0%)") && tile.isLocked(), loop);
            // leaving the panel closes the table's window: the inventory is the open window again
            onGame(client, loop, () -> game.displayGuiScreen(null));
            assertSame(game.ôÔ0000.inventoryContainer, game.ôÔ0000.openContainer);
        });
    }

    /**
     * The drawing table's dialog shows the tech tree the server sends; a blueprint chosen in the
     * tree shows its plan, and producing and upgrading it come back from the server.
     */
    @Test(timeout = 180000)
    public void drawingTableProducesAndUpgrades() throws Exception {
        play(101, (game, port, client, loop) -> {
            client.send(new OpenScreenPacket(PacketType.PRODUCE));
            CraftTreeDialog dialog = (CraftTreeDialog) shown(game, CraftTreeDialog.class, loop);
            ScrollPanel tree = (ScrollPanel) widget(dialog, "tree");
            waitFor(() -> tree.getChildren().size() == 4, loop);
            Button locked = null;
            for (Object node : tree.getChildren()) {
                locked = Integer.valueOf(392).equals(((Button) node).getUserData()) ? (Button) node : locked;
            }
            Button chosen = locked;
            onGame(client, loop, () -> press(dialog, chosen));
            assertEquals("craftplan", ((TabPanel) widget(dialog, "tabs")).getSelectedTab().getTag());
            assertEquals("0", widget(dialog, "res-level").getLabel());
            // blueprint 392 is locked: its progress counts towards the 6 its first level takes
            onGame(client, loop, () -> press(dialog, widget(dialog, 20)));
            waitFor(() -> ((ProgressBarWidget) widget(dialog, "res-prog")).getProgress() == 1 / 6F, loop);
            onGame(client, loop, () -> press(dialog, widget(dialog, 21)));
            waitFor(() -> "1".equals(widget(dialog, "res-level").getLabel()), loop);
        });
    }

    /** The exchange opens by the server's answer with the player's stock, its rates and past rates; selling the stock there gives gold. */
    @Test(timeout = 180000)
    public void exchangeShowsRatesAndSells() throws Exception {
        play(102, (game, port, client, loop) -> {
            client.send(new StringData("/i 261 4 0"));
            waitFor(() -> game.ôÔ0000.inventory.getStackInSlot(0) != null, loop);
            client.send(new OpenScreenPacket(PacketType.STOCK));
            ForexGraph exchange = (ForexGraph) shown(game, ForexGraph.class, loop);
            ForexContainer window = (ForexContainer) exchange.container;
            // four at 30.5 gold each; buying them would cost 36 each; the oldest of the 32 past rates
            waitFor(() -> "122.000$".equals(widget(exchange, "sellprice").getLabel()), loop);
            assertEquals("144.000$", widget(exchange, "buyprice").getLabel());
            assertEquals(29.5F, window.history[31], 0F);
            onGame(client, loop, () -> press(exchange, widget(exchange, 10)));
            waitFor(() -> game.ôÔ0000.gold == 75 + 122 && window.stocks.getStock(0) == null && game.ôÔ0000.inventory.getStackInSlot(0) == null, loop);
        });
    }

    /**
     * The auto crafter, once on, lists the recipes of recipes.txt; the one chosen goes to the
     * server, which keeps it and sends its grid (trunk makes planks), also when the crafter opens again.
     */
    @Test(timeout = 180000)
    public void autoCrafterKeepsTheChosenRecipe() throws Exception {
        play(101, (game, port, client, loop) -> {
            client.send(new OpenScreenPacket(PacketType.RECIPES));
            Screen crafter = (Screen) shown(game, AutoCraftPanel.class, loop);
            onGame(client, loop, () -> press(crafter, widget(crafter, 100)));
            waitFor(() -> !widget(crafter, "blockcraft").enabled, loop);
            ActionList menu = (ActionList) widget(crafter, "menu");
            java.lang.reflect.Method click = TabbedScreen.class.getDeclaredMethod("mouseClicked", int.class, int.class, int.class);
            click.setAccessible(true);
            onGame(client, loop, () -> {
                click.invoke(crafter, menu.posX + 1, menu.posY + 1, 0);
                click.invoke(crafter, menu.posX + 1, menu.posY + menu.getHeight() + 1, 0);
            });
            waitFor(() -> firstIngredient(crafter) == 17, loop);
            onGame(client, loop, () -> game.displayGuiScreen(null));
            client.send(new OpenScreenPacket(PacketType.RECIPES));
            Screen again = (Screen) shown(game, AutoCraftPanel.class, loop);
            waitFor(() -> firstIngredient(again) == 17 && ((ActionList) widget(again, "menu")).getSelectedIndex() == 0, loop);
        });
    }

    /** The drone's program set in its action menu stays with the server and comes back when the menu opens again. */
    @Test(timeout = 180000)
    public void droneActionMenuKeepsItsProgram() throws Exception {
        play(101, (game, port, client, loop) -> {
            client.send(new OpenScreenPacket(PacketType.ACTION_STATUS));
            ActionMenu menu = (ActionMenu) shown(game, ActionMenu.class, loop);
            onGame(client, loop, () -> press(menu, widget(menu, 3)));
            onGame(client, loop, () -> game.displayGuiScreen(null));
            client.send(new OpenScreenPacket(PacketType.ACTION_STATUS));
            ActionMenu again = (ActionMenu) shown(game, ActionMenu.class, loop);
            waitFor(() -> again != menu && ((SettingsRowWidget) widget(again, 3)).checked && !((SettingsRowWidget) widget(again, 1)).checked, loop);
        });
    }

    /** The item in the first cell of the recipe grid the auto crafter shows, or 0. */
    private static int firstIngredient(Screen crafter) throws Exception {
        for (Button recipe : ((Panel) widget(crafter, "list")).getChildren()) {
            return ((GuiList) ((Panel) recipe).findWidgetByName("slot1")).getStack().itemId;
        }
        return 0;
    }

    /** The collector's put moves the player's items into the collector, whose stock comes back to its slots. */
    @Test(timeout = 180000)
    public void collectorTakesThePlayersItems() throws Exception {
        play(101, (game, port, client, loop) -> {
            client.send(new StringData("/i 4 10 0"));
            waitFor(() -> game.ôÔ0000.inventory.getStackInSlot(0) != null, loop);
            client.send(new OpenScreenPacket(PacketType.COLLECTOR_PUT));
            Screen collector = (Screen) shown(game, ItemPacketHandler.class, loop);
            onGame(client, loop, () -> press(collector, widget(collector, 10)));
            waitFor(() -> game.ôÔ0000.inventory.getStackInSlot(0) == null && ((GuiList) widget(collector, 1000)).getStack().stackSize == 10, loop);
        });
    }

    /** A right click on a chest with a block in hand opens the chest and places nothing: the radius lists the placed chest alone, named from the world. */
    @Test(timeout = 180000)
    public void radiusListsOnlyPlacedBlocks() throws Exception {
        play(101, (game, port, client, loop) -> {
            int x = (int) Math.floor(game.ôÔ0000.posX);
            int y = (int) Math.floor(game.ôÔ0000.posY);
            int z = (int) Math.floor(game.ôÔ0000.posZ) + 2;
            onGame(client, loop, () -> game.oo0000.setBlockWithNotify(x, y, z, Tile.chest.blockId));
            // the chest put on top of the block below, then a click on the chest with stone in hand, as the game sends them
            client.send(new ItemSlotData(x, y - 1, z, false, new ItemStack(Tile.chest.blockId, 1, 0), (short) 1));
            client.send(new ItemSlotData(x, y, z, false, new ItemStack(1, 1, 0), (short) 1));
            client.send(new OpenScreenPacket(PacketType.RESET));
            RadiusPanel radius = (RadiusPanel) shown(game, RadiusPanel.class, loop);
            waitFor(() -> ((Panel) widget(radius, "conslist")).getChildCount() > 0, loop);
            assertEquals(1, ((Panel) widget(radius, "conslist")).getChildCount());
        });
    }

    /**
     * The game's right click puts the held block against a block's side and on top of one, but not on sand, which takes
     * the click: the radius lists a row for each block the world shows.
     */
    @Test(timeout = 180000)
    public void radiusListsEachBlockTheRightClickPuts() throws Exception {
        play(101, (game, port, client, loop) -> {
            waitFor(() -> game.ôÔ0000.onGround, loop);
            int x = (int) Math.floor(game.ôÔ0000.posX);
            int y = (int) Math.floor(game.ôÔ0000.posY);
            int z = (int) Math.floor(game.ôÔ0000.posZ) + 2;
            java.lang.reflect.Method click = Minecraft.class.getDeclaredMethod("clickMouse", int.class);
            click.setAccessible(true);
            // item, block clicked and side: sand on the ground, dirt against its near side and on its top, then dirt on the
            // ground beyond it, on top of that dirt and against its side
            int[][] clicks = {{12, x, y - 1, z, 1}, {3, x, y, z, 2}, {3, x, y, z, 1}, {3, x, y - 1, z + 1, 1}, {3, x, y, z + 1, 1}, {3, x, y, z + 1, 5}};
            for (int[] c : clicks) {
                onGame(client, loop, () -> {
                    game.ôÔ0000.inventory.mainInventory[game.ôÔ0000.inventory.currentItem] = new ItemStack(c[0], 1, 0);
                    game.new__3 = new HitResult(c[1], c[2], c[3], c[4], Vec3.create(c[1] + 0.5D, c[2] + 0.5D, c[3] + 0.5D));
                    click.invoke(game, 1);
                });
            }
            assertEquals(0, game.oo0000.getBlockId(x, y, z - 1));
            assertEquals(0, game.oo0000.getBlockId(x, y + 1, z));
            assertEquals(3, game.oo0000.getBlockId(x + 1, y, z + 1));
            client.send(new OpenScreenPacket(PacketType.RESET));
            RadiusPanel radius = (RadiusPanel) shown(game, RadiusPanel.class, loop);
            waitFor(() -> ((Panel) widget(radius, "conslist")).getChildCount() > 0, loop);
            assertEquals(4, ((Panel) widget(radius, "conslist")).getChildCount());
        });
    }
}
