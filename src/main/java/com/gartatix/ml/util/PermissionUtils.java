/*
 * Requests camera and storage, or fine location, through PermissionGen with fixed request codes.
 * After a denial, it shows a dialog that leads to the app's system settings page. Callers compare
 * the code passed to their annotated handlers with CODE_CAMERA or CODE_LOCATION to tell the
 * requests apart.
 */
package com.gartatix.ml.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * Permission requests through PermissionGen; the result reaches the caller's
 * @PermissionSuccess/@PermissionFail methods with the same request code.
 */
public class PermissionUtils {

    /**
     * The two codes must stay distinct, because one screen's annotated handlers choose between the
     * requests by this value.
     */
    public static final int CODE_CAMERA = 100;
    public static final int CODE_LOCATION = 101;

    /** Camera and storage, request code 100. */
    public static void requestCameraPermission(Activity activity) {
        PermissionGen.with(activity).addRequestCode(CODE_CAMERA)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    /** Fine location, request code 101. */
    public static void requestLocationPermission(Fragment fragment) {
        // The Fragment overload makes the result reach the fragment's own annotated methods
        // instead of the activity's.
        PermissionGen.with(fragment).addRequestCode(CODE_LOCATION)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .request();
    }

    /** Explains that the permission of requestCode was denied and offers the app's settings page. */
    public static void needPermissonDialog(final Activity activity, int requestCode) {
        // Every code other than CODE_LOCATION is described as camera and storage.
        String name = requestCode == CODE_LOCATION ? "定位" : "相机和存储";
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("该功能需要" + name + "权限，请在设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This action with a package: URI opens the app's details page in system
                        // settings, where the user can grant the permission.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
