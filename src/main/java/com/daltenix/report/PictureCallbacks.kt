package com.daltenix.report

import com.daltenix.ctc.interfaces.IChatPictureCallback

/** The picture reply of the home service, passed on with code 0. */
internal class ChatPictureSuccessCallback(private val callback: IChatPictureCallback) : (String) -> Unit {
    override fun invoke(data: String) = callback.call(0, data)
}

/** A failed picture request of the home service, passed on with its code and message. */
internal class ChatPictureErrorCallback(private val callback: IChatPictureCallback) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) = callback.call(code, message)
}

/** The picture reply of the overseas service, passed on with code 0. */
internal class AiImageOverseasSuccessCallback(private val callback: IChatPictureCallback) : (String) -> Unit {
    override fun invoke(data: String) = callback.call(0, data)
}

/** A failed picture request of the overseas service, passed on with its code and message. */
internal class AiImageOverseasErrorCallback(private val callback: IChatPictureCallback) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) = callback.call(code, message)
}
