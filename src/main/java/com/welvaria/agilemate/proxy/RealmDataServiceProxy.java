/*
 * Stores team members and cards in the default Realm, opened in the constructor and held until
 * close. Each write runs in its own transaction: when a record with the same id exists, only its
 * name or baseline is updated, otherwise the given object is copied in. Cards of a type are seeded
 * from a string array resource when none are stored. A weak context reference gates writes and
 * seeding, so both do nothing once the context is collected.
 */
package com.welvaria.agilemate.proxy;

import android.content.Context;
import android.support.annotation.ArrayRes;

import com.welvaria.agilemate.model.Card;
import com.welvaria.agilemate.model.TeamMember;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmDataServiceProxy implements DataServiceProxy {

    private final Realm realm;
    private final WeakReference<Context> context;

    public RealmDataServiceProxy(Context context) {
        this.context = new WeakReference<>(context);
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public void save(TeamMember teamMember) {

        Context context = this.context.get();

        if (context == null || teamMember == null) {
            return;
        }

        realm.beginTransaction();

        // The lookup runs inside the transaction; on a hit only the name is copied, so other
        // fields of the argument are ignored.
        TeamMember managedObject = realm.where(TeamMember.class).equalTo("id", teamMember.getId()).findFirst();

        if (managedObject == null) {
            managedObject = teamMember;
        } else {
            managedObject.setName(teamMember.getName());
        }

        realm.copyToRealmOrUpdate(managedObject);

        realm.commitTransaction();
    }

    @Override
    public List<TeamMember> load() {
        RealmResults<TeamMember> teamMembers = realm.where(TeamMember.class).findAll();
        // The list is fixed-size and array-backed, and its elements remain managed objects tied to
        // this realm.
        return Arrays.asList(teamMembers.toArray(new TeamMember[teamMembers.size()]));
    }

    @Override
    public int nextTeamMemberId() {

        Number maxId = realm.where(TeamMember.class).max("id");

        // An empty table gives 1; with stored ids 1 and 4 the max is 4, so 5 is returned and gaps
        // are not reused.
        return maxId == null ? 1 : maxId.intValue() + 1;
    }

    @Override
    public int nextCardId() {

        Number maxId = realm.where(Card.class).max("id");

        return maxId == null ? 1 : maxId.intValue() + 1;
    }
    
    @Override
    public TeamMember load(int id) {
        return realm.where(TeamMember.class).equalTo("id", id).findFirst();
    }

    @Override
    public List<Card> loadCardByType(int cardType, @ArrayRes int topicsArrayRes) {
        // The live results are returned as is and stay valid only while realm is open.
        RealmResults<Card> cards = realm.where(Card.class).equalTo("cardType", cardType).findAll();

        Context context = this.context.get();

        // Seed the default cards from the string array when none of this type are stored yet,
        // unless the context has been collected
        if (context != null && (cards == null || cards.size() == 0)) {
            String[] arr = context.getResources().getStringArray(topicsArrayRes);
            List<Card> cardList = new ArrayList<>();
            for (String item : arr) {
                cardList.add(new Card(cardType, item));
            }
            saveCards(cardList);
            // Queries again so the result holds the managed copies that were just saved.
            cards = realm.where(Card.class).equalTo("cardType", cardType).findAll();
        }

        return cards;
    }

    @Override
    public void saveCards(List<Card> data) {
        for (Card card : data)
            saveCard(card);
    }

    @Override
    public void saveCard(Card data) {

        Context context = this.context.get();

        if (context == null || data == null) {
            return;
        }

        realm.beginTransaction();

        Card managedObject = realm.where(Card.class).equalTo("id", data.getId()).findFirst();

        if (managedObject == null) {
            managedObject = data;
            // A new card always gets a fresh id, overwriting whatever id the argument carried.
            managedObject.setId(nextCardId());
        } else {
            // For an existing card only the baseline changes; the stored description and type are
            // kept.
            managedObject.setBaseline(data.getBaseline());
        }

        realm.copyToRealmOrUpdate(managedObject);

        realm.commitTransaction();
    }

    @Override
    public void close() {
        realm.close();
    }
}
