/*
 * Shows a full-screen WebView that loads the URL from the starting intent's extras.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.github.tvbox.osc.base.BaseActivity;

public class H5Activity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // getExtras is null when there are no extras, and an empty Bundle has no first key; in
        // either case onCreate throws.
        Bundle extras = getIntent().getExtras();
        // The URL is the one extra; its key is hidden.
        webView.loadUrl(extras.getString(extras.keySet().iterator().next()));
    }
}
