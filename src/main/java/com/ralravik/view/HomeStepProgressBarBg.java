/*
 * Draws a full background ring of 120 short arcs, with the same square size and stroke geometry as
 * HomeStepProgressBar so the two views line up when stacked. The paint starts with a resource
 * color. While showWhite is true, each draw first switches it to the color field, and the paint
 * keeps whatever color it was last given. startAnimation pulses that field back and forth between
 * the white resource and a second color on an endless loop, invalidating on each change.
 * cancleAnimation must follow startAnimation, because the animator is created there.
 */
package com.ralravik.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.daltatix.vfit.R;

public class HomeStepProgressBarBg extends View{
    private int width;
    private int height;


    /*圆宽度*/
    private  int circleWidth;
    /*圆弧粗细*/
    private static int strokeWidth=60;

    /**
     * Static, so all instances share these sizes and the most recent onMeasure decides them.
     */
    private static int blockWidth;
    private static int blockLineHeight;

    private static int blockMargin;

    private static int blockLineMagin;

    private static final int blockLineWidth=2;

    /**画笔*/
    private Paint bgpaint;
    /**圆环所在矩形区域*/
    private RectF oval;

    private RectF roalRect;

    private int currentDegree = 0;

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /*是否渐变*/
    private boolean isGradual=true;


    public HomeStepProgressBarBg(Context context) {
        this(context,null);
    }

    public HomeStepProgressBarBg(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeStepProgressBarBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgpaint=new Paint();
        bgpaint.setAntiAlias(true);       //消除锯齿
        bgpaint.setColor(context.getResources().getColor(R.color.color_251E39));
        color = context.getResources().getColor(R.color.white);
        oval = new RectF();
        bgpaint.setStyle(Paint.Style.STROKE);

        roalRect=new RectF();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.height=MeasureSpec.getSize(heightMeasureSpec);
        this.width=MeasureSpec.getSize(widthMeasureSpec);
        // Uses the shorter side as the square size, so the ring is always circular.
        circleWidth=this.width>=this.height?this.height:this.width;
        setMeasuredDimension(circleWidth,circleWidth);

        // With a stroke of a fifth of the side, a 300 px view gives a 60 px stroke and an oval
        // from 30 to 270.
        strokeWidth = circleWidth/5;
        oval.left = strokeWidth/2; 			      //左上角x
        oval.top =strokeWidth/2; 					     //左上角y
        oval.right = circleWidth-strokeWidth/2; 								     //右下角x
        oval.bottom = circleWidth-strokeWidth/2; 								     //右下角y

        blockWidth=strokeWidth/3;
        blockMargin=(strokeWidth-blockWidth)/2;
        blockLineHeight=blockWidth/2;
        blockLineMagin=blockLineHeight/2;

        roalRect.left=circleWidth/2-blockWidth/2;
        roalRect.top=blockMargin;
        roalRect.right=circleWidth/2+blockWidth/2;
        roalRect.bottom=blockMargin+blockWidth;
        bgpaint.setStrokeWidth(strokeWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    private void drawBackground(Canvas canvas) {
        // Steps of 3 degrees from 0 to 357 give 120 arcs. Each is 2.5 degrees long, leaving a
        // 0.5-degree gap, and starts at twelve o'clock because of the -90.
        for(int i=0;i<360;i=i+3){
            if(showWhite){
                bgpaint.setColor(color);
            }
            canvas.drawArc(oval, i-90, 2.5f, false, bgpaint); 				//根据进度画圆弧
        }
    }
    /**
     * Defaults to true, so the animated color applies from the first draw.
     */
    boolean showWhite=true;
    public void showWhiteStatus(boolean isShowWhiteStatus){
        showWhite=isShowWhiteStatus;
        invalidate();
    }


    ValueAnimator anim;
    float fraction,lastFraction,extraFraction;
    int color;

    public  void cancleAnimation(){
        anim.cancel();
    }

    public void startAnimation(){
        // Built once; later calls restart the same animator.
        if(anim==null) {
            anim = ValueAnimator.ofFloat(0, 1);
            anim.setDuration(2500);
            // REVERSE with INFINITE repeat makes the fraction run 0 to 1, then 1 to 0, for 2.5 s
            // each way, until cancelled.
            anim.setRepeatMode(ValueAnimator.REVERSE);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lastFraction = fraction;
                    fraction = (float) animation.getAnimatedValue();
                    color = (Integer) argbEvaluator.evaluate(fraction, getContext().getResources().getColor(R.color.white) , Color.parseColor("#CEEBEA"));

                    // Redraws only when the value actually changed; postInvalidate can be called
                    // from any thread.
                    if (fraction != lastFraction) {
                        //如果fraction发生了变化，就重新绘制
                        postInvalidate();
                    }
                }
            });
        }

       anim.start();
    }
}
