/*
 * Wraps the medicine_time_view layout, a time button and a delete icon, in a RelativeLayout. The
 * public methods forward a click listener or text to those two children. All constructors pass
 * through the three-argument one, so the children are always found before any setter is used.
 */
package com.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltatix.vfit.R;

public class MedicineTimeView extends RelativeLayout {
    private Button btnTime;
    private ImageView ivDelete;

    public MedicineTimeView(Context context) {
        this(context, null);
    }

    public MedicineTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MedicineTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this attaches the layout, so the returned view is this layout and the
        // lookups search its children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.medicine_time_view, this);
        btnTime = (Button) inflate.findViewById(R.id.btn_time);
        ivDelete = (ImageView) inflate.findViewById(R.id.iv_delete);
    }

    public void setTimeListener(OnClickListener listener) {
        btnTime.setOnClickListener(listener);
    }

    /**
     * Sets the button's text; it registers no listener.
     */
    public void setTimeTextListener(String tx) {
        btnTime.setText(tx);
    }

    public void setDeleteListener(OnClickListener listener) {
        ivDelete.setOnClickListener(listener);
    }
}
