// Stand-in for PLDroidPlayer's PLOnPreparedListener (not served by any registry): media is ready.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
