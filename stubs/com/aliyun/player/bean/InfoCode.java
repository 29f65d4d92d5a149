/*
 * Stand-in for the Aliyun player SDK's info codes that the app reads.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    BufferedPosition,
    CurrentPosition,
    LoopingStart
}
