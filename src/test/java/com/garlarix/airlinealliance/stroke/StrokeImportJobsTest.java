/*
 * Covers the import choice screen and the import of a flight found by route and day. search()
 * fills the flight-number screen as the city picker and the calendar would return, opens the
 * result list from the intent the search produced, and waits for flight rows from the test
 * backend. The tests then tap a row's add button and follow the toast, the row's button text and
 * the user's current trip. Rows are found by their displayed flight text after a forced layout.
 */
package com.garlarix.airlinealliance.stroke;

import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.layout;
import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationAllStrokeActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationFlightNumImportActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationImportActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationImportSelectSuccess;
import com.garlarix.airlinealliance.stroke.activity.AviationTicketNumImportActivity;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.view.PtbCitySelectActivity;
import com.garlarix.airlinealliance.tickets.view.PtbPriceCalendarActivity;
import com.garlarix.airlinealliance.util.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Choosing how to import and importing a flight found by route and day. */
@RunWith(RobolectricTestRunner.class)
public class StrokeImportJobsTest {

	/**
	 * Keeps user codes distinct even when two setUp calls read the same nanosecond value.
	 */
	private static int serial;

	@Before
	public void setUp() {
		Jobs.backend();
		Contant.userCode = "UT-import-" + System.nanoTime() + "-" + (++serial);
	}

	@Test
	public void importChoiceOpensEachWayAndTellsTheTripScreenOnBack() {
		AviationImportActivity choice = Robolectric.buildActivity(AviationImportActivity.class).setup().get();
		// Each tap starts one screen, and started() pops its intent so that the next assertion
		// sees the next one.
		choice.findViewById(R.id.ticket_import_layout).performClick();
		assertEquals(AviationTicketNumImportActivity.class.getName(), started(choice));
		choice.findViewById(R.id.flight_num_import_layout).performClick();
		assertEquals(AviationFlightNumImportActivity.class.getName(), started(choice));
		choice.findViewById(R.id.look_all_aviation_bt).performClick();
		assertEquals(AviationAllStrokeActivity.class.getName(), started(choice));

		// from the eighth tap on a way the screen points to all trips instead
		for (int i = 2; i <= 7; i++) {
			choice.findViewById(R.id.ticket_import_layout).performClick();
			started(choice);
		}
		choice.findViewById(R.id.ticket_import_layout).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		assertTrue(more.isShowing());
		more.findViewById(R.id.close_ima).performClick();
		assertTrue(!more.isShowing());

		choice.findViewById(R.id.back).performClick();
		// Back finishes the choice with result code 102, the value the trip screen receives when
		// the import screens return.
		assertEquals(102, shadowOf(choice).getResultCode());
		assertTrue(choice.isFinishing());
	}

	@Test
	public void flightOfARouteAndDayIsAddedToTheTrips() throws Exception {
		// Searches Hongqiao (SHA) one day ahead; CA1519 shows as delayed and can still be added.
		AviationImportSelectSuccess list = search("SHA", "上海", "虹桥国际机场", 1);
		View row = row(list, "中国国航CA1519");
		assertEquals("添加航班", text(row, R.id.dynamic_name_btn));
		assertEquals("延误", text(row, R.id.dynamic_item_flistate_tv));
		// The add goes through ProgressActivity and ends in a toast; after that, only CA1519's row
		// changes its button text.
		row.findViewById(R.id.deynamic_g_btn).performClick();
		assertEquals(ProgressActivity.class.getName(), started(list));
		Jobs.until(() -> ShadowToast.showedToast("该航班号导入成功，请去我的行程里查看"));
		Jobs.until(() -> "已添加".equals(text(row(list, "中国国航CA1519"), R.id.dynamic_name_btn)));
		// CA1501 on the same list can still be added, so the mark is kept per flight.
		assertEquals("添加航班", text(row(list, "中国国航CA1501"), R.id.dynamic_name_btn));

		// the added flight is the user's current trip
		assertEquals("CA1519", ((com.garlarix.airlinealliance.stroke.bean.StrokeVariFlightInfo)
				StrokeTripsJobsTest.currentTrip(list).obj).getFlightNo());
		// The view-trips button opens all trips and finishes the result list.
		list.findViewById(R.id.stroke_chakan_btn).performClick();
		assertEquals(AviationAllStrokeActivity.class.getName(), started(list));
		assertTrue(list.isFinishing());
	}

