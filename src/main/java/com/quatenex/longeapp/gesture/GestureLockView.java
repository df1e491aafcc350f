/*
 * Draws a 3x3 grid of nodes in the centered square of the view and tracks one finger. Nodes the
 * finger passes are appended in order to selected, and on lift their indexes are joined into a
 * digit string for the listener. Drawing joins the selected nodes with lines and colors them
 * orange, or red after clearPattern(true), until a later touch-down starts over.
 */
package com.quatenex.longeapp.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3手势图案：手指划过的点依次连起来，抬起时把点的序号（0-8，按行排列）交给监听器
 */
public class GestureLockView extends View {
	private static final int NODE_COLOR = Color.rgb(0xBB, 0xBB, 0xBB);
	private static final int SELECTED_COLOR = Color.rgb(0xF0, 0x8A, 0x24);
	private static final int WRONG_COLOR = Color.rgb(0xE0, 0x48, 0x48);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<Integer> selected = new ArrayList<Integer>();
	private OnPatternListener listener;
	private boolean wrong;
	private float touchX, touchY;

	public interface OnPatternListener {
		void onPatternComplete(String pattern);
	}

	public GestureLockView(Context context) {
		super(context);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	/** 清除图案；wrong为true时先把本次图案标红 */
	public void clearPattern(boolean wrong) {
		// With wrong true the selection is kept, so the failed drawing stays visible in red until
		// the next touch clears it.
		this.wrong = wrong;
		if (!wrong) {
			selected.clear();
		}
		invalidate();
	}

	private float side() {
		return Math.min(getWidth(), getHeight());
	}

	private float centerX(int node) {
		// Node centers sit at 1/6, 3/6 and 5/6 of the square side; in a 600x900 view the side is
		// 600, the square starts 150 down, and node 4 lands at (300, 450).
		return (getWidth() - side()) / 2 + side() * (node % 3 * 2 + 1) / 6;
	}

	private float centerY(int node) {
		return (getHeight() - side()) / 2 + side() * (node / 3 * 2 + 1) / 6;
	}

	private int nodeAt(float x, float y) {
		// The hit radius is side/8, larger than the drawn radius of side/10, so a 600 side gives
		// 75 px to hit a 60 px circle.
		float radius = side() / 8;
		for (int i = 0; i < 9; i++) {
			if (Math.hypot(x - centerX(i), y - centerY(i)) < radius) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			selected.clear();
			wrong = false;
		// ACTION_DOWN falls through to here so the node under the first touch is recorded too; a
		// node already chosen is never added twice.
		case MotionEvent.ACTION_MOVE:
			int node = nodeAt(touchX, touchY);
			if (node >= 0 && !selected.contains(node)) {
				selected.add(node);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A lift that touched no node reports nothing.
			if (!selected.isEmpty() && listener != null) {
				StringBuilder sb = new StringBuilder();
				for (int n : selected) {
					sb.append(n);
				}
				listener.onPatternComplete(sb.toString());
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = side() / 10;
		paint.setStrokeWidth(radius / 4);
		int lineColor = wrong ? WRONG_COLOR : SELECTED_COLOR;
		paint.setColor(lineColor);
		for (int i = 1; i < selected.size(); i++) {
			canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)), centerX(selected.get(i)),
					centerY(selected.get(i)), paint);
		}
		for (int i = 0; i < 9; i++) {
			paint.setColor(selected.contains(i) ? lineColor : NODE_COLOR);
			canvas.drawCircle(centerX(i), centerY(i), radius, paint);
		}
	}
}
