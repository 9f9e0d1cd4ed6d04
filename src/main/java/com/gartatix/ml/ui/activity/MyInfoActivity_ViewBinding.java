/*
 * Binds MyInfoActivity's fields to views looked up by id under the given root, and routes fifteen
 * clickable views to one onViewClicked(View) handler, passing the clicked view as p0. Ten of those
 * clickable views also fill activity fields. The five from info_voice_img through info_gift_img
 * are bound for clicks only. Each clickable view is also kept in a private field so that unbind,
 * after nulling every activity field, can clear its listener.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.banner.UserInfo2Banner;

public class MyInfoActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null is what makes a second unbind throw.
     */
    private MyInfoActivity target;
    /**
     * The fields from here through infoGiftImgView exist only so unbind can reach each clickable
     * view. Five of them are the only reference to views that have no activity field.
     */
    private View ivCloseView;
    private View ivMoreView;
    private View llVoiceView;
    private View ivConcernView;
    private View ivEditpicView;
    private View ivEditView;
    private View hiToastImgView;
    private View videoImgBigView;
    private View voiceImgBigView;
    private View exprImgView;
    private View infoVoiceImgView;
    private View infoHiImgView;
    private View infoVideoImgView;
    private View infoChatImgView;
    private View infoGiftImgView;

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
        this.target = target;

        // Finds the view by id and casts it to the given class in one step. A missing id or a
        // different type throws an exception naming the field, so the layout and these field types
        // must stay in step.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UserInfo2Banner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingtoolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'", CollapsingToolbarLayout.class);
        target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", CustomSlidingTabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
        // This local is reused for every clickable lookup. Each value is copied into its own field
        // before the next assignment, because unbind needs all of them.
        View view;
        // The description names both the field and the method, so an error for a missing id says
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // Every clickable view in this class gets an identical listener that calls the same
        // handler. The debouncing also drops a click that arrives before an earlier one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous class captures target, so the view keeps the activity reachable
                // until unbind removes this listener.
                target.onViewClicked(p0);
            }
        });
        target.tvBarName = Utils.findRequiredViewAsType(source, R.id.tv_bar_name, "field 'tvBarName'", TextView.class);
        // The same pattern as ivClose: a required lookup, a cast into the field, a copy kept for
        // unbind, and a listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBarInfo = Utils.findRequiredViewAsType(source, R.id.ll_bar_info, "field 'llBarInfo'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVocie = Utils.findRequiredViewAsType(source, R.id.tv_vocie, "field 'tvVocie'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.llHost = Utils.findRequiredViewAsType(source, R.id.ll_host, "field 'llHost'", LinearLayout.class);
        // The lookup is cast to LinearLayout, so the layout must declare ll_voice as that type or
        // a subclass.
        view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
        target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        llVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name emptylayout differs in case from the id-derived names used elsewhere; the
        // binding follows the id.
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LoadingEmptyLayout.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_concern, "field 'ivConcern' and method 'onViewClicked'");
        target.ivConcern = Utils.castView(view, R.id.iv_concern, "field 'ivConcern'", ImageView.class);
        ivConcernView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivEditpic and ivEdit are two separate clickable views, each with its own listener and
        // unbind slot, even though both reach the same handler.
        view = Utils.findRequiredView(source, R.id.iv_editpic, "field 'ivEditpic' and method 'onViewClicked'");
        target.ivEditpic = Utils.castView(view, R.id.iv_editpic, "field 'ivEditpic'", ImageView.class);
        ivEditpicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        ivEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast to the custom HeaderView, so the layout must use that class at bar_headerview.
        target.barHeaderview = Utils.findRequiredViewAsType(source, R.id.bar_headerview, "field 'barHeaderview'", HeaderView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.ivBarLevel = Utils.findRequiredViewAsType(source, R.id.iv_bar_level, "field 'ivBarLevel'", ImageView.class);
        // The field name differs from the id info_hi_toast. The error text uses the field name, so
        // search by id when matching it against the layout.
        view = Utils.findRequiredView(source, R.id.info_hi_toast, "field 'hiToastImg' and method 'onViewClicked'");
        target.hiToastImg = Utils.castView(view, R.id.info_hi_toast, "field 'hiToastImg'", ImageView.class);
        hiToastImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The containers are typed only as ViewGroup, so any layout subclass in the XML passes the
        // cast.
        target.vvBigContainer = Utils.findRequiredViewAsType(source, R.id.info_vv_big, "field 'vvBigContainer'", ViewGroup.class);
        // info_video_img1 is a different id from info_video_img, which is bound further down for
        // clicks only. Both send the clicked view to the same handler.
        view = Utils.findRequiredView(source, R.id.info_video_img1, "field 'videoImgBig' and method 'onViewClicked'");
        target.videoImgBig = Utils.castView(view, R.id.info_video_img1, "field 'videoImgBig'", ImageView.class);
        videoImgBigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same applies to info_voice_img1 and info_voice_img: two views, two listeners, one
        // handler.
        view = Utils.findRequiredView(source, R.id.info_voice_img1, "field 'voiceImgBig' and method 'onViewClicked'");
        target.voiceImgBig = Utils.castView(view, R.id.info_voice_img1, "field 'voiceImgBig'", ImageView.class);
        voiceImgBigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vvSmallContainer = Utils.findRequiredViewAsType(source, R.id.info_vv_small, "field 'vvSmallContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.info_expr_img, "field 'exprImg' and method 'onViewClicked'");
        target.exprImg = Utils.castView(view, R.id.info_expr_img, "field 'exprImg'", ImageView.class);
        exprImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining field-only bindings come before the click-only group.
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.info_avatar_img, "field 'avatarImg'", ImageView.class);
        target.videoPriceTv = Utils.findRequiredViewAsType(source, R.id.info_video_price, "field 'videoPriceTv'", TextView.class);
        target.idContainer = Utils.findRequiredViewAsType(source, R.id.info_id_container, "field 'idContainer'", ViewGroup.class);
        // No activity field is filled from here on. The lookup result is stored only for unbind,
        // and the description names just the method.
        view = Utils.findRequiredView(source, R.id.info_voice_img, "method 'onViewClicked'");
        infoVoiceImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_hi_img, "method 'onViewClicked'");
        infoHiImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_video_img, "method 'onViewClicked'");
        infoVideoImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_chat_img, "method 'onViewClicked'");
        infoChatImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_gift_img, "method 'onViewClicked'");
        infoGiftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Runs in three steps: the target check, then nulling the activity's fields, then listener
     * removal. Each stored view is non-null here, because every lookup in the constructor is
     * required.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references into the view tree. The views themselves are still
        // reached below through the fields of this class.
        target.banner = null;
        target.toolbar = null;
        target.collapsingtoolbarlayout = null;
        target.stl = null;
        target.appbar = null;
        target.vpContainer = null;
        target.ivClose = null;
        target.tvBarName = null;
        target.ivMore = null;
        target.llBarInfo = null;
        target.line = null;
        target.tvName = null;
        target.tvVocie = null;
        target.tvId = null;
        target.llHost = null;
        target.llVoice = null;
        target.emptylayout = null;
        target.ivVoice = null;
        target.ivConcern = null;
        target.ivEditpic = null;
        target.ivEdit = null;
        target.barHeaderview = null;
        target.ivState = null;
        target.ivLevel = null;
        target.ivBarLevel = null;
        target.hiToastImg = null;
        target.vvBigContainer = null;
        target.videoImgBig = null;
        target.voiceImgBig = null;
        target.vvSmallContainer = null;
        target.exprImg = null;
        target.avatarImg = null;
        target.videoPriceTv = null;
        target.idContainer = null;

        // Clearing each listener removes the view's path back to the activity through the captured
        // target. The view field is then dropped as well.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        llVoiceView.setOnClickListener(null);
        llVoiceView = null;
        ivConcernView.setOnClickListener(null);
        ivConcernView = null;
        ivEditpicView.setOnClickListener(null);
        ivEditpicView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;
        hiToastImgView.setOnClickListener(null);
        hiToastImgView = null;
        videoImgBigView.setOnClickListener(null);
        videoImgBigView = null;
        voiceImgBigView.setOnClickListener(null);
        voiceImgBigView = null;
        exprImgView.setOnClickListener(null);
        exprImgView = null;
        infoVoiceImgView.setOnClickListener(null);
        infoVoiceImgView = null;
        infoHiImgView.setOnClickListener(null);
        infoHiImgView = null;
        infoVideoImgView.setOnClickListener(null);
        infoVideoImgView = null;
        infoChatImgView.setOnClickListener(null);
        infoChatImgView = null;
        infoGiftImgView.setOnClickListener(null);
        infoGiftImgView = null;
    }
}
