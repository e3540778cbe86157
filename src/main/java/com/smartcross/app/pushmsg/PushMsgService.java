/*
 * Handles one start at a time: a click intent is acted on, then the service stops, and
 * START_NOT_STICKY keeps the system from restarting it with no intent. A click logs the message id
 * and its origin, cancels the notification by its NOTICE_ID extra, rebuilds the content from JSON
 * with Gson, and starts either the activity the message names or the app's launcher activity,
 * passing the target extras along.
 */
package com.smartcross.app.pushmsg;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.smartcross.app.model.PushMsgContent;
import com.smartcross.app.model.PushMsgNotification;
import com.smartcross.app.model.PushMsgTargetInfo;

import analytics.EventLogger;

/**
 * Receives the tap on a notification posted by NotifyHelper ("action_notify_clicked"): logs it,
 * removes the notification and opens the app at the message's target.
 */
public class PushMsgService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "action_notify_clicked".equals(intent.getAction())) {
            onNotifyClicked(intent);
        }
        // stopSelf with the start id stops the service only if no later start has arrived, so a
        // second click still being delivered is not cut off.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void onNotifyClicked(Intent intent) {
        // A missing id is logged as "0".
        int pushMsgId = intent.getIntExtra("push_msg_id", 0);
        String fromWhere = intent.getStringExtra("extra_from_where");
        Bundle bundle = new Bundle();
        bundle.putString("push_id", String.valueOf(pushMsgId));
        bundle.putString("from", fromWhere);
        EventLogger.log(this, "source", bundle);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Without a NOTICE_ID extra this cancels id 0.
            manager.cancel(intent.getIntExtra("NOTICE_ID", 0));
        }

        // Gson returns null for a null or empty string, so content can be null; the launcher
        // intent is then used with no extras.
        PushMsgContent content = new Gson().fromJson(intent.getStringExtra("push_msg_content"), PushMsgContent.class);
        PushMsgNotification notice = content != null ? content.getPushMsgNotification() : null;
        Intent launch = null;
        if (notice != null && !TextUtils.isEmpty(notice.getActivityToLaunch())) {
            launch = new Intent().setClassName(this, notice.getActivityToLaunch());
            // A class name that matches no activity is dropped here, since startActivity would
            // throw for it.
            if (launch.resolveActivity(getPackageManager()) == null) {
                launch = null;
            }
        }
        if (launch == null) {
            launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // An app with no launcher activity opens nothing, though the click is still logged and
            // the notification removed.
            if (launch == null) return;
        }
        if (notice != null) {
            if (!TextUtils.isEmpty(notice.getActivityIntentKey())) {
                launch.putExtra(notice.getActivityIntentKey(), notice.getActivityIntentValue());
            }
            PushMsgTargetInfo target = notice.getTargetInfo();
            if (target != null) {
                launch.putExtra("targetType", target.getTargetType());
                launch.putExtra("targetValue", target.getTargetValue());
                // The theme info goes in as a Parcelable, which is why PushMsgTargetThemeInfo
                // implements Parcelable.
                launch.putExtra("targetThemeInfo", target.getTargetThemeInfo());
            }
        }
        // Starting an activity from a Service context needs a new task, otherwise Android rejects
        // the call.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launch);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start intents.
        return null;
    }
}
