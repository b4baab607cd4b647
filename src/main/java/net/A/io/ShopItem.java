/*
 * Builds the shop's catalogue of purchasable items when the class loads. Static initialization
 * first fills a label table, then constructs a fixed set of entries, each of which registers
 * itself in a per-category map as it is built. It then parses an XML file of extra offers, appends
 * them, and hands the combined array to Stats.load. The textual order of the static fields and
 * blocks matters: labels must exist before any entry reads them, and the category map must exist
 * before the first constructor runs. Each instance carries the item stack to sell, the level that
 * unlocks it and a one-way marked flag.
 */
package net.A.io;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.brironor.block.Block;
import net.brironor.block.Guard;
import net.brironor.item.ItemInfo;
import net.brironor.item.ItemRegistry;
import net.brironor.block.ItemStack;
import net.A.game.Slotted;
import net.brironor.block.Stats;
import net.zaldetec.Tile;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ShopItem {
	/**
	 * Set only by mark() and never cleared in this class, so once marked an entry stays marked.
	 */
	private boolean marked;
	/**
	 * Built in the constructor from the block id, with textureId as its second argument and 0 as
	 * its third; the six-argument constructor and createCapacityItem adjust this stack after it is
	 * built.
	 */
	public ItemStack entity;
	/**
	 * For XML offers this holds the buy element's cost attribute, and for capacity items the level
	 * argument; the fixed entries use values from 1 to 10000.
	 */
	public int unlockLevel;
	public int textureId;
	public String label;
	public int categoryId;
	
	/**
	 * Filled by initStrings before any other static initializer reads it. Indices 0 to 9 hold the
	 * capacity label, the XML path, the XML names and the fallback label; 10 to 58 hold the labels
	 * of the fixed entries; 59 to 93 hold the category names.
	 */
	private static String[] strings;

	static {
		// Must stay above allItems and categoryNames because static initializers run in textual
		// order. Both read strings, which would otherwise still be null here and throw a
		// NullPointerException while the class loads.
		initStrings();
	}
	
	/**
	 * Keys are category ids, and each list keeps entries in construction order: fixed entries
	 * first, XML offers after. It is declared before allItems because the constructors called from
	 * that array's initializer put into this map; moved below it, the map would still be null at
	 * that point.
	 */
	public static HashMap<Integer,ArrayList<ShopItem>> itemsByCategory = new HashMap<Integer,ArrayList<ShopItem>>();

	/**
	 * Five-argument rows read as (block id, unlock level, textureId, category, label); the spawn
	 * egg rows use the six-argument form, with a damage value before the category. loadFromXml
	 * later replaces this array, so any reference taken before the second static block sees only
	 * these rows.
	 */
	public static ShopItem[] allItems = new ShopItem[]{
		new ShopItem(Tile.stone.id, 1, 64, 4, strings[10]),
		new ShopItem(Tile.planks.id, 1, 64, 4, strings[11]),
		new ShopItem(Tile.dirt.id, 1, 64, 4, strings[12]),
		new ShopItem(Tile.glass.id, 1, 32, 4, strings[13]),
		new ShopItem(Tile.bushes.id, 1, 32, 12, strings[14]),
		new ShopItem(Tile.roses.id, 1, 64, 12, strings[15]),
		new ShopItem(Tile.dandelions.id, 1, 64, 12, strings[16]),
		new ShopItem(Block.tomatoSeeds.id, 1, 1, 12, strings[17]),
		new ShopItem(Block.pumpkinSeeds.id, 1, 8, 12, strings[18]),
		new ShopItem(Block.humanAnatomy.id, 1, 1, 11, strings[19]),
		new ShopItem(Block.t800Schema.id, 1, 1, 11, strings[20]),
		new ShopItem(Block.elfAnatomy.id, 1, 1, 11, strings[21]),
		new ShopItem(Block.amphibianAnatomy.id, 1, 1, 11, strings[22]),
		new ShopItem(Block.vampireGenome.id, 10, 1, 11, strings[23]),
		new ShopItem(Tile.uranium.id, 2, 1, 4, strings[24]),
		new ShopItem(Block.vodka.id, 10, 1, 3, strings[25]),
		new ShopItem(Tile.indestructibleBlock.id, 30, 1, 4, strings[26]),
		new ShopItem(Block.obsidianPickaxe.id, 35, 1, 17, strings[27]),
		new ShopItem(Tile.jumpLiana.id, 45, 1, 12, strings[28]),
		new ShopItem(Block.guard.id, 30, 1, 11, strings[29]),
		new ShopItem(Block.clothBackpack.id, 60, 1, 25, strings[30]),
		new ShopItem(Block.leatherBackpack.id, 100, 1, 25, strings[31]),
		new ShopItem(Block.demonBlood.id, 20, 1, 26, strings[32]),
		new ShopItem(Block.timeFreeze.id, 50, 1, 11, strings[33]),
		new ShopItem(Block.buildLevel5000.id, 200, 1, 26, strings[34]),
		new ShopItem(Block.buildLevel10000.id, 360, 1, 26, strings[35]),
		new ShopItem(Block.buildLevel20000.id, 640, 1, 26, strings[36]),
		new ShopItem(Block.buildLevel40000.id, 960, 1, 26, strings[37]),
		new ShopItem(Block.destroyLevel5000.id, 200, 1, 26, strings[38]),
		new ShopItem(Block.destroyLevel10000.id, 360, 1, 26, strings[39]),
		new ShopItem(Block.destroyLevel20000.id, 640, 1, 26, strings[40]),
		new ShopItem(Block.destroyLevel40000.id, 960, 1, 26, strings[41]),
		new ShopItem(Block.radio.id, 10, 1, 11, strings[42]),
		new ShopItem(Block.oxygenTanks.id, 5, 1, 11, strings[43]),
		new ShopItem(Block.cloak.id, 1, 1, 11, strings[44]),
		new ShopItem(Block.upgradeClamps.id, 40, 1, 8, strings[45]),
		new ShopItem(Block.heartBag.id, 120, 1, 25, strings[46]),
		new ShopItem(Block.goldChest.id, 30, 1, 11, strings[47]),
		new ShopItem(Block.goldChest50.id, 150, 1, 11, strings[48]),
		new ShopItem(Block.goldChest150.id, 200, 1, 11, strings[49]),
		new ShopItem(Block.spawnEgg.id, 25, 1, 92, 11, strings[50]),
		new ShopItem(Block.spawnEgg.id, 15, 1, 91, 11, strings[51]),
		new ShopItem(Block.spawnEgg.id, 5, 1, 93, 11, strings[52]),
		new ShopItem(Block.spawnEgg.id, 10, 1, 90, 11, strings[53]),
		new ShopItem(Block.airplane.id, 1, 4, 11, strings[54]),
		new ShopItem(Block.helicopter.id, 1, 4, 11, strings[55]),
		new ShopItem(Block.soldier.id, 1, 4, 11, strings[56]),
		new ShopItem(Block.tank.id, 1, 4, 11, strings[57]),
		new ShopItem(Block.tradeTerminal.id, 40, 1, 11, strings[58]),
		
		createCapacityItem(20, 1000),
		createCapacityItem(50, 2125),
		createCapacityItem(100, 3500),
		createCapacityItem(300, 7500),
		createCapacityItem(625, 10000)
		
	};
	
	/**
	 * Thirty-five names taken in order from strings[59] to strings[93], so entry k is strings[59 +
	 * k].
	 */
	public static String[] categoryNames = new String[]{strings[59],strings[60],strings[61],strings[62],strings[63],strings[64],strings[65],strings[66],strings[67],strings[68],strings[69],strings[70],strings[71],strings[72],strings[73],strings[74],strings[75],strings[76],strings[77],strings[78],strings[79],strings[80],strings[81],strings[82],strings[83],strings[84],strings[85],strings[86],strings[87],strings[88],strings[89],strings[90],strings[91],strings[92],strings[93]};
	
	static {
		// Runs after allItems is built so that loadFromXml can copy the fixed entries first.
		loadFromXml();
		// Receives the array that loadFromXml assigned, including any XML offers read before a
		// parse failure.
		Stats.load(allItems);
	}
	
	/**
	 * Every construction registers the entry in itemsByCategory, including entries built by
	 * createCapacityItem and loadFromXml. There is no duplicate check, so building the same item
	 * twice lists it twice in its category.
	 */
	public ShopItem(int blockId, int unlockLevel, int textureId, int categoryId, String label)
	{
		entity = new ItemStack(blockId, textureId, 0);
		
		// Only the obsidian pickaxe is adjusted: its durability is set 320 below the stack's
		// maximum damage, so a maximum of 1000 gives 680. The cast requires Block.obsidianPickaxe
		// to be a Guard, or class loading fails with a ClassCastException.
		if (blockId == Block.obsidianPickaxe.id)
		{
			Guard tile = (Guard)Block.obsidianPickaxe;
			tile.setDurability(entity, entity.getMaxDamage() - 320);
		}
		this.unlockLevel = unlockLevel;
		this.textureId = textureId;
		this.label = label;
		this.categoryId = categoryId;
		
		// Creates the list the first time a category id appears. For example, the stone row
		// creates the list for category 4, and the next three rows with category 4 append to it.
		ArrayList<ShopItem> items = itemsByCategory.get(this.categoryId);
		if (items == null){
			items = new ArrayList<ShopItem>();
			itemsByCategory.put(this.categoryId, items);
		}
		items.add(this);
	}
	
	/**
	 * Delegates first, so the entry is already registered in its category before setDamage runs.
	 * For the first spawn egg row this gives unlock level 25, textureId 1, damage 92 and category
	 * 11.
	 */
	public ShopItem(int blockId, int unlockLevel, int textureId, int salePercent, int categoryId, String label)
	{
		this(blockId, unlockLevel, textureId, categoryId, label);
		entity.setDamage(salePercent);
	}

	/**
	 * Example: createCapacityItem(20, 1000) builds a chunkWipe entry unlocked at level 1000, in
	 * category 8, labelled strings[0], and then sets its stack's capacity to 20. The cast to
	 * Slotted requires the chunkWipe item to implement it, or class loading fails with a
	 * ClassCastException.
	 */
	private static ShopItem createCapacityItem(int capacity, int level)
	{
		ShopItem item = new ShopItem(Block.chunkWipe.id, level, 1, 8, strings[0]);
		((Slotted)item.entity.getItem()).setCapacity(item.entity, capacity);
		return item;
	}
	
	public boolean isMarked() {
		return marked;
	}

	public void mark() {
		this.marked = true;
	}
	
	/**
	 * Starts from a copy of allItems so the fixed entries keep their order at the front, appends
	 * one entry per buy element, and finally swaps allItems for the combined array. Each XML entry
	 * is also put into itemsByCategory by its constructor and adds a price to
	 * Stats.PriceList.instance.
	 */
	private static void loadFromXml()
	{
		List<ShopItem> list = new ArrayList<ShopItem>();
		list.addAll(Arrays.asList(allItems));
		
		// Validation is off, and the three features turn off external general entities, external
		// parameter entities and external DTD loading during parsing. If the parser does not
		// recognise a feature, setFeature throws and the catch ends loading before any XML entry
		// is added.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setValidating(false);
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// This is a relative path, resolved against the process working directory. If the file
			// cannot be read, the catch below leaves allItems with only the static entries.
			// Where the file is not unpacked there, it is read from the game's classpath (/xml on).
			File file = new File(strings[1]);
			// The fallback keeps the part of strings[1] from "/xml/" on:
			// "bin/media/xml/accessories.xml" has "/xml/" at index 9, which gives
			// "/xml/accessories.xml". If that resource is also absent, getResourceAsStream returns
			// null and parse throws, which the catch reports.
			Document doc = file.exists() ? db.parse(file)
					: db.parse(ShopItem.class.getResourceAsStream(strings[1].substring(strings[1].indexOf("/xml/"))));
			
	
			// Only the children of these two sections, "head" then "other", are read, so offers
			// from head come first.
			String[] sections = new String[]{strings[2],strings[3]};
			
			for (String s : sections)
			{
				// Takes the first element with that tag anywhere in the document. If the tag is
				// missing, item(0) is null and the call throws, which skips this section, any
				// later one and the rest of loading.
				NodeList nodes = doc.getElementsByTagName(s).item(0).getChildNodes();
				if (nodes != null)
				
				
				
					for (int i = 0; i < nodes.getLength(); i++)
					{
						// Whitespace text nodes between elements have other names, so the name
						// test below ignores them.
						Node node = nodes.item(i);
						
						
						
						// every <item id> may hold several <buy cost [cat]> offers
						if (node.getNodeName().equals(strings[4]))
						{
							// A missing id attribute or a non-integer value throws and stops the
							// whole load, but entries already appended stay in the list.
							int id = Integer.parseInt(node.getAttributes().getNamedItem(strings[5]).getNodeValue());
						
						
							// Example: <item id="300"><buy cost="12"/><buy cost="40"
							// cat="7"/></item> yields two entries for id 300, one unlocked at 12
							// in category 5 and one at 40 in category 7, plus two prices.
							for (int i1 = 0; i1 < node.getChildNodes().getLength(); i1++)
							{
								Node buyNode = node.getChildNodes().item(i1);
								if (buyNode.getNodeName().equals(strings[6]))
								{
									NamedNodeMap attrs = buyNode.getAttributes();
									// The same cost value becomes both the entry's unlockLevel and
									// the price passed to Stats.
									int cost = Integer.parseInt(attrs.getNamedItem(strings[7]).getNodeValue());
									Node catAttr = attrs.getNamedItem(strings[8]);
									// Category 5 is used when the cat attribute is absent.
									int category = (catAttr == null) ? 5 : Integer.parseInt(catAttr.getNodeValue());
									// The label is the registry's display name for the id (looked
									// up with 0 as the second argument), or strings[9], "(empty)",
									// when find returns null. The textureId is always 1 for XML
									// entries.
									ItemInfo block = ItemRegistry.find(id, 0);
									list.add(new ShopItem(id, cost, 1, category, (block == null) ? strings[9] : block.displayName));
									Stats.PriceList.instance.add(new Stats.Price(id, cost));
								}
							}
						}
					}
			}
		} catch (Exception e) {
			// Failures are printed and swallowed so class loading continues, and execution still
			// falls through to building the array below.
			e.printStackTrace();
		}
		// Runs after success or failure, so allItems ends up with the fixed entries plus every
		// offer appended before any exception. itemsByCategory is not rebuilt here, because it
		// already holds the same entries from their constructors.
		ShopItem[] items = new ShopItem[list.size()];
		int ii = 0;
		for (ShopItem i : list)
			items[ii++] = i;
		allItems = items;
	}

	/**
	 * Fills all 94 slots, indices 0 to 93, in a local array. Any initializer that read an index
	 * beyond 93 would throw ArrayIndexOutOfBoundsException.
	 */
	private static void initStrings() {
		String[] _strings = new String[94];
		_strings[0] = "\u0412\u0430\u0439\u043f \u0447\u0430\u043d\u043a\u0430 \u043f\u043e\u0434 \u0443\u0440\u043e\u0432\u0435\u043d\u044c";
		_strings[1] = "bin/media/xml/accessories.xml";
		// Indices 2 to 8 are the tag and attribute names that loadFromXml matches, so renaming an
		// element or attribute in the XML means changing the value here.
		_strings[2] = "head";
		_strings[3] = "other";
		_strings[4] = "item";
		_strings[5] = "id";
		_strings[6] = "buy";
		_strings[7] = "cost";
		_strings[8] = "cat";
		_strings[9] = "(empty)";
		// Indices 10 to 58 are the labels of the fixed entries in allItems, in the same order as
		// its rows.
		_strings[10] = "\u041a\u0430\u043c\u0435\u043d\u044c \u0434\u043b\u044f \u0441\u0442\u0440\u043e\u0438\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u0430";
		_strings[11] = "\u0414\u043e\u0441\u043a\u0438 \u0434\u043b\u044f \u0441\u0442\u0440\u043e\u0438\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u0430";
		_strings[12] = "\u0417\u0435\u043c\u043b\u044f \u0434\u043b\u044f \u0441\u0442\u0440\u043e\u0438\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u0430";
		_strings[13] = "\u0421\u0442\u0435\u043a\u043b\u043e \u0434\u043b\u044f \u0441\u0442\u0440\u043e\u0438\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u0430";
		_strings[14] = "\u041a\u0443\u0441\u0442\u044b \u0434\u043b\u044f \u043b\u0430\u043d\u0434\u0448\u0430\u0444\u0442\u043d\u043e\u0433\u043e \u0434\u0438\u0437\u0430\u0439\u043d\u0430";
		_strings[15] = "\u0420\u043e\u0437\u044b \u0434\u043b\u044f \u043b\u0430\u043d\u0434\u0448\u0430\u0444\u0442\u043d\u043e\u0433\u043e \u0434\u0438\u0437\u0430\u0439\u043d\u0430";
		_strings[16] = "\u041e\u0434\u0443\u0432\u0430\u043d\u0447\u0438\u043a\u0438 \u0434\u043b\u044f \u043b\u0430\u043d\u0434\u0448\u0430\u0444\u0442\u043d\u043e\u0433\u043e \u0434\u0438\u0437\u0430\u0439\u043d\u0430";
		_strings[17] = "\u0421\u0435\u043c\u0435\u043d\u0430 \u043f\u043e\u043c\u0438\u0434\u043e\u0440\u0430 \u0434\u043b\u044f \u043e\u0432\u043e\u0449\u043d\u043e\u0439 \u043f\u043b\u0430\u043d\u0442\u0430\u0446\u0438\u0438";
		_strings[18] = "\u0421\u0435\u043c\u0435\u043d\u0430 \u0442\u044b\u043a\u0432\u044b \u0434\u043b\u044f \u043e\u0432\u043e\u0449\u043d\u043e\u0439 \u043f\u043b\u0430\u043d\u0442\u0430\u0446\u0438\u0438";
		_strings[19] = "\u0410\u043d\u0430\u0442\u043e\u043c\u0438\u044f \u0447\u0435\u043b\u043e\u0432\u0435\u043a\u0430 \u0434\u043b\u044f \u0445\u0438\u0440\u0443\u0440\u0433\u0438\u0438";
		_strings[20] = "\u0421\u0445\u0435\u043c\u0430 T800 \u0434\u043b\u044f \u0445\u0438\u0440\u0443\u0440\u0433\u0438\u0438";
		_strings[21] = "\u0410\u043d\u0430\u0442\u043e\u043c\u0438\u044f \u044d\u043b\u044c\u0444\u0430 \u0434\u043b\u044f \u0445\u0438\u0440\u0443\u0440\u0433\u0438\u0438";
		_strings[22] = "\u0410\u043d\u0430\u0442\u043e\u043c\u0438\u044f \u0430\u043c\u0444\u0438\u0431\u0438\u0438 \u0434\u043b\u044f \u0445\u0438\u0440\u0443\u0440\u0433\u0438\u0438";
		_strings[23] = "\u0413\u0435\u043d\u043e\u043c \u0432\u0430\u043c\u043f\u0438\u0440\u0430 \u0434\u043b\u044f \u0445\u0438\u0440\u0443\u0440\u0433\u0438\u0438";
		_strings[24] = "\u0423\u0440\u0430\u043d \u0434\u043b\u044f \u044f\u0434\u0435\u0440\u043d\u043e\u0439 \u044d\u043d\u0435\u0440\u0433\u0435\u0442\u0438\u043a\u0438";
		_strings[25] = "\u0412\u043e\u0434\u043a\u0430 - \u044d\u0444\u0444\u0435\u043a\u0442 \u043e\u043f\u044c\u044f\u043d\u0435\u043d\u0438\u044f, \u0437\u0430\u0449\u0438\u0442\u0430 \u043e\u0442 \u0440\u0430\u0434\u0438\u0430\u0446\u0438\u0438 \u043d\u0430 10 \u043c\u0438\u043d\u0443\u0442";
		_strings[26] = "\u041d\u0435\u0443\u043d\u0438\u0447\u0442\u043e\u0436\u0430\u0435\u043c\u044b\u0439 \u0431\u043b\u043e\u043a \u0434\u043b\u044f \u0443\u043a\u0440\u0435\u043f\u043b\u0435\u043d\u0438\u044f \u043f\u043e\u0441\u0442\u0440\u043e\u0435\u043a";
		_strings[27] = "\u041a\u0438\u0440\u043a\u0430 \u0434\u043b\u044f \u0434\u043e\u0431\u044b\u0447\u0438 \u043e\u0431\u0441\u0438\u0434\u0438\u0430\u043d\u0430 (\u0442\u043e\u043b\u044c\u043a\u043e \u0434\u043b\u044f Premium \u0438 Platinum)";
		_strings[28] = "Jump \u043b\u0438\u0430\u043d\u0430 - \u043f\u043e\u0434\u043a\u0438\u0434\u044b\u0432\u0430\u0435\u0442 \u0438\u0433\u0440\u043e\u043a\u0430 \u0432\u0432\u0435\u0440\u0445";
		_strings[29] = "\u041e\u0445\u0440\u0430\u043d\u043d\u0438\u043a - \u043e\u0445\u0440\u0430\u043d\u044f\u0435\u0442 \u0432\u043b\u0430\u0434\u0435\u043d\u0438\u044f \u0438\u0433\u0440\u043e\u043a\u0430";
		_strings[30] = "\u041c\u0430\u0442\u0435\u0440\u0447\u0430\u0442\u044b\u0439 \u0440\u044e\u043a\u0437\u0430\u043a, \u0441\u043b\u043e\u0442\u043e\u0432 9\u044564, \u0442\u0440\u0435\u0431\u0443\u0435\u0442 \u0443\u0440\u043e\u0432\u0435\u043d\u044c 10";
		_strings[31] = "\u041a\u043e\u0436\u0430\u043d\u043d\u044b\u0439 \u0440\u044e\u043a\u0437\u0430\u043a, \u0441\u043b\u043e\u0442\u043e\u0432 9\u044596, \u0442\u0440\u0435\u0431\u0443\u0435\u0442 \u0443\u0440\u043e\u0432\u0435\u043d\u044c 21";
		_strings[32] = "\u041a\u0440\u043e\u0432\u044c \u0434\u0435\u043c\u043e\u043d\u043e\u0432, \u0443\u043c\u0435\u043d\u044c\u0448\u0430\u0435\u0442 \u043a\u0430\u0440\u043c\u0443 \u043d\u0430 50%";
		_strings[33] = "\u0417\u0430\u043c\u043e\u0440\u043e\u0437\u043a\u0430 \u0432\u0440\u0435\u043c\u0435\u043d\u0438";
		_strings[34] = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0441\u0442\u0440\u043e\u0439\u043a\u0438 +5000";
		_strings[35] = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0441\u0442\u0440\u043e\u0439\u043a\u0438 +10000";
		_strings[36] = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0441\u0442\u0440\u043e\u0439\u043a\u0438 +20000";
		_strings[37] = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0441\u0442\u0440\u043e\u0439\u043a\u0438 +40000";
		_strings[38] = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0440\u0430\u0437\u0440\u0443\u0448\u0435\u043d\u0438\u044f +5000";
		_strings[39] = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0440\u0430\u0437\u0440\u0443\u0448\u0435\u043d\u0438\u044f +10000";
		_strings[40] = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0440\u0430\u0437\u0440\u0443\u0448\u0435\u043d\u0438\u044f +20000";
		_strings[41] = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0440\u0430\u0437\u0440\u0443\u0448\u0435\u043d\u0438\u044f +40000";
		_strings[42] = "\u0420\u0430\u0446\u0438\u044f \u0434\u043b\u044f \u0441\u0432\u044f\u0437\u0438 \u0441\u043e \u0441\u043f\u0443\u0442\u043d\u0438\u043a\u043e\u043c \u0438 \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u0438 \u043c\u0435\u0436\u043f\u043b\u0430\u043d\u0435\u0442\u043d\u043e\u0433\u043e \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f";
		_strings[43] = "\u041a\u0438\u0441\u043b\u043e\u0440\u043e\u0434\u043d\u044b\u0435 \u0431\u0430\u043b\u043b\u043e\u043d\u044b \u0434\u043b\u044f \u0430\u043a\u0432\u0430\u043b\u0430\u043d\u0433\u0430";
		_strings[44] = "\u041f\u043b\u0430\u0449";
		_strings[45] = "\u0417\u0430\u0436\u0438\u043c\u044b \u0434\u043b\u044f \u0443\u043b\u0443\u0447\u0448\u0435\u043d\u0438\u044f \u0431\u0440\u043e\u043d\u0438 \u0438 \u0438\u043d\u0441\u0442\u0440\u0443\u043c\u0435\u043d\u0442\u043e\u0432";
		_strings[46] = "\u0421\u0443\u043c\u043a\u0430 \u0421\u0435\u0440\u0434\u0446\u0435 \u0434\u043b\u044f \u0434\u0435\u0432\u043e\u0447\u0435\u043a, \u0441\u043b\u043e\u0442\u043e\u0432 9\u044596, \u0442\u0440\u0435\u0431\u0443\u0435\u0442 \u0443\u0440\u043e\u0432\u0435\u043d\u044c 14";
		_strings[47] = "\u0421\u0443\u043d\u0434\u0443\u043a \u0441\u043e \u0441\u043b\u0443\u0447\u0430\u0439\u043d\u044b\u043c \u0442\u043e\u0432\u0430\u0440\u043e\u043c \u0438\u0437 Gold \u043c\u0430\u0433\u0430\u0437\u0438\u043d\u0430 (\u0442\u043e\u043b\u044c\u043a\u043e 3D \u0443\u043a\u0440\u0430\u0448\u0435\u043d\u0438\u044f)";
		_strings[48] = "\u0421\u0443\u043d\u0434\u0443\u043a \u0441\u043e \u0441\u043b\u0443\u0447\u0430\u0439\u043d\u044b\u043c \u0442\u043e\u0432\u0430\u0440\u043e\u043c \u0438\u0437 Gold \u043c\u0430\u0433\u0430\u0437\u0438\u043d\u0430 (\u0442\u043e\u043b\u044c\u043a\u043e 3D \u0443\u043a\u0440\u0430\u0448\u0435\u043d\u0438\u044f, \u043e\u0442 50 Gold)";
		_strings[49] = "\u0421\u0443\u043d\u0434\u0443\u043a \u0441\u043e \u0441\u043b\u0443\u0447\u0430\u0439\u043d\u044b\u043c \u0442\u043e\u0432\u0430\u0440\u043e\u043c \u0438\u0437 Gold \u043c\u0430\u0433\u0430\u0437\u0438\u043d\u0430 (\u0442\u043e\u043b\u044c\u043a\u043e 3D \u0443\u043a\u0440\u0430\u0448\u0435\u043d\u0438\u044f, \u043e\u0442 150 Gold)";
		_strings[50] = "\u042f\u0439\u0446\u043e \u043f\u0440\u0438\u0437\u044b\u0432\u0430 \u043a\u043e\u0440\u043e\u0432\u044b";
		_strings[51] = "\u042f\u0439\u0446\u043e \u043f\u0440\u0438\u0437\u044b\u0432\u0430 \u043e\u0432\u0446\u044b";
		_strings[52] = "\u042f\u0439\u0446\u043e \u043f\u0440\u0438\u0437\u044b\u0432\u0430 \u043a\u0443\u0440\u0438\u0446\u044b";
		_strings[53] = "\u042f\u0439\u0446\u043e \u043f\u0440\u0438\u0437\u044b\u0432\u0430 \u0441\u0432\u0438\u043d\u044c\u0438";
		_strings[54] = "\u0421\u0430\u043c\u043e\u043b\u0451\u0442";
		_strings[55] = "\u0412\u0435\u0440\u0442\u043e\u043b\u0451\u0442";
		_strings[56] = "\u0421\u043e\u043b\u0434\u0430\u0442";
		_strings[57] = "\u0422\u0430\u043d\u043a";
		_strings[58] = "\u0422\u043e\u0440\u0433\u043e\u0432\u044b\u0439 \u0442\u0435\u0440\u043c\u0438\u043d\u0430\u043b";
		// Indices 59 to 93 become categoryNames in this order.
		_strings[59] = "<\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0440\u0430\u0437\u0434\u0435\u043b>";
		_strings[60] = "\u0416\u0438\u0434\u043a\u043e\u0441\u0442\u0438";
		_strings[61] = "\u041e\u0440\u0443\u0436\u0438\u0435";
		_strings[62] = "\u0415\u0434\u0430";
		_strings[63] = "\u0411\u043b\u043e\u043a\u0438";
		_strings[64] = "\u0423\u043a\u0440\u0430\u0448\u0435\u043d\u0438\u044f";
		_strings[65] = "\u0429\u0438\u0442\u044b";
		_strings[66] = "\u041a\u043b\u044e\u0447\u0438";
		_strings[67] = "\u0418\u043d\u0441\u0442\u0440\u0443\u043c\u0435\u043d\u0442\u044b";
		_strings[68] = "\u0418\u0441\u0442\u043e\u0447\u043d\u0438\u043a\u0438 \u043f\u0438\u0442\u0430\u043d\u0438\u044f";
		_strings[69] = "\u041c\u0435\u0445\u0430\u043d\u0438\u0437\u043c\u044b";
		_strings[70] = "\u041f\u0440\u0435\u0434\u043c\u0435\u0442\u044b";
		_strings[71] = "\u0420\u0430\u0441\u0442\u0435\u043d\u0438\u044f";
		_strings[72] = "\u041a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440\u044b";
		_strings[73] = "\u041c\u0435\u0447\u0438";
		_strings[74] = "\u041b\u043e\u043f\u0430\u0442\u044b";
		_strings[75] = "\u041c\u043e\u0442\u044b\u0433\u0438";
		_strings[76] = "\u041a\u0438\u0440\u043a\u0438";
		_strings[77] = "\u0428\u043b\u0435\u043c\u044b";
		_strings[78] = "\u041a\u0443\u0440\u0442\u043a\u0438";
		_strings[79] = "\u0428\u0442\u0430\u043d\u044b";
		_strings[80] = "\u0411\u043e\u0442\u0438\u043d\u043a\u0438";
		_strings[81] = "\u0420\u0435\u0441\u0443\u0440\u0441\u044b";
		_strings[82] = "\u0422\u043e\u043f\u043e\u0440\u044b";
		_strings[83] = "\u041b\u0443\u043a\u0438";
		_strings[84] = "\u0421\u0443\u043c\u043a\u0438";
		_strings[85] = "\u0417\u0435\u043b\u044c\u044f";
		_strings[86] = "\u0421\u043b\u0443\u0436\u0435\u0431\u043d\u044b\u0435 \u0431\u043b\u043e\u043a\u0438";
		_strings[87] = "\u0414\u0432\u0435\u0440\u0438";
		_strings[88] = "\u0418\u0441\u0442\u043e\u0447\u043d\u0438\u043a\u0438 \u0441\u0432\u0435\u0442\u0430";
		_strings[89] = "\u041e\u0436\u0435\u0440\u0435\u043b\u044c\u044f";
		_strings[90] = "\u041f\u043b\u0430\u0441\u0442\u0438\u043d\u043a\u0438";
		_strings[91] = "\u0428\u043b\u0435\u043c\u044b";
		_strings[92] = "\u0428\u0430\u043f\u043a\u0438";
		_strings[93] = "\u041c\u0430\u0441\u043a\u0438";
		// Assigned last, so strings stays null until every slot is filled.
		strings = _strings;
	}
}
