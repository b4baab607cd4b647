/*
 * Part of the game server's stand-in (see GameServer): the chat commands that the client's
 * screens send and that neither the community nor the shop handles: "/player race N" and
 * "/player prof N" (the race and profession lists), "/i ID COUNT DAMAGE" (the armor give
 * buttons), "/black NICK" (the player list's black list button) and "/pstat" (the player
 * list's server tab). Each acts on the server's state and answers the sender.
 */
package server;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import net.brironor.block.ItemStack;
import net.garrobex.network.packet.PlayerListPacket;
import net.renvatec.return_.StringData;

class Commands {
   /** Each character's black list: the names whose lines it does not want. */
   private static final Map<GameServer.Character, TreeSet<String>> blackLists = new HashMap<GameServer.Character, TreeSet<String>>();

   /** Acts on the command and answers; false when it is none of these. */
   static boolean command(GameServer server, PlayerSession session, String line) {
      String[] words = line.trim().split("\\s+");
      GameServer.Character character = session.character;
      if (words[0].equals("/player") && words.length > 2 && words[2].matches("\\d{1,3}")
            && (words[1].equals("race") || words[1].equals("prof"))) {
         // the character's row (gold, profession, race) goes out again with the new value
         int value = Integer.parseInt(words[2]);
         if (words[1].equals("race")) {
            character.race = value;
         } else {
            character.profession = (byte) value;
         }
         server.shop.joined(session);
         session.send(new StringData(character.name + ": " + words[1] + " set to " + value));
      } else if (words[0].equals("/i") && words.length > 3 && line.trim().matches("/i \\d+ \\d+ \\d+")) {
         ItemStack stack = new ItemStack(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
         boolean given = Shop.add(server.shop.inventoryOf(character), stack);
         if (given) {
            server.shop.joined(session);
         }
         session.send(new StringData(given ? "Given " + stack.stackSize + " of item " + stack.itemId + ":" + words[3] + " to " + character.name
               : "No room in " + character.name + "'s inventory for item " + stack.itemId));
      } else if (words[0].equals("/black") && words.length > 1) {
         TreeSet<String> list = blackLists.computeIfAbsent(character, c -> new TreeSet<String>());
         boolean added = list.add(words[1]) || !list.remove(words[1]);
         session.send(new StringData(words[1] + (added ? " added to" : " removed from") + " the black list: " + list));
      } else if (line.trim().equals("/pstat")) {
         // the players online, each "NAME\0GOLD\0RACE\0PROFESSION"
         PlayerListPacket list = new PlayerListPacket();
         for (PlayerSession other : server.sessions) {
            if (other.character != null) {
               list.names.add(other.character.name + "\u0000" + other.character.gold + "\u0000" + other.character.race + "\u0000" + other.character.profession);
            }
         }
         session.send(list);
      } else {
         return false;
      }
      return true;
   }

   /** Whether the listener black-listed the speaker. */
   static boolean blocks(PlayerSession listener, String speaker) {
      TreeSet<String> list = blackLists.get(listener.character);
      return list != null && list.contains(speaker);
   }
}
