/*
 * Draws a ring of short arc segments from the top, clockwise up to currentDegree, and animates
 * that angle toward a target given as a progress fraction. setCurrentDegree turns the fraction
 * into degrees with getDegress. When idle, it starts a ValueAnimator from the current angle. While
 * a run is active, later targets only raise cacheAimnDegress. When a run ends, its end listener
 * chains one more run to the cached target if that target is larger; otherwise it clears the busy
 * flag. Each animation frame stores its value in currentDegree and invalidates, so onDraw repaints
 * from that field. onMeasure must run before drawing because it sizes the square view and the arc
 * bounds.
 */
package com.ralravik.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

public class HomeStepProgressBar extends View{


    private int width;
    private int height;
    /*圆宽度*/
    private  int circleWidth;
    /*圆弧粗细*/
    private static int strokeWidth=60;

    /**
     * These size fields are static, so every instance shares them and each onMeasure call
     * overwrites the values left by the previous one.
     */
    private static int blockWidth;
    private static int blockLineHeight;

    private static int blockMargin;

    private static int blockLineMagin;

    private static final int blockLineWidth=2;


    /**画笔*/
    private Paint progressPaint;
    private Paint blockPaint;
    private Paint textPaint;
    private Paint blockLinePaint;

    /**
     * beforeDegree and aimnDegress are the start and end angles of the run that ainimator builds;
     * the end listener rewrites both before chaining another run.
     */
    int beforeDegree;
    int aimnDegress;
    /**
     * Holds the largest target that arrived while an animation was running. It is reset to 0 when
     * the run ends.
     */
    int cacheAimnDegress;
    /**圆环所在矩形区域*/
    private RectF oval;

    private RectF roalRect;

    /**
     * Angle in degrees that drawProgressbar fills up to; the update listener sets it on every
     * animation frame.
     */
    private int currentDegree = 0;

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /*是否渐变*/
    private boolean isGradual=true;
    /*是否执行动画*/
    boolean animIsrun=false;

    public HomeStepProgressBar(Context context) {
        this(context,null);
    }

