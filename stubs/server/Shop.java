/*
 * Part of the game server's stand-in (see GameServer): the shops and trade. It keeps a small
 * catalogue (shop.txt beside this file: items with their prices), each character's gold (the
 * character's own) and inventory, and the offers of players trading, and answers the requests
 * of the clients' shop and trade screens: it opens the screen of the kind a client asks for
 * (OpenScreenPacket) with the data that screen waits for; a purchase takes the price and gives
 * the item, or is refused when the gold is short; a trade, once both players accepted and
 * confirmed, moves the offered items between the two; a trader search finds the catalogue's items.
 * The exchange (a "forex" line of the catalogue) buys and sells one item for gold at its rates.
 * The auction keeps the bids on the catalogue's first item; a gold chest holds a catalogue item.
 * The lobby keeps the games made in it (each with its type, owner, players and options).
 */
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.A.io.EquipmentData;
import net.A.io.ObjectInfoPacket;
import net.brironor.block.ItemStack;
import net.brironor.packet.WindowClosePacket;
import net.garrobex.network.packet.StatusPacket;
import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.IntTriplePacket;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.OpenScreenPacket;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.renvatec.return_.InventoryData;
import net.renvatec.return_.StringData;

class Shop {
   /** The window id of a trade between two players. */
   static final int TRADE_WINDOW = 1;
   /** Slots each side of a trade offers (the client's SlotStorage.slotCount). */
   static final int OFFER_SLOTS = 16;
   /** The window id of the exchange (the client's ScreenTable.FOREX_WINDOW). */
   static final int FOREX_WINDOW = 2;
   /** The fuel (gold) that a go to the dungeon shop's one dungeon, id 1, takes. */
   static final int DUNGEON_FUEL = 3;

   /** One item of the catalogue: what is sold (id, damage, count) and its price in gold. */
   static class Offer {
      int id;
      int damage;
      int count;
      int price;
      String name;
   }

   /** A game made in the lobby: its type, the options chosen (key to value), its players (the first owns it), those ready, and whether it started. */
   static class Game {
      int id;
      int type;
      final Map<Integer, Integer> options = new HashMap<Integer, Integer>();
      final List<PlayerSession> players = new ArrayList<PlayerSession>();
      final Set<PlayerSession> ready = new HashSet<PlayerSession>();
      boolean started;
   }

   private final GameServer server;
   final List<Offer> catalogue = new ArrayList<Offer>();
   /** The exchange's item (id, damage) and how many a purchase buys; its rates: sell, buy, then past sell rates, newest first. */
   int forexId, forexDamage, forexLot;
   double[] forexRates = new double[0];
   /** The lobby's game types: id, then name, most players and description; each type's options: key, icon, label, then value:text choices. */
   private final Map<Integer, String[]> games = new LinkedHashMap<Integer, String[]>();
   private final Map<Integer, List<String[]>> gameOptions = new HashMap<Integer, List<String[]>>();
   /** The games made in the lobby, by id, and the last id given. */
   private final Map<Integer, Game> lobby = new LinkedHashMap<Integer, Game>();
   private int lastGame;
   private final Map<GameServer.Character, ItemStack[]> inventories = new HashMap<GameServer.Character, ItemStack[]>();
   /** The screen kind each session has open, as far as the server opened it. */
   final Map<PlayerSession, PacketType> open = new HashMap<PlayerSession, PacketType>();
   /** Each trading session's partner, offer, and how far it got (1 accepted, 2 confirmed). */
   private final Map<PlayerSession, PlayerSession> partners = new HashMap<PlayerSession, PlayerSession>();
   private final Map<PlayerSession, ItemStack[]> offers = new HashMap<PlayerSession, ItemStack[]>();
   private final Map<PlayerSession, Integer> steps = new HashMap<PlayerSession, Integer>();
   /** The auction of the catalogue's first item: the world time its bidding ends, and each bidder's bid, lowest first. */
   private long auctionEnd;
   private final Map<String, Integer> bids = new LinkedHashMap<String, Integer>();
   /** The gold chests each character has emptied. */
   private final Map<GameServer.Character, Integer> chests = new HashMap<GameServer.Character, Integer>();

   Shop(GameServer server) {
      this.server = server;
   }

