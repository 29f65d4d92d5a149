/*
 * Plays a live stream URL in an Aliyun render view under a transparent WebView that loads a page
 * URL, both passed in through start. Player callbacks become numeric event codes pushed into the
 * page through its onPlayerEventChanged JavaScript function, and the page calls back through the
 * ykAPP interface to pause or resume, close, save images, share and pay. A connectivity receiver
 * restarts playback at the last recorded position when the network returns while the activity is
 * resumed; onResume does the same on every return.
 */
package com.dalretec.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import common.app.alipay.AliPayHelper;
import common.app.share.ShareContent;
import common.app.share.ShareHelper;
import common.app.util.ImageUtil;
import common.app.util.ToastUtil;
import common.app.web.AppWebViewClient;
import common.app.wxpay.WxPay;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.dalretec.R;
import com.dalretec.live.pull.AliyunRenderView;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

public class LivePlayerActivity extends AppCompatActivity {

    public static final String URL_KEY = "url_key";
    public static final String INFO_URL_KEY = "info_url_key";

    public NetworkChangeReceiver networkReceiver;

    /**
     * Updated from CurrentPosition info events; onResume and resumeOnNetwork seek back to it after
     * preparing again.
     */
    public long seekPosition;

    public String playUrl;
    public String pageUrl;

    public WebView webView;

    public AliyunRenderView player = null;


    private void onRenderingStart() {
        dispatchPlayerEvent(2);
    }

    private void onPlayError(ErrorInfo errorInfo) {
        Log.e("play", errorInfo.getMsg());
        dispatchPlayerEvent(8);
    }


    /**
     * Only player states 2 and 3 are forwarded, as codes 0 and 1; other states send nothing.
     */
    private void onPlayerStateChanged(int newState) {
        if (newState == 2) {
            dispatchPlayerEvent(0);
        } else if (newState == 3) {
            dispatchPlayerEvent(1);
        }
    }


    private void onRenderingCompleted() {
        dispatchPlayerEvent(3);
    }

    private void onSeekDone() {
        dispatchPlayerEvent(6);
    }

    public ShareHelper shareHelper;


    private void resumeOnNetwork(boolean isAvailable) {
        // isInitialStickyBroadcast is true for the connectivity state delivered right at
        // registration, so that delivery does not re-prepare; the lifecycle check keeps a paused
        // activity from restarting playback.
        if (isAvailable && !networkReceiver.isInitialStickyBroadcast()
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            player.prepare();
            player.start();
            player.seekTo(this.seekPosition, IPlayer.SeekMode.Inaccurate);
        }
    }


    /**
     * Declared to throw Throwable so it fits the RxJava consumer lambda below; the toast reports
     * whether the base64 image was written, and a denied permission does nothing.
     */
    private void saveImage(String base64, Boolean isGranted) throws Throwable {
        if (isGranted) {
            ToastUtil.show(this, ImageUtil.saveBase64Image(this, base64) ? "保存成功" : "保存失败");
        }
    }

    private void requestSaveImage(final String imageSource) {
        new RxPermissions(this)
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(isGranted -> saveImage(imageSource, isGranted));
    }


    /**
     * The fixed request code 4371 lets the caller's onActivityResult tell this activity's result
     * apart.
     */
    public static void start(Activity sourceActivity, String playUrl, String infoUrl) {
        Intent intent = new Intent(sourceActivity, LivePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, playUrl);
        bundle.putString(INFO_URL_KEY, infoUrl);
        intent.putExtras(bundle);
        sourceActivity.startActivityForResult(intent, 4371);
    }

