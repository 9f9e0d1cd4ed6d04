package com.gartatix.ml.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gartatix.ml.R;

/**
 * Static image loading over Glide with the app's placeholders.
 */
public class GlideUtil {

    /** Loads url into iv, showing default_image while loading and on failure. */
    public static void loadImage(String url, Context context, ImageView iv) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.default_image).error(R.drawable.default_image))
                .into(iv);
    }

    /** Loads an avatar url into iv, showing default_head while loading and on failure. */
    public static void loadUserHeaderImage(String url, Context context, ImageView iv) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head))
                .into(iv);
    }
}
