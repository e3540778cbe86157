package app.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.notify.NotifyHelper;
import app.push.PushRegisterTask;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Firebase Messaging's service: a new push token is registered with the push server, and a pushed
 * data message (the message's JSON under "msg") goes to NotifyHelper.
 */
public final class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        PushRegisterTask.register(this, token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Bundle data = new Bundle();
        data.putString("msg", message.getData().get("msg"));
        NotifyHelper.handleAction(data, "action_reg_msg");
    }
}
