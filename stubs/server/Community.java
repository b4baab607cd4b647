/*
 * Part of the game server's stand-in (see GameServer): the community and the zones. It keeps the
 * forum's topics and posts (letters between characters), the events, the clans and their members,
 * the zones with their owners, guests and builders, and the votes cast for the zones
 * (community.txt beside this file holds the start), and answers the requests of the clients'
 * forum, event, clan and zone screens from them. A player who walks into a zone (or out of it) is
 * sent the zone's information; a zone is made with "/newzone KIND NAME" and removed with
 * "/removezone", "/entercity NAME" adds a guest (alone, it opens its dialog), "/next gui" lists the zones to vote for, "/next gui ID" goes to one, and
 * "/vote" with five scores is counted for the zone the player stands in.
 */
package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.brironor.network.packet.PostPacket;
import net.garrobex.network.packet.StatusPacket;
import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.IntStringData;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.PacketType;
import net.renvatec.return_.StringData;

class Community {
   /** Topics a page of the forum's list holds. */
   static final int PAGE = 17;

   static class Topic {
      int id;
      String author;
      String recipient;
      String title;
      final List<String> posts = new ArrayList<String>();
      /** Characters who have not read the last post. */
      final List<String> unread = new ArrayList<String>();
   }

   static class Zone {
      int id;
      String name;
      int owner;
      int x, y, z, sizeX, sizeY, sizeZ;
      final List<Integer> guests = new ArrayList<Integer>();
      final List<Integer> builders = new ArrayList<Integer>();
      /** The five scores of each voter, by character id. */
      final Map<Integer, int[]> votes = new LinkedHashMap<Integer, int[]>();

      boolean contains(double px, double py, double pz) {
         return px >= this.x && px < this.x + this.sizeX && py >= this.y && py < this.y + this.sizeY && pz >= this.z && pz < this.z + this.sizeZ;
      }
   }

   private final GameServer server;
   final List<Topic> topics = new ArrayList<Topic>();
   final Map<Integer, String> events = new LinkedHashMap<Integer, String>();
   /** Each event's state (the client's EventEntry states, -1 not started to 8 over), judge and entrants, by event id. */
   final Map<Integer, String[]> eventDetails = new HashMap<Integer, String[]>();
   /** Each clan's name and members (character names), by clan id. */
   final Map<Integer, List<String>> clans = new LinkedHashMap<Integer, List<String>>();
   final List<Zone> zones = new ArrayList<Zone>();
   /** The zone each session was last told it stands in (null for none). */
   private final Map<PlayerSession, Zone> entered = new HashMap<PlayerSession, Zone>();

   Community(GameServer server) {
      this.server = server;
   }

   void load(String path) throws IOException {
      for (String line : Files.readAllLines(Paths.get(path))) {
         String[] words = line.trim().split("\\s+");
         if (words[0].equals("topic") && words.length > 4) {
            Topic topic = new Topic();
            topic.id = Integer.parseInt(words[1]);
            topic.author = words[2];
            topic.recipient = words[3];
            topic.title = line.trim().split("\\s+", 5)[4];
            this.topics.add(topic);
         } else if (words[0].equals("post") && words.length > 2 && !this.topics.isEmpty()) {
            this.topics.get(this.topics.size() - 1).posts.add(post(words[1], line.trim().split("\\s+", 3)[2]));
         } else if (words[0].equals("event") && words.length > 5) {
            this.events.put(Integer.parseInt(words[1]), line.trim().split("\\s+", 6)[5]);
            this.eventDetails.put(Integer.parseInt(words[1]), new String[] {words[2], words[3], words[4]});
         } else if (words[0].equals("clan") && words.length > 2) {
            List<String> clan = new ArrayList<String>();
            for (int i = 2; i < words.length; i++) {
               clan.add(words[i]);
            }
            this.clans.put(Integer.parseInt(words[1]), clan);
         } else if (words[0].equals("zone") && words.length > 9) {
            Zone zone = new Zone();
            zone.id = Integer.parseInt(words[1]);
            zone.owner = Integer.parseInt(words[2]);
            zone.x = Integer.parseInt(words[3]);
            zone.y = Integer.parseInt(words[4]);
            zone.z = Integer.parseInt(words[5]);
            zone.sizeX = Integer.parseInt(words[6]);
            zone.sizeY = Integer.parseInt(words[7]);
            zone.sizeZ = Integer.parseInt(words[8]);
            zone.name = line.trim().split("\\s+", 10)[9];
            zone.builders.add(zone.owner);
            this.zones.add(zone);
         }
      }
      GameServer.log(this.topics.size() + " topics, " + this.events.size() + " events, " + this.clans.size() + " clans, " + this.zones.size() + " zones from " + path);
   }

