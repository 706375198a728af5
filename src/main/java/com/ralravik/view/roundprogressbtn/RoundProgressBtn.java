package com.ralravik.view.roundprogressbtn;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The press-and-hold button of the GPS sport screen (stop, lock): the shared round progress button,
 * reporting to program B's listener (start on press, finish after the full sweep, cancel when
 * released early).
 */
public class RoundProgressBtn extends com.yh.vfit.views.RoundProgressBtn {

    public interface OnProgressTouchListener {
        void onStart(RoundProgressBtn btn);

        void onCancle(RoundProgressBtn btn);

        void onFinish(RoundProgressBtn btn);
    }

    public RoundProgressBtn(Context context) {
        super(context);
    }

    public RoundProgressBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressTouchListener(final OnProgressTouchListener l) {
        setOnProgressTouchListener(l == null ? null : new com.yh.vfit.views.RoundProgressBtn.OnProgressTouchListener() {
            @Override
            public void onProgressStart(com.yh.vfit.views.RoundProgressBtn button) {
                l.onStart(RoundProgressBtn.this);
            }

            @Override
            public void onProgressEnd(com.yh.vfit.views.RoundProgressBtn button) {
                l.onFinish(RoundProgressBtn.this);
            }

            @Override
            public void onProgressCancel(com.yh.vfit.views.RoundProgressBtn button) {
                l.onCancle(RoundProgressBtn.this);
            }
        });
    }
}
