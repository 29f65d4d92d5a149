/*
 * Stand-in for the Douyin open SDK (a sign-in service): a request.
 */
package com.bytedance.sdk.open.aweme.common.model;

public class BaseReq {
}
