package com.gartatix.ml.util.pictureselect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Offers the album or the camera. The album answers request code 0 with the chosen paths under
 * "select_result"; the camera answers request code 1, its picture's path stored in the default
 * preferences under LAST_PHOTO.
 */
public class ShowChangeImgDialogUtils {
    public static final String LAST_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";

    /** selectMode 1 lets the album return up to maxCount pictures, otherwise one. */
    public static void showChangeIconDialog(final Activity activity, final int maxCount, final int selectMode) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"从相册选择", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(activity, PictureSelectActivity.class)
                                .putExtra("camera", which == 1)
                                .putExtra("max", selectMode == 1 ? maxCount : 1), which);
                    }
                })
                .show();
    }
}
