// Stand-in for XUI (com.xuexiang.xui), which no registry serves: the Glide options shared by image previews.
package com.xuexiang.xui.widget.imageview.preview.loader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideMediaLoader {

    /** Thumbnails fill their view and are cached on disk. */
    public static RequestOptions getRequestOptions() {
        return new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
