/*
 * Basic weapon with base damage 1 that is effective on wood, planks and bookshelves. Planks and
 * bookshelves break five times faster than the inherited speed.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class Ranged extends WeaponBase {

    public Ranged(int id) {
        super(id, 1, ToolMaterial.BASIC, new Tile[]{Tile.wood, Tile.planks, Tile.bookshelf});
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Tile tile) {
        float factor = 1.0F;

        // Wood keeps the material multiplier, while blocks outside the list stay at the inherited
        // speed of 1.
        if (tile == Tile.planks || tile == Tile.bookshelf) {
            factor = 5.0F;
        }

        return super.getDestroySpeed(stack, tile) * factor;
    }
}
