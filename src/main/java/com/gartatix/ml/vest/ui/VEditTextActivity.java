/*
 * Lets the user edit either the nickname or the signature, chosen by the "type" extra, which start
 * also passes as the request code. initView fills the matching EditText from the stored user info
 * and hides the other one. Tapping the right-hand top-bar text runs submit, which validates the
 * text and passes it to submitUserInfo. After a successful server update the stored user info is
 * changed and saved, and a nickname is also sent to the NIM user service. The new text goes back
 * to the caller in the "editInfo" result extra, and then the screen closes.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.Regexp;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class VEditTextActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_signature)
    EditText etSignature;

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.layout_topbar_rl)
    RelativeLayout layoutTopbarRl;
    @BindView(com.gartatix.ml.R.id.tv_msg)
    TextView tvMsg;

    /**
     * Set from the intent in initView; submit and submitUserInfo act only for 3 or 4, so with any
     * other value tapping save does nothing.
     */
    private int type = 0; //3:修改昵称  4:修改个性签名

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 跳转到编辑页面  处理回调
     *
     * @param activity
     * @param requestCode 3:去修改昵称    4:去修改签名
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VEditTextActivity.class);
        intent.putExtra("type", requestCode);
        // The request code equals the type, so the caller's onActivityResult can tell from the
        // code alone which field was edited.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_edit_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        layoutTopbarTvRight.setVisibility(View.VISIBLE);
        layoutTopbarTvRight.setText("保存");
        Intent intent = getIntent();
        //3:修改昵称  4:修改个性签名
        type = intent.getIntExtra("type", 3);


        // Must not be null here, since its getters are called directly in both branches.
        UserInfoBean user = UserUtils.getUserInfo();

        if (type == 3) {
            etNickname.setVisibility(View.VISIBLE);
            etSignature.setVisibility(View.GONE);

            // When TextUtil.isNull reports the stored nickname, an empty string is shown instead.
            etNickname.setText(TextUtil.isNull(user.getNickName()) ? "" : user.getNickName());
            String nickName = etNickname.getText().toString().trim();
            // Places the cursor at the length of the trimmed text, which is the end of the text
            // when it has no surrounding spaces.
            etNickname.setSelection(TextUtil.isNull(nickName) ? 0 : nickName.length());
            etNickname.setHint("填写昵称");

            tvMsg.setText("小贴士：最多填写10个字符");

            layoutTopbarTvTitle.setText("修改昵称");
        } else if (type == 4) {
            etNickname.setVisibility(View.GONE);
            etSignature.setVisibility(View.VISIBLE);

            etSignature.setText(TextUtil.isNull(user.getSignature()) ? "" : user.getSignature());
            String signature = etSignature.getText().toString().trim();
            etSignature.setSelection(TextUtil.isNull(signature) ? 0 : signature.length());

            etSignature.setHint("填写个性签名(最多25个字符)");

            tvMsg.setText("小贴士：个性签名将显示在首页列表");

            layoutTopbarTvTitle.setText("个性签名");
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Only the right-hand text saves; both left controls close without saving.
     */
    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.layout_topbar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                this.finish();
                break;
            case R.id.layout_topbar_tv_left:
                this.finish();
                break;
            case R.id.layout_topbar_tv_right:
                submit();
                break;
        }
    }

    @Override
    public void finish() {
        // Runs KeyboardUtils.hideKeyboard before every close, including the close after a
        // successful save.
        KeyboardUtils.hideKeyboard(tvMsg);
        super.finish();
    }

    private void submit() {
        // Both fields are read, but only the one that matches type is checked and sent.
        String nickName = etNickname.getText().toString().trim();
        String signature = etSignature.getText().toString().trim();

        if(type == 3) {
            // A nickname only has to be non-empty after trimming.
            if (TextUtil.isNull(nickName)) {
                showToast("昵称不能为空");
                return;
            }
            submitUserInfo(nickName);
        } else if(type == 4) {
            // Signature checks run in order (empty, then emoji, then
            // Regexp.isOnlyChinaOrStrOrMarkOrNum); the first one that fails shows its toast and
            // returns, so nothing is sent.
            if (TextUtil.isNull(signature)) {
                showToast("签名不能为空");
                return;
            }

            if (TextUtil.containsEmoji(signature)) {
                showToast("签名不支持Emoji表情");
                return;
            }

            if (!Regexp.isOnlyChinaOrStrOrMarkOrNum(signature)) {
                showToast("签名只允许输入中英文或数字");
                return;
            }

            submitUserInfo(signature);
        }
    }

    public void submitUserInfo(final String editInfo) {
        // onAfter below dismisses this dialog.
        showLoadingDialog("保存中");
        // Holds exactly one key chosen by type, which onSuccess reads back to decide which local
        // field to update.
        final Map<String, String> map = new HashMap<>();
        if (type == 3) {
            map.put("nickName", editInfo);
        } else if (type == 4) {
            map.put("signature", editInfo);
        }

            // The id of the stored user selects whose record the server updates.
            ApiManager.updateUserInfo(String.valueOf(UserUtils.getUserInfo().getUserId()), map, new SimpleCallback() {
                @Override
                public void onBefore() {
                }

                @Override
                public void onSuccess(String data) {
                    UserInfoBean userInfo = UserUtils.getUserInfo();
                    if (map.containsKey("nickName")) {
                        userInfo.setNickName(map.get("nickName"));
                        // 同步昵称到云信
                        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                        fields.put(UserInfoFieldEnum.Name, map.get("nickName"));
                        // With a null callback, the result of this sync is not observed.
                        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(null);
                    } else if (map.containsKey("signature")) {
                        userInfo.setSignature(map.get("signature"));
                    }

                    // Persists the changed local user info before the result is handed back.
                    userInfo.save();


                    Intent intent = new Intent();
                    // The caller receives the trimmed text under "editInfo" together with
                    // RESULT_OK.
                    intent.putExtra("editInfo", editInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailed(int code, String message) {
                    // On failure the screen stays open with the entered text, so the user can save
                    // again.
                    showToast(message);
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog();
                }
            });
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }
}
