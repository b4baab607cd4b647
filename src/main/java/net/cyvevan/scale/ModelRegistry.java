/*
 * Keeps a table of named sizes and an offset for item models, and builds each model lazily from
 * that table. registerAll fills specs from positions 2 onward of the string array that initPaths
 * builds, and load turns a spec into an ItemModel the first time a name is asked for, caching it
 * in models. The static blocks run in textual order, so the string array exists before the two
 * maps are created, and both are ready before any method runs. registerAll or registerDefault must
 * run before load for a name, because load returns null for any name without a spec.
 */
package net.cyvevan.scale;

import java.util.HashMap;
import java.util.Map;

public class ModelRegistry {
	/**
	 * Cache of built models by name, filled only by load; an entry stays even when the model
	 * reports it did not load, so load builds each name at most once.
	 */
	public static Map<String, ItemModel> models;
	/**
	 * Positions 0 and 1 hold the message prefixes used by load; every later position holds a name
	 * that registerAll reads by its index.
	 */
	private static String[] modelPaths;
	static { initPaths(); }
	/**
	 * Sizes keyed by name; put replaces an existing entry, so a name registered twice keeps its
	 * last values.
	 */
	public static Map<String, ModelSpec> specs;
	
	private static void register(String name, float w, float h, float d) {
		// Supplies -1.0F as the offset, so every entry registered without an explicit fourth
		// value, including those from registerDefault, stores -1.0F.
		register(name, w, h, d, -1.0F);
	}
	
	private static void register(String name, float w, float h, float d, float xp) {
		specs.put(name, new ModelSpec(w, h, d, xp));
	}
	
	// Builds and caches the model on first request; null if no spec was registered
	public static ItemModel load(String name) {
		// The cached model is returned before specs is consulted, so registering or replacing a
		// spec after the first load of a name does not change what load returns for it.
		if (!models.containsKey(name)) {
			ModelSpec spec = specs.get(name);
			// A missing spec is not cached, so every later call for the same name repeats the
			// lookup, repeats the call with the not-found prefix and returns null again.
			if (spec == null) {
				net.minecraft.client.A.Ó00000.Ò00000(modelPaths[0] + name);
				return null;
			}
			
			// Spec values are passed in width, height, depth, offset order; only the built model
			// is kept, not the spec.
			ItemModel model = new ItemModel(ItemModel.Type.STANDARD, name, spec.width, spec.height, spec.depth, spec.offset);
			// A model that reports it is not loaded is still cached and returned, so the call with
			// the failed-load prefix happens once per name rather than on every request.
			if (!model.isLoaded()) {
				net.minecraft.client.A.Ó00000.Ò00000(modelPaths[1] + name);
			}
			models.put(name, model);
			return model;
		}
		return models.get(name);
	}
	
	/**
	 * Gives a name unit sizes and the -1.0F offset. If the name is also in registerAll, whichever
	 * of the two runs last decides the stored spec.
	 */
	public static void registerDefault(String name) {
		register(name, 1.0F, 1.0F, 1.0F);
	}
	
