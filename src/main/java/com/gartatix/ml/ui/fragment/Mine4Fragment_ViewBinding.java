/*
 * Binds the views of one Mine4Fragment layout into the fragment's fields and sends clicks from
 * thirteen views to the fragment's onViewClicked, then undoes both in unbind. The constructor
 * looks up each id under source; a missing id or a view of the wrong class throws
 * IllegalStateException, and the message names the field or method from the description string.
 * Each clickable view is also kept in a field of this class so that unbind can detach its listener
 * later. The constructor runs once, and unbind can succeed at most once, after which the
 * fragment's bound fields are null.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class Mine4Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is set by the constructor and cleared by unbind, which treats null
     * here as proof that it already ran.
     */
    private Mine4Fragment target;

    /**
     * Each of these thirteen fields holds one view that got a click listener. It is kept only so
     * unbind can remove that listener and drop the reference.
     */
    private View view2131755285;
    private View view2131755465;
    private View view2131755930;
    private View view2131755908;
    private View view2131755910;
    private View view2131755916;
    private View view2131755918;
    private View view2131755920;
    private View view2131755922;
    private View view2131755924;
    private View view2131755926;
    private View view2131755928;
    private View view2131755929;

    /**
     * source is the root searched for every id, so it must be the inflated layout that contains
     * all of them; any lookup that fails stops the binding with an exception.
     */
    @UiThread
    public Mine4Fragment_ViewBinding(final Mine4Fragment target, View source) {
        this.target = target;
        View view;
        // The description string is used only in the error message when civ_header is absent. The
        // same view is stored as civHeader and is also made clickable.
        view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
        target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        view2131755285 = view;
        // DebouncingOnClickListener ignores clicks on any debouncing listener until the main
        // thread runs the re-enable step it posts. A fast double tap therefore calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same target.onViewClicked
                // with the clicked view, so that method has to tell the sources apart itself.
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        // The field names do not follow the ids here: tvPhone is bound to me_item_tv5, and
        // tvCommunity, tvGongzhong, tvQq and the item fields below use other me_item_tv ids.
        // Renaming either side changes which view the fragment writes to.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.me_item_tv5, "field 'tvPhone'", TextView.class);
        // Like civHeader, ivLevel is both a bound field and a click source.
        view =  Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClicked'");
        target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        view2131755465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // From here, plain field bindings look up and cast the view in one call and attach no
        // listener.
        target.tvXunbi = Utils.findRequiredViewAsType(source, R.id.tv_xunbi, "field 'tvXunbi'", TextView.class);
        target.tvXundou = Utils.findRequiredViewAsType(source, R.id.tv_xundou, "field 'tvXundou'", TextView.class);
        target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.me_item_tv6, "field 'tvCommunity'", TextView.class);
        target.tvGongzhong = Utils.findRequiredViewAsType(source, R.id.me_item_tv3, "field 'tvGongzhong'", TextView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.me_item_tv4, "field 'tvQq'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.likeRLV = Utils.findRequiredViewAsType(source, R.id.mine_like_rlv, "field 'likeRLV'", RecyclerView.class);
        target.likeEmptyLLt = Utils.findRequiredViewAsType(source, R.id.mine_like_empty, "field 'likeEmptyLLt'", LinearLayout.class);
        target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.me_like_num, "field 'likeNumTv'", TextView.class);
        target.itemVipTv = Utils.findRequiredViewAsType(source, R.id.me_item_tv2, "field 'itemVipTv'", TextView.class);
        target.itemNoleTv = Utils.findRequiredViewAsType(source, R.id.me_item_tv1, "field 'itemNoleTv'", TextView.class);
        target.noleStroke = Utils.findRequiredViewAsType(source,R.id.civ_header_nole,"field 'noleStroke'", ImageView.class);
        // me_item_parent9 is cast only to ViewGroup, so any container class in the layout is
        // accepted.
        view = Utils.findRequiredView(source, R.id.me_item_parent9, "field 'inviteActView' and method 'onViewClicked'");
        target.inviteActView = Utils.castView(view, R.id.me_item_parent9, "field 'inviteActView'", ViewGroup.class);
        view2131755930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_xunbi and the views after it get only a listener. The fragment has no field for them,
        // so the view field in this class is the only reference that unbind can use.
        view =  Utils.findRequiredView(source, R.id.ll_xunbi, "method 'onViewClicked'");
        view2131755908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =  Utils.findRequiredView(source, R.id.ll_xundou, "method 'onViewClicked'");
        view2131755910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // me_item_parent1 through me_item_parent8 follow in order; parent9 was bound earlier
        // together with its field.
        view = Utils.findRequiredView(source, R.id.me_item_parent1, "method 'onViewClicked'");
        view2131755916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =  Utils.findRequiredView(source, R.id.me_item_parent2, "method 'onViewClicked'");
        view2131755918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =  Utils.findRequiredView(source, R.id.me_item_parent3, "method 'onViewClicked'");
        view2131755920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =  Utils.findRequiredView(source, R.id.me_item_parent4, "method 'onViewClicked'");
        view2131755922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =  Utils.findRequiredView(source, R.id.me_item_parent5, "method 'onViewClicked'");
        view2131755924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =  Utils.findRequiredView(source, R.id.me_item_parent6, "method 'onViewClicked'");
        view2131755926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =  Utils.findRequiredView(source, R.id.me_item_parent7, "method 'onViewClicked'");
        view2131755928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =  Utils.findRequiredView(source, R.id.me_item_parent8, "method 'onViewClicked'");
        view2131755929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is not a view: it reads the t_16 dimension from the resources of source's context,
        // converted to whole pixels for the display.
        target.fontSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.t_16);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local before this.target is cleared, so the rest of unbind
        // can still reach it.
        Mine4Fragment target = this.target;
        // A second call finds null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eighteen bound fields are nulled so the fragment stops holding its views; fragment
        // code that reads them after this sees null.
        target.civHeader = null;
        target.tvName = null;
        target.tvId = null;
        target.tvPhone = null;
        target.ivLevel = null;
        target.tvXunbi = null;
        target.tvXundou = null;
        target.tvCommunity = null;
        target.tvGongzhong = null;
        target.tvQq = null;
        target.tvLevel = null;
        target.likeRLV = null;
        target.likeEmptyLLt = null;
        target.likeNumTv = null;
        target.itemVipTv = null;
        target.itemNoleTv = null;
        target.noleStroke = null;
        target.inviteActView = null;

        // Detaching each listener breaks the link from the view back to target through the
        // anonymous listener, and then the field is cleared. These are the same thirteen views the
        // constructor made clickable.
        view2131755285.setOnClickListener(null);
        view2131755285 = null;
        view2131755465.setOnClickListener(null);
        view2131755465 = null;
        view2131755930.setOnClickListener(null);
        view2131755930 = null;
        view2131755908.setOnClickListener(null);
        view2131755908 = null;
        view2131755910.setOnClickListener(null);
        view2131755910 = null;
        view2131755916.setOnClickListener(null);
        view2131755916 = null;
        view2131755918.setOnClickListener(null);
        view2131755918 = null;
        view2131755920.setOnClickListener(null);
        view2131755920 = null;
        view2131755922.setOnClickListener(null);
        view2131755922 = null;
        view2131755924.setOnClickListener(null);
        view2131755924 = null;
        view2131755926.setOnClickListener(null);
        view2131755926 = null;
        view2131755928.setOnClickListener(null);
        view2131755928 = null;
        view2131755929.setOnClickListener(null);
        view2131755929 = null;
    }
}
