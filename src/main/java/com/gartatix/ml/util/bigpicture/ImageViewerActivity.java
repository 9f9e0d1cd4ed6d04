/*
 * Shows picture urls full screen in a black UserInfo2Banner pager, fit-centred, opened at a chosen
 * picture. start packs the urls and the index into the "urls" and "index" extras, and onCreate
 * reads them back before building the pager in code. An intent without "index" opens at the first
 * picture.
 */
package com.gartatix.ml.util.bigpicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.gartatix.ml.view.banner.UserInfo2Banner;

import java.util.ArrayList;

/** Full-screen pictures (urls), opened at index. */
public class ImageViewerActivity extends AppCompatActivity {

    public static void start(Activity activity, ArrayList<String> urls, int index) {
        activity.startActivity(new Intent(activity, ImageViewerActivity.class)
                .putStringArrayListExtra("urls", urls).putExtra("index", index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo2Banner pager = new UserInfo2Banner(this, null);
        pager.setBackgroundColor(Color.BLACK);
        pager.scaleType = ImageView.ScaleType.FIT_CENTER;
        pager.setImages(getIntent().getStringArrayListExtra("urls"));
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(pager);
    }
}
