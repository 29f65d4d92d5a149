/*
 * Stand-in for the Douyin open SDK (a sign-in service): a response and its type.
 */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {

    public abstract int getType();
}
