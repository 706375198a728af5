package com.daltenix.ctc.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A text part of a message; written inline into the parcel of its Content.
 */
@Keep
data class TextStr(
    val value: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TextStr> {
        override fun createFromParcel(source: Parcel): TextStr = TextStr(source.readString() ?: "")
        override fun newArray(size: Int): Array<TextStr?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
