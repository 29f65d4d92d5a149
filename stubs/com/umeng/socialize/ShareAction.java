/*
 * Stand-in for the Umeng share SDK (social networks that can't be reached here): it hands the share
 * to Android's own send intent, naming the platform in the extra "platform"; open() shows the
 * system chooser as the share board.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String subject;
    private String text;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        subject = min.title;
        text = min.description + "\n" + min.webPath;
        image = min.thumb;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        activity.startActivity(sendIntent().putExtra("platform", platform.name()));
        // The stub reports a result as soon as the intent starts, whether or not anything was
        // shared; the real SDK reports after the platform answers.
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    public void open() {
        activity.startActivity(Intent.createChooser(sendIntent(), subject));
    }

    private Intent sendIntent() {
        String body = image == null ? text : text + "\n" + image.url;
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
    }
}