    @JavascriptInterface
    public void aliPay(String rawSign) {
        AliPayHelper aliPay = new AliPayHelper(this);

        aliPay.setOrderInfo(rawSign);

        aliPay.pay(new AliPayHelper.PayCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    @JavascriptInterface
    public void closeLivePlay() {
        player.stop();
        player.release();
        finish();
    }

    /**
     * WebView calls must run on the main thread, so the javascript: URL is posted there; before
     * initWebView sets webView the script is dropped.
     */
    public final void evaluateJs(String script) {
        if (this.webView != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }
    }

    /**
     * JavaScript interface methods run on a WebView thread, while the permission request must
     * start on the main thread, so the work is posted to the main looper.
     */
    @JavascriptInterface
    public void downBase64Image(String base64) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            public void run() {
                LivePlayerActivity.this.requestSaveImage(base64);
            }
        });
    }

    /**
     * Status 0 resumes and 1 pauses; any other value is ignored.
     */
    @JavascriptInterface
    public void livePlayStatus(int statusCode) {
        if (statusCode == 0) {
            player.start();
        } else if (statusCode == 1) {
            player.pause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_player);


        // Both extras come from start; a missing extra gives null.
        playUrl = getIntent().getStringExtra(URL_KEY);
        pageUrl = getIntent().getStringExtra(INFO_URL_KEY);

        player = findViewById(R.id.player_view);
        player.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        player.setOnErrorListener(this::onPlayError);
        player.setOnRenderingStartListener(this::onRenderingStart);
        player.setOnStateChangedListener(this::onPlayerStateChanged);
        player.setOnCompletionListener(this::onRenderingCompleted);
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Buffered position values of at most 1 send code 4 and exactly 100 sends code 5;
                // values in between send nothing.
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    long bufferedPosition = infoBean.getExtraValue();
                    if (bufferedPosition <= 1) {
                        LivePlayerActivity.this.dispatchPlayerEvent(4);
                    } else if (bufferedPosition == 100) {
                        LivePlayerActivity.this.dispatchPlayerEvent(5);
                    }
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    // 记录播放位置，方便后续返回
                    LivePlayerActivity.this.seekPosition = infoBean.getExtraValue();
                } else if (infoBean.getCode() == InfoCode.LoopingStart) {
                    LivePlayerActivity.this.dispatchPlayerEvent(7);
                }
            }
        });
        player.setOnSeekCompleteListener(this::onSeekDone);

        // Needs playUrl and the listeners above, so it runs after both are set.
        setupPlayer();

        initWebView();

        // Created after the player exists because its listener calls into the player.
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.listener = this::resumeOnNetwork;

        registerNetworkReceiver();


        shareHelper = new ShareHelper(this, this);
    }

    /**
     * Codes sent: 0 and 1 for player states 2 and 3, 2 first frame, 3 completion, 4 and 5 for
     * buffered position, 6 seek done, 7 loop start, 8 error.
     */
    public final void dispatchPlayerEvent(int eventCode) {
        String js = "javascript:onPlayerEventChanged(" + eventCode + ")";
        this.evaluateJs(js);
    }

    /**
     * The unregister call pairs with the registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.release();
        unregisterNetworkReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    /**
     * Runs on every resume, including the first one right after setupPlayer; the seek happens only
     * once a position above zero has been recorded.
     */
    @Override
    public void onResume() {
        super.onResume();
        player.prepare();
        player.start();
        if (this.seekPosition > 0L) {
            player.seekTo(this.seekPosition, IPlayer.SeekMode.Inaccurate);
        }
    }

    /**
     * The URL is used directly as the source, and start follows prepare at once.
     */
    public final void setupPlayer() {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playUrl);
        player.setDataSource(urlSource);
        player.prepare();
        player.start();
    }

    public final void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkReceiver, filter);
    }

    public final void unregisterNetworkReceiver() {
        this.unregisterReceiver(networkReceiver);
    }


    public interface NetworkListener {
        void onNetworkChanged(boolean isAvailable);
    }

    /**
     * Inner class so its listener can be the activity's resumeOnNetwork; reports true when an
     * active network is connected and false otherwise, including when there is no active network.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        public NetworkListener listener = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (listener != null) {
                    listener.onNetworkChanged(true);
                }
            } else if (listener != null) {
                listener.onNetworkChanged(false);
            }
        }
    }


    @SuppressLint({"JavascriptInterface"})
    public final void initWebView() {
        webView = findViewById(R.id.webView);
        // Transparent so the player view under the WebView shows through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(100);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAppCacheEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setMediaPlaybackRequiresUserGesture(false);


        AppWebViewClient client = new AppWebViewClient(this);
        webView.setWebViewClient(client);

        WebView.setWebContentsDebuggingEnabled(true);


        String ua = settings.getUserAgentString();
        // Appends ykapp with no separator to the default user agent string.
        settings.setUserAgentString(ua + "ykapp");

        // Exposes this activity's @JavascriptInterface methods to page script as ykAPP.
        webView.addJavascriptInterface(this, "ykAPP");

        // Loaded last, after the interface is added, so the page can call ykAPP from its first
        // script.
        webView.loadUrl(pageUrl);
    }


    @JavascriptInterface
    public void shareMinWeChat(String webPath, String shareTitle, String shareText, String withShareTicket, String originId, String coverImage) {

        // webPath goes to the UMMin constructor, withShareTicket becomes the mini program page
        // path, originId its original id, and coverImage the thumbnail.
        UMMin umMin = new UMMin(webPath);
        UMImage image = new UMImage(LivePlayerActivity.this, coverImage);
        umMin.setThumb(image);  //小程序消息封面图片
        umMin.setTitle(shareTitle);  //小程序消息Title
        umMin.setDescription(shareText);//小程序消息描述
        //小程序页面路径
        umMin.setPath(withShareTicket);
        //小程序原始id,在微信平台查询
        umMin.setUserName(originId);
        new ShareAction(LivePlayerActivity.this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(null)
                .share();

    }

    /**
     * Leaves the platform choice to ShareHelper.share; the seven-argument overload below targets a
     * single platform.
     */
    @JavascriptInterface
    public void shareTitleTextUrlOneUrlTwo(String shareTitle, String shareText, String shareWebUrl, String shareImageUrl, String shareVideoUrl, String shareAppUrl) {
        ShareContent shareContent = new ShareContent();

        shareContent.title = shareTitle;
        shareContent.imageUrl = shareImageUrl;
        shareContent.videoUrl = shareVideoUrl;
        shareContent.webUrl = shareWebUrl;
        shareContent.appUrl = shareAppUrl;

        shareHelper.setContent(shareContent);
        shareHelper.share();
    }

    @JavascriptInterface
    public void shareTitleTextUrlOneUrlTwo(String shareTitle, String shareText, String shareWebUrl, String shareImageUrl, String shareVideoUrl, String shareAppUrl, int socialNetwork) {
        // Defaults to QQ, so codes outside 1 to 6 share to QQ as well; for example 4 selects
        // WEIXIN_CIRCLE.
        SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
        switch (socialNetwork) {
            case 1:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case 2:
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case 3:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 4:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 5:
                shareMedia = SHARE_MEDIA.SINA;
                break;
            case 6:
                shareMedia = SHARE_MEDIA.FACEBOOK;
                break;
        }

        ShareContent shareContent = new ShareContent();

        shareContent.title = shareTitle;
        shareContent.imageUrl = shareImageUrl;
        shareContent.videoUrl = shareVideoUrl;
        shareContent.webUrl = shareWebUrl;
        shareContent.appUrl = shareAppUrl;

        shareHelper.setContent(shareContent);
        shareHelper.shareTo(shareMedia);
    }


    /**
     * Hands the prepay fields from the page straight to WxPay.
     */
    @JavascriptInterface
    public void wxPayPreNonTimeSign(String prepayId, String nonceStr, String timeStamp, String sign, String info) {
        WxPay pay = new WxPay(this);

        pay.pay(prepayId, nonceStr, timeStamp, sign, info);
    }
}
