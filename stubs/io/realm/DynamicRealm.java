/*
 * Stand-in for Realm's schema-level view handed to a migration (see Realm.java in this folder).
 * The project's migration makes no schema changes, so it offers no members.
 */
package io.realm;

public class DynamicRealm {
}
