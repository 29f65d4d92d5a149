package com.dalretec.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 处理jpush部分.
 */
public class PushService extends JCommonService {
}
