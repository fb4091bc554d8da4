package io.realm;

import java.util.List;

/** Stand-in for Realm's model base: an object created in a Realm, until it is deleted. */
public abstract class RealmObject {
    List<RealmObject> table;

    public final void deleteFromRealm() {
        table.remove(this);
    }
}
