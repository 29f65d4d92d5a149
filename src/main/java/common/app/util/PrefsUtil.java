/*
 * Writes a string to the default shared preferences; apply() saves it without waiting for the disk
 * write.
 */
package common.app.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 应用的 SharedPreferences
 */
public class PrefsUtil {

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
