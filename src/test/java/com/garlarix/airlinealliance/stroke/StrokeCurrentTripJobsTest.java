/*
 * Exercises the current-trip screen (AviationStrokeFragment, built here as an activity) against
 * the test backend. It covers the sample trip shown when there is no trip, a trip imported by
 * ticket with its status and reminders, and closing the current trip so that the next one, or the
 * sample again, takes its place. Trips are seeded through StrokeTripsJobsTest.importByHttp or the
 * flight-number HTTP call before the screen is built. Each check waits with Jobs.until because the
 * screen fills itself asynchronously. Navigation is read from the shadow's next started intent,
 * which each read consumes, so the checks must follow the clicks in order.
 */
package com.garlarix.airlinealliance.stroke;

import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.ID;
import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.TICKET;
import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.currentTrip;
import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.handler;
import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.importByHttp;
import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationAllStrokeActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationImportActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationUnregActivity;
import com.garlarix.airlinealliance.stroke.adapter.AviationStrokeBaseAdapter;
import com.garlarix.airlinealliance.stroke.fragment.AviationStrokeFragment;
import com.garlarix.airlinealliance.stroke.http.StrokeHttpContact;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonMyOvderActivity;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The current-trip screen with its reminders, and closing the current trip. The screen is in the main
 * cycle (GUIDE, Landing order).
 */
@RunWith(RobolectricTestRunner.class)
public class StrokeCurrentTripJobsTest {

	/**
	 * Added to the user code next to the nanosecond clock, so two setUp calls that read the same
	 * clock value still get different users.
	 */
	private static int serial;

	@Before
	public void setUp() {
		Jobs.backend();
		Contant.userCode = "UT-current-" + System.nanoTime() + "-" + (++serial);
	}

	@Test
	public void loggedOutUserSeesTheSampleTripAndIsAskedToLogIn() throws Exception {
		// Overrides the code set in setUp before the screen is built; the test then expects the
		// sample trip and a login prompt.
		Contant.userCode = "";
		AviationStrokeFragment screen = Robolectric.buildActivity(AviationStrokeFragment.class).setup().get();
		final View root = screen.getWindow().getDecorView();
		// The sample-trip label ends with a space, and the comparison needs it; the wait covers
		// the screen's asynchronous load.
		Jobs.until(() -> "示例行程 ".equals(text(root, R.id.aviation_recent_stroke)));
		assertEquals("中国国航MU5114", text(root, R.id.tv_stroke_code));
		// The delete and refresh buttons are hidden while the sample trip is shown.
		assertEquals(View.GONE, screen.findViewById(R.id.bt_stroke_delete).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.bt_flush).getVisibility());
		assertTrue(((ListView) screen.findViewById(R.id.aviation_stroke_list)).getAdapter().getCount() > 0);

		// Without a user, the add button leads to the login screen; with one, it opens the import
		// choice (see tripImportedMeanwhileShowsWhenTheImportScreenReturns).
		screen.findViewById(R.id.bt_inc).performClick();
		assertEquals(PersonalLoginActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sampleTripShowsItsFiveRemindersOnEachEmptyReply() throws Exception {
		AviationStrokeFragment screen = Robolectric.buildActivity(AviationStrokeFragment.class).setup().get();
		final View root = screen.getWindow().getDecorView();
		final ListView reminders = (ListView) screen.findViewById(R.id.aviation_stroke_list);
		Jobs.until(() -> "示例行程 ".equals(text(root, R.id.aviation_recent_stroke)));
		// Keeps the first adapter so that the reload after the return can be detected by identity,
		// since the row count stays at 5.
		final ListAdapter first = reminders.getAdapter();
		assertEquals(5, first.getCount());
		// a screen opened from here asks again on return
		screen.findViewById(R.id.bt_all).performClick();
		// Hands a cancelled result for the all-trips screen back to the trip screen; the reload
		// that follows shows as a new adapter.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		Jobs.until(() -> reminders.getAdapter() != first);
		assertEquals(5, reminders.getAdapter().getCount());
	}

	@Test
	public void currentTripShowsItsFlightStatusAndReminders() throws Exception {
		// Seeds the ticket TICKET for the passenger ID before the screen exists, so its first load
		// finds a current trip.
		importByHttp(Robolectric.buildActivity(Activity.class).setup().get(), TICKET, ID);
		AviationStrokeFragment screen = Robolectric.buildActivity(AviationStrokeFragment.class).setup().get();
		final View root = screen.getWindow().getDecorView();
		Jobs.until(() -> "中国国航CA1501".equals(text(root, R.id.tv_stroke_code)));
		assertEquals("最近行程", text(root, R.id.aviation_recent_stroke));
		assertEquals("计划", text(root, R.id.tv_stroke_dynamic));
		assertEquals("首都国际机场T3", text(root, R.id.tv_stroke_origin));
		assertEquals("计划 10:40", text(root, R.id.tv_bourn_plan));
		assertEquals("92%准点率", text(root, R.id.aviation_stroke_fiducial));
		assertEquals("F01-F12", text(root, R.id.tv_stroke_checkintable));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_stroke_delete).getVisibility());
		final ListView reminders = (ListView) screen.findViewById(R.id.aviation_stroke_list);
		// The wait ends only on an AviationStrokeBaseAdapter that is not a StrokeTestAdapter; the
		// imported trip then shows a single reminder.
		Jobs.until(() -> reminders.getAdapter() instanceof AviationStrokeBaseAdapter
				&& !(reminders.getAdapter() instanceof com.garlarix.airlinealliance.stroke.adapter.StrokeTestAdapter));
		assertEquals(1, reminders.getAdapter().getCount());

