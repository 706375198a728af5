/*
 * Lets a TextView give its compound drawables a fixed size from XML. initView reads height and
 * width from the ImgTextView styleable by index, 0 and 1, with -1 meaning absent. Only when both
 * are present, it sets each non-null drawable's bounds to that size and reapplies all four with
 * setCompoundDrawables, which draws them with the bounds as set.
 */
package com.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class ImgTextView extends TextView {

    public ImgTextView(Context context) {
        this(context, null);
    }

    public ImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    private void initView(Context ctx, AttributeSet attr) {
        TypedArray mTypedArray = ctx.obtainStyledAttributes(attr, R.styleable.ImgTextView);
        int imgHeight = mTypedArray.getDimensionPixelSize(0, -1);
        int imgWidth = mTypedArray.getDimensionPixelSize(1, -1);
        mTypedArray.recycle();
        // If either attribute is missing, the drawables keep the bounds the superclass gave them.
        if (imgHeight != -1 && imgWidth != -1) {
            Drawable[] drawables = getCompoundDrawables();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, imgWidth, imgHeight);
                }
            }
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

}
