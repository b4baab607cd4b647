/*
 * Creates a blacksmith NPC: the constructor sets its texture path and display name from a static
 * string table, sets npcType to 2 and puts a placeholder item in armor slot 0. initInventory fills
 * main inventory slots 0 to 3 with four trade items.
 */
package net.A.io;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.lannolor.feature.World;

public class BlacksmithNpc extends NpcEntity {

    private static String[] strings;

    static {
        // Runs once when the class loads, so strings is filled before any constructor reads
        // indexes 0 and 1.
        initStrings();
    }

    public BlacksmithNpc(World world) {
        super(world);
        name = strings[0];
        npcType = 2;
        inventory.armorInventory[0] = new ItemStack(Block.TRADE_PLACEHOLDER, 1);
        displayName = strings[1];
    }

    @Override
    public void initInventory() {
        inventory.mainInventory[0] = new ItemStack(Block.TRADE_ITEM_1);
        inventory.mainInventory[1] = new ItemStack(Block.TRADE_ITEM_2);
        inventory.mainInventory[2] = new ItemStack(Block.TRADE_ITEM_3);
        inventory.mainInventory[3] = new ItemStack(Block.TRADE_ITEM_4);
    }

    private static void initStrings() {
        strings = new String[]{
                "/mob/npc_dwarf.png",
                "Кузнец"
        };
    }
}
