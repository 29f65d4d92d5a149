/*
 * Builds a new share action from the current content on each call. The subject is the title, and
 * the image is attached only when imageUrl is non-empty. share() and shareTo() differ only in
 * opening the board or sending to one platform.
 */
package common.app.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享：share() 打开分享面板，shareTo() 分享到指定平台。文字是标题加上各个链接
 */
public class ShareHelper {

    public Context context;
    public Activity activity;
    public ShareContent content;

    public ShareHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setContent(ShareContent content) {
        this.content = content;
    }

    public void share() {
        buildAction().open();
    }

    public void shareTo(SHARE_MEDIA platform) {
        buildAction().setPlatform(platform).share();
    }

    private ShareAction buildAction() {
        // setContent must have been called first; the title seeds the text.
        StringBuilder text = new StringBuilder(content.title);
        // Order is fixed as web, video, app, and null or empty URLs are skipped. For example, a
        // title with only a web URL gives the title, a newline and the web URL.
        for (String url : new String[]{content.webUrl, content.videoUrl, content.appUrl}) {
            if (!TextUtils.isEmpty(url)) {
                text.append('\n').append(url);
            }
        }
        ShareAction action = new ShareAction(activity).withSubject(content.title).withText(text.toString());
        // The image goes in as media, not as part of the text.
        if (!TextUtils.isEmpty(content.imageUrl)) {
            action.withMedia(new UMImage(context, content.imageUrl));
        }
        return action;
    }
}
