/*
 * Keeps a button disabled until each bound MyEditText has non-blank content, checking again on
 * every change those fields report.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyButton extends AppCompatButton implements MyEditText.OnTextChangedListener {
    private List<MyEditText> listEditText = new ArrayList<>();

    public MyButton(Context context) {
        this(context, null);
    }

    public MyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindEditTexts(MyEditText... myEditTexts) {
        listEditText.clear();
        // Replaces earlier bindings; the button becomes each field's only text listener, and the
        // check below runs once so the starting state matches the current text.
        listEditText.addAll(Arrays.asList(myEditTexts));
        for (MyEditText myEditText : myEditTexts) {
            myEditText.setOnTextChangedListener(this);
        }
        onContentChanged(null);
    }

    @Override
    public void onContentChanged(MyEditText myEditText) {
        // Any empty field disables the button, but only while it is clickable; enabling needs
        // every field filled.
        for (MyEditText et : listEditText) {
            if (et.getContent().isEmpty()) {
                if (isClickable()) {
                    setEnabled(false);
                }
                return;
            }
        }
        setEnabled(true);
    }
}
