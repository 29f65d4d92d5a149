/*
 * Stand-in for the Umeng share SDK (social networks that can't be reached here): the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, FACEBOOK
}
