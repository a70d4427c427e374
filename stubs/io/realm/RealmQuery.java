/*
 * Stand-in for Realm's query (see Realm.java in this folder): filters the stored objects of one
 * model class by the values of their fields.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<E> objects;

    RealmQuery(Collection<E> objects) {
        this.objects = new ArrayList<>(objects);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        for (Iterator<E> iterator = objects.iterator(); iterator.hasNext(); ) {
            if (!value.equals(fieldValue(iterator.next(), fieldName))) {
                iterator.remove();
            }
        }
        return this;
    }

    /**
     * The first match, or null when nothing matches.
     */
    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    /**
     * The highest value of the numeric field, or null when nothing matches.
     */
    public Number max(String fieldName) {
        Number max = null;
        for (E object : objects) {
            final Number value = (Number) fieldValue(object, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    static Object fieldValue(Object object, String fieldName) {
        try {
            final Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }
}
