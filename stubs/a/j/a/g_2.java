/*
 * Stand-in for a shrunk notification builder that no registry serves: c_2 takes the calls the
 * push receiver makes and hands each one on to androidx.core's NotificationCompat.Builder.
 */
package a.j.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public class g_2 {

    public static class c_2 {
        private final NotificationCompat.Builder builder;

        public c_2(Context context, String channelId) {
            builder = new NotificationCompat.Builder(context, channelId);
        }

        public c_2 l(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public c_2 m(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public c_2 h(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public c_2 g(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public c_2 o(long when) {
            builder.setWhen(when);
            return this;
        }

        public c_2 e(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public c_2 i(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public c_2 n(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public c_2 f(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public c_2 k(PendingIntent intent, boolean highPriority) {
            builder.setFullScreenIntent(intent, highPriority);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
