package com.smartcross.app.model;

import android.text.TextUtils;

import db.Record;

/**
 * One app a cross-promotion message offers; kept by RecordStore while its message is stored.
 */
public class PushMsgContentSmartCrossList extends Record {
    private String pkgname;
    private String app_name;

    public String getPkgname() {
        return pkgname;
    }

    public String getApp_name() {
        return app_name;
    }

    /**
     * An entry can be offered only with both a package and a name.
     */
    public boolean verification() {
        return !TextUtils.isEmpty(pkgname) && !TextUtils.isEmpty(app_name);
    }
}