   /** Reads the catalogue: "item ID DAMAGE COUNT PRICE NAME" lines; # starts a comment. */
   void load(String path) throws IOException {
      for (String line : Files.readAllLines(Paths.get(path))) {
         String[] words = line.trim().split("\\s+", 6);
         if (words[0].equals("item")) {
            Offer offer = new Offer();
            offer.id = Integer.parseInt(words[1]);
            offer.damage = Integer.parseInt(words[2]);
            offer.count = Integer.parseInt(words[3]);
            offer.price = Integer.parseInt(words[4]);
            offer.name = words.length > 5 ? words[5] : "";
            this.catalogue.add(offer);
         } else if (words[0].equals("game")) {
            words = line.trim().split("\\s+", 5);
            this.games.put(Integer.parseInt(words[1]), new String[] {words[2], words[3], words.length > 4 ? words[4] : ""});
         } else if (words[0].equals("option")) {
            words = line.trim().split("\\s+");
            this.gameOptions.computeIfAbsent(Integer.parseInt(words[1]), type -> new ArrayList<String[]>()).add(Arrays.copyOfRange(words, 2, words.length));
         } else if (words[0].equals("forex")) {
            words = line.trim().split("\\s+");
            this.forexId = Integer.parseInt(words[1]);
            this.forexDamage = Integer.parseInt(words[2]);
            this.forexLot = Integer.parseInt(words[3]);
            this.forexRates = new double[words.length - 4];
            for (int i = 0; i < this.forexRates.length; i++) {
               this.forexRates[i] = Double.parseDouble(words[i + 4]);
            }
         }
      }
      GameServer.log("shop catalogue: " + this.catalogue.size() + " items, " + this.games.size() + " game types from " + path);
   }

   ItemStack[] inventoryOf(GameServer.Character character) {
      return this.inventories.computeIfAbsent(character, c -> new ItemStack[36]);
   }

   /** The session started: the player learns its gold and inventory. */
   void joined(PlayerSession session) {
      this.sendGold(session);
      this.sendInventory(session);
   }

   /** The session ended: a trade it was in is called off, a lobby game it was in left. */
   void left(PlayerSession session) {
      this.endTrade(session);
      this.leaveGame(session);
      this.open.remove(session);
   }

   private void sendGold(PlayerSession session) {
      session.send(GameServer.rowOf(session.character));
   }

   private void sendInventory(PlayerSession session) {
      InventoryData data = new InventoryData();
      data.windowId = 0;
      data.slots = this.inventoryOf(session.character).clone();
      session.send(data);
   }

