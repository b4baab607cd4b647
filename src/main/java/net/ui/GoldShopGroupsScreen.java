/*
 * Runs a shop screen whose content panel shows the entries of one Stats.Group, a page of group
 * rows, or a cart list filled from server data. resetSelection sends a NamedStatePacket, loads the
 * panel layout, and restores the category and scroll offset kept in static fields, so both carry
 * over to the next instance. onPacket rebuilds the static cart list from the server's reply.
 * onSelectionChanged routes clicks to category changes, purchases, the item editor, web pages or
 * scrolling. A purchase sends a packet or a chat command, lowers the local gold value, refreshes
 * the balance label and drops marked goods from the cart.
 */
package net.ui;

import java.awt.Desktop;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.brironor.util.ForumUrls;
import net.A.io.ColorUtil;
import net.A.io.ShopItem;
import net.lorvalor.ContainerWindow;
import net.brironor.block.ItemStack;
import net.brironor.block.ColorEntry;
import net.brironor.item.Item;
import net.brironor.block.LevelHolder;
import net.brironor.block.Stats;
import net.zaldetec.Tile;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiDropdownList;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brarezo.widget.PowerSource;
import net.garrobex.ui.widget.Scrollable;
import net.brarezo.widget.SelectionList;
import net.minecraft.client.GameSettings;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.garrobex.render.SharedState;

public class GoldShopGroupsScreen extends PanoramaMenu {
	
	/**
	 * Starts at -1 and is set only to -1 in this class; refreshScroll leaves the screen only while
	 * it is -1, and getCurrentItems returns a list only when it is above 0.
	 */
	private int selectedCategory;
	public ShopItem selectedEntry;
	public static SharedState sharedState;
	/**
	 * Holds the same map object as ShopItem.itemsByCategory, so the removals in getCurrentItems
	 * change the lists seen through ShopItem as well.
	 */
	private static final HashMap<Integer, ArrayList<ShopItem>> categoryItems;
	/**
	 * Static, so every instance shares it; onPacket refills it and findItem searches it.
	 */
	private static final List<ShopItem> cartItems;
	private Panel currentPanel;
	private PowerSource scrollBar;
	/**
	 * Static, so a new instance built by resetSelection reopens on the last category and scroll
	 * position.
	 */
	private static int categoryIndex;
	private static int scrollOffset2;
	/**
	 * Offers whose purchase was confirmed in the dialog; later buy clicks on an offer found here
	 * go straight to purchaseItem.
	 */
	private final Set<ItemStack> confirmedItems;
	/**
	 * Entries added by the previous getCurrentItems call, which the next call removes from the
	 * lists for categories 11 and 4.
	 */
	private static final List<ShopItem> extraItems;
	private static String[] strings;
	
	public GoldShopGroupsScreen(TabbedScreen parent) {
		super(parent);
		selectedCategory = -1;
		selectedEntry = null;
		confirmedItems = new HashSet<ItemStack>();
	}
	
	@Override
	public void resetSelection() {
		// Empties the widget list before the superclass rebuilds, so repeated calls do not stack
		// widgets.
		widgets.clear();
		super.resetSelection();
		// The cart page built below uses cartItems as they stand now; the reply is handled later
		// in onPacket.
		sendPacket(new NamedStatePacket(PacketType.NAMED_STATE, strings[0]));
		currentPanel = (Panel) loadPanel(strings[1]).findWidgetByName(strings[2]);
		// Widget 7 is the scroll bar that buttons 5 and 6 step by one.
		scrollBar = (PowerSource) screenComponent.findWidgetById(7);
		// The category is filled before the scroll offset is applied, so the offset lands on the
		// populated panel.
		selectCategory(GoldShopGroupsScreen.categoryIndex);
		((Scrollable) currentPanel).setScrollOffset(GoldShopGroupsScreen.scrollOffset2);
		updateBalance();
	}
	
