/*
 * Parcelable list of Content entries, flattened as a count followed by each entry in list order.
 */
package com.daltenix.ctc.base

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class Delta(
    val content: kotlin.collections.MutableList<com.daltenix.ctc.base.Content>
) : Parcelable {
    companion object CREATOR : Creator<Delta> {
        override fun createFromParcel(source: Parcel): Delta {
            return Delta(
                mutableListOf<Content>().apply {
                    // The leading count tells how many Content records follow; for example, a
                    // count of 2 reads two entries, each consuming an int, a TextStr and a string.
                    val size = source.readInt()
                    for (i in 0 until size) {
                        add(Content.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Delta?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the size first lets createFromParcel know where the list ends; an empty list
        // writes only 0.
        parcel.writeInt(content.size)
        content.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
