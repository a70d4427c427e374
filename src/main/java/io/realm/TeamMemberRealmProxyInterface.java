package io.realm;

/**
 * Interface that all proxies for the model class 'com.welvaria.agilemate.model.TeamMember' must implement.
 *
 * This is implemented by the different types of RealmProxy classes.
 */
public interface TeamMemberRealmProxyInterface {

    /**
     * One get/set pair for each persisted TeamMember field.
     */
    int realmGet$id();
    void realmSet$id(int value);

    String realmGet$name();
    void realmSet$name(String value);

}
