package com.gartatix.ml.util;

public class TextUtil {

    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean notNull(String s) {
        return !isNull(s);
    }

    /** True when the text holds a character outside the Basic Multilingual Plane or a symbol/dingbat emoji. */
    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }
}
