/*
 * Stand-in for Realm's base of model classes (see Realm.java in this folder). Serializable, so the
 * stand-in can write stored objects to its file.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
