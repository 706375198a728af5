/*
 * A vertical index strip that draws the labels A to Z plus "#" from top to bottom, centred across
 * its width, and reports which label a touch lands on. Measuring, drawing and hit-testing all use
 * the same slot height, the FontUtils line height minus descent plus letterSpace, so a touched
 * slot matches the label drawn there. initAttributes must run before initPaint, because the paint
 * copies the colour and size that initAttributes reads.
 */
package com.yh.vfit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daltatix.vfit.R;
import com.yh.vfit.utils.FontUtils;

import java.util.Arrays;

import logging.Logger;

/**
 * 显示英文字母的控件。
 */
public class EnglishLettersView extends View {

	/**
	 * The order here is the display order and the index space for both getNextLetter and touch
	 * selection; onMeasure sizes the view from its length.
	 */
	private String[] lettersArrays = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P",
			"Q","R","S","T","U","V","W","X","Y","Z","#"};
	private Paint letterPaint;
	private int letterColor;
	private float letterSize;
	private float letterSpace;
	
	private OnSelectEnglishLettersListener onSelectEnglishLettersListener;

	public EnglishLettersView(Context context) {
		this(context, null);
	}

	public EnglishLettersView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EnglishLettersView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * Returns the label after currentLetter, for example "B" for "A"; returns null for the last
	 * label "#" and for any string not in the list, null included.
	 */
	public String getNextLetter(String currentLetter){
		int index = Arrays.asList(lettersArrays).indexOf(currentLetter);
		if (index != -1 && index < lettersArrays.length - 1) {
			return lettersArrays[index + 1];
		}
		return null;
	}

	public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		int defaultColor = context.getResources().getColor(R.color.color_FF5234);
		float defaultSize = context.getResources().getDimension(R.dimen.sp_11);
		float defaultSpace = context.getResources().getDimension(R.dimen.dp_3);

		// Any value missing from the XML or the style falls back to the resource defaults read
		// above.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EnglishLettersView, defStyleAttr, 0);
		letterColor = a.getColor(R.styleable.EnglishLettersView_lettersColor, defaultColor);
		letterSize = a.getDimension(R.styleable.EnglishLettersView_lettersSize, defaultSize);
		letterSpace = a.getDimension(R.styleable.EnglishLettersView_lettersSpace, defaultSpace);
		a.recycle();
	}

	public final void initPaint() {
		letterPaint = new Paint();
		// 设置抗锯齿
		letterPaint.setAntiAlias(true);
		letterPaint.setColor(letterColor);
		letterPaint.setTextSize(letterSize);
	}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
		//画分组标识符字母
		// 先求View的中间点
		float mCenterX = getWidth() / 2f;
		// Moving the origin to the horizontal centre lets each label be drawn at minus half its
		// width, so labels of different widths share one centre line.
		canvas.translate(mCenterX, 0);
		float height = 0;
		for (String letter : lettersArrays) {
			// 获取每个字母的宽度
			float letterWidth = letterPaint.measureText(letter);
            //画每一个字母
            height = height + FontUtils.getLineHeight(letterPaint) - FontUtils.getDescent(letterPaint);
            canvas.drawText(letter, -letterWidth/2, height, letterPaint);
            //再加字距离
            height += letterSpace;
		}
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float mDisWidth = 0,mDisHeight = 0;
		for (String letter : lettersArrays) {
			// 获取每个字母的宽高
			float letterWidth = letterPaint.measureText(letter);
			float letterHeight = FontUtils.getLineHeight(letterPaint)
			-FontUtils.getDescent(letterPaint);

			// 获取每个字母分组的最大宽度
			if(letterWidth > mDisWidth){
				mDisWidth = letterWidth;
			}
			mDisHeight += letterHeight + letterSpace;
		}
		// Width is the widest label plus a fixed dp_10 margin. The measure specs are ignored, so
		// the parent's size limits do not change the result.
		setMeasuredDimension((int)(mDisWidth + getResources().getDimension(R.dimen.dp_10))
				,(int)mDisHeight);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// Only MOVE and UP select a label. DOWN still gets true returned below, which keeps the
		// rest of the gesture coming to this view.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		Logger.log("手势"+action);

		switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				float eventX = event.getX();
				float eventY = event.getY();

				if(eventX < 0 || eventY <0 || eventY > getHeight())
					break;

                // 再把当前位置分为index条目
                float itemHeight = FontUtils.getLineHeight(letterPaint) - FontUtils.getDescent(letterPaint);
                // The slot index is y divided by the slot height, capped at the last label.
                // Example: slot height 12 plus space 3 gives 15, so y = 40 gives index 2, which is
                // "C"; a y inside the view but past the last slot still yields "#".
                int selectedLetterPosition = Math.min((int) (eventY / (itemHeight + letterSpace)),
                        lettersArrays.length - 1);

				//回调接口
				if (onSelectEnglishLettersListener != null) {
					onSelectEnglishLettersListener.onLetterSelected(lettersArrays[selectedLetterPosition]);
				}
				break;

			default:
				break;
		}

		return true;
	}

	public void setOnSelectEnglishLettersListener(OnSelectEnglishLettersListener onSelectEnglishLettersListener) {
		this.onSelectEnglishLettersListener = onSelectEnglishLettersListener;
	}

	/**
	 * 定义一个接口，用于监听onTouch事件
	 *
	 */
	public interface OnSelectEnglishLettersListener {
		void onLetterSelected(String letter);
	}

}
