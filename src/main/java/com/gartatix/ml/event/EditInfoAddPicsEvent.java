package com.gartatix.ml.event;

/** Posted by a picture's delete button: num is the index of the picture to remove. */
public class EditInfoAddPicsEvent {
    private final int num;

    public EditInfoAddPicsEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
