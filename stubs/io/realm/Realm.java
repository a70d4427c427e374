/*
 * Stand-in for Realm's Android library (io.realm:realm-android-library), whose native core cannot
 * load on a JVM. It keeps the objects of each model class under their @PrimaryKey value, in the
 * order they were first stored, and saves them with the schema version to a file in the context's
 * files folder on each commit; init reads that file back. getDefaultInstance and close count the
 * open references to the default instance, which getGlobalInstanceCount reports.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class Realm {
    private static final String FILE_NAME = "default.realm";

    private static File file;
    /** Model class name to its objects by primary key. */
    private static HashMap<String, LinkedHashMap<Object, RealmObject>> tables;
    /** -1 while nothing has been stored yet. */
    private static long storedVersion;
    private static RealmConfiguration defaultConfiguration;
    private static Realm defaultInstance;
    private static int openCount;

    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
        tables = new HashMap<>();
        storedVersion = -1;
        defaultInstance = null;
        openCount = 0;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                storedVersion = in.readLong();
                tables = (HashMap<String, LinkedHashMap<Object, RealmObject>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
        defaultInstance = null;
    }

    /**
     * The first call after a configuration is set migrates stored data of an older schema version.
     */
    public static Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
            final long oldVersion = storedVersion;
            storedVersion = defaultConfiguration.getSchemaVersion();
            if (oldVersion >= 0 && oldVersion < storedVersion && defaultConfiguration.getMigration() != null) {
                defaultConfiguration.getMigration().migrate(new DynamicRealm(), oldVersion, storedVersion);
                defaultInstance.commitTransaction();
            }
        }
        openCount++;
        return defaultInstance;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        return openCount;
    }

    public void close() {
        openCount--;
    }

    /**
     * Changes apply to the stored objects at once; commitTransaction writes them to the file.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(storedVersion);
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(Realm.<E>table(clazz).values());
    }

    /**
     * Stores the object under its primary key, in place of any object stored under that key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                table(object.getClass()).put(RealmQuery.fieldValue(object, field.getName()), object);
                return object;
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> LinkedHashMap<Object, E> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz.getName());
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz.getName(), table);
        }
        return (LinkedHashMap<Object, E>) table;
    }
}
