/*
 * Set of integer ids where subclasses choose how an element maps to its id, so membership goes by
 * id and distinct elements with equal ids count once.
 */
package net.brironor.util.filter;

import java.util.HashSet;
import java.util.Set;

public abstract class IdFilter<T> {

    private final Set<Integer> ids = new HashSet<Integer>();

    protected abstract Integer getId(T item);

    @SafeVarargs
    public final void addAll(T... items) {
        for (T item : items)
            ids.add(getId(item));
    }

    public boolean containsItem(T item) {
        return ids.contains(getId(item));
    }

    public boolean containsId(int id) {
        return ids.contains(id);
    }

}
