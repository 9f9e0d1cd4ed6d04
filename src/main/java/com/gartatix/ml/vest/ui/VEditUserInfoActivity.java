/*
 * Shows the stored user and saves changes one field at a time. Sex, city and birthday are edited
 * in dialogs here. The avatar comes from PictureSelectActivity and is compressed and sent as
 * Base64, while nickname, signature and voice open other screens. Each in-screen change goes
 * through update, which posts a field map to the server, stores the returned user and redraws with
 * showUser. Results from the other screens also redraw from the stored user.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.pictureselect.PictureSelectActivity;
import com.gartatix.ml.vest.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Edits the stored user: nickname and signature in VEditTextActivity, voice in VSaveVoiceActivity, the rest here. */
public class VEditUserInfoActivity extends BaseActivity {
    /**
     * The request codes must differ from 3 and 4, which VEditTextActivity uses for nickname and
     * signature and which onActivityResult tells apart.
     */
    private static final int REQUEST_VOICE = 5;
    private static final int PICK_ICON = 6;
    /**
     * An index plus one is the sex code sent to the server, so 男 is 1 and 女 is 2.
     */
    private static final String[] SEXES = {"男", "女"};

    ImageView layoutTopbarIvLeft;
    TextView layoutTopbarTvLeft;
    TextView layoutTopbarTvTitle;
    RelativeLayout layoutTopbarRl;
    RecyclerView rvPics;
    ImageView ivHeader;
    LinearLayout llHeader;
    TextView tvNickname;
    LinearLayout llNickname;
    TextView tvSex;
    LinearLayout llSex;
    TextView tvBirthday;
    LinearLayout llBirthday;
    TextView tvAddress;
    LinearLayout llAdress;
    TextView tvSign;
    LinearLayout llSign;
    TextView tvVoiceTime;
    TextView tVoice;
    LinearLayout llVoice;

