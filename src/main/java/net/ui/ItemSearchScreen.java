/*
 * Provides an item picker with two modes on one screen. Mode 0 edits the count and damage of one
 * item and keeps six recently chosen stacks. Mode 1 browses the groups of an ItemDatabase,
 * filtered by a lowercase search text. resetSelection rebuilds the widgets for the current mode.
 * onSelectionChanged switches between modes, or reports the choice through
 * itemStorage.onItemSelected and then assigns parentScreen to forsuper. recentItems and
 * selectedTab2 are static, so every instance shares them and they persist between openings.
 */
package net.ui;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.widget.PowerSource;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brironor.ui.widget.Slider;
import net.brarezo.widget.Button;
import net.brarezo.widget.SettingsRowWidget;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brironor.block.ColorEntry;
import net.A.io.ColorUtil;
import net.minecraft.B.xab;

public class ItemSearchScreen extends PanoramaMenu
{
	// 0 = settings of the selected item, 1 = item list
	private int mode = 0;

	private final ItemDatabase itemList = new ItemDatabase();

	/**
	 * Holds an index into itemList.itemGroups, or -1 for the combined list of filtered results.
	 */
	private static int selectedTab2 = 0;

	private ItemStack selectedItem;
	private final boolean selectMode;

	private Panel listPanel;
	private Panel slotPanel;
	private PowerSource powerSource;
	private Slider slider;

	private final ItemStorage itemStorage;

	/**
	 * Mirrors slot widgets 50–55; index 0 is the newest.
	 */
	private static final ItemStack[] recentItems = new ItemStack[6];

	/**
	 * Always lowercase; an empty string turns filtering off.
	 */
	private String searchText = lookupStrings[0];

	public ItemSearchScreen(ItemStorage guiScreen, ItemStack selected, boolean verySelect)
	{
		super(xab.StringObject.forsuper);

		// Copying keeps later edits, such as setting stackSize to 1, away from the caller's stack.
		selectedItem = selected == null ? null : selected.copy();
		selectMode = verySelect;
		if (verySelect == true) mode = 1;
		itemStorage = guiScreen;
	}

	@Override
	public void resetSelection()
	{
		widgets.clear();

		super.resetSelection();

		if (mode == 0)
		{
			Panel g1 = (Panel) screenComponent.findWidgetByName(lookupStrings[1]);

			powerSource = (PowerSource) g1.findWidgetByName(lookupStrings[2]);
			slider = (Slider) g1.findWidgetByName(lookupStrings[3]);
			GuiList gl1 = (GuiList) g1.findWidgetByName(lookupStrings[4]);
			slotPanel = (Panel) g1.findWidgetByName(lookupStrings[5]);

			// Widget ids 50..55 map to recentItems[0..5].
			for (int i = 50; i <= 55; ++i) ((GuiList) slotPanel.findWidgetById(i)).setStack(recentItems[i - 50]);

			gl1.setStack(selectedItem);

			// With no item, the count widget is fixed to the range 1..1.
			powerSource.setMaxValue(selectedItem == null ? 1 : selectedItem.getMaxStackSize());
			powerSource.setValue(selectedItem == null ? 1 : selectedItem.stackSize);
			powerSource.setDefault(selectedItem == null ? 1 : selectedItem.getMaxStackSize());

			// The slider shows damage as a fraction; 25 damage of a maximum of 100 gives 0.25.
			// Undamaged items give 0.
			slider.setValue(selectedItem == null || selectedItem.isDamaged() == false ? 0 : (float) selectedItem.getDamage() / selectedItem.getMaxDamage());

			// From here the chosen count lives only in powerSource.
			if (selectedItem != null) selectedItem.stackSize = 1;
		}
		else if (mode == 1)
		{
			Panel panel = (Panel) screenComponent.findWidgetByName(lookupStrings[6]);
			listPanel = (Panel) panel.findWidgetByName(lookupStrings[7]);
			slotPanel = (Panel) panel.findWidgetByName(lookupStrings[8]);

			fillTabs();
			fillSlots();
		}
	}

	/** Each mode's panel comes from the layout of the same name: "selitem" or "itemlist". */
	@Override
	protected void initExtra()
	{
		loadPanel(lookupStrings[mode == 0 ? 1 : 6]);
	}

	private boolean matchesFilter(ItemStack stack)
	{
		if (searchText.isEmpty())
			return true;
		ColorEntry entry = ColorUtil.lookup(stack.itemID, stack.getDamage());
		// An item with no ColorEntry always matches. Otherwise the search text must appear in the
		// lowercased name or displayName.
		return entry == null || entry.name.toLowerCase().contains(searchText) || entry.displayName.toLowerCase().contains(searchText);
	}

	private int countMatching(ItemStack[] stacks)
	{
		// This skips the lookups when nothing is filtered.
		if (searchText.isEmpty())
			return stacks.length;
		int count = 0;
		for (ItemStack stack : stacks)
			if (matchesFilter(stack))
				count++;
		return count;
	}

