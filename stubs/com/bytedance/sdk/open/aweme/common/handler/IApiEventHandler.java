/*
 * Stand-in for the Douyin open SDK (a sign-in service): the handler that receives what the SDK
 * reads from an intent.
 */
package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public interface IApiEventHandler {

    void onReq(BaseReq request);

    void onResp(BaseResp response);

    void onErrorIntent(Intent intent);
}
