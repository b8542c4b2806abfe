/*
 * Handles Firebase Cloud Messaging events. A new registration token is kept in a static field.
 * Each message that has a notification part is posted as a system notification that opens the
 * drawer screen, and is also sent as an app-wide broadcast with action "PUSH" and the body in the
 * "Message" extra.
 */
package ws.solution.fixzy_serviceman.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token received");
        // Held only in memory, so the value is gone once the process ends, until the next token
        // callback.
        ConstantUtils.FCM_TOKEN = token;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Only a notification payload is shown. getNotification() returns null for data-only messages.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.e(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());

        sendNotification(remoteMessage.getNotification().getBody());
        // Receivers registered for the "PUSH" action get the same body text that the notification
        // shows.
        Intent intent = new Intent("PUSH");
        intent.putExtra("Message", remoteMessage.getNotification().getBody());
        sendBroadcast(intent);
    }

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, DrawerActivity.class);
        // With CLEAR_TOP, any activities above an existing DrawerActivity in the task are closed
        // rather than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every notification, and ONE_SHOT lets the pending intent
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "PUSH")
                .setSmallIcon(R.mipmap.ic_jisir)
                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setContentText(messageBody);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification is shown only in a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not add a second one, so repeating
            // this on every message still leaves one channel.
            notificationManager.createNotificationChannel(new NotificationChannel("PUSH", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // nextInt(8999) yields 0 to 8998, so IDs fall from 1000 to 9998. A new ID each time lets
        // messages stack instead of replacing each other, although two messages can still draw the
        // same number.
        notificationManager.notify(new Random().nextInt(9999 - 1000) + 1000 /* ID of notification */, notificationBuilder.build());
    }

}
