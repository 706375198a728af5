package listener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Item clicks of a list adapter: a screen that implements it is registered with the adapter's
 * setOnItemClickListener and gets onItemClick(adapter, view, position).
 */
public interface OnAdapterItemClickListener extends OnItemClickListener {
}
