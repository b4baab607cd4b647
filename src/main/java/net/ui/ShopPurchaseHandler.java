/*
 * Drives a shop stall screen. Server packets fill in stock counts, the selected tab, an owner
 * countdown and the stall owner's name. A "buy" message sends a BUY packet, but first shows a
 * warning dialog when a gold check in slots 9 to 17 names someone other than ownerName. In that
 * case the packet is only sent if the dialog's button 0 is pressed.
 */
package net.ui;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brarezo.widget.Button;
import net.brarezo.widget.TabPanel;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;

public class ShopPurchaseHandler
  extends ScreenHandler
{
  private int currentTab;
  private String ownerName;
  private static String[] lookupKeys;
  
  static
  {
    initLookupKeys();
  }
  
  private boolean hasOtherOwnerSlot()
  {
    for (int i = 9; i < 18; i++)
    {
      ItemStack localItemStack = this.screen.inventory.getStackInSlot(i);
      if (localItemStack != null && localItemStack.isItem(Block.goldCheck))
      {
        String str = localItemStack.hasTag(lookupKeys[0]) ? localItemStack.getString(lookupKeys[1]) : localItemStack.getString(lookupKeys[2]);
        if (!str.equals(this.ownerName)) {
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
	public void onServerMessage(final Button button, String paramString, String[] paramArrayOfString)
  {
    if (paramString.equals(lookupKeys[3])) {
      if (hasOtherOwnerSlot())
      {
        // The current forsuper value is kept and handed to the dialog as its parent, and forsuper
        // is set to null while the dialog shows.
        TabbedScreen localTabbedScreen = this.screen.minecraft.forsuper;
        this.screen.minecraft.forsuper = null;
        this.screen.minecraft.displayGuiScreen(new AcceptDialog(localTabbedScreen, lookupKeys[4], new String[] { lookupKeys[5] }, new AcceptDialog.ButtonListener() {
          @Override
          public void onPressed(Button paramAnonymousButton) {
            // Only button id 0 sends the purchase; any other button closes the dialog without
            // sending anything.
            if (paramAnonymousButton.id == 0) {
              abortPurchase(button);
            }
          }
        }));
      }
      else
      {
        abortPurchase(button);
      }
    }
  }
  
  /**
   * Sends the BUY packet with value 0 and disables the originating button so it cannot be pressed
   * again.
   */
  private void abortPurchase(Button paramButton)
  {
    sendPacket(new ModeSettingPacket(PacketType.BUY, 0));
    paramButton.enabled = false;
  }
  
  @Override
  public void onPacket(Packet paramPacket)
  {
    if (paramPacket.getId() == 4)
    {
      ModeSettingPacket localModeSettingPacket = (ModeSettingPacket)paramPacket;
      switch (localModeSettingPacket.mode)
      {
      case STOCK: 
        // the value packs the slot index above the lower five digits of the amount
        int i = localModeSettingPacket.value / 100000;
        // For example, value 300042 gives slot 3 and amount 42. On tab 0 the amount goes to
        // "result"; on tab 1 it goes to "result4"; on any other tab it goes to "count4".
        int j = localModeSettingPacket.value % 100000;
        if (this.currentTab == 0) {
          this.screen.getRootPanel().findWidgetByName(lookupKeys[6]).setLabel(String.valueOf(j));
        } else if (this.currentTab == 1) {
          this.screen.getRootPanel().findWidgetByName(lookupKeys[7] + (i + 1)).setLabel(String.valueOf(j));
        } else {
          this.screen.getRootPanel().findWidgetByName(lookupKeys[8] + (i + 1)).setLabel(String.valueOf(j));
        }
        // The widget with id 99 is enabled after any stock update.
        this.screen.getRootPanel().findWidgetById(99).enabled = true;
        
        break;
      case TAB: 
        ((TabPanel)this.screen.getRootPanel().findWidgetByName(lookupKeys[9])).setSelectedIndex(this.currentTab = localModeSettingPacket.value);
        
        break;
      case OWNER_TIMER: 
        // The label becomes the prefix, then the packet value, then "c". For example, 30 gives the
        // prefix followed by "30c".
        this.screen.getRootPanel().findWidgetByName(lookupKeys[10]).setLabel(lookupKeys[11] + localModeSettingPacket.value + lookupKeys[12]);
      }
    }
    else if (paramPacket.getId() == 5)
    {
      NamedStatePacket localNamedStatePacket = (NamedStatePacket)paramPacket;
      switch (localNamedStatePacket.type)
      {
      case OWNER_NAME:
        // Kept for the owner comparison in hasOtherOwnerSlot, and shown after the "Ларёк " prefix.
        this.ownerName = localNamedStatePacket.name;
        this.screen.getRootPanel().findWidgetByName(lookupKeys[13]).setLabel(lookupKeys[14] + localNamedStatePacket.name);
      }
    }
  }
  
  private static void initLookupKeys()
  {
    lookupKeys = new String[] { "@receiver", "@receiver", "@owner", "buy", "Внимание! В продаже выставлен Gold чек, владельцем которого продавец не является! Вы не сможете обналичить такой чек после покупки.", "Отменить", "result", "result", "count", "tabs", "titleScreen", "§cВладелец займет ларёк через ", "c", "titleScreen", "Ларёк " };
  }
}
