package com.welvaria.agilemate.proxy;

import com.welvaria.agilemate.model.Card;
import com.welvaria.agilemate.model.TeamMember;

import java.util.List;

public interface DataServiceProxy {

    void save(TeamMember member);
    TeamMember load(int id);
    List<TeamMember> load();
    /**
     * Returns one above the highest stored id, or 1 when none are stored.
     */
    int nextTeamMemberId();
    int nextCardId();
    /**
     * topicsArrayRes supplies the default descriptions when no card of that type exists.
     */
    List<Card> loadCardByType(int cardType, int topicsArrayRes);
    void saveCards(List<Card> data);
    void saveCard(Card data);
    /**
     * Closes the storage that the constructor opened. Call it when the screen is destroyed.
     */
    void close();
}
