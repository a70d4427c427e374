package com.welvaria.agilemate;

import android.app.Application;

import com.welvaria.agilemate.proxy.DbMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets Realm up before any screen opens the default instance.
 */
public class AgilemateApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(1).migration(new DbMigration()).build());
    }
}
