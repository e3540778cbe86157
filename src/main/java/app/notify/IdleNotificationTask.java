package app.notify;

import com.smartcross.app.model.PushMsgContent;

/**
 * Runs on BackgroundExecutor. It posts with the item's pubId, the constant 5 and the source tag
 * "from_idle".
 */
public final class IdleNotificationTask implements Runnable {
    public final IdleReminderManager.IdleItem item;
    public final PushMsgContent content;

    public IdleNotificationTask(IdleReminderManager.IdleItem item, PushMsgContent content) {
        this.item = item;
        this.content = content;
    }

    public final void run() {
        NotifyHelper.prepareNotify(this.item.pubId, 5, this.content, "from_idle");
    }
}
