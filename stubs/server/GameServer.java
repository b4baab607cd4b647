/*
 * Stand-in for the game's server, which is not part of this project. It listens on this machine
 * (port 25565, or the port given as the first argument), takes several clients at once and speaks
 * the project's own protocol through its Connection and Packet classes (one PlayerSession, a
 * server-side PacketVisitor, per client). It holds the little state that lets the clients see
 * each other: the account's characters and the world from a data file (characters.txt beside
 * this file, or the path given as the second argument), who plays which character and where,
 * the blocks broken and placed. It prints one line for each thing it does.
 *
 * Start: mvn -q compile exec:java@server [-Dexec.args="PORT [DATA_FILE]"]
 */
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.brironor.entity.Player;
import net.brironor.packet.EntityPacket;
import net.ixtero.packet.Packet;
import net.renvatec.return_.KeyDataPacket;
import net.renvatec.return_.PlayerSpawnData;
import net.renvatec.return_.PositionTag;

public class GameServer {
   /** Protocol version told to the clients in the session start. */
   static final int PROTOCOL = 34;
   /** Keep-alives go out every this many ticks; the clients' read times out after 30 s of silence. */
   static final int KEEP_ALIVE_TICKS = 20;

   final int port;
   /** The world of every session: name, mode flags (xab.modeBits), seed and spawn point. */
   String worldName = "";
   int modeFlags;
   long seed;
   double spawnX;
   double spawnY = 80.0D;
   double spawnZ;
   /** The account's characters, in the order of the data file. */
   final List<Character> characters = new ArrayList<Character>();
   /** The clients connected, whether or not they play a character yet. */
   final List<PlayerSession> sessions = new ArrayList<PlayerSession>();
   /** The last change of each changed block ("x y z"): a dig or a place packet, the lines of each sign written ("x y z sign") and each painting ("painting x y z"), resent to those who join later. */
   final Map<String, Packet> changedBlocks = new LinkedHashMap<String, Packet>();
   /** The code of each code lock ("first second third" of its CodeMessage) that has one. */
   final Map<String, String> lockCodes = new HashMap<String, String>();
   /** Ticks since the server started: the world time. */
   long worldTime;
   /** Length of the last tick's work in milliseconds. */
   float tickMillis;
   private int connectionCount;
   /** The shops' catalogue, the characters' inventories and the trades (see Shop). */
   final Shop shop = new Shop(this);
   /** The forum, events, clans, zones and votes (see Community). */
   final Community community = new Community(this);
   /** The drawing tables' tech trees and copy jobs, and the auto crafters (see Workshop). */
   final Workshop workshop = new Workshop(this);
   /** The drones' programs and orders (see Drones). */
   final Drones drones = new Drones();

   /** One character of the account; online while a session plays it. */
   static class Character {
      int id;
      String name;
      int gold;
      byte profession;
      int race;
      boolean banned;
      boolean frozen;
      String banText = "";
      double x;
      double y;
      double z;
      float yaw;
      float pitch;
      PlayerSession playedBy;
      private Player body;

      /** The character as a player of no world, at its place: what the project's packets encode a player's place from. */
      Player body() {
         if (this.body == null) {
            this.body = new Player(null) {
               @Override
               public void updateClientState() {
               }
            };
            this.body.entityId = this.id;
         }
         this.body.posX = this.x;
         this.body.posY = this.y;
         this.body.posZ = this.z;
         this.body.rotationYaw = this.yaw;
         this.body.rotationPitch = this.pitch;
         return this.body;
      }
   }

   GameServer(int port) {
      this.port = port;
   }

