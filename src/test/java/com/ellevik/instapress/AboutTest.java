/*
 * Drives the About activity under Robolectric and checks each button by the intent it hands to the
 * shadow activity. Link buttons must start view intents for their pages, and feedback must go
 * through a chooser that wraps a mailto send. The product dialog must open the chosen product's
 * page. A second test counts logo clicks and expects a toast on the tenth and the twentieth only.
 * The click helper pairs every performClick with getNextStartedActivity, so each click must start
 * exactly one activity.
 */
package com.ellevik.instapress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ellevik.instapress.activity.About;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The About screen of the free edition.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void showsVersionAndOpensEachLink() {
		// setup() runs create, start and resume, so the views exist and their listeners are bound
		// before the first click.
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals("1.0 (1)", ((TextView) about.findViewById(R.id.version)).getText().toString());

		assertEquals(View.VISIBLE, about.findViewById(R.id.free_upgrade).getVisibility());
		assertView("https://play.google.com/store/apps/details?id=com.ellevik.instapress", click(about, R.id.free_upgrade));
		assertView("https://play.google.com/store/apps/details?id=com.ellevik.instapress.free", click(about, R.id.rate_the_app));
		assertView("http://www.examplesoft.example", click(about, R.id.official_site));

		Intent chooser = click(about, R.id.send_feedback);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("support@examplesoft.example", mail.getData().getSchemeSpecificPart());

		about.findViewById(R.id.more_apps).performClick();
		AlertDialog catalog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter products = catalog.getListView().getAdapter();
		assertEquals(6, products.getCount());
		// Row 2 is built with the dialog's list as its parent, and the same index is clicked
		// below, so the name and the opened page must belong to one product.
		View row = products.getView(2, null, catalog.getListView());
		assertEquals("ZCard", ((TextView) row.findViewById(R.id.name)).getText().toString());
		shadowOf(catalog).clickOnItem(2);
		// The item click goes through the dialog, and idling the main looper runs whatever it
		// posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertView("https://play.google.com/store/apps/details?id=com.example.zcard", shadowOf(about).getNextStartedActivity());
	}

	@Test
	public void logoToastsOnEveryTenthClick() {
		View logo = Robolectric.buildActivity(About.class).setup().get().findViewById(R.id.logo);
		// Clicks 1 to 19 are checked one at a time and only the tenth may toast. The toast record
		// is reset there so clicks 11 to 19 read null again, and click 20 must toast once more,
		// which shows the count repeats every ten.
		for (int click = 1; click <= 19; click++) {
			logo.performClick();
			if (click == 10) {
				assertEquals("Dedicated to the Manosphere", ShadowToast.getTextOfLatestToast());
				ShadowToast.reset();
			} else {
				assertNull("click " + click, ShadowToast.getTextOfLatestToast());
			}
		}
		logo.performClick();
		assertEquals("Dedicated to the Manosphere", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns null when the click started nothing, and the callers then fail on getAction.
	 */
	private static Intent click(About about, int id) {
		about.findViewById(id).performClick();
		return shadowOf(about).getNextStartedActivity();
	}

	/**
	 * Compares the whole data string, so the scheme, host and query must all match exactly.
	 */
	private static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
