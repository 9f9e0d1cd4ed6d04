/*
 * Shows a list of image URLs as swipeable pages. Each setImages call installs a new adapter over
 * the given list. Each page is a new ImageView loaded through GlideUtil and removed from the pager
 * again when it is dropped.
 */
package com.gartatix.ml.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartatix.ml.util.glide.GlideUtil;

import java.util.List;

/** Pages through a user's pictures (urls), one image each. */
public class UserInfo2Banner extends ViewPager {
    /**
     * Read when each page is built, so a change applies only to pages created afterwards.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public UserInfo2Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(List<String> urls) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The passed list is kept by reference rather than copied, and the page count
                // follows its size.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page's key object is its ImageView, so pages are matched by identity.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(scaleType);
                GlideUtil.loadImage(urls.get(position), getContext(), iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
    }
}