	@Test
	public void flightThatHasLeftCannotBeAdded() throws Exception {
		// Searching yesterday gives flights that have already left; the add is refused with a
		// toast, and the row keeps its button text.
		AviationImportSelectSuccess list = search("SHA", "上海", "虹桥国际机场", -1);
		row(list, "东方航空MU5102").findViewById(R.id.deynamic_g_btn).performClick();
		Jobs.until(() -> ShadowToast.showedToast("该航班已过期"));
		assertEquals("添加航班", text(row(list, "东方航空MU5102"), R.id.dynamic_name_btn));
	}

	/** Picks PEK to the arrival and the day (as the city picker and calendar return them) and searches. */
	private static AviationImportSelectSuccess search(String arr, String city, String airport, int days)
			throws Exception {
		AviationFlightNumImportActivity screen = Robolectric.buildActivity(AviationFlightNumImportActivity.class)
				.setup().get();
		// Searching before an arrival is chosen is refused with a toast.
		screen.findViewById(R.id.stroke_search_btn).performClick();
		assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.ptb_arrivecity_ll).performClick();
		Intent picker = shadowOf(screen).getNextStartedActivity();
		assertEquals(PtbCitySelectActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals("arrive", picker.getStringExtra("cityselect"));
		CityModel picked = new CityModel();
		picked.setAirportCode(arr);
		picked.setAirportCity(city);
		picked.setAirportName(airport);
		// 0x3e9 is 1001, the result code the airport picker finishes with in
		// TicketPickersJobsTest; the airport comes back as a CityModel under ticketairportbean.
		shadowOf(screen).receiveResult(picker, 0x3e9, new Intent().putExtra("ticketairportbean", picked));
		assertEquals(city, text(screen.getWindow().getDecorView(), R.id.ptb_arrivecity_tv));

		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
		screen.findViewById(R.id.ptb_departtime_rl).performClick();
		Intent calendar = shadowOf(screen).getNextStartedActivity();
		assertEquals(PtbPriceCalendarActivity.class.getName(), calendar.getComponent().getClassName());
		// 0x3ea is 1002, the calendar's result code, with the chosen day under departDate.
		shadowOf(screen).receiveResult(calendar, 0x3ea, new Intent().putExtra("departDate", date));

		screen.findViewById(R.id.stroke_search_btn).performClick();
		Intent found = shadowOf(screen).getNextStartedActivity();
		// The departure stays at 北京, so the list's title is 北京- followed by the chosen city.
		assertEquals("北京-" + city, found.getStringExtra("ticketType"));
		final AviationImportSelectSuccess list = Robolectric.buildActivity(AviationImportSelectSuccess.class, found)
				.setup().get();
		assertEquals(date, text(list.getWindow().getDecorView(), R.id.aviation_date_title_tv));
		final ListView flights = (ListView) list.findViewById(R.id.aviation_flight_detail_lv);
		// Waits until the list holds more than its header and footer views, that is, at least one
		// flight row.
		Jobs.until(() -> flights.getAdapter() != null && flights.getAdapter().getCount() > flights.getHeaderViewsCount()
				+ flights.getFooterViewsCount());
		return list;
	}

	/** The laid-out row of a flight (shortName + flightNo). */
	private static View row(Activity list, String flight) {
		// A ListView creates its child rows only when it is laid out, so only rows that fit on
		// screen can be found.
		layout(list);
		ListView flights = (ListView) list.findViewById(R.id.aviation_flight_detail_lv);
		for (int i = 0; i < flights.getChildCount(); i++) {
			View child = flights.getChildAt(i);
			// Children without the flight-number view are skipped.
			if (child.findViewById(R.id.dynamic_filnum_text) != null
					&& flight.equals(text(child, R.id.dynamic_filnum_text))) {
				return child;
			}
		}
		// assertNotNull on null fails with a message naming the missing flight, so the return
		// below is never reached.
		assertNotNull("no row for " + flight, null);
		return null;
	}

	private static String started(Activity activity) {
		// Pops the next started intent and returns its target class; it throws a
		// NullPointerException if nothing was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
