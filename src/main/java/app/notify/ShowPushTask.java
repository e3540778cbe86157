package app.notify;

import com.smartcross.app.model.PushMsgData;

/**
 * Runs on BackgroundExecutor: shows a stored server message, laid out by its message type.
 */
public final class ShowPushTask implements Runnable {
    public final PushMsgData data;

    public ShowPushTask(PushMsgData data) {
        this.data = data;
    }

    public final void run() {
        NotifyHelper.prepareNotify(data.getPubId(), data.getMsgType(), data.getContent(), "from_server");
    }
}
