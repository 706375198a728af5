package listener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * A screen that takes the item clicks of its list adapter (set with setOnItemClickListener).
 */
public interface ActivityCallback extends OnItemClickListener {
}
