/*
 * Token response body whose data wraps a TokenBean, plus a message.
 */
package com.dalretec.douyinapi.bean;

public class TokenResponseBean {

    public TokenBean data;
    public String message;
}
