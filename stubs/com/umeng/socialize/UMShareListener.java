/*
 * Stand-in for the Umeng share SDK: told when a share has been handed on.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);
}
