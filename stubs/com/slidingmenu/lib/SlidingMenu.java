/*
 * Stand-in for the SlidingMenu library's com.slidingmenu.lib.SlidingMenu, which no Maven registry
 * serves. Holds a menu (the behind view) under the content. The content covers the menu until the
 * menu is opened by showMenu, toggle or a swipe to the right from the content's left margin; the
 * content then moves right, leaving a strip of behindOffset pixels of it in view, with the shadow
 * at its left edge. showContent, toggle, a swipe to the left or a tap on that strip close the menu
 * again. Opening calls the OnOpenListener, closing the OnClosedListener. As in the library, the
 * closed menu is invisible but still laid out.
 */
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** Touch mode: the menu opens by a swipe that starts in the content's left margin. */
	public static final int TOUCHMODE_MARGIN = 0;

	/** The width, in dp, of the left margin a swipe may start in. */
	private static final int MARGIN_DP = 48;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private View content;
	private View menu;
	private boolean menuShowing = false;
	private int behindOffset = 0;
	private int shadowWidth = 0;
	private Drawable shadowDrawable;
	private float fadeDegree;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private OnOpenListener onOpenListener;
	private OnClosedListener onClosedListener;
	private final int touchSlop;
	private float downX;
	private boolean downInMargin;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Sets the view that lies above the menu. */
	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		placeContent();
	}

	/** Sets the menu, the view under the content that shows when the menu is open. */
	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.rightMargin = behindOffset;
		addView(menu, 0, params);
		menu.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
	}

	/** Moves the content right of the open menu, or back over the closed one. */
	private void placeContent() {
		if (content != null) {
			// The content jumps straight to its place, where the library slides it there with an
			// animation.
			content.setTranslationX(menuShowing ? getWidth() - behindOffset : 0);
		}
		invalidate();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/** Sets, from a dimension resource, how much of the content stays in view while the menu is open. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		if (menu != null) {
			((LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
			menu.requestLayout();
		}
		placeContent();
	}

	/** Sets how far the menu fades while it slides; with no slide animation here it is only kept. */
	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setOnOpenListener(OnOpenListener onOpenListener) {
		this.onOpenListener = onOpenListener;
	}

	public void setOnClosedListener(OnClosedListener onClosedListener) {
		this.onClosedListener = onClosedListener;
	}

	/** Opens the menu. */
	public void showMenu() {
		if (menuShowing) {
			return;
		}
		menuShowing = true;
		if (menu != null) {
			menu.setVisibility(View.VISIBLE);
		}
		placeContent();
		if (onOpenListener != null) {
			onOpenListener.onOpen();
		}
	}

	/** Closes the menu, showing the content. */
	public void showContent() {
		if (!menuShowing) {
			return;
		}
		menuShowing = false;
		if (menu != null) {
			menu.setVisibility(View.INVISIBLE);
		}
		placeContent();
		if (onClosedListener != null) {
			onClosedListener.onClosed();
		}
	}

	/** Opens the menu if the content is showing, else closes it. */
	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
			// Any mode other than TOUCHMODE_MARGIN leaves downInMargin false, so no swipe opens
			// the menu; in the library, TOUCHMODE_FULLSCREEN lets the swipe start anywhere.
			downInMargin = touchModeAbove == TOUCHMODE_MARGIN && downX <= margin;
			// A touch on the strip of content beside the open menu is taken by the menu.
			return menuShowing && downX >= getWidth() - behindOffset;
		case MotionEvent.ACTION_MOVE:
			float distance = event.getX() - downX;
			return (!menuShowing && downInMargin && distance > touchSlop)
					|| (menuShowing && distance < -touchSlop);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			float distance = event.getX() - downX;
			// The menu opens or closes whole once the move passes the touch slop, with no drag
			// that follows the finger as in the library.
			if (!menuShowing && downInMargin && distance > touchSlop) {
				showMenu();
			} else if (menuShowing && distance < -touchSlop) {
				showContent();
			}
			return true;
		case MotionEvent.ACTION_UP:
			// A tap on the strip of content beside the open menu closes it.
			if (menuShowing && Math.abs(event.getX() - downX) <= touchSlop) {
				showContent();
			}
			return true;
		default:
			return true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		placeContent();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && content != null && shadowDrawable != null) {
			int contentLeft = (int) (content.getLeft() + content.getTranslationX());
			shadowDrawable.setBounds(contentLeft - shadowWidth, 0, contentLeft, getHeight());
			shadowDrawable.draw(canvas);
		}
	}
}
