/*
 * Click listener where kind 0 does nothing. Any other kind restores idle reminder items and
 * installs a test notification provider. It then adds a default item, refreshes the items and
 * shows the notifications that are due.
 */
package app.event2;

import android.view.View;

import app.notify.IdleReminderManager;
import app.notify.LocalPushTestProvider;
import app.ui2.DeveloperFragment;

public final class DefaultClickHandler implements View.OnClickListener {
    public final int kind;

    public DefaultClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                break;
            default:
                int developerIndex = DeveloperFragment.defaultIndex;
                IdleReminderManager.restoreItems();
                IdleReminderManager.notificationProvider = new LocalPushTestProvider();
                IdleReminderManager.addDefaultItem();
                IdleReminderManager.refreshItems();
                IdleReminderManager.showDueNotifications();
                break;
        }
    }
}
