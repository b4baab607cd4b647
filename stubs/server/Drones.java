/*
 * Part of the game server's stand-in (see GameServer): the drones. It keeps each character's
 * drone program (the action menu's five values: flags, more flags, the chosen action, the item's
 * id and damage) and the last command given to it (1 or 2), and each drone's order by the drone's
 * owner and id (hold, follow, deactivated), and answers the drone screens: the action menu gets the program
 * when it opens, a command its new status; a hold or follow order is kept, a deactivation takes
 * the drone out of the player's world (its id is the client's own: no drone comes from the server),
 * and a deactivated drone takes no more orders. It keeps each character's NPC too: the NPC menu
 * asks for its fields when it opens and sets them with its Apply.
 */
package server;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.A.io.PositionPacket2;
import net.brironor.network.packet.NpcField;
import net.brironor.network.packet.NpcFieldPacket;
import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;

class Drones {
   private final Map<GameServer.Character, int[]> programs = new HashMap<GameServer.Character, int[]>();
   private final Map<GameServer.Character, Integer> commands = new HashMap<GameServer.Character, Integer>();
   /** Each drone's order by its owner's id and its own ("OWNER DRONE"): the drone ids are the clients' own. */
   private final Map<String, String> orders = new HashMap<String, String>();
   /** Each character's NPC: its fields' values, the name and profession the character's own until set. */
   private final Map<GameServer.Character, Map<NpcField, String>> npcs = new HashMap<GameServer.Character, Map<NpcField, String>>();

   /** The action menu opened: it waits for the program (packet 23) and gets the last command's status. */
   void opened(PlayerSession session) {
      int[] program = this.programs.get(session.character);
      session.send(new PacketWindowItems(PacketType.ACTION_SETTINGS, program == null ? new int[5] : program));
      if (this.commands.containsKey(session.character)) {
         session.send(new ModeSettingPacket(PacketType.ACTION_STATUS, this.commands.get(session.character)));
      }
   }

   /** The action menu's new program or a command; false when it is neither. */
   boolean request(PlayerSession session, CustomPacket packet) {
      if (packet instanceof PacketWindowItems && ((PacketWindowItems) packet).type == PacketType.ACTION_SETTINGS && ((PacketWindowItems) packet).data.length == 5) {
         this.programs.put(session.character, ((PacketWindowItems) packet).data);
         GameServer.log(session.character.name + " set the drone's program: " + java.util.Arrays.toString(((PacketWindowItems) packet).data));
      } else if (packet instanceof NpcFieldPacket) {
         this.npcField(session, (NpcFieldPacket) packet);
      } else if (packet instanceof ModeSettingPacket && ((ModeSettingPacket) packet).mode == PacketType.ACTION_COMMAND) {
         this.commands.put(session.character, ((ModeSettingPacket) packet).value);
         session.send(new ModeSettingPacket(PacketType.ACTION_STATUS, ((ModeSettingPacket) packet).value));
         GameServer.log(session.character.name + " gave the drone command " + ((ModeSettingPacket) packet).value + ": status sent");
      } else {
         return false;
      }
      return true;
   }

   /** An NPC field sent with a value (the menu's Apply) sets it; each, with a value or none, is answered with the field's value. */
   private void npcField(PlayerSession session, NpcFieldPacket packet) {
      GameServer.Character character = session.character;
      Map<NpcField, String> npc = this.npcs.computeIfAbsent(character, c -> new EnumMap<NpcField, String>(NpcField.class));
      npc.putIfAbsent(NpcField.NAME, character.name);
      npc.putIfAbsent(NpcField.PROFESSION, String.valueOf(character.profession));
      if (!packet.value.isEmpty()) {
         npc.put(packet.field, packet.value);
      }
      String value = npc.getOrDefault(packet.field, "");
      session.send(new NpcFieldPacket(packet.field, value));
      GameServer.log(character.name + (packet.value.isEmpty() ? " asked for" : " set") + " its NPC's " + packet.field + ": " + value);
   }

   /** A drone order (x the drone's id): face 1 holds (y 0) or follows (y 1), face 3 deactivates. */
   void order(PlayerSession session, PositionPacket2 order) {
      String drone = session.character.id + " " + order.x;
      String was = this.orders.get(drone);
      if ("deactivated".equals(was) || order.face != 1 && order.face != 3) {
         GameServer.log(session.character.name + " ordered drone " + order.x + " (" + was + ") " + order.y + "/" + order.face + ": dropped");
         return;
      }
      String now = order.face == 3 ? "deactivated" : order.y == 0 ? "hold" : "follow";
      this.orders.put(drone, now);
      if (order.face == 3) {
         session.send(GameServer.goneOf(order.x));
      }
      GameServer.log(session.character.name + " ordered drone " + order.x + ": " + now);
   }
}
