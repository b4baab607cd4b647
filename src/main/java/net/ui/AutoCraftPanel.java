/*
 * Drives an auto-crafting screen from two kinds of window-item packets. A NAMED_STATE packet
 * carries slot types, an active flag, three numbers per slot, a recipe id and a progress pair, and
 * rebuilds the toggle, the craft buttons, the recipe grid, the recipe list and the info rows. A
 * RECIPES packet fills the nine slots of the first panel in the recipe area with item stacks. Both
 * packets are cached so that flipping the ingredient toggle (button 101) can replay them in order
 * to redraw. Picking a list row sends back the recipe id recorded in indexToId during the last
 * NAMED_STATE rebuild.
 */
package net.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.brironor.block.ItemStack;
import net.brironor.block.ColorEntry;
import net.brarezo.render.Object.GuiResource;
import net.brarezo.widget.ActionList;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brarezo.widget.SettingsRowWidget;
import net.brarezo.widget.TexturedButton;
import net.A.io.ColorUtil;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.lannonia.for_.Language;
import net.garrobex.registry.RecipeEntry;
import net.lannonia.for_.RecipeSink;
import net.garrobex.tile.RecipeTile;

public class AutoCraftPanel extends ScreenHandler implements ActionList.ActionListener {
   /**
    * One entry per slot from the last NAMED_STATE packet; an entry stays null when its ordinal is
    * outside the range of SlotType.
    */
   private RecipeTile.SlotType[] slotTypes = null;
   /**
    * Maps a recipe list row index to a recipe id; rows added for missing entries get no key.
    */
   private final HashMap<Integer, Long> indexToId = new HashMap<>();
   /**
    * Copies kept so that onServerMessage can replay them when the ingredient toggle changes.
    */
   private PacketWindowItems lastResultPacket = null;
   private PacketWindowItems lastRecipePacket = null;
   private static String[] lookupStrings;

   static {
      initLookupStrings();
   }

