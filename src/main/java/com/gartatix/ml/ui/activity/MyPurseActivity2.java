/*
 * Hosts MyGoldFragment1 in fl_container and passes it the type given to start, or 1 when the extra
 * is absent.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.MyGoldFragment1;

/** Screen: the purse, hosting MyGoldFragment1 for the given type. */
public class MyPurseActivity2 extends BaseActivity {

    public static void start(int type, Activity activity) {
        activity.startActivity(new Intent(activity, MyPurseActivity2.class).putExtra("type", type));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_purse;
    }

    @Override
    public void initView() {
        // The null check keeps a second fragment from being added when the activity is recreated
        // and the fragment manager has already restored the first.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, MyGoldFragment1.newInstance(getIntent().getIntExtra("type", 1))).commit();
        }
    }

    @Override
    public void initData() {
    }
}
