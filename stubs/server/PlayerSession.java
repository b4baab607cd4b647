/*
 * Part of the game server's stand-in (see GameServer): one client's connection, acting on the
 * packets that client sends as they arrive (a server-side PacketVisitor) against the server's
 * state, under the server's lock.
 */
package server;

import java.io.IOException;
import java.net.Socket;

import net.A.io.ObjectInfoPacket;
import net.A.io.PositionPacket2;
import net.brironor.client.DeskPaintPacket;
import net.brironor.io.CodeMessage;
import net.brironor.item.Item;
import net.brironor.network.KeepAlivePacket;
import net.brironor.packet.WindowClosePacket;
import net.brironor.network.packet.TabListPacket;
import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.renvatec.return_.IntBytePacket;
import net.renvatec.return_.InventoryData;
import net.renvatec.return_.ItemSlotData;
import net.renvatec.return_.KeyDataPacket;
import net.renvatec.return_.MovementPacket;
import net.renvatec.return_.SessionInfoPacket;
import net.renvatec.return_.ShortData;
import net.renvatec.return_.SignData;
import net.renvatec.return_.StringData;
import net.renvatec.return_.TimestampedPacket;
import net.sytenia.network.Connection;
import net.sytenia.network.PacketVisitor;
import net.zaldetec.SupportedBlock;
import net.zaldetec.Tile;

class PlayerSession implements PacketVisitor {
   private final GameServer server;
   private final Socket socket;
   private final Connection connection;
   private final int number;
   /** The character this client plays, or null before the session start. */
   GameServer.Character character;
   private boolean closed;
   /** The player's health: full at the session start, as the client's own; lost below the world, full again on a respawn. */
   private int health = FULL_HEALTH;
   /** The world time of the last health lost below the world. */
   private long lastLoss;
   static final int FULL_HEALTH = 20;

   PlayerSession(GameServer server, Socket socket, int number) throws IOException {
      this.server = server;
      this.socket = socket;
      this.number = number;
      // the read thread acts on packets under the server's lock, which the caller holds until this is set
      this.connection = new Connection(socket, "Server " + number, this);
   }

   void send(Packet packet) {
      this.connection.addToSendQueue(packet);
   }

   private String who() {
      return this.character == null ? "connection " + this.number : this.character.name + " (" + this.character.id + ")";
   }

   /** Polled once a server tick: hands on a lost connection, sends a keep-alive when due. */
   void tick(boolean keepAlive) {
      this.connection.processReadPackets();
      if (keepAlive && !this.closed) {
         this.send(new KeepAlivePacket());
      }
   }

   /** Key 14 asks for the account's characters; the session starts with one of them. Other keys are the game-over choices. */
   @Override
   public void visit(KeyDataPacket packet) {
      synchronized (this.server) {
         if (packet.key == 14) {
            String host = this.socket.getLocalAddress().getHostAddress();
            for (GameServer.Character c : this.server.characters) {
               KeyDataPacket row = GameServer.rowOf(c);
               row.clientId = host;
               row.port = this.server.port;
               this.send(row);
            }
            GameServer.log(this.who() + " asked for the characters: sent " + this.server.characters.size());
            if (this.character == null) {
               this.start(packet.playerId);
            }
         } else if (this.character != null && (packet.key == 0 || packet.key == 1)) {
            // respawn (0) or back to the checkpoint (1): both are the world's spawn here
            this.character.x = this.server.spawnX;
            this.character.y = this.server.spawnY;
            this.character.z = this.server.spawnZ;
            this.server.sendToPlayers(GameServer.spawnOf(this.character), null);
            this.health = FULL_HEALTH;
            this.sendHealth();
            GameServer.log(this.who() + " respawned at " + this.server.spawnX + " " + this.server.spawnY + " " + this.server.spawnZ + " with health " + this.health);
         } else {
            GameServer.log(this.who() + " sent request key " + packet.key + ": not handled");
         }
      }
   }

   /**
    * Starts the session with the character the request names, or else the first one that may be
    * chosen (not online, banned or frozen): the session info and the other players' spawns; the
    * others get this one's, at its last known place. The client finds its own ground (its terrain
    * is its own) and tells where with its first move.
    */
   private void start(int requested) {
      GameServer.Character chosen = null;
      for (GameServer.Character c : this.server.characters) {
         if (c.playedBy == null && !c.banned && !c.frozen && (chosen == null || c.id == requested)) {
            chosen = c;
         }
      }
      if (chosen == null) {
         this.send(new StringData("No character of the account is free."));
         GameServer.log(this.who() + " found no free character");
         return;
      }
      this.character = chosen;
      chosen.playedBy = this;
      this.send(new SessionInfoPacket(chosen.id, GameServer.PROTOCOL, this.server.playerCount(), 20.0F, this.server.tickMillis,
            this.server.characters.size(), (int) this.server.worldTime, this.server.modeFlags, this.server.worldName, chosen.name,
            "stand-in", this.server.seed));
      for (PlayerSession other : this.server.sessions) {
         if (other != this && other.character != null) {
            this.send(GameServer.spawnOf(other.character));
         }
      }
      this.server.sendToPlayers(GameServer.spawnOf(chosen), this);
      this.server.shop.joined(this);
      this.server.community.moved(this);
      GameServer.log(this.who() + " joined \"" + this.server.worldName + "\" at " + chosen.x + " " + chosen.y + " " + chosen.z
            + " (time " + this.server.worldTime + ", " + this.server.playerCount() + " playing)");
   }

