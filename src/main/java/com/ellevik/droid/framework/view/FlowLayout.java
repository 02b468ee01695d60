/*
 * Arranges children in rows (HORIZONTAL) or columns (VERTICAL), starting a new line when a child
 * would overflow the available length or when its newLine flag asks for one. onMeasure does all
 * the placement work: it measures each visible child, computes its top-left corner and stores it
 * in that child's LayoutParams. onLayout then only applies those stored corners, so positions are
 * current only after a measure pass. Spacing set on a child overrides the container defaults. When
 * debugDraw is set, drawChild overlays spacing and new-line markers on each child.
 */
package com.ellevik.droid.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ellevik.droid.framework.R;

public class FlowLayout extends ViewGroup {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/**
	 * Default gaps in pixels, between children along a line and between lines; a child's own
	 * layout spacing takes precedence.
	 */
	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;
	private int orientation = HORIZONTAL;
	private boolean debugDrawing = false;

	public FlowLayout(Context context) {
		super(context);
		loadAttributes(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The specified size
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		// The specification mode
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		// Mode and size along the direction of the lines
		int mode = orientation == HORIZONTAL ? modeWidth : modeHeight;
		int size = orientation == HORIZONTAL ? sizeWidth : sizeHeight;
		// Track lines
		int count = getChildCount();
		int width = 0;
		int height = 0;
		int maxWidth = 0;
		int maxHeight = 0;
		// lineThickness is the tallest child on the current line; lineHeight adds that child's
		// cross spacing and is what currentPosition advances by at the next line;
		// currentLinePosition is where the next child would start on the line.
		int lineThickness = 0;
		int lineHeight = 0;
		int currentPosition = 0;
		int currentLinePosition = 0;

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				// Measure the child
				int childModeWidth = modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeWidth;
				int childModeHeight = modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeHeight;
				child.measure(MeasureSpec.makeMeasureSpec(sizeWidth, childModeWidth), MeasureSpec.makeMeasureSpec(sizeHeight, childModeHeight));
				// The cast relies on checkLayoutParams having given every child
				// FlowLayout.LayoutParams.
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				int horizontalSpace = resolveHorizontalSpacing(lp);
				int verticalSpace = resolveVerticalSpacing(lp);
				// Calculate the space the child takes up
				width = child.getMeasuredWidth();
				height = child.getMeasuredHeight();
				// Swap the values if the orientation is vertical, so width runs along the line and height across it
				if (orientation != HORIZONTAL) {
					int tmp = width;
					width = height;
					height = tmp;
					tmp = horizontalSpace;
					horizontalSpace = verticalSpace;
					verticalSpace = tmp;
				}
				// Length of the line up to the end of this child
				int lineLength = currentLinePosition + width;
				currentLinePosition = lineLength + horizontalSpace;
				// Start a new line if requested or if the child does not fit into the current one
				boolean requestNewLine = lp.newLine || (mode != MeasureSpec.UNSPECIFIED && lineLength > size);
				if (requestNewLine) {
					// The previous line's full lineHeight, including its spacing, is added to
					// currentPosition, and this child restarts the line at offset 0; on the first
					// child lineHeight is still 0, so newLine there shifts nothing.
					lineThickness = height;
					currentPosition += lineHeight;
					lineHeight = height + verticalSpace;
					currentLinePosition = width + horizontalSpace;
					lineLength = width;
				}
				// Update the line size
				lineHeight = Math.max(lineHeight, height + verticalSpace);
				lineThickness = Math.max(lineThickness, height);
				// Position the child
				if (orientation == HORIZONTAL) {
					// lineLength - width is the child's start offset along the line; in vertical
					// mode that offset becomes y and the line position becomes x.
					lp.setPosition(getPaddingLeft() + lineLength - width, getPaddingTop() + currentPosition);
				} else {
					lp.setPosition(getPaddingLeft() + currentPosition, getPaddingTop() + lineLength - width);
				}
				maxWidth = Math.max(maxWidth, lineLength);
				// Plain assignment works because currentPosition only grows, so the last line sets
				// the total, excluding that line's trailing spacing.
				maxHeight = currentPosition + lineThickness;
			}
		}
		// Resolve the size of the layout
		if (orientation == HORIZONTAL) {
			setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		} else {
			setMeasuredDimension(resolveSize(maxHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), resolveSize(maxWidth + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		}
	}

	/**
	 * Falls back to the container default only when the child's value is still the -1 sentinel.
	 */
	private int resolveVerticalSpacing(LayoutParams lp) {
		return lp.verticalSpacingSpecified() ? lp.verticalSpacing : verticalSpacing;
	}

	private int resolveHorizontalSpacing(LayoutParams lp) {
		return lp.horizontalSpacingSpecified() ? lp.horizontalSpacing : horizontalSpacing;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Position the view
			child.layout(lp.positionX, lp.positionY, lp.positionX + child.getMeasuredWidth(), lp.positionY + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// Markers are drawn after the child so they appear on top of it.
		boolean rtn = super.drawChild(canvas, child, drawingTime);
		drawDebugMarkers(canvas, child);
		return rtn;
	}

	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		// Recycling in finally returns the TypedArray even if a read throws; absent attributes
		// give zero spacing, HORIZONTAL and no debug drawing.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		try {
			horizontalSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
			verticalSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
			orientation = ta.getInteger(R.styleable.FlowLayout_orientation, HORIZONTAL);
			debugDrawing = ta.getBoolean(R.styleable.FlowLayout_debugDraw, false);
		} finally {
			ta.recycle();
		}
	}

