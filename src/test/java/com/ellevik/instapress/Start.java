/*
 * Builds the launcher activity the package manager names for this package, then follows each
 * activity that screen starts, printing each one's class name, title and visible text. The walk
 * stops after two screens, or sooner when a screen starts nothing, because getNextStartedActivity
 * then returns null. print() does a depth-first walk of the window's view tree. The StandInRule
 * field wraps the single test.
 */
package com.ellevik.instapress;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would (README: "Start the app"): the WordPress stand-in, then
 * InstaPressApplication and the launcher screen from the manifest, and prints what each screen
 * it opens shows. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Rule
	public final StandInRule standIn = new StandInRule();

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The counter caps the walk at two activities, so a chain of screens that keep starting
		// each other cannot loop forever.
		for (int screen = 0; intent != null && screen < 2; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
			print(activity.getWindow().getDecorView());
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	/**
	 * An INVISIBLE or GONE view is skipped together with all its children, so only what a user
	 * would see is printed.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
