/*
 * Pairs an int attribute with a text content. Both start at zero or null, and the setters apply no
 * checks.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

public class NoticeContent {
    private int attribute;        //属性
    private String content;        //内容

    public int getAttribute() {
        return attribute;
    }

    public String getContent() {
        return content;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @NonNull
    @Override
    public String toString() {
        // The content is wrapped in single quotes, so a null content prints as 'null'.
        return "NoticeContent{" +
                "attribute=" + attribute +
                ", content='" + content + '\'' +
                '}';
    }
}