	/**
	 * Null slots are skipped; the cart page leaves a slot null when no group entry matches its
	 * cart item. Hiding the "groups" widget and enabling the content panel reverses what the
	 * GROUPS page sets up.
	 */
	private void addItemButtons(Stats.Entry[] items) {
		screenComponent.findWidgetByName(strings[3]).setEnabled(false);
		currentPanel.setEnabled(true);
		currentPanel.clearChildren();
		Stats.Entry[] array;
		int length = (array = items).length;
		int index = 0;
		while (index < length) {
			final Stats.Entry entry = array[index];
			if (entry != null) {
				final Panel panel = (Panel) currentPanel.addFromTemplate(strings[4]);
				final GuiList list = (GuiList) panel.findWidgetByName(strings[5]);
				list.setStack(entry.offer);
				final ShopItem mat = findItem(entry.offer);
				// Offers not in the cart show their plain cost. Cart offers show the cost, then
				// the cart item's unlockLevel; cost 50 with unlockLevel 30 gives "50 -> 30" behind
				// colour prefixes.
				if (mat == null) {
					panel.findWidgetByName(strings[6]).setLabel(String.valueOf(entry.cost));
				} else {
					panel.findWidgetByName(strings[7]).setLabel(String.valueOf(strings[8]) + entry.cost + strings[9]
						+ strings[10] + mat.unlockLevel);
				}
				final ColorEntry icon = ColorUtil.lookup(entry.offer.itemId, entry.offer.getItemDamage());
				panel.findWidgetByName(strings[11]).setLabel(icon.displayName);
				panel.findWidgetByName(strings[12]).setUserData(entry);
				// Id 9 is neither 10 nor in any later id range of onSelectionChanged, so these
				// buttons are routed by their tags.
				panel.findWidgetByName(strings[13]).id = 9;
				panel.findWidgetByName(strings[14]).setUserData(entry);
				// The give button is enabled only for items that are LevelHolder instances.
				panel.findWidgetByName(strings[15]).setEnabled(
					entry.offer.getItem() instanceof LevelHolder);
				panel.findWidgetByName(strings[16]).id = 9;
			}
			++index;
		}
	}
	
	/**
	 * An id outside the range of Stats.Group.values() throws before any widget changes. For
	 * GROUPS, currentPanel is briefly pointed at the groups panel so addGroupButtons fills it,
	 * then restored.
	 */
	private void selectCategory(int id) {
		GoldShopGroupsScreen.categoryIndex = id;
		Stats.Group category = Stats.Group.values()[id];
		((SelectionList) this.screenComponent.findWidgetById(10)).select(id);
		if (category == Stats.Group.GROUPS) {
			this.currentPanel.setEnabled(false);
			final Panel tmp = this.currentPanel;
			this.currentPanel = (Panel) this.screenComponent.findWidgetByName(strings[17]);
			this.currentPanel.setEnabled(true);
			this.addGroupButtons();
			this.currentPanel = tmp;
		} else if (category == Stats.Group.CART) {
			// For each cart item, every entry of every group is compared, and the last match wins;
			// an item with no match leaves its slot null.
			final Stats.Entry[] entries = new Stats.Entry[GoldShopGroupsScreen.cartItems.size()];
			for (int i = 0; i < GoldShopGroupsScreen.cartItems.size(); ++i) {
				Stats.Group[] values;
				for (int length = (values = Stats.Group.values()).length, j = 0; j < length; ++j) {
					final Stats.Group group = values[j];
					Stats.Entry[] entries2;
					for (int length2 = (entries2 = group.entries).length, k = 0; k < length2; ++k) {
						final Stats.Entry entry = entries2[k];
						if (entry.offer.isItemEqual(GoldShopGroupsScreen.cartItems.get(i).entity)) {
							entries[i] = entry;
						}
					}
				}
			}
			this.addItemButtons(entries);
		} else {
			this.addItemButtons(category.entries);
		}
	}
	
	private void updateBalance() {
		this.screenComponent.findWidgetByName(strings[18]).setLabel(String.valueOf(this.minecraft.ôÔ0000.gold));
	}
	