   /** A chat line goes to every player with the speaker's name; a line with a slash is a command. */
   @Override
   public void visit(StringData packet) {
      synchronized (this.server) {
         if (this.character == null) {
            GameServer.log(this.who() + " sent a chat line before the session start: dropped");
         } else if (packet.value.startsWith("/") && (this.server.community.command(this, packet.value) || this.server.shop.command(this, packet.value)
               || Commands.command(this.server, this, packet.value))) {
            GameServer.log(this.who() + " sent command " + packet.value);
         } else if (packet.value.startsWith("/")) {
            this.command(packet.value);
         } else {
            String line = "<" + this.character.name + "> " + packet.value;
            for (PlayerSession other : this.server.sessions) {
               if (other.character != null && !Commands.blocks(other, this.character.name)) {
                  other.send(new StringData(line));
               }
            }
            GameServer.log("chat relayed to " + this.server.playerCount() + ": " + line);
         }
      }
   }

   /**
    * A code lock's request: state -1 with no code asks for the lock's state, answered 1 (open: a
    * code may be set) while it has no code, else 0; a code typed sets the code of a lock that has
    * none, and opens (1) a lock whose code it is, else is wrong (0).
    */
   private void code(CodeMessage message) {
      String lock = message.first + " " + message.second + " " + message.third;
      String code = this.server.lockCodes.get(lock);
      short state;
      if (message.code.isEmpty()) {
         state = (short) (code == null ? 1 : 0);
      } else if (code == null) {
         this.server.lockCodes.put(lock, message.code);
         state = 1;
      } else {
         state = (short) (code.equals(message.code) ? 1 : 0);
      }
      this.send(new CodeMessage("", message.first, message.second, message.third, state));
      GameServer.log(this.who() + " " + (message.code.isEmpty() ? "asked for" : "typed a code into") + " lock " + lock + ": " + (state == 1 ? "open" : "closed"));
   }

   /**
    * "/msg NICK TEXT" (the player list's message button) goes to that player and back to the
    * sender; "/vote" opens every player's vote form, which sends "/vote" and its five scores back.
    */
   private void command(String line) {
      String[] words = line.split(" ");
      if (words[0].equals("/msg") && words.length > 2) {
         String text = line.substring(line.indexOf(' ', 5) + 1);
         for (PlayerSession other : this.server.sessions) {
            if (other.character != null && other.character.name.equals(words[1])) {
               StringData message = new StringData("[" + this.character.name + " -> " + other.character.name + "] " + text);
               other.send(message);
               if (other != this) {
                  this.send(message);
               }
               GameServer.log(this.who() + " sent a message to " + other.who() + ": " + text);
               return;
            }
         }
         this.send(new StringData("No player " + words[1] + " is playing."));
         GameServer.log(this.who() + " sent a message to " + words[1] + ", who is not playing");
      } else if (line.equals("/vote")) {
         this.server.sendToPlayers(new StringData("/vote"), null);
         GameServer.log(this.who() + " started a vote: forms opened for " + this.server.playerCount());
      } else if (line.matches("/vote( \\d{1,2}){5}")) {
         int sum = 0;
         for (int i = 1; i < 6; i++) {
            sum += Integer.parseInt(words[i]);
         }
         this.send(new StringData("Vote counted: " + line.substring(6) + ", average " + sum / 5.0F));
         GameServer.log(this.who() + " voted " + line.substring(6));
      } else {
         this.send(new StringData("Unknown command: " + line));
         GameServer.log(this.who() + " sent command " + line + ": unknown");
      }
   }

