package common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Gives the image view one scale type when the picture fails (the default drawable shows) and
 * another when it loads. Lets Glide show the result either way.
 */
public class ScaleTypeRequestListener implements RequestListener<Drawable> {
    private final ImageView imageView;
    private final ImageView.ScaleType failedScaleType;
    private final ImageView.ScaleType readyScaleType;

    public ScaleTypeRequestListener(ImageView imageView, ImageView.ScaleType failedScaleType, ImageView.ScaleType readyScaleType) {
        this.imageView = imageView;
        this.failedScaleType = failedScaleType;
        this.readyScaleType = readyScaleType;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setScaleType(failedScaleType);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setScaleType(readyScaleType);
        return false;
    }
}
