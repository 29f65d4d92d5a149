/*
 * Funnels initialization, download requests and callback registration into native methods through
 * a single shared engine; each download names its target by resource IDs, tag or URL and carries a
 * callbackId string for the native side.
 */
package com.aliyun.maliang.android.libresin;

import androidx.annotation.Keep;

@Keep
public class ResinEngine {

    /**
     * Keeps a Java reference to the callback last given to setResinCallback, so that object stays
     * reachable while the engine exists.
     */
    private ResinCallback mResinCallback = null;

    public native void nInit(ResinConfig config);

    public native void nDownloadByResourceIds(String resIds, boolean isFirstPart, String extraArg, String callbackId);
    public native void nDownloadByTag(String tag, boolean isFirstPart, String callbackId);
    public native void nDownloadByUrl(String url, boolean isFirstPart, String extraArg, String callbackId);

    public native void nSetResinCallback(ResinCallback callback);

    /**
     * The nested class is initialized on first access, so sInstance is created once, when
     * getInstance is first called.
     */
    public static class LAZY_HOLDER {
      public static ResinEngine sInstance = new ResinEngine();
    }

    public static ResinEngine getInstance() {
        return LAZY_HOLDER.sInstance;
    }

    private ResinEngine() {
    }

    public void init(ResinConfig config) {
        nInit(config);
    }

    /**
     * The callbackJsonArg value is passed to native as its extraArg parameter.
     */
    public void downloadByResourceIds(String resIds, boolean isFirstPart, String callbackJsonArg, String callbackId) {
        nDownloadByResourceIds(resIds, isFirstPart, callbackJsonArg, callbackId);
    }

    public void downloadByTag(String tag, boolean isFirstPart, String callbackId) {
        nDownloadByTag(tag, isFirstPart, callbackId);
    }

    public void downloadByUrl(String url, boolean isFirstPart, String extraArg, String callbackId) {
        nDownloadByUrl(url, isFirstPart, extraArg, callbackId);
    }

    /**
     * The field is updated before native registration, so it holds the new callback even if
     * nSetResinCallback throws.
     */
    public void setResinCallback(ResinCallback callback) {
        mResinCallback = callback;
        nSetResinCallback(callback);
    }
}
