/*
 * Flammable block item whose damage is placed as metadata and whose icon is the variant block
 * texture for that metadata.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class ShieldItem extends BlockItem {
    public ShieldItem(int i) {
        super(i);
        setHarvestLevel(0);
        setFlammable(true);
    }

    @Override
    public int getDamageValue(int i) {
        return i;
    }

    @Override
    public int getTextureIndex(int i) {
        // Side 0 of the variant block for metadata i.
        return Tile.variantBlock.getTexture(0, i);
    }
}
