/*
 * Lets the user edit an initial and a target weight in a title-less, transparent-backed dialog.
 * The constructor only inflates and binds views. The caller fills texts and values through the
 * setters, reads the trimmed entries with getInitial and getTarget, and decides what the buttons
 * do, since nothing here dismisses the dialog.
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

/**
 * 体重参数弹窗
 */
public class WeightReferenceDialog extends Dialog {


    private Context context;
    private TextView tvTitle;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private EditText etInitial;
    private EditText etTarget;
    public WeightReferenceDialog(Context context) {
        super(context);
        this.context = context;
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_weight_reference, null);
        // Must precede setContentView below, because the framework only accepts feature requests
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvTitle = mView.findViewById(R.id.tv_title);
        tvLeftBtn = mView.findViewById(R.id.tv_left_btn);
        tvRightBtn = mView.findViewById(R.id.tv_right_btn);
        etInitial = mView.findViewById(R.id.et_initial);
        etTarget = mView.findViewById(R.id.et_target);

        setContentView(mView);
    }

    public void setText(String title, String leftText, String rightText) {
        tvTitle.setText(title);
        tvLeftBtn.setText(leftText);
        tvRightBtn.setText(rightText);
    }

    public void setData(String initial,String target) {
        etInitial.setText(initial);
        etTarget.setText(target);
    }

    /**
     * Trimmed, so surrounding spaces are dropped and a blank field yields an empty string.
     */
    public String getInitial(){
        return etInitial.getText().toString().trim();
    }

    public String getTarget(){
        return etTarget.getText().toString().trim();
    }


    /**
     * Applies the same input type to both fields and gives each its own LengthFilter instance with
     * the same limit and toast, replacing any filters they had.
     */
    public void setInputTypeNumber(int TYPE,int maxNum) {
        etInitial.setInputType(TYPE);
        LengthFilter lengthFilter = new LengthFilter(maxNum,()->{
            Toast.makeText(context, context.getString(R.string.weight_maximum_limit), Toast.LENGTH_LONG).show();
        });
        etInitial.setFilters(new InputFilter[]{lengthFilter});
        etTarget.setInputType(TYPE);
        LengthFilter lengthFilter2 = new LengthFilter(maxNum,()->{
            Toast.makeText(context, context.getString(R.string.weight_maximum_limit), Toast.LENGTH_LONG).show();
        });
        etTarget.setFilters(new InputFilter[]{lengthFilter2});
    }

    /**
     * The listener is attached directly to the button view, so the View it receives is that button
     * and dismissing is left to the listener.
     */
    public void setOnLeftBtnListener(View.OnClickListener onLeftBtnListener){
        tvLeftBtn.setOnClickListener(onLeftBtnListener);
    }

    public void setOnRightBtnListener(View.OnClickListener onRightBtnListener){
        tvRightBtn.setOnClickListener(onRightBtnListener);
    }
}
