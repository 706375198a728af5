/*
 * Caches the child views of one inflated list row so an adapter can fill a recycled row without
 * repeated findViewById calls. get either inflates a new row, whose root view carries this holder
 * as its tag, or recovers the holder from a reused row's tag and updates its position. Each setter
 * finds its target through getView, which fills a SparseArray cache on first use. The setter then
 * returns the holder so calls can be chained. setTime, setRepeat and setAlarmName store their
 * lookups in public fields for direct access.
 */
package com.daltatix.view.activity.device.alarm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

public class AlarmViewHolder {
    /**
     * Maps a view id to the view found under mConvertView, and is filled lazily by getView.
     */
    private SparseArray<View> mViews;// 缓存控件
    /**
     * Row index this holder currently shows, overwritten each time get reuses the holder.
     */
    private int mPosition;// 游标
    private View mConvertView;
    private Context mContext;
    private int mLayoutId;
    /**
     * Assigned only by setTime, setRepeat and setAlarmName, so these fields stay null until those
     * methods are called.
     */
    public TextView time;
    public TextView repeat;
    public TextView alarmName;

    public AlarmViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        // attachToRoot is false, so parent only supplies layout params and the list attaches the
        // row itself.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // setTag
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个 ViewHolder 对象
     */

    public static AlarmViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                                 int position) {

        // A null convertView means there is no recycled row, so a fresh one is inflated. Otherwise
        // convertView must be a row this class inflated, because its tag is cast back to a holder.
        if (convertView == null) {
            return new AlarmViewHolder(context, parent, layoutId, position);
        } else {
            AlarmViewHolder holder = (AlarmViewHolder) convertView.getTag();
            // The cached views stay valid for the reused row, so only the position changes.
            holder.mPosition = position;
            return holder;
        }

    }

    /**
     * 获取当前条目的位置
     */

    public int getPosition() {
        return mPosition;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * 通过控件的Id获取对应的控件，如果没有则加入views
     */

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // On a miss findViewById runs once. An id that is not in the layout stores null, so it is
        // searched again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type comes from the caller's assignment, so asking for the wrong
        // widget type fails with a ClassCastException at the caller.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 为TextView 设置文本
     */

    public AlarmViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 拿到闹钟时间 TextView
     *
     * @param viewId
     */
    public void setTime(int viewId) {
        time = getView(viewId);
    }

    /**
     * 拿到闹钟重复 TextView
     */
    public void setRepeat(int viewId) {
        repeat = getView(viewId);
    }

    public void setAlarmName(int viewId) {
        alarmName = getView(viewId);
    }

    public AlarmViewHolder setImageResource(int viewId, int resId) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 为ImageView 设置图片
     */

    public AlarmViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * 为 ImageView 设置图片
     */

    public AlarmViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * 为View 设置背景颜色
     */

    public AlarmViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 为View 设置背景资源
     */

    public AlarmViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * 设置文本颜色
     */

    public AlarmViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * 通过颜色资源设置文本颜色
     */

    public AlarmViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // Expects a color resource id, resolved through the context; a ready color value belongs
        // in setTextColor instead.
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    /**
     * 为某个控件设置透明度
     */

    @SuppressLint("NewApi")
    public AlarmViewHolder setAlpha(int viewId, float alpha) {
        // View.setAlpha exists only from Honeycomb onward. Older devices get a zero-length
        // AlphaAnimation whose fillAfter keeps the end alpha applied, so alpha 0.5 leaves the view
        // half transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            getView(viewId).startAnimation(alphaAnimation);
        }
        return this;
    }

    /**
     * 为View 设置VISIBLE 的值
     */

    public AlarmViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false hides the view with GONE, so it also gives up its layout space instead of leaving
        // a gap.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 使TextView 中的链接可以点击
     */

    public AlarmViewHolder linkify(int viewId) {
        TextView view = getView(viewId);
        // Scans the text already set, so call it after setText; Linkify.ALL covers web, email,
        // phone and map addresses.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * 为TextView 及其子类设置字体
     */

    public AlarmViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // The subpixel flag is ORed in so that paint flags already set are kept.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * 进度条设置进度
     */

    public AlarmViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * 进度条设置最大值和进度
     */

    public AlarmViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // an old max of 100, setting progress 150 first would store 100 before max became 200.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * 进度条设置最大值
     */

    public AlarmViewHolder setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * 设置星级数目
     */

    public AlarmViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * 设置星级总数和星级数
     */

    public AlarmViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * 绑定View 的Tag 值
     */

    public AlarmViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * 按key 绑定View 的Tag 值
     */

    public AlarmViewHolder setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // The key must be a resource id, as View.setTag(int, Object) requires.
        view.setTag(key, tag);
        return this;
    }

    /**
     * 设置是否选中
     */

    public AlarmViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox or Switch.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }


    /**
     * 设置点击监听
     */

    public AlarmViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }


    /**
     * 设置触摸监听
     */

    public AlarmViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * 长按监听
     */

    public AlarmViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    /**
     * 开关按钮监听事件
     *
     * @param viewId
     * @param listener
     * @return
     */
    public AlarmViewHolder setOnSwithChangedListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        // The view must be a Switch. The listener fires on every checked change, including changes
        // made through setChecked.
        Switch simpleSwith = getView(viewId);

        simpleSwith.setOnCheckedChangeListener(listener);
        return this;
    }

}