	/**
	 * Registers positions 2 through 174, one call per array entry, so the array and these calls
	 * must keep the same order; inserting a string into initPaths moves every later size onto the
	 * next name. Call this before load, since load has no fallback spec.
	 */
	public static void registerAll() {
		register(modelPaths[2], 1.0F, 2.0F, 1.0F);
		register(modelPaths[3], 2.0F, 3.5F, 2.0F);
		register(modelPaths[4], 1.0F, 2.0F, 1.0F);
		register(modelPaths[5], 1.0F, 0.6666667F, 1.0F);
		register(modelPaths[6], 1.5F, 2.2F, 1.5F);
		register(modelPaths[7], 1.5F, 3.0F, 1.5F);
		register(modelPaths[8], 2.0F, 4.0F, 2.0F);
		register(modelPaths[9], 4.0F, 4.0F, 4.0F);
		register(modelPaths[10], 1.5F, 1.5F, 1.5F);
		register(modelPaths[11], 0.2F, 0.1F, 0.5F);
		register(modelPaths[12], 0.3F, 0.3F, 0.3F);
		register(modelPaths[13], 0.2F, 0.2F, 0.2F);
		register(modelPaths[14], 1.0F, 1.0F, 1.0F);
		register(modelPaths[15], 1.0F, 1.0F, 1.0F);
		register(modelPaths[16], 1.0F, 1.0F, 1.0F);
		register(modelPaths[17], 1.0F, 1.0F, 1.0F); 
		register(modelPaths[18], 1.0F, 1.0F, 1.0F);
		register(modelPaths[19], 1.0F, 1.0F, 1.0F); 
		register(modelPaths[20], 0.8F, 1.8F, 0.8F);
		register(modelPaths[21], 0.8F, 1.8F, 0.8F);
		register(modelPaths[22], 0.8F, 1.9F, 0.8F);
		register(modelPaths[23], 0.8F, 1.8F, 0.8F);
		register(modelPaths[24], 0.8F, 2.1F, 0.8F);
		register(modelPaths[25], 2.0F, 4.0F, 2.0F);
		register(modelPaths[26], 0.7F, 2.3F, 0.7F);
		register(modelPaths[27], 1.0F, 2.0F, 1.0F);
		register(modelPaths[28], 1.0F, 1.0F, 1.0F, 0.0F);
		register(modelPaths[29], 2.0F, 5.0F, 2.0F);
		register(modelPaths[30], 1.5F, 2.4F, 1.5F);
		register(modelPaths[31], 0.9F, 1.1F, 0.9F);
		register(modelPaths[32], 1.0F, 1.0F, 1.0F);
		register(modelPaths[33], 1.0F, 1.0F, 1.0F);
		register(modelPaths[34], 0.5F, 0.9F, 0.5F);
		register(modelPaths[35], 1.0F, 1.0F, 1.0F);
		register(modelPaths[36], 1.3F, 0.2F, 0.2F, 0.0F);
		register(modelPaths[37], 1.0F, 2.0F, 1.0F);
		register(modelPaths[38], 1.2F, 1.2F, 1.2F);
		register(modelPaths[39], 1.0F, 1.0F, 1.0F, 0.0F);
		register(modelPaths[40], 1.0F, 2.0F, 1.0F, 0.0F);
		register(modelPaths[41], 2.0F, 2.0F, 0.3F, 0.0F);
		register(modelPaths[42], 6.0F, 7.0F, 0.6F, 0.0F);
		register(modelPaths[43], 6.0F, 6.0F, 0.6F, 0.0F);
		register(modelPaths[44], 5.0F, 5.0F, 0.6F, 0.0F);
		register(modelPaths[45], 4.0F, 4.0F, 4.0F);
		register(modelPaths[46], 1.0F, 2.5F, 1.0F);
		register(modelPaths[47], 1.0F, 2.5F, 1.0F);
		register(modelPaths[48], 3.0F, 4.0F, 3.0F);
		register(modelPaths[49], 1.0F, 2.0F, 1.0F);
		register(modelPaths[50], 1.0F, 2.0F, 1.0F);
		register(modelPaths[51], 1.0F, 2.0F, 1.0F);
		register(modelPaths[52], 1.0F, 2.0F, 1.0F);
		register(modelPaths[53], 0.5F, 2.0F, 0.5F);
		register(modelPaths[54], 1.0F, 1.0F, 1.0F);
		register(modelPaths[55], 1.0F, 1.0F, 2.0F, 0.0F);
		register(modelPaths[56], 1.0F, 1.0F, 1.0F, 0.0F);
		register(modelPaths[57], 1.0F, 1.0F, 1.0F, 0.0F);
		register(modelPaths[58], 1.0F, 1.0F, 1.0F, 0.0F);
		register(modelPaths[59], 1.0F, 1.0F, 1.0F, 0.0F);
		register(modelPaths[60], 1.0F, 1.0F, 1.0F, 0.0F);
		register(modelPaths[61], 1.0F, 1.0F, 1.0F, 0.0F);
		register(modelPaths[62], 1.0F, 2.0F, 1.0F, 0.5F);
		register(modelPaths[63], 1.0F, 1.0F, 1.0F, 0.5F);
		register(modelPaths[64], 0.5F, 2.0F, 0.5F, 0.5F);
		register(modelPaths[65], 1.0F, 2.0F, 1.0F, 0.5F);
		register(modelPaths[66], 0.8F, 0.8F, 0.8F, 0.5F);
		register(modelPaths[67], 1.0F, 2.0F, 1.0F, 0.5F);
		register(modelPaths[68], 1.5F, 4.0F, 1.5F);
		register(modelPaths[69], 4.0F, 4.6F, 4.0F);
		register(modelPaths[70], 1.5F, 0.6F, 1.5F);
		register(modelPaths[71], 1.0F, 1.0F, 1.0F);
		register(modelPaths[72], 1.0F, 1.0F, 1.0F);
		register(modelPaths[73], 3.5F, 6.5F, 3.5F);
		register(modelPaths[74], 1.0F, 2.0F, 1.0F);
		register(modelPaths[75], 1.0F, 1.0F, 1.0F);
		register(modelPaths[76], 4.0F, 4.0F, 4.0F);
		register(modelPaths[77], 1.0F, 2.0F, 1.0F);
		register(modelPaths[78], 1.0F, 2.0F, 1.0F);
		register(modelPaths[79], 1.0F, 2.0F, 1.0F);
		register(modelPaths[80], 1.0F, 2.0F, 1.0F);
		// The same name was registered at index 75 with 1.0 x 2.0 x 1.0; this later put replaces
		// it, so specs keeps 1.0 x 1.6 x 1.0.
		register(modelPaths[81], 1.0F, 1.6F, 1.0F);
		// The same name was registered at index 76 with 4.0 x 4.0 x 4.0; this later put replaces
		// it, so the stored height is 8.0 rather than 4.0.
		register(modelPaths[82], 4.0F, 8.0F, 4.0F);
		register(modelPaths[83], 1.0F, 2.0F, 1.0F);
		register(modelPaths[84], 1.5F, 0.75F, 1.5F);
		register(modelPaths[85], 1.0F, 0.75F, 1.0F);
		register(modelPaths[86], 1.0F, 1.0F, 1.0F);
		register(modelPaths[87], 1.0F, 2.0F, 1.0F);
		register(modelPaths[88], 1.0F, 1.0F, 1.0F);
		register(modelPaths[89], 3.0F, 3.0F, 0.6F, 0.0F);
		register(modelPaths[90], 1.0F, 1.0F, 1.0F);
		register(modelPaths[91], 0.5F, 0.5F, 0.5F, 0.5F);
		register(modelPaths[92], 0.3F, 0.3F, 0.3F, 0.3F);
		register(modelPaths[93], 0.3F, 0.3F, 0.3F, 0.3F);
		register(modelPaths[94], 0.3F, 0.3F, 0.3F, 0.3F);
		register(modelPaths[95], 0.5F, 0.5F, 0.5F, 0.5F);
		register(modelPaths[96], 0.3F, 0.3F, 0.3F, 0.3F);
		register(modelPaths[97], 0.3F, 0.3F, 0.3F, 0.3F);
		register(modelPaths[98], 0.3F, 0.3F, 0.3F, 0.3F);
		register(modelPaths[99], 0.5F, 3.0F, 0.5F, 0.5F);
		register(modelPaths[100], 1.0F, 1.0F, 1.0F, 0.0F);
		register(modelPaths[101], 2.0F, 7.0F, 2.0F, 0.0F);
		register(modelPaths[102], 0.2F, 1.0F, 0.2F, 0.4F);
		register(modelPaths[103], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[104], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[105], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[106], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[107], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[108], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[109], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[110], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[111], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[112], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[113], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[114], 1.0F, 2.0F, 1.0F, 1.0F);
		register(modelPaths[115], 1.0F, 1.0F, 1.0F, 0.5F);
		register(modelPaths[116], 1.0F, 2.0F, 1.0F, 0.0F);
		register(modelPaths[117], 0.8F, 1.8F, 0.8F, 0.0F);
		register(modelPaths[118], 1.1F, 2.0F, 1.1F, 0.0F);
		register(modelPaths[119], 1.1F, 2.0F, 1.1F, 0.0F);
		register(modelPaths[120], 1.0F, 2.0F, 1.0F, 0.3F);
		register(modelPaths[121], 1.0F, 2.0F, 1.0F, 0.0F);
		register(modelPaths[122], 2.0F, 2.0F, 0.3F, 0.0F);
		register(modelPaths[123], 1.2F, 1.8F, 1.2F, 0.5F);
		register(modelPaths[124], 0.8F, 2.2F, 0.8F);
		register(modelPaths[125], 1.0F, 1.8F, 1.0F);
		register(modelPaths[126], 0.8F, 2.0F, 0.8F);
		register(modelPaths[127], 0.8F, 2.0F, 0.8F);
		register(modelPaths[128], 1.0F, 2.4F, 1.0F);
		register(modelPaths[129], 1.2F, 2.0F, 1.2F);
		register(modelPaths[130], 2.0F, 4.0F, 2.0F);
		register(modelPaths[131], 1.0F, 2.5F, 1.0F);
		register(modelPaths[132], 0.8F, 1.5F, 0.8F);
		register(modelPaths[133], 0.5F, 0.5F, 0.5F);
		register(modelPaths[134], 0.5F, 1.0F, 0.5F);
		register(modelPaths[135], 0.5F, 1.0F, 0.5F);
		register(modelPaths[136], 0.5F, 1.0F, 0.5F);
		register(modelPaths[137], 0.5F, 1.0F, 0.5F);
		register(modelPaths[138], 1.0F, 2.0F, 1.0F);
		register(modelPaths[139], 1.0F, 1.0F, 1.0F);
		register(modelPaths[140], 1.0F, 1.0F, 1.0F);
		register(modelPaths[141], 1.0F, 1.0F, 1.0F);
		register(modelPaths[142], 1.0F, 2.0F, 1.0F);
		register(modelPaths[143], 0.4F, 2.0F, 0.4F);
		register(modelPaths[144], 2.0F, 1.5F, 1.5F);
		register(modelPaths[145], 1.0F, 1.0F, 1.0F);
		register(modelPaths[146], 2.0F, 2.0F, 2.0F);
		register(modelPaths[147], 1.0F, 1.0F, 1.0F);
		register(modelPaths[148], 0.8F, 0.3F, 0.8F);
		register(modelPaths[149], 0.5F, 0.5F, 0.5F);
		register(modelPaths[150], 1.5F, 1.0F, 1.0F);
		register(modelPaths[151], 1.3F, 3.5F, 1.3F);
		register(modelPaths[152], 1.0F, 1.0F, 1.0F);
		register(modelPaths[153], 1.0F, 1.0F, 1.0F);
		register(modelPaths[154], 0.3F, 0.4F, 0.3F);
		register(modelPaths[155], 0.8F, 0.7F, 0.8F);
		register(modelPaths[156], 1.0F, 1.0F, 1.0F);
		register(modelPaths[157], 1.0F, 1.0F, 1.0F);
		register(modelPaths[158], 1.5F, 1.5F, 1.5F);
		register(modelPaths[159], 1.2F, 3.0F, 1.2F, 0.0F);
		register(modelPaths[160], 3.0F, 0.0625F, 3.0F, 0.0F);
		register(modelPaths[161], 1.5F, 2.5F, 1.5F, 0.0F);
		register(modelPaths[162], 1.5F, 2.5F, 1.5F, 0.0F);
		register(modelPaths[163], 1.5F, 0.5F, 1.5F, 0.0F);
		register(modelPaths[164], 1.5F, 0.5F, 1.5F, 0.0F);
		register(modelPaths[165], 1.0F, 1.0F, 1.0F, 0.3F);
		register(modelPaths[166], 0.25F, 0.25F, 0.25F, 0.1F);
		register(modelPaths[167], 0.5F, 1.0F, 0.5F, 0.25F);
		register(modelPaths[168], 1.0F, 2.0F, 1.0F, 0.5F);
		register(modelPaths[169], 1.0F, 0.5F, 1.0F, 0.5F);
		register(modelPaths[170], 2.0F, 4.5F, 2.0F);
		register(modelPaths[171], 3.0F, 0.4375F, 3.0F);
		register(modelPaths[172], 1.0F, 3.0F, 1.0F);
		register(modelPaths[173], 1.0F, 2.0F, 1.0F);
		register(modelPaths[174], 1.0F, 2.0F, 1.0F);
	}
	
