package com.gartatix.ml.util;

import java.util.regex.Pattern;

public class Regexp {
    /** Chinese characters, letters, digits, punctuation marks and spaces only. */
    private static final Pattern CHINA_STR_MARK_NUM = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9\\p{P} ]+");

    public static boolean isOnlyChinaOrStrOrMarkOrNum(String s) {
        return s != null && CHINA_STR_MARK_NUM.matcher(s).matches();
    }
}
