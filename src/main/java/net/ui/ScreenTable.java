package net.ui;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import net.brarezo.trade.LobbyScreen;
import net.brarezo.trade.TradeScreen;
import net.brironor.block.Block;
import net.brironor.core.HitResult;
import net.brironor.tile.AlchemyTile;
import net.brironor.mob.Entity;
import net.brironor.packet.WindowClosePacket;
import net.lannonia.ChestEntity;
import net.garrobex.gui.UiContext;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.brironor.block.ItemStack;
import net.lorvalor.BaseContainer;
import net.lorvalor.BlockContainer;
import net.lorvalor.EquipmentContainer;
import net.lorvalor.NamedInventory;
import net.lorvalor.SlotStorage;
import net.lannonia.for_.ScreenScaler;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.minecraft.planet.PlanetInfo;
import net.garrobex.settings.LevelInfo;
import net.obmetra.tile.CollectorTile;
import net.pelsaza.crafting.DrawingTable;
import net.obmetra.tile.NuclearContainer;
import net.obmetra.tile.NuclearTerminalTileEntity;
import net.obmetra.tile.SafeTile;
import net.obmetra.tile.ShopChestTile;
import net.obmetra.tile.TileEntity;
import net.raltenex.ChatSender;
import net.raltenex.Drone;
import net.raltenex.ScreenContext;
import net.renvatec.return_.InventoryData;

/**
 * The screens opened by name: one row per screen, with its layout (/gui/LAYOUT.xml, or null for
 * a screen that loads its own), the kind the server opens it by (OpenScreenPacket; null for
 * none), and what makes it. A row whose logic is a ScreenHandler makes its layout screen (see
 * screen) with the handler attached.
 */
public final class ScreenTable {

   /** Makes the screen of a row for the player, with the row's layout. */
   public interface Maker {
      TabbedScreen make(ChatSender player, String layout);
   }

   private static final class Row {
      final String layout;
      final PacketType kind;
      final Maker maker;

      Row(String layout, PacketType kind, Maker maker) {
         this.layout = layout;
         this.kind = kind;
         this.maker = maker;
      }
   }

   /** The window id of a trade with another player. */
   public static final int TRADE_WINDOW = 1;
   /** The window id of the exchange, whose stocks and rates the server sends. */
   public static final int FOREX_WINDOW = 2;

   private static final Map<String, Row> rows = new LinkedHashMap<String, Row>();

   private ScreenTable() {
   }

   public static void add(String name, String layout, PacketType kind, Maker maker) {
      rows.put(name, new Row(layout, kind, maker));
   }

   /** The layout screen of the player's inventory with the handler attached. */
   public static Screen screen(ChatSender player, String layout, ScreenHandler handler) {
      return attach(new ScreenContext(player.inventory, layout), handler);
   }

   public static <T extends Screen> T attach(T screen, ScreenHandler handler) {
      screen.setLayout(handler);
      return screen;
   }

   /** The screen of the row with this name for the running game's player, or null. */
   public static TabbedScreen create(String name) {
      Row row = rows.get(name);
      Minecraft game = xab.StringObject;
      return row == null || game == null || game.ôÔ0000 == null ? null : row.maker.make(game.ôÔ0000, row.layout);
   }

   /** The name of the row the server opens by this kind, or null. */
   public static String nameOf(PacketType kind) {
      for (Map.Entry<String, Row> entry : rows.entrySet()) {
         if (entry.getValue().kind == kind) {
            return entry.getKey();
         }
      }
      return null;
   }

   /** The layout screen shown now, or else an empty one over the game view, ready to draw beneath another. */
   static Screen shown(Minecraft game) {
      if (game.forsuper instanceof Screen) {
         return (Screen) game.forsuper;
      }
      Screen screen = new ScreenContext(game.ôÔ0000.inventory, null);
      ScreenScaler scaler = new ScreenScaler(game.privateObject, game.ôÒ0000, game.oÓ0000);
      screen.initScreen(game, scaler.getWidth(), scaler.getHeight());
      return screen;
   }

