/*
 * Draws ruled lines under an EditText's text, drawn before the text so the text appears over them,
 * with thicker blue lines while focused.
 */
package com.ellevik.droid.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText {

	private Rect bounds;
	private Paint linePaint;
	private Paint focusedLinePaint;

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		bounds = new Rect();
		linePaint = new Paint();
		linePaint.setStrokeWidth(2.0f);
		linePaint.setFlags(super.getPaintFlags());
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		linePaint.setColor(getResources().getColor(android.R.color.darker_gray));

		focusedLinePaint = new Paint();
		focusedLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		focusedLinePaint.setFlags(super.getPaintFlags());
		focusedLinePaint.setStrokeWidth(3.0f);
		focusedLinePaint.setColor(getResources().getColor(android.R.color.holo_blue_dark));

	}

	@Override
	protected void onDraw(Canvas canvas) {

		int height = getHeight();
		int line_height = getLineHeight() + 8;
		// Enough lines to fill the view, or one per text line if there are more; e.g. height 300
		// and line height 40 give (300-60)/48 = 5.
		int count = (height - 60) / line_height;
		if (getLineCount() > count)
			count = getLineCount();

		Rect r = bounds;
		// getLineBounds fills r for the first line and returns its baseline; the rules start 8px
		// below it and then step by getLineHeight, without the extra 8.
		int baseline = getLineBounds(0, r) + 8;

		for (int i = 0; i < count; i++) {

			canvas.drawLine(r.left, baseline, r.right, baseline, hasFocus() ? focusedLinePaint : linePaint);
			baseline += getLineHeight();
		}

		super.onDraw(canvas);
	}
}
