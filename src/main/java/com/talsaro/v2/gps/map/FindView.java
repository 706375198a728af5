/*
 * Generic findViewById shortcuts for a view tree or an activity; the result type is inferred from
 * the call site.
 */
package com.talsaro.v2.gps.map;

import android.app.Activity;
import android.view.View;

public class FindView {

  public static <T extends View> T byId(View parentView, int viewId) {
    return parentView.findViewById(viewId);
  }

  public static <T extends View> T byId(Activity parentView, int viewId) {
    return parentView.findViewById(viewId);
  }
}
