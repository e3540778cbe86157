/*
 * Stores one message as a database row through Record; the empty constructor serves reading rows
 * back, and the full one copies a received message in. save and deleteSubData walk the same
 * cross-promotion list and do nothing with it when content or the list is null. deleteSubData
 * removes only the entry rows, never this row itself.
 */
package com.smartcross.app.model;

import com.google.gson.JsonObject;


import app.notify.TimeUtils;
import db.Record;

/**
 * A received message kept until it is shown or expires. Saving it also saves the cross-promotion
 * entries of its content, which deleteSubData removes again. Messages sort by start time, earliest
 * first.
 */
public class PushMsgData extends Record implements Comparable<PushMsgData> {
    /**
     * The fields mirror PushMsgBody.Data one for one, so a received message carries over field by
     * field through the full constructor.
     */
    private int pubId;
    private int msgType;
    private int trigCondition;
    private JsonObject trigConditionExtra;
    private PushMsgPreCondition preCondition;
    private String startTime;
    private String endTime;
    private int trigDelay;
    private PushMsgContent content;

    public PushMsgData() {
    }

    public PushMsgData(int pubId, int msgType, int trigCondition, JsonObject trigConditionExtra,
                       PushMsgPreCondition preCondition, String startTime, String endTime, int trigDelay,
                       PushMsgContent content) {
        this.pubId = pubId;
        this.msgType = msgType;
        this.trigCondition = trigCondition;
        this.trigConditionExtra = trigConditionExtra;
        this.preCondition = preCondition;
        this.startTime = startTime;
        this.endTime = endTime;
        this.trigDelay = trigDelay;
        this.content = content;
    }

    public int getPubId() {
        return pubId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getTrigCondition() {
        return trigCondition;
    }

    public JsonObject getTrigConditionExtra() {
        return trigConditionExtra;
    }

    public PushMsgPreCondition getPreConditionFromDB() {
        return preCondition;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTrigDelay() {
        return trigDelay;
    }

    public PushMsgContent getContent() {
        return content;
    }

    @Override
    public long save() {
        // The entries get their ids first, so the content stored with this row carries them.
        if (content != null && content.getSmartCrossList() != null) {
            for (PushMsgContentSmartCrossList cross : content.getSmartCrossList()) {
                cross.save();
            }
        }
        return super.save();
    }

    /**
     * A message whose entries were deleted still keeps its own row until it is deleted separately.
     */
    public void deleteSubData() {
        if (content != null && content.getSmartCrossList() != null) {
            for (PushMsgContentSmartCrossList cross : content.getSmartCrossList()) {
                cross.delete();
            }
        }
    }

    /**
     * Long.compare avoids the overflow that subtracting two millisecond values and casting to int
     * could give.
     */
    @Override
    public int compareTo(PushMsgData other) {
        int byStart = Long.compare(TimeUtils.toMillis(startTime), TimeUtils.toMillis(other.startTime));
        // Equal start times fall back to pubId, so the order stays fixed: pubId 3 and 8 with the
        // same start sort 3 first, then 8. An unreadable startTime sorts by whatever
        // TimeUtils.toMillis returns for it.
        return byStart != 0 ? byStart : Integer.compare(pubId, other.pubId);
    }
}
