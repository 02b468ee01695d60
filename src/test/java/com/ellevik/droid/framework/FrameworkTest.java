/*
 * Robolectric tests for the shared framework library. Each test builds a widget or reader in a
 * real activity, drives it as app code would, and checks what it shows, lays out, draws or
 * returns. Views are laid out with layout, settled with idle and drawn with draw, whose canvas
 * records text and line calls. The layout tests trace exact pixel positions, so any change to
 * spacing, padding or wrap rules in FlowLayout shows up as a changed coordinate string. The last
 * test also checks how Values readers fail or report when data is missing.
 */
package com.ellevik.droid.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import com.ellevik.droid.framework.adapter.GenericExpandableListAdapter;
import com.ellevik.droid.framework.adapter.GridMenuAdapter;
import com.ellevik.droid.framework.adapter.StringExpandableListAdapter;
import com.ellevik.droid.framework.util.Typefaces;
import com.ellevik.droid.framework.util.sysinfo.Values;
import com.ellevik.droid.framework.util.sysinfo.values.Values4Activity;
import com.ellevik.droid.framework.util.sysinfo.values.Values4Runtime;
import com.ellevik.droid.framework.util.sysinfo.values.Values4Settings;
import com.ellevik.droid.framework.util.sysinfo.values.Values4Telephony;
import com.ellevik.droid.framework.view.ChipView;
import com.ellevik.droid.framework.view.FlowLayout;
import com.ellevik.droid.framework.view.LinedEditText;
import com.ellevik.droid.framework.view.ProgressButton;
import com.ellevik.droid.framework.view.SectionHeader;

