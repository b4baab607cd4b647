/*
 * A two-phase trader search menu. Phase 0 shows a start panel whose buttons open the search, scan
 * the area for stall markers, clear markers or go back. Phase 1 shows two item slots whose
 * contents are sent to the server as an ObjectInfoPacket query. The TraderEntry results arrive
 * through addEntry. They are then sorted by one of four columns and drawn as rows; pressing a row
 * sets a navigation target. The chosen stacks, sort column and direction are static, so they carry
 * over to later instances of the screen.
 */
package net.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.A.io.EquipmentData;
import net.A.io.ObjectInfoPacket;
import net.zaldetec.Tile;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.raltenex.AbstractPlayer;
import net.raltenex.ClientPlayerSync;
import net.garrobex.network.NetworkStatus;
import net.garrobex.render.RenderCache;
import net.lannonia.for_.MathHelper;

public class TraderListScreen
  extends PanoramaMenu
  implements ItemStorage
{
  public static RenderCache renderCache = new RenderCache();
  /**
   * Results of the current query. refreshPanels clears it, and addEntry appends to it until an end
   * marker arrives.
   */
  public List<TraderEntry> traderEntries = new ArrayList();
  /**
   * Stall locations shared statically. The constructor resets it to null; scanning, clearing and
   * picking a row each replace it with a new list.
   */
  public static List<TraderEntry> searchResults = null;
  
  private GuiList rightList;
  
  private GuiList leftList;
  
  private Panel traderPanel;
  
  private Panel listPanel;
  /**
   * Sort column: 0 count, 1 distance, 2 total sell quantity, 3 total buy quantity. Buttons 11 to
   * 14 select it.
   */
  private static int sortMode = 0;
  /**
   * Either 1 or -1; only the sort header handler flips it.
   */
  private static int sortDirection = 1;
  /**
   * Tells onItemSelected which slot receives the item chosen in ItemSearchScreen: 0 is left, 1 is
   * right.
   */
  private int activeSide = 0;
  private static ItemStack leftStack = new ItemStack(Block.defaultSearchItem);
  
  private static ItemStack rightStack = null;
  public ClientPlayerSync player;
  private int phase = 0;
  
  private static List<ItemStack> recentLocations = new ArrayList();
  /**
   * Zero means no refresh is pending. Otherwise it holds the time of the last query or last
   * received entry.
   */
  private long lastRefreshTime;
  private static String[] lookupKeys;
  
  static
  {
    initLookupKeys();
  }
  
  public TraderListScreen(TabbedScreen paramTabbedScreen, AbstractPlayer paramAbstractPlayer)
  {
    super(paramTabbedScreen);
    this.player = ((ClientPlayerSync)paramAbstractPlayer);
    searchResults = null;
  }
  
  @Override
  public void resetSelection()
  {
    this.widgets.clear();
    super.resetSelection();
    // Phase 1 caches the list widgets and the row container. refreshPanels and rebuildPanelEntries
    // dereference listPanel, so both need this branch to have run first.
    if (this.phase == 0)
    {
      loadPanel(lookupKeys[0]);
    }
    else if (this.phase == 1)
    {
      this.traderPanel = loadPanel(lookupKeys[1]);
      this.leftList = ((GuiList)this.traderPanel.findWidgetById(100));
      this.rightList = ((GuiList)this.traderPanel.findWidgetById(101));
      this.listPanel = ((Panel)this.traderPanel.findWidgetByName(lookupKeys[2]));
      this.leftList.setItem(leftStack);
      this.rightList.setItem(rightStack);
      rebuildPanelEntries();
    }
  }
  
  @Override
  public void tick()
  {
    super.tick();
    // Each new entry pushes lastRefreshTime forward, so the sort and redraw happen once, 1 s after
    // the last entry arrives. Resetting the time to 0 stops the redraw from repeating.
    if ((NetworkStatus.state == 1) && (this.lastRefreshTime != 0L) && (System.currentTimeMillis() - this.lastRefreshTime > 1000L))
    {
      this.lastRefreshTime = 0L;
      sortResults();
      rebuildPanelEntries();
    }
  }
  
  private void refreshPanels()
  {
    // With both slots empty, nothing is cleared or sent. An empty slot is sent as id 0 with damage
    // 0.
    if ((leftStack != null) || (rightStack != null))
    {
      this.traderEntries.clear();
      this.listPanel.clearChildren();
      this.listPanel.resetScroll();
      int i = leftStack == null ? 0 : leftStack.itemId;
      int j = leftStack == null ? 0 : leftStack.getDamage();
      int k = rightStack == null ? 0 : rightStack.itemId;
      int m = rightStack == null ? 0 : rightStack.getDamage();
      this.player.connection.send(new ObjectInfoPacket(i, j, k, m, 1));
      this.lastRefreshTime = System.currentTimeMillis();
    }
  }
  
  private void sortResults()
  {
    Collections.sort(this.traderEntries, new Comparator<TraderEntry>()
    {
      @Override
      public int compare(TraderEntry paramAnonymousTraderEntry1, TraderEntry paramAnonymousTraderEntry2)
      {
        // A sortDirection of 1 puts larger values first. For example, counts 5 and 3 return -1, so
        // 5 sorts ahead; a direction of -1 reverses this. Unknown modes compare equal.
        switch (TraderListScreen.sortMode)
        {
        case 0: 
          if (paramAnonymousTraderEntry1.count > paramAnonymousTraderEntry2.count) {
            return -TraderListScreen.sortDirection;
          }
          if (paramAnonymousTraderEntry1.count < paramAnonymousTraderEntry2.count) {
            return TraderListScreen.sortDirection;
          }
          return 0;
        case 1: 
          if (paramAnonymousTraderEntry1.distance > paramAnonymousTraderEntry2.distance) {
            return -TraderListScreen.sortDirection;
          }
          if (paramAnonymousTraderEntry1.distance < paramAnonymousTraderEntry2.distance) {
            return TraderListScreen.sortDirection;
          }
          return 0;
        case 2: 
        {
          int i = 0;
          int j = 0;
          // Null slots are skipped. A row with sell stacks of 10, null and 5 sums to 15.
          for (ItemStack localItemStack : paramAnonymousTraderEntry1.sellItems) {
            if (localItemStack != null) {
              i += localItemStack.stackSize;
            }
          }
          for (ItemStack localItemStack : paramAnonymousTraderEntry2.sellItems) {
            if (localItemStack != null) {
              j += localItemStack.stackSize;
            }
          }
          if (i > j) {
            return -TraderListScreen.sortDirection;
          }
          if (i < j) {
            return TraderListScreen.sortDirection;
          }
          return 0;
        }
        case 3: 
        {
          int i = 0;
          int j = 0;
          for (ItemStack localItemStack : paramAnonymousTraderEntry1.buyItems) {
            if (localItemStack != null) {
              i += localItemStack.stackSize;
            }
          }
          for (ItemStack localItemStack : paramAnonymousTraderEntry2.buyItems) {
            if (localItemStack != null) {
              j += localItemStack.stackSize;
            }
          }
          if (i > j) {
            return -TraderListScreen.sortDirection;
          }
          if (i < j) {
            return TraderListScreen.sortDirection;
          }
          return 0;
        }
        }
        return 0;
      }
    });
  }
  
  public void addEntry(EquipmentData paramEquipmentData)
  {
    // A damage of -1 marks the end of a server reply, so the list is sorted and drawn at once
    // instead of waiting for the 1 s timer in tick.
    if (paramEquipmentData.damage == -1)
    {
      sortResults();
      rebuildPanelEntries();
    }
    else
    {
      this.traderEntries.add(new TraderEntry(paramEquipmentData.flags, paramEquipmentData.id, paramEquipmentData.count, paramEquipmentData.armorItems, paramEquipmentData.handItems, paramEquipmentData.damage, paramEquipmentData.extra));
      this.lastRefreshTime = System.currentTimeMillis();
    }
  }
  
  private void rebuildPanelEntries()
  {
    this.listPanel.clearChildren();
    Iterator localIterator1 = this.traderEntries.iterator();
    while (localIterator1.hasNext())
    {
      TraderEntry localTraderEntry = (TraderEntry)localIterator1.next();
      // Each entry gets a row cloned from the "position" template. Buy items fill the widgets
      // "bs1", "bs2" and so on in list order, and sell items fill "ss1" onward. A null slot is
      // shown disabled.
      Panel localPanel = (Panel)this.listPanel.addFromTemplate(lookupKeys[3]);
      int i = 1;
      Iterator localIterator2 = localTraderEntry.buyItems.iterator();
      while (localIterator2.hasNext())
      {
        ItemStack localItemStack = (ItemStack)localIterator2.next();
        GuiList localGuiList = (GuiList)localPanel.findWidgetByName(lookupKeys[4] + i);
        localGuiList.setItem(localItemStack);
        localGuiList.setEnabled(localItemStack != null);
        i++;
      }
      i = 1;
      localIterator2 = localTraderEntry.sellItems.iterator();
      while (localIterator2.hasNext())
      {
        ItemStack localItemStack = (ItemStack)localIterator2.next();
        GuiList localGuiList = (GuiList)localPanel.findWidgetByName(lookupKeys[5] + i);
        localGuiList.setItem(localItemStack);
        localGuiList.setEnabled(localItemStack != null);
        i++;
      }
      localPanel.findWidgetByName(lookupKeys[6]).setLabel(String.valueOf(localTraderEntry.count));
      localPanel.findWidgetByName(lookupKeys[7]).setLabel(String.valueOf(localTraderEntry.distance));
      localPanel.findWidgetByName(lookupKeys[8]).setLabel(String.valueOf(localTraderEntry.free));
      // The row's "search" widget carries its entry, which the id 10 branch of onSelectionChanged
      // reads back.
      localPanel.findWidgetByName(lookupKeys[9]).setUserData(localTraderEntry);
    }
    this.listPanel.updateAutoSize();
  }
  
  /**
   * Switches to phase 1, rebuilds the widgets, then sends a query for the current stacks. The
   * order matters because refreshPanels needs listPanel.
   */
  public void interfaceforsuper()
  {
    this.phase = 1;
    resetSelection();
    refreshPanels();
  }
  
  public void scanMarkers()
  {
    searchResults = new ArrayList();
    // Covers 7 heights by 257 by 257 columns around the floored position, which is 462,343 block
    // lookups. A marker is listed only when its metadata bit 0x4 is clear, but every marker found
    // is rewritten with setBlock.
    for (int i = -3; i <= 3; i++) {
      for (int j = -128; j <= 128; j++) {
        for (int k = -128; k <= 128; k++)
        {
          int m = MathHelper.floor(this.player.posX) + j;
          int n = MathHelper.floor(this.player.posY) + i;
          int i1 = MathHelper.floor(this.player.posZ) + k;
          if (this.minecraft.oo0000.getBlockId(m, n, i1) == Tile.registry.stallMarker)
          {
            if ((this.minecraft.oo0000.getMetadata(m, n, i1) & 0x4) == 0) {
              searchResults.add(new TraderEntry(m, n, i1, null, null, 0, 0));
            }
            this.player.worldObj.setBlock(m, n, i1, Tile.registry.stallMarker);
          }
        }
      }
    }
    this.minecraft.displayGuiScreen(null);
  }
  
  public void clearMarkers()
  {
    searchResults = new ArrayList();
    // The -1 ids in this packet differ from every query sent by refreshPanels, which always ends
    // with 1.
    this.player.connection.send(new ObjectInfoPacket(-1, 0, -1, 0, 0));
    this.minecraft.displayGuiScreen(null);
  }
  
  @Override
  protected void onSelectionChanged(Button paramButton)
  {
    super.onSelectionChanged(paramButton);
    if (paramButton.id == 1) {
      interfaceforsuper();
    } else if (paramButton.id == 2) {
      scanMarkers();
    } else if (paramButton.id == 3) {
      clearMarkers();
    } else if (paramButton.id == 4) {
      this.minecraft.displayGuiScreen(this.parentScreen);
    } else if (paramButton.id == 10)
    {
      TraderEntry localTraderEntry = (TraderEntry)paramButton.getUserData();
      searchResults = new ArrayList();
      searchResults.add(localTraderEntry);
      if (localTraderEntry != null) {
        this.player.worldObj.setBlock(localTraderEntry.x, localTraderEntry.y, localTraderEntry.z, Tile.registry.stallMarker);
      }
      // For example, a stall at x 120, z -40 gets the target name "Ларек: (120,-40)", while the y
      // coordinate is stored separately.
      Navigation.targetName = (lookupKeys[10] + localTraderEntry.x + lookupKeys[11] + localTraderEntry.z + lookupKeys[12]);
      Navigation.targetX = localTraderEntry.x;
      Navigation.targetY = localTraderEntry.y;
      Navigation.targetZ = localTraderEntry.z;
      this.minecraft.displayGuiScreen(null);
    }
    else if (paramButton.id == 17)
    {
      leftStack = ((GuiList)paramButton).getItem();
      this.leftList.setItem(leftStack);
      refreshPanels();
    }
    else if (paramButton.id == 18)
    {
      rightStack = ((GuiList)paramButton).getItem();
      this.rightList.setItem(rightStack);
      refreshPanels();
    }
    else if (paramButton.id == 100)
    {
      // Buttons 100 and 101 record the side being edited and open the item picker. Its choice
      // returns through onItemSelected.
      this.activeSide = 0;
      this.minecraft.displayGuiScreen(new ItemSearchScreen(this, leftStack, true));
    }
    else if (paramButton.id == 101)
    {
      this.activeSide = 1;
      this.minecraft.displayGuiScreen(new ItemSearchScreen(this, rightStack, true));
    }
    else if (paramButton.id == 5)
    {
      // Swaps the two slots and queries again with the reversed pair.
      ItemStack localItemStack = leftStack;
      leftStack = rightStack;
      rightStack = localItemStack;
      this.leftList.setItem(leftStack);
      this.rightList.setItem(rightStack);
      refreshPanels();
    }
    else if ((paramButton.id >= 11) && (paramButton.id <= 14))
    {
      // pressing the active column again flips the order; the arrow suffix is moved to the pressed button
      int i = paramButton.id - 11;
      if (i == sortMode) {
        sortDirection = -sortDirection;
      }
      int j = 11 + sortMode;
      Button localButton = this.traderPanel.findWidgetById(j);
      String str = localButton.getLabel();
      if (str.indexOf(lookupKeys[13]) != -1) {
        localButton.setLabel(str.substring(0, str.length() - 3));
      }
      sortMode = i;
      str = paramButton.getLabel();
      if (str.indexOf(lookupKeys[14]) != -1) {
        str = str.substring(0, str.length() - 3);
      }
      paramButton.setLabel(str + (sortDirection > 0 ? lookupKeys[15] : lookupKeys[16]));
      refreshPanels();
    }
  }
  
  @Override
  public void onItemSelected(int paramInt1, int paramInt2, int paramInt3)
  {
    // Item id 0 clears the slot. The second and third arguments are passed to ItemStack in swapped
    // order.
    ItemStack localItemStack = paramInt1 == 0 ? null : new ItemStack(paramInt1, paramInt3, paramInt2);
    if (this.activeSide == 0)
    {
      leftStack = localItemStack;
      this.leftList.setItem(localItemStack);
    }
    else
    {
      rightStack = localItemStack;
      this.rightList.setItem(localItemStack);
    }
    refreshPanels();
  }
  
  private static void initLookupKeys()
  {
    lookupKeys = new String[] { "markettrader", "tradernpc", "itemslist", "position", "bs", "ss", "count", "dist", "free", "search", "Ларек: (", ",", ")", "/", "/", " /\\", " \\/" };
  }
}
