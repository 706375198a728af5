/*
 * An edit field that handles its own clicks, focus, editor actions and text changes. It becomes
 * focusable only when clicked or through setEdit, and turns unfocusable again when it loses focus
 * or the user finishes. It can pass focus to a next field, strips leading spaces and reports each
 * change to a single listener. setInputFilter limits input to given characters and a maximum
 * length.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText implements View.OnClickListener, View.OnFocusChangeListener,
        TextView.OnEditorActionListener, TextWatcher {
    protected OnTextChangedListener onTextChangedListener;
    private EditText nextView;
    protected Context context;
    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The field registers itself for all four callbacks, so setting another click, focus or
        // editor-action listener from outside replaces this behaviour.
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setOnEditorActionListener(this);
        addTextChangedListener(this);
    }

    public void setInputFilter(String allowedCharacters, int maxLength) {
        // Replaces any existing filters; characters outside allowedCharacters are dropped and the
        // result is capped at maxLength.
        InputFilter[] arrFilter = {new MyInputFilter(allowedCharacters), new InputFilter.LengthFilter(maxLength)};
        setFilters(arrFilter);
    }

    public void setEdit(boolean isEdit) {
        setFocusable(isEdit);
        setFocusableInTouchMode(isEdit);
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Focusability has to be switched back on here, because losing focus or finishing an edit
        // turned it off.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        findFocus();
    }

    //切换焦点
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT://下一步切换焦点
                if (nextView != null) {
                    nextView.setFocusable(true);
                    nextView.setFocusableInTouchMode(true);
                    nextView.requestFocus();//先要获取焦点才能弹出输入框
                    nextView.findFocus();//获取焦点的视图
                }
                // Consumed even when nextView is null, so the keyboard's own next action is not
                // applied.
                return true;
            case EditorInfo.IME_ACTION_DONE://完成时收键盘
            case EditorInfo.IME_ACTION_SEARCH://搜索时收键盘
                IBinder iBinder = getWindowToken();
                InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService != null) {
                    systemService.hideSoftInputFromWindow(iBinder, 0);
                }
                // The field stays unfocusable until it is clicked again or setEdit(true) is
                // called.
                setFocusable(false);
                setFocusableInTouchMode(false);
                return true;
        }
        return false;
    }

    //获取焦点
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            String content = getContent();
            if (content.length() > 0) {
                // Puts the cursor at the end of the existing text.
                setSelection(content.length());
            }
            InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (systemService != null) {
                systemService.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        } else {
            // Losing focus makes the field unfocusable, so the next tap goes through onClick to
            // regain it.
            setFocusable(false);
            setFocusableInTouchMode(false);
        }
    }

    public void setNextView(EditText nextView) {
        this.nextView = nextView;
    }

    public String getContent() {
        if (getText() != null) {
            // Trimmed, so text made only of spaces counts as empty for MyButton.
            return getText().toString().trim();
        } else {
            return null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        //去除空格
        String strEditable = editable.toString();
        // Only a leading space triggers trimming. setText calls afterTextChanged again with the
        // trimmed text, so the listener runs twice for such an edit; setSelection then puts the
        // cursor at the end.
        if (strEditable.startsWith(" ")) {
            strEditable = strEditable.trim();
            setText(strEditable);
            if (strEditable.length() > 0) {
                setSelection(strEditable.length());
            }
        }
        if (onTextChangedListener != null) {
            onTextChangedListener.onContentChanged(this);
        }
    }

    public interface OnTextChangedListener {
        void onContentChanged(MyEditText myEditText);
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public class MyInputFilter extends LoginFilter.UsernameFilterGeneric {
        private String mAllowedDigits;

        public MyInputFilter(String allowedDigits) {
            mAllowedDigits = allowedDigits;
        }

        @Override
        public boolean isAllowed(char c) {
            // A character passes only if it appears in the allowed string.
            return mAllowedDigits.indexOf(c) != -1;
        }
    }
}