	// Debug

	private void drawDebugMarkers(Canvas canvas, View child) {
		// Yellow arrows mark spacing set on the child, green arrows the container default, and a
		// red tick a forced new line; arrows always point right and down from the child's edges,
		// whatever the orientation.
		if (debugDrawing) {
			Paint defaultMarker = createDebugPaint(Color.YELLOW);
			Paint overrideMarker = createDebugPaint(Color.GREEN);
			Paint newLineMarker = createDebugPaint(Color.RED);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Draw spacing markers
			if (lp.horizontalSpacing > 0) {
				float x1 = child.getRight();
				float y1 = child.getTop() + child.getHeight() / 2f;
				float x2 = x1 + lp.horizontalSpacing;
				float y2 = y1;
				canvas.drawLine(x1, y1, x2, y2, defaultMarker);
				// The two short strokes starting 4px back from the tip form the arrowhead.
				canvas.drawLine(x2 - 4, y2 - 4, x1 + lp.horizontalSpacing, y2, defaultMarker);
				canvas.drawLine(x2 - 4, y2 + 4, x1 + lp.horizontalSpacing, y2, defaultMarker);
			} else if (horizontalSpacing > 0) {
				float x1 = child.getRight();
				float y1 = child.getTop() + child.getHeight() / 2f;
				float x2 = x1 + horizontalSpacing;
				float y2 = y1;
				canvas.drawLine(x1, y1, x2, y2, overrideMarker);
				canvas.drawLine(x2 - 4, y2 - 4, x1 + horizontalSpacing, y2, overrideMarker);
				canvas.drawLine(x2 - 4, y2 + 4, x1 + horizontalSpacing, y2, overrideMarker);
			}
			if (lp.verticalSpacing > 0) {
				float x1 = child.getLeft() + child.getWidth() / 2f;
				float y1 = child.getBottom();
				float x2 = x1;
				float y2 = y1 + lp.verticalSpacing;
				canvas.drawLine(x1, y1, x2, y2, defaultMarker);
				canvas.drawLine(x2 - 4, y1 + lp.verticalSpacing - 4, x2, y1 + lp.verticalSpacing, defaultMarker);
				canvas.drawLine(x2 + 4, y1 + lp.verticalSpacing - 4, x2, y1 + lp.verticalSpacing, defaultMarker);
			} else if (verticalSpacing > 0) {
				float x1 = child.getLeft() + child.getWidth() / 2f;
				float y1 = child.getBottom();
				float x2 = x1;
				float y2 = y1 + verticalSpacing;
				canvas.drawLine(x1, y1, x2, y2, overrideMarker);
				canvas.drawLine(x2 - 4, y1 + verticalSpacing - 4, x2, y1 + verticalSpacing, overrideMarker);
				canvas.drawLine(x2 + 4, y1 + verticalSpacing - 4, x2, y1 + verticalSpacing, overrideMarker);
			}
			if (lp.newLine) {
				if (orientation == HORIZONTAL) {
					float x1 = child.getLeft();
					float y1 = child.getTop() + child.getHeight() / 2f;
					float x2 = x1;
					float y2 = y1;
					canvas.drawLine(x1, y1 - 6, x2, y2 + 6, newLineMarker);
				} else {
					float x1 = child.getLeft() + child.getWidth() / 2f;
					float y1 = child.getTop();
					float x2 = x1;
					float y2 = y1;
					canvas.drawLine(x1 - 6, y1, x2 + 6, y2, newLineMarker);
				}
			}
		}
	}

	private Paint createDebugPaint(int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(2);
		return paint;
	}

	// Layout

	public static class LayoutParams extends ViewGroup.LayoutParams {

		/**
		 * -1 marks spacing as unset, so a child that explicitly sets -1px is treated the same as
		 * one that sets nothing.
		 */
		private static int unspecifiedSpacing = -1;

		/**
		 * Written by FlowLayout.onMeasure and read by onLayout, already offset by the container's
		 * padding.
		 */
		int positionX;
		int positionY;
		int horizontalSpacing = unspecifiedSpacing;
		int verticalSpacing = unspecifiedSpacing;
		boolean newLine = false;

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			loadAttributes(context, attrs);
		}

		public LayoutParams(android.view.ViewGroup.LayoutParams source) {
			super(source);
		}

		public boolean horizontalSpacingSpecified() {
			return horizontalSpacing != unspecifiedSpacing;
		}

		public boolean verticalSpacingSpecified() {
			return verticalSpacing != unspecifiedSpacing;
		}

		public void setPosition(int left, int top) {
			positionX = left;
			positionY = top;
		}

		private void loadAttributes(Context context, AttributeSet attrs) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
			try {
				// Defaulting to the sentinel lets the container's spacing apply when the attribute
				// is absent.
				horizontalSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, unspecifiedSpacing);
				verticalSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, unspecifiedSpacing);
				newLine = ta.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
			} finally {
				ta.recycle();
			}
		}

	}

}
