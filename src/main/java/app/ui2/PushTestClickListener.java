/*
 * Feeds a fixed sample push message into NotifyHelper each time the view is tapped.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import app.notify.NotifyHelper;

public final class PushTestClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The message is a JSON string stored under "msg", shaped like a server reply with an
        // error code, a data block and notification content. handleAction receives it with the
        // action name "action_reg_msg".
        bundle.putString("msg", "{\"errorCode\":0,\"errorMsg\":\"ok\",\"data\":{\"pubId\":123456,\"groupId\":\"test\",\"msgType\":1,\"trigCondition\":101,\"trigConditionExtra\":{},\"preCondition\":{\"kbActive\":3,\"network\":4},\"startTime\":\"2019-03-01 00:05:00\",\"endTime\":\"2050-05-22 03:00:00\",\"trigDelay\":0,\"content\":{\"notification\":{\"title\":\"push Test\",\"subTitle\":\"push Test\",\"icon\":\"\",\"img1\":\"\",\"img2\":\"\",\"img3\":\"\",\"img4\":\"\",\"img5\":\"\",\"remindShock\":1,\"remindRing\":1,\"force\":0,\"targetInfo\":{\"targetType\":70,\"targetValue\":123123}}}}}");
        NotifyHelper.handleAction(bundle, "action_reg_msg");
    }
}
