package com.dalretec.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import c.g.a.a.a.b.b.b_2;
import c.g.a.a.c.d_2;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public class DouYinEntryActivity extends Activity implements c.g.a.a.a.b.a.a_2 {

    public static AuthCallback callback;

    public c.g.a.a.c.e.a_2 api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = d_2.a(this);
        api.a(getIntent(), this);
    }

    @Override
    public void c(c.g.a.a.a.b.b.a_2 req) {

    }

    @Override
    public void a(b_2 resp) {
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
    public void b(Intent intent) {
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }

    public interface AuthCallback {
        void onAuthCode(String authorizationCode);
    }
}
