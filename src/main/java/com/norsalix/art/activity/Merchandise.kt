/*
 * Parcelable value pairing a count with a RewardMode so it can travel in intents or bundles. The
 * count and the mode's enum name are written and read back in that same order, and the mode is
 * restored with valueOf.
 */
package com.norsalix.art.activity

import android.os.Parcel
import android.os.Parcelable
import app.activity.bridge.RewardMode

data class Merchandise @JvmOverloads constructor(
    val count: Int,
    val type: RewardMode,
    val makePurchase: Boolean = true
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        RewardMode.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Merchandise> {
        override fun createFromParcel(parcel: Parcel): Merchandise = Merchandise(parcel)

        override fun newArray(size: Int): Array<Merchandise?> = arrayOfNulls(size)
    }
}
