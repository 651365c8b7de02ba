// Stand-in for Realm's io.realm.RealmResults: a snapshot list of the objects a query matched.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Throws IndexOutOfBoundsException when nothing matched. */
    public E first() {
        return items.get(0);
    }
}
