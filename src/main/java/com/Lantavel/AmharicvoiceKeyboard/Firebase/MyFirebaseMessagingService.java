/*
 * Turns every incoming push message into a system notification that opens MainActivity when
 * tapped. onMessageReceived builds the MainActivity intent and picks the body text, then
 * showNotification makes sure the notification channel exists, builds a notification on that
 * channel and posts it. onNewToken only passes the token to the base class.
 */
package com.Lantavel.AmharicvoiceKeyboard.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quavitro.textbyvoice.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quavitro.textbyvoice.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void showNotification(Context context, String body, Intent intentAction) {

        intentAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // On Android O and later a notification must belong to a channel. Creating a channel
            // whose id already exists does nothing, so repeating this on every message still
            // leaves one channel.
            NotificationChannel notificationChannel = new NotificationChannel("channel-01","Channel Name", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Android 12 and later require every PendingIntent to state its mutability.
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent that already
        // exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intentAction,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-01");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        builder.setSound(soundUri);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);
        builder.setContentIntent(pendingIntent);

        // The task-stack PendingIntent built here replaces the content intent set above, so a tap
        // opens MainActivity through this stack.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intentAction);

        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
        builder.setContentIntent(resultPendingIntent);

        // Casting the millisecond clock to int keeps its low 32 bits, so messages that arrive in
        // different milliseconds get different ids and post separate notifications instead of
        // replacing the last one.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());

    }



    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every received message produces a notification. A message with only a data payload
        // shows the body that it carries there.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        showNotification(this, notification != null ? notification.getBody() : remoteMessage.getData().get("body"),intent);

    }
}
