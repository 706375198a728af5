/*
 * Draws a track of PointData onto a map through an IMapWrapper, colouring each segment by speed.
 * draw clears the map and the overlay list, splits the points wherever the route value changes,
 * and passes each run to drawList. drawList draws a single point as a middle dot and a longer run
 * as a multi-coloured line; the start and end dots are added last. Every object the wrapper
 * returns is kept in mOverlayList. Colours come from the static getColor, which compares a speed
 * against two thresholds kept for each type.
 */
package com.talsaro.v2.gps.map;

import android.animation.ArgbEvaluator;
import android.graphics.Color;

import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.gpsutils.Util;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapDrawHelper
{

	private IMapWrapper mMapWrapper;

	public static final int PX_LINE = 6;
	public static final int PX_LINE_BG = 12;

	public static final int COLOR_GREEN = Color.parseColor("#ff22c064");
	public static final int COLOR_YELLOW = Color.parseColor("#fffff100");
	public static final int COLOR_RED = Color.parseColor("#ffff0000");
	public static final int COLOR_BLUE = Color.parseColor("#ff51cdff");
	public static final int COLOR_WHITE = Color.parseColor("#ffffffff");
	public static final int COLOR_GRAY = Color.parseColor("#ffd5d5d5");
	private static ArgbEvaluator argbEvaluator;
	public static final int PX_START_END_DOT = Util.dp2px(5);
	public static final int PX_LINE_DOT = Util.dp2px(5);

	/**
	 * Keyed by the type passed to getColor. Each array holds two ascending speed thresholds, so a
	 * speed falls into one of three bands, and the band indexes into colors.
	 */
	private static Map<Integer, Double[]> speedRange = new HashMap<>(); //这个数组代表每种运动的奔跑\普通的速度阈值
	private static int[] colors = {COLOR_GREEN, COLOR_YELLOW, COLOR_RED};
	//> 0:green; > 1:yellow; > 2:red

	static
	{
		speedRange.put(2, new Double[]{1.5, 3.0});
		speedRange.put(1, new Double[]{4.0, 8.0});
		speedRange.put(3, new Double[]{5.0, 10.0});
	}

	public MapDrawHelper(IMapWrapper wrapper)
	{
		this.mMapWrapper = wrapper;
	}


	/**
	 * Returns the colour of the first threshold the speed does not exceed, or the last colour when
	 * it exceeds both. For type 2 ({1.5, 3.0}), a speed of 1.5 gives green, 2.0 gives yellow and
	 * 4.0 gives red. The type must be a key of speedRange.
	 */
	public static int getColor(double speed, int type)
	{
		Double[] acc = speedRange.get(type);
		int index = 0;
		for (; index < acc.length; index++)
		{
			if (speed <= acc[index])
			{
				break;
			}
		}
		return colors[index];
	}

	public void draw(List<PointData> list, int locType)
	{
		mMapWrapper.clear();
		// Cleared together with the map, so the list holds only the overlays drawn by this call.
		mOverlayList.clear();

		final int size = list.size();
		switch (size)
		{
			case 0:
			{
				break;
			}
			case 1:
			{
				drawDot(list.get(0), IMapWrapper.DotType.END);
				break;
			}
			default:
			{

				int startIndex = 0;
				int i;
				for (i = 1; i < list.size(); i++)
				{
					// A new run starts at each index whose route differs from the one before. For
					// routes [1, 1, 2] the runs are indices 0–1 and index 2, and the second run is
					// drawn as a single middle dot.
					if (list.get(i).getRoute() != list.get(i - 1).getRoute())
					{
						List<PointData> pointDatas = list.subList(startIndex, i);
						drawList(pointDatas, locType);
						startIndex = i;
					}
				}
				// After the loop i equals the list size, so this draws the final run, which the
				// loop itself never flushes.
				drawList(list.subList(startIndex, i), locType);

				//start
				drawDot(list.get(0), IMapWrapper.DotType.START);

				//end
				drawDot(list.get(list.size() - 1), IMapWrapper.DotType.END);
				break;
			}
		}
	}

	private void drawList(List<PointData> list, int locType)
	{
		switch (list.size())
		{
			case 0:
			{
				break;
			}
			case 1:
			{
				drawDot(list.get(0), IMapWrapper.DotType.MIDDLE);
				break;
			}
			default:
			{
				drawColorLine(list, locType);
			}
		}
	}

	private void drawColorLine(List<PointData> list, int locType)
	{
		if (list == null || list.size() < 2)
		{
			throw new RuntimeException("list长度必须>=2，list = " + (list == null ? list : list.size()));
		}
		// Points are copied into a new list, so any thinning in drawLine changes this copy and not
		// the caller's list or subList view. One colour is added for each point from the second
		// onward, giving one colour per segment, taken from the point that ends it.
		List<PointData> pointDatas = new ArrayList<>();
		List<Integer> colors = new ArrayList<>();
		pointDatas.add(list.get(0));
		PointData tmp = list.get(0);
		MapDrawHelper.getColor(list.get(0).getSpeed(), locType);
		for (int i = 1; i < list.size(); i++)
		{
			PointData pointData = list.get(i);
			colors.add(MapDrawHelper.getColor(pointData.getSpeed(), locType));
			pointDatas.add(pointData);
		}
		drawLine(pointDatas, colors);
	}

	private void drawLine(List<PointData> list, int color)
	{
		if (list.size() < 2)
		{
			return;
		}

		//压缩绘制点
		if (list.size() > 10000)
		{
			MapUtil.limitPointsLessThan10000(list);
		}

		mOverlayList.addAll(mMapWrapper.drawLine(color, list));
	}

	private void drawLine(List<PointData> list, List<Integer> colors)
	{
		if (list.size() < 2)
		{
			return;
		}

		//压缩绘制点
		if (list.size() > 10000)
		{
			// Lists above 10000 points are thinned in place to at most 10000 before they reach the
			// wrapper.
			MapUtil.limitPointsLessThan10000(list);
		}

		mOverlayList.addAll(mMapWrapper.drawLine(colors, list));
	}

	private void drawDot(PointData pointData, IMapWrapper.DotType dotType)
	{
		// Each wrapper drawing call returns a list of objects, which are collected here.
		mOverlayList.addAll(mMapWrapper.drawDot(pointData, dotType));
	}

	//列出绘制的点
	private List<Object> mOverlayList = new ArrayList<>();


}
