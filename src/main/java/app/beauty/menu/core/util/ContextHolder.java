/*
 * Holds the application context for code that has no context of its own.
 */
package app.beauty.menu.core.util;

import android.content.Context;

public class ContextHolder {

    public static Context context;

    public static Context getContext() {
        return context;
    }
}
