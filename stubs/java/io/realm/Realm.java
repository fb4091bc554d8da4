package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (io.realm; the real one needs native code that can't run here): keeps the
 * objects of each model class in insertion order for the run of the app.
 */
public class Realm {
    private static final Realm DEFAULT = new Realm();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /** The stand-in holds no native handle, and its objects stay for the run. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(table(type));
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        try {
            E object = type.newInstance();
            object.table = table(type);
            object.table.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private List<RealmObject> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }
}
