/*
 * Carries a theme's name and key between components. writeToParcel and the Parcel constructor must
 * use the same order, name then key, or the two fields swap when read back. CREATOR is what
 * Android calls to rebuild the object from a Parcel.
 */
package com.smartcross.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The theme a notification opens; Parcelable so it travels in the launch intent's extras as
 * "targetThemeInfo".
 */
public class PushMsgTargetThemeInfo implements Parcelable {
    private String themeName;
    private String themeKey;

    public PushMsgTargetThemeInfo() {
    }

    protected PushMsgTargetThemeInfo(Parcel in) {
        // Reads in the order writeToParcel writes; null strings come back as null.
        themeName = in.readString();
        themeKey = in.readString();
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemeKey() {
        return themeKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(themeName);
        dest.writeString(themeKey);
    }

    @Override
    public int describeContents() {
        // No file descriptors are inside, so no content flags are reported.
        return 0;
    }

    public static final Creator<PushMsgTargetThemeInfo> CREATOR = new Creator<PushMsgTargetThemeInfo>() {
        @Override
        public PushMsgTargetThemeInfo createFromParcel(Parcel in) {
            return new PushMsgTargetThemeInfo(in);
        }

        @Override
        public PushMsgTargetThemeInfo[] newArray(int size) {
            return new PushMsgTargetThemeInfo[size];
        }
    };
}