	private List<ItemStack> collectFiltered()
	{
		List<ItemStack> result = new ArrayList<>();
		// contains() drops stacks that are equal to one already found, so a stack that appears in
		// several groups is listed once.
		for (ItemStack[] slotGroup : itemList.itemGroups)
			for (ItemStack stack : slotGroup)
				if (matchesFilter(stack) && !result.contains(stack))
					result.add(stack);
		return result;
	}

	private void fillTabs()
	{
		listPanel.clearChildren();

		// The combined-results button exists only while searching. Its user data is -1, and its
		// tooltip shows the total count after one prefix for zero and another otherwise.
		if (!searchText.isEmpty())
		{
			Button btn = listPanel.addFromTemplate(lookupStrings[9]);
			btn.setLabel(lookupStrings[10]);
			int total = collectFiltered().size();
			((SettingsRowWidget) btn).setTooltip((total == 0 ? lookupStrings[11] : lookupStrings[12]) + total);
			btn.setUserData(-1);
		}

		for (int i = 0; i < itemList.groupNames.length; i++)
		{
			Button b1 = listPanel.addFromTemplate(lookupStrings[13]);
			// Only the first occurrence of lookupStrings[14] in a group name is shortened.
			b1.setLabel(itemList.groupNames[i].replaceFirst(lookupStrings[14], lookupStrings[15]));
			if (b1 instanceof SettingsRowWidget)
			{
				int count = countMatching(itemList.itemGroups[i]);
				((SettingsRowWidget) b1).setTooltip((searchText.isEmpty() ? lookupStrings[16] : (count == 0 ? lookupStrings[17] : lookupStrings[18])) + count);
			}
			b1.setUserData(i);
			// The current tab's button is disabled to mark it as selected.
			if (i == selectedTab2) b1.enabled = false;
		}
	}

	private void fillSlots()
	{
		slotPanel.clearChildren();

		// The value -1 lists the deduplicated matches from all groups.
		if (selectedTab2 == -1)
		{
			for (ItemStack stack : collectFiltered())
			{
				GuiList itemList = (GuiList) slotPanel.addFromTemplate(lookupStrings[19]);
				itemList.setStack(stack);
			}
		}
		else
		{
			for (ItemStack stack : itemList.itemGroups[selectedTab2])
			{
				if (matchesFilter(stack))
				{
					GuiList itemList = (GuiList) slotPanel.addFromTemplate(lookupStrings[20]);
					itemList.setStack(stack);
				}
			}
		}
	}

