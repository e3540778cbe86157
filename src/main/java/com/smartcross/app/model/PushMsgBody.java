package com.smartcross.app.model;

import com.google.gson.JsonObject;

/**
 * A push payload as the server sends it: {errorCode, errorMsg, data}.
 */
public class PushMsgBody {
    private int errorCode;
    private String errorMsg;
    private Data data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Data getData() {
        return data;
    }

    /**
     * One message: msgType 4 removes stored messages of pubId; trigCondition says when it is shown
     * (101 at once, 7 on unlock); startTime and endTime bound when it may be shown.
     */
    public static class Data {
        private int pubId;
        private int msgType;
        private int trigCondition;
        private JsonObject trigConditionExtra;
        private PushMsgPreCondition preCondition;
        private String startTime;
        private String endTime;
        private int trigDelay;
        private PushMsgContent content;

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

        public PushMsgPreCondition getPreCondition() {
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
    }
}
