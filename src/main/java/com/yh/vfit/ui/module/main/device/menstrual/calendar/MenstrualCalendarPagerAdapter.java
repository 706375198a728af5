/*
 * Serves a list of month views owned elsewhere as ViewPager pages, adding a view to the container
 * on instantiate and removing it on destroy.
 */
package com.yh.vfit.ui.module.main.device.menstrual.calendar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.yh.vfit.views.MenstrualCalendar;

import java.util.List;

public class MenstrualCalendarPagerAdapter extends PagerAdapter {

    private final List<MenstrualCalendar> listView;

    public MenstrualCalendarPagerAdapter(List<MenstrualCalendar> listView) {
        this.listView = listView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The bounds check skips removal when the position no longer exists in the shared list.
        if (listView.size() > position) {
            container.removeView(listView.get(position));
        }
    }

    @Override
    public int getCount() {
        return listView.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        MenstrualCalendar menstrualCalendarView = (MenstrualCalendar) object;
        // Returning the view's current index lets the pager relocate pages after months have been
        // inserted in front of them.
        return listView.indexOf(menstrualCalendarView);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so any previous parent is emptied before the view is
        // added again.
        ViewGroup parent = (ViewGroup) listView.get(position).getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        container.addView(listView.get(position));
        return listView.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
