package net.pelsaza.crafting;

import net.lorvalor.Inventory;

/**
 * A machine's inventory that a fabric or mixer nearby can draw from and feed into.
 */
public interface FabricNode extends Inventory {
}
