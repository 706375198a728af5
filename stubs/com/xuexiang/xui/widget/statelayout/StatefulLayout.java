// Stand-in for XUI (com.xuexiang.xui), which no registry serves: a layout that shows either its own content or a
// plain "empty" / "error" message in its place; the error message runs the given retry action when tapped.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatefulLayout extends LinearLayout {

    private TextView stateView;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void showContent() {
        setContentVisible(true);
        if (stateView != null) {
            stateView.setVisibility(GONE);
            stateView.setOnClickListener(null);
        }
    }

    public void showEmpty() {
        showState("No data", null);
    }

    public void showError(View.OnClickListener retry) {
        showState("Loading failed, tap to retry", retry);
    }

    private void showState(String text, View.OnClickListener onClick) {
        setContentVisible(false);
        if (stateView == null) {
            stateView = new TextView(getContext());
            stateView.setGravity(Gravity.CENTER);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stateView.setText(text);
        stateView.setOnClickListener(onClick);
        stateView.setClickable(onClick != null);
        stateView.setVisibility(VISIBLE);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
