/*
 * Part of the game server's stand-in (see GameServer): the drawing table and the auto crafter.
 * Each character has its
 * own tech tree, made on first use from techtree.txt beside this file; the server sends it when
 * the table's dialog opens, with the table's copy job. Producing a blueprint adds one to its
 * progress, an upgrade raises its level once its parents are unlocked, and a copy runs on the
 * table for the blueprint's copy time, then counts a copy and gives a blueprint item. Each
 * character's auto crafter is switched on and off and told its recipe by its screen, which gets
 * the crafter's state back. The machines (settings from the same file): the alchemy table's
 * power and brew, each character's power radius with the placed blocks it reaches, its
 * collector's stock, which takes the player's items, the time its countdown has left, and the
 * repair, whose price the character's gold pays.
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.block.ItemStack;
import net.garrobex.network.packet.ValuePacket;
import net.garrobex.registry.RecipeEntry;
import net.garrobex.tile.RecipeTile;
import net.item.ItemTypes;
import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.ixtero.packet.StateDispatchPacket;
import net.ixtero.packet.TechTreePacket;
import net.lannonia.for_.RecipeSink;
import net.pelsaza.crafting.TechNode;
import net.pelsaza.crafting.TechTree;
import net.pelsaza.crafting.recipe.Blueprints;
import net.renvatec.return_.ItemSlotData;
import net.renvatec.return_.StringData;

class Workshop {
   private final GameServer server;
   /** The tree file's node lines, split into words. */
   private final List<String[]> nodeLines = new ArrayList<String[]>();
   private final Map<GameServer.Character, TechTree> trees = new HashMap<GameServer.Character, TechTree>();
   /** Each character's copy job on the table: blueprint id, level, start time (ms) and seconds it takes. */
   private final Map<GameServer.Character, long[]> jobs = new HashMap<GameServer.Character, long[]>();
   /** Each character's auto crafter: on (1) or off (0), and the id of the recipe it makes (0 for none). */
   private final Map<GameServer.Character, long[]> crafters = new HashMap<GameServer.Character, long[]>();
   /** The machines' settings: "alchemy POWER SECONDS", "radius RADIUS POWER USE", "countdown SECONDS", "repair PRICE". */
   private final Map<String, int[]> machines = new HashMap<String, int[]>();
   /** Each character's machines: the tick its brew started (0 for none), its radius, the tick its countdown ends (0 before it starts). */
   private final Map<GameServer.Character, long[]> machineStates = new HashMap<GameServer.Character, long[]>();
   /** Each character's collector: nine slots of items. */
   private final Map<GameServer.Character, ItemStack[]> collectors = new HashMap<GameServer.Character, ItemStack[]>();

   Workshop(GameServer server) {
      this.server = server;
   }

   /** Reads the tree: "node ID LEVEL PROGRESS_MAX UPGRADE_TIME [PARENT_ID ...]" lines; # starts a comment. */
   void load(String path) throws IOException {
      for (String line : Files.readAllLines(Paths.get(path))) {
         String[] words = line.trim().split("\\s+");
         if (words[0].equals("node")) {
            this.nodeLines.add(words);
         } else if (words[0].matches("alchemy|radius|countdown|repair")) {
            int[] values = new int[words.length - 1];
            for (int i = 0; i < values.length; i++) {
               values[i] = Integer.parseInt(words[i + 1]);
            }
            this.machines.put(words[0], values);
         }
      }
      GameServer.log("tech tree: " + this.nodeLines.size() + " blueprints from " + path);
   }

   private TechTree treeOf(GameServer.Character character) {
      TechTree tree = this.trees.get(character);
      if (tree == null) {
         this.trees.put(character, tree = new TechTree());
         Map<Integer, TechNode> byId = new HashMap<Integer, TechNode>();
         List<TechNode> nodes = new ArrayList<TechNode>();
         for (String[] words : this.nodeLines) {
            // the state as the tree message sends it: level, progress max, queued copies, upgrade time and time left, copies, production, progress, amount
            TechNode node = new TechNode();
            node.id = Integer.parseInt(words[1]);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
               DataOutputStream out = new DataOutputStream(bytes);
               for (int value : new int[] {Integer.parseInt(words[2]), Integer.parseInt(words[3]), 0, Integer.parseInt(words[4]), 0, 0, 0, 0, 0}) {
                  out.writeInt(value);
               }
               node.readState(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
            } catch (IOException exception) {
               throw new IllegalStateException(exception);
            }
            for (int i = 5; i < words.length; i++) {
               TechNode parent = byId.get(Integer.parseInt(words[i]));
               node.parents.add(parent);
               parent.children.add(node);
            }
            byId.put(node.id, node);
            nodes.add(node);
         }
         for (TechNode node : nodes) {
            tree.addNode(node);
         }
      }
      return tree;
   }

   /** The table's dialog opened: its tree and the table's job (seconds gone, seconds it takes, blueprint). */
   void opened(PlayerSession session) {
      session.send(new TechTreePacket(this.treeOf(session.character)));
      long[] job = this.jobs.get(session.character);
      session.send(new PacketWindowItems(PacketType.JOB_STATUS, job == null ? new int[3]
            : new int[] {(int) ((System.currentTimeMillis() - job[2]) / 1000), (int) job[3], (int) job[0]}));
   }

   /**
    * The auto crafter's state as its screen reads it: nine slots (eight inputs and the result),
    * each with its item (id, count, damage; the stand-in puts none in), whether it is on, its
    * recipe in two halves and its progress (none of one); then its recipe's 3 by 3 grid, empty
    * while the recipe is none the server knows. The recipes and their ids are the client's own
    * (RecipeSink: the crafting lines of recipes.txt, 2 by 2 in the grid's top left).
    */
   void crafterOpened(PlayerSession session) {
      long[] crafter = this.crafters.computeIfAbsent(session.character, c -> new long[2]);
      int[] state = new int[2 + 9 + 9 * 3 + 4];
      state[0] = 9;
      state[1] = (int) crafter[0];
      state[2 + 8] = RecipeTile.SlotType.RESULT.ordinal();
      state[state.length - 4] = (int) crafter[1];
      state[state.length - 3] = (int) (crafter[1] >>> 32);
      state[state.length - 1] = 1;
      session.send(new PacketWindowItems(PacketType.NAMED_STATE, state));
      int[] grid = new int[9 * 3];
      Integer index = (Integer) RecipeSink.getInstance().idToIndex.get(Long.valueOf(crafter[1]));
      for (int i = 0; index != null && i < 4; i++) {
         ItemStack ingredient = ((RecipeEntry) RecipeSink.getInstance().entries.get(index)).ingredients[i];
         if (ingredient != null) {
            int cell = (i % 2 + i / 2 * 3) * 3;
            grid[cell] = ingredient.itemId;
            grid[cell + 1] = ingredient.stackSize;
            grid[cell + 2] = ingredient.getItemDamage();
         }
      }
      session.send(new PacketWindowItems(PacketType.RECIPES, grid));
   }

   private long[] machineOf(GameServer.Character character) {
      return this.machineStates.computeIfAbsent(character, c -> new long[] {0, this.machines.get("radius")[0], 0});
   }

   /** A machine's screen opened: what it waits for (the alchemy table's power and lock, the radius, the collector's stock, the ticks left, the repairer's accept). */
   void machineOpened(PlayerSession session, PacketType kind) {
      if (kind == PacketType.ALCHEMY_CREATE) {
         session.send(new PacketWindowItems(PacketType.ALCHEMY_CREATE, new int[] {this.machines.get("alchemy")[0], this.machineOf(session.character)[0] == 0 ? 0 : 1}));
      } else if (kind == PacketType.RESET) {
         this.sendRadius(session);
      } else if (kind == PacketType.COLLECTOR_PUT) {
         this.sendCollector(session);
      } else if (kind == PacketType.MODE_SETTING) {
         // the countdown starts when the character first opens it
         long[] state = this.machineOf(session.character);
         state[2] = state[2] == 0 ? this.server.worldTime + this.machines.get("countdown")[0] * 20L : state[2];
         session.send(new ModeSettingPacket(PacketType.MODE_SETTING, (int) Math.max(0, state[2] - this.server.worldTime)));
      } else if (kind == PacketType.UPGRADE) {
         // the repair at the world's repairer, who accepts at once: the player's own accept then starts it
         session.send(new NamedStatePacket(PacketType.ACCEPT, this.server.worldName));
         session.send(new ModeSettingPacket(PacketType.ACCEPT, 0));
      }
   }

   /** The radius, the power it leaves (5% less for each block of radius), and the placed blocks within it around the player, each using its share. */
   private void sendRadius(PlayerSession session) {
      GameServer.Character c = session.character;
      int[] setting = this.machines.get("radius");
      long radius = this.machineOf(c)[1];
      StringBuilder consumers = new StringBuilder();
      int count = 0;
      for (Map.Entry<String, Packet> change : this.server.changedBlocks.entrySet()) {
         String[] at = change.getKey().split(" ");
         if (change.getValue() instanceof ItemSlotData && ((ItemSlotData) change.getValue()).item != null && at.length == 3 && Math.pow(Integer.parseInt(at[0]) + 0.5 - c.x, 2)
               + Math.pow(Integer.parseInt(at[1]) + 0.5 - c.y, 2) + Math.pow(Integer.parseInt(at[2]) + 0.5 - c.z, 2) <= radius * radius) {
            consumers.append(change.getKey()).append('\t').append(setting[2]).append('\n');
            count++;
         }
      }
      session.send(new ModeSettingPacket(PacketType.PRIMARY, (int) radius));
      session.send(new ValuePacket(PacketType.PRIMARY, count * setting[2]));
      session.send(new ValuePacket(PacketType.SECONDARY, setting[1] * (100 - radius * 5) / 100F));
      session.send(new NamedStatePacket(PacketType.PRIMARY, consumers.toString()));
      GameServer.log(c.name + "'s radius " + radius + " reaches " + count + " placed blocks");
   }

   /** The collector's name, its first page and its stock as triples (id, damage, count). */
   private void sendCollector(PlayerSession session) {
      ItemStack[] stock = this.collectorOf(session.character);
      int[] items = new int[stock.length * 3];
      for (int i = 0; i < stock.length; i++) {
         if (stock[i] != null) {
            items[i * 3] = stock[i].itemId;
            items[i * 3 + 1] = stock[i].getItemDamage();
            items[i * 3 + 2] = stock[i].stackSize;
         }
      }
      session.send(new NamedStatePacket(PacketType.TITLE, session.character.name));
      session.send(new ModeSettingPacket(PacketType.SELECT_TAB, 0));
      session.send(new PacketWindowItems(PacketType.COLLECTOR, items));
   }

   private ItemStack[] collectorOf(GameServer.Character character) {
      return this.collectors.computeIfAbsent(character, c -> new ItemStack[9]);
   }

   /**
    * A machine's act: the alchemy table's create starts a brew; the radius screen's save sets the
    * radius (0 to 20) and its reset sets it back; the collector's put moves the player's items
    * into its free slots. Each is answered as on opening. The repair's accept takes its price
    * from the character's gold and starts it (COMPLETE), or is refused when the gold is short.
    * False when it is none.
    */
   private boolean machine(PlayerSession session, CustomPacket packet, PacketType open) {
      GameServer.Character character = session.character;
      PacketType mode = packet instanceof ModeSettingPacket ? ((ModeSettingPacket) packet).mode : null;
      if (packet instanceof NamedStatePacket && ((NamedStatePacket) packet).type == PacketType.ALCHEMY_CREATE) {
         long[] state = this.machineOf(character);
         if (state[0] == 0) {
            state[0] = this.server.worldTime;
            session.send(new StateDispatchPacket(PacketType.STATE_BEGIN, "alchemy"));
            GameServer.log(character.name + " started a brew of " + this.machines.get("alchemy")[1] + " s");
         } else {
            session.send(new StringData("The alchemy table is busy."));
         }
         this.machineOpened(session, PacketType.ALCHEMY_CREATE);
      } else if (open == PacketType.RESET && (mode == PacketType.PRIMARY || mode == PacketType.RESET)) {
         this.machineOf(character)[1] = mode == PacketType.RESET ? this.machines.get("radius")[0] : Math.max(0, Math.min(20, ((ModeSettingPacket) packet).value));
         this.sendRadius(session);
      } else if (open == PacketType.UPGRADE && mode == PacketType.ACCEPT) {
         int price = this.machines.get("repair")[0];
         if (character.gold < price) {
            session.send(new StringData("A repair costs " + price + " gold; you have " + character.gold + "."));
            GameServer.log(character.name + " asked for a repair of " + price + " gold: refused, " + character.gold + " gold");
         } else {
            character.gold -= price;
            session.send(GameServer.rowOf(character));
            session.send(new ModeSettingPacket(PacketType.COMPLETE, 0));
            GameServer.log(character.name + " paid " + price + " gold for a repair: " + character.gold + " gold left, repair started");
         }
      } else if (open == PacketType.UPGRADE && mode == PacketType.COMPLETE) {
         GameServer.log(character.name + "'s repair is done");
      } else if (mode == PacketType.COLLECTOR_PUT) {
         ItemStack[] inventory = this.server.shop.inventoryOf(character);
         int moved = 0;
         for (int i = 0; i < inventory.length; i++) {
            if (inventory[i] != null && Shop.add(this.collectorOf(character), inventory[i])) {
               inventory[i] = null;
               moved++;
            }
         }
         this.server.shop.joined(session);
         this.sendCollector(session);
         GameServer.log(character.name + " put " + moved + " stacks into the collector");
      } else {
         return false;
      }
      return true;
   }

   /** A request of the table's dialog (produce, upgrade, copy) or the auto crafter's ("scraft:ON", "receipt:ID"); false when it is none. */
   boolean request(PlayerSession session, CustomPacket packet) {
      GameServer.Character character = session.character;
      if (this.machine(session, packet, this.server.shop.open.get(session))) {
         return true;
      }
      String setting = packet instanceof NamedStatePacket && ((NamedStatePacket) packet).type == PacketType.NAMED_STATE ? ((NamedStatePacket) packet).name : "";
      if (setting.matches("scraft:(true|false)|receipt:-?\\d+") && this.crafters.containsKey(character)) {
         String value = setting.substring(setting.indexOf(':') + 1);
         this.crafters.get(character)[setting.startsWith("scraft") ? 0 : 1] = setting.startsWith("scraft") ? (value.equals("true") ? 1 : 0) : Long.parseLong(value);
         this.crafterOpened(session);
         GameServer.log(character.name + " set the auto crafter's " + setting);
         return true;
      }
      boolean copy = packet instanceof PacketWindowItems && ((PacketWindowItems) packet).type == PacketType.COPY;
      PacketType mode = packet instanceof ModeSettingPacket ? ((ModeSettingPacket) packet).mode : null;
      if (!copy && mode != PacketType.PRODUCE && mode != PacketType.UPGRADE) {
         return false;
      }
      int id = copy ? ((PacketWindowItems) packet).data[0] : ((ModeSettingPacket) packet).value;
      TechNode node = this.treeOf(character).getNode(id);
      if (node == null) {
         session.send(new StringData("No blueprint " + id + " in the tech tree."));
         GameServer.log(character.name + " asked about blueprint " + id + ", which the tree does not hold");
         return true;
      }
      if (copy) {
         int level = ((PacketWindowItems) packet).data[1];
         if (this.jobs.containsKey(character) || !node.canCopy()) {
            session.send(new StringData("The table is busy or blueprint " + id + " cannot be copied now."));
            GameServer.log(character.name + " asked for a copy of blueprint " + id + ": refused");
         } else {
            long[] job = {id, level, System.currentTimeMillis(), Blueprints.getCopyTime(id, level)};
            this.jobs.put(character, job);
            session.send(new PacketWindowItems(PacketType.JOB_STATUS, new int[] {0, (int) job[3], id}));
            GameServer.log(character.name + " copies blueprint " + id + " at level " + level + " for " + job[3] + " s");
         }
      } else if (mode == PacketType.PRODUCE) {
         node.progress++;
         session.send(new PacketWindowItems(PacketType.PRODUCE, new int[] {id, node.progress}));
         GameServer.log(character.name + " produced blueprint " + id + ": progress " + node.progress);
      } else if (node.canUpgrade()) {
         node.upgrade();
         session.send(new ModeSettingPacket(PacketType.UPGRADE, id));
         GameServer.log(character.name + " upgraded blueprint " + id + " to level " + node.getLevel());
      } else {
         session.send(new StringData("Blueprint " + id + " needs its parents unlocked first."));
         GameServer.log(character.name + " asked to upgrade blueprint " + id + ": its parents are locked");
      }
      return true;
   }

   /** Each tick: a copy job whose time is up counts a copy, gives the blueprint item and frees the table. */
   void tick() {
      this.brew();
      for (GameServer.Character character : new ArrayList<GameServer.Character>(this.jobs.keySet())) {
         long[] job = this.jobs.get(character);
         if (System.currentTimeMillis() - job[2] >= job[3] * 1000L) {
            this.jobs.remove(character);
            this.treeOf(character).getNode((int) job[0]).copies++;
            Shop.add(this.server.shop.inventoryOf(character), new ItemStack(ItemTypes.BLUEPRINT, 1, (int) job[0]));
            GameServer.log(character.name + " copied blueprint " + job[0] + " at level " + job[1]);
            if (character.playedBy != null) {
               this.server.shop.joined(character.playedBy);
               this.opened(character.playedBy);
            }
         }
      }
   }

   /** A brew tells its progress each second, with the table's state; once its time is up it ends and the table is free. */
   private void brew() {
      for (Map.Entry<GameServer.Character, long[]> entry : this.machineStates.entrySet()) {
         long started = entry.getValue()[0];
         PlayerSession session = entry.getKey().playedBy;
         if (started == 0 || (this.server.worldTime - started) % 20 != 0) {
            continue;
         }
         long percent = (this.server.worldTime - started) * 100 / (this.machines.get("alchemy")[1] * 20L);
         if (percent >= 100) {
            entry.getValue()[0] = 0;
            GameServer.log(entry.getKey().name + "'s brew is done");
         }
         if (session != null) {
            session.send(percent >= 100 ? new StateDispatchPacket(PacketType.STATE_END, "") : new StateDispatchPacket(PacketType.STATE_UPDATE, String.valueOf(percent)));
            this.machineOpened(session, PacketType.ALCHEMY_CREATE);
         }
      }
   }
}
