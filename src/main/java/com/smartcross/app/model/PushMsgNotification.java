/*
 * Holds the notification part of a message as Gson reads it from JSON. Only icon and img1 take
 * keys that differ from their field names; every other key matches its field. PushMsgService reads
 * activityToLaunch, the intent key and value, and targetInfo to build the intent that a tap
 * starts.
 */
package com.smartcross.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The notification of a message. style picks the layout for messages of type 1 and 5;
 * remindRing 1 turns on sound and vibration.
 */
public class PushMsgNotification {
    private String title;
    private String subTitle;
    @SerializedName("icon")
    private String pub_icon;
    @SerializedName("img1")
    private String pub_img_1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private String img6;
    private String img7;
    /**
     * Absent int keys read as 0, so a missing style, remindRing or force is the same as an
     * explicit 0.
     */
    private int style;
    private int remindShock;
    private int remindRing;
    private int force;
    /**
     * A class name in this app to open on tap; if it is empty or no activity matches it, the app's
     * launcher activity opens instead.
     */
    private String activityToLaunch;
    /**
     * Used only when non-empty: the value is put into the launch intent as a string extra under
     * this key.
     */
    private String activityIntentKey;
    private String activityIntentValue;
    /**
     * When absent, the launch intent gets no targetType, targetValue or targetThemeInfo extras.
     */
    private PushMsgTargetInfo targetInfo;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPub_icon() {
        return pub_icon;
    }

    public String getPub_img_1() {
        return pub_img_1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg5() {
        return img5;
    }

    public String getImg6() {
        return img6;
    }

    public String getImg7() {
        return img7;
    }

    public int getStyle() {
        return style;
    }

    public int getRemindShock() {
        return remindShock;
    }

    public int getRemindRing() {
        return remindRing;
    }

    public int getForce() {
        return force;
    }

    public String getActivityToLaunch() {
        return activityToLaunch;
    }

    public String getActivityIntentKey() {
        return activityIntentKey;
    }

    public String getActivityIntentValue() {
        return activityIntentValue;
    }

    public PushMsgTargetInfo getTargetInfo() {
        return targetInfo;
    }
}
