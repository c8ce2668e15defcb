/*
 * Receives the push SDK's broadcasts and branches on the intent action. Registration and
 * custom-message actions only reach xL.e, and a received notification also passes its title, alert
 * and extra strings to xL.e. An opened notification is routed into the app: its extra JSON goes to
 * RouteNav.handlePushJson when SpsAp.ready is set, and otherwise opens the home route carrying it,
 * so a tap still lands on the home screen when the app is not ready.
 */
package com.misavia.saipustu.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.SpsAp;
import com.misavia.saipustu.tool.util.RouteNav;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Filled lazily on the first broadcast this receiver instance gets.
     */
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        xL.e( "onReceive - " + intent.getAction() + ", extras: ");

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            xL.e( "JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            xL.e( "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            xL.e( "接受到推送下来的通知");
            logExtras(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            xL.e( "用户点击打开了通知");
            handleNotificationOpened(context, bundle);

        } else {
            xL.e( "Unhandled intent - " + intent.getAction());
        }
    }


    private void logExtras(Context context, Bundle bundle) {
        xL.e( " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        xL.e( "message : " + bundle.getString("cn.jpush.android.ALERT"));
        xL.e( "extras : " + bundle.getString("cn.jpush.android.EXTRA"));
    }


    /**
     * Empty or missing extras open only the home route with nothing attached; non-empty extras
     * either go straight to RouteNav or ride along to the home route as the INFO string extra.
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        xL.e( "extras == "+extras);
        if (xStr.isEmpty(extras)) {
            ARouter.getInstance().build("/home/homede").navigation();
            return;
        }

        if (SpsAp.ready) {
            RouteNav.handlePushJson(extras);
        } else {
            ARouter.getInstance().build("/home/homede")
                    .withString("INFO", extras)
                    .navigation();
        }
    }

}
