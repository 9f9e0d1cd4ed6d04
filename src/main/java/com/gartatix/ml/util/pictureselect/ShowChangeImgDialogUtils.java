package com.gartatix.ml.util.pictureselect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

/** Album (request code 0, paths under "select_result") or camera (request code 1, path under LAST_PHOTO). */
public class ShowChangeImgDialogUtils {
    public static final String LAST_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";

    /** selectMode 1 lets the album give up to maxCount pictures, otherwise one. */
    public static void showChangeIconDialog(Activity activity, int maxCount, int selectMode) {
        new AlertDialog.Builder(activity).setItems(new String[]{"从相册选择", "拍照"}, (dialog, which) -> activity
                .startActivityForResult(new Intent(activity, PictureSelectActivity.class).putExtra("camera", which == 1)
                        .putExtra("max", selectMode == 1 ? maxCount : 1), which))
                .show();
    }
}
