/*
 * Stand-in for the Douyin open SDK (a sign-in service): reads the result intent the Douyin app
 * sends back. An authorization result (extra "type" 2, with "authCode", "grantedPermissions" and
 * "errorCode", 0 for success) goes to the handler's onResp; an intent it can't read goes to its
 * onErrorIntent.
 */
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public class DouYinOpenApi {

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getInt("type") != 2) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.authCode = extras.getString("authCode");
        response.grantedPermissions = extras.getString("grantedPermissions");
        response.errorCode = extras.getInt("errorCode");
        handler.onResp(response);
        return true;
    }
}
