package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.github.tvbox.osc.base.BaseActivity;

/** Shows the page at the URL that its intent carries. */
public class H5Activity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        // The extra's key is hidden: the intent carries one string, the URL.
        webView.loadUrl(extras.getString(extras.keySet().iterator().next()));
    }
}
