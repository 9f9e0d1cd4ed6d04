// Stand-in for the Umeng social SDK's SHARE_MEDIA (not served by any registry): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
