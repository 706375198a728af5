/*
 * Limits a name field to a weighted length after each edit. When the text starts with a space, it
 * first trims the spaces. It then cuts the text at the first character that would push the weight
 * past maxLength, where characters above code 127 count two and others one. Finally it notifies
 * the inherited content listener.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

public class NameEditText extends MyEditText {
    private int maxLength = 20;

    public NameEditText(Context context) {
        super(context);
    }

    public NameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();

        // 去掉首尾的空格
        if (text.startsWith(" ")) {
            // trim also drops trailing spaces, but this step only runs when the text begins with a
            // space.
            text = text.trim();
            setText(text);
            setSelection(getText().length());
        }

        // 判断字数
        char[] chars = text.toCharArray();
        StringBuilder newContent = new StringBuilder();
        int length = 0;
        int doubleByteCharLength = 0;
        for (char curChar : chars) {
            // Narrowing to byte and back keeps only codes 0 to 127 unchanged; code 200 returns as
            // 0xFFC8, so it counts as double.
            if ((char) (byte) curChar != curChar) {
                // 双字节字符
                doubleByteCharLength++;
            } else {
                // 单字节字符
                length++;
            }
            // With maxLength 20, ten double characters weigh 20 and are kept; an eleventh makes
            // 22, so the text is reset to the first ten.
            if (length + doubleByteCharLength * 2 > maxLength) {
                setText(newContent.toString());
                setSelection(newContent.length());
                break;
            } else {
                newContent.append(curChar);
            }
        }
        if (onTextChangedListener != null) {
            onTextChangedListener.onContentChanged(this);
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
