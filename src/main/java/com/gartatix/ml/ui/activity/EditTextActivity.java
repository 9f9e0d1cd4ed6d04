/*
 * Lets the user edit either their nickname (type 3) or their signature (type 4) on one screen.
 * start passes the type as both an extra and the request code, and initView shows the matching
 * EditText prefilled from the cached user info. The right-hand top-bar text calls submit, which
 * rejects empty input and then calls submitUserInfo to send the single changed field to the
 * server. On success the cached UserInfoBean is updated and saved, a new nickname is also sent to
 * the NIM user service, and the text is returned under "editInfo" with RESULT_OK before the screen
 * finishes.
 */
package com.gartatix.ml.ui.activity;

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

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.dialog.MyConfirm2Dialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class EditTextActivity extends BaseActivity {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.layout_topbar_rl)
    RelativeLayout layoutTopbarRl;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.topbar)
    View topbar;

    /**
     * 3::修改昵称
     * 4::个性签名
     */
    private int type = 0;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.putExtra("type", type);
        // The type doubles as the request code, so the caller's onActivityResult can tell a
        // nickname edit (3) from a signature edit (4) by requestCode alone.
        activity.startActivityForResult(intent, type);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    public void initView() {
        layoutTopbarTvRight.setVisibility(View.VISIBLE);
        layoutTopbarTvRight.setText("保存");
        // A missing extra falls back to 3, which opens the nickname editor.
        type = getIntent().getIntExtra("type", 3);
        UserInfoBean mineInfo = UserUtils.getUserInfo();
        if (type == 3) {
            etNickname.setVisibility(View.VISIBLE);
            etSignature.setVisibility(View.GONE);
            etNickname.setText(TextUtil.isNull(mineInfo.getNickName()) ? "" : mineInfo.getNickName());
            String nickName = etNickname.getText().toString().trim();
            // Places the cursor at the end of the prefilled text, but the length comes from the
            // trimmed string. For a stored nickname "Ann  " the trimmed length is 3, so the cursor
            // lands before the two trailing spaces.
            etNickname.setSelection(TextUtil.isNull(nickName) ? 0 : nickName.length());
            etNickname.setHint("填写昵称");
            layoutTopbarTvTitle.setText("修改昵称");
        } else if (type == 4) {
            etNickname.setVisibility(View.GONE);
            etSignature.setVisibility(View.VISIBLE);
            etSignature.setText(TextUtil.isNull(mineInfo.getSignature()) ? "" : mineInfo.getSignature());
            String signature = etSignature.getText().toString().trim();
            // The cursor for the signature is placed the same way, using the trimmed length.
            etSignature.setSelection(TextUtil.isNull(signature) ? 0 : signature.length());
            etSignature.setHint("填写个性签名(最多25个字符)");
            tvMsg.setText("小贴士：个性签名将显示在首页列表,最多25个字符");
            layoutTopbarTvTitle.setText("个性签名");
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.layout_topbar_tv_right})
    public void onViewClicked(View view) {
        // Both left top-bar controls close the screen without saving; only the right-hand text
        // saves.
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_right:
                submit();
                break;
        }
    }

    @Override
    public void finish() {
        // All exits, including the one after a successful save, pass through finish, so the
        // keyboard is handled in this single place.
        KeyboardUtils.hideKeyboard(tvMsg);
        super.finish();
    }

    private void submit() {
        // Reads both editors but checks and sends only the one matching type. Input is trimmed
        // before the emptiness check, so surrounding spaces are never sent.
        String nickName = etNickname.getText().toString().trim();
        String signature = etSignature.getText().toString().trim();
        if (type == 3) {
            if (TextUtil.isNull(nickName)) {
                showToast("昵称不能为空");
                return;
            }
            submitUserInfo(nickName);
        } else if (type == 4) {
            if (TextUtil.isNull(signature)) {
                showToast("签名不能为空");
                return;
            }
            submitUserInfo(signature);
        }
    }

    public void submitUserInfo(final String info){
        showLoadingDialog("保存中");
        // Builds a one-entry map keyed by the server field name. The success callback later checks
        // which key is present instead of reading type again.
        Map<String, Object> map = new HashMap<>();
        if(type==3){
            map.put("nickName", info);
        }else if(type==4){
            map.put("signature", info);
        }

        // The user ID comes from the cached user info and is converted to a string for the
        // request.
        ApiManager.updateUserInfo(String.valueOf(UserUtils.getUserInfo().getUserId()),map, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean mineInfo =  UserUtils.getUserInfo();

                // Only a nickname change is also sent to the NIM user service. Its callback is set
                // to null, so the outcome of that update is not observed here.
                if(map.containsKey("nickName")){
                    mineInfo.setNickName((String) map.get("nickName"));
                    Map<UserInfoFieldEnum, Object> nicknameMap = new HashMap<>(1);
                    nicknameMap.put(UserInfoFieldEnum.Name, map.get("nickName"));
                    NIMClient.getService(UserService.class).updateUserInfo(nicknameMap).setCallback(null);
                }else if(map.containsKey("signature")){
                    mineInfo.setSignature((String) map.get("signature"));
                }

                // Saves the cached bean before returning the result and finishing.
                mineInfo.save();
                Intent intent = new Intent();
                // The returned text is the trimmed value that was sent, not the raw editor
                // contents.
                intent.putExtra("editInfo", info);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // 20053: the change needs VIP, offer the VIP center
                if (code == 20053) {
                    new MyConfirm2Dialog(EditTextActivity.this).builder()
                            .setMsg(msg)
                            .setPositive("成为VIP", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VipCenterActivity.start(EditTextActivity.this);
                                }
                            })
                            .setNegative("我知道了", null)
                            .show();
                } else {
                    ToastUtils.showCenterToast(EditTextActivity.this,msg);
                }
            }

            @Override
            public void onAfter() {
                // Closes the loading dialog opened at the start of submitUserInfo.
                dismissLoadingDialog();
            }

            @Override
            public void onBefore() {

            }
        });
    }

    /**
     * 修改昵称
     */
    private void updateName(final String name) {
        // Saves only a nickname through ApiManager.updateNackName. On success it updates NIM first
        // and then the cached bean, and returns the name under the same "editInfo" key as
        // submitUserInfo.
        showLoadingDialog("保存中");
        ApiManager.updateNackName(name, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                Map<UserInfoFieldEnum, Object> map = new HashMap<>(1);
                map.put(UserInfoFieldEnum.Name, name);
                NIMClient.getService(UserService.class).updateUserInfo(map).setCallback(null);
                UserInfoBean mineInfo =  UserUtils.getUserInfo();
                mineInfo.setNickName(name);
                mineInfo.save();

                Intent intent = new Intent();
                intent.putExtra("editInfo", name);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Handles failure the same way as submitUserInfo: code 20053 offers the VIP
                // center, and any other code shows the server message as a centered toast.
                if (code == 20053) {
                    new MyConfirm2Dialog(EditTextActivity.this).builder()
                            .setMsg(msg)
                            .setPositive("成为VIP", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VipCenterActivity.start(EditTextActivity.this);
                                }
                            })
                            .setNegative("我知道了", null)
                            .show();
                } else {
                    ToastUtils.showCenterToast(EditTextActivity.this,msg);
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog();
            }

            @Override
            public void onBefore() {

            }
        });
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }
}
