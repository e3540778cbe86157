package com.smartcross.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a message shows: the notification, and for cross promotion the apps it offers.
 */
public class PushMsgContent {
    @SerializedName("notification")
    private PushMsgNotification pushMsgNotification;
    private List<PushMsgContentSmartCrossList> smartCrossList;

    public PushMsgNotification getPushMsgNotification() {
        return pushMsgNotification;
    }

    public List<PushMsgContentSmartCrossList> getSmartCrossList() {
        return smartCrossList;
    }
}
