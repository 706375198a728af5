package com.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatix.vfit.R;

/**
 * Combines a left label, a right text and a right image, inflated from a layout into this
 * LinearLayout. initView finds the three children and, when attributes are given, reads text,
 * size, color, hint, margins, padding and gravity for both texts by styleable index. The public
 * methods forward to those child views, so all of them require initView to have run, which every
 * constructor does.
 */
public class LeftRightTextView extends LinearLayout {
    /**
     * LEFT and RIGHT are the values the gravity attributes are compared against, and also their
     * defaults.
     */
    public static final int LEFT = 0x1;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView imgRight;

    private int defaultColor = Color.BLACK;
    public static final int RIGHT = 0x2;

    /**
     * This constructor calls initView without attributes, so the child views are set. The accessors below
     * need the views that initView finds.
     */
    public LeftRightTextView(Context context) {
        super(context);
        initView(null);
    }

    public LeftRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public LeftRightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's views to this row, so findViewById
        // on this finds them.
        View.inflate(getContext(), R.layout.left_right_text_view, this);
        tvLeft = (TextView) findViewById(R.id.tv_lrtv_left);
        tvRight = (TextView) findViewById(R.id.tv_lrtv_right);
        imgRight = (ImageView) findViewById(R.id.img_lrtv_right);

        if (attrs != null) {
            int marginLeft;
            int marginRight;
            float rightSize;
            float leftSize;
            TypedArray t = getContext().obtainStyledAttributes(attrs, cn.dortafen.sport.R.styleable.LeftRightTextView);
            String leftTv = t.getString(3);
            // The fallback 14 is applied with COMPLEX_UNIT_PX, so it means 14 pixels, not 14 sp.
            leftSize = t.getDimension(5, 14);
            int leftColor = t.getColor(4, defaultColor);
            tvLeft.setText(leftTv);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX,leftSize);
            tvLeft.setTextColor(leftColor);

            String rightTv = t.getString(10);
            String hint = t.getString(7);
            rightSize = t.getDimension(13, 14);
            int rightColor = t.getColor(11, defaultColor);
            int hintColor = t.getColor(12, defaultColor);
            // Margins and padding default to 0 when not set in XML.
            marginLeft = (int) t.getDimensionPixelSize(8, 0);
            marginRight = (int) t.getDimensionPixelSize(9, 0);
            int paddingBottom = (int) t.getDimensionPixelSize(14, 0);
            int paddingTop = (int) t.getDimensionPixelSize(15, 0);
            int rightGravity = t.getInt(6, RIGHT);
            int leftGravity = t.getInt(2, LEFT);
            tvRight.setText(rightTv);
            tvRight.setHint(hint);
            // The cast needs tvRight's parent in the inflated layout to be a LinearLayout; the
            // changed params are set back so the new margins take effect.
            LayoutParams lp = (LayoutParams) tvRight.getLayoutParams();
            lp.leftMargin = marginLeft;
            lp.rightMargin = marginRight;
            tvRight.setLayoutParams(lp);
            // Only top and bottom padding come from attributes; left and right padding are forced
            // to 0.
            tvRight.setPadding(0, paddingTop, 0, paddingBottom);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightSize);
            tvRight.setTextColor(rightColor);
            tvRight.setHintTextColor(hintColor);
           setRightGravity(rightGravity);
            setLeftGravity(leftGravity);
            // Recycled only after the last read from the array.
            t.recycle();
        }
    }

    public TextView getLeftTextView() {
        return tvLeft;
    }

    /**
     * LEFT maps to START; RIGHT and any other value fall through to END.
     */
    private void setRightGravity(int gravity) {
        switch (gravity) {
            case LEFT:
                tvRight.setGravity(Gravity.START);
                break;
            case RIGHT:
            default:
                tvRight.setGravity(Gravity.END);
                break;
        }
    }

    private void setLeftGravity(int gravity) {
        switch (gravity) {
            case LEFT:
                tvLeft.setGravity(Gravity.START);
                break;
            case RIGHT:
            default:
                tvLeft.setGravity(Gravity.END);
                break;
        }
    }

    public void setRightText(CharSequence message) {
        tvRight.setText(message);
    }
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }
    /**
     * isShow shows or removes the right image (GONE takes no space). enable applies to the whole
     * row, not only the right text.
     */
    public void setRightText(CharSequence message, boolean isShow, boolean enable) {
        tvRight.setText(message);
        imgRight.setVisibility(isShow ? VISIBLE : GONE);
        this.setEnabled(enable);
    }

    /**
     * Returns the displayed text, not the hint, so an empty field gives an empty string.
     */
    public String getRightText() {
        return tvRight.getText().toString();
    }

    public void setRightListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setRightHint(CharSequence text) {
        tvRight.setHint(text);
    }

    public void setLeftText(CharSequence text) {
        tvLeft.setText(text);
    }

    public String getLeftText() {
        return tvLeft.getText().toString();
    }
}