		// Each started() call pops the next started intent, so every click is checked before the
		// next one.
		screen.findViewById(R.id.bt_stroke_refund).performClick();
		assertEquals(AviationUnregActivity.class.getName(), started(screen));
		screen.findViewById(R.id.bt_stroke_passenger).performClick();
		assertEquals(PersonMyOvderActivity.class.getName(), started(screen));
		screen.findViewById(R.id.bt_all).performClick();
		assertEquals(AviationAllStrokeActivity.class.getName(), started(screen));
	}

	@Test
	public void closingTheCurrentTripShowsTheNextOne() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		importByHttp(host, TICKET, ID);
		importByHttp(host, "7812345600022", "31010119850505234X"); // MU5102 in three days, then MU5101
		AviationStrokeFragment screen = Robolectric.buildActivity(AviationStrokeFragment.class).setup().get();
		final View root = screen.getWindow().getDecorView();
		Jobs.until(() -> "中国国航CA1501".equals(text(root, R.id.tv_stroke_code)));

		// Closing starts ProgressActivity and puts the progress text in Contant.progerName; once
		// the server answers, the second seeded ticket's MU5102 replaces CA1501.
		screen.findViewById(R.id.bt_stroke_delete).performClick();
		assertEquals(ProgressActivity.class.getName(), started(screen));
		assertEquals("正在关闭当前行程...", Contant.progerName);
		Jobs.until(() -> "东方航空MU5102".equals(text(root, R.id.tv_stroke_code)));
	}

	@Test
	public void closingAnOvernightTripClosesItByItsDepartureDay() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		final List<Integer> replies = new ArrayList<Integer>();
		// 3U8882 leaves at 21:30 and lands at 00:45 the next day
		new StrokeHttpContact(host).expTourByFlightNoStroke("3U8882", "CTU", "PEK",
				new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime()), handler(replies, null));
		Jobs.until(() -> !replies.isEmpty());
		// The flight-number import must reply 98 before the trip screen is built.
		assertEquals(98, (int) replies.get(0));
		AviationStrokeFragment screen = Robolectric.buildActivity(AviationStrokeFragment.class).setup().get();
		final View root = screen.getWindow().getDecorView();
		Jobs.until(() -> "四川航空3U8882".equals(text(root, R.id.tv_stroke_code)));

		screen.findViewById(R.id.bt_stroke_delete).performClick();
		// After closing, the sample trip is back, and the backend is also asked directly: its
		// reply code must then be 81.
		Jobs.until(() -> "示例行程 ".equals(text(root, R.id.aviation_recent_stroke)));
		assertEquals(81, currentTrip(host).what);
	}

	@Test
	public void tripImportedMeanwhileShowsWhenTheImportScreenReturns() throws Exception {
		AviationStrokeFragment screen = Robolectric.buildActivity(AviationStrokeFragment.class).setup().get();
		final View root = screen.getWindow().getDecorView();
		Jobs.until(() -> "示例行程 ".equals(text(root, R.id.aviation_recent_stroke)));
		screen.findViewById(R.id.bt_inc).performClick();
		Intent importing = shadowOf(screen).getNextStartedActivity();
		assertEquals(AviationImportActivity.class.getName(), importing.getComponent().getClassName());

		// The trip is imported while the import screen is on top, so the trip screen sees it only
		// after it handles the result below.
		importByHttp(screen, TICKET, ID);
		// the user leaves the import screens with the back key
		shadowOf(screen).receiveResult(importing, Activity.RESULT_CANCELED, null);
		Jobs.until(() -> "中国国航CA1501".equals(text(root, R.id.tv_stroke_code)));
	}

	private static String started(Activity activity) {
		// Pops the next intent the activity started and returns its target class name; if nothing
		// was started, the null intent makes this throw a NullPointerException.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
