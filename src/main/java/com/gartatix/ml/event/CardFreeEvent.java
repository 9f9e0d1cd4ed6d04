package com.gartatix.ml.event;

/** Sticky: whether the user has a free matching card left, so the next voice match call may use one. */
public class CardFreeEvent {
    public boolean isFreeCard;

    public CardFreeEvent(boolean isFreeCard) {
        this.isFreeCard = isFreeCard;
    }
}
