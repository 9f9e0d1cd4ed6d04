/*
 * Shows a dialog fragment with a transparent window background and four clickable views. bt_left
 * opens the VIP center screen and closes the dialog, while bt_right, ll_open_locked and tv_delete
 * only close it. Callers show it through start, which hands a new instance to
 * FragmentUtils.showStart with the given manager.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.ui.activity.VipCenterActivity;

public class ChatFreeNumberHintFragment extends WCShowFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window background is swapped for a transparent color, so only what the layout itself
        // draws is visible around the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(),android.R.color.transparent)));
        return dialog;
    }

    @Override
    public int getlayout() {
        return R.layout.fragmemt_chat_free_number;
    }

    @Override
    public void initData() {

    }

    public static void start(FragmentManager manager){
        FragmentUtils.showStart(new ChatFreeNumberHintFragment(),manager);
    }

    @OnClick({R.id.bt_left, R.id.bt_right, R.id.ll_open_locked, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_left:
                VipCenterActivity.start(getActivity());
                dismiss();
                break;
            case R.id.bt_right:
                dismiss();
                break;

            case R.id.ll_open_locked:
                dismiss();
                break;

            case R.id.tv_delete:
                dismiss();
                break;
        }
    }
}
