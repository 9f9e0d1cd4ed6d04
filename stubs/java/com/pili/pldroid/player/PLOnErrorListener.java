// Stand-in for PLDroidPlayer's PLOnErrorListener (not served by any registry): playback failed.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int MEDIA_ERROR_UNKNOWN = -1;
    int ERROR_CODE_IO_ERROR = -3;

    /** Returns whether the error was handled. */
    boolean onError(int errorCode);
}
