package com.gartatix.ml.util;

import com.gartatix.ml.App;

public class ChannelUtil {

    /** The app's install channel from the manifest, "official" when none is written. */
    public static String getAppChannel() {
        String channel = CommonUtil.getChannelName(App.getContext());
        return TextUtil.isNull(channel) ? "official" : channel;
    }
}
