/*
 * A TextView that, when created, sets its typeface to the font the Typefaces helper returns for
 * fonts/RobotoSlab-Bold.ttf.
 */
package com.ellevik.droid.framework.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ellevik.droid.framework.util.Typefaces;

public class SectionHeader extends TextView {

	public SectionHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface faceType = Typefaces.get(context, "fonts/RobotoSlab-Bold.ttf");
		super.setTypeface(faceType);
	}

}
