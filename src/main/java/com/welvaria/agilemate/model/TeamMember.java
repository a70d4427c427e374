/*
 * Persists one team member as a Realm object keyed by an integer id, with a name Realm requires to
 * be non-null.
 */
package com.welvaria.agilemate.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class TeamMember extends RealmObject {

    @PrimaryKey
    private int id;
    @Required
    private String name;

    public TeamMember() {

    }

    /**
     * Leaves id at 0; save does not assign ids, so callers set one first.
     */
    public TeamMember(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
