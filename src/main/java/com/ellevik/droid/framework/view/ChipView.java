/*
 * A LinearLayout subclass that adds no behaviour of its own and is built from XML attributes.
 */
package com.ellevik.droid.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ChipView extends LinearLayout {

	public ChipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