   private static String post(String author, String text) {
      return "[" + new SimpleDateFormat("HH:mm").format(new Date()) + "]" + author + ": " + text;
   }

   /** A request of the forum, event, clan or zone screens; false when it is none. */
   boolean request(PlayerSession session, CustomPacket packet) {
      String name = session.character.name;
      if (packet instanceof PostPacket) {
         this.postTopic(session, (PostPacket) packet);
      } else if (packet instanceof IntStringData) {
         Topic topic = this.topic(((IntStringData) packet).count, name);
         if (topic != null) {
            topic.posts.add(post(name, ((IntStringData) packet).label));
            topic.unread.add(name.equals(topic.author) ? topic.recipient : topic.author);
            GameServer.log(name + " wrote in topic " + topic.id);
         }
      } else if (packet instanceof NamedStatePacket && ((NamedStatePacket) packet).type == PacketType.ADD_GUEST) {
         this.addGuest(session, ((NamedStatePacket) packet).name.substring(1));
      } else if (packet instanceof NamedStatePacket && ((NamedStatePacket) packet).type == PacketType.STATE) {
         this.sendClans(session, ((NamedStatePacket) packet).name, true);
      } else if (!(packet instanceof ModeSettingPacket)) {
         return false;
      } else {
         int value = ((ModeSettingPacket) packet).value;
         switch (((ModeSettingPacket) packet).mode) {
            case TOPIC_LIST:
               this.sendTopics(session, value);
               break;
            case TOPIC_POSTS:
               Topic topic = this.topic(value, name);
               if (topic != null) {
                  topic.unread.remove(name);
                  session.send(new NamedStatePacket(PacketType.TOPIC_POSTS, String.join("[msgline]", topic.posts)));
                  GameServer.log(name + " read topic " + topic.id + ": " + topic.posts.size() + " posts");
               }
               break;
            case ZONE_INFO:
               Zone zone = this.zoneAt(session.character);
               if (zone != null) {
                  session.send(new NamedStatePacket(PacketType.ZONE_INFO, this.info(zone, session.character)));
               } else {
                  session.send(status(0, "Здесь нет зоны"));
               }
               GameServer.log(name + " asked for the zone here: " + (zone == null ? "none" : zone.name));
               break;
            case LOAD_MARKERS:
               this.sendGuests(session);
               break;
            case REMOVE_GUEST:
               zone = this.zoneAt(session.character);
               if (zone != null && zone.owner == session.character.id && zone.guests.remove(Integer.valueOf(value))) {
                  session.send(status(0, "Гость удалён"));
                  GameServer.log(name + " removed guest " + value + " from zone " + zone.name);
               }
               break;
            case REQUEST_PAGE:
               zone = this.zoneAt(session.character);
               StringBuilder rows = new StringBuilder();
               for (int i = value * 20; zone != null && i < zone.guests.size() && i < value * 20 + 20; i++) {
                  rows.append(this.guestRow(zone.guests.get(i)));
               }
               session.send(new NamedStatePacket(PacketType.REQUEST_PAGE, rows.toString()));
               break;
            case EVENT_LIST:
               StringBuilder list = new StringBuilder();
               for (Map.Entry<Integer, String> event : this.events.entrySet()) {
                  list.append(event.getKey() + "\u0001" + event.getValue() + "\n");
               }
               session.send(new NamedStatePacket(PacketType.EVENT_LIST, list.toString()));
               GameServer.log(name + " asked for the events: " + this.events.size());
               break;
            case EVENT_STATE:
               // the event's details: "stage|state|open|registered", open when the character takes part, registered when it judges
               String[] event = this.eventDetails.get(value);
               if (event != null) {
                  String details = event[0] + "|" + event[0] + "|" + (Arrays.asList(event[2].split(",")).contains(name) ? 1 : 0) + "|"
                        + (event[1].equals(name) ? 1 : 0);
                  session.send(new NamedStatePacket(PacketType.EVENT_STATE, details));
                  GameServer.log(name + " asked for event " + value + ": " + details);
               }
               break;
            case STATE:
               this.sendClans(session, null, value != 0);
               break;
            case MODE:
               for (List<String> members : this.clans.values()) {
                  members.remove(name);
               }
               if (this.clans.containsKey(value)) {
                  this.clans.get(value).add(name);
               }
               GameServer.log(name + " chose clan " + value);
               break;
            default:
               return false;
         }
      }
      return true;
   }

