/*
 * Small helpers that need a Context. They read the install channel from the manifest meta-data,
 * load the app's label, build a two-button AlertDialog, and ask the server whether a free matching
 * card is left. The card check updates a hint view and broadcasts the result on EventBus.
 */
package com.gartatix.ml.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.event.CardFreeEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

public class CommonUtil {

    /** The channel written in the manifest's UMENG_CHANNEL meta-data, or null. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and getString returns null
            // when the UMENG_CHANNEL key is absent.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** A two-button dialog; a null listener just closes it. */
    public static void showDialog(Context context, String title, String msg, String leftText,
                                  View.OnClickListener leftListener, String rightText,
                                  View.OnClickListener rightListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton(leftText, (d, w) -> {
                    // Listeners receive null instead of a view, so they must not use their
                    // argument. The dialog closes after either button whether or not a listener is
                    // set.
                    if (leftListener != null) leftListener.onClick(null);
                })
                .setPositiveButton(rightText, (d, w) -> {
                    if (rightListener != null) rightListener.onClick(null);
                })
                .create();
        dialog.show();
    }

    /** Shows the free-card hint while the user has a free matching card left and posts that as a sticky CardFreeEvent. */
    public static void initFreeCard(final ImageView freeCard) {
        ApiManager.getFreeCard(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // For example, {"freeCard":2} gives true and {"freeCard":0} gives false.
                boolean free = GsonUtil.GsonToBean(result, JsonObject.class).get("freeCard").getAsInt() > 0;
                freeCard.setVisibility(free ? View.VISIBLE : View.GONE);
                // Posting as sticky keeps the latest CardFreeEvent, so subscribers that register
                // later still receive it.
                EventBus.getDefault().postSticky(new CardFreeEvent(free));
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure hides the hint but posts no event, so a sticky event from an earlier
                // success stays in place.
                freeCard.setVisibility(View.GONE);
            }
        });
    }
}
