package com.ralravik.listener;

/**
 * Result of loading an image into a view.
 */
public interface OnImageLoadFinishListener {
    void onLoadFailed();

    void onResourceReady();
}
