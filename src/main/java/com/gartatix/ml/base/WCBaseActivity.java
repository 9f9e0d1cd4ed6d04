/*
 * Base screen: onCreate sets the layout from getlayout(), binds views, registers with the event
 * bus and then calls initData(). onDestroy unregisters and unbinds before the superclass runs.
 */
package com.gartatix.ml.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.gartatix.ml.util.EventBusUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class WCBaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getlayout());
        unbinder = ButterKnife.bind(this);
        EventBusUtil.register(this);
        // Runs last, so views are already bound and the event registration is done by the time a
        // subclass loads its data.
        initData();
    }

    public abstract int getlayout();

    public abstract void initData();

    /** The back key ends here. */
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        finish();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is diverted to onKeyBACK; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onKeyBACK(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
