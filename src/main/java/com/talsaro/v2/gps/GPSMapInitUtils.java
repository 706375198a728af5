/*
 * Static holder for the Application and map type that map code reads; init or setApp must run
 * first, since getInstance returns null until then, and any nonzero map type counts as foreign.
 */
package com.talsaro.v2.gps;

import android.app.Application;

public class GPSMapInitUtils {

  private static Application instance;
  private static int mMapType;

  public static Application getInstance() {
    return instance;
  }

  public static void setApp(Application app) {
    instance = app;
  }

  public static boolean isForeign() {
    return mMapType != 0;
  }

  public static void init(int mapType, Application app, Class activityClassName) {
    mMapType = mapType;
    setApp(app);
  }

  public static int getDefaultZoom() {
    return 15;
  }

  public static int getDefaultLocationInterval() {
    return 5000;
  }

  public static String getUserId() {
      return "myid";
  }

  public static void clear() {

  }
}