   private static StatusPacket status(int code, String text) {
      StatusPacket status = new StatusPacket((byte) code, (byte) 0);
      status.text = text;
      return status;
   }

   /** The topic with this id that the character wrote or was sent, or null. */
   private Topic topic(int id, String name) {
      for (Topic topic : this.topics) {
         if (topic.id == id && (topic.author.equals(name) || topic.recipient.equals(name))) {
            return topic;
         }
      }
      return null;
   }

   /** The page of the character's topics, newest first: "id|author|unread|title" a line. */
   private void sendTopics(PlayerSession session, int page) {
      String name = session.character.name;
      List<String> lines = new ArrayList<String>();
      for (int i = this.topics.size() - 1; i >= 0; i--) {
         Topic topic = this.topics.get(i);
         if (topic.author.equals(name) || topic.recipient.equals(name)) {
            lines.add(topic.id + "|" + topic.author + "|" + (topic.unread.contains(name) ? 1 : 0) + "|" + topic.title.replace("|", "§u007C"));
         }
      }
      List<String> shown = lines.subList(Math.min(page * PAGE, lines.size()), Math.min(page * PAGE + PAGE, lines.size()));
      session.send(new NamedStatePacket(PacketType.TOPIC_LIST, String.join("\n", shown)));
      GameServer.log(name + " asked for topic page " + page + ": " + shown.size() + " topics");
   }

   /** A new topic to a character: status 0 when posted, 1 when there is no such character. */
   private void postTopic(PlayerSession session, PostPacket post) {
      GameServer.Character recipient = this.byName(post.name);
      if (recipient == null) {
         session.send(status(1, ""));
         GameServer.log(session.character.name + " wrote to " + post.name + ", who does not exist");
         return;
      }
      Topic topic = new Topic();
      topic.id = this.topics.isEmpty() ? 1 : this.topics.get(this.topics.size() - 1).id + 1;
      topic.author = session.character.name;
      topic.recipient = recipient.name;
      topic.title = post.title;
      topic.posts.add(post(topic.author, post.body));
      topic.unread.add(recipient.name);
      this.topics.add(topic);
      session.send(status(0, ""));
      if (recipient.playedBy != null) {
         recipient.playedBy.send(new StringData("New letter from " + topic.author + ": " + topic.title));
      }
      GameServer.log(topic.author + " posted topic " + topic.id + " \"" + topic.title + "\" to " + recipient.name);
   }

   /** The character's clans (or all, or those whose name holds search): "chosen;id@name:id@name". */
   private void sendClans(PlayerSession session, String search, boolean all) {
      String name = session.character.name;
      int chosen = 0;
      List<String> rows = new ArrayList<String>();
      for (Map.Entry<Integer, List<String>> clan : this.clans.entrySet()) {
         boolean member = clan.getValue().contains(name);
         chosen = member ? clan.getKey() : chosen;
         if (search != null ? clan.getValue().get(0).toLowerCase().contains(search.toLowerCase()) : all || member) {
            rows.add(clan.getKey() + "@" + clan.getValue().get(0));
         }
      }
      session.send(new NamedStatePacket(PacketType.STATE, chosen + ";" + String.join(":", rows)));
      GameServer.log(name + " asked for " + (search != null ? "clans like \"" + search + "\"" : all ? "all clans" : "its clans") + ": " + rows.size());
   }

   private GameServer.Character byId(int id) {
      for (GameServer.Character character : this.server.characters) {
         if (character.id == id) {
            return character;
         }
      }
      return null;
   }

