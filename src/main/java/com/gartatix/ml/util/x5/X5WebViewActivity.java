/*
 * Opens a page in a Tencent X5 WebView under a title bar with a back button. start puts "url" and
 * "title" in the intent, and the one-argument form passes an empty title.
 */
package com.gartatix.ml.util.x5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Shows the page at that url (X5 web view) under that title. */
public class X5WebViewActivity extends AppCompatActivity {

    public static void start(Context context, String url) {
        start(context, url, "");
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, X5WebViewActivity.class).putExtra("url", url).putExtra("title", title);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // The back icon closes the whole screen rather than stepping back through web history.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