	@Override
	protected void onSelectionChanged(Button button)
	{
		super.onSelectionChanged(button);

		if (mode == 0)
		{
			if (button.id == 200)
			{
				if (selectedItem != null)
				{
					int blockID = selectedItem.itemID;
					int count = 1;
					int damage = selectedItem.getDamage();

					try
					{
						count = powerSource.getIntValue();
						// The slider's 0..1 value becomes a percentage, e.g. 0.37 becomes 37. If
						// either widget throws, count stays 1 and damage keeps the item's current
						// value.
						damage = Math.round(slider.value * 100);
					}
					catch (Exception e)
					{
						// keep the defaults when the widgets hold no usable value
					}

					int maxDamage = Block.BLOCKS[blockID].getMaxDamage();

					if (damage < 0) damage = 0;
					if (damage > 100) damage = 100;

					// Only ids above 255 take damage from the slider: 37% with a maxDamage of 250
					// gives (int)(0.37*250) = 92. Lower ids keep their damage, and so do items
					// with subtypes.
					damage = blockID > 255 ? (int) ((float) damage / 100 * maxDamage) : selectedItem.getDamage();

					if (selectedItem.hasSubtypes())
					{
						damage = selectedItem.getDamage();
					}

					// Clamps count to the range from 1 to the block's maximum stack size.
					if (count < 1) count = 1;
					if (count > Block.BLOCKS[blockID].getMaxStackSize()) count = Block.BLOCKS[blockID].getMaxStackSize();

					// shift the recently used items by one slot
					for (int i = 55; i > 50; --i)
					{
						((GuiList) slotPanel.findWidgetById(i)).setStack(((GuiList) slotPanel.findWidgetById(i - 1)).getItem());
						recentItems[i - 50] = recentItems[i - 50 - 1];
					}

					recentItems[0] = new ItemStack(blockID, count, damage);

					((GuiList) slotPanel.findWidgetById(50)).setStack(recentItems[0]);

					itemStorage.onItemSelected(blockID, damage, count);
				}
				// The screen closes even when no item was selected.
				minecraft.forsuper = parentScreen;
			}
			else if (button.id == 201)
			{
				itemStorage.onItemSelected(0, 0, 0);
				minecraft.forsuper = parentScreen;
			}
			else if (button.id == 4)
			{
				// Here the button's user data holds a preset count, which is capped at the item's
				// maximum stack size.
				int count = Integer.parseInt(button.getUserData().toString());

				if (selectedItem != null)
				{
					if (count > selectedItem.getMaxStackSize()) count = selectedItem.getMaxStackSize();
					powerSource.setValue(count);
				}
			}
			else if (button.hasTag(lookupStrings[21]))
			{
				mode = 1;
				resetSelection();
			}
			else if (button.id == 5)
			{
				int count;
				if (selectedItem != null)
				{
					count = powerSource.getIntValue();
					// Decreasing stops at 1, and increasing (button 6) stops at the maximum stack
					// size.
					if (count > 1) count--;
					powerSource.setValue(count);
				}
			}
			else if (button.id == 6)
			{
				int count;
				if (selectedItem != null)
				{
					count = powerSource.getIntValue();
					if (count < selectedItem.getMaxStackSize()) count++;
					powerSource.setValue(count);
				}
			}

			else if (button.id >= 50 && button.id <= 55)
			{
				ItemStack stack = ((GuiList) button).getItem();
				if (stack != null)
				{
					// A recent slot reports the count it was stored with.
					itemStorage.onItemSelected(stack.itemID, stack.getDamage(), stack.stackSize);
					minecraft.forsuper = parentScreen;
				}
			}
		}
		else if (mode == 1)
		{
			// In selectMode this closes the screen; otherwise it returns to mode 0.
			if (button.id == 1)
			{
				if (selectMode)
				{
					minecraft.forsuper = parentScreen;
				}
				else
				{
					mode = 0;
					resetSelection();
				}
			}
			else if (button.id == 3)
			{
				selectedItem = ((GuiList) button).getItem();

				if (selectMode)
				{
					// In selectMode the count is always reported as 1.
					itemStorage.onItemSelected(selectedItem.itemID, selectedItem.getDamage(), 1);
					minecraft.forsuper = parentScreen;
				}
				else
				{
					mode = 0;
					resetSelection();
				}
			}
			else if (button.id == 4)
			{
				selectedItem = null;
				if (selectMode)
				{
					itemStorage.onItemSelected(0, 0, 0);
					minecraft.forsuper = parentScreen;
				}
				else
				{
					mode = 0;
					resetSelection();
				}
			}
			else if (button.id == 2)
			{
				// The user data was set by fillTabs to a group index or to -1.
				selectedTab2 = (Integer) button.getUserData();

				listPanel.focusChild(button);

				fillSlots();
			}
			else if (button.id == 5)
			{
				// Opens text input pre-filled with searchText. When onWidgetLoaded receives 1, it
				// passes the widget's text to setSearchFilter.
				super.openScreenWithMode(1, lookupStrings[22], lookupStrings[23], searchText, null, lookupStrings[24]);
			}
		}
	}

	public void setSearchFilter(String newValue)
	{
		// A non-empty search jumps to the combined list; clearing the search returns to group 0.
		selectedTab2 = newValue.isEmpty() ? 0 : -1;
		searchText = newValue.toLowerCase();
		screenComponent.findWidgetById(5).setLabel(searchText.isEmpty() ? lookupStrings[25] : searchText);
		fillTabs();
		fillSlots();
		// Focuses the first button, which is the combined-results button while searching and group
		// 0 otherwise; listPanel must have at least one child.
		listPanel.focusChild((Button) listPanel.getChildren().get(0));
	}

	@Override
	protected void onElementRightClick(Button button)
	{
		super.onElementRightClick(button);

		if (mode == 1 && button.id == 5)
		{
			// A right-click on the search button clears the filter.
			setSearchFilter(lookupStrings[26]);
		}
	}

	@Override
	protected void onWidgetLoaded(int mouseX, Button widgetGroup)
	{
		if (mouseX == 1)
		{
			setSearchFilter(widgetGroup.getText());
		}
	}

	@Override
	protected void keyTyped(char character, int keyCode)
	{
		// Key code 1 returns to the parent screen when there is one; otherwise the default
		// handling applies.
		if (keyCode == 1 && parentScreen != null)
		{
			minecraft.forsuper = parentScreen;
			return;
		}
		super.keyTyped(character, keyCode);
	}

	private static String[] lookupStrings;

	private static void initStrings()
	{
		lookupStrings = new String[]
		{
			"",
			"selitem",
			"item_count",
			"item_usage",
			"item",
			"slots",
			"itemlist",
			"menu",
			"list",
			"item",
			"Все",
			"\u00a77",
			"\u00a7e",
			"item",
			"Источники",
			"Ист.",
			"",
			"\u00a77",
			"\u00a7e",
			"slot",
			"slot",
			"item",
			"Поиск",
			"Введите часть текста",
			"",
			"(поиск по тексту)",
			""
		};
	}

	/**
	 * Fills lookupStrings before any field initializer or instance uses it.
	 */
	static
	{
		initStrings();
	}

}