   /** The tile entity of this class at the block the crosshair points at, or else a new one where the player stands. */
   static <T extends TileEntity> T target(Class<T> type) {
      Minecraft game = xab.StringObject;
      HitResult hit = game.ÕÓ0000 != null ? game.ÕÓ0000 : game.new__3;
      TileEntity tile = hit == null || game.oo0000 == null ? null : game.oo0000.getTileEntity(hit.x, hit.y, hit.z);
      if (type.isInstance(tile)) {
         return type.cast(tile);
      }
      try {
         T made = type.getConstructor().newInstance();
         made.world = game.oo0000;
         if (game.ôÔ0000 != null) {
            made.xCoord = (int) Math.floor(game.ôÔ0000.posX);
            made.yCoord = (int) Math.floor(game.ôÔ0000.posY);
            made.zCoord = (int) Math.floor(game.ôÔ0000.posZ);
         }
         return made;
      } catch (ReflectiveOperationException exception) {
         throw new IllegalStateException(exception);
      }
   }

   /** The block the crosshair points at, or else the one the player stands in: x, y, z. */
   static int[] block(ChatSender player) {
      HitResult hit = player.minecraft.new__3;
      return hit != null ? new int[] {hit.x, hit.y, hit.z}
            : new int[] {(int) Math.floor(player.posX), (int) Math.floor(player.posY), (int) Math.floor(player.posZ)};
   }

   /** The drone the crosshair points at, or else one beside the player. */
   static Drone drone(ChatSender player) {
      HitResult hit = player.minecraft.new__3;
      if (hit != null && hit.entityHit instanceof Drone) {
         return (Drone) hit.entityHit;
      }
      Drone drone = new Drone(player.worldObj);
      drone.setPosition(player.posX, player.posY, player.posZ);
      return drone;
   }

   /** Opens the screen of the row with this name; false when there is none. */
   public static boolean open(String name) {
      TabbedScreen screen = create(name);
      if (screen != null) {
         xab.StringObject.displayGuiScreen(screen);
      }
      return screen != null;
   }

   static {
      add("dungeonshop", "dungeonshop", PacketType.DUNGEONS, (player, layout) -> {
         ScreenContext screen = new ScreenContext(player.inventory, layout);
         return attach(screen, new DungeonShopScreen(screen, screen));
      });
      add("stall", "stall", PacketType.BUY, (player, layout) -> screen(player, layout, new ShopPurchaseHandler()));
      add("barter", "barter", PacketType.ACCEPT, (player, layout) -> {
         Screen screen = new ScreenContext(new SlotStorage(), layout) {
            /** Leaving the trade tells the server, and closes its window as every screen's. */
            @Override
            public void onScreenClosed() {
               this.sendPacket(new WindowClosePacket(TRADE_WINDOW));
               super.onScreenClosed();
            }
         };
         screen.container = new BlockContainer(screen.inventory, player, screen);
         screen.container.windowId = TRADE_WINDOW;
         player.openWindow(screen.container);
         return attach(screen, new PurchaseConfirmHandler() {
            /** The own offer (the window's first slots) goes to the server at each change. */
            @Override
            public void onSlotChanged(BaseContainer container, int slot) {
               InventoryData offer = new InventoryData();
               offer.windowId = TRADE_WINDOW;
               offer.slots = new ItemStack[SlotStorage.slotCount];
               for (int i = 0; i < offer.slots.length; i++) {
                  offer.slots[i] = container.getSlot(i).getStack();
               }
               this.sendPacket(offer);
            }
         });
      });
      add("auction", "auction", PacketType.TRADE, (player, layout) -> {
         ScreenContext screen = new ScreenContext(player.inventory, layout);
         return attach(screen, new TradeScreen(screen, screen));
      });
      add("lobby", "lobby", PacketType.GAME_LIST, (player, layout) -> {
         UiContext screen = new UiContext(layout);
         return attach(screen, new LobbyScreen(screen, null));
      });
      add("collector", "collector", PacketType.COLLECTOR, (player, layout) -> screen(player, layout, new SlotModeScreen(target(CollectorTile.class))));
      add("graflist", "graflist", PacketType.SELECT_TAB, (player, layout) -> screen(player, layout, new GraphLoader(null)));
      add("screen", "screen", PacketType.OPEN_SCREEN, (player, layout) -> screen(player, layout, new PlaceholderScreen()));
      add("marketstatistic", null, PacketType.STATS_STATE, (player, layout) -> new MarketStatisticsScreen(player, target(ShopChestTile.class)));
      add("skins", null, PacketType.SELECT_ART, (player, layout) -> new SkinSelectScreen(player, shown(player.minecraft)));
      add("goldchest", null, PacketType.CHEST_MODE, (player, layout) -> {
         // the chest the crosshair points at, or else one the server opened where the player stands
         HitResult hit = player.minecraft.new__3;
         if (hit != null && hit.entityHit instanceof ChestEntity) {
            player.setTarget(hit.entityHit);
         } else if (player.getTarget() == null) {
            ChestEntity chest = new ChestEntity(player.worldObj, Block.slot141.blockId);
            chest.setPosition(player.posX, player.posY, player.posZ);
            player.setTarget(chest);
         }
         return new GoldChestPanel(player);
      });
      add("traders", null, PacketType.SELECT_ITEM, (player, layout) -> new TraderListScreen(null, player));
      add("levelformat", null, PacketType.TITLE, (player, layout) -> {
         // the level of the world being played, and the screen to show it in again once its name is saved
         Minecraft game = player.minecraft;
         String name = PlanetInfo.currentPlanet == null ? "" : PlanetInfo.currentPlanet;
         game.levelSelector.setLevel(new LevelInfo(new File(new File(game.ÓO0000, "saves"), name), name));
         game.levelSelector.levelScreen = game.forsuper;
         return new GoldShopMainScreen(game.forsuper, (LevelInfo) game.levelSelector.selectedLevel);
      });
   }