	/**
	 * Adds a header and up to three group rows; row 0 is skipped when skipFirst is set. Each row's
	 * button 210 becomes 210 + i, so row 2 gets id 212, which onSelectionChanged maps to the
	 * offset 20.
	 */
	private void addGroupButtons() {
		this.currentPanel.clearChildren();
		this.currentPanel.addFromTemplate(strings[19]);
		final String[] availability = { strings[20], strings[21], strings[22] };
		for (int i = 0; i < 3; ++i) {
			if (i != 0 || !GameSettings.instance.ôÔ0000.skipFirst) {
				final Panel skinPanel = (Panel) this.currentPanel.addFromTemplate(strings[23]);
				final GuiDropdownList skins = (GuiDropdownList) skinPanel.findWidgetByName(strings[24]);
				skins.setLines(new TextBuilder(String.valueOf(strings[25]) + i).build());
				skinPanel.findWidgetById(210).id += i;
				skinPanel.findWidgetByName(strings[26]).setLabel(String.valueOf(strings[27]) + availability[i]);
			}
		}
	}
	
	/**
	 * Saves the panel's scroll offset first, so it is restored on the next resetSelection. Escape,
	 * button 200 and purchases of marked goods all come here.
	 */
	private void refreshScroll() {
		GoldShopGroupsScreen.scrollOffset2 = ((Scrollable) this.currentPanel).getScrollOffset();
		if (this.selectedCategory == -1) {
			this.minecraft.displayGuiScreen(this.parentScreen);
		} else {
			this.selectedCategory = -1;
		}
	}
	
	/**
	 * Offers with the UNLOCK_FLAG item go as a PacketWindowItems with id, item damage, getDamage,
	 * cost and 1. Any other offer becomes a chat command: id 57 with damage 0 gives "/bay 57 1 0".
	 * The local gold value is lowered by the cost at once, without waiting for any reply.
	 */
	private void purchaseItem(final Stats.Entry offer) {
		if (offer.offer.isItem(Item.UNLOCK_FLAG)) {
			this.minecraft.ôÔ0000.sendPacket(new PacketWindowItems(PacketType.WINDOW_ITEMS,
				new int[] { offer.offer.itemId, offer.offer.getItemDamage(), offer.offer.getDamage(), offer.cost, 1 }));
		} else {
			this.minecraft.ôÔ0000.sendChatMessage(String.valueOf(strings[28]) + offer.offer.itemId + strings[29]
				+ offer.offer.getItemDamage());
		}
		this.minecraft.ôÔ0000.gold -= offer.cost;
		this.updateBalance();
		final ShopItem mat = this.findItem(offer.offer);
		// Marked goods leave the cart once bought
		if (mat != null && mat.isMarked()) {
			GoldShopGroupsScreen.cartItems.remove(mat);
			this.refreshScroll();
		}
	}
	
	@Override
	protected void onSelectionChanged(final Button button) {
		super.onSelectionChanged(button);
		if (button.id == 10) {
			this.selectCategory(((SelectionList) button).getSelected());
		} else if (button.getTag().equals(strings[30])) {
			final Stats.Entry entry = (Stats.Entry) button.getUserData();
			final ShopItem item = this.findItem(entry.offer);
			// Cart items are priced by unlockLevel. With gold 100, cost 120 and unlockLevel 80,
			// the price is 80, so the purchase goes ahead.
			final int price = (item == null) ? entry.cost : item.unlockLevel;
			if (price <= this.minecraft.ôÔ0000.gold) {
				if (this.confirmedItems.contains(entry.offer)) {
					this.purchaseItem(entry);
				} else {
					GameSettings.instance.displayGuiScreen(new AcceptDialog(this, String.valueOf(strings[31])
						+ entry.cost + strings[32],
						new String[] { strings[33] },
						new AcceptDialog.ButtonListener() {
							@Override
							public void onPressed(final Button button) {
								// Only button id 0 buys. It also records the offer, so later buys
								// of it skip this dialog.
								if (button.id == 0) {
									GoldShopGroupsScreen.this.purchaseItem(entry);
									GoldShopGroupsScreen.this.confirmedItems.add(entry.offer);
								}
							}
							
						}));
				}
			} else {
				GameSettings.instance.displayGuiScreen(new AcceptDialog(this, strings[34], new String[] { strings[35] },
					new AcceptDialog.ButtonListener() {
						private static String[] urls;
						
						@Override
						public void onPressed(final Button button) {
							// Button 0 opens the page held in urls[0] through openUrl.
							if (button.id == 0) {
								GoldShopGroupsScreen.this.openUrl(urls[0]);
							}
						}
						
						static {
							initUrls();
						}
						
						private static void initUrls() {
							urls = new String[] { "http://forum.shop.example/goldshop/" };
						}
					}));
			}
		} else if (button.getTag().equals(strings[36])) {
			// The tag and an int of 1 are set on the stack returned by copy(), and that stack
			// opens in the item editor window.
			final ItemStack copy = ((Stats.Entry) button.getUserData()).offer.copy();
			copy.setTag(strings[37]);
			copy.setInt(strings[38], 1);
			this.minecraft.ôÔ0000.windows.openWindow(ContainerWindow.ITEM_EDITOR, copy);
		} else if (button.id == 200) {
			this.refreshScroll();
		} else if (button.id == 201) {
			this.openUrl(strings[39]);
		} else if (button.id >= 210 && button.id <= 212) {
			// Maps the group buttons set up in addGroupButtons to an offset. Id 211 gives
			// strings[40] + 12 + strings[41].
			final int[] timeoffsets = { 3, 12, 20 };
			this.openUrl(String.valueOf(strings[40]) + timeoffsets[button.id - 210] + strings[41]);
		} else if (button.id - 400 >= 0) {
			GoldShopGroupsScreen.categoryIndex = button.id - 400;
			this.selectedCategory = -1;
			this.resetSelection();
		} else if (button.id == 5) {
			this.scrollBar.setValue(this.scrollBar.getValue() - 1.0f);
		} else if (button.id == 6) {
			this.scrollBar.setValue(this.scrollBar.getValue() + 1.0f);
		}
	}
	
