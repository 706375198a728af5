/*
 * Draws three progress rings, a large one at the top and two smaller ones at the bottom left and
 * right, each showing one CircleData as an arc, a value and two labels. onSizeChanged sets the
 * radii and centers, copies each center into a fixed home array (the arrays ending in 2), and
 * builds straight paths from each bottom center to the top center. A tap on a bottom ring runs a
 * 300 ms animator that slides that ring and the top ring past each other along the path, while
 * onDraw blends their radii. When the animation ends, positions snap back home and the two
 * CircleData references swap. Touches are swallowed while the animation runs.
 */
package com.ralravik.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.dortafen.sport.R;

import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.daltatix.utils.Utils;

public class ThreeCircleView extends View {
  /**
   * Stroke width in pixels, used both as the width of the arc and as the inset between the outer
   * gray disc and the inner blue disc.
   */
  private static final int CIRCLE_STROKE = Utils.dp2px(3);
  /**
   * Serves two purposes: it is the tap slop in onTouchEvent, and onSizeChanged subtracts it when
   * spacing the bottom circles.
   */
  public static final float ERROR_GAP = 10f;
  private static final float TEXT_SIZE_FACTOR = 0.6f;
  private static final float TOP_TEXT_SIZE_FACTOR = 0.21000001f;
  private static final float BOTTOM_TEXT_SIZE_FACTOR = 0.18f;
  private static final int ANIM_DURATION = 300;
  /**
   * With a content width of 600 px, rTop is 100 and rBottom is (int)(100 * 0.9285714) = 92.
   */
  private static final float RADIUS_FACTOR = 1.0f / 6;
  private static final float RADIUS_RATIO = 0.9285714f;
  private CircleData mCircleDataTop;
  private CircleData mCircleDataLeft;
  private CircleData mCircleDataRight;
  private float rTop;
  private float rBottom;

  /**
   * Current centers that the animator moves and onDraw reads; the arrays ending in 2 hold home
   * centers, which are written only in onSizeChanged.
   */
  private float[] posLeft;
  private float[] posRight;
  private float[] posTop;
  private float[] posLeft2;
  private float[] posRight2;
  private float[] posTop2;
  /**
   * Scratch output for getPosTan; the tangent is never read.
   */
  private float[] tan;
  private Paint paint;
  private RectF mArcRectF;
  /**
   * Captured once in init at the paint's initial text size, so getFontBaseLine returns the same
   * offset whatever size is set later.
   */
  Paint.FontMetricsInt fontMetricsInt;
  private PathMeasure mMeasureLeft;
  private PathMeasure mMeasureRight;
  /**
   * Animation progress from 0 to 1; it is 0 whenever no swap is running, which makes onDraw use
   * the plain radii.
   */
  private float mAnimatorValue = 0.0f;
  /**
   * Tells the animator, onDraw and resetWhenAnimEnd which bottom ring is trading places with the
   * top ring.
   */
  private Direction mDirection = Direction.LEFT;
  private ValueAnimator circleChangeAnimator;
  private enum Direction {
    LEFT,
    RIGHT
  }
  private boolean isAnimatorEnd = true;
  private OnTopDownListener topDownListener;
  private float[] downPos = new float[2];

  public ThreeCircleView(Context context) {
    this(context, null);
  }

