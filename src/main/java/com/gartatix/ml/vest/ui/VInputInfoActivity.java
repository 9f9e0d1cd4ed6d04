/*
 * Collects the fields for a new account, checks them in a fixed order, and passes them to the
 * presenter's register call. The avatar is chosen in PictureSelectActivity and comes back through
 * onActivityResult. It is then compressed and kept in icon as Base64 until registration. The sex
 * dialog sets sex, which must be chosen before register is called, while icon may still be null at
 * that point.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.ui.activity.base.LoginFormActivity;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.pictureselect.PictureSelectActivity;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.CircleImageView;

import java.io.IOException;
import java.util.List;

/** Registration: nickname, password twice, sex and avatar; success opens the main face's home. */
public class VInputInfoActivity extends LoginFormActivity {
    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int PICK_ICON = 1;
    /**
     * Order matters: the dialog handler maps index 0 to sex 1 and index 1 to sex 2.
     */
    private static final String[] SEXES = {"男", "女"};
    ImageView layoutTopbarIvLeft;
    TextView layoutTopbarTvLeft;
    TextView layoutTopbarTvTitle;
    CircleImageView inputinfoHeader;
    LinearLayout inputinfoLlSex;
    EditText inputinfoEtNickname;
    EditText inputinfoEtPwd;
    EditText inputinfoEtConfirmpwd;
    TextView inputinfoTvOk;
    View topbar;
    TextView inputinfoTvSex;
    /** 1 man, 2 woman, 0 not chosen */
    int sex;
    /**
     * Base64 of the compressed avatar, null until a picture has been processed; passed to register
     * unchanged.
     */
    String icon;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VInputInfoActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_input_info;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("注册");
    }

    @Override
    public void initData() {
    }

    /**
     * Dispatches the layout's click ids. The ok case checks nickname, password, the confirmation
     * match and sex in that order, and toasts only the first check that fails.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            case R.id.inputinfo_header:
                startActivityForResult(new Intent(this, PictureSelectActivity.class), PICK_ICON);
                break;
            case R.id.inputinfo_ll_sex:
                new AlertDialog.Builder(this).setItems(SEXES, (d, which) -> {
                    sex = which + 1;
                    inputinfoTvSex.setText(SEXES[which]);
                }).show();
                break;
            case R.id.inputinfo_tv_ok:
                // Only the nickname is trimmed, so spaces typed in the password count as part of
                // it.
                String nick = inputinfoEtNickname.getText().toString().trim();
                String pwd = inputinfoEtPwd.getText().toString();
                if (TextUtil.isNull(nick)) {
                    showToast("请输入昵称");
                } else if (TextUtil.isNull(pwd)) {
                    showToast("请输入密码");
                } else if (!pwd.equals(inputinfoEtConfirmpwd.getText().toString())) {
                    showToast("两次输入的密码不一致");
                } else if (sex == 0) {
                    showToast("请选择性别");
                } else {
                    showLoadingDialog("正在注册");
                    mPresenter.register(nick, pwd, sex, icon);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled picker, leaves icon and the header image
        // unchanged.
        if (requestCode == PICK_ICON && resultCode == RESULT_OK) {
            // compressed and sent with the registration as covers are
            LubanUtils.Instance().LoadListPath(data.getStringArrayListExtra("select_result"), new LubanUtils.OnListCompressListener() {
                @Override
                public void onSuccess(List<String> list) {
                    try {
                        // The whole returned list is encoded, but the header shows only its first
                        // path; a single pick gives one entry used for both.
                        icon = LubanUtils.toBase64(list);
                        GlideUtil.loadUserHeaderImage(list.get(0), VInputInfoActivity.this, inputinfoHeader);
                    } catch (IOException e) {
                        // A Base64 failure ends in the same toast as a compression failure,
                        // through this listener's own onError.
                        onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showToast("图片处理失败");
                }
            });
        }
    }
}
