/*
 * Holds a card's fixed id and description and its changeable baseline. All three are written to a
 * Parcel and read back in the same order: id, description, baseline.
 */
package com.welvaria.agilemate.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card as the screens show it. Parcelable, so lists of cards travel in intents and fragment
 * arguments.
 */
public class Card implements Parcelable {
    private final int id;
    private final String description;
    /**
     * Not final, because setBaseline can change it after the card is built; it may be null when no
     * baseline was given.
     */
    private String baseline;

    public Card(int id, String description, String baseline) {
        this.id = id;
        this.description = description;
        this.baseline = baseline;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getBaseline() {
        return baseline;
    }

    public void setBaseline(String baseline) {
        this.baseline = baseline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(description);
        dest.writeString(baseline);
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the three reads follow writeToParcel's
            // order; reordering either side would swap the description and the baseline.
            return new Card(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
