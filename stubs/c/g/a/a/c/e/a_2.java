/*
 * Stand-in for the Douyin open SDK (a sign-in service, under its shrunk names): reads the result
 * intent the Douyin app sends back. An authorization result (extra "type" 2, with "authCode",
 * "grantedPermissions" and "errorCode", 0 for success) goes to the handler's a; an intent it can't
 * read goes to its b.
 */
package c.g.a.a.c.e;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public class a_2 {

    public boolean a(Intent intent, c.g.a.a.a.b.a.a_2 handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getInt("type") != 2) {
            handler.b(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.authCode = extras.getString("authCode");
        response.grantedPermissions = extras.getString("grantedPermissions");
        response.errorCode = extras.getInt("errorCode");
        handler.a(response);
        return true;
    }
}
