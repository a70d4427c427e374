package io.realm;

/**
 * Interface that all proxies for the model class 'com.welvaria.agilemate.model.Card' must implement.
 *
 * This is implemented by the different types of RealmProxy classes.
 */
public interface CardRealmProxyInterface {

    /**
     * One get/set pair for each persisted Card field, kept in step with the model.
     */
    String realmGet$description();
    void realmSet$description(String value);

    String realmGet$baseline();
    void realmSet$baseline(String value);

    int realmGet$id();
    void realmSet$id(int value);

    int realmGet$cardType();
    void realmSet$cardType(int value);

}