   public static void main(String[] args) throws IOException {
      Packet.protocolVersion = PROTOCOL;
      GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 25565);
      server.load(args.length > 1 ? args[1] : "stubs/server/characters.txt");
      server.shop.load(args.length > 2 ? args[2] : "stubs/server/shop.txt");
      server.community.load(args.length > 3 ? args[3] : "stubs/server/community.txt");
      server.workshop.load(args.length > 4 ? args[4] : "stubs/server/techtree.txt");
      server.run();
   }

   /**
    * Reads the data file: a "world FLAGS SEED X Y Z NAME" line and one "character ID NAME GOLD
    * PROFESSION RACE BANNED FROZEN [BAN TEXT]" line per character; # starts a comment.
    */
   void load(String path) throws IOException {
      for (String line : Files.readAllLines(Paths.get(path))) {
         String[] words = line.trim().split("\\s+", 9);
         if (words[0].equals("world")) {
            this.modeFlags = Integer.parseInt(words[1]);
            this.seed = Long.parseLong(words[2]);
            this.spawnX = Double.parseDouble(words[3]);
            this.spawnY = Double.parseDouble(words[4]);
            this.spawnZ = Double.parseDouble(words[5]);
            this.worldName = words.length > 6 ? line.trim().split("\\s+", 7)[6] : "";
         } else if (words[0].equals("character")) {
            Character character = new Character();
            character.id = Integer.parseInt(words[1]);
            character.name = words[2];
            character.gold = Integer.parseInt(words[3]);
            character.profession = Byte.parseByte(words[4]);
            character.race = Integer.parseInt(words[5]);
            character.banned = words[6].equals("yes");
            character.frozen = words[7].equals("yes");
            character.banText = words.length > 8 ? words[8] : "";
            character.x = this.spawnX;
            character.y = this.spawnY;
            character.z = this.spawnZ;
            this.characters.add(character);
         }
      }
      log("world \"" + this.worldName + "\" (flags " + this.modeFlags + ", seed " + this.seed + ") with " + this.characters.size() + " characters from " + path);
   }

   void run() throws IOException {
      final ServerSocket listener = new ServerSocket(this.port, 50, InetAddress.getLoopbackAddress());
      log("listening on " + listener.getLocalSocketAddress());
      Thread acceptor = new Thread("Server acceptor") {
         @Override
         public void run() {
            while (true) {
               try {
                  GameServer.this.accept(listener.accept());
               } catch (IOException exception) {
                  log("accept failed: " + exception);
               }
            }
         }
      };
      acceptor.setDaemon(true);
      acceptor.start();
      while (true) {
         long start = System.currentTimeMillis();
         this.tick();
         this.tickMillis = System.currentTimeMillis() - start;
         try {
            Thread.sleep(Math.max(1L, 50L - (long) this.tickMillis));
         } catch (InterruptedException exception) {
            return;
         }
      }
   }

   private synchronized void accept(Socket socket) throws IOException {
      PlayerSession session = new PlayerSession(this, socket, ++this.connectionCount);
      this.sessions.add(session);
      log("connection " + this.connectionCount + " from " + socket.getRemoteSocketAddress());
   }

   /** One tick: the world time runs, each connection is polled and kept alive. */
   private synchronized void tick() {
      this.worldTime++;
      for (PlayerSession session : new ArrayList<PlayerSession>(this.sessions)) {
         session.tick(this.worldTime % KEEP_ALIVE_TICKS == 0);
      }
      this.workshop.tick();
   }

   /** Sends the packet to every client that plays a character, except the one given. */
   void sendToPlayers(Packet packet, PlayerSession except) {
      for (PlayerSession session : this.sessions) {
         if (session != except && session.character != null) {
            session.send(packet);
         }
      }
   }

   /** Keeps the block's last change, after all the others. */
   void changeBlock(String where, Packet change) {
      this.changedBlocks.remove(where);
      this.changedBlocks.put(where, change);
   }

   int playerCount() {
      int count = 0;
      for (Character character : this.characters) {
         if (character.playedBy != null) {
            count++;
         }
      }
      return count;
   }

   /** A character's spawn packet: its position in 1/32 blocks and its angles in 256ths of a turn. */
   static PlayerSpawnData spawnOf(Character character) {
      return new PlayerSpawnData(character.body());
   }

   /** A character's position packet: the entity id, the position in 1/32 blocks and the yaw. */
   static PositionTag positionOf(Character character) {
      return new PositionTag(character.body());
   }

   /** The character's row of the account's list (key 14): its gold, profession and race, whether it is played, banned (and why) or frozen. */
   static KeyDataPacket rowOf(Character character) {
      KeyDataPacket row = new KeyDataPacket(character.id, 14);
      row.retries = character.gold;
      row.kindA = character.profession;
      row.kindB = character.race;
      row.enabledA = character.playedBy != null;
      row.enabledB = character.banned;
      row.description = character.banText;
      row.freeze = character.frozen;
      return row;
   }

   /** A bare entity packet naming the entity (a character or a drone): the clients take it out of their worlds. */
   static EntityPacket goneOf(int entityId) {
      EntityPacket gone = new EntityPacket();
      gone.entityId = entityId;
      return gone;
   }

   static void log(String line) {
      System.out.println("[server] " + line);
   }
}