   /** The community and the zones; the forum, zone and vote screens ask the server for their data. */
   static {
      add("pm", null, PacketType.TOPIC_LIST, (player, layout) -> new ForumGui());
      add("zonecontrol", null, PacketType.ZONE_INFO, (player, layout) -> new ZoneEditor());
      add("zoneselect", null, PacketType.TAB_SELECT, (player, layout) -> new ZoneSelectMenu(null));
      add("events", "events", PacketType.EVENT_LIST, (player, layout) -> {
         GuiFrame frame = new GuiFrame(player.inventory, layout);
         return attach(frame, new EventPage(frame, null));
      });
      add("community", "community", PacketType.STATE, (player, layout) -> screen(player, layout, new CommunityList()));
      add("npc", "npc", PacketType.ACTION_SETTINGS, (player, layout) -> screen(player, layout, new NpcFieldHandler()));
      add("dev/npc", null, PacketType.ACTION_COMMAND, (player, layout) -> new NpcListMenu(player));
      add("dev/prof", null, PacketType.PRIMARY, (player, layout) -> new ProfileListScreen(player));
      add("dev/races", null, PacketType.SECONDARY, (player, layout) -> new RaceList(player));
      add("repair", "repair", PacketType.UPGRADE, (player, layout) -> {
         Screen screen = new ScreenContext(new SlotStorage(), layout);
         screen.container = new EquipmentContainer(screen.inventory, player, screen);
         player.openWindow(screen.container);
         return attach(screen, new RepairScreen());
      });
      add("entityscreen", null, PacketType.MODE_VALUE, (player, layout) -> new EntityScreen());
      // the last chat line, in full; a question over the screen shown; the zone's flags to switch
      add("text", null, PacketType.JOB_STATUS, (player, layout) -> {
         java.util.List<String> lines = player.minecraft.Ó00000.chatLines;
         return new TextFieldScreen(lines.isEmpty() ? "" : lines.get(lines.size() - 1));
      });
      // the answer goes to the screen the question came over, which shows again (the game view when there was none)
      add("prompt", null, PacketType.CONFIRM, (player, layout) -> {
         TabbedScreen over = player.minecraft.forsuper;
         return new TextPromptScreen(new TabbedScreen() {
            @Override
            public void onFocusChanged(boolean yes, int id) {
               if (over != null) {
                  over.onFocusChanged(yes, id);
               }
               player.minecraft.displayGuiScreen(over);
            }
         }, "", "", "gui.yes", "gui.no", 0);
      });
      add("flags", null, PacketType.PRIVATE_FLAG, (player, layout) -> new FlagDialog(shown(player.minecraft), new int[4], null));
   }

