/*
 * Builds one equal-width TextView tab per adapter page of a ViewPager and keeps their colours in
 * step with the current page. setViewPager needs the pager to already have an adapter. It clears
 * and rebuilds the tabs, registers a page listener that recolours them on each change, then
 * colours the current page at once.
 */
package com.gartatix.ml.util.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A tab per page title of a ViewPager, the current one highlighted; a tap selects its page. */
public class CustomSlidingTabLayout extends LinearLayout {

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // The index is copied to a local that stays unchanged, so each lambda captures its own
            // tab's page.
            int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == page ? Color.parseColor("#FF4D6A") : Color.GRAY);
        }
    }
}
