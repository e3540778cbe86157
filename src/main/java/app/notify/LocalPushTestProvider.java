package app.notify;

import com.norsalix.art.activity.SplashActivity;

/**
 * The developer screen's "test local push" notification: fixed text, and a tap opens SplashActivity
 * with a local-push extra.
 */
public final class LocalPushTestProvider implements IdleReminderManager.IdleNotificationProvider {

    @Override
    public IdleReminderManager.IdleNotification getNotification() {
        IdleReminderManager.IdleNotification idleNotification = new IdleReminderManager.IdleNotification("Local push test\ufe0f", "", "");
        idleNotification.activity = SplashActivity.class.getName();
        idleNotification.activityIntentKey = "EXTRA_LOCAL_PUSH_INFO";
        idleNotification.activityIntentValue = "5 PushTypeAllUserTest";
        return idleNotification;
    }
}
