// Stand-in for PLDroidPlayer's PLOnCompletionListener (not served by any registry): playback ended.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
