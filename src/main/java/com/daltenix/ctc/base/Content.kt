/*
 * Parcelable item holding an index, a TextStr and a type string, written and read in that fixed
 * order.
 */
package com.daltenix.ctc.base

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class Content(
    val index: Int,
    val text: TextStr,
    val type: String
) : Parcelable {
    companion object CREATOR : Creator<Content> {
        /**
         * Reading must follow writeToParcel's order exactly: the int, then the TextStr's own
         * fields, then the type string; a null type string throws at the assertion.
         */
        override fun createFromParcel(source: Parcel): Content = Content(source.readInt() , text= TextStr.CREATOR.createFromParcel(source),type= source.readString()!!)
        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        text.writeToParcel(parcel, flags)
        parcel.writeString(type)
    }
}
