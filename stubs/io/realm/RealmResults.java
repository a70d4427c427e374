/*
 * Stand-in for Realm's query results (see Realm.java in this folder): the matching objects, in
 * stored order.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(Collection<E> objects) {
        super(objects);
    }
}
