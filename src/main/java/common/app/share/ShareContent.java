/*
 * Fields that ShareHelper reads to build the share text and image.
 */
package common.app.share;

/**
 * 分享内容
 */
public class ShareContent {
    public String title;
    public String imageUrl;
    public String videoUrl;
    public String webUrl;
    public String appUrl;
}
