/*
 * Settings handed to the native resource engine by ResinEngine.init; read on the native side.
 */
package com.aliyun.maliang.android.libresin;

import androidx.annotation.Keep;

@Keep
public class ResinConfig {
}