/**
 * The framework library's adapters, views and system-info readers, each driven as a caller uses it.
 * Drawing is checked through the legacy canvas, which records what is drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FrameworkTest {

	/**
	 * JUnit makes a new test instance for each test, so every test gets its own fully set-up
	 * activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Runs the main looper's queued work, so pending layout passes and posted tasks finish before
	 * a test reads the views.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The width is always exact. The caller picks the height mode: AT_MOST lets a view wrap its
	 * content, and EXACTLY forces the height.
	 */
	private static void layout(View view, int width, int heightMode, int height) {
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, heightMode));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void stringExpandableListAdapterShowsGroupsAndPassesChildClicksWithPositions() {
		ExpandableListView list = new ExpandableListView(activity);
		final List<String> clicks = new ArrayList<String>();
		list.setAdapter(new StringExpandableListAdapter(activity, new String[] { "Fruit", "Trees" },
				new String[][] { { "Apple", "Pear" }, { "Oak" } },
				(view, group, child) -> clicks.add(group + "/" + child + " " + text(view))));
		activity.setContentView(list);
		idle();
		assertEquals(2, list.getChildCount());
		// Clicking row 1, the Trees header, expands that group, so Oak becomes row 2 without a
		// call to expandGroup.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		idle();
		assertEquals("Fruit Trees Oak", text(list.getChildAt(0)) + " " + text(list.getChildAt(1)) + " " + text(list.getChildAt(2)));
		list.expandGroup(0);
		idle();
		// With both groups open the rows are Fruit, Apple, Pear, Trees, Oak. Row 4 is child 0 of
		// group 1 and row 2 is child 1 of group 0, and the listener receives each row's own view.
		list.getChildAt(4).performClick();
		list.getChildAt(2).performClick();
		assertEquals(Arrays.asList("1/0 Oak", "0/1 Pear"), clicks);

		// Without a listener the rows are plain text that no click reaches.
		StringExpandableListAdapter silent = new StringExpandableListAdapter(activity, new String[] { "Fruit" },
				new String[][] { { "Apple" } }, null);
		// A null convertView makes the adapter build a fresh row.
		View row = silent.getChildView(0, 0, true, null, list);
		assertFalse(row.isClickable() || row.hasOnClickListeners() || silent.isChildSelectable(0, 0));
	}

	@Test
	public void genericExpandableListAdapterShowsItsViewsAndGivesFocusBackAfterRelayout() {
		ExpandableListView list = new ExpandableListView(activity);
		EditText name = new EditText(activity);
		EditText notes = new EditText(activity);
		list.setAdapter(new GenericExpandableListAdapter(activity, new String[] { "Name", "Notes" }, new View[] { name, notes }));
		activity.setContentView(list);
		list.expandGroup(0);
		list.expandGroup(1);
		idle();
		assertEquals("Name", text(list.getChildAt(0)));
		// Headers and child views alternate, and each child is the same EditText instance that was
		// passed in.
		assertSame(name, list.getChildAt(1));
		assertEquals("Notes", text(list.getChildAt(2)));
		assertSame(notes, list.getChildAt(3));

		notes.requestFocus();
		list.collapseGroup(0);
		idle();
		// Collapsing group 0 rebinds the rows, and focus sits on the list itself.
		assertSame(list, list.findFocus());
		list.expandGroup(0);
		idle();
		// Expanding again rebinds the rows, and the adapter gives focus back to the view its focus
		// listener recorded.
		assertSame(notes, list.findFocus());
	}

	@Test
	public void gridMenuAdapterShowsImageAndTextPerItem() {
		GridView grid = new GridView(activity);
		grid.setAdapter(new GridMenuAdapter(activity, new Integer[] { R.drawable.ic_zcard, R.drawable.ic_zdrive },
				new Integer[] { com.ellevik.instapress.R.string.menu_about, com.ellevik.instapress.R.string.menu_settings }));
		activity.setContentView(grid);
		idle();
		assertEquals(2, grid.getChildCount());
		View item = grid.getChildAt(1);
		// The second cell shows the second pair: its text resource, and its image set as the
		// background rather than as the source.
		assertEquals("Settings", text(item.findViewById(R.id.grid_text)));
		ImageView image = (ImageView) item.findViewById(R.id.grid_image);
		assertEquals(R.drawable.ic_zdrive, shadowOf(image.getBackground()).getCreatedFromResId());
	}

	private static AttributeSet childAttributes(int attribute, String value) {
		// Each child is wrap_content in both directions, plus the one attribute under test.
		return Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "wrap_content")
				.addAttribute(android.R.attr.layout_height, "wrap_content").addAttribute(attribute, value).build();
	}

	@Test
	public void flowLayoutWrapsChildrenIntoLinesWithItsXmlSpacingAndNewLine() {
		FlowLayout flow = new FlowLayout(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.horizontalSpacing, "10px").addAttribute(R.attr.verticalSpacing, "5px").build());
		AttributeSet[] attributes = { childAttributes(R.attr.layout_horizontalSpacing, "0px"),
				childAttributes(R.attr.layout_newLine, "false"), childAttributes(R.attr.layout_newLine, "false"),
				childAttributes(R.attr.layout_newLine, "true") };
		for (AttributeSet childAttributes : attributes) {
			ShapeDrawable box = new ShapeDrawable();
			box.setIntrinsicWidth(40);
			box.setIntrinsicHeight(20);
			ImageView child = new ImageView(activity);
			child.setImageDrawable(box);
			flow.addView(child, flow.generateLayoutParams(childAttributes));
		}
		flow.setPadding(0, 4, 0, 6);
		// AT_MOST 500 lets the height wrap: the last line ends at 54 + 20, and 6 of bottom padding
		// gives 80.
		layout(flow, 100, MeasureSpec.AT_MOST, 500);
		// 40 wide each: the first keeps no gap, the second wraps the third, the fourth asks for a line.
		String[] expected = { "0,4", "40,4", "0,29", "0,54" };
		// Numbers: child 0 has gap 0, so child 1 starts at 40. Child 2 would start at 40 + 40 + 10
		// = 90 and end at 130 > 100, so it drops to top 4 + 20 + 5 = 29. Child 3 forces a new line
		// at 29 + 20 + 5 = 54.
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], flow.getChildAt(i).getLeft() + "," + flow.getChildAt(i).getTop());
		}
		// The wrapped height holds the top and bottom padding too.
		assertEquals(80, flow.getMeasuredHeight());
	}

	@Test
	public void verticalFlowLayoutBreaksColumnsAtTheSameChildrenWithSidePadding() {
		String[] columns = new String[2];
		for (int padding = 0; padding < 2; padding++) {
			FlowLayout flow = new FlowLayout(activity, Robolectric.buildAttributeSet()
					.addAttribute(R.attr.orientation, "vertical").build());
			// The second pass adds 30px of left padding. Positions are measured from the padding,
			// so both passes must give the same columns.
			flow.setPadding(30 * padding, 0, 0, 0);
			for (int i = 0; i < 3; i++) {
				ImageView child = new ImageView(activity);
				child.setMinimumWidth(40);
				child.setMinimumHeight(40);
				flow.addView(child, flow.generateLayoutParams(childAttributes(R.attr.layout_newLine, "false")));
			}
			// With the height exactly 100, tops 0 and 40 end at 80. A third child would end at 120
			// > 100, so it starts column two at x = 40, since no spacing is set.
			layout(flow, 300, MeasureSpec.EXACTLY, 100);
			columns[padding] = "";
			for (int i = 0; i < 3; i++) {
				View child = flow.getChildAt(i);
				columns[padding] += (child.getLeft() - flow.getPaddingLeft()) + "," + child.getTop() + " ";
			}
		}
		// Two 40px children fit in the 100px height; the third starts the next column.
		assertEquals("0,0 0,40 40,0 ", columns[0]);
		assertEquals(columns[0], columns[1]);
	}

	private View inflate(Class<? extends View> type, AttributeSet attributes) throws Exception {
		// createView runs the view's XML constructor with these attributes, as inflating a layout
		// would, and then lays the view out at 300 by 300.
		View view = LayoutInflater.from(activity).createView(activity, type.getName(), null, attributes);
		layout(view, 300, MeasureSpec.EXACTLY, 300);
		return view;
	}

	private static ShadowLegacyCanvas draw(View view) {
		// A real 300 by 300 bitmap backs the canvas, and in legacy mode its shadow records the
		// draw calls.
		Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return (ShadowLegacyCanvas) shadowOf(canvas);
	}

	@Test
	public void chipViewSectionHeaderAndLinedEditTextInflateAndDraw() throws Exception {
		LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ChipView chip = (ChipView) LayoutInflater.from(activity).createView(activity, ChipView.class.getName(), null,
				Robolectric.buildAttributeSet().addAttribute(android.R.attr.orientation, "vertical").build());
		TextView label = new TextView(activity);
		label.setText("Chip");
		chip.addView(label, wrap);
		layout(chip, 300, MeasureSpec.EXACTLY, 300);
		assertEquals(LinearLayout.VERTICAL, chip.getOrientation());
		// android:orientation set as an attribute reaches the LinearLayout base, and the first
		// text recorded is the child label's.
		assertEquals("Chip", draw(chip).getDrawnTextEvent(0).text);

		SectionHeader header = (SectionHeader) inflate(SectionHeader.class,
				Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Section").build());
		// assertSame requires Typefaces.get to return the very instance that SectionHeader applied
		// for this font path.
		assertSame(Typefaces.get(activity, "fonts/RobotoSlab-Bold.ttf"), header.getTypeface());
		assertEquals("Section", draw(header).getDrawnTextEvent(0).text);

		LinedEditText lined = (LinedEditText) inflate(LinedEditText.class, Robolectric.buildAttributeSet().build());
		ShadowLegacyCanvas canvas = draw(lined);
		// One rule per (height - 60) / (line height + 8), in grey until the field has focus.
		int rules = (300 - 60) / (lined.getLineHeight() + 8);
		// For example, a line height of 20 gives 240 / 28 = 8 rules, each one 20 below the last.
		assertTrue(rules > 1);
		assertEquals(rules, canvas.getLinePaintHistoryCount());
		ShadowCanvas.LinePaintHistoryEvent first = canvas.getDrawnLine(0);
		assertEquals(activity.getColor(android.R.color.darker_gray), first.paint.getColor());
		assertEquals(lined.getLineHeight(), canvas.getDrawnLine(1).startY - first.startY, 0f);
		// Focus alone changes the rule colour; the next draw uses dark blue.
		lined.requestFocus();
		assertEquals(activity.getColor(android.R.color.holo_blue_dark), draw(lined).getDrawnLine(0).paint.getColor());
	}

	@Test
	public void progressButtonStateSurvivesAParcelRoundTrip() {
		ProgressButton button = new ProgressButton(activity);
		assertTrue(button.isClickable());
		// Hierarchy state is saved and restored by view id, so both buttons share id 7; a view
		// without an id saves nothing.
		button.setId(7);
		// This click is what the restored state later reports as pinned true.
		button.performClick();
		button.setProgress(40);
		button.setMax(80);
		FrameLayout frame = new FrameLayout(activity);
		frame.addView(button);
		SparseArray<Parcelable> states = new SparseArray<Parcelable>();
		frame.saveHierarchyState(states);
		Bundle saved = new Bundle();
		saved.putSparseParcelableArray("views", states);
		Parcel parcel = Parcel.obtain();
		// Writing the bundle to a Parcel and reading it back runs the saved state's parcel code,
		// which a Bundle kept in memory would skip.
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle read = parcel.readBundle(getClass().getClassLoader());
		parcel.recycle();

		ProgressButton restored = new ProgressButton(activity);
		restored.setId(7);
		restored.restoreHierarchyState(read.<Parcelable>getSparseParcelableArray("views"));
		assertEquals("true 40 80", restored.isPinned() + " " + restored.getProgress() + " " + restored.getMax());
	}

	@Test
	public void valuesReadersReturnTheirArraysAndReportWhatIsMissing() {
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Four values, the first being the memory class as a string.
		Object[] memory = new Values4Activity().values(activity);
		assertEquals(4, memory.length);
		assertEquals(String.valueOf(activityManager.getMemoryClass()), memory[0]);

		Object[] runtime = new Values4Runtime().values(activity);
		// Entries 0 and 3 stay numbers: the processor count and the maximum heap size.
		assertEquals(Arrays.asList(Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().maxMemory()),
				Arrays.asList(runtime[0], runtime[3]));

		// Entry 19 of the settings is the screen-off timeout as stored, set to 30000 here first.
		Settings.System.putString(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, "30000");
		Object[] settings = new Values4Settings().values(activity);
		assertEquals(82, settings.length);
		assertEquals("30000", settings[19]);

		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephonyManager).setNetworkOperatorName("Operator");
		Object[] telephony = new Values4Telephony().values(activity);
		assertEquals(20, telephony.length);
		assertEquals("Operator", telephony[3]);
		// Without READ_PHONE_STATE the reader lets the SecurityException through instead of
		// returning values.
		shadowOf(telephonyManager).setReadPhoneStatePermission(false);
		try {
			new Values4Telephony().values(activity);
			fail("READ_PHONE_STATE is missing");
		} catch (SecurityException expected) {
		}

		// A method newer than the platform, or one it lacks, reads as not available.
		Object[] missing = new Values() {
			@Override
			public Object[] values(Context context) {
				// getMethodValue takes the class, method name, target and lowest API level. Its
				// message names that level whether the method is too new or missing.
				return new Object[] { getMethodValue(ActivityManager.class, "getMemoryClass", activityManager, 99),
						getMethodValue(ActivityManager.class, "getNoSuchClass", activityManager, 1) };
			}
		}.values(activity);
		assertEquals(Arrays.asList("Not available below API level 99", "Not available below API level 1"), Arrays.asList(missing));
	}
}
