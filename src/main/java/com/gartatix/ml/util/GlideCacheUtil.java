/*
 * Sums the lengths of all files under Glide's default internal disk cache folder, recursing into
 * subfolders, and formats the total as B, KB or MB.
 */
package com.gartatix.ml.util;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.util.Locale;

/** The size of Glide's disk cache (its folder in the app cache), formatted. */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        long size = size(new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR));
        // For example, 512 gives "512B", 1536 gives "1.50KB" and 1048576 gives "1.00MB". Locale.US
        // keeps the decimal point a dot.
        return size < 1024 ? size + "B" : size < 1048576 ? String.format(Locale.US, "%.2fKB", size / 1024.0)
                : String.format(Locale.US, "%.2fMB", size / 1048576.0);
    }

    private static long size(File f) {
        File[] children = f.listFiles();
        // listFiles is null for a plain file or a missing path. A missing cache folder then counts
        // as its length, which is 0, so the result is "0B".
        long sum = children == null ? f.length() : 0;
        for (int i = 0; children != null && i < children.length; i++) {
            sum += size(children[i]);
        }
        return sum;
    }
}
