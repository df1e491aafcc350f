/*
 * Draws a ring-shaped progress indicator sized to the smaller side of the view. It draws a full
 * background ring, then an arc clockwise from 12 o'clock covering progress/max of the circle, then
 * optional centered text. Colors, width, text size, max and style come from XML attributes with
 * fallbacks. The setters store the value and request a redraw.
 */
package com.quatenex.longeapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quatenex.longeapp.R;

/**
 * 圆环进度：底环、按进度画的弧和中间的文字
 */
public class CircleProgressView extends View {
	/**
	 * Values of the style attribute: STROKE draws the progress as an arc line, and FILL draws it
	 * as a filled pie slice.
	 */
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	private float progress;
	private String text = "";

	public CircleProgressView(Context context) {
		this(context, null);
	}

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
		roundColor = a.getColor(R.styleable.CircleProgressView_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(R.styleable.CircleProgressView_roundProgressColor, Color.BLUE);
		roundWidth = a.getDimension(R.styleable.CircleProgressView_roundWidth, 5);
		textColor = a.getColor(R.styleable.CircleProgressView_textColor, Color.DKGRAY);
		textSize = a.getDimension(R.styleable.CircleProgressView_textSize, 24);
		max = a.getInteger(R.styleable.CircleProgressView_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.CircleProgressView_textIsDisplayable, true);
		style = a.getInt(R.styleable.CircleProgressView_style, STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = Math.min(getWidth(), getHeight()) / 2f;
		// The circle is inset by half the stroke so the ring stays inside the view: a 200 px view
		// with width 10 gives center 100 and radius 95.
		float radius = center - roundWidth / 2;
		paint.setStrokeWidth(roundWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(roundColor);
		canvas.drawCircle(center, center, radius, paint);

		paint.setColor(roundProgressColor);
		paint.setStyle(style == FILL ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		oval.set(center - radius, center - radius, center + radius, center + radius);
		// The sweep is 360 * progress / max degrees, e.g. 25 of 100 gives 90; in FILL mode the arc
		// includes the center, which makes a sector.
		canvas.drawArc(oval, -90, 360 * progress / max, style == FILL, paint);

		if (textIsDisplayable && text != null) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			float textWidth = paint.measureText(text);
			// Placing the baseline at center plus a third of the text size roughly centers the
			// glyphs vertically.
			canvas.drawText(text, center - textWidth / 2, center + textSize / 3, paint);
		}
	}

	public synchronized void setProgress(float progress) {
		// Clamped to [0, max], so 150 with max 100 draws a full circle; postInvalidate lets
		// callers update from any thread.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	public void setText(String text) {
		this.text = text;
		postInvalidate();
	}

	public void setCricleProgressColor(int color) {
		this.roundProgressColor = color;
		postInvalidate();
	}
}