   /** The machines, blocks, items and pets that nothing in the game opens: the server opens them. */
   static {
      add("block.safe", null, PacketType.STATE_BEGIN, (player, layout) -> new SafeCodeScreen(player, target(SafeTile.class)));
      add("block.codepanel", null, PacketType.STATE_UPDATE, (player, layout) -> new CodePanel(0, player.entityId, 0, player));
      add("block.terminal", null, PacketType.STATE_END, (player, layout) -> new RingTracer(target(NuclearTerminalTileEntity.class)));
      add("value", "value", PacketType.SET_STATUS, (player, layout) -> screen(player, layout, new ValueScreen(target(NuclearContainer.class))));
      add("dronecommand", "dronecommand", PacketType.GAME_ACTION, (player, layout) -> screen(player, layout, new CommandPanel(player, drone(player))));
      add("dronemenu", null, PacketType.JOIN, (player, layout) -> new PetCommandMenu(null, player, drone(player)));
      add("armorgive", "armorgive", PacketType.REQUEST_SAVE, (player, layout) -> screen(player, layout, new ArmorGiveButtons()));
      // the held item's effect, or else that of a new stack of the first block
      add("effect", "effect", PacketType.SET_OPTION, (player, layout) -> {
         ItemStack held = player.inventory.getCurrentItem();
         return screen(player, layout, new EffectButtonHandler(held != null ? held : new ItemStack(1, 1, 0)));
      });
      // the time left of the entity the crosshair points at, or else of the player
      add("countdown", "countdown", PacketType.MODE_SETTING, (player, layout) -> {
         HitResult hit = player.minecraft.new__3;
         Entity owner = hit != null && hit.entityHit != null ? hit.entityHit : player;
         return screen(player, layout, new CountdownDisplay(owner));
      });
      // the table the crosshair points at, the player's open window; its power and lock, which the
      // server sends (values of the row's kind), go to the table
      add("alchemy", "alchemy", PacketType.ALCHEMY_CREATE, (player, layout) -> {
         AlchemyTile tile = target(AlchemyTile.class);
         AlchemyEffectsPanel panel = new AlchemyEffectsPanel(tile, layout) {
            @Override
            public void onPacket(Packet packet) {
               super.onPacket(packet);
               if (packet instanceof PacketWindowItems && ((PacketWindowItems) packet).type == PacketType.ALCHEMY_CREATE) {
                  tile.setData(((PacketWindowItems) packet).data);
                  this.onSlotChanged(null, 0);
               }
            }
         };
         panel.container = new BaseContainer(tile, player, panel);
         player.openWindow(panel.container);
         return panel;
      });
      // the radius around the block the crosshair points at, or else around the player
      add("radius", "radius", PacketType.RESET, (player, layout) -> {
         int[] at = block(player);
         return new RadiusPanel(player, layout, at[0], at[1], at[2]);
      });
      // a storage of eight layers of 64 slots (a slot of the window each), the player's open window
      add("layers", "layers", PacketType.TAB_LIST, (player, layout) -> {
         Screen screen = new ScreenContext(new NamedInventory(layout, 8 * 64), layout);
         screen.container = new BaseContainer(screen.inventory, player, screen);
         player.openWindow(screen.container);
         return attach(screen, new LayerPicker());
      });
      add("autocraft", "autocraft", PacketType.RECIPES, (player, layout) -> screen(player, layout, new AutoCraftPanel()));
      add("crafttree", "crafttree", PacketType.PRODUCE, (player, layout) -> new CraftTreeDialog(player, layout, target(DrawingTable.class)));
      // the drone's actions: the menu is built once the server has sent the drone's settings (packet 23)
      add("action", "action", PacketType.ACTION_STATUS, (player, layout) -> new ActionMenu(layout) {
         private boolean settings;

         @Override
         public void resetSelection() {
            if (this.settings) {
               super.resetSelection();
            }
         }

         @Override
         public void onPacket(Packet packet) {
            super.onPacket(packet);
            if (packet.getId() == 23) {
               this.settings = true;
               this.resetSelection();
            }
         }
      });
      add("collectorput", "collectorput", PacketType.COLLECTOR_PUT, (player, layout) -> screen(player, layout, new ItemPacketHandler()));
      // the exchange at the block the crosshair points at, or else where the player stands: the player's open window
      add("block.forex", null, PacketType.STOCK, (player, layout) -> {
         int[] at = block(player);
         ForexGraph screen = new ForexGraph(player, at[0], at[1], at[2]);
         screen.container.windowId = FOREX_WINDOW;
         player.openWindow(screen.container);
         return screen;
      });
   }
}
