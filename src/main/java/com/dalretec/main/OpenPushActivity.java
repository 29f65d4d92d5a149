/*
 * Shows a full-screen WebView with JavaScript enabled and the app's WebViewClient, and loads the
 * "url" extra when the activity is created.
 */
package com.dalretec.main;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import common.app.web.AppWebViewClient;

/**
 * 点击推送通知后打开：显示 extra "url" 的网页
 */
public class OpenPushActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AppWebViewClient(this));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
