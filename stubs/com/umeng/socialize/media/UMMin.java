/*
 * Stand-in for the Umeng share SDK: a WeChat mini program to share.
 */
package com.umeng.socialize.media;

public class UMMin {
    public final String webPath;
    public UMImage thumb;
    public String title;
    public String description;
    /**
     * Never read here; ShareAction sends only title, description, webPath and thumb.
     */
    public String path;
    public String userName;

    public UMMin(String webPath) {
        this.webPath = webPath;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
