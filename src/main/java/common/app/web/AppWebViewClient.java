/*
 * Adds only a stored activity to the default WebViewClient behaviour; no callbacks are overridden
 * here.
 */
package common.app.web;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * 应用网页的 WebViewClient：链接在页面自己的 WebView 里打开
 */
public class AppWebViewClient extends WebViewClient {

    public Activity activity;

    public AppWebViewClient(Activity activity) {
        this.activity = activity;
    }
}
