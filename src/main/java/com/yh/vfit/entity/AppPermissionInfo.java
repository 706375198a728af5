/*
 * Holds one permission entry for display: a title and content text, the permission strings the
 * entry covers, and whether they are granted. All fields start as null or false until the setters
 * fill them.
 */
package com.yh.vfit.entity;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * 介绍：权限信息
 */
public class AppPermissionInfo {

    private String title;
    private String content;
    private boolean isAuthorize;
    /**
     * The setter stores the caller's array reference and the getter returns that same array, so
     * changes to its elements show through both.
     */
    private String[] permission;

    public String getContent() {
        return content;
    }

    public String[] getPermission() {
        return permission;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAuthorize() {
        return isAuthorize;
    }

    public void setAuthorize(boolean authorize) {
        isAuthorize = authorize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPermission(String[] permission) {
        this.permission = permission;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        // Arrays.toString prints the array's elements rather than its identity, or "null" when no
        // array was set.
        return "AppPermissionInfo{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", isAuthorize=" + isAuthorize +
                ", permission=" + Arrays.toString(permission) +
                '}';
    }
}
