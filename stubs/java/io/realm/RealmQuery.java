package io.realm;

import java.util.List;

/** Stand-in for Realm's query: all objects of one model class. */
public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> table;

    RealmQuery(List<RealmObject> table) {
        this.table = table;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(table);
    }
}