   @Override
   public void visit(Packet packet) {
      synchronized (this.server) {
         if (packet instanceof KeepAlivePacket) {
            return;
         }
         if (this.character == null) {
            GameServer.log(this.who() + " sent " + packet + " before the session start: dropped");
         } else if (packet instanceof CustomPacket && this.server.workshop.request(this, (CustomPacket) packet)) {
            // a drawing table's request, answered by the workshop
         } else if (packet instanceof CustomPacket && this.server.drones.request(this, (CustomPacket) packet)) {
            // a drone's program or command, answered by the drones
         } else if (packet instanceof PositionPacket2) {
            this.server.drones.order(this, (PositionPacket2) packet);
         } else if (packet instanceof CustomPacket && this.server.shop.request(this, (CustomPacket) packet)
               || packet instanceof InventoryData && this.server.shop.offer(this, (InventoryData) packet)
               || packet instanceof ObjectInfoPacket && this.server.shop.search(this, (ObjectInfoPacket) packet)
               || packet instanceof WindowClosePacket && this.server.shop.closed(this, (WindowClosePacket) packet)) {
            // a shop or trade request, answered by the shop
         } else if (packet instanceof CustomPacket && this.server.community.request(this, (CustomPacket) packet)) {
            // a forum, event, clan or zone request, answered by the community
         } else if (packet instanceof CodeMessage) {
            this.code((CodeMessage) packet);
         } else if (packet instanceof MovementPacket) {
            this.move((MovementPacket) packet);
         } else if (packet instanceof IntBytePacket) {
            IntBytePacket action = (IntBytePacket) packet;
            action.entityId = this.character.id;
            this.server.sendToPlayers(action, this);
            GameServer.log(this.who() + " action " + action.action + " passed on");
         } else if (packet instanceof TimestampedPacket) {
            this.dig((TimestampedPacket) packet);
         } else if (packet instanceof ItemSlotData) {
            // the block clicked and its side (data): the new block goes on that side
            ItemSlotData place = (ItemSlotData) packet;
            int side = place.data;
            int x = place.x + (side == 4 ? -1 : side == 5 ? 1 : 0);
            int y = place.y + (side == 0 ? -1 : side == 1 ? 1 : 0);
            int z = place.z + (side == 2 ? -1 : side == 3 ? 1 : 0);
            String where = x + " " + y + " " + z;
            // a block is put there when the item is a block of the client's tiles, the block clicked does not take the click
            // itself, as a placed block with a tile entity does (a chest opens) and placed sand or gravel (SupportedBlock) does,
            // and no player (0.6 wide, 1.8 high) stands there: only such a place is kept
            Packet clicked = this.server.changedBlocks.get(place.x + " " + place.y + " " + place.z);
            Tile tile = clicked instanceof ItemSlotData ? Tile.tileTable[((ItemSlotData) clicked).item.itemId] : null;
            boolean puts = place.item != null && place.item.getItem() != null && place.item.getItem().isBlockItem()
                  && !(tile != null && (tile.hasTileEntity() || tile instanceof SupportedBlock));
            for (GameServer.Character c : this.server.characters) {
               puts &= c.playedBy == null || x >= c.x + 0.3D || x + 1 <= c.x - 0.3D || y >= c.y + 1.8D || y + 1 <= c.y || z >= c.z + 0.3D || z + 1 <= c.z - 0.3D;
            }
            if (puts) {
               this.server.changeBlock(where, place);
            }
            this.server.sendToPlayers(place, this);
            GameServer.log(this.who() + (puts ? " placed item " + place.item.itemId + " at " + where : " used " + (place.item == null ? "no item" : "item "
                  + place.item.itemId) + " on " + place.x + " " + place.y + " " + place.z + ", no block placed") + ", passed on");
            if (place.item != null && place.item.itemId == Item.CANVAS.blockId && side > 1) {
               // a canvas on a wall's side hangs a blank painting on the wall, facing out of that side
               DeskPaintPacket painting = new DeskPaintPacket(place.x, place.y, place.z, "", this.character.name, false, new byte[64][64]);
               painting.direction = new int[] {0, 2, 1, 3}[side - 2];
               this.paint(painting);
            }
         } else if (packet instanceof SignData) {
            // the lines written on a sign, kept after the block's own change
            SignData sign = (SignData) packet;
            String where = sign.x + " " + sign.y + " " + sign.z;
            this.server.changeBlock(where + " sign", sign);
            this.server.sendToPlayers(sign, this);
            GameServer.log(this.who() + " wrote the sign at " + where + ": " + String.join(" | ", sign.lines) + ", passed on");
         } else if (packet instanceof DeskPaintPacket) {
            DeskPaintPacket hung = (DeskPaintPacket) this.server.changedBlocks.get("painting " + ((DeskPaintPacket) packet).tileX + " "
                  + ((DeskPaintPacket) packet).tileY + " " + ((DeskPaintPacket) packet).tileZ);
            if (hung != null && !hung.locked) {
               ((DeskPaintPacket) packet).direction = hung.direction;
               this.paint((DeskPaintPacket) packet);
            } else {
               GameServer.log(this.who() + " painted where no open painting hangs: dropped");
            }
         } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.LOADING_FINISHED) {
            for (Packet change : this.server.changedBlocks.values()) {
               this.send(change);
            }
            for (PlayerSession other : this.server.sessions) {
               if (other != this && other.character != null) {
                  this.send(GameServer.positionOf(other.character));
               }
            }
            GameServer.log(this.who() + " finished loading: sent " + this.server.changedBlocks.size() + " block changes");
         } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.TAB_LIST) {
            // the player list: the header is the list itself, one "row" per player (no ping measured)
            TabListPacket list = new TabListPacket();
            list.lines.add("players");
            for (PlayerSession other : this.server.sessions) {
               if (other.character != null) {
                  list.lines.add("row\0" + other.character.name + "\0" + 0);
               }
            }
            this.send(list.getPayload());
            GameServer.log(this.who() + " asked for the player list: sent " + (list.lines.size() - 1));
         } else {
            GameServer.log(this.who() + " sent " + packet + ": not handled");
         }
      }
   }

   /** A painting's new picture is kept (sent again to those who join later) and sent to everyone. */
   private void paint(DeskPaintPacket painting) {
      this.server.changeBlock("painting " + painting.tileX + " " + painting.tileY + " " + painting.tileZ, painting);
      this.server.sendToPlayers(painting, null);
      GameServer.log(this.who() + " painted the painting at " + painting.tileX + " " + painting.tileY + " " + painting.tileZ + " (direction "
            + painting.direction + "), sent to everyone");
   }

   /** Status 0 starts digging, 2 breaks the block (kept and passed on), 4 drops the held item. */
   private void dig(TimestampedPacket dig) {
      String where = dig.x + " " + dig.y + " " + dig.z;
      if (dig.status == 2) {
         this.server.changeBlock(where, dig);
         this.server.sendToPlayers(dig, this);
         GameServer.log(this.who() + " broke the block at " + where + ", passed on");
      } else if (dig.status == 0) {
         GameServer.log(this.who() + " started digging at " + where);
      } else if (dig.status == 4) {
         GameServer.log(this.who() + " dropped the held item");
      } else {
         GameServer.log(this.who() + " dig status " + dig.status + " at " + where + ": not handled");
      }
   }

   /** A move or turn is kept and passed on as a position packet; a line is printed for each new block entered. */
   private void move(MovementPacket move) {
      GameServer.Character c = this.character;
      int blockX = (int) Math.floor(c.x);
      int blockY = (int) Math.floor(c.y);
      int blockZ = (int) Math.floor(c.z);
      // while riding, the position slots carry the motion, with -999 for y
      boolean moved = move.hasPosition && move.y != -999.0D && (move.x != c.x || move.y != c.y || move.z != c.z);
      boolean turned = move.hasRotation && (move.yaw != c.yaw || move.pitch != c.pitch);
      if (moved) {
         c.x = move.x;
         c.y = move.y;
         c.z = move.z;
      }
      if (turned) {
         c.yaw = move.yaw;
         c.pitch = move.pitch;
      }
      if (moved || turned) {
         this.server.sendToPlayers(GameServer.positionOf(c), this);
      }
      this.server.community.moved(this);
      if (c.y < 0.0D && this.health > 0 && this.server.worldTime - this.lastLoss >= 20) {
         // below the world a player loses 4 health a second (its moves come every tick) until it is dead
         this.lastLoss = this.server.worldTime;
         this.health = Math.max(0, this.health - 4);
         this.sendHealth();
         GameServer.log(this.who() + (this.health > 0 ? " lost health below the world at y " + (int) Math.floor(c.y) + ": health " + this.health
               : " died below the world at y " + (int) Math.floor(c.y) + ": health 0"));
      }
      if ((int) Math.floor(c.x) != blockX || (int) Math.floor(c.y) != blockY || (int) Math.floor(c.z) != blockZ) {
         GameServer.log(this.who() + " moved to " + (int) Math.floor(c.x) + " " + (int) Math.floor(c.y) + " " + (int) Math.floor(c.z) + ", passed on");
      }
   }

   /** The player's health goes to its client as a ShortData. */
   private void sendHealth() {
      ShortData packet = new ShortData();
      packet.value = this.health;
      this.send(packet);
   }

   /** The connection is lost: the character is free again and the others are told. */
   @Override
   public void onDisconnect(String reason, Object[] args) {
      synchronized (this.server) {
         this.closed = true;
         this.server.sessions.remove(this);
         this.server.shop.left(this);
         this.server.community.left(this);
         if (this.character != null) {
            this.character.playedBy = null;
            this.server.sendToPlayers(new StringData(this.character.name + " left the game."), this);
            this.server.sendToPlayers(GameServer.goneOf(this.character.id), this);
         }
         GameServer.log(this.who() + " left: " + reason + (args != null && args.length > 0 ? " " + args[0] : ""));
      }
   }

   @Override
   public boolean isServerHandler() {
      return true;
   }
}
