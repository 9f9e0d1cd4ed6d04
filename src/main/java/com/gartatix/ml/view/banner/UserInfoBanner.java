/*
 * Shows a user's picture URLs as swipeable pages. A single adapter is set up in the constructor
 * over an internal list. setImages replaces that list's contents and notifies the adapter. With no
 * pictures the pager still shows one page, and that page's image load is given a null URL.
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

import java.util.ArrayList;
import java.util.List;

/** A user's pictures, one page each, swiped sideways. */
public class UserInfoBanner extends ViewPager {
    /**
     * The banner's own copy of the URLs; the caller's list is not kept, so later changes to it
     * have no effect until setImages runs again.
     */
    private final List<String> images = new ArrayList<>();

    public UserInfoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Math.max(1, images.size()); // no pictures: one placeholder page
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // On the single placeholder page the URL passed is null; what appears then is
                // decided inside GlideUtil.
                GlideUtil.loadImage(images.isEmpty() ? null : images.get(position), getContext(), iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setImages(List<String> urls) {
        images.clear();
        images.addAll(urls);
        // The adapter keeps the default getItemPosition, which reports every existing page as
        // unchanged. Only the page count and pages built afterwards follow the new list.
        getAdapter().notifyDataSetChanged();
    }
}
