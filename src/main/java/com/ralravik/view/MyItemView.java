/*
 * Builds a settings row by inflating view_my_item into this FrameLayout, caching its child views,
 * then applying any MyIntemViewStyle attributes given in XML. The one- and two-argument
 * constructors both delegate to the three-argument one, so every instance inflates, looks up
 * children and reads attributes there. After construction, callers change text, subtitle, update
 * badge and colours through the public methods, which all work on the cached child references.
 */
package com.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltatix.vfit.R;

/**
 * Settings row inflated from view_my_item and configured through MyIntemViewStyle attributes.
 */
public class MyItemView extends FrameLayout {
    /**
     * Child references filled by findViews from the inflated layout; an id absent from that layout
     * leaves its field null.
     */
    TextView title;
    TextView subTitle;
    ImageView icon;
    FrameLayout rootView;
    ImageView updateFlag;

    TextView content;

    /**
     * Rows built in code pass no attribute set on to the full constructor.
     */
    public MyItemView(Context context) {
        this(context, null);
    }


    public MyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }


    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Only replaces the text; unlike setSubTitle it never changes visibility.
     */
    public void setContent(String content) {
        this.content.setText(content);
    }

    /**
     * Always makes the subtitle visible, even for empty text.
     */
    public void setSubTitle(String subTitle) {
        // findViews has already assigned subTitle, so this lookup only runs again if that first
        // lookup found nothing.
        if (this.subTitle == null) {
            this.subTitle = findViewById(R.id.subTitle);

        }
        // Forced visible because an empty subTitle attribute in XML may have set it GONE during
        // construction.
        this.subTitle.setVisibility(VISIBLE);
        this.subTitle.setText(subTitle);
    }

    /**
     * Does nothing when the layout has no iv_updateflag.
     */
    public void showUpdateFlag(boolean show) {
        if (updateFlag == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden badge gives up its space in the row.
        if (show) {
            this.updateFlag.setVisibility(VISIBLE);
        } else {
            this.updateFlag.setVisibility(GONE);
        }
    }

    public MyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null root drops the XML root's layout params. findViews must run after
        // addView so the lookups can find the children.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_my_item, null));
        findViews();
        // Only attributes actually set in XML are visited, so unset ones leave the inflated
        // layout's defaults, including subtitle visibility.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, cn.dortafen.sport.R.styleable.MyIntemViewStyle);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_bg_color:
                    int bg_color = typedArray.getColor(index, getResources().getColor(R.color.colorSurface));
                    rootView.setBackgroundColor(bg_color);
                    break;
                // One colour goes to title and content only; the subtitle keeps whatever colour
                // the layout gives it.
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_text_color:
                    int textColor = typedArray.getColor(index, getResources().getColor(R.color.black));
                    title.setTextColor(textColor);
                    content.setTextColor(textColor);
                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_icon:
                    int resourceId = typedArray.getResourceId(index, R.mipmap.ic_launcher);
                    // An icon attribute pointing at ic_launcher is treated as no icon and hides
                    // the ImageView.
                    if (resourceId == R.mipmap.ic_launcher) {
                        icon.setVisibility(GONE);
                    } else {
                        // Reads the same resource id again and shows that drawable in place of the
                        // layout's image.
                        icon.setImageDrawable(getResources().getDrawable(typedArray.getResourceId(index, R.mipmap.ic_launcher)));
                    }

                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_content:
                    String content = typedArray.getString(index);
                    // An empty content attribute keeps the layout's default text instead of
                    // clearing it.
                    if (!TextUtils.isEmpty(content)) {
                        this.content.setText(content);
                    }
                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_subTitle:
                    String subtitle = typedArray.getString(index);
                    // An empty subtitle attribute hides the view; a later setSubTitle call shows
                    // it again.
                    if (TextUtils.isEmpty(subtitle)) {
                        subTitle.setVisibility(GONE);
                    } else {
                        subTitle.setVisibility(VISIBLE);
                        subTitle.setText(subtitle);
                    }
                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_title:
                    String s = typedArray.getString(index);
                    // Unlike content, the title attribute is applied without an emptiness check,
                    // so an empty value replaces the layout's text.
                    title.setText(s);
                    break;
            }
        }
        // Recycled only after the loop, since no attribute is read once the array is returned.
        typedArray.recycle();
    }

    /**
     * Depends on the inflated layout already being added, because each lookup searches this view's
     * children.
     */
    private void findViews() {
        title = findViewById(R.id.title);
        icon = findViewById(R.id.icon);
        subTitle = findViewById(R.id.subTitle);
        content = findViewById(R.id.content);
        updateFlag = findViewById(R.id.iv_updateflag);
        rootView = findViewById(R.id.rootView);
    }


    /**
     * Applies a fixed palette that overrides any colours set from XML attributes.
     */
    public void whiteBg() {
        // Title gets its own colour while subtitle and content share one, a different pairing from
        // the text_color attribute, which colours title and content together.
        findViewById(R.id.rootView).setBackgroundColor(getResources().getColor(R.color.ota_progressback));
        title.setTextColor(getResources().getColor(R.color.color_0C0C0C));
        subTitle.setTextColor(getResources().getColor(R.color.color_66000000));
        this.content.setTextColor(getResources().getColor(R.color.color_66000000));
    }
}
