/*
 * Shows the user's cover pictures in a three-column grid, with an add tile as the footer, and lets
 * the user add, view and delete them. The activity is the view side of MyCoverPresenter. The
 * presenter builds the adapter, owns the picture list, and calls back through the IView methods to
 * switch the loading, empty and error states, refresh rows and show or hide the add tile. Adding
 * runs from the footer click through a permission request, then the picker result in
 * onActivityResult, then compression by LubanUtils, and ends in presenter.uploadPics. PicListener
 * callbacks send a tile's delete action to a confirm dialog and its open action to a full-screen
 * viewer.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.MyCoverBean;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.contract.MyCoverContract;
import com.gartatix.ml.presenter.MyCoverPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MyCoverActivity extends MVPBaseActivity<MyCoverContract.IView, MyCoverPresenter> implements MyCoverContract.IView, MyCoverPresenter.PicListener {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_iv_right)
    ImageView layoutTopbarIvRight;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;

    /**
     * Created on the first getPresenter call and reused afterwards, so the adapter, the picture
     * list and the uploads all share one presenter's state.
     */
    private MyCoverPresenter myCoverPresenter;
    /**
     * Built by the presenter. The notify methods below forward positions straight to this inner
     * adapter, not to the wrapper.
     */
    private CommonAdapter<MyCoverBean> picAdapter;
    /**
     * Wraps picAdapter and is the adapter actually set on rv. The add tile exists only in this
     * wrapper, as its footer.
     */
    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;
    /**
     * Inflated once in initView and reused each time setFooterShow attaches the footer again.
     */
    private View mFootView;
    /**
     * Starts true because initView attaches the footer. setFooterShow reads it so the footer is
     * never added twice or removed when it is absent.
     */
    private boolean hasFootView = true;

    /**
     * Takes no extras; the activity loads its list through the presenter in initData.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCoverActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent, pads it using the topbar view, and uses dark status
        // icons.
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected MyCoverPresenter getPresenter() {
        if (myCoverPresenter == null)
            myCoverPresenter = new MyCoverPresenter(this,this);
        return myCoverPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The loading state stays until the presenter calls showContent, showEmpty or showError.
        // The first load passes false, while the retry in showError passes true.
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("我的封面");
        // Three cells per row.
        rv.setLayoutManager(new GridLayoutManager(this,3));
        picAdapter = getPresenter().initAdapter();
        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picAdapter);
        // Inflated with a null parent, so the inflater applies no layout params from the root of
        // item_rv_cover_add.
        mFootView = LayoutInflater.from(this).inflate(R.layout.item_rv_cover_add, null);
        mFootView.findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only asks for permission. The picker opens later, in onRequestSucess,
                // after PermissionGen reports success.
                PermissionUtils.requestCameraPermission(MyCoverActivity.this);
            }
        });
        mHFAdapter.addFooterView(mFootView);
        rv.setAdapter(mHFAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. Code 0 carries the chosen paths under
        // select_result. Code 1 carries no paths in the intent, so its single path is read back
        // from the default preferences under LAST_PHOTO.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    if (list != null && list.size() > 0) {
                        compress(list);
                    }
                    break;
                case 1:
                    SharedPreferences pref  = PreferenceManager.getDefaultSharedPreferences(this);
                    String path = pref.getString(ShowChangeImgDialogUtils.LAST_PHOTO, null);
                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    compress(paths);
                    break;
            }
        }
    }

    /**
     * The loading dialog opened here is closed only in onError. On success it stays open while
     * uploadPics runs, and nothing in this method closes it.
     */
    private void compress(List<String> list) {
        if (list != null && list.size() > 0) {
            showLoadingDialog("保存中");
            LubanUtils.Instance().LoadListPath(list, new LubanUtils.OnListCompressListener() {
                @Override
                public void onSuccess(List<String> list) {
                    // This parameter shadows the outer list and holds whatever paths LubanUtils
                    // hands back.
                    getPresenter().uploadPics(list);
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoadingDialog();
                    showToast("保存失败");
                }
            });
        } else {
            // Reached only when the list is null or empty.
            showToast("请选择图片");
        }
    }

    @Override
    public void showError() {
        // The retry handler first returns the layout to loading, then reloads with true.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getPresenter().loadData(true);
            }
        });
    }

    @Override
    public void showEmpty() {
        emptyLayout.showEmpty();
    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }

    @Override
    public void notifyDataSetChange() {
        // The notify methods from here down all target picAdapter; the wrapper is never notified
        // directly.
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int position) {
        picAdapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyItemAdd(int position) {
        picAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        picAdapter.notifyItemRangeInserted(positionStart,itemCount);
    }

    @Override
    public void setFooterShow(boolean show) {
        // Each branch flips hasFootView only when it actually changes the footer. For example, a
        // second setFooterShow(true) while the tile is attached does nothing.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated with the matching
        // request code, CODE_CAMERA below.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CODE_CAMERA)
    public void onRequestSucess() {
        // Offers only the remaining slots out of MAX. For example, with 3 covers the picker
        // allows 5 - 3 = 2 more.
        ShowChangeImgDialogUtils.showChangeIconDialog(this, MyCoverPresenter.MAX - getPresenter().getPicList().size(), 1);
    }

    @PermissionFail(requestCode = PermissionUtils.CODE_CAMERA)
    public void onRequestFail() {
        // Reached when the CODE_CAMERA request is denied; it shows a dialog explaining that the
        // permission is needed.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CODE_CAMERA);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_cover;
    }

    /**
     * Bound to the topbar back arrow, which the binder wires through a debounced listener.
     */
    @OnClick(R.id.layout_topbar_iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDelete(final int pos) {
        // Deletion waits for confirmation, and the negative button has no listener. pos is final
        // so the click handler can capture it, and it goes back to deletePic unchanged.
        new MyConfirmDialog(this).builder()
                .setTitle("确定删除该封面？")
                .setNegative("取消",null)
                .setPositive("确定删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().deletePic(pos);
                    }
                }).show();
    }

    @Override
    public void onOpen(String url) {
        // The viewer takes a list and a start index, so the single URL is wrapped in a list and
        // shown at index 0.
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        ImageViewerActivity.start(this,list,0);
    }
}
