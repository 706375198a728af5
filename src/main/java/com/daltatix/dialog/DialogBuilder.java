/*
 * Builds a Dialog around a caller-supplied content view, with up to three text buttons (left,
 * right, center), a tip line and a divider. The setters store text, listeners and options and
 * return the builder so calls can be chained. No view exists until create() inflates the layout,
 * applies the stored values and wires the click and cancel handlers. A button runs its listener if
 * one was added and otherwise dismisses the dialog. create() casts the context to Activity to size
 * the window, so the builder must be given an Activity.
 */
package com.daltatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatix.vfit.R;

public class DialogBuilder {

    /**
     * The constructor sets placeholder labels, which stay on the buttons and tip unless the
     * matching setter replaces them.
     */
    private String rText, lText, cText, mTip;
    private View innerView;
    LinearLayout ll_content;
    Dialog mDialog;
    private TextView left, right, center, tip;
    private View view_line;
    /**
     * Passed straight to View.setVisibility on the divider, so it should be VISIBLE, INVISIBLE or
     * GONE; the default 0 equals VISIBLE.
     */
    private int lineGone;
    /**
     * Number of buttons to show; setShowNum accepts only 0 to 3.
     */
    private int showNum = 2;
    private DialogInterface.OnClickListener leftClick, rightClick, centerClick;
    private CancelListener cancelListener;
    Context mContext;

    /**
     * Stores only the context and the default labels; the views are made later in create().
     */
    public DialogBuilder(Context context) {
        this.mContext = context;
        this.rText = "right";
        this.lText = "left";
        this.cText = "center";
        this.mTip = "tip";
    }

    public int getLineGone() {
        return lineGone;
    }

    /**
     * Takes effect only when create() runs after this call.
     */
    public DialogBuilder setLineGone(int lineGone) {
        this.lineGone = lineGone;
        return this;
    }

    public int getShowNum() {
        return showNum;
    }

    public DialogBuilder setContentView(View contentView) {
        this.innerView = contentView;
        return this;
    }

    /**
     * An out-of-range value keeps the previous count, e.g. setShowNum(5) leaves 2.
     */
    public DialogBuilder setShowNum(int showNum) {
        if (showNum < 0 || showNum > 3) return this;
        this.showNum = showNum;
        return this;
    }

    public DialogBuilder setTip(String tips) {
        mTip = tips;
        return this;
    }

    public DialogBuilder setLeftText(String leftText) {
        lText = leftText;
        return this;
    }

    public DialogBuilder setRightText(String rightText) {
        rText = rightText;
        return this;
    }

    public DialogBuilder setCenterText(String pText) {
        cText = pText;
        return this;
    }

    /**
     * Case 1 shows only center, case 2 hides center and leaves left and right as the layout
     * declares them, and case 3 shows all three. Zero matches no case, so every button keeps its
     * layout visibility.
     */
    private void initButtonNuw() {
        switch (showNum) {
            case 1:
                right.setVisibility(View.GONE);
                left.setVisibility(View.GONE);
                center.setVisibility(View.VISIBLE);
                break;
            case 2:
                center.setVisibility(View.GONE);
                break;
            case 3:
                right.setVisibility(View.VISIBLE);
                left.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Each call makes a new Dialog and a new inflated view, replacing mDialog and the button
     * fields.
     */
    public Dialog create() {
        mDialog = new Dialog(mContext);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View v = mInflater.inflate(R.layout.dialog_util_out, null);
        ll_content = v.findViewById(R.id.ll_content_customer);
        // The stored content view goes into the container as it is, so setContentView must be
        // called before create().
        ll_content.addView(innerView);
        left = v.findViewById(R.id.tv_remove_cancel);
        right = v.findViewById(R.id.tv_remove_yes);
        center = v.findViewById(R.id.tv_other_but);
        tip = v.findViewById(R.id.tv_tip);
        view_line = v.findViewById(R.id.view_line);
        view_line.setVisibility(lineGone);
        initButtonNuw();
        left.setText(lText);
        right.setText(rText);
        center.setText(cText);
        tip.setText(mTip);
        // The listener fields are read at click time, not when create() runs, so a listener added
        // after create() still applies to the built dialog.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClick != null) {
                    // -1 equals DialogInterface.BUTTON_POSITIVE; the right button passes -2
                    // (BUTTON_NEGATIVE) and center passes -3 (BUTTON_NEUTRAL). When a listener is
                    // present, it must dismiss the dialog itself.
                    leftClick.onClick(mDialog, -1);
                } else {
                    mDialog.dismiss();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClick != null) {
                    rightClick.onClick(mDialog, -2);
                } else {
                    mDialog.dismiss();
                }
            }
        });
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (centerClick != null) {
                    centerClick.onClick(mDialog, -3);
                } else {
                    mDialog.dismiss();
                }
            }
        });
        mDialog.setContentView(v);
        // Fires only on a cancel, such as the back key, and not when a button dismisses the
        // dialog.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
            }
        });
        // The cast runs outside the try in setWindowAttributes, so a non-Activity context throws
        // here.
        setWindowAttributes((Activity) mContext);
        return mDialog;
    }

    //设置dialog的自动大小
    private void setWindowAttributes(Activity this_Activity) {
        try {
            Window mWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // The width is 90 percent of the default display width, truncated to an int; a 1080 px
            // display gives 972. Any exception is printed, and the window keeps its default width.
            int rect_width = (int) (this_Activity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
            lp.width = rect_width;
            mWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null brings back the default dismiss on click.
     */
    public DialogBuilder addLeftClick(DialogInterface.OnClickListener listener) {
        leftClick = listener;
        return this;
    }

    public DialogBuilder addRightClick(DialogInterface.OnClickListener listener) {
        rightClick = listener;
        return this;
    }

    public DialogBuilder addCenterClick(DialogInterface.OnClickListener listener) {
        centerClick = listener;
        return this;
    }

    public DialogBuilder addCancelListener(CancelListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Called with no arguments from the dialog's cancel callback.
     */
    public interface CancelListener {
        public void onClick();
    }

}
