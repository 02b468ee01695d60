/*
 * Draws, inside its padding, an optional shadow, a filled circle of innerSize with a pie wedge for
 * progress over max, and the pinned or unpinned icon on top. Attributes read once in the
 * constructor give the starting values; setProgress, setMax and setPinned change them and
 * invalidate so onDraw repaints. A click flips pinned before click listeners run. Progress, max
 * and pinned survive recreation through SavedState, which is written and read in one fixed field
 * order.
 */
package com.ellevik.droid.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ellevik.droid.framework.R;

import unnamed.SavedStateCreator;

/**
 * Round button showing progress as a pie over a circle, with a pinned or unpinned drawable on
 * top. A click toggles the pinned state. Its attributes come from R.styleable.ProgressButton, the
 * theme's progressButtonStyle and the ProgressButton style.
 */
public class ProgressButton extends View {
	private int progress;
	private int max;
	private boolean pinned;
	private Drawable pinnedDrawable;
	private Drawable unpinnedDrawable;
	private Drawable shadowDrawable;
	private int innerSize;
	/**
	 * Paints are reused across draws; only their colors come from attributes.
	 */
	private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused on every draw so onDraw allocates nothing.
	 */
	private RectF innerRect = new RectF();

	public ProgressButton(Context context) {
		this(context, null);
	}

	public ProgressButton(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.progressButtonStyle);
	}

	public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Values come from the layout first, then the defStyle theme attribute, then the
		// ProgressButton style resource.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyle, R.style.ProgressButton);
		try {
			setFocusable(a.getBoolean(R.styleable.ProgressButton_android_focusable, false));
			// Defaults to not clickable, so clicks, and with them the pin toggle, work only when
			// the layout or style enables them.
			setClickable(a.getBoolean(R.styleable.ProgressButton_android_clickable, false));
			Drawable background = a.getDrawable(R.styleable.ProgressButton_android_selectableItemBackground);
			// The view keeps its own background when the attribute is absent.
			if (background != null) {
				setBackground(background);
			}
			progress = a.getInteger(R.styleable.ProgressButton_progress, 0);
			max = a.getInteger(R.styleable.ProgressButton_max, 100);
			circlePaint.setColor(a.getColor(R.styleable.ProgressButton_circleColor, Color.GRAY));
			progressPaint.setColor(a.getColor(R.styleable.ProgressButton_progressColor, Color.BLUE));
			pinnedDrawable = a.getDrawable(R.styleable.ProgressButton_pinnedDrawable);
			unpinnedDrawable = a.getDrawable(R.styleable.ProgressButton_unpinnedDrawable);
			shadowDrawable = a.getDrawable(R.styleable.ProgressButton_shadowDrawable);
			// The default is 36dp converted to pixels: at a density of 2.0 that is 72 px.
			innerSize = a.getDimensionPixelSize(R.styleable.ProgressButton_innerSize,
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
			pinned = a.getBoolean(R.styleable.ProgressButton_pinned, false);
		} finally {
			// The TypedArray is recycled even if reading an attribute throws.
			a.recycle();
		}
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// Not clamped: progress at or above max fills the whole circle.
		this.progress = progress;
		invalidate();
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
		invalidate();
	}

	@Override
	public boolean performClick() {
		// Flipping before super lets click listeners read the new state from isPinned.
		setPinned(!pinned);
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The drawables set the size when they have one, otherwise the circle does.
		int size = innerSize;
		if (unpinnedDrawable != null) {
			// Drawables without an intrinsic size report -1, so max keeps innerSize then; only the
			// unpinned drawable counts. Example: innerSize 72, a 96 by 96 drawable and padding 8
			// on each side ask for 112 by 112, which resolveSize fits to the parent's spec.
			size = Math.max(size, Math.max(unpinnedDrawable.getIntrinsicWidth(), unpinnedDrawable.getIntrinsicHeight()));
		}
		setMeasuredDimension(
				resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// The content box inside the padding: the shadow and icon are stretched to it, while the
		// circle keeps innerSize and is centred in it.
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		float centerX = getPaddingLeft() + width / 2f;
		float centerY = getPaddingTop() + height / 2f;

		if (shadowDrawable != null) {
			shadowDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
			shadowDrawable.draw(canvas);
		}

		// The circle, then the pie of the progress from twelve o'clock clockwise
		innerRect.set(centerX - innerSize / 2f, centerY - innerSize / 2f, centerX + innerSize / 2f, centerY + innerSize / 2f);
		canvas.drawOval(innerRect, circlePaint);
		if (max > 0) {
			// Start -90 degrees is twelve o'clock, and the sweep is proportional: progress 25 of
			// max 100 sweeps 90 degrees, to three o'clock. The max check keeps a zero max from
			// giving an infinite or NaN sweep.
			canvas.drawArc(innerRect, -90, 360f * progress / max, true, progressPaint);
		}

		// Drawn last so the icon sits over the circle and the pie.
		Drawable iconDrawable = pinned ? pinnedDrawable : unpinnedDrawable;
		if (iconDrawable != null) {
			iconDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
			iconDrawable.draw(canvas);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// The parent view's state is wrapped, so it is restored as well.
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.progress = progress;
		state.max = max;
		state.pinned = pinned;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// State not made by this class goes to the parent untouched.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState savedState = (SavedState) state;
		// The parent's part must be restored from getSuperState, not from the wrapper itself.
		super.onRestoreInstanceState(savedState.getSuperState());
		progress = savedState.progress;
		max = savedState.max;
		pinned = savedState.pinned;
		// Only drawing uses these values, so a redraw is enough and no new layout is requested.
		invalidate();
	}

	/**
	 * Progress, max and pinned, kept after the view's own state.
	 */
	public static class SavedState extends View.BaseSavedState {
		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		int progress;
		int max;
		boolean pinned;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads the fields in the order writeToParcel wrote them; a null loader reads the view's
		 * state with the default class loader.
		 */
		public SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			progress = in.readInt();
			max = in.readInt();
			pinned = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Parent state first, then progress, max and pinned as int 1 or 0; the Parcel
			// constructor must read them in this same order.
			super.writeToParcel(out, flags);
			out.writeInt(progress);
			out.writeInt(max);
			out.writeInt(pinned ? 1 : 0);
		}
	}
}
