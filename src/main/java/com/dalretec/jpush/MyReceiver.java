/*
 * Handles JPush broadcasts: each intent's extras JSON is parsed into pushExtra first, and the
 * action then decides what happens. A registration stores the registration id in preferences, a
 * received notification with alert text is re-posted as a local high-priority notification, and an
 * opened notification starts OpenPushActivity with pushExtra's title as its url; other actions are
 * only logged. showNotification rounds the large icon through roundBitmap and then calls
 * wakeScreenIfOff, which relies on the context field set at the start of onReceive.
 */
package com.dalretec.jpush;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.data.LabelData;
import common.app.util.JsonUtil;
import common.app.util.PrefsUtil;

import com.dalretec.R;
import com.dalretec.main.OpenPushActivity;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    public Context context;

    /**
     * Starts non-null so getTitle has an object when no extras arrive; a parse failure keeps the
     * existing value.
     */
    public LabelData pushExtra = new LabelData();

    /**
     * Fetched lazily by wakeScreenIfOff; wakeLock holds the most recent lock it acquired.
     */
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;


    /**
     * @param bitmap 原图
     * @param ratio  圆角半径占宽高一半的比例
     * @return 圆角矩形图片
     */
    public final Bitmap roundBitmap(Bitmap bitmap, float ratio) {

        // A rounded-rectangle mask is drawn on a transparent canvas of the source size, then the
        // source is drawn with SRC_IN so only pixels inside the mask remain. Corner radii are
        // ratio times half the width and height: ratio 1 on a 96 by 64 image gives radii 48 and
        // 32, an ellipse.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();

        paint.setAntiAlias(true);

        final Rect dst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(dst);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, output.getWidth() / 2.0f * ratio, output.getHeight() / 2.0f * ratio, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, dst, dst, paint);

        return output;
    }

    /**
     * 唤醒手机
     */
    @SuppressLint("InvalidWakeLockTag")
    public final void wakeScreenIfOff() {
        // Depends on the context stored by onReceive; without it nothing happens.
        if (context == null)
            return;
        if (powerManager == null) {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        }
        if (powerManager.isScreenOn())
            return;

        // Ten minutes in milliseconds; acquire with a timeout releases the lock by itself when the
        // time is up.
        int timeout = 10 * 60 * 1000;
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, rather than only
        // keeping an already lit screen on.
        int tmpFlag = PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK;

        wakeLock = powerManager.newWakeLock(tmpFlag, "tag");
        wakeLock.acquire(timeout);
    }

    public String alertText;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        Log.d("JPush", "[first MyReceiver]" + intent.getAction());
        if (bundle != null) {
            // Parsed before the action checks so both the received and opened branches can read
            // pushExtra.
            String json = bundle.getString("cn.jpush.android.EXTRA");
            try {
                pushExtra = JsonUtil.fromJson(json, LabelData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            PrefsUtil.putString(context, "regId", regId);
            Log.e("reg id", regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] : " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] \u05aa");
            alertText = bundle.getString("cn.jpush.android.ALERT");
            // Only notifications carrying alert text are re-posted; a missing title falls back to
            // the app name string.
            if (alertText != null) {
                String title = bundle.getString("cn.jpush.android.TITLE");
                if (title == null) {
                    title = context.getString(R.string.app_name);
                }
                showNotification(context, alertText, title, pushExtra.getTitle());
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) { // 通知点击跳转

            // A receiver context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start the activity from here.
            Intent i = new Intent();
            Bundle lrbundle = new Bundle();
            lrbundle.putString("url", pushExtra.getTitle());
            // 记得现在这里面放数据
            i.putExtras(lrbundle);
            i.setClass(context, OpenPushActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

            Log.d("JPush", "[MyReceiver] ACTION_NOTIFICATION_OPENED");
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 发送通知
     *
     * @param context context
     * @param alert   message
     */
    public void showNotification(Context context, String alert, String title, String url) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        /* 消息的重要程度 */
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // Channels exist only from Android O; the builder below names the same channel id on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("notification_channel_id_01",
                    "TRTC Foreground Service Notification", importance);
            /* 配置消息的属性 */
            mChannel.setDescription("Channel description");
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            mChannel.setVibrationPattern(new long[]{0L, 1000L, 500L, 1000L});
            mChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notification_channel_id_01");


        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification); //载入图片资源
        // Ratio 1 makes the corner radii half the width and height, so the large icon becomes a
        // circle or ellipse.
        builder.setLargeIcon(roundBitmap(bitmap, 1));//下拉显示的图标
        builder.setSmallIcon(R.drawable.ic_notification);//小图标


        //下拉详细显示
        builder.setContentTitle(title);
        builder.setContentText(alert);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        //点击行为
        Intent intent = new Intent(context, OpenPushActivity.class);
        intent.putExtra("url", url);
        // A time-based request code gives each push its own PendingIntent, so FLAG_CANCEL_CURRENT
        // does not replace another notification's url extra; a time-based id at notify likewise
        // posts each push as a new entry.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pIntent);
        builder.setFullScreenIntent(pIntent, true);


        notificationManager.notify((int) System.currentTimeMillis(), builder.build());


        // Called after posting so a dark screen lights up to show the new notification.
        wakeScreenIfOff();

    }

}
