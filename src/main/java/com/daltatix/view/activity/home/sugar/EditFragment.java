/*
 * Shows a sliding panel over the whole activity window, offering share, edit-reference and cancel
 * actions. show() stores the dismiss listener in a static field, then adds the fragment to the
 * window's decor view under a named back-stack entry. Every way of closing pops that entry, and
 * onDestroy clears the listener so it does not outlive the panel.
 */
package com.daltatix.view.activity.home.sugar;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralravik.listener.OnDialogDismissListener;
import com.daltatix.vfit.R;

public class EditFragment extends Fragment implements View.OnClickListener {

    private static final String BACK_STACK_NAME = "EditFragment";

    private View container;

    /**
     * Static so show() can hand it to the instance the framework creates; it holds only one
     * listener at a time.
     */
    private static OnDialogDismissListener dismissListener;

    public static void show(Activity activity, OnDialogDismissListener listener) {
        dismissListener = listener;
        // Giving the decor view an id lets the transaction add the fragment on top of the entire
        // window content.
        activity.getWindow().getDecorView().setId(R.id.decor_view);
        activity.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.from_the_bottom_up, R.animator.from_top_to_bottom, R.animator.from_the_bottom_up, R.animator.from_top_to_bottom)
                .add(R.id.decor_view, Fragment.instantiate(activity, EditFragment.class.getName()))
                .addToBackStack(BACK_STACK_NAME)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_sugar_edit, container, false);
        view.findViewById(R.id.btn_shar).setOnClickListener(this);
        view.findViewById(R.id.btn_edit).setOnClickListener(this);
        TextView close= view.findViewById(R.id.cancel);
        close.setOnClickListener(this);
        view.findViewById(R.id.root_view).setOnClickListener(this);
        this.container = view.findViewById(R.id.container);

        if (null != getArguments()) {

            // Bundle.getInt returns 0 when the key is absent, which would make the text fully
            // transparent.
            close.setTextColor(getArguments().getInt("cancleTextColor"));
        }
        // Slides the panel up from 200 px below its resting place over 500 ms.
        ObjectAnimator.ofFloat(this.container, "translationY", 200f, 0f).setDuration(500).start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Slides the panel down by its own height, out of view.
        ObjectAnimator.ofFloat(container, "translationY", 0f, container.getHeight()).setDuration(500).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissListener = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_shar) {
            close();
            // dismissListener is null unless show() ran for the current screen.
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        } else if (view.getId() == R.id.btn_edit) {
            // Opens the reference editor, then pops this panel so it is no longer shown when the
            // user comes back.
            startActivity(new Intent(getActivity(), BloodSugarReferenceActivity.class));
            close();

        } else if (view.getId() == R.id.root_view) {
            close();
        } else if (view.getId() == R.id.cancel) {
            close();
        }
    }

    private void close() {
        try {
            // Pops the entry named in show() and everything above it. Any exception is swallowed,
            // so a click never fails here.
            getFragmentManager().popBackStack(BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {

        }
    }
}
