/*
 * Handles one received push message given as JSON. It parses the JSON into a PushMsgBody,
 * validates it through NotifyHelper, logs a receive event with whichever identifying fields are
 * present, and saves the message. For some messages it also starts a ShowPushTask straight away. A
 * body that fails validation logs reg_msg_fail with the validator's reason. Any exception, parse
 * errors included, logs reg_msg_fail with the exception message instead.
 */
package app.notify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.smartcross.app.model.PushMsgBody;
import com.smartcross.app.model.PushMsgContent;
import com.smartcross.app.model.PushMsgContentSmartCrossList;
import com.smartcross.app.model.PushMsgData;
import com.smartcross.app.model.PushMsgTargetInfo;

import analytics.EventLogger;
import app.context.BackgroundExecutor;

import java.util.List;

public final class PushReceiveTask implements Runnable {
    public final Context context;
    public final String json;

    public PushReceiveTask(Context context, String json) {
        this.context = context;
        this.json = json;
    }

    public final void run() {
        Context context = this.context;
        String json = this.json;

        try {
            Gson gson = new Gson();
            // A null body is handled only in the failure branch, which checks for null before
            // reading the id.
            PushMsgBody body = gson.fromJson(json, PushMsgBody.class);
            Pair<Boolean, String> result = NotifyHelper.validateBody(body);
            if ((Boolean) result.first) {
                Bundle bundle = new Bundle();
                if (body.getData() != null) {
                    // Each bundle entry is added only when its source is non-null, so the receive
                    // event can carry any subset of push_id, name, push_style and the target
                    // fields.
                    bundle.putString("push_id", String.valueOf(body.getData().getPubId()));
                    if (body.getData().getContent() != null) {
                        PushMsgContent pushMsgContent = body.getData().getContent();
                        List<PushMsgContentSmartCrossList> smartCrossLists = pushMsgContent.getSmartCrossList();
                        if (smartCrossLists != null && smartCrossLists.size() > 0 && smartCrossLists.get(0) != null) {
                            bundle.putString("name", ((PushMsgContentSmartCrossList) smartCrossLists.get(0)).getApp_name());
                        }

                        if (pushMsgContent.getPushMsgNotification() != null) {
                            bundle.putInt("push_style", pushMsgContent.getPushMsgNotification().getStyle());
                        }

                        if (pushMsgContent.getPushMsgNotification() != null && pushMsgContent.getPushMsgNotification().getTargetInfo() != null) {
                            PushMsgTargetInfo pushMsgTargetInfo = pushMsgContent.getPushMsgNotification().getTargetInfo();
                            bundle.putString("push_target_type", String.valueOf(pushMsgTargetInfo.getTargetType()));
                            if (!TextUtils.isEmpty(pushMsgTargetInfo.getTargetValue())) {
                                bundle.putString("push_target_value", pushMsgTargetInfo.getTargetValue());
                            }

                            if (pushMsgTargetInfo.getTargetThemeInfo() != null) {
                                // A theme name replaces the app name stored under the same name
                                // key above.
                                bundle.putString("name", pushMsgTargetInfo.getTargetThemeInfo().getThemeName());
                            }
                        }
                    }
                }

                EventLogger.logEvent(context, "receive", bundle);
                // This reads getData() without a null check. If it is null, the
                // NullPointerException is caught below and logged as reg_msg_fail, after the
                // receive event has already been logged.
                PushMsgData data = new PushMsgData(
                        body.getData().getPubId(),
                        body.getData().getMsgType(),
                        body.getData().getTrigCondition(),
                        body.getData().getTrigConditionExtra(),
                        body.getData().getPreCondition(),
                        body.getData().getStartTime(),
                        body.getData().getEndTime(),
                        body.getData().getTrigDelay(),
                        body.getData().getContent());
                // Saved before any decision to show it, so every valid message is stored even when
                // it is not shown now.
                data.save();
                // A message is shown at once only when its trigger condition is 101 and
                // isDeliverable agrees. Then types 1, 5, 6 and 7 start a ShowPushTask, and every
                // other type is only saved. For example, type 6 with condition 101 is shown, and
                // type 2 is not.
                if (data.getTrigCondition() == 101 && NotifyHelper.isDeliverable(data)) {
                    if (data.getMsgType() != 5 && data.getMsgType() != 6 && data.getMsgType() != 7) {
                        if (data.getMsgType() == 1) {
                            BackgroundExecutor.execute(new ShowPushTask(data));
                        }
                    } else {
                        BackgroundExecutor.execute(new ShowPushTask(data));
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                if (body != null && body.getData() != null) {
                    bundle.putString("push_id", String.valueOf(body.getData().getPubId()));
                    bundle.putString("reason", (String) result.second);
                }

                EventLogger.logEvent(context, "reg_msg_fail", bundle);
            }
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("exception", e.getMessage());
            EventLogger.logEvent(context, "reg_msg_fail", bundle);
            e.printStackTrace();
        }

    }
}
