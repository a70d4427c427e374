/*
 * Realm migration that leaves the stored schema unchanged for every old and new version.
 */
package com.welvaria.agilemate.proxy;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DbMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
