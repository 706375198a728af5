/*
 * Dialog with a title, a message, one text field and two buttons, built in the constructor from an
 * inflated layout. Callers fill the texts with setText, may restrict input with
 * setInputTypeNumber, and attach their own button handlers. They read the trimmed entry with
 * getName(). Button behavior, including dismissal, is up to the caller's listeners.
 */
package com.daltatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralravik.util.LengthFilter;
import com.daltatix.vfit.R;

public class InputDialog extends Dialog {
    private TextView tvTitle, tvContent, tvLeftBtn, tvRightBtn;
    private EditText etInput;
    private String name;
    private Context context;

    public InputDialog(Context context) {
        super(context);
        this.context = context;
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input, null);
        // requestWindowFeature must run before content is added, which is why the title bar is
        // removed ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvContent = mView.findViewById(R.id.tv_content);
        tvLeftBtn = mView.findViewById(R.id.tv_left_btn);
        tvRightBtn = mView.findViewById(R.id.tv_right_btn);
        etInput = mView.findViewById(R.id.et_input);
        setContentView(mView);
    }

    public void setText(String title, String content, String left, String right) {
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeftBtn.setText(left);
        tvRightBtn.setText(right);
    }

    /**
     * Reads the field again on every call and caches the trimmed result in name, so leading and
     * trailing spaces never reach the caller.
     */
    public String getName() {
        name = etInput.getText().toString().trim();
        return name;
    }

    /**
     * name must not be null, because its length is read; the cursor goes after the last character.
     */
    public void setName(String name) {
        this.name = name;
        etInput.setText(name);
        etInput.setSelection(name.length());
    }

    /**
     * type goes straight to EditText.setInputType, and number is the limit handed to LengthFilter,
     * whose callback shows a long toast. Any filters already on the field are replaced.
     */
    public void setInputTypeNumber(int type, int number) {
        etInput.setInputType(type);
        InputFilter[] inputFilter = {new LengthFilter(number, () -> {
            Toast.makeText(context, context.getString(R.string.weight_maximum_limit), Toast.LENGTH_LONG).show();
        })};
        etInput.setFilters(inputFilter);

    }

    public void setOnLeftBtnListener(View.OnClickListener listener) {

        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener) {
        tvRightBtn.setOnClickListener(listener);
    }
}