	/**
	 * The URL is passed through ForumUrls.onWebHost, then opened in the system browser only if
	 * Desktop supports BROWSE; otherwise nothing happens. Any exception, such as a malformed URL,
	 * is printed and swallowed.
	 */
	private void openUrl(final String url) {
		try {
			final URL webUrl = new URL(ForumUrls.onWebHost(url));
			final Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
			if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
				desktop.browse(webUrl.toURI());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null unless selectedCategory is above 0. Each call first removes the previous extras
	 * from the lists for keys 11 and 4 and clears them. It then adds new extras for category 11
	 * with lastKeyCode 43, or category 4 with 135, and returns the map's list for the category.
	 */
	public ArrayList<ShopItem> getCurrentItems() {
		if (this.selectedCategory > 0) {
			for (final ShopItem item : GoldShopGroupsScreen.extraItems) {
				GoldShopGroupsScreen.categoryItems.get(11).remove(item);
				GoldShopGroupsScreen.categoryItems.get(4).remove(item);
			}
			GoldShopGroupsScreen.extraItems.clear();
			if (this.selectedCategory == 11 && GameSettings.lastKeyCode == 43) {
				GoldShopGroupsScreen.extraItems.add(new ShopItem(Item.COMBAT_TURRET.blockId, 40, 1, 11, strings[42]));
			}
			if (GameSettings.lastKeyCode == 135 && this.selectedCategory == 4) {
				GoldShopGroupsScreen.extraItems.add(new ShopItem(Tile.NIOBIUM.id, 2, 1, 4, strings[43]));
				GoldShopGroupsScreen.extraItems.add(new ShopItem(Tile.SPONGE.id, 1, 1, 4, strings[44]));
				GoldShopGroupsScreen.extraItems.add(new ShopItem(Item.NICKEL.blockId, 1, 1, 4, strings[45]));
			}
			return GoldShopGroupsScreen.categoryItems.get(this.selectedCategory);
		}
		return null;
	}
	
	/**
	 * Linear scan that returns the first cart item whose stack isItemEqual to the argument, or
	 * null.
	 */
	private ShopItem findItem(final ItemStack stack) {
		for (final ShopItem item : GoldShopGroupsScreen.cartItems) {
			if (item.entity.isItemEqual(stack)) {
				return item;
			}
		}
		return null;
	}
	
	@Override
	public void onPacket(final Packet tooltip) {
		if (tooltip.getId() == 5) {
			final NamedStatePacket goods = (NamedStatePacket) tooltip;
			if (goods.type == PacketType.NAMED_STATE) {
				// Rebuild the cart from the server's lines of comma-separated values
				GoldShopGroupsScreen.cartItems.clear();
				String[] elements;
				for (int length = (elements = goods.name.split(strings[46])).length, i = 0; i < length; ++i) {
					final String element = elements[i];
					final String[] data = element.split(strings[47]);
					// Fields 0, 2 and 1 go to the ItemStack constructor in that order; field 3
					// becomes the second ShopItem argument. The name is taken from the first
					// ShopItem.allItems entry with the same id and damage.
					final ItemStack stack = new ItemStack(Integer.parseInt(data[0]),
						Integer.parseInt(data[2]), Integer.parseInt(data[1]));
					String name = strings[48];
					ShopItem[] allItems;
					for (int length2 = (allItems = ShopItem.allItems).length, j = 0; j < length2; ++j) {
						final ShopItem item = allItems[j];
						if (item.entity.itemId == stack.itemId && item.entity.getItemDamage() == stack.getItemDamage()) {
							name = item.label;
							break;
						}
					}
					final ShopItem mat = new ShopItem(stack.itemId, Integer.parseInt(data[3]), stack.stackSize,
						stack.getItemDamage(), 0, name);
					// An optional fifth field equal to "1" marks the item, so purchaseItem removes
					// it after a buy. The line "12,3,5,40,1" is marked.
					if (data.length >= 5 && data[4].equals(strings[49])) {
						mat.mark();
					}
					GoldShopGroupsScreen.cartItems.add(mat);
				}
			}
		}
	}
	
	@Override
	protected void keyTyped(final char eventCharacter, final int eventKey) {
		// Key 1 goes to refreshScroll instead of the superclass.
		if (eventKey == 1) {
			this.refreshScroll();
		} else {
			super.keyTyped(eventCharacter, eventKey);
		}
	}
	
	static {
		// The static state is set once per class load, so the category and scroll offset start at
		// 0 and then persist across instances.
		initStrings();
		GoldShopGroupsScreen.sharedState = new SharedState();
		categoryItems = ShopItem.itemsByCategory;
		cartItems = new ArrayList<ShopItem>();
		GoldShopGroupsScreen.categoryIndex = 0;
		GoldShopGroupsScreen.scrollOffset2 = 0;
		extraItems = new ArrayList<ShopItem>();
	}
	
	/**
	 * Every lookup in the class indexes this array by position, so inserting or reordering an
	 * element shifts the meaning of the rest.
	 */
	private static void initStrings() {
		strings = new String[] { "", "goldshop", "content", "groups", "item", "res", "cost", "cost", "\u00a77",
			" -> ", "\u00a76", "name", "buy", "buy", "give", "give", "give", "groups", "balance", "header",
			"\u00a7aVIP", "\u00a76Premium", "\u00a73Platinum", "group", "info", "group", "name",
			"\u0413\u0440\u0443\u043f\u043f\u0430 ", "/bay ", " 1 ", "buy",
			"\u0412\u044b \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u0445\u043e\u0442\u0438\u0442\u0435 \u043a\u0443\u043f\u0438\u0442\u044c \u044d\u0442\u043e\u0442 \u0440\u0435\u0441\u0443\u0440\u0441 \u0437\u0430 ",
			" Gold?", "\u041e\u0442\u043c\u0435\u043d\u0430",
			"\u041d\u0435 \u0445\u0432\u0430\u0442\u0430\u0435\u0442 Gold \u043d\u0430 \u0441\u0447\u0435\u0442\u0443! \u041f\u0440\u0438\u043e\u0431\u0440\u0435\u0441\u0442\u0438 \u0435\u0449\u0435?",
			"\u041e\u0442\u043c\u0435\u043d\u0430", "give",
			"\u041f\u0440\u0435\u0434\u043c\u0435\u0442 \u0434\u043b\u044f \u043f\u0440\u0438\u043c\u0435\u0440\u043a\u0438",
			"goldshop", "http://forum.shop.example/goldshop/", "http://forum.shop.example/goldshop/",
			"?select", "\u0411\u043e\u0435\u0432\u0430\u044f \u0442\u0443\u0440\u0435\u043b\u044c",
			"\u041d\u0438\u043e\u0431\u0438\u0439", "\u0413\u0443\u0431\u043a\u0430",
			"\u041d\u0438\u043a\u0435\u043b\u044c", "\n", ",", "", "1" };
	}
	
}
