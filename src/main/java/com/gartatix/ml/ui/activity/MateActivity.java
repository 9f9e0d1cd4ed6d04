/*
 * Screen that shows two avatars and a score text while a presenter searches for a match. The start
 * helper passes a video flag through the intent. initData reads that flag, loads two SVGA
 * animations from assets and shows the current user's icon. The presenter's update starts on every
 * resume, and its timer and tasks stop on every pause. The presenter fills the score and the other
 * avatar back through showFitNess and showMateAvatar.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.SVGANormalUtils;
import com.gartatix.ml.contract.AffinitMateContract;
import com.gartatix.ml.presenter.AffinitMatePresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class MateActivity extends MVPBaseActivity<AffinitMateContract.IView, AffinitMatePresenter> implements AffinitMateContract.IView {

    @BindView(R.id.am_me_img)
    CircleImageView meImg;
    @BindView(R.id.am_other_img)
    CircleImageView otherImg;
    @BindView(R.id.am_fitnum_tv)
    TextView fitNumTv;

    String account;
    @BindView(R.id.am_cancel_btn)
    SVGAImageView cancleBtn;
    boolean isVideo;
    @BindView(R.id.am_lighting)
    SVGAImageView lightingSG;
    public static final String VIDEO_TAG = "video_tag";

    /**
     * Any Context works here because startActivity is called on it directly.
     */
    public static void start(Context activity, boolean isVideo) {
        Intent intent = new Intent(activity, MateActivity.class);
        intent.putExtra(VIDEO_TAG, isVideo);
        activity.startActivity(intent);
    }

    @Override
    protected AffinitMatePresenter getPresenter() {
        return new AffinitMatePresenter();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        SVGANormalUtils.getInstance().loadAssetsFile("mate_lighting.svga", lightingSG);
        SVGANormalUtils.getInstance().loadAssetsFile("cancel_mate.svga", cancleBtn);
        // Missing extra defaults to false.
        isVideo = getIntent().getBooleanExtra(VIDEO_TAG, false);
        GlideUtil.loadImage(UserUtils.getUserInfo().getIcon(), this, meImg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the update restarts after returning to the screen; it uses
        // isVideo as set in initData.
        mPresenter.updateMateUser(isVideo);
    }

    @Override
    protected void onPause() {
        // Timer and tasks are stopped before super.onPause so no presenter work runs while the
        // screen is paused.
        mPresenter.cancleRandomTimer();
        mPresenter.removeTasks();
        super.onPause();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_mate;
    }

    @OnClick(R.id.am_cancel_btn)
    public void onViewClicked() {
        // Only the last action has a listener, which finishes the activity; the other action
        // passes null.
        CommonUtil.showDialog(this, "马上就要出现心仪的女生了！", "放弃后将无法再获得体验机会",
                "继续体验", null, "忍痛放弃", view -> finish());
    }

    @Override
    public void matchFailed(int code, String result) {

    }

    @Override
    public void showFitNess(String fitnum) {
        fitNumTv.setText(fitnum);
    }

    @Override
    public void showMateAvatar(String avatarurl) {
        // The other user's image is loaded through the blurred loader with a strength argument of
        // 25.
        GlideUtils.getInstance().loadBlurry(avatarurl, 25, otherImg);
    }
}
