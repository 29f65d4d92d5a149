/*
 * Response body holding a string data payload and a message.
 */
package com.dalretec.douyinapi.bean;

public class InfoResponseBean {

    public String data;
    public String message;
}
