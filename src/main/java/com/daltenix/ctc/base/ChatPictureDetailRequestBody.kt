/*
 * Wraps a single job id so it can pass through a Parcel, written as one string and read back from
 * the same position.
 */
package com.daltenix.ctc.base

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class ChatPictureDetailRequestBody(var jobId: String) : Parcelable {
    companion object CREATOR : Creator<ChatPictureDetailRequestBody> {
        /**
         * The non-null assertion throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(source: Parcel): ChatPictureDetailRequestBody = ChatPictureDetailRequestBody(source.readString()!!)
        override fun newArray(size: Int): Array<ChatPictureDetailRequestBody?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobId)
    }
}
