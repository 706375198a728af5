package com.daltatix.view.activity.home.history;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps the history's date strip so that, after a fling or drag, one date cell rests in the middle
 * of the strip.
 */
public class CustomSnapHelper extends LinearSnapHelper {
}
