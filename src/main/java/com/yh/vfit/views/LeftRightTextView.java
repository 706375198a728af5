/*
 * A row widget that inflates a layout holding a left text, a right text, a right image and a right
 * Switch, sets them up from XML attributes, and exposes setters and getters for each part.
 * Attributes are applied only when an AttributeSet is given, so a view built in code keeps the
 * inflated layout's defaults. Switch clicks are passed on through the ChangeSwitchState callback,
 * together with this view and the new checked state.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.daltatix.vfit.R;

public class LeftRightTextView extends LinearLayout implements View.OnClickListener {

    private TextView tvLeft;
    private TextView tvRight;
    private ImageView imgRight;
    /**
     * These are gravity codes read from the left_gravity and right_gravity attributes.
     */
    public final static int LEFT = 1;
    public final static int RIGHT = 2;
    private int defaultColor = Color.BLACK;
    private Switch btnRight;
    private ChangeSwitchState changeSwitchState;

    public LeftRightTextView(Context context) {
        super(context);
        initView(null);
    }

    public LeftRightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public LeftRightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Only LEFT is matched, so RIGHT and any unknown code both align the text to the end.
     */
    private void setLeftGravity(int gravity) {
        switch (gravity) {
            case LEFT:
                tvLeft.setGravity(Gravity.START);
                break;
            default:
                tvLeft.setGravity(Gravity.END);
                break;
        }
    }

    private void setRightGravity(int gravity) {
        switch (gravity) {
            case LEFT:
                tvRight.setGravity(Gravity.START);
                break;
            default:
                tvRight.setGravity(Gravity.END);
                break;
        }
    }

    public final void initView(AttributeSet attrs){
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below must come after it.
        inflate(getContext(),R.layout.left_right_text_view,this);

        tvLeft = findViewById(R.id.tv_lrtv_left);
        tvRight = findViewById(R.id.tv_lrtv_right);
        imgRight = findViewById(R.id.img_lrtv_right);
        btnRight = findViewById(R.id.btn_lrtv_right);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LeftRightTextView);
            String leftText = typedArray.getString(R.styleable.LeftRightTextView_left_text);
            // The default 14 comes back as a raw pixel value and is passed on with
            // COMPLEX_UNIT_PX, so without the attribute the text is 14 px, not 14 sp.
            float leftTextSize = typedArray.getDimension(R.styleable.LeftRightTextView_left_textSize, 14);
            int leftTextColor = typedArray.getColor(R.styleable.LeftRightTextView_left_textColor, defaultColor);
            tvLeft.setText(leftText);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            tvLeft.setTextColor(leftTextColor);

            String rightText = typedArray.getString(R.styleable.LeftRightTextView_right_text);
            String rightHint = typedArray.getString(R.styleable.LeftRightTextView_right_hint);
            float rightTextSize = typedArray.getDimension(R.styleable.LeftRightTextView_right_textSize, 14);
            int rightTextColor = typedArray.getColor(R.styleable.LeftRightTextView_right_textColor, defaultColor);
            int rightTextColorHint = typedArray.getColor(R.styleable.LeftRightTextView_right_textColorHint, defaultColor);
            int rightLeftMargin = typedArray.getDimensionPixelSize(R.styleable.LeftRightTextView_right_leftMargin, 0);
            int rightRightMargin = typedArray.getDimensionPixelSize(R.styleable.LeftRightTextView_right_rightMargin, 0);
            int rightViewPaddingTop = typedArray.getDimensionPixelSize(R.styleable.LeftRightTextView_right_view_paddingTop, 0);
            int rightViewPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.LeftRightTextView_right_view_paddingBottom, 0);
            // By default the right text sits at the end and the left text at the start.
            int rightGravity = typedArray.getInt(R.styleable.LeftRightTextView_right_gravity, RIGHT);
            int leftGravity = typedArray.getInt(R.styleable.LeftRightTextView_left_gravity, LEFT);

            tvRight.setText(rightText);
            tvRight.setHint(rightHint);
            // The cast requires tvRight's parent in the inflated layout to be a LinearLayout.
            // Setting the edited params back makes the view lay out again with the new margins.
            LinearLayout.LayoutParams layoutParams = (LayoutParams) tvRight.getLayoutParams();
            layoutParams.leftMargin = rightLeftMargin;
            layoutParams.rightMargin = rightRightMargin;
            tvRight.setLayoutParams(layoutParams);
            tvRight.setPadding(0,rightViewPaddingTop,0,rightViewPaddingBottom);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            tvRight.setTextColor(rightTextColor);
            tvRight.setHintTextColor(rightTextColorHint);

            setRightGravity(rightGravity);
            setLeftGravity(leftGravity);

            boolean visibility = typedArray.getBoolean(R.styleable.LeftRightTextView_img_visibility, false);
            setImgRightVisibility(visibility);

            visibility = typedArray.getBoolean(R.styleable.LeftRightTextView_btn_visibility, false);
            setBtnRightVisibility(visibility);
            // The click listener is only registered inside this branch, so a view created without
            // attributes never calls ChangeSwitchState.
            btnRight.setOnClickListener(this);
            typedArray.recycle();
        }
    }

    /**
     * Encodes the switch as 1 for checked and 0 for unchecked, the same codes that
     * setBtnRightCheckState accepts.
     */
    public int getBtnState(){
        return btnRight.isChecked() ? 1 : 0;
    }

    public String getLeftText(){
        return tvLeft.getText().toString();
    }

    public TextView getLeftTextView(){
        return tvLeft;
    }

    public String getRightText(){
        return tvRight.getText().toString();
    }

    @Override
    public void onClick(View view) {
        if (changeSwitchState != null) {
            changeSwitchState.onSwitchStateChanged(this, btnRight.isChecked());
        }
    }

    public void setBtnRightCheckState(int state) {
        // 0 unchecks the switch and any other value checks it. Setting the state this way does not
        // run onClick, so ChangeSwitchState is not notified.
        boolean check = (state == 0) ? false : true;
        btnRight.setChecked(check);
    }

    public void setBtnRightVisibility(boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden switch takes up no space in the row.
        btnRight.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setChangeSwitchState(ChangeSwitchState changeSwitchState) {
        this.changeSwitchState = changeSwitchState;
    }

    public void setImgRightVisibility(boolean visibility) {
        imgRight.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setLeftText(CharSequence charSequence){
        tvLeft.setText(charSequence);
    }

    public void setRightHint(CharSequence hint) {
        tvRight.setHint(hint);
    }

    /**
     * Replaces the listener on the right text only; clicks on the image or on the rest of the row
     * are not covered.
     */
    public void setRightListener(OnClickListener onClickListener) {
        tvRight.setOnClickListener(onClickListener);
    }

    public void setRightText(CharSequence charSequence){
        tvRight.setText(charSequence);
    }

    public void setRightTextColor(@ColorInt int textColor) {
        tvRight.setTextColor(textColor);
    }

    public interface ChangeSwitchState {

        void onSwitchStateChanged(LeftRightTextView leftRightTextView, boolean state);

    }
}
