package com.yh.vfit.views;

import android.animation.ValueAnimator;

class CircularProgressView$1 implements ValueAnimator.AnimatorUpdateListener {
    // the view whose progress is animated
    CircularProgressView outer;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be an Integer, as from ValueAnimator.ofInt.
        outer.setProgress((Integer) valueAnimator.getAnimatedValue());
        outer.invalidate();
    }
}