   /** The character of this name (in any case), or null. */
   private GameServer.Character byName(String name) {
      for (GameServer.Character character : this.server.characters) {
         if (character.name.equalsIgnoreCase(name.trim())) {
            return character;
         }
      }
      return null;
   }

   /** The zone the character stands in, or null. */
   Zone zoneAt(GameServer.Character character) {
      for (Zone zone : this.zones) {
         if (zone.contains(character.x, character.y, character.z)) {
            return zone;
         }
      }
      return null;
   }

   /**
    * The zone's information as the zone editor reads it, for this character: id, name, owner id,
    * owner name, the flags (1 guests allowed, 8 the character is a guest, 16|32|64 the owner's
    * rights, 128 protected, 512 the character may build), position, size, spawn and builders.
    */
   private String info(Zone zone, GameServer.Character character) {
      boolean owner = zone.owner == character.id;
      int flags = 1 | 128 | (zone.guests.contains(character.id) ? 8 : 0) | (owner ? 16 | 32 | 64 : 0) | (zone.builders.contains(character.id) ? 512 : 0);
      StringBuilder builders = new StringBuilder();
      for (int id : zone.builders) {
         builders.append(builders.length() == 0 ? "" : "|").append(id + ":" + this.byId(id).name);
      }
      return zone.id + "\n" + zone.name + "\n" + zone.owner + "\n" + this.byId(zone.owner).name + "\n" + flags + "\n"
            + zone.x + ":" + zone.y + ":" + zone.z + "\n" + zone.sizeX + ":" + zone.sizeY + ":" + zone.sizeZ + "\n"
            + (zone.x + zone.sizeX / 2) + ":" + zone.y + ":" + (zone.z + zone.sizeZ / 2) + "\n" + builders;
   }

   /** Tells the session the zone it stands in (an empty name when none) once it changed. */
   void moved(PlayerSession session) {
      Zone zone = this.zoneAt(session.character);
      if (zone != this.entered.get(session) || !this.entered.containsKey(session)) {
         this.entered.put(session, zone);
         session.send(new NamedStatePacket(PacketType.ZONE_INFO, zone == null ? "" : this.info(zone, session.character)));
         GameServer.log(session.character.name + (zone == null ? " is in no zone" : " entered zone " + zone.name));
      }
   }

   void left(PlayerSession session) {
      this.entered.remove(session);
   }

   /** The guests of the zone the player stands in, as the zone editor's marker list. */
   private void sendGuests(PlayerSession session) {
      Zone zone = this.zoneAt(session.character);
      StringBuilder json = new StringBuilder("[");
      for (int i = 0; zone != null && i < zone.guests.size(); i++) {
         GameServer.Character guest = this.byId(zone.guests.get(i));
         json.append(i == 0 ? "" : ",").append("{\"id\":" + guest.id + ",\"title\":\"" + guest.name + "\",\"x\":" + (int) guest.x + ",\"z\":" + (int) guest.z + ",\"visible\":1}");
      }
      session.send(new NamedStatePacket(PacketType.LOAD_MARKERS, json.append("]").toString()));
   }

   /** A row of the zone editor's guest list (REQUEST_PAGE): id, name and the date, which the stand-in keeps none of. */
   private String guestRow(int id) {
      return id + "|" + this.byId(id).name + "|-\n";
   }

   private void addGuest(PlayerSession session, String name) {
      Zone zone = this.zoneAt(session.character);
      GameServer.Character guest = this.byName(name);
      if (zone == null || zone.owner != session.character.id) {
         session.send(status(0, "Вы не владелец этой зоны"));
      } else if (guest == null) {
         session.send(status(0, "Нет игрока " + name));
      } else {
         if (!zone.guests.contains(guest.id)) {
            zone.guests.add(guest.id);
            session.send(new NamedStatePacket(PacketType.REQUEST_PAGE, this.guestRow(guest.id)));
         }
         session.send(status(0, "Гость " + guest.name + " добавлен"));
         if (guest.playedBy != null && this.entered.get(guest.playedBy) == zone) {
            guest.playedBy.send(new NamedStatePacket(PacketType.ZONE_INFO, this.info(zone, guest)));
         }
      }
      GameServer.log(session.character.name + " added guest " + name + (zone == null ? " outside any zone" : " to zone " + zone.name));
   }

