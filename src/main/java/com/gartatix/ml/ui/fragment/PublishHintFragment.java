/*
 * A dialog fragment that only tells the user that publishing is not open yet. start shows it
 * through FragmentUtils.showStart, and its single button closes it without doing anything else.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.gartatix.ml.base.FragmentUtils;

/** The publish hint shown from "我的动态": the app has no posting yet, so it says so. */
public class PublishHintFragment extends DialogFragment {

    public static void start(FragmentManager manager) {
        FragmentUtils.showStart(new PublishHintFragment(), manager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("发布动态")
                .setMessage("发布功能暂未开放，敬请期待")
                .setPositiveButton("知道了", null)
                .create();
    }
}
