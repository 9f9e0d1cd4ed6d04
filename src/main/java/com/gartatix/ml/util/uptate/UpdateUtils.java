package com.gartatix.ml.util.uptate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.VersionUpdateInfo;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

/** Checks the app version against the server and offers the update. */
public class UpdateUtils {

    private final Activity activity;

    public UpdateUtils(Activity activity) {
        this.activity = activity;
    }

    /** When the splash stored "forceupdate" and the server has an update: a dialog that can't be dismissed otherwise. */
    public void forceUpdate() {
        if ((Boolean) SPUtils.getParam("forceupdate", false)) {
            check(true, true);
        }
    }

    /** Asks the server; without an update, a non-silent check says so. */
    public void diyUpdate(boolean silent) {
        check(silent, false);
    }

    private void check(final boolean silent, final boolean force) {
        OkgoRequest.getVersion(new ResultGsonCallback<VersionUpdateInfo>(VersionUpdateInfo.class) {
            @Override
            public void onResultObject(VersionUpdateInfo info) {
                if (activity.isFinishing()) {
                    return;
                }
                if (info.isHaveUpdating()) {
                    MyConfirmDialog dialog = new MyConfirmDialog(activity).builder().setCancelable(!force)
                            .setTitle("发现新版本").setMsg("有新版本可以更新，请更新后使用").setPositive("立即更新", v -> {
                                // the new version's download address; a forced update leaves the old one unusable
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl())));
                                if (force) {
                                    activity.finish();
                                }
                            });
                    if (!force) {
                        dialog.setNegative("以后再说", null);
                    }
                    dialog.show();
                } else if (!silent) {
                    ToastUtils.showToast(activity, "已是最新版本");
                }
            }
        });
    }
}
