package com.smartcross.app.model;

/**
 * Where a tap on the notification leads, as MainActivity reads it: targetType (70 opens the main
 * tab with targetValue and the theme), targetValue, targetThemeInfo.
 */
public class PushMsgTargetInfo {
    private int targetType;
    private String targetValue;
    private PushMsgTargetThemeInfo targetThemeInfo;

    public int getTargetType() {
        return targetType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public PushMsgTargetThemeInfo getTargetThemeInfo() {
        return targetThemeInfo;
    }
}
