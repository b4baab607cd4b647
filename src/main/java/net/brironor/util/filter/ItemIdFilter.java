/*
 * IdFilter over Tile values keyed by their blockId field; of returns a filter already holding the
 * given tiles' ids.
 */
package net.brironor.util.filter;

import net.zaldetec.Tile;

public class ItemIdFilter extends IdFilter<Tile> {

    public static ItemIdFilter of(Tile... items) {
        ItemIdFilter filter = new ItemIdFilter();
        filter.addAll(items);

        return filter;
    }

    @Override
    protected Integer getId(Tile tile) {
        return tile.blockId;
    }
}