  public ThreeCircleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ThreeCircleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThreeCircleView,
            defStyle, 0);
    ta.recycle();
    // init allocates the position arrays, so it must run before onSizeChanged writes into them.
    init();
  }

  private void init() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStrokeWidth(CIRCLE_STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    fontMetricsInt = paint.getFontMetricsInt();
    mArcRectF = new RectF();
    posLeft = new float[2];
    posRight = new float[2];
    posTop = new float[2];
    posLeft2 = new float[2];
    posRight2 = new float[2];
    posTop2 = new float[2];
    tan = new float[2];
    circleChangeAnimator = ValueAnimator.ofFloat(0, 1).setDuration(ANIM_DURATION);
    circleChangeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        mAnimatorValue = (float) animation.getAnimatedValue();
        if (mDirection == Direction.LEFT){
          // The left path runs from the left home center to the top, so at progress v the left
          // ring sits at fraction v along it and the top ring at fraction 1 - v, moving the other
          // way.
          mMeasureLeft.getPosTan(mMeasureLeft.getLength() * mAnimatorValue, posLeft, tan);
          mMeasureLeft.getPosTan(mMeasureLeft.getLength() * (1- mAnimatorValue), posTop, tan);
          // The dirty rect spans from the left home ring's outer edge to the top home ring's, plus
          // 1 px, so both moving rings are repainted.
          ThreeCircleView.this.invalidate((int)(posLeft2[0]-rBottom-1)
                  , (int)(posTop2[1]-rTop-1)
                  , (int)(posTop2[0]+rTop+1)
                  , (int)(posLeft2[1]+rBottom+1));
        } else {
          // The right path runs from the top center to the right home center, so the fractions are
          // reversed compared with the left case.
          mMeasureRight.getPosTan(mMeasureRight.getLength() * (1- mAnimatorValue), posRight, tan);
          mMeasureRight.getPosTan(mMeasureRight.getLength() * mAnimatorValue, posTop, tan);
          ThreeCircleView.this.invalidate((int)(posTop2[0]-rTop-1)
                  , (int)(posTop2[1]-rTop-1)
                  , (int)(posRight2[0]+rBottom+1)
                  , (int)(posRight2[1]+rBottom+1));
        }
      }
    });
    circleChangeAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        isAnimatorEnd = false;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // The flag is cleared before the reset so touches are accepted again as soon as the rings
        // have settled.
        isAnimatorEnd = true;
        resetWhenAnimEnd();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  /**
   * At progress 1 the last frame already draws the left data at the top center with radius rTop
   * and the top data at the left center with rBottom. Snapping positions home and swapping the
   * data references therefore leaves the picture unchanged. The swap happens only when all three
   * data objects are set.
   */
  private void resetWhenAnimEnd() {
    System.arraycopy(posLeft2, 0, posLeft, 0, posLeft2.length);
    System.arraycopy(posRight2, 0, posRight, 0, posRight2.length);
    System.arraycopy(posTop2, 0, posTop, 0, posTop2.length);
    mAnimatorValue = 0;
    if (mCircleDataTop != null && mCircleDataLeft != null && mCircleDataRight != null){
      if (mDirection == Direction.LEFT){
        CircleData tmp = mCircleDataTop;
        mCircleDataTop = mCircleDataLeft;
        mCircleDataLeft = tmp;
      } else {
        CircleData tmp = mCircleDataTop;
        mCircleDataTop = mCircleDataRight;
        mCircleDataRight = tmp;
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    Log.d("rd96", "onSizeChanged");
    int contentWidth = w - getPaddingLeft() - getPaddingRight();
    int contentHeight = h - getPaddingBottom() - getPaddingTop();
    // Radii are cast to int, so they are whole pixels.
    rTop = (int)(contentWidth * RADIUS_FACTOR);
    rBottom = (int)(rTop * RADIUS_RATIO);
    // The horizontal offset of each bottom center from the middle is (2 * rBottom - 10) * cos 36°;
    // with rBottom 92 this is 174 * 0.809 ≈ 140.8.
    float dX = (float) ((rBottom * 2 - ERROR_GAP) * Math.cos(Math.PI / 5));
    posLeft[0] = posLeft2[0] = getPaddingLeft() + contentWidth / 2 - dX;
    // Bottom circles touch the bottom of the content area, and the top circle touches its top.
    posLeft[1] = posLeft2[1] = getPaddingTop() + contentHeight - rBottom;

    posTop[0] = posTop2[0] = getPaddingLeft() + contentWidth / 2;
    posTop[1] = posTop2[1] = getPaddingTop() + rTop ;

    posRight[0] = posRight2[0] = getPaddingLeft() + contentWidth / 2 + dX;
    posRight[1] = posRight2[1] = getPaddingTop() + contentHeight - rBottom  ;

    Path pathLeft = new Path();
    Path pathRight = new Path();
    pathLeft.rLineTo(0,0);
    pathLeft.moveTo(posLeft[0], posLeft[1]);
    pathLeft.lineTo(posTop[0], posTop[1]);

    // The measure turns a fraction of the path length into a point for the animator; both measures
    // are rebuilt on every size change so they follow the new centers.
    mMeasureLeft = new PathMeasure(pathLeft, false);
    pathRight.rLineTo(0,0);
    pathRight.moveTo(posTop[0], posTop[1]);
    pathRight.lineTo(posRight[0], posRight[1]);
    mMeasureRight = new PathMeasure(pathRight, false);
  }


  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The top ring shrinks from rTop to rBottom while the moving bottom ring grows from rBottom to
    // rTop; with 100 and 92 at v = 0.5, both are 96.
    float topR =  rTop - (rTop - rBottom) * mAnimatorValue;
    float downR = rBottom + (rTop - rBottom) * mAnimatorValue;
    int saved = canvas.save();
    // The still bottom ring is drawn first, then the moving one, and the top ring is drawn last,
    // so it covers the others where they overlap.
    if (mDirection == Direction.LEFT) {
      drawTextCircle(canvas, posRight[0], posRight[1], rBottom, mCircleDataRight);
      drawTextCircle(canvas, posLeft[0], posLeft[1], downR, mCircleDataLeft);
    }else {
      drawTextCircle(canvas, posLeft[0], posLeft[1], rBottom, mCircleDataLeft);
      drawTextCircle(canvas, posRight[0], posRight[1], downR, mCircleDataRight);
    }
    drawTextCircle(canvas, posTop[0], posTop[1], topR, mCircleDataTop);

    canvas.restoreToCount(saved);


  }

  private void drawTextCircle(Canvas canvas, float x, float y, float r, CircleData circleData) {
    // A slot without data draws nothing at all.
    if(circleData == null){
      return;
    }

    // The paint is in FILL style here (set again at the end of each call), so the gray disc minus
    // the inset blue disc leaves a gray ring CIRCLE_STROKE wide.
    paint.setColor(getResources().getColor(com.daltatix.vfit.R.color.gray_5c));
    canvas.drawCircle(x , y, r, paint);
    paint.setColor(getResources().getColor(com.daltatix.vfit.R.color.blue_4c));
    canvas.drawCircle(x , y, r - CIRCLE_STROKE, paint);
    // The arc radius sits in the middle of that ring, so the stroked arc covers it; the halving
    // uses integer division.
    float arcRadius = r - CIRCLE_STROKE / 2;
    mArcRectF.left = x - arcRadius;
    mArcRectF.top = y - arcRadius;
    mArcRectF.right = x + arcRadius;
    mArcRectF.bottom = y + arcRadius;

    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(getResources().getColor(circleData.getArcColor()));
    float all = 0;
    // A zero target draws no arc. Each branch computes the sweep in int arithmetic scaled by type.
    // For SLEEP, a target of 28800 gives 480, and a current value of 240 gives 240 * 360 / 480 =
    // 180°. The default branch is a direct ratio, so 5000 of 10000 steps is also 180°.
    if (circleData.getTarget() != 0) {
      if (circleData.getType() == CircleData.CircleType.SLEEP) {
        all = circleData.getCurrentValue() * 360 / ( circleData.getTarget()/60);
        // The arc starts at -90°, which is twelve o'clock, and runs clockwise.
        canvas.drawArc(
                mArcRectF, -90, circleData.getCurrentValue() * 360 / (circleData.getTarget()/60), false ,paint);
      } else if (circleData.getType() == CircleData.CircleType.CALORIE) {
        all = circleData.getCurrentValue() * 360 / (circleData.getTarget() * 1000);
        canvas.drawArc(mArcRectF, -90, circleData.getCurrentValue() * 360 /
                (circleData.getTarget()*1000), false ,paint);
      } else if (circleData.getType() == CircleData.CircleType.SPORT_TIME) {
        all = circleData.getCurrentValue() * 360 / (circleData.getTarget() * 60 * 60);
        canvas.drawArc(mArcRectF, -90, circleData.getCurrentValue() * 360 /
                (circleData.getTarget()*60*60), false ,paint);
      } else if (circleData.getType() == CircleData.CircleType.DISTANCE) {
        all = circleData.getCurrentValue() * 360 / (circleData.getTarget() * 1000);
        canvas.drawArc(mArcRectF, -90, circleData.getCurrentValue() * 360 /
                (circleData.getTarget()*1000), false ,paint);
      }else {
        all = circleData.getCurrentValue() * 360 / circleData.getTarget();
        canvas.drawArc(mArcRectF, -90, circleData.getCurrentValue() * 360 /
                (circleData.getTarget()), false ,paint);
      }
      // The end-of-arc dot is drawn only up to a full turn. For a sweep of 90° the angle is 0 rad,
      // which puts the dot at three o'clock.
      if (all <= 360) {
        double rad = (all + (-90)) * Math.PI / 180;
        double dx = arcRadius * Math.cos(rad);
        double dy = arcRadius * Math.sin(rad);
        canvas.drawCircle((float) (x + dx), (float) (y + dy), Utils.dip2px(1), paint);
      }
    }
    paint.setStyle(Paint.Style.FILL);

    if (!K6BlueTools.isConnectOk()) {
      // When the band is not connected, the icon is decoded on every call and centered on the ring
      // at its own pixel size.
      Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), com.daltatix.vfit.R.drawable.ic_disconnected);
      canvas.drawBitmap(decodeResource,null,new RectF(x - decodeResource.getWidth() / 2, y - decodeResource.getHeight() / 2,
              decodeResource.getWidth() / 2 + x, decodeResource.getHeight() / 2 + y),paint );
    }

    Rect bound = new Rect();
    // The value text is half the radius in size, and its measured bounds also position the labels
    // above and below.
    paint.setTextSize(r * 0.5f);
    String middleText = circleData.getMiddleText();
    paint.getTextBounds(middleText, 0, middleText.length(), bound);
    paint.setColor(getResources().getColor(circleData.getArcColor()));
    // The text is centered horizontally with measureText and lowered by half its bounds height
    // plus the fixed font offset.
    canvas.drawText(middleText, x - paint.measureText(middleText) / 2, y +
            bound.height() / 2 + getFontBaseLine(), paint);

    paint.setTextSize(r * TOP_TEXT_SIZE_FACTOR);
    String topText = circleData.getTopText();
    paint.setColor(getResources().getColor(com.daltatix.vfit.R.color.white));
    // The label baselines are 5/4 of the value height above the center and 7/5 below it, both in
    // integer arithmetic.
    canvas.drawText(topText, x - paint.measureText(topText) / 2,
            y - bound.height() * 5 / 4, paint);

    paint.setTextSize(r * BOTTOM_TEXT_SIZE_FACTOR);
    String bottomText = circleData.getBottomText();
    canvas.drawText(bottomText, x - paint.measureText(bottomText) / 2,
            y + bound.height() * 7 / 5, paint);

  }

  private float getFontBaseLine(Rect bound) {
    return (bound.bottom + bound.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2f;
  }

  /**
   * Half the line height plus the ascent, which is negative, minus twice the descent, all from the
   * init-time metrics.
   */
  private float getFontBaseLine() {
    float height = ((fontMetricsInt.bottom - fontMetricsInt.top) / 2);
    return height + fontMetricsInt.ascent - fontMetricsInt.descent *2;
  }


  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Log.d("rd96", " mAnimatorValue::" + mAnimatorValue);
    // While a swap runs, every event is consumed and ignored.
    if (!isAnimatorEnd){
      return true;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downPos[0] = event.getX();
        downPos[1] = event.getY();
        break;
      case MotionEvent.ACTION_UP:
        float [] curPos = new float[]{event.getX(), event.getY()};
        // An up event more than 10 px from the down point is not a tap. Because distances are
        // truncated, 10.9 px still counts as a tap.
        if (getDistance(downPos, curPos) > ERROR_GAP) {
            return false;
        }
        changeCircleByPosition(event.getX(), event.getY());
        break;
    }
    return true;
  }

  /**
   * 根据触摸坐标来进行 圆与圆 之间的 动画交换
   * @param x
   * @param y
   */
  private void changeCircleByPosition(float x, float y) {
    float[] curPos = new float[]{x, y};
    // All three hit tests use rBottom as the radius, including the test for the top ring. The
    // listener is called without a null check, so it must be set before any ring can be tapped.
    // Position 0 means the left ring and 1 means the right ring.
    if (getDistance(curPos, posLeft) < rBottom) {
      mDirection = Direction.LEFT;
      circleChangeAnimator.start();
      topDownListener.onTouchTreeCircleView(0);
      return;
    }
    if (getDistance(curPos, posTop) < rBottom){
      topDownListener.onShowHisData();
    }
    if (getDistance(curPos, posRight) < rBottom) {
      mDirection = Direction.RIGHT;
      topDownListener.onTouchTreeCircleView(1);
      circleChangeAnimator.start();
    }
  }


  public void setOnTopDownListener(OnTopDownListener topDownListener) {
    this.topDownListener = topDownListener;
  }

  public interface OnTopDownListener {
    void onShowHisData();
    void onTouchTreeCircleView(int pos);
  }

  public CircleData getCircleDataTop() {
    return mCircleDataTop;
  }

  /**
   * Only the home area of this slot is repainted; before the first layout the home arrays are all
   * zero.
   */
  public void setCircleDataTop(CircleData circleDataTop) {
    mCircleDataTop = circleDataTop;
    invalidate((int)(posTop2[0]-rTop-1)
            , (int)(posTop2[1]-rTop-1)
            , (int)(posTop2[0]+rTop+1)
            , (int)(posTop2[1]+rTop +1));
  }

  public CircleData getCircleDataLeft() {
    return mCircleDataLeft;
  }

  public void setCircleDataLeft(CircleData circleDataLeft) {
    mCircleDataLeft = circleDataLeft;
    invalidate((int)(posLeft2[0]-rBottom-1)
            , (int)(posLeft2[1]-rBottom-1)
            , (int)(posLeft2[0]+rBottom+1)
            , (int)(posLeft2[1]+rBottom+1));
  }

  public CircleData getCircleDataRight() {
    return mCircleDataRight;
  }

  public void setCircleDataRight(CircleData circleDataRight) {
    this.mCircleDataRight = circleDataRight;
    invalidate((int)(posRight2[0]-rBottom-1)
            , (int)(posRight2[1]-rBottom-1)
            , (int)(posRight2[0]+rBottom+1)
            , (int)(posRight2[1]+rBottom+1));
  }


  /**
   * Returns 0 for a null or short array, and that counts as inside every ring and as a tap. Real
   * distances are truncated toward zero.
   */
  private int getDistance(float[] p1, float[] p2) {
    if (p1 == null || p1.length < 2 ||p2 == null || p2.length<2) {
      return 0;
    }
    double dis = Math.sqrt(Math.pow(Math.abs(p1[0] - p2[0]), 2) + Math.pow(Math.abs(p1[1] - p2[1]), 2));
    return (int)dis;
  }

  /**
   * Holds one ring's type, current value, target and arc color. arcColor is a color resource id,
   * which drawTextCircle resolves through getResources. The defaults are STEP, 0, 0 and green.
   */
  public static class CircleData {
    public enum CircleType {
      STEP,
      HEART,
      SLEEP,
      CALORIE,
      SPORT_TIME,
      DISTANCE,
    }

    CircleType type = CircleType.STEP;
    int currentValue = 0;
    int target = 0;
    int arcColor = com.daltatix.vfit.R.color.green_50;

    public CircleData() {
    }

    public CircleData(CircleType type, int currentValue, int target, int arcColor) {
      this.type = type;
      this.currentValue = currentValue;
      this.target = target;
      this.arcColor = arcColor;
    }

    public CircleType getType() {
      return type;
    }

    public void setType(CircleType type) {
      this.type = type;
    }

    public int getCurrentValue() {
      return currentValue;
    }

    public void setCurrentValue(int currentValue) {
      this.currentValue = currentValue;
    }

    public int getTarget() {
      return target;
    }

    public void setTarget(int target) {
      this.target = target;
    }

    public int getArcColor() {
      return arcColor;
    }

    public void setArcColor(int arcColor) {
      this.arcColor = arcColor;
    }

    public String getTopText() {
      String topText = "";
      if (type == CircleType.CALORIE) {
        topText = App.getInstance().getString(com.daltatix.vfit.R.string.CE_Calories);
      }
      if (type == CircleType.DISTANCE) {
        topText = App.getInstance().getString(com.daltatix.vfit.R.string.CE_SportDistance);
      }
      if (type == CircleType.HEART) {
        topText = App.getInstance().getString(com.daltatix.vfit.R.string.Comment_Heart);
      }
      if (type == CircleType.SLEEP) {
        topText = App.getInstance().getString(com.daltatix.vfit.R.string.CE_SleepTime);
      }
      if (type == CircleType.STEP) {
        topText = App.getInstance().getString(com.daltatix.vfit.R.string.CE_TodayStep);
      }
      if (type == CircleType.SPORT_TIME) {
        topText = App.getInstance().getString(com.daltatix.vfit.R.string.CE_SportTime);
      }
      return topText;
    }

    /**
     * The current value is formatted by type; STEP, SLEEP and SPORT_TIME show "0" for zero before
     * any formatting.
     */
    public String getMiddleText() {
      String middleText = "";
      if (type == CircleType.CALORIE) {
        middleText = middleText + TimeUtil.tranK2(currentValue);
      }
      if (type == CircleType.DISTANCE) {
        middleText = middleText + TimeUtil.tranStr(UnitUtil.getDistance(TimeUtil.tranK3(currentValue)));
      }
      if (type == CircleType.HEART) {
        middleText = middleText + currentValue;
      }
      if (type == CircleType.SLEEP) {
        middleText = currentValue == 0 ? "0" : TimeUtil.minTranHour(currentValue);
      }
      if (type == CircleType.STEP) {
        middleText = currentValue == 0 ? "0" : "" + currentValue;
      }
      if (type == CircleType.SPORT_TIME) {
        middleText = currentValue != 0 ? getTime(currentValue) : "0";
      }
      return middleText;
    }

    /**
     * The label shows the target, then is replaced once the goal is met. CALORIE and DISTANCE need
     * currentValue / 1000 to reach the target, and SPORT_TIME needs currentValue / 3600. For
     * example, a CALORIE target of 300 with 299000 passes the outer check but gives 299, so the
     * target text stays. SLEEP is never replaced.
     */
    public String getBottomText() {
      String bottomText = "";
      if (type == CircleType.CALORIE) {
        bottomText = target + App.getInstance().getString(com.daltatix.vfit.R.string.Comment_KCAL);
      }
      if (type == CircleType.DISTANCE) {
        bottomText =  TimeUtil.tranStr(UnitUtil.getDistance(target)) + UnitUtil.getDistanceUnit();
      }
      if (type == CircleType.HEART) {
        bottomText = "2分钟前数据";
      }
      if (type == CircleType.SLEEP) {
        bottomText =  getTime(target) + App.getInstance().getString(com.daltatix.vfit.R.string.Comment_Hour);
      }
      if (type == CircleType.STEP) {
        bottomText = target + App.getInstance().getString(com.daltatix.vfit.R.string.CE_Step);
      }
      if (type == CircleType.SPORT_TIME) {
        bottomText = getTime(target) + App.getInstance().getString(com.daltatix.vfit.R.string.Comment_Hour);
      }
      if (currentValue >= target && target != 0) {
        if (type == CircleType.CALORIE) {
          if ((currentValue/1000) >= target) {
            bottomText = App.getInstance().getString(com.daltatix.vfit.R.string.today_is_finish);
          }
        }
        if (type == CircleType.DISTANCE) {
          if ((currentValue/1000) >= target) {
            bottomText = App.getInstance().getString(com.daltatix.vfit.R.string.today_is_finish);
          }
        }
        if (type == CircleType.STEP) {
          bottomText = App.getInstance().getString(com.daltatix.vfit.R.string.today_is_finish);
        }
        if (type == CircleType.SPORT_TIME) {
          if ((currentValue/3600) >= target) {
            bottomText = App.getInstance().getString(com.daltatix.vfit.R.string.today_is_finish);
          }
        }
        if (type == CircleType.HEART) {
          bottomText = App.getInstance().getString(com.daltatix.vfit.R.string.heart_rate_too_hight);
        }
      }
      return bottomText;
    }

    /**
     * Converts seconds to hours with one decimal, so 5400 becomes 1.5; the format uses the default
     * locale's decimal separator.
     */
    private String getTime(int target){
      return  String.format("%.1f", target / 60f / 60f);
    }
  }
}
