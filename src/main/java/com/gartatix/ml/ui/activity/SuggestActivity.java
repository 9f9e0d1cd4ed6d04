/*
 * Feedback form where the user enters a suggestion and a contact phone, attaches pictures and
 * submits after entering a code in CodeDialog. The picture list and its adapter come from
 * SuggestPresenter, which is created lazily in getPresenter. Through the view interface the
 * presenter drives the notify methods and setFooterShow. The "add" tile is a footer wrapped around
 * the picture adapter. Adding a picture follows this order: footer click, camera permission
 * through PermissionGen, onRequestSucess opening the picker dialog, then onActivityResult passing
 * paths to the presenter. A removal arrives as an EditInfoAddPicsEvent on EventBus.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.gartatix.ml.R;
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
import com.gartatix.ml.view.dialog.CodeDialog;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestActivity extends MVPBaseActivity<SuggestContract.IView, SuggestPresenter> implements SuggestContract.IView {


    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.topbar)
    View topbar;

    /**
     * Created on first getPresenter call and reused afterwards, so initView and later callbacks
     * share one instance.
     */
    private SuggestPresenter suggestPresenter;
    private CommonAdapter<String> picsAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;
    private View mFootView;
    /**
     * Starts true because initView always adds the footer; setFooterShow keeps it in step with the
     * adapter.
     */
    private boolean hasFootView = true;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, SuggestActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("意见反馈");

        // Four columns with spacing 8 and no edge spacing; the add tile is shown as a footer after
        // the pictures.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, 8, false));

        picsAdapter = getPresenter().initAdapter();
        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picsAdapter);

        // Inflated without a parent, and kept in mFootView so setFooterShow can remove and re-add
        // the same view.
        mFootView = LayoutInflater.from(this).inflate(R.layout.item_rv_picswall_add, null);
        mFootView.findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for camera permission first; the picker opens only in onRequestSucess once
                // PermissionGen reports success.
                PermissionUtils.requestCameraPermission(SuggestActivity.this);
            }
        });

        mHFAdapter.addFooterView(mFootView);

        rvPic.setAdapter(mHFAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * These forward the presenter's list changes to the inner picsAdapter, not to the
     * header/footer wrapper.
     */
    @Override
    public void notifyDataSetChanged() {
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
        // Changes the adapter only when the requested state differs, so repeated calls never add
        // the footer twice or remove it when absent. For example, show=false twice removes it once
        // and flips hasFootView to false once.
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
    public void onEvent(EditInfoAddPicsEvent event) {
        // Ignores a null event; otherwise the event's number is passed to the presenter as the
        // picture to remove.
        if (event == null) {
            return;
        }
        getPresenter().removePic(event.getNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return no result and are ignored.
        if (resultCode == Activity.RESULT_OK) {// 是否选择，没选择就不会继续
            switch (requestCode) {
                case 0:// 从相册选图
                    // Gallery results arrive as a path list under "select_result"; a null or empty
                    // list adds nothing.
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    if (paths != null && paths.size() > 0) {
                        getPresenter().addPics(paths);
                    }
                    break;
                case 1:// 实时拍图
                    // The camera result carries no path; the photo's path is read from default
                    // SharedPreferences under ShowChangeImgDialogUtils.LAST_PHOTO and passed on,
                    // possibly null.
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                    String path = sp.getString(ShowChangeImgDialogUtils.LAST_PHOTO, null);
                    getPresenter().addPic(path);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the @PermissionSuccess or @PermissionFail
        // method carrying the matching request code (CODE_CAMERA).
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CODE_CAMERA)
    public void onRequestSucess() {
        // Opens the picture source dialog with the presenter's MAX picture limit.
        ShowChangeImgDialogUtils.showChangeIconDialog(this, SuggestPresenter.MAX, 1);
    }

    @PermissionFail(requestCode = PermissionUtils.CODE_CAMERA)
    public void onRequestFail() {
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CODE_CAMERA);
    }

    @Override
    protected SuggestPresenter getPresenter() {
        if (null == suggestPresenter) {
            suggestPresenter = new SuggestPresenter(this);
        }
        return suggestPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_suggest;
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                KeyboardUtils.hideKeyboard(etSuggest);
                finish();
                break;
            case R.id.tv_submit:
                // Both inputs are trimmed, and each must be non-empty, otherwise a toast is shown
                // and no dialog opens.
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

                // Outside touches cannot dismiss the dialog, so the code can only be entered or
                // the dialog closed by its own controls.
                new CodeDialog(this).builder().setCanceledOnTouchOutside(false).setCodeListener(new CodeDialog.SendCodeListener() {
                    @Override
                    public void onSend(String code) {
                        showLoadingDialog("提交中");
                        // The loading dialog is shown before submitting, and successed() finishes
                        // the activity. The code is appended to the phone text: phone "123" with
                        // code "4567" becomes "123,验证码确认手机号:4567".
                        getPresenter().submit(des, phone + ",验证码确认手机号:" + code);

                    }
                }).show();
                break;
        }
    }
}
