/*
 * Carries one QuestData record between peers and applies it to the receiving player. write and
 * read must keep the same field order: name, message, id, state, a one-byte count followed by that
 * many required/progress/label triples, then the quest name and four tail integers. When the
 * packet is handled, the id picks a mode: Integer.MIN_VALUE plays a sound, other negative ids go
 * only to the base handler, and non-negative ids add, replace or finish an entry in the player's
 * active quest set before the labels are expanded. The static initializer fills the messages table
 * before any instance method can use it.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;

import net.brironor.entity.EntityPlayer;
import net.brironor.entity.Player;
import net.brironor.gui.GuiState;
import net.brironor.item.ItemInfo;
import net.brironor.quest.QuestData;
import net.brironor.item.ItemRegistry;
import net.minecraft.B.xab;

public class CraftMessage extends CustomPacket {
   /**
    * handle may store this same object in the player's quest set, so later edits to its fields
    * show up there too.
    */
   public QuestData data;
   private static String[] messages;

   public CraftMessage() {
      this.data = new QuestData(0);
   }

   public CraftMessage(QuestData data) {
      this.data = data;
   }

   @Override
   public void read(DataInputStream stream) throws IOException {
      this.data.name = readString(stream);
      this.data.message = readString(stream);
      this.data.id = stream.readInt();
      this.data.state = stream.readInt();
      // A count of zero or below leaves the three arrays as the constructor's QuestData left them.
      // Because write sends the length as a signed byte, only lengths up to 127 come back intact.
      byte count = stream.readByte();
      if (count > 0) {
         this.data.required = new int[count];
         this.data.progress = new int[count];
         this.data.labels = new String[count];

         for(int i = 0; i < count; ++i) {
            this.data.required[i] = stream.readInt();
            this.data.progress[i] = stream.readInt();
            this.data.labels[i] = readString(stream);
         }
      }

      this.data.questName = readString(stream);
      this.data.tailFirst = stream.readInt();
      this.data.tailSecond = stream.readInt();
      this.data.tailThird = stream.readInt();
      this.data.tailFourth = stream.readInt();
   }

   @Override
   public void write(DataOutputStream stream) throws IOException {
      writeString(stream, this.data.name);
      writeString(stream, this.data.message);
      stream.writeInt(this.data.id);
      stream.writeInt(this.data.state);
      // A null required array goes out as count zero. Otherwise progress must be at least as long
      // as required, and labels must be either null or at least as long too.
      if (this.data.required == null) {
         stream.writeByte(0);
      } else {
         stream.writeByte((byte)this.data.required.length);

         for(int i = 0; i < this.data.required.length; ++i) {
            stream.writeInt(this.data.required[i]);
            stream.writeInt(this.data.progress[i]);
            if (this.data.labels != null) {
               writeString(stream, this.data.labels[i]);
            } else {
               // With no labels, messages[0] is written for each entry, so the reader still finds
               // one string per triple.
               writeString(stream, messages[0]);
            }
         }
      }

      writeString(stream, this.data.questName);
      stream.writeInt(this.data.tailFirst);
      stream.writeInt(this.data.tailSecond);
      stream.writeInt(this.data.tailThird);
      stream.writeInt(this.data.tailFourth);
   }

   // Replaces an "@@id:meta" tag with the name of the matching item.
   public String expandTags(String text) {
      // Example: "Dig @@12:3" gives index 4, prefix "Dig " and parts {"12", "3"}, so item 12 with
      // meta 3 is looked up. Text with no tag, or with no matching item, comes back unchanged.
      int index = text.indexOf(messages[1]);
      if (index >= 0) {
         String prefix = index > 0 ? text.substring(0, index) : messages[2];
         // Skips the two tag characters. Anything after the tag is replaced by the item name.
         // Numbers that fail to parse stay 0 instead of aborting the lookup.
         String[] parts = text.substring(index + 2).split(messages[3]);
         int itemId = 0;
         int meta = 0;
         if (parts.length > 0) {
            try {
               itemId = Integer.parseInt(parts[0]);
            } catch (Exception e) {
               ;
            }
         }

         if (parts.length > 1) {
            try {
               meta = Integer.parseInt(parts[1]);
            } catch (Exception e) {
               ;
            }
         }

         ItemInfo info = ItemRegistry.find(itemId, meta);
         if (info != null) {
            return prefix + info.displayName;
         }
      }

      return text;
   }

   public static void refreshTracker(Player player) {
   }

   @Override
   public void handle(EntityPlayer entityPlayer) { Player player = (Player) entityPlayer;
      // Integer.MIN_VALUE marks a sound: progress and required hold volume and pitch in percent.
      if (this.data.id == Integer.MIN_VALUE) {
         // For example, progress[0] 50 and required[0] 150 give volume 0.5 and pitch 1.5. Both
         // arrays must hold at least one element.
         player.worldObj.playSound(player.posX, player.posY, player.posZ, this.data.name, (float)this.data.progress[0] / 100.0F, (float)this.data.required[0] / 100.0F);
      } else if (this.data.id < 0) {
         super.handle(player);
      } else {
         // A first progress value of Integer.MAX_VALUE marks the quest as finished. The quest is
         // removed, and a notice built from the quest name, plus the message when one is set, is
         // passed on.
         if (this.data.progress != null && this.data.progress[0] == Integer.MAX_VALUE) {
            if (player.activeQuests != null) {
               player.activeQuests.remove(this.data);
               StringBuilder builder = new StringBuilder();
               if (this.data.message.isEmpty()) {
                  builder.append(messages[4]).append(this.data.questName).append(messages[5]);
               } else {
                  builder.append(messages[6]).append(this.data.questName).append(messages[7]).append(this.data.message);
               }

               xab client = xab.StringObject.ÔÕ0000;
               xab.Ó00000(builder.toString());

               xab.StringObject.privateObject.new__3.remove(this.data.id);
            }
         } else {
            if (player.activeQuests == null) {
               player.activeQuests = new HashSet<>();
            }

            // Removing before adding matters because HashSet.add keeps an equal element that is
            // already present. Without the removal, the old object with stale progress would stay.
            if (player.activeQuests.contains(this.data)) {
               player.activeQuests.remove(this.data);
            }

            player.activeQuests.add(this.data);
         }

         if (player.activeQuests != null && !player.activeQuests.isEmpty()) {
            refreshTracker(player);
         } else {
            xab.StringObject.ÔÕ0000.Ô00000(messages[8]);
            xab.ÕÓ0000 = null;
         }

         GuiState.questsChanged = true;
         // Labels are expanded after the object has entered the set. Since the set holds this same
         // object, the stored labels change too.
         if (this.data.labels != null) {
            for(int i = 0; i < this.data.labels.length; ++i) {
               this.data.labels[i] = this.expandTags(this.data.labels[i]);
            }
         }

         super.handle(player);
      }
   }

   private static void initMessages() {
      messages = new String[]{"", "@@", "", ":", "Последний этап квеста \"", "\" пройден. Поздравляем!", "Квест \"", "\": ", "", "[/craft]", "[craft]", " "};
   }

   static {
      initMessages();
   }
}
