// Stand-in for Realm's io.realm.RealmQuery: filters a store's objects of one class by field values.
package io.realm;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<E> matches;

    RealmQuery(List<E> objects) {
        matches = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return keep(fieldName, value);
    }

    public long count() {
        return matches.size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(new ArrayList<>(matches));
    }

    /** Drops the objects whose field, read through its realmGet$ accessor, differs from value. */
    private RealmQuery<E> keep(String fieldName, Object value) {
        Iterator<E> it = matches.iterator();
        while (it.hasNext()) {
            E object = it.next();
            Object fieldValue;
            try {
                fieldValue = object.getClass().getMethod("realmGet$" + fieldName).invoke(object);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // An unknown field name fails only once an object is checked, so it passes on an
                // empty store, unlike Realm, which rejects it when the query is built.
                throw new IllegalArgumentException("Field '" + fieldName + "' cannot be read from "
                        + object.getClass().getSimpleName(), e);
            }
            if (value == null ? fieldValue != null : !value.equals(fieldValue)) {
                it.remove();
            }
        }
        return this;
    }
}
