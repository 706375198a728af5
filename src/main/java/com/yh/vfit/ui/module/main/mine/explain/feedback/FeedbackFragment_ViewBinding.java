/*
 * Binds the feedback fragment's three input views and its submit button, wires the button to
 * onViewClicked, and undoes all of it in unbind. Lookups use the required-view helpers, so a
 * layout missing any of these ids fails at binding time.
 */
package com.yh.vfit.ui.module.main.mine.explain.feedback;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyEditText;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View submitView;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", MyEditText.class);
        target.rvFeedbackImage = Utils.findRequiredViewAsType(source, R.id.rv_feedback_image, "field 'rvFeedbackImage'", RecyclerView.class);
        target.etFeedbackEmail = Utils.findRequiredViewAsType(source, R.id.et_feedback_email, "field 'etFeedbackEmail'", MyEditText.class);
        submitView = Utils.findRequiredView(source, R.id.bt_feedback_submit, "method 'onViewClicked'");
        // Debouncing drops taps that arrive in quick succession, which limits duplicate
        // submissions.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFeedbackContent = null;
        target.rvFeedbackImage = null;
        target.etFeedbackEmail = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