    private BaseQuickAdapter<String, BaseViewHolder> picsAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VEditUserInfoActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_edit_user_info;
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("编辑资料");
        picsAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.vest_item_pic) {
            @Override
            protected void convert(BaseViewHolder helper, String url) {
                GlideUtil.loadImage(url, VEditUserInfoActivity.this, helper.getView(R.id.iv_pic));
            }
        };
        // The pictures are laid out four to a row.
        rvPics.setLayoutManager(new GridLayoutManager(this, 4));
        rvPics.setAdapter(picsAdapter);
        showUser();
    }

    @Override
    public void initData() {
    }

    /**
     * Reads the user from UserUtils each time, so the screen shows the last saved reply. The
     * picture row holds only the icon and is empty without one. A sex of 2 shows 女, and any other
     * value shows 男.
     */
    private void showUser() {
        UserInfoBean user = UserUtils.getUserInfo();
        GlideUtil.loadUserHeaderImage(user.getIcon(), this, ivHeader);
        List<String> pics = new ArrayList<>();
        if (TextUtil.notNull(user.getIcon())) {
            pics.add(user.getIcon());
        }
        picsAdapter.setNewData(pics);
        tvNickname.setText(user.getNickName());
        tvSex.setText(user.getSex() == 2 ? "女" : "男");
        tvBirthday.setText(user.getBirthday());
        tvAddress.setText(user.getCity());
        tvSign.setText(user.getSignature());
        // For example, a length of 12 shows 12″, and 0 or less shows 未录制.
        tvVoiceTime.setText(user.getVoiceLength() > 0 ? user.getVoiceLength() + "″" : "未录制");
    }

    public void onViewClicked(View view) {
        // The user is read on each click so that the dialogs start from the stored values.
        UserInfoBean user = UserUtils.getUserInfo();
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            case R.id.ll_header:
                // No "camera" or "max" extra is passed, so PictureSelectActivity opens the album
                // picker and keeps at most one picture.
                startActivityForResult(new Intent(this, PictureSelectActivity.class), PICK_ICON);
                break;
            case R.id.ll_nickname:
                VEditTextActivity.start(this, 3);
                break;
            case R.id.ll_sign:
                VEditTextActivity.start(this, 4);
                break;
            case R.id.ll_voice:
                VSaveVoiceActivity.start(this, REQUEST_VOICE);
                break;
            case R.id.ll_sex:
                new AlertDialog.Builder(this).setTitle("性别")
                        .setSingleChoiceItems(SEXES, user.getSex() == 2 ? 1 : 0, (dialog, which) -> {
                            dialog.dismiss();
                            update(fields("sex", which + 1));
                        }).show();
                break;
            case R.id.ll_birthday:
                pickBirthday(user.getBirthday());
                break;
            case R.id.ll_adress:
                final EditText et = new EditText(this);
                et.setText(user.getCity());
                new AlertDialog.Builder(this).setTitle("所在地").setView(et)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> {
                            String city = et.getText().toString().trim();
                            // An empty or whitespace-only entry is not sent, and the dialog still
                            // closes.
                            if (TextUtil.isNull(city)) {
                                showToast("所在地不能为空");
                            } else {
                                update(fields("city", city));
                            }
                        }).show();
                break;
        }
    }

    /** The date picker starts at the stored birthday (yyyy-MM-dd), else at 2000-01-01; the age goes with the date. */
    private void pickBirthday(String birthday) {
        // The month is 0-based, as DatePickerDialog expects. A null, short or non-numeric birthday
        // throws part-way, so only the defaults not yet replaced remain. For example, "1995-xx"
        // opens at 1995-01-01.
        int y = 2000, m = 0, d = 1;
        try {
            String[] p = birthday.split("-");
            y = Integer.parseInt(p[0]);
            m = Integer.parseInt(p[1]) - 1;
            d = Integer.parseInt(p[2]);
        } catch (RuntimeException ignored) {
        }
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            // The age drops by one when this year's birthday has not come yet, comparing
            // month*100+day. Example: today is March 5 (2*100+5=205) and the birth date is June 10
            // (5*100+10=510). Since 205<510, one year is taken off.
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < month * 100 + day) {
                age--;
            }
            // The date is sent as yyyy-MM-dd with the month turned back to 1-based, together with
            // the age, in one update.
            Map<String, Object> f = fields("birthday", String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            f.put("age", age);
            update(f);
        }, y, m, d);
        // Future dates cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private static Map<String, Object> fields(String key, Object value) {
        Map<String, Object> f = new HashMap<>();
        f.put(key, value);
        return f;
    }

    /** Saves the fields on the server, then stores and shows the user it returns. */
    private void update(Map<String, Object> fields) {
        showLoadingDialog("保存中");
        // The id comes from the stored user and is sent as a string.
        ApiManager.updateUserInfo(String.valueOf(UserUtils.getUserInfo().getUserId()), fields, new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                UserUtils.saveUserInfo(GsonUtil.GsonToBean(data, UserInfoBean.class));
                if (tvNickname != null) {
                    showUser();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter() {
                // The loading dialog is dismissed after both success and failure.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_ICON) {
            // compressed and sent as covers are; the server's address of it comes back in the user
            LubanUtils.Instance().LoadListPath(data.getStringArrayListExtra("select_result"), new LubanUtils.OnListCompressListener() {
                @Override
                public void onSuccess(List<String> list) {
                    try {
                        // An IOException from the Base64 step ends in the same 保存失败 toast as a
                        // compression error.
                        update(fields("icon", LubanUtils.toBase64(list)));
                    } catch (IOException e) {
                        onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showToast("保存失败");
                }
            });
            return;
        }
        // Other results, such as voice, nickname and signature, redraw from the stored user. A
        // returned "editInfo" text then overrides the nickname for request 3 and the signature for
        // any other code.
        showUser();
        if (data != null && data.hasExtra("editInfo")) {
            (requestCode == 3 ? tvNickname : tvSign).setText(data.getStringExtra("editInfo"));
        }
    }
}
