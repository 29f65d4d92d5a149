/*
 * Callback registered with the native resource engine by ResinEngine.setResinCallback; called from
 * the native side.
 */
package com.aliyun.maliang.android.libresin;

import androidx.annotation.Keep;

@Keep
public interface ResinCallback {
}