   @Override
   public void onPacket(Packet packet) {
      if(packet instanceof PacketWindowItems) {
         Language language = Language.getInstance();
         int[] data = ((PacketWindowItems)packet).data;
         PacketType type = ((PacketWindowItems)packet).type;
         Panel root = this.screen.getRootPanel();
         // NAMED_STATE layout for n = data[0] slots: data[1] is the active flag and data[2..n+1]
         // are slot type ordinals. Three ints per slot follow from n+2, and the last four ints are
         // the low id word, the high id word, progress and total.
         if(type == PacketType.NAMED_STATE) {
            this.lastResultPacket = new PacketWindowItems(type, data);
            this.slotTypes = new RecipeTile.SlotType[data[0]];
            this.indexToId.clear();

            for(int slot = 0; slot < data[0]; ++slot) {
               // An out-of-range ordinal leaves the slot type null and its slot widget untouched.
               if(data[2 + slot] < RecipeTile.SlotType.values().length) {
                  this.slotTypes[slot] = RecipeTile.SlotType.values()[data[2 + slot]];
                  // Slot widgets use ids 1000 + slot. Each is enabled unless its type is DISABLED.
                  root.findWidgetById(1000 + slot).enabled = this.slotTypes[slot] != RecipeTile.SlotType.DISABLED;
               }
            }

            boolean active = data[1] != 0;
            SettingsRowWidget activeToggle = (SettingsRowWidget)root.findWidgetById(100);
            activeToggle.enableTooltip();
            activeToggle.checked = active;
            Button blockCraftButton = root.findWidgetByName(lookupStrings[0]);
            Button superCraftButton = root.findWidgetByName(lookupStrings[1]);
            // Recipe id is sent as two ints: high word, then low word before it
            long recipeId = (long)data[data.length - 3] << 32 & -4294967296L | (long)data[data.length - 4] & 4294967295L;
            // When inactive, block-craft is enabled and super-craft disabled. When active it is
            // the other way round, and the recipe area and list are rebuilt.
            if(!active) {
               blockCraftButton.setEnabled(true);
               superCraftButton.setEnabled(false);
            } else {
               blockCraftButton.setEnabled(false);
               superCraftButton.setEnabled(true);
               Panel recipeArea = (Panel)root.findWidgetByName(lookupStrings[2]);
               if(recipeArea != null) {
                  recipeArea.clearChildren();
                  // Ingredients are drawn only while the toggle with id 101 is checked.
                  this.fillRecipeGrid(recipeArea, recipeId, ((SettingsRowWidget)root.findWidgetById(101)).checked);
                  ActionList recipeList = (ActionList)root.findWidgetByName(lookupStrings[3]);
                  recipeList.clearItems();
                  recipeList.setActionListener(this);
                  int itemIndex = 0;
                  // Every key advances itemIndex, even one with no entry, so list rows stay
                  // aligned with indexToId keys; rows for missing entries show the error text and
                  // get no id.
                  Iterator keys = RecipeSink.getInstance().idToIndex.keySet().iterator();

                  while(keys.hasNext()) {
                     Long key = (Long)keys.next();
                     Integer entryIndex = (Integer)RecipeSink.getInstance().idToIndex.get(key);
                     if(entryIndex != null) {
                        RecipeEntry entry = (RecipeEntry)RecipeSink.getInstance().entries.get(entryIndex.intValue());
                        // A ColorUtil entry for the item id and damage overrides the stack's own
                        // display name.
                        ColorEntry localized = ColorUtil.lookup(entry.stack.itemId, entry.stack.getItemDamage());
                        recipeList.addItem(localized == null?entry.stack.getDisplayName():localized.displayName);
                        this.indexToId.put(itemIndex, Long.valueOf(entry.id));
                        if(recipeId == entry.id) {
                           recipeList.setSelectedIndex(itemIndex);
                        }
                     } else {
                        recipeList.addItem(lookupStrings[4]);
                     }

                     ++itemIndex;
                  }
               }
            }

            // The percent is data[len-2] / data[len-1] * 100, truncated: 30 of 120 gives 25. A
            // zero total gives 0 for 0/0, because NaN casts to 0, and Integer.MAX_VALUE otherwise,
            // because float infinity casts to it.
            int progress = (int)((float)data[data.length - 2] / (float)data[data.length - 1] * 100.0F);
            Panel infoArea = (Panel)root.findWidgetByName(lookupStrings[5]);
            infoArea.clearChildren();
            Panel header = (Panel)infoArea.addFromTemplate(lookupStrings[6]);
            header.findWidgetByName(lookupStrings[7]).setLabel(language.translate(lookupStrings[8]));
            header.findWidgetByName(lookupStrings[9]).setLabel(progress + lookupStrings[10]);

            for(int slot = 0; slot < data[0]; ++slot) {
               Panel row = (Panel)infoArea.addFromTemplate(lookupStrings[11]);
               TexturedButton stateIcon = (TexturedButton)row.findWidgetByName(lookupStrings[12]);
               // Icon 158 is used for RESULT and DISABLED slots. Every other slot, including one
               // with a null type, gets 138.
               int iconIndex = 158;
               if(this.slotTypes[slot] != RecipeTile.SlotType.RESULT && this.slotTypes[slot] != RecipeTile.SlotType.DISABLED) {
                  iconIndex = 138;
               }

               stateIcon.setIcon(new GuiResource(iconIndex));
               if(this.slotTypes[slot] != null) {
                  row.findWidgetByName(lookupStrings[13]).setLabel(language.translate(lookupStrings[14] + this.slotTypes[slot].name().toLowerCase()));
               }
               // Example with n = 2: slot 0 reads data[4..6] and slot 1 reads data[7..9].
               int offset = this.slotTypes.length + 2 + slot * 3;
               row.findWidgetByName(lookupStrings[15]).setLabel(data[offset] + lookupStrings[16] + data[offset + 1] + lookupStrings[17] + data[offset + 2]);
            }
         } else if(type == PacketType.RECIPES) {
            this.lastRecipePacket = new PacketWindowItems(type, data);
            List children = ((Panel)root.findWidgetByName(lookupStrings[18])).getChildren();
            if(!children.isEmpty()) {
               Button first = (Button)children.get(0);
               if(first instanceof Panel) {
                  Panel grid = (Panel)first;

                  // 3x3 grid, three ints per slot
                  for(int column = 0; column < 3; ++column) {
                     for(int gridRow = 0; gridRow < 3; ++gridRow) {
                        // Cells are numbered row by row, so column 1, row 2 is cell 7: it reads
                        // data[21..23] and targets slot widget 8. An item id of 0 leaves that
                        // widget as it was.
                        int offset = (column + gridRow * 3) * 3;
                        int slotNumber = column + gridRow * 3 + 1;
                        if(data[offset] != 0) {
                           ((GuiList)grid.findWidgetByName(lookupStrings[19] + slotNumber)).setStack(new ItemStack(data[offset], data[offset + 1], data[offset + 2]));
                        }
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Adds a recipe panel from a template, or returns false without adding anything when recipeId
    * has no RecipeSink entry. Ingredients are stored row by row at the recipe's own width, but
    * slot widgets use a fixed three-wide numbering. For width 2, cell x=1, y=1 therefore puts
    * ingredient 3 into slot widget 5. The title label is set whether or not ingredients are shown.
    */
   private boolean fillRecipeGrid(Panel parent, long recipeId, boolean showIngredients) {
      Integer entryIndex = (Integer)RecipeSink.getInstance().idToIndex.get(Long.valueOf(recipeId));
      if(entryIndex == null) {
         return false;
      } else {
         RecipeEntry entry = (RecipeEntry)RecipeSink.getInstance().entries.get(entryIndex.intValue());
         Panel recipePanel = (Panel)parent.addFromTemplate(lookupStrings[20]);
         if(showIngredients) {
            for(int x = 0; x < entry.width; ++x) {
               for(int y = 0; y < entry.height; ++y) {
                  int ingredientIndex = x + y * entry.width;
                  ((GuiList)recipePanel.findWidgetByName(lookupStrings[21] + (x + y * 3 + 1))).setItem(entry.ingredients[ingredientIndex]);
               }
            }

            ((GuiList)recipePanel.findWidgetByName(lookupStrings[22])).setItem(entry.stack);
         }

         ColorEntry localized = ColorUtil.lookup(entry.stack.itemId, entry.stack.getItemDamage());
         recipePanel.findWidgetByName(lookupStrings[23]).setLabel(localized == null?entry.stack.getDisplayName():localized.displayName);
         return true;
      }
   }

   @Override
   public void onServerMessage(Button button, String action, String[] args) {
      super.onServerMessage(button, action, args);
      // Button 100 flips the active toggle locally and sends its new value as a named-state
      // string.
      if(button.id == 100) {
         SettingsRowWidget toggle = (SettingsRowWidget)button;
         toggle.checked = !toggle.checked;
         this.sendPacket(new NamedStatePacket(PacketType.NAMED_STATE, lookupStrings[24] + toggle.checked));
      } else if(button.id == 101 && this.lastResultPacket != null) {
         SettingsRowWidget toggle = (SettingsRowWidget)button;
         toggle.checked = !toggle.checked;
         this.onPacket(this.lastResultPacket);
         if(this.lastRecipePacket != null) {
            this.onPacket(this.lastRecipePacket);
         }
      }

   }

   @Override
   public void onListChanged(ActionList list) {
      int selected = list.getSelectedIndex();
      // Rows with no id, such as error rows or no selection, clear the selection instead of
      // sending.
      if(this.indexToId.containsKey(Integer.valueOf(selected))) {
         this.sendPacket(new NamedStatePacket(PacketType.NAMED_STATE, lookupStrings[25] + this.indexToId.get(Integer.valueOf(selected))));
      } else {
         list.setSelectedIndex(-1);
      }

   }

   private static void initLookupStrings() {
      // Entries are read by position throughout, so reordering them changes which widget or text
      // each use refers to.
      lookupStrings = new String[]{"blockcraft", "supercraft", "list", "menu", "error", "infoarea", "info", "title", "gui.autocraft.nextcheck", "position", "% ", "info", "state", "title", "gui.autocraft.", "position", "/", "/", "list", "slot", "rec", "slot", "result", "title", "scraft:", "receipt:"};
   }
}
