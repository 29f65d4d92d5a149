/*
 * Stand-in for the Douyin open SDK (a sign-in service, under its shrunk names): makes the api for
 * an activity.
 */
package c.g.a.a.c;

import android.app.Activity;

public class d_2 {

    public static c.g.a.a.c.e.a_2 a(Activity activity) {
        return new c.g.a.a.c.e.a_2();
    }
}
