package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.contract.SuggestContract;
import com.gartatix.ml.event.EditInfoAddPicsEvent;
import com.gartatix.ml.presenter.SuggestPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.dialog.CodeDialog;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feedback form with a description, a contact and a picture grid. Submission is sent only after a
 * code is entered in CodeDialog, and successed() closes the screen.
 */
public class VSuggestActivity extends MVPBaseActivity<SuggestContract.IView, SuggestPresenter> implements SuggestContract.IView {


    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    private SuggestPresenter suggestPresenter;
    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;
    private CommonAdapter<String> picsAdapter;
    private View mFootView;


    /**
     * Tracks whether mFootView is currently attached to mHFAdapter. It starts true because
     * initView adds it, and setFooterShow relies on it so the footer is never added twice or
     * removed when absent.
     */
    private boolean hasFootView = true;


    public static void start(Activity context) {
        Intent intent = new Intent(context, VSuggestActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("意见反馈");
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        // The span count 4 must match the GridLayoutManager's 4 columns.
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, 6, false));
        picsAdapter = getPresenter().initAdapter();

        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picsAdapter);
        // The add-picture tile is the footer. Its permission result comes back through
        // PermissionGen with request code CODE_CAMERA.
        mFootView = LayoutInflater.from(this).inflate(com.gartatix.ml.R.layout.item_rv_picswall_add, null);
        mFootView.findViewById(com.gartatix.ml.R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.requestCameraPermission(VSuggestActivity.this);
            }
        });
        mHFAdapter.addFooterView(mFootView);
        rvPic.setAdapter(mHFAdapter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_suggest;
    }

    @Override
    public void notifyDataSetChanged() {
        // These notify picsAdapter directly, so positions refer to the picture list. The footer
        // sits after it.
        picsAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemInserted(int position) {
        picsAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        picsAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRemoved(int position) {
        picsAdapter.notifyItemRemoved(position);
    }

    @Override
    public void setFooterShow(boolean show) {

        if (show) {
            if (!hasFootView) {
                mHFAdapter.addFooterView(mFootView);
                hasFootView = !hasFootView;
            }
        } else {
            if (hasFootView) {
                mHFAdapter.removeFooterView(mFootView);
                hasFootView = !hasFootView;
            }
        }
    }

    @Override
    public void successed() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditInfoAddPicsEvent info) {
        if (info == null) {
            return;
        }
        getPresenter().removePic(info.getNum());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: //选择照相机后数据
                    // Camera result: the path is read from the shared-preferences key the picker
                    // writes. It can be null if the key was never written.
                    String photoPath = PreferenceManager.getDefaultSharedPreferences(this).getString(ShowChangeImgDialogUtils.LAST_PHOTO, null);
                    getPresenter().addPic(photoPath);
                    break;
                case 0:
                    //选择相册后数据
                    ArrayList<String> resultPhotos = data.getStringArrayListExtra("select_result");
                    // A null or empty selection is ignored.
                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        getPresenter().addPics(resultPhotos);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to PermissionGen is what calls the methods annotated with a matching request
        // code, CODE_CAMERA here.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @PermissionSuccess(requestCode = PermissionUtils.CODE_CAMERA)
    public void onRequestSucess() {
        ShowChangeImgDialogUtils.showChangeIconDialog(this, SuggestPresenter.MAX, 1);
    }

    @PermissionFail(requestCode = PermissionUtils.CODE_CAMERA)
    public void onRequestFail() {
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CODE_CAMERA);
    }


    @Override
    protected SuggestPresenter getPresenter() {
        // Created on first call and reused, so initView, the event handler and submit all share
        // one presenter.
        if (suggestPresenter == null) {
            suggestPresenter = new SuggestPresenter(this);
        }
        return suggestPresenter;
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                KeyboardUtils.hideKeyboard(etSuggest);
                finish();
                break;
            case R.id.layout_topbar_tv_left:
                KeyboardUtils.hideKeyboard(etSuggest);
                finish();
                break;
            case R.id.tv_submit:
                String des = etSuggest.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                if (TextUtil.isNull(des)) {
                    showToast("意见建议不能为空");
                    return;
                }
                if (TextUtil.isNull(phone)) {
                    showToast("联系方式不能为空");
                    return;
                }
                new CodeDialog(VSuggestActivity.this)
                        .builder()
                        .setCanceledOnTouchOutside(false)
                        .setCodeListener(new CodeDialog.SendCodeListener() {
                            @Override
                            public void onSend(String code) {
                                showLoadingDialog("提交中");
                                // The code is appended to the contact text rather than sent on its
                                // own. For example, phone "123" and code "4567" give
                                // "123,验证码确认手机号:4567".
                                getPresenter().submit(des, phone + ",验证码确认手机号:" + code);
                            }
                        }).show();
                break;
        }
    }
}
