/*
 * Receives the result of a DouYin open-platform authorization: onCreate hands the launching intent
 * to the SDK, which calls back onResp or onErrorIntent on this activity. A successful
 * authorization passes its auth code to the static callback, a failed one shows a toast with the
 * granted permissions, and both cases finish the activity.
 */
package com.dalretec.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    /**
     * Static so it can be set before this activity starts; when it is null a successful auth code
     * is dropped.
     */
    public static AuthCallback callback;

    public DouYinOpenApi api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = DouYinOpenApiFactory.create(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only responses of type 2 are cast to Authorization.Response; any other type is ignored
        // and the activity stays open.
        if (resp.getType() == 2) {
            Authorization.Response response = (Authorization.Response) resp;
            if (response.isSuccess()) {//如果成功
                if (callback != null) {
                    callback.onAuthCode(response.authCode);
                }
            } else {
                Toast.makeText(this, "授权失败" + response.grantedPermissions, Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }

    public interface AuthCallback {
        void onAuthCode(String authorizationCode);
    }
}
