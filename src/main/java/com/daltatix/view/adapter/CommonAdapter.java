/*
 * An abstract BaseQuickAdapter base that fixes the holder type to BaseViewHolder and takes a row
 * layout and initial data. Subclasses only supply convert, which fills one row from one item.
 */
package com.daltatix.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected abstract void convert(@NonNull BaseViewHolder helper, T item);

}
