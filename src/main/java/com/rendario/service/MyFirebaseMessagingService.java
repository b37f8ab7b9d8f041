package com.rendario.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.rendario.SplashActivity;
import com.rendario.R;
import com.rendario.activity.LandingActivity;
import com.rendario.activity.NotificationActivity;
import com.rendario.db.Pref;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

/**
 * Receives FCM messages and turns each one into a single status-bar notification. Where a tap
 * leads depends on the stored token and the "notification_type" data value.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        Log.e("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getData());
        Log.e("MyFirebaseMsgService", "Message Notification : "
                + (remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null));

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification());
        }

        //And finally call sendNotification method to display the notification
        if (remoteMessage.getData() != null) {
            // The notification part is optional. When it is absent, title and body reach the
            // builder as null, so the notification shows without text.
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            sendNotification(remoteMessage.getData(),
                    notification != null ? notification.getBody() : null,
                    notification != null ? notification.getTitle() : null);
        }
    }

    /**
     * Keeps the device's token; login sends it as device_id so that pushes reach this device.
     */
    @Override
    public void onNewToken(String token) {
        Pref.initializeInstance(MyFirebaseMessagingService.this);
        Pref.getInstance().setFcmToken(token);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param dataMessage FCM data payload received.
     */
    private void sendNotification(Map<String, String> dataMessage, String body, String title) {

        Intent resultIntent = null;
        PendingIntent resultPendingIntent;

        /*Here we check whether the user is logged in and, if so, set the transition according to the type
        received in the notification.
        * */

        Pref.initializeInstance(MyFirebaseMessagingService.this);
        Pref pref=Pref.getInstance();
        String type="";
        // The key match ignores case, and if several keys match, the last one seen wins. type
        // stays "" when no key matches, which leads to the final else branch.
        for (Map.Entry<String,String> dataIt:dataMessage.entrySet()){
            String key=dataIt.getKey();
            String value=dataIt.getValue();
            System.out.println("KEY : "+key);
            System.out.println("VALUE : "+value);
            if (key.equalsIgnoreCase("notification_type")){
                type=value;
            }
        }

        // With an empty stored token every type opens the launcher in a fresh task.
        if (!TextUtils.isEmpty(pref.getAuthorizationToken())){
            if (type.equals("1")||type.equals("6")||type.equals("4")||type.equals("7")||type.equals("5")){

                resultIntent=new Intent(MyFirebaseMessagingService.this, LandingActivity.class);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            }else if (type.equals("8")||type.equals("10")||type.equals("12")||type.equals("13")){
                resultIntent=new Intent(MyFirebaseMessagingService.this, LandingActivity.class);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            } else if (type.equals("3")){
                Log.e(TAG, "sendNotification: Type====3" );
                // Type 3 opens LandingActivity in a fresh task, marked as coming from
                // NotificationActivity. Every data pair is added as a String extra so the screen
                // can read the payload.
                resultIntent=new Intent(MyFirebaseMessagingService.this, LandingActivity.class);
                resultIntent.putExtra("from", NotificationActivity.class.getName());
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // These extras are added after "from", so a data key named "from" overwrites it.
                for (Map.Entry<String,String> dataIt:dataMessage.entrySet()){
                    String key=dataIt.getKey();
                    String value=dataIt.getValue();
                    resultIntent.putExtra(key,value);
                    System.out.println("KEY : "+key);
                    System.out.println("VALUE : "+value);
                }


            }else{
                resultIntent=new Intent(MyFirebaseMessagingService.this, LandingActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            }
        }else {
            resultIntent=new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        }

        //Creating Random value for PendingIntent uniqueId
        int requestCode= new Random().nextInt();

        resultPendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, requestCode, resultIntent, PendingIntent.FLAG_ONE_SHOT);


        //Here I am setting the channelID of the Notification by getting the channel Id from the String Resources
        String channelId = getString(R.string.default_notification_channel_id);

        //Now setting the builder of a Notification

        NotificationCompat.Builder notificationBuilder = null;

        // Both branches use the channel-aware constructor. Colour, high priority and an empty
        // vibration pattern are set only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId);

            notificationBuilder.setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent);


            //Setting color of the notification
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));

            //Setting priority of the notification
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            //Setting custom vibration of the notification
            notificationBuilder.setVibrate(new long[0]);

            //Setting small Icon of the Notification. It is required to display the Notification on th status bar
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

        } else {

            notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId);

            notificationBuilder.setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent);

            //Setting the small Icon
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }


        //Creating a notification manager with the start notification service
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //Creating this channel because we want to give a specific name to the Notification
        //It is needed only on Android Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //Here we can set the name of the Notification
            NotificationChannel channel = new NotificationChannel(channelId, "Apne 11",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);
        }

        //Now At the End call notify method to generate Notification with a fixed notification id.

        int NOTIFICATION_ID = 1410;
        // The fixed id means each new message replaces the one already shown instead of adding
        // another.
        notificationManager.notify(NOTIFICATION_ID /* ID of notification */, notificationBuilder.build());
    }
}