   /** A chat command of the zones or votes; false for others. */
   boolean command(PlayerSession session, String line) {
      String[] words = line.trim().split("\\s+");
      GameServer.Character character = session.character;
      Zone zone = this.zoneAt(character);
      if (words[0].equals("/newzone") && words.length > 2) {
         if (zone != null) {
            session.send(new StringData("Here is the zone " + zone.name + " already."));
            return true;
         }
         zone = new Zone();
         zone.id = this.zones.isEmpty() ? 1 : this.zones.get(this.zones.size() - 1).id + 1;
         zone.name = line.trim().split("\\s+", 3)[2];
         zone.owner = character.id;
         zone.builders.add(character.id);
         zone.x = (int) Math.floor(character.x) - 8;
         zone.y = 0;
         zone.z = (int) Math.floor(character.z) - 8;
         zone.sizeX = zone.sizeZ = 16;
         zone.sizeY = 256;
         this.zones.add(zone);
         session.send(new StringData("Zone " + zone.name + " (" + words[1].toLowerCase() + ") made."));
         GameServer.log(character.name + " made zone " + zone.id + " \"" + zone.name + "\" at " + zone.x + " " + zone.z);
      } else if (words[0].equals("/removezone")) {
         if (zone == null || zone.owner != character.id && !zone.guests.contains(character.id)) {
            session.send(new StringData("No zone of yours is here."));
            return true;
         }
         if (zone.owner == character.id) {
            this.zones.remove(zone);
            session.send(new StringData("Zone " + zone.name + " removed."));
            GameServer.log(character.name + " removed zone " + zone.name);
         } else {
            zone.guests.remove(Integer.valueOf(character.id));
            session.send(new StringData("You left zone " + zone.name + "."));
            GameServer.log(character.name + " left zone " + zone.name);
         }
      } else if (words.length == 1 && words[0].matches("/(enterobj|leaveplayer|entercity|changeowner|clanclose)")) {
         // the estate commands open their dialog, which names the player they are for
         session.send(new StringData(words[0]));
         GameServer.log(character.name + " opened the dialog of " + words[0]);
         return true;
      } else if ((words[0].equals("/entercity") || words[0].equals("/enterobj")) && words.length > 1) {
         this.addGuest(session, words[1]);
         return true;
      } else if (line.trim().equals("/next gui")) {
         StringBuilder rows = new StringBuilder();
         for (Zone z : this.zones) {
            rows.append(z.id + ";" + z.owner + ";" + (z.votes.containsKey(character.id) ? 1 : 0) + ";" + z.name + "\n");
         }
         session.send(new NamedStatePacket(PacketType.NAMED_STATE, rows.toString()));
         GameServer.log(character.name + " asked for the zones to vote for: " + this.zones.size());
         return true;
      } else if (words[0].equals("/next") && words.length > 2) {
         for (Zone z : this.zones) {
            if (String.valueOf(z.id).equals(words[2])) {
               character.x = z.x + z.sizeX / 2 + 0.5D;
               character.z = z.z + z.sizeZ / 2 + 0.5D;
               session.send(GameServer.spawnOf(character));
               this.server.sendToPlayers(GameServer.positionOf(character), session);
               GameServer.log(character.name + " went to zone " + z.name);
            }
         }
      } else if (line.matches("/vote( \\d{1,2}){5}") && zone != null) {
         int[] scores = new int[5];
         int sum = 0;
         for (int i = 0; i < 5; i++) {
            sum += scores[i] = Integer.parseInt(words[i + 1]);
         }
         zone.votes.put(character.id, scores);
         int total = 0;
         for (int[] vote : zone.votes.values()) {
            for (int score : vote) {
               total += score;
            }
         }
         session.send(new StringData("Vote counted for " + zone.name + ": " + zone.votes.size() + " votes, average " + total / (5.0F * zone.votes.size())));
         GameServer.log(character.name + " voted " + line.substring(6) + " for zone " + zone.name + " (sum " + sum + ", " + zone.votes.size() + " votes)");
         return true;
      } else {
         return false;
      }
      this.moved(session);
      return true;
   }
}