    public HomeStepProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeStepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        oval = new RectF();
        progressPaint=new Paint();
        progressPaint.setAntiAlias(true);       //消除锯齿
        progressPaint.setColor(Color.RED);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        blockPaint=new Paint();
        blockPaint.setAntiAlias(true);       //消除锯齿
        blockPaint.setColor(Color.WHITE);
        blockPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);


        roalRect=new RectF();
        blockLinePaint=new Paint();
        blockLinePaint.setAntiAlias(true);       //消除锯齿
        blockLinePaint.setColor(Color.BLACK);
        blockLinePaint.setStrokeWidth(2);
        blockLinePaint.setStyle(Paint.Style.STROKE);
        blockLinePaint.setStrokeCap(Paint.Cap.ROUND);


        textPaint=new Paint();
        textPaint.setAntiAlias(true);       //消除锯齿
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.height=MeasureSpec.getSize(heightMeasureSpec);
        this.width=MeasureSpec.getSize(widthMeasureSpec);
        // The view is square with the shorter side: a 400 by 300 spec gives circleWidth 300.
        circleWidth=this.width>=this.height?this.height:this.width;
        setMeasuredDimension(circleWidth,circleWidth);
        // The stroke is a fifth of the side, so 300 gives 60. The oval is inset by half the stroke
        // (30 to 270) so the thick arc stays inside the view.
        strokeWidth = circleWidth/5;
        oval.left = strokeWidth/2; 			      //左上角x
        oval.top =strokeWidth/2; 					     //左上角y
        oval.right = circleWidth-strokeWidth/2; 								     //右下角x
        oval.bottom = circleWidth-strokeWidth/2; 								     //右下角y

        // With a stroke of 60: blockWidth 20, blockMargin 20, blockLineHeight 10, blockLineMagin
        // 5.
        blockWidth=strokeWidth/3;
        blockMargin=(strokeWidth-blockWidth)/2;
        blockLineHeight=blockWidth/2;
        blockLineMagin=blockLineHeight/2;

        // Centres a block of blockWidth horizontally inside the top band of the stroke; for 300
        // and 60 this gives left 140, right 160, top 20, bottom 40.
        roalRect.left=circleWidth/2-blockWidth/2;
        roalRect.top=blockMargin;
        roalRect.right=circleWidth/2+blockWidth/2;
        roalRect.bottom=blockMargin+blockWidth;
        progressPaint.setStrokeWidth(strokeWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressbar(canvas);
    }

    /*绘制滑块和线条*/
    private void drawBlockAndLine(Canvas canvas) {
        canvas.save();
        canvas.rotate(currentDegree,circleWidth/2,circleWidth/2);
        canvas.drawRoundRect(roalRect,blockWidth/3,blockWidth/4,blockPaint);
        canvas.drawLine(circleWidth/2-blockLineHeight/2,blockMargin+blockLineMagin,circleWidth/2-blockLineHeight/2,blockMargin+blockLineMagin+blockLineHeight,blockLinePaint);
        canvas.drawLine(circleWidth/2,blockMargin+blockLineMagin,circleWidth/2,strokeWidth*7/12,blockLinePaint);
        canvas.drawLine(circleWidth/2+blockLineHeight/2,blockMargin+blockLineMagin,circleWidth/2+blockLineHeight/2,blockMargin+blockLineMagin+blockLineHeight,blockLinePaint);
        canvas.restore();
    }

    Handler handler=new Handler();
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if(currentDegree>360){
                currentDegree=0;
            }
            invalidate();
            handler.postDelayed(runnable,6);
            currentDegree++;
        }
    };
    /*绘制进度文本*/
    private void drawPercentText(Canvas canvas) {
        canvas.save();
        canvas.rotate(currentDegree-30,circleWidth/2,circleWidth/2);
        String text="58%";
        textPaint.setTextSize(strokeWidth/3);
        float textWidth=textPaint.measureText(text);
        float baseHeight=Math.abs(textPaint.ascent()+textPaint.descent())/2;
        canvas.drawText(text,circleWidth/2-textWidth/2,baseHeight+strokeWidth/2,textPaint);
        canvas.restore();
    }


    float fraction;
    int drawDegress;
    /*绘制完成百分比*/
    private void drawProgressbar(Canvas canvas) {
        // Clamped to 359, so the loop visits at most degrees 0 to 358 even if the animator
        // overshoots 360.
        drawDegress=currentDegree<359?currentDegree:359;
        for(int i=0;i<drawDegress;i++){
            // The fraction rises from 0 at 0 degrees to 1 at 180 and falls back toward 0 near 360;
            // for example, i = 270 gives (360 - 270) / 180 = 0.5.
            if(i<=180){
                fraction = (float) i / 180;
            }else {
                fraction = (360 - i) / (float) 180;
            }
            Integer color= (Integer) argbEvaluator.evaluate(fraction, Color.parseColor("#72D5D7"),Color.parseColor("#72D5D7"));
            progressPaint.setColor(color);
            // Only even degrees draw. Each draws a 2-degree arc, so consecutive segments meet end
            // to end; the round caps make them overlap slightly.
            if(i%2==0){
                // drawArc measures 0 degrees at three o'clock, so subtracting 90 starts the ring
                // at twelve o'clock.
                canvas.drawArc(oval, i - 90, 2, false, progressPaint); 				//根据进度画圆弧
            }
        }
    }

    /*设置完成率*/
    public void  setCurrentDegree(float progress){
        Log.d("zhou","pDegree ="+progress);
        // During a run, only the largest requested angle is kept; smaller or equal requests are
        // dropped.
        if(animIsrun){
            //正在执行动画切换等看它执行完成
            int aimDegress=getDegress(progress);
            if(aimDegress>cacheAimnDegress){
                cacheAimnDegress=aimDegress;
            }
        }else{
          // The flag is set before the animator starts, so calls made during its 500 ms start
          // delay are cached rather than starting a second run.
          animIsrun=true;
          beforeDegree=currentDegree;
          aimnDegress=getDegress(progress);
          ainimator();
        }
    }

     ValueAnimator anim;
    public void  ainimator(){
        Log.d("zhou","beforeDegree ="+beforeDegree+" aimnDegress="+aimnDegress);
        // ofInt interpolates whole degrees; if the new target is below the current angle, the ring
        // animates backward.
        anim = ValueAnimator.ofInt(beforeDegree,aimnDegress);
        anim.setDuration(500);
        anim.setStartDelay(500);
        anim.setRepeatCount(0);
        anim.setRepeatMode(ValueAnimator.RESTART);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Chains one follow-up run from the finished target to the cached one, then clears
                // the cache. A smaller cached value is discarded and the view becomes idle.
                if(aimnDegress<cacheAimnDegress){
                    beforeDegree=aimnDegress;
                    aimnDegress=cacheAimnDegress;
                    cacheAimnDegress=0;
                    ainimator();
                }else{
                    cacheAimnDegress=0;
                    animIsrun=false;
                }

            }
        });

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aimCurrent = (Integer) (animation.getAnimatedValue());
                currentDegree=aimCurrent;
                invalidate();
            }

        });
        anim.start();
    }

    /*设置渐变*/
    public void  setGradual(boolean isOn){
        this.isGradual=isOn;
    }

    /**
     * Any progress at or below 1e-7 returns 0. Otherwise 360 times progress is truncated but kept
     * at least 1, so 0.5 gives 180 and 0.001 gives 0.36, then 0, then 1. Progress above 1 yields
     * more than 360.
     */
    private int getDegress(float progress){
        int angle;
        if(progress>0.0000001f){
            angle=(int)(360f*progress);
            return angle==0?1:angle;
        }else {
            return  0;
        }
    }

}
