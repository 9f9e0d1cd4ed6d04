/*
 * Runs a random match for a voice or video call and then places that call. The user picks a mode,
 * which sets isVideo, and starts matching. The presenter then reports fitness and a mate avatar,
 * and finally hands a mate to callMate, which fills the call page and dials through AVChatManager.
 * Three FrameLayouts act as pages, and showMatePage shows exactly one of them at each call site.
 * The shared state is isVideo, account, avChatData and the sticky isCardFree flag. EventBus is
 * registered in onCreateView and unregistered in onDestroyView, and presenter tasks are dropped on
 * pause.
 */
package com.gartatix.ml.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.MateUserBean;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.SVGANormalUtils;
import com.gartatix.ml.contract.AffinitMateContract;
import com.gartatix.ml.event.CardFreeEvent;
import com.gartatix.ml.event.MateEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.helper.CallManager;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.im.VideoChatObserverImp;
import com.gartatix.ml.presenter.AffinitMatePresenter;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.opensource.svgaplayer.SVGAImageView;
import com.vector.update_app.utils.DrawableUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 好感度
 */
public class AffinityMateFragment extends BaseMVPFragment<AffinitMateContract.IView, AffinitMatePresenter> implements AffinitMateContract.IView {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.web_title_tv)
    TextView webTitleTv;
    @BindView(R.id.am_video_tv)
    TextView amVideoTv;
    @BindView(R.id.am_voice_tv)
    TextView amVoiceTv;
    @BindView(R.id.am_mate_start)
    FrameLayout amMateStart;
    @BindView(R.id.am_mate_ing)
    FrameLayout amMateIng;
    @BindView(R.id.am_call_ing)
    FrameLayout amCallIng;
    @BindView(R.id.am_me_img)
    CircleImageView meImg;
    @BindView(R.id.am_other_img)
    CircleImageView otherImg;

    @BindView(R.id.am_fitness_tv)
    TextView fitnessTv;
    @BindView(R.id.am_math_img)
    CircleImageView mathImg;
    @BindView(R.id.am_math_sign)
    TextView mathSignTv;
    @BindView(R.id.am_math_status)
    ImageView statusImg;
    @BindView(R.id.am_tag_layout)
    TagFlowLayout mTagLayout;
    @BindView(R.id.am_fitnum_tv)
    TextView fitNumTv;
    @BindView(R.id.am_start_btn)
    SVGAImageView startBtn;
    @BindView(R.id.am_cancel_btn)
    SVGAImageView cancelBtn;
    @BindView(R.id.am_lighting)
    SVGAImageView lightSG;
    @BindView(R.id.am_audio_tip)
    ImageView freeCard;

    /**
     * Released in onDestroyView; unbinding sets every bound view field to null.
     */
    Unbinder unbinder;
    /**
     * True only when the video tab was the last one selected; it decides the match request and the
     * call type.
     */
    private boolean isVideo;
    /**
     * The matched user's account, set in callMate and later read by the observer and
     * checkFreeVoice to open the call screen.
     */
    String account;
    /**
     * Filled by the sticky CardFreeEvent and used up by the first voice call that reads it.
     */
    private boolean isCardFree;
    /**
     * Set only when the outgoing call succeeds; the hang-up button passes it to CallManager.
     */
    private AVChatData avChatData;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is made transparent and padded through topbar, with dark icons for a
        // light background.
        mImmersionBar.transparentStatusBar()
                .statusBarView(topbar)
                .statusBarDarkFont(true)
                .init();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_affinity_mate, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here so the sticky CardFreeEvent and MateEvent can reach the fragment; this
        // pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected AffinitMatePresenter getPresenter() {
        // The presenter is created lazily, once, and every later call returns the same instance.
        if (mPresenter == null) {
            mPresenter = new AffinitMatePresenter();
        }
        return mPresenter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Voice is the default mode, so isVideo starts false.
        setSelectedView(amVoiceTv, amVideoTv);
        SVGANormalUtils.getInstance().loadAssetsFile("mate_lighting.svga", lightSG);
        SVGANormalUtils.getInstance().loadAssetsFile("start_mate.svga", startBtn);
        SVGANormalUtils.getInstance().loadAssetsFile("cancel_mate.svga", cancelBtn);
        // freeCard is the free-voice tip image; it is set up here and hidden on several paths
        // below.
        CommonUtil.initFreeCard(freeCard);
    }

    @OnClick({R.id.am_video_tv, R.id.am_voice_tv, R.id.am_start_btn, R.id.am_cancel_btn, R.id.am_hangup_tv, R.id.am_audio_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.am_video_tv:
                // The free-card tip is hidden for video, because only the voice path in
                // checkFreeVoice uses a free card.
                freeCard.setVisibility(View.GONE);
                setSelectedView(amVideoTv, amVoiceTv);
                break;
            case R.id.am_voice_tv:
                setSelectedView(amVoiceTv, amVideoTv);
                break;
            case R.id.am_start_btn:
                freeCard.setVisibility(View.GONE);
                // Switches to the matching page, then shows the user's avatar and asks the
                // presenter for a mate.
                showMatePage(View.GONE, View.VISIBLE, View.GONE);
                showMathIng();
                break;
            case R.id.am_cancel_btn:
                cancelMate();
                break;
            case R.id.am_hangup_tv:
                // Returns to the start page only after CallManager reports that the hang-up has
                // finished.
                CallManager.hangUp(avChatData, (code, message) -> {
                    showMatePage(View.VISIBLE, View.GONE, View.GONE);
                });
                break;
            case R.id.am_audio_tip:
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void cancelMate() {
        // Resets the page, then stops the presenter's random timer and its pending tasks.
        // resetMate reuses this path.
        showMatePage(View.VISIBLE, View.GONE, View.GONE);
        mPresenter.cancleRandomTimer();
        mPresenter.removeTasks();
    }

    /**
     * Each argument is a View visibility constant for, in order, the start page, the matching page
     * and the call page.
     */
    private void showMatePage(int startVisibility, int matchingVisibility, int callVisibility) {
        amMateStart.setVisibility(startVisibility);
        amMateIng.setVisibility(matchingVisibility);
        amCallIng.setVisibility(callVisibility);
    }

    /***
     * 显示自己的头像并开始匹配
     */
    private void showMathIng() {
        GlideUtil.loadImage(UserUtils.getUserInfo().getIcon(), getActivity(), meImg);
        // The current mode goes with the match request, so the mode has to be chosen before the
        // start button is pressed.
        mPresenter.updateMateUser(isVideo);
    }


    public void setSelectedView(View selectView, View unView) {
        // Returns early when the tab is already selected, so isVideo is left as it is. For
        // example, tapping video while video is selected changes nothing.
        if (selectView.isSelected()) return;
        isVideo = selectView == amVideoTv;
        selectView.setSelected(true);
        unView.setSelected(false);
    }


    @Override
    public void showFitNess(String fitNess) {
        fitNumTv.setText(fitNess);
    }

    @Override
    public void showMateAvatar(String url) {
        GlideUtils.getInstance().loadBlurry(url, 25, otherImg);
    }

    @Override
    public void matchFailed(int code, String msg) {
        // A failed match sends the user back to the start page and opens a gold-purchase dialog
        // that a tap outside cannot close.
        showMatePage(View.VISIBLE, View.GONE, View.GONE);
        new BuyGoldDialog(getActivity()).builder().setCanceledOnTouchOutside(false).show();
    }

    /** Calls the match: the call page shows the mate, and the observer opens the call screen once the call is set up. */
    @Override
    public void callMate(MateUserBean mate) {
        // Stored before dialing, so the state observer can open the call screen for this mate.
        account = mate.getAccount();
        showMatePage(View.GONE, View.GONE, View.VISIBLE);
        GlideUtil.loadUserHeaderImage(mate.getIcon(), getActivity(), mathImg);
        mathSignTv.setText(mate.getSignature());
        fitnessTv.setText("契合度 " + mate.getFitness() + "%");
        // The list is cleared before refilling, so tags from an earlier mate don't remain; setting
        // the adapter again makes the layout rebuild its tag views.
        lableList.clear();
        lableList.addAll(mate.getTags());
        mTagLayout.setAdapter(labelAdapter);
        // The observer is registered before the call is placed, so establishment cannot be missed.
        // It is removed either on failure or in onCallEstablished.
        AVChatManager.getInstance().observeAVChatState(stateObserver, true);
        AVChatManager.getInstance().call(account, isVideo ? AVChatType.VIDEO : AVChatType.AUDIO, null, null, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                avChatData = data;
            }

            @Override
            public void onFailed(int code) {
                AVChatManager.getInstance().observeAVChatState(stateObserver, false);
                // The null check covers a callback arriving after onDestroyView, when unbinding
                // has already set the bound views to null.
                if (amMateStart != null) showMatePage(View.VISIBLE, View.GONE, View.GONE);
            }

            @Override
            public void onException(Throwable e) {
                // Exceptions take the same path as a failure, with code -1.
                onFailed(-1);
            }
        });
    }

    /**
     * Watches the outgoing call. Once it is established, the observer removes itself so it fires
     * only once and resets to the start page. It then opens the video screen, or for voice goes
     * through the free-card check.
     */
    private AVChatStateObserver stateObserver = new VideoChatObserverImp() {
        @Override
        public void onCallEstablished() {
            super.onCallEstablished();
            AppLog.printDebug("statusObserV)))onCallEstablished");
            AVChatManager.getInstance().observeAVChatState(stateObserver, false);//关闭监听
            showMatePage(View.VISIBLE, View.GONE, View.GONE);
            if (isVideo) {
                VideoChatActivity.outgoingMateCall(getActivity(), account);
            } else {
                checkFreeVoice();
            }
        }
    };

    List<String> lableList = new ArrayList<>();
    /**
     * Builds one TextView per tag: 55dp wide, full height, with a 4dp left margin on every tag
     * except the first. The first four positions get fixed text colors; any later position keeps
     * color 0. For example, position 2 gets the margin and the third color.
     */
    private TagAdapter labelAdapter = new TagAdapter<String>(lableList) {
        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = new TextView(parent.getContext());
            int maxWidth = DensityUtil.dip2px(55f, parent.getContext());
            ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(maxWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            if (position > 0) {
                layoutParam.leftMargin = DensityUtil.dip2px(4f, parent.getContext());
            }
            int color = 0;
            switch (position) {
                case 0:
                    color = Color.parseColor("#360ABC");
                    break;
                case 1:
                    color = Color.parseColor("#FF25F2");
                    break;
                case 2:
                    color = Color.parseColor("#1AA6FF");
                    break;
                case 3:
                    color = Color.parseColor("#FFA422");
                    break;
                default:
                    break;
            }
            tv.setTextColor(color);
            // Every tag sits on a white drawable built with a 6dp size.
            tv.setBackground(DrawableUtil.getSolidRectDrawable(DensityUtil.dip2px(6f, parent.getContext()), Color.WHITE));
            tv.setLayoutParams(layoutParam);
            tv.setText(s);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }
    };

    @Override
    public void onDestroyView() {
        // Views are unbound before the superclass call, and EventBus is unregistered so no event
        // arrives at a destroyed view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /***
     *  是否是免费卡
     * @param freeEvent
     */
    @Subscribe(sticky = true)
    public void isCardFree(CardFreeEvent freeEvent) {
        // Because the subscription is sticky, the last CardFreeEvent posted is delivered even if
        // it was posted before this fragment registered.
        isCardFree = freeEvent.isFreeCard;
    }

    /**
     * 检查能否免费语音
     */
    private void checkFreeVoice() {
        // The flag is cleared before the request, so one free card is applied to at most one call.
        if (isCardFree) {
            isCardFree = false;
            // Asks the server for a match card with type 1 for the current user. If it finds one,
            // the voice screen opens with that card id.
            ApiManager.request(ApiManager.getService().getCardId(1, UserUtils.getUserInfo().getUserId()), new
                    HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String matchCardId = jsonObject.optString("matchCardId");
                                VAChatActivity.outgoingMateCall(getActivity(), account, matchCardId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {
                            // When the card lookup fails, the voice call still opens, without a
                            // card id.
                            VAChatActivity.outgoingMateCall(getActivity(), account);
                        }
                    });
        } else {
            VAChatActivity.outgoingMateCall(getActivity(), account);
        }

    }

    @Override
    public void onPause() {
        // Only pending tasks are removed here; the random timer is stopped only through
        // cancelMate.
        mPresenter.removeTasks();
        super.onPause();
    }

    /***
     * 重置
     * @param mateEvent
     */
    @Subscribe
    public void resetMate(MateEvent mateEvent) {
        // Only events with isReset set return the fragment to the start page.
        if (mateEvent.isReset)
            cancelMate();
    }
}