	/**
	 * Runs from the first static block, before the maps are created; it touches only this array,
	 * so that order needs no map. The array holds 175 strings: the two prefixes at positions 0 and
	 * 1, then the 173 names that registerAll registers by index.
	 */
	private static void initPaths() {
		modelPaths = new String[] { 
				"Model not found: ", "Failed to load: ",
				"xmodel", "hellman", "penguin", "penguin_baby",
				"panda", "sniper", "robot", "turel", 
				"small_turel", "rocket", "fish1", "piranha", 
				"roma_warrior", "thrower_disc", "atlantic", "atlant_earth", 
				"ancient_vase", "lobster", "human", "player/human2",
				"atlantic_npc1", "atlantic_npc2", "atlantic_npc3", "robot1",
				"creeper", "christmas_tree", "wreath", "ice_golem",
				"new_year_npc", "goat", "box", "fly_dragon",
				"flyelf", "firework", "broom", "demonolog", 
				"snitch", "fbarrier", "fbarrier2", "fbarrier3", 
				"gates", "gates2", "gates3", "spiderqueen", 
				"halloween/ghost", "halloween/ghost_king", "halloween/pumkin", "halloween/dracula",
				"halloween/helsing", "halloween/vampire", "halloween/vampire_king", "halloween/mouse",
				"halloween/pumpkin_axe", "halloween/sword", "halloween/hell_coin", "halloween/rw_poor",
				"halloween/rw_good", "halloween/rw_rare", "halloween/rw_epic", "halloween/rw_legendary",
				"halloween/ent", "halloween/grave", "halloween/scarecrow", "halloween/vampire_mouse",
				"halloween/tentacles", "halloween/angel",
				"witch", "statue_portal", "sled", "monkey", 
				"ent", "leach", "skeletonwarrior", "roboguard", 
				"leaderogres", "diamod_statue", "lapis_statue", "gold_statue", 
				"mermaid", "roboguard", "leaderogres", "black_trader", 
				"castlechest", "castlechestsmall", "clowninbox", "robotcontr", 
				"ship1", "gates4", "wolfcamp", "soldier", 
				"tank", "helicopter", "23f/fly", "23f/future_soldier",
				"23f/future_tank", "23f/future_copter", "23f/future_plane", "teamflag", 
				"frame", "bd8", "torch", "armor/pumpkin_set",  
				"armor/pumpkin_set_amf", "armor/samurai", "armor/samurai_amf", "armor/miner", 
				"armor/miner_amf", "armor/rabbit", "armor/rabbit_amf", "armor/elf", 
				"armor/elf_amf", "armor/hunter", "armor/hunter_amf", "particle", 
				"castle/antenna", "castle/computer", "castle/console", "castle/transformer",
				"castle/general", "castle/general_mob", "castle/energy_barrier", "robo_horse",
				"npc/portal", "npc/banker", "npc/clanmaster", "npc/realtor",
				"npc/butler", "npc/trader", "dungeon/golem/lavagolem", "dungeon/golem/elemental",
				"dungeon/golem/cave_goblin", "dungeon/golem/skill1", "dungeon/golem/crystal", "dungeon/golem/digger",
				"dungeon/golem/thermo", "dungeon/golem/thermo_full", "dungeon/sergeant", "dungeon/decoration/garbage1",
				"dungeon/decoration/garbage2", "dungeon/decoration/garbage3", "dungeon/decoration/totem", "portal",
				"newyear/christmas_tree", "newyear/snowman", "newyear/krampus", "newyear/cube",
				"crab", "dungeon/empty", "chest_tools", "box_supplies",
				"meteor", "boer", "rabbit", "spider_egg",
				"troll_stone", "midass", "dungeon/hc-12/boer", "dungeon/hc-12/capsule",
				"dungeon/hc-12/gate3x3", "dungeon/hc-12/generator", "dungeon/hc-12/generator_break", "dungeon/hc-12/professor",
				"dungeon/hc-12/sub_captain", "dungeon/hc-12/hive", "dungeon/hc-12/parasite", "dungeon/hc-12/swarm",
				"dungeon/hc-12/captain", "dungeon/hc-12/courier", "dungeon/hc-12/robot", "dungeon/hc-12/teleporter",
				"dungeon/hc-12/standard", "dungeon/decoration/antenna", "dungeon/decoration/satellite"
		};
	}
	
	static { models = new HashMap<>();  specs = new HashMap<>(); }
	
	/**
	 * Holds the four values passed to register; it is package-private, and in this class only load
	 * reads it.
	 */
	static class ModelSpec {
		float width, height, depth, offset;
		
		public ModelSpec(float w, float h, float d, float xp) {
			width = w; height = h; depth = d;
			// Stored as given: -1.0F from the three-size register, otherwise the explicit fourth
			// value, which in registerAll always lies between 0.0F and 1.0F.
			offset = xp;
		}
	}
}
