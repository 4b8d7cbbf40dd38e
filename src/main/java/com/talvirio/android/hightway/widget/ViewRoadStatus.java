/*
 * Custom view that draws three overlapping colored bars at fixed pixel positions, all between y 50
 * and y 100.
 */
package com.talvirio.android.hightway.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/** 该控件用于展示不同高速路的通车状况信息 */
public class ViewRoadStatus extends View {
	private Paint mPaint;
	private List<Integer> status;

	public ViewRoadStatus(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// 黄色是封路
		mPaint.setColor(Color.YELLOW);
		RectF rect = new RectF();
		rect.left = 10;
		rect.right = this.getWidth();
		rect.top = 50;
		rect.bottom = 100;
		// Yellow rounded bar from x 10 to the view's full width, with corner radius 30.
		canvas.drawRoundRect(rect, 30, 30, mPaint);

		// 蓝色是车辆事故
		mPaint.setColor(Color.BLUE);
		 // Drawn after the yellow bar, so the square-cornered blue segment from x 50 to 500, and
		 // then the green one from 500 to 600, paint over it.
		 rect = new RectF();
		rect.left = 50;
		rect.right = 500;
		rect.top = 50;
		rect.bottom = 100;
		canvas.drawRoundRect(rect, 0, 0, mPaint);

		// 绿色是正常
		mPaint.setColor(Color.GREEN);
		rect = new RectF();
		rect.left = 500;
		rect.right = 600;
		rect.top = 50;
		rect.bottom = 100;
		canvas.drawRoundRect(rect, 0, 0, mPaint);
	}
}
