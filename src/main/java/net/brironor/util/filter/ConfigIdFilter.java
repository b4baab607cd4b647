/*
 * IdFilter over Item values keyed by their blockId field; of returns a filter already holding the
 * given items' ids.
 */
package net.brironor.util.filter;

import net.brironor.item.Item;

public class ConfigIdFilter extends IdFilter<Item> {

    public static ConfigIdFilter of(Item... blocks) {
        ConfigIdFilter filter = new ConfigIdFilter();
        filter.addAll(blocks);

        return filter;
    }

    @Override
    protected Integer getId(Item config) {
        return config.blockId;
    }
}
