/*
 * Stand-in for the Douyin open SDK (a sign-in service): the authorization response.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {

    public static class Response extends BaseResp {
        public String authCode;
        public String grantedPermissions;
        public int errorCode;

        public boolean isSuccess() {
            return errorCode == 0;
        }

        @Override
        public int getType() {
            return 2;
        }
    }
}
