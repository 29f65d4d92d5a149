/*
 * Holds the open_id and access_token pair from a token response.
 */
package com.dalretec.douyinapi.bean;

public class TokenBean {
    public String open_id;
    public String access_token;
}