   /** A shop or trade request; false when it is none. */
   boolean request(PlayerSession session, CustomPacket packet) {
      if (packet instanceof OpenScreenPacket) {
         this.openScreen(session, ((OpenScreenPacket) packet).type);
      } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.BUY_ITEM) {
         this.buy(session, ((ModeSettingPacket) packet).value);
      } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.BUY) {
         this.buy(session, 0);
         session.send(new ModeSettingPacket(PacketType.STOCK, this.catalogue.get(0).count));
      } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.ACCEPT && this.partners.containsKey(session)) {
         this.step(session, 1);
      } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.CONFIRM && this.partners.containsKey(session)) {
         this.step(session, 2);
      } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.MODE && this.open.get(session) == PacketType.TRADE) {
         this.bid(session, ((ModeSettingPacket) packet).value);
      } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.GO_DUNGEON) {
         this.go(session, ((ModeSettingPacket) packet).value);
      } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.NEW_GAME) {
         // a game type pressed in the lobby: its menu, "name\nid\ndescription", then its options
         String[] game = this.games.get(((ModeSettingPacket) packet).value);
         if (game != null) {
            session.send(new NamedStatePacket(PacketType.NEW_GAME, game[0] + "\n" + ((ModeSettingPacket) packet).value + "\n" + game[2]
                  + this.options(((ModeSettingPacket) packet).value, new HashMap<Integer, Integer>())));
         }
         GameServer.log(session.character.name + " pressed game type " + ((ModeSettingPacket) packet).value + " in the lobby: " + (game == null ? "no such game" : game[0]));
      } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.CHEST_MODE) {
         this.chest(session, ((ModeSettingPacket) packet).value);
      } else if (packet instanceof NamedStatePacket && ((NamedStatePacket) packet).type == PacketType.NAMED_STATE && ((NamedStatePacket) packet).name.isEmpty()) {
         // the gold shop asks for its cart: every catalogue item as "id,damage,count,price"
         StringBuilder cart = new StringBuilder();
         for (Offer offer : this.catalogue) {
            cart.append(cart.length() == 0 ? "" : "\n").append(offer.id + "," + offer.damage + "," + offer.count + "," + offer.price);
         }
         session.send(new NamedStatePacket(PacketType.NAMED_STATE, cart.toString()));
         GameServer.log(session.character.name + " asked for the gold shop's cart: sent " + this.catalogue.size() + " items");
      } else if (packet instanceof PacketWindowItems && ((PacketWindowItems) packet).type == PacketType.WINDOW_ITEMS) {
         int[] data = ((PacketWindowItems) packet).data;
         this.buy(session, this.find(data[0], data[1]));
      } else if (!this.lobby(session, packet)) {
         return false;
      }
      return true;
   }

   /** The lobby's game types, "id\tname" lines. */
   private String types() {
      StringBuilder types = new StringBuilder();
      for (Map.Entry<Integer, String[]> game : this.games.entrySet()) {
         types.append(types.length() == 0 ? "" : "\n").append(game.getKey() + "\t" + game.getValue()[0]);
      }
      return types.toString();
   }

   /** A game type's options as records "\nkey\tlabel\ticon\tvalue:text...", the value chosen first (the choice the lobby shows chosen), else in the catalogue's order. */
   private String options(int type, Map<Integer, Integer> chosen) {
      StringBuilder records = new StringBuilder();
      for (String[] option : this.gameOptions.getOrDefault(type, new ArrayList<String[]>())) {
         String current = chosen.get(Integer.parseInt(option[0])) + ":";
         StringBuilder others = new StringBuilder();
         records.append("\n" + option[0] + "\t" + option[2] + "\t" + option[1]);
         for (int i = 3; i < option.length; i++) {
            (option[i].startsWith(current) ? records : others).append("\t" + option[i]);
         }
         records.append(others);
      }
      return records.toString();
   }

   /**
    * A request of the lobby about its games, false when it is none: their list (GAME_LIST, rows
    * "type\towner\tid\t0\tplayers\tmost") or types (GAME_TYPES); a game made (CREATE_GAME
    * "type\nkey\tvalue..."), joined (JOIN, the id above bit 8), left (LEAVE id); its owner's option
    * (SET_OPTION: the id above bit 8, then an option's key plus the value chosen), kick (KICK name)
    * and start (GAME_ACTION id), which from another player is its ready, on or off. The players
    * of a game changed get its room again (see sendRoom), a kicked one KICK.
    */
   private boolean lobby(PlayerSession session, CustomPacket packet) {
      PacketType kind = packet instanceof ModeSettingPacket ? ((ModeSettingPacket) packet).mode : packet instanceof NamedStatePacket ? ((NamedStatePacket) packet).type : null;
      int value = packet instanceof ModeSettingPacket ? ((ModeSettingPacket) packet).value : 0;
      Game game = this.lobby.get(kind == PacketType.JOIN || kind == PacketType.SET_OPTION ? value >> 8 : value);
      String name = session.character.name;
      if (kind == PacketType.GAME_LIST) {
         StringBuilder list = new StringBuilder();
         for (Game each : this.lobby.values()) {
            list.append(list.length() == 0 ? "" : "\n").append(this.games.get(each.type)[0] + "\t" + each.players.get(0).character.name + "\t" + each.id
                  + "\t0\t" + each.players.size() + "\t" + this.games.get(each.type)[1]);
         }
         session.send(new NamedStatePacket(PacketType.GAME_LIST, list.toString()));
         GameServer.log(name + " asked for the lobby's games: sent " + this.lobby.size());
      } else if (kind == PacketType.GAME_TYPES) {
         session.send(new NamedStatePacket(PacketType.GAME_TYPES, this.types()));
         GameServer.log(name + " asked for the lobby's game types: sent " + this.games.size());
      } else if (kind == PacketType.CREATE_GAME && packet instanceof NamedStatePacket) {
         String[] lines = ((NamedStatePacket) packet).name.split("\n");
         int type = Integer.parseInt(lines[0].trim());
         if (this.games.containsKey(type)) {
            this.leaveGame(session);
            game = new Game();
            game.id = ++this.lastGame;
            game.type = type;
            for (int i = 1; i < lines.length; i++) {
               String[] option = lines[i].split("\t");
               game.options.put(Integer.parseInt(option[0]), Integer.parseInt(option[1]));
            }
            game.players.add(session);
            this.lobby.put(game.id, game);
            this.sendRoom(game);
         }
         GameServer.log(name + " made a game of type " + type + " in the lobby: " + (game == null ? "no such game" : "game " + game.id + ", options " + game.options));
      } else if (kind == PacketType.JOIN) {
         boolean refused = game == null || !game.players.contains(session) && (game.started || game.players.size() >= Integer.parseInt(this.games.get(game.type)[1]));
         if (!refused && !game.players.contains(session)) {
            this.leaveGame(session);
            game.players.add(session);
         }
         if (!refused) {
            this.sendRoom(game);
         }
         GameServer.log(name + " joined game " + (value >> 8) + ": " + (refused ? "refused (no such game, started or full)" : game.players.size() + " players"));
      } else if (kind == PacketType.LEAVE) {
         this.leaveGame(session);
         GameServer.log(name + " left game " + value);
      } else if (kind == PacketType.SET_OPTION) {
         boolean set = false;
         if (game != null && game.players.get(0) == session) {
            for (String[] option : this.gameOptions.getOrDefault(game.type, new ArrayList<String[]>())) {
               for (int i = 3; i < option.length && !set; i++) {
                  int key = Integer.parseInt(option[0]);
                  int choice = Integer.parseInt(option[i].split(":")[0]);
                  if (key + choice == (value & 0xFF)) {
                     game.options.put(key, choice);
                     set = true;
                  }
               }
            }
         }
         if (set) {
            this.sendRoom(game);
         }
         GameServer.log(name + " set an option of game " + (value >> 8) + ": " + (set ? game.options : "refused (not its owner, or no such option)"));
      } else if (kind == PacketType.KICK && packet instanceof NamedStatePacket) {
         String whom = ((NamedStatePacket) packet).name;
         PlayerSession kicked = null;
         for (Game each : this.lobby.values()) {
            for (PlayerSession player : each.players) {
               if (each.players.get(0) == session && player != session && player.character.name.equals(whom)) {
                  kicked = player;
               }
            }
         }
         if (kicked != null) {
            kicked.send(new NamedStatePacket(PacketType.KICK, name));
            this.leaveGame(kicked);
         }
         GameServer.log(name + " kicked " + whom + " from its game: " + (kicked == null ? "refused (no player of a game it owns)" : "done"));
      } else if (kind == PacketType.GAME_ACTION && game != null && game.players.contains(session)) {
         if (game.players.get(0) == session) {
            game.started = true;
         } else if (!game.ready.remove(session)) {
            game.ready.add(session);
         }
         this.sendRoom(game);
         GameServer.log(name + (game.players.get(0) == session ? " started game " : game.ready.contains(session) ? " is ready in game " : " is not ready in game ") + game.id);
      } else {
         return false;
      }
      return true;
   }

   /**
    * Each player of the game gets its room (JOIN): "type\towner\tid", "owner\tplayers\t1 (0 once
    * started)", a row "ready\tname\tstate" (1 ready) per player, then its options.
    */
   private void sendRoom(Game game) {
      String owner = game.players.get(0).character.name;
      StringBuilder room = new StringBuilder(this.games.get(game.type)[0] + "\t" + owner + "\t" + game.id + "\n" + owner + "\t" + game.players.size() + "\t" + (game.started ? 0 : 1));
      for (PlayerSession player : game.players) {
         room.append("\n" + (game.ready.contains(player) ? 1 : 0) + "\t" + player.character.name + "\t"
               + (game.started ? "playing" : player == game.players.get(0) ? "owner" : game.ready.contains(player) ? "ready" : "waiting"));
      }
      room.append(this.options(game.type, game.options));
      for (PlayerSession player : game.players) {
         player.send(new NamedStatePacket(PacketType.JOIN, room.toString()));
      }
   }

   /** The session leaves the lobby game it is in, if any: a game left empty ends, else its others get the room (the next player owns it if the owner left). */
   private void leaveGame(PlayerSession session) {
      for (Game game : new ArrayList<Game>(this.lobby.values())) {
         if (game.players.remove(session)) {
            game.ready.remove(session);
            if (game.players.isEmpty()) {
               this.lobby.remove(game.id);
            } else {
               this.sendRoom(game);
            }
         }
      }
   }

   /** A chat command of the shop ("/bay ID COUNT DAMAGE" buys, "/open KIND" opens, the chat line having closed the open screen, "/forex-sell" and "/forex-buy" trade at the exchange); false for others. */
   boolean command(PlayerSession session, String line) {
      String[] words = line.trim().split("\\s+");
      if (words[0].equals("/bay") && words.length > 3) {
         this.buy(session, this.find(Integer.parseInt(words[1]), Integer.parseInt(words[3])));
      } else if (words[0].equals("/open") && words.length > 1 && kind(words[1]) != null) {
         this.open.remove(session);
         this.openScreen(session, kind(words[1]));
      } else if ((words[0].equals("/forex-sell") || words[0].equals("/forex-buy")) && this.forexRates.length > 1) {
         this.forex(session, words[0].equals("/forex-sell"));
      } else {
         return false;
      }
      return true;
   }

   /** The kind of this name (any case), or null. */
   private static PacketType kind(String name) {
      for (PacketType kind : PacketType.values()) {
         if (kind.name().equalsIgnoreCase(name)) {
            return kind;
         }
      }
      return null;
   }

   private int find(int id, int damage) {
      for (int i = 0; i < this.catalogue.size(); i++) {
         if (this.catalogue.get(i).id == id && this.catalogue.get(i).damage == damage) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Opens the screen of the kind asked for, with what it waits for. A kind asked for by the open
    * screen itself gets that screen's data instead: the dungeon shop's trade page its prices, the
    * skin menu the owned skins.
    */
   private void openScreen(PlayerSession session, PacketType kind) {
      if (kind == PacketType.TRADE && this.open.get(session) == PacketType.DUNGEONS) {
         session.send(new NamedStatePacket(PacketType.TRADE, this.prices()));
         GameServer.log(session.character.name + " opened the dungeon shop's trade page: sent " + this.catalogue.size() + " prices");
         return;
      }
      if (kind == PacketType.SKINS || kind == PacketType.COSMETICS || kind == PacketType.PREVIEW) {
         session.send(new PacketWindowItems(kind, new int[0]));
         GameServer.log(session.character.name + " asked for " + kind + ": answered");
         return;
      }
      if (kind == PacketType.ACCEPT) {
         this.startTrade(session);
         return;
      }
      this.open.put(session, kind);
      session.send(new OpenScreenPacket(kind));
      this.server.workshop.machineOpened(session, kind);
      if (kind == PacketType.DUNGEONS) {
         session.send(new PacketWindowItems(PacketType.INIT, new int[] {10, 3, 40}));
         session.send(new ModeSettingPacket(PacketType.FUEL, session.character.gold));
         session.send(new NamedStatePacket(PacketType.DUNGEONS, "[{\"id\":1,\"name\":\"" + this.server.worldName + "\",\"fuel\":" + DUNGEON_FUEL + ",\"scores\":5,\"time\":0}]"));
      } else if (kind == PacketType.BUY) {
         Offer offer = this.catalogue.get(0);
         session.send(new ModeSettingPacket(PacketType.TAB, 0));
         session.send(new NamedStatePacket(PacketType.OWNER_NAME, this.server.worldName));
         session.send(new ModeSettingPacket(PacketType.STOCK, offer.count));
      } else if (kind == PacketType.TRADE) {
         if (this.server.worldTime >= this.auctionEnd) {
            this.auctionEnd = this.server.worldTime + 60 * 20;
            this.bids.clear();
         }
         session.send(new NamedStatePacket(PacketType.NAMED_STATE, this.lot()));
      } else if (kind == PacketType.STATS_STATE) {
         session.send(new NamedStatePacket(PacketType.STATS_STATE, this.catalogue.size() + "|0|0|0"));
      } else if (kind == PacketType.ACTION_STATUS) {
         this.server.drones.opened(session);
      } else if (kind == PacketType.PRODUCE) {
         this.server.workshop.opened(session);
      } else if (kind == PacketType.RECIPES) {
         this.server.workshop.crafterOpened(session);
      } else if (kind == PacketType.STOCK) {
         this.sendForex(session);
      } else if (kind == PacketType.GAME_LIST) {
         session.send(new NamedStatePacket(PacketType.GAME_TYPES, this.types()));
      }
      GameServer.log(session.character.name + " opened screen " + kind);
   }

   /** The exchange's window: the player's stock of its item (up to four stacks), and its rates in thousandths (value 0 sell, 1 buy, 2 on the past). */
   private void sendForex(PlayerSession session) {
      InventoryData stocks = new InventoryData();
      stocks.windowId = FOREX_WINDOW;
      stocks.slots = new ItemStack[4];
      int slot = 0;
      for (ItemStack stack : this.inventoryOf(session.character)) {
         if (slot < stocks.slots.length && stack != null && stack.itemId == this.forexId && stack.getItemDamage() == this.forexDamage) {
            stocks.slots[slot++] = stack.copy();
         }
      }
      session.send(stocks);
      for (int i = 0; i < this.forexRates.length; i++) {
         session.send(new IntTriplePacket(FOREX_WINDOW, i, (int) Math.round(this.forexRates[i] * 1000)));
      }
   }

   /**
    * Sells the player's whole stock of the exchange's item for the sell rate each (rounded down),
    * or buys a lot of it for the buy rate each (rounded up) when the gold suffices and there is
    * room; the player gets its gold, inventory and exchange window again, and the answer in chat.
    */
   private void forex(PlayerSession session, boolean sell) {
      GameServer.Character character = session.character;
      ItemStack[] inventory = this.inventoryOf(character);
      String answer;
      if (sell) {
         int count = 0;
         for (ItemStack stack : inventory) {
            count += stack != null && stack.itemId == this.forexId && stack.getItemDamage() == this.forexDamage ? stack.stackSize : 0;
         }
         int paid = (int) Math.floor(count * this.forexRates[0]);
         take(inventory, new ItemStack[] {new ItemStack(this.forexId, count, this.forexDamage)});
         character.gold += paid;
         answer = count == 0 ? "You have no item " + this.forexId + " to sell." : "Sold " + count + " of item " + this.forexId + " for " + paid + " gold.";
      } else {
         int price = (int) Math.ceil(this.forexLot * this.forexRates[1]);
         if (character.gold < price) {
            answer = this.forexLot + " of item " + this.forexId + " cost " + price + " gold; you have " + character.gold + ".";
         } else if (!add(inventory, new ItemStack(this.forexId, this.forexLot, this.forexDamage))) {
            answer = "No room for item " + this.forexId + ".";
         } else {
            character.gold -= price;
            answer = "Bought " + this.forexLot + " of item " + this.forexId + " for " + price + " gold.";
         }
      }
      this.joined(session);
      this.sendForex(session);
      session.send(new StringData(answer));
      GameServer.log(character.name + " at the exchange: " + answer);
   }

   /** The auction's lot as its screen reads it: "item/seconds left/highest bid" (the price before any), then "bidder/bid" lines, highest first. */
   private String lot() {
      StringBuilder lot = new StringBuilder();
      int highest = this.catalogue.get(0).price;
      for (Map.Entry<String, Integer> bid : this.bids.entrySet()) {
         lot.insert(0, "\n" + bid.getKey() + "/" + bid.getValue());
         highest = bid.getValue();
      }
      return this.catalogue.get(0).id + "/" + Math.max(0, (this.auctionEnd - this.server.worldTime) / 20) + "/" + highest + lot;
   }

   /**
    * A bid at the open auction: refused (status 3) once its bidding ended, (1) below the price or
    * not above the highest bid, (2) above the bidder's gold; else kept, and everyone at the auction
    * gets the lot again, the bidder its gold first.
    */
   private void bid(PlayerSession session, int bid) {
      int least = this.bids.isEmpty() ? this.catalogue.get(0).price : Collections.max(this.bids.values()) + 1;
      int status = this.server.worldTime >= this.auctionEnd ? 3 : bid < least ? 1 : bid > session.character.gold ? 2 : 0;
      if (status == 0) {
         this.bids.remove(session.character.name);
         this.bids.put(session.character.name, bid);
         this.sendGold(session);
         for (Map.Entry<PlayerSession, PacketType> other : this.open.entrySet()) {
            if (other.getValue() == PacketType.TRADE) {
               other.getKey().send(new NamedStatePacket(PacketType.NAMED_STATE, this.lot()));
            }
         }
      } else {
         session.send(new StatusPacket((byte) status, (byte) 0));
      }
      GameServer.log(session.character.name + " bid " + bid + " gold at the auction: " + (status == 0 ? "kept, " + this.bids.size() + " bids" : "refused (status " + status + ")"));
   }

   /** A go to the dungeon: refused (status 2) for no such dungeon, (5) when the fuel is short; else its fuel is taken (status 0). */
   private void go(PlayerSession session, int dungeon) {
      GameServer.Character character = session.character;
      int status = dungeon != 1 ? 2 : character.gold < DUNGEON_FUEL ? 5 : 0;
      if (status == 0) {
         character.gold -= DUNGEON_FUEL;
         this.sendGold(session);
         session.send(new ModeSettingPacket(PacketType.FUEL, character.gold));
      }
      session.send(new StatusPacket((byte) status, (byte) 0));
      GameServer.log(character.name + " went to dungeon " + dungeon + ": " + (status == 0 ? character.gold + " fuel left" : "refused (status " + status + ")"));
   }

   /**
    * The gold chest holds the catalogue's item after the one the character took from its last
    * chest: opening it (0) shows that item's id, taking it (1) puts one in the inventory.
    */
   private void chest(PlayerSession session, int take) {
      GameServer.Character character = session.character;
      Offer offer = this.catalogue.get(this.chests.getOrDefault(character, 0) % this.catalogue.size());
      if (take == 0) {
         session.send(new ModeSettingPacket(PacketType.CHEST_MODE, offer.id));
         GameServer.log(character.name + " opened a gold chest: item " + offer.id);
      } else if (add(this.inventoryOf(character), new ItemStack(offer.id, 1, 0))) {
         this.chests.merge(character, 1, Integer::sum);
         this.sendInventory(session);
         GameServer.log(character.name + " took item " + offer.id + " from the gold chest");
      } else {
         GameServer.log(character.name + " has no room for item " + offer.id + " of the gold chest");
      }
   }

   /** The catalogue as the dungeon shop's price set: each item with its price in gold. */
   private String prices() {
      StringBuilder json = new StringBuilder("[");
      for (Offer offer : this.catalogue) {
         json.append(json.length() == 1 ? "" : ",").append("{\"item\":{\"id\":" + offer.id + ",\"count\":" + offer.count + ",\"damage\":" + offer.damage
               + "},\"price\":{\"id\":" + offer.id + ",\"count\":" + offer.price + "}}");
      }
      return json.append("]").toString();
   }

   /**
    * Buys catalogue item number index: takes its price and gives the item, answering status 0;
    * refuses with status 3 when the gold is short, 2 for no such item, 4 when the inventory is
    * full.
    */
   private void buy(PlayerSession session, int index) {
      GameServer.Character character = session.character;
      int status;
      if (index < 0 || index >= this.catalogue.size()) {
         status = 2;
      } else if (character.gold < this.catalogue.get(index).price) {
         status = 3;
      } else {
         Offer offer = this.catalogue.get(index);
         status = add(this.inventoryOf(character), new ItemStack(offer.id, offer.count, offer.damage)) ? 0 : 4;
         if (status == 0) {
            character.gold -= offer.price;
            this.sendInventory(session);
            this.sendGold(session);
            session.send(new ModeSettingPacket(PacketType.FUEL, character.gold));
         }
      }
      session.send(new StatusPacket((byte) status, (byte) 0));
      GameServer.log(character.name + " bought item " + index + ": " + (status == 0 ? "done, " + character.gold + " gold left" : "refused (status " + status + ")"));
   }

   /**
    * The trader search (flags 1: the item wanted, left, and the item offered for it, right; id 0
    * for any): the catalogue's items that match, as one stall at the world's spawn that sells
    * each, then the end of the batch (damage -1).
    */
   boolean search(PlayerSession session, ObjectInfoPacket search) {
      if (search.flags != 1) {
         return false;
      }
      int found = 0;
      for (Offer offer : this.catalogue) {
         if (search.playerId == 0 || search.playerId == offer.id && search.amount == offer.damage) {
            double dx = this.server.spawnX - session.character.x;
            double dz = this.server.spawnZ - session.character.z;
            session.send(new Stall((int) this.server.spawnX, (int) this.server.spawnY, (int) this.server.spawnZ, new ItemStack[3],
                  new ItemStack[] {new ItemStack(offer.id, offer.count, offer.damage), null, null}, (int) Math.sqrt(dx * dx + dz * dz)));
            found++;
         }
      }
      session.send(new Stall(0, 0, 0, new ItemStack[3], new ItemStack[3], -1));
      GameServer.log(session.character.name + " searched the traders for item " + search.playerId + ": " + found + " found");
      return true;
   }

   /** One stall of a trader search, written as the client reads it at this protocol (short ids, byte counts). */
   static class Stall extends EquipmentData {
      Stall(int x, int y, int z, ItemStack[] buys, ItemStack[] sells, int distance) {
         super(x, y, z, buys, sells, distance);
      }

      @Override
      public void write(DataOutputStream stream) throws IOException {
         stream.writeInt(this.flags);
         stream.writeInt(this.id);
         stream.writeInt(this.count);
         stream.writeInt(this.damage);
         for (ItemStack stack : new ItemStack[] {this.armorItems[0], this.armorItems[1], this.armorItems[2], this.handItems[0], this.handItems[1], this.handItems[2]}) {
            stream.writeShort(stack == null ? 0 : stack.itemId);
            if (stack == null) {
               stream.writeShort(0);
            } else {
               stream.writeByte(stack.stackSize);
               stream.writeShort(stack.getItemDamage());
            }
         }
         stream.writeShort(this.extra);
      }
   }

   /** Puts the stack into the first free slot; false when there is none. */
   static boolean add(ItemStack[] inventory, ItemStack stack) {
      for (int i = 0; i < inventory.length; i++) {
         if (inventory[i] == null) {
            inventory[i] = stack;
            return true;
         }
      }
      return false;
   }

   /** Opens the trade screen for the session and the nearest other player, each naming the other. */
   private void startTrade(PlayerSession session) {
      PlayerSession partner = null;
      double nearest = Double.MAX_VALUE;
      for (PlayerSession other : this.server.sessions) {
         if (other != session && other.character != null && !this.partners.containsKey(other)) {
            double dx = other.character.x - session.character.x;
            double dz = other.character.z - session.character.z;
            if (dx * dx + dz * dz < nearest) {
               nearest = dx * dx + dz * dz;
               partner = other;
            }
         }
      }
      if (partner == null) {
         session.send(new StringData("Nobody to trade with."));
         GameServer.log(session.character.name + " asked to trade: nobody to trade with");
         return;
      }
      this.endTrade(session);
      for (PlayerSession side : new PlayerSession[] {session, partner}) {
         PlayerSession other = side == session ? partner : session;
         this.partners.put(side, other);
         this.offers.put(side, new ItemStack[OFFER_SLOTS]);
         this.steps.put(side, 0);
         this.open.put(side, PacketType.ACCEPT);
         side.send(new OpenScreenPacket(PacketType.ACCEPT));
         side.send(new NamedStatePacket(PacketType.ACCEPT, other.character.name));
      }
      GameServer.log(session.character.name + " and " + partner.character.name + " trade");
   }

   /** The trading player's offer (its window's first slots): kept, and shown to the partner. */
   boolean offer(PlayerSession session, InventoryData data) {
      PlayerSession partner = this.partners.get(session);
      if (data.windowId != TRADE_WINDOW || partner == null) {
         return false;
      }
      ItemStack[] offer = new ItemStack[OFFER_SLOTS];
      for (int i = 0; i < OFFER_SLOTS && i < data.slots.length; i++) {
         offer[i] = data.slots[i];
      }
      this.offers.put(session, offer);
      this.steps.put(session, 0);
      this.steps.put(partner, 0);
      this.sendWindow(partner);
      GameServer.log(session.character.name + " offers " + describe(offer) + " to " + partner.character.name);
      return true;
   }

   /** The trade window as the session sees it: its own offer, then the partner's. */
   private void sendWindow(PlayerSession session) {
      InventoryData window = new InventoryData();
      window.windowId = TRADE_WINDOW;
      window.slots = new ItemStack[OFFER_SLOTS * 2];
      System.arraycopy(this.offers.get(session), 0, window.slots, 0, OFFER_SLOTS);
      System.arraycopy(this.offers.get(this.partners.get(session)), 0, window.slots, OFFER_SLOTS, OFFER_SLOTS);
      session.send(window);
   }

   /**
    * The player accepted (1) or confirmed (2): the partner hears the accept; the answer to a
    * confirm enables the button again. Once both confirmed, the items change hands.
    */
   private void step(PlayerSession session, int step) {
      PlayerSession partner = this.partners.get(session);
      if (partner == null) {
         return;
      }
      this.steps.put(session, step);
      if (step == 1) {
         partner.send(new ModeSettingPacket(PacketType.ACCEPT, 0));
         session.send(new ModeSettingPacket(PacketType.CONFIRM, 0));
      }
      GameServer.log(session.character.name + " " + (step == 1 ? "accepted" : "confirmed") + " the trade with " + partner.character.name);
      if (step == 2 && this.steps.get(partner) == 2) {
         this.exchange(session, partner);
      }
   }

   /** Each side's offer leaves its inventory and goes into the other's; both windows empty. */
   private void exchange(PlayerSession a, PlayerSession b) {
      ItemStack[] inventoryA = this.inventoryOf(a.character);
      ItemStack[] inventoryB = this.inventoryOf(b.character);
      if (!has(inventoryA, this.offers.get(a)) || !has(inventoryB, this.offers.get(b))) {
         for (PlayerSession side : new PlayerSession[] {a, b}) {
            side.send(new StringData("The trade failed: an offered item is gone."));
            this.sendInventory(side);
         }
         GameServer.log("trade of " + a.character.name + " and " + b.character.name + " failed: an offered item is gone");
         return;
      }
      take(inventoryA, this.offers.get(a));
      take(inventoryB, this.offers.get(b));
      for (ItemStack stack : this.offers.get(a)) {
         if (stack != null) {
            add(inventoryB, stack);
         }
      }
      for (ItemStack stack : this.offers.get(b)) {
         if (stack != null) {
            add(inventoryA, stack);
         }
      }
      GameServer.log(a.character.name + " gave " + describe(this.offers.get(a)) + " to " + b.character.name + " for " + describe(this.offers.get(b)));
      for (PlayerSession side : new PlayerSession[] {a, b}) {
         this.offers.put(side, new ItemStack[OFFER_SLOTS]);
         this.steps.put(side, 0);
      }
      for (PlayerSession side : new PlayerSession[] {a, b}) {
         this.sendWindow(side);
         this.sendInventory(side);
         side.send(new ModeSettingPacket(PacketType.CONFIRM, 0));
      }
   }

   /** A trader closed the trade window: the trade is off, and both get their inventories as they are. */
   boolean closed(PlayerSession session, WindowClosePacket close) {
      PlayerSession partner = this.partners.get(session);
      if (close.windowId != TRADE_WINDOW || partner == null) {
         return false;
      }
      this.endTrade(session);
      partner.send(new StringData(session.character.name + " left the trade."));
      this.sendInventory(session);
      this.sendInventory(partner);
      GameServer.log(session.character.name + " left the trade with " + partner.character.name);
      return true;
   }

   private void endTrade(PlayerSession session) {
      PlayerSession partner = this.partners.remove(session);
      if (partner != null) {
         this.partners.remove(partner);
      }
   }

   /** Whether the inventory holds every offered stack (by id, damage and count). */
   private static boolean has(ItemStack[] inventory, ItemStack[] offer) {
      ItemStack[] copy = new ItemStack[inventory.length];
      for (int i = 0; i < inventory.length; i++) {
         copy[i] = inventory[i] == null ? null : inventory[i].copy();
      }
      return take(copy, offer);
   }

   /** Takes the offered stacks out of the inventory; false when some were missing. */
   private static boolean take(ItemStack[] inventory, ItemStack[] offer) {
      boolean all = true;
      for (ItemStack wanted : offer) {
         int left = wanted == null ? 0 : wanted.stackSize;
         for (int i = 0; i < inventory.length && left > 0; i++) {
            ItemStack stack = inventory[i];
            if (stack != null && stack.itemId == wanted.itemId && stack.getItemDamage() == wanted.getItemDamage()) {
               int taken = Math.min(left, stack.stackSize);
               stack.stackSize -= taken;
               left -= taken;
               if (stack.stackSize == 0) {
                  inventory[i] = null;
               }
            }
         }
         all &= left == 0;
      }
      return all;
   }

   private static String describe(ItemStack[] stacks) {
      StringBuilder text = new StringBuilder();
      for (ItemStack stack : stacks) {
         if (stack != null) {
            text.append(text.length() == 0 ? "" : ", ").append(stack.stackSize + " x item " + stack.itemId);
         }
      }
      return text.length() == 0 ? "nothing" : text.toString();
   }
}
