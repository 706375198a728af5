/*
 * Builds a SpannableString of a value, a space and a unit, and styles only the unit: black colour,
 * monospace font, normal weight, and a size scaled by relativeSize. The nested Builder fills one
 * helper instance through its setters, and its create delegates to that instance.
 */
package com.ralravik.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.ralravik.App;
import com.daltatix.vfit.R;

public class SpannableStringHelper {
    String content;
    String unit;
    /**
     * Stays 0f unless unitRelateSize is called, and the unit is then drawn at zero size.
     */
    float relativeSize;
    public static class Builder{
        SpannableStringHelper spannableStringHelper = new SpannableStringHelper();
        public SpannableStringHelper.Builder content(String content){
            spannableStringHelper.setContent(content);
            return this;
        }
        public SpannableStringHelper.Builder unit(String unit){
            spannableStringHelper.setUnit(unit);
            return this;
        }

        public SpannableStringHelper.Builder unitRelateSize(float relatedSize){
            spannableStringHelper.setRelativeSize(relatedSize);
            return this;
        }

        public SpannableString create(){
            return spannableStringHelper.create();
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRelativeSize(float relativeSize) {
        this.relativeSize = relativeSize;
    }

    public SpannableString create(){
        // create changes content itself, so each further call on the same helper adds another
        // space.
        this.content+=" ";
        // For content "12" and unit "km", the text is "12 km" and start is 3. Every span covers
        // [3,5), that is "km" only, and leaves the space unstyled.
        int start = this.content.length();
        String text = this.content + this.unit;
        SpannableString spannableString=new SpannableString(text);
        // INCLUSIVE_EXCLUSIVE extends a span over text inserted at its start but not over text
        // added at its end.
        spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.black)), start, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //字体
        spannableString.setSpan(new TypefaceSpan("monospace"), start, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //是否加粗
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //大小倍数
        spannableString.setSpan(new RelativeSizeSpan(this.relativeSize), start, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Scale factors for the unit: 0.3f draws it at 30% of the surrounding text size.
     */
    public static final float HOME_TITLE_RELATIVE_SIZE = 0.3f;
    public static final float HOME_CONTENT_RELATIVE_SIZE = 0.4f;
}
