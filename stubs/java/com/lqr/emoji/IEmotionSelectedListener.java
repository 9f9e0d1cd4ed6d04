// Stand-in for LQREmojiLibrary's IEmotionSelectedListener (not served by any registry): told which
// emoji (or sticker; the stand-in has none) was picked in an EmotionLayout.
package com.lqr.emoji;

public interface IEmotionSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
