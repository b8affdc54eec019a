package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the card lists answered by Card.GetIcCardList and Card.GetUserChargeCardList
 * (BaseEntity info is a list of these). cardList may be absent, so it can be null.
 */
public class CardInfoEntity implements Serializable {

    private List<UserCard> cardList;

    public List<UserCard> getCardList() {
        return cardList;
    }
}
