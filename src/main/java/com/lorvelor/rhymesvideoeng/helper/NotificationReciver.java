/*
 * Posts the reminder notification each time its alarm broadcast arrives. It makes sure the channel
 * exists, builds an intent back into SplashActivity and shows one auto-cancelling notification
 * under a fixed id.
 */
package com.lorvelor.rhymesvideoeng.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorvelor.rhymesvideoeng.R;
import com.lorvelor.rhymesvideoeng.SplashActivity;

/**
 * Fired by the reminder alarms that CategoryActivity sets: posts a notification that opens the app.
 */
public class NotificationReciver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 100;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating an existing channel again leaves the one
        // already there, so doing it on every alarm doesn't add channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP removes
        // activities that sit above a splash screen already in the task.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT reuses a pending intent with the same request code and intent, and
        // replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, open, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.placeholder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("New rhymes are waiting for you")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Because the id is fixed, a new reminder replaces one still showing instead of adding a
        // second.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
