/*
 * Glide calls transform with the loaded picture and keeps the result in its caches. The disk cache
 * key, equals and hashCode all derive from radius, margin and corner type, so two instances with
 * the same three values share cached results. The output always keeps the source's own size,
 * whatever outWidth and outHeight ask for.
 */
package com.brinotor.smlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a picture by radius px, inset by margin px.
 */
public class GlideRoundTransform extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    /**
     * Prefix of the cache key; keeps this transformation's keys apart from those of other
     * transformations.
     */
    private static final String ID = "com.brinotor.smlibrary.utils.GlideRoundTransform";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public GlideRoundTransform(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A pooled ARGB_8888 bitmap of the source's size; setHasAlpha(true) lets the corners left
        // undrawn outside the rounded rectangle stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With margin 4 on a 100x60 picture the rectangle runs from (4,4) to (96,56), and the 4 px
        // strip stays transparent. The shader is not scaled, so the inset crops the picture's
        // edges rather than shrinking it.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + "radius=" + radius + "margin=" + margin + "cornerType=" + cornerType).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Example: radius 8, margin 0 and ALL give ID's hash + 8000 + 0 + 0. Equal instances
        // always produce the same sum, as Glide's caches need.
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }
}
