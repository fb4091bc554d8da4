package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for Realm's live results: a view that follows later creates and deletes. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<RealmObject> table;

    RealmResults(List<RealmObject> table) {
        this.table = table;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) table.get(index);
    }

    @Override
    public int size() {
        return table.size();
    }

    /**
     * Unlike Realm, this checks for no transaction and returns true even on empty results.
     */
    public boolean deleteAllFromRealm() {
        table.clear();
        return true;
    }

    public void deleteFromRealm(int index) {
        table.remove(index);
    }
}
