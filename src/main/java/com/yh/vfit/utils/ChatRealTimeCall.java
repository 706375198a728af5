/*
 * Adapts the real-time listener to ChatHttpUtil.CallBack. Ready and close events are only logged,
 * and each result goes to onAnswer as final with the stored qid, so callback must be set first.
 */
package com.yh.vfit.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.daltenix.report.CtHelper;
import com.daltenix.ctc.interfaces.IRealTimeCall;

class ChatRealTimeCall implements IRealTimeCall {
    ChatHttpUtil.CallBack callback;
    String qid;
    @Override
    public void onReady(@NonNull CtHelper ctHelper) {
        Log.d("ChatHttpUtil", "startRealTimeAsr onReady: " + JsonUtils.toJson(ctHelper));

    }

    @Override
    public void onClose() {
        Log.d("ChatHttpUtil", "onClose: "   );
    }

    @Override
    public void onResult(@NonNull String s) {
        Log.d("ChatHttpUtil", "startRealTimeAsr onResult: " + s);
        callback.onAnswer(s,qid,true);
    }
}
