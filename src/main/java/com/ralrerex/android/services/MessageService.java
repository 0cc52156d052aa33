/*
 * Receives Firebase Cloud Messaging pushes and either turns them into system notifications or
 * forwards their data to RxJava subjects held on App, and it registers refreshed push tokens with
 * the backend. onMessageReceived first checks the notification tag ("draw"). It then reads the
 * data "category" key and hands the message to one handler per category, so one message can pass
 * through both checks. The handlers publish small string maps (orderId, status, driver details)
 * that screens subscribed to those subjects react to. The disposable holder is created on the
 * first token registration and disposed in onDestroy.
 */
package com.ralrerex.android.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AuthActivity;
import com.ralrerex.android.activities.DriverActivity;
import com.ralrerex.android.activities.chatkit.CustomHolderDialogsActivity;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.Const;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class MessageService extends FirebaseMessagingService {

    private final String TAG = "fcm-messaging";
    /**
     * Stays null until sendRegistrationToServer first runs, which is why onDestroy checks for null
     * before disposing.
     */
    private CompositeDisposable compositeDisposable;
    private LocalBroadcastManager broadcaster;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        if(notification != null) {
            String tag = notification.getTag();

            // A notification payload without a tag ends processing here, so its data "category" is
            // never read; a data-only message skips this block and goes straight to the category
            // switch.
            if(tag == null) return;
            AppLog.Companion.error(TAG,""+remoteMessage.getData().toString());
            if(tag.equals("draw")){
                handleDrawNotification(remoteMessage);
            }
        }
        // The plural categories feed the order list and the stored order count, and the singular
        // ones feed the state of one order; any other value has no case and only reaches the
        // logging below.
        String category =  remoteMessage.getData().get("category");
        if(category == null) return;
        switch (category) {
            case "taxiOrders":
               handleNewOrderNotification(remoteMessage);
                AppLog.Companion.error(TAG,""+remoteMessage.getData().toString());
               break;
            case "taxiOrdersCanceled":
                handleTaxiOrdersCancelNotification(remoteMessage);
                AppLog.Companion.error(TAG,""+remoteMessage.getData().toString());
                break;
            case "taxiOrder":
                handleTaxiOrderNotification(remoteMessage);
                AppLog.Companion.error(TAG,""+remoteMessage.getData().toString());
                break;
            case "taxiOrderCanceled":
                handleTaxiOrderCancelNotification(remoteMessage);
                AppLog.Companion.error(TAG,""+remoteMessage.getData().toString());
                break;

        }

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }


    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);

        // The token is passed on unchanged; saving it and the server call are both handled in
        // sendRegistrationToServer.
        sendRegistrationToServer(s);

    }

    /**
     * Register if received token
     * @param token
     */
    public void sendRegistrationToServer(String token) {
        Log.d(TAG, "Sent FCM token: " + token);
        // The token is stored before any check, so it is kept even when no client or driver is
        // known and the server call below is skipped.
        App.savePushToken(token);
        // Created lazily so that onDestroy can cancel a savePush request that is still pending.
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();

        // Only a signed-in client or driver triggers the server call; otherwise the local save
        // above is all that happens.
        if(App.getClient()!=null || App.getDriver()!= null) {
            // The request runs on a new thread and its result comes back on the main thread; a
            // failure is only logged and is not retried.
            compositeDisposable.add(App.getNetworkRepository().savePush()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result, throwable) -> {
                        System.out.println("push 4");
                        if (throwable != null)
                        {
                                AppLog.Companion.error(TAG,Log.getStackTraceString(throwable));
                            Log.d(TAG, "error: " + throwable);
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        // Disposing cancels any savePush subscription still in flight when the service is torn
        // down.
        if (compositeDisposable != null) compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Posts a system notification that opens AuthActivity when no activity is visible, and
     * otherwise broadcasts so that the visible screen can react. Title and body come from the
     * notification payload, which the caller has already found to be non-null.
     */
    private void handleDrawNotification(RemoteMessage remoteMessage) {
        if(!App.isActivityVisible()) {
            Intent intent = new Intent(this, AuthActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

            NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android 8 and later the "ralrerex_chat" channel must already exist, or the
            // notification is not shown.
            Notification notification = new NotificationCompat.Builder(this, "ralrerex_chat")


                    .setSmallIcon(R.mipmap.ic_nano_ralrerex)
                    .setContentTitle(remoteMessage.getNotification().getTitle())
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setColor(Color.argb(1, 169, 112, 230))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            // Reusing the tag "draw" with NOTIFICATION_DRAW_ID makes each new draw notification
            // replace the previous one instead of stacking.
            mManager.notify("draw", Const.NOTIFICATION_DRAW_ID, notification);
            AppLog.Companion.error(TAG, "Notified");
        }else {
            broadcastDraw();
            AppLog.Companion.error(TAG, "Broadcasting");
        }
    }


    /**
     * Status "0" shows a notification and adds one to the stored order count; status "3" takes one
     * away but never goes below zero. Any other status leaves the count as it is, but is still
     * published to subscribers.
     */
    private void handleNewOrderNotification(RemoteMessage remoteMessage){
        String execStatus = remoteMessage.getData().get("status");
       if(execStatus.equals("0")) {
           Intent intent = new Intent(this, DriverActivity.class);
           intent.putExtra("newOrderT",true);
           // FLAG_UPDATE_CURRENT writes the "newOrderT" extra into an existing PendingIntent that
           // has the same request code, instead of keeping the old extras.
           PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

           NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
           Notification notification = new NotificationCompat.Builder(this, "ralrerex_chat")

                   .setSmallIcon(R.mipmap.ic_nano_ralrerex)
                   .setContentTitle(remoteMessage.getNotification().getTitle())
                   .setContentText(remoteMessage.getNotification().getBody())
                   .setPriority(NotificationCompat.PRIORITY_HIGH)
                   .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                   .setColor(Color.argb(1, 169, 112, 230))
                   .setContentIntent(pendingIntent)
                   .setAutoCancel(true)
                   .build();

           // Uses the same tag and id as handleTaxiOrderNotification, so a notification of either
           // kind replaces the other.
           mManager.notify("taxiOrders", Const.NOTIFICATION_TAXI_ORDER_ID, notification);
       }

        // Example: with a stored count of 2, status "0" saves 3 and status "3" saves 1. With a
        // count of 0, status "3" leaves it at 0 and saves 0 again.
        Integer orderCount = App.getTaxiOrderCount();

       if(execStatus.equals("0")){
           orderCount++;
           App.saveTaxiOrderCount(orderCount);
       }else if(execStatus.equals("3")){
            if(orderCount > 0 )orderCount--;
            App.saveTaxiOrderCount(orderCount);
       }

        // The App flags gate publishing, so nothing is pushed to these subjects while no driver
        // screen has subscribed.
        if(App.driverSubscribedToOrderCount) {
            App.taxiOrderCountSubject.onNext(orderCount);
        }
        if(App.driverSubscribedToTaxiOrders) {
            // Only messages that carry an order_id are forwarded; the map holds the id and the raw
            // status string as they arrived.
            if (remoteMessage.getData().get("order_id") != null) {
                App.newTaxiOrderSubject.onNext(new HashMap<String, String>() {
                    {
                        put("orderId", remoteMessage.getData().get("order_id"));
                        put("status", remoteMessage.getData().get("status"));
                    }
                });
                AppLog.Companion.error(TAG, "newOrder published" + remoteMessage.getData());
            }
        }
    }

    /**
     * The system notification is optional here, since it is only built when a notification payload
     * is present; the data part is handled either way.
     */
    private void handleTaxiOrderNotification(RemoteMessage remoteMessage){
        if(remoteMessage.getNotification() != null) {
            Intent intent = new Intent(this, AuthActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

            NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new NotificationCompat.Builder(this, "ralrerex_chat")


                    .setSmallIcon(R.mipmap.ic_nano_ralrerex)
                    .setContentTitle(remoteMessage.getNotification().getTitle())
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setColor(Color.argb(1, 169, 112, 230))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            mManager.notify("taxiOrders", Const.NOTIFICATION_TAXI_ORDER_ID, notification);
            AppLog.Companion.error(TAG, "TaxiOrder Notified");
        }

        // A driver_phone key marks a message that carries driver details, and all of them go to
        // taxiOrderSubject. Any key missing from the data becomes a null value in the map.
        if(remoteMessage.getData().get("driver_phone") != null) {
            App.taxiOrderSubject.onNext(new HashMap<String, String>() {
                {
                    put("orderId", remoteMessage.getData().get("order_id"));
                    put("status", remoteMessage.getData().get("status"));
                    put("driver_phone", remoteMessage.getData().get("driver_phone"));
                    put("driver_name", remoteMessage.getData().get("driver_name"));
                    put("driver_avatar", remoteMessage.getData().get("driver_avatar"));
                    put("driver_car_desc", remoteMessage.getData().get("driver_car_desc"));
                    put("driver_plate_number", remoteMessage.getData().get("driver_plate_number"));
                }
            });
        }else if(App.getTaxiOrder() != null) {
            // Without driver details, the status is forwarded only when the message's order_id
            // equals the id of the order saved on App.
            if (App.getTaxiOrder().getId() != null && App.getTaxiOrder().getId() == Integer.parseInt(remoteMessage.getData().get("order_id"))) {
                App.taxiOrderSubject.onNext(new HashMap<String, String>() {
                    {
                        put("orderId", remoteMessage.getData().get("order_id"));
                        put("status", remoteMessage.getData().get("status"));
                    }
                });

            }

            // The same order_id is also compared with the driver-side record, and a match is
            // published on taxiOrderDriverSubject, so one message can reach both subjects.
            if (App.getTaxiOrderDriver() != null) {
                if (App.getTaxiOrderDriver().getId() != null && App.getTaxiOrderDriver().getId() == Integer.parseInt(remoteMessage.getData().get("order_id"))) {
                    App.taxiOrderDriverSubject.onNext(new HashMap<String, String>() {
                        {
                            put("orderId", remoteMessage.getData().get("order_id"));
                            put("status", remoteMessage.getData().get("status"));
                        }
                    });
                }
            }
        }
            AppLog.Companion.error(TAG, "newOrder published" + remoteMessage.getData());

    }


    /**
     * Forwards the "ids" field as one unparsed string; splitting it is left to subscribers of
     * cancelTaxiOrdersSubject.
     */
    private void handleTaxiOrdersCancelNotification(RemoteMessage remoteMessage){

        App.cancelTaxiOrdersSubject.onNext(new HashMap<String, String>(){
            {
                put("ids",remoteMessage.getData().get("ids"));
            }
        });
    }

    /**
     * Carries no order id, only "status" (fixed "6"); the multi-order cancel goes to
     * cancelTaxiOrdersSubject.
     */
    private void handleTaxiOrderCancelNotification(RemoteMessage remoteMessage){
        App.cancelTaxiOrderSubject.onNext(new HashMap<String, String>(){
            {
                put("status", "6");
            }
        });
    }

    /**
     * Sends an ordered broadcast limited to this package, with "initial" as its starting result
     * data, so receivers run one at a time and each can read or change the result. The action
     * string must match the receiver's intent filter.
     */
    public void broadcastDraw() {
        Intent intent = new Intent("com.ralrerex.android.DRAW_NOTIFICATION_ACTION");
        intent.setPackage("com.ralrerex.android");
        broadcaster = LocalBroadcastManager.getInstance(App.getAppContext());
        sendOrderedBroadcast(intent, null, null, null, 0, "initial", null);
    }

    /**
     * Builds a chat notification from a plain map that holds title, body and count, only while no
     * activity is visible. The count becomes the notification number through setNumber, so it must
     * be a decimal integer string.
     */
    private void handleChatNotification(Map<String, String> remoteMessage){
        if(!App.isActivityVisible()) {
            Intent intent = new Intent(this, CustomHolderDialogsActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

            NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new NotificationCompat.Builder(this, "ralrerex_chat")


                    .setSmallIcon(R.mipmap.ic_nano_ralrerex)
                    .setContentTitle(remoteMessage.get("title"))
                    .setContentText(remoteMessage.get("body"))
                    .setNumber(Integer.parseInt(remoteMessage.get("count")))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setColor(Color.argb(1, 169, 112, 230))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            // The fixed tag and NOTIFICATION_MESSAGE_ID make every new chat notification replace
            // the previous one.
            mManager.notify("chat_tag", Const.NOTIFICATION_MESSAGE_ID, notification);
        }
    }
}
