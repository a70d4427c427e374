/*
 * Persists one card as a Realm object: a required description, an optional baseline, an integer
 * type that groups cards, and an integer primary-key id.
 */
package com.welvaria.agilemate.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Card extends RealmObject {

    @Required
    private String description;
    private String baseline;
    @PrimaryKey
    private int id;
    private int cardType;


    public Card() {}

    /**
     * Leaves id at 0 and baseline null; RealmDataServiceProxy.saveCard replaces the id with
     * nextCardId when no stored card has id 0.
     */
    public Card(int cardType, String description) {
        this.cardType = cardType;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBaseline() {
        return baseline;
    }

    public void setBaseline(String baseline) {
        this.baseline = baseline;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
