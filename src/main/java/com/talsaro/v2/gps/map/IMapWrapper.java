package com.talsaro.v2.gps.map;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import com.talsaro.v2.gps.map.loc.PointData;

import java.util.List;

/**
 * The host's matching lifecycle callbacks must be forwarded to these methods.
 */
public interface IMapWrapper {
  void onCreate(Bundle savedInstanceState);
  void onResume();
  void onSaveInstanceState(Bundle outState);
  void onPause();
  void onDestroy();
  void onLowMemory();

  interface MapLoadedCallback {
    void onMapLoadedCallback();
  }
  void setOnMapLoadedCallback(MapLoadedCallback callback);

  /**
   * 获得屏幕截图
   *
   * @param c
   */
  void snapshot(SnapshotCallback c);
  /**
   * 使用定位的数据
   *
   * @param loc 定位信息
   */
  void setMyLocationData(Location loc);
  /**
   * 配置定位
   *
   * @param enabled 是否定位
   * @param needFollow 是否跟随
   */
  void setMyLocationConfig(boolean enabled, boolean needFollow);
  /** 清理地图元素 */
  void clear();
  /**
   * 使用全部手势
   *
   * @param b
   */
  void setAllGesturesEnabled(boolean b);
  /** 切换地图类型 */
  void changeMapType();
  /**
   * 缩放到指定位置，和缩放级别
   *
   * @param p
   * @param zoom
   * @param anim
   */
  void newLatLngZoom(PointData p, int zoom, boolean anim);
  /**
   * 缩放到指定区域，显示在屏幕中央
   *
   * @param pointDataList
   * @param anim
   */
  void newLatLngBounds(List<PointData> pointDataList, boolean anim);
  /**
   * 画线
   *
   * @param color
   * @param pointDataList
   * @return
   */
  List<Object> drawLine(int color, List<PointData> pointDataList);
  /**
   * 绘制线
   *
   * @param colorList
   * @param pointDataList
   * @return
   */
  List<Object> drawLine(List<Integer> colorList, List<PointData> pointDataList);
  /**
   * 绘制<标记点
   *
   * @param point 坐标
   * @param type 标记点类型
   * @return
   */
  List<Object> drawDot(PointData point, DotType type);
  /**
   * 缩放到指定区域
   *
   * @param points 要显示的点
   */
  void zoom(List<PointData> points, boolean anim);
  /**
   * 判断地图是否加载完毕
   *
   * @return 地图是否加载完毕
   */
  boolean isLoaded();
  /**
   * 标记点类型
   *
   */
  enum DotType {
    START, // 起始
    END, // 终点
    MIDDLE // 运动中间点
  }
  /**
   * 截图回调
   *
   */
  interface SnapshotCallback {
    void onSnapshotReady(Bitmap bitmap);
  }

  /**
   * Shared loaded state; subclasses set mLoaded once the map finishes loading.
   */
  abstract class AMapWrapper implements IMapWrapper {
    protected MapLoadedCallback mMapLoadedCallback;
    protected boolean mLoaded = false;
    @Override
    public void setOnMapLoadedCallback(MapLoadedCallback callback) {
      // Only one callback is kept; a new one replaces the previous.
      this.mMapLoadedCallback = callback;
    }
    @Override
    public boolean isLoaded() {
      return mLoaded;
    }
    @Override
    public void zoom(List<PointData> points, boolean anim) {
      // 调用的时候地图还没加载完毕，不能移动，否则报错
      if (!isLoaded()) {
        return;
      }
      // No points does nothing, one point centers at maximum zoom, and two or more fit them all on
      // screen.
      switch (points.size()) {
        case 0:
          return;
        case 1:
          newLatLngZoom(points.get(0), Integer.MAX_VALUE, anim);
          return;
        default:
          newLatLngBounds(points, anim);
          return;
      }
    }
  }
}
