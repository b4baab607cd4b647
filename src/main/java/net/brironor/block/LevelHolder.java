/*
 * Single item that stores a level set through the chainable setLevel, where bit 0 of the level
 * marks it as flagged. The item checked as 1565 has subtypes and offsets its icon by damage.
 */
package net.brironor.block;

import net.brironor.item.Item;
public class LevelHolder extends Item {

    private int level = 0;

    public LevelHolder(int id) {
        super(id);
        setMaxStackSize(1);
        // Compares id plus 256 with the value that itemID is tested against below, so only that
        // one item gets subtypes.
        setHasSubtypes(id + 256 == 1565);
    }

    public LevelHolder setLevel(int i) {
        level = i;
        return this;
    }

    @Override
    public int getTextureIndexFor(ItemStack is) {
        int subMeta = super.getTextureIndexFor(is);

        // item 1565 picks its icon by damage value
        if (is.itemID == 1565) {
            subMeta += is.getItemDamage();
        }

        return subMeta;
    }

    public boolean isFlagged() {
        // Odd levels are flagged, so 3 is flagged and 2 is not.
        return (level & 1) > 0;
    }
}
