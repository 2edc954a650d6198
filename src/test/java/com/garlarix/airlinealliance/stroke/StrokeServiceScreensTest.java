/*
 * Checks screens of the trip area that draw fixed rows from their own code, with no backend: the
 * refund and change request, passengers, partial refund, service with appointment, and the
 * import-failed screen. Each screen is built through start(), which lays it out so that ListView
 * children exist and can be read by position. A screen opened by a click is built from the intent
 * the previous screen started, and start() checks that the intent targets it. The dialog checks
 * read ShadowDialog.getLatestDialog, so they depend on the order in which dialogs are shown.
 */
package com.garlarix.airlinealliance.stroke;

import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.layout;
import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.activity.AviationAppointmentActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationFulfillActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationImportSelectFail;
import com.garlarix.airlinealliance.stroke.activity.AviationPartRefundActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationPassengerActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationRefundActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationRefundActivityAll;
import com.garlarix.airlinealliance.stroke.activity.AviationServiceActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationUnregActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The refund / change screens, passengers, partial refund, service and appointment and
 * the import-failed screen, as their code draws them: fixed sample rows, no server.
 */
@RunWith(RobolectricTestRunner.class)
public class StrokeServiceScreensTest {

	@Test
	public void refundRequestGoesFromPassengersToRefundToFulfilment() {
		AviationUnregActivity unreg = start(AviationUnregActivity.class, null);
		ListView passengers = (ListView) unreg.findViewById(R.id.aviation_unreg_list1);
		// The adapter count covers every row, while getChildAt reads laid-out rows, which exist
		// only because start() lays the screen out.
		assertEquals(3, passengers.getAdapter().getCount());
		assertEquals("陈小花", text(passengers.getChildAt(0), R.id.aviation_unreg_name));
		assertEquals("1234567891", text(passengers.getChildAt(1), R.id.aviation_unreg_number));
		ListView flights = (ListView) unreg.findViewById(R.id.aviation_unreg_list2);
		assertEquals("上海虹桥国际机场", text(flights.getChildAt(0), R.id.aviation_unreg_sh));
		assertEquals("2015-07-15", text(flights.getChildAt(1), R.id.aviation_unreg_year));

		unreg.findViewById(R.id.aviation_unreg_btn).performClick();
		// start() also asserts that the unreg button's intent targets AviationRefundActivity.
		AviationRefundActivity refund = start(AviationRefundActivity.class, shadowOf(unreg).getNextStartedActivity());
		ListView refundPassengers = (ListView) refund.findViewById(R.id.aviation_refund_list1);
		assertEquals("陈家城", text(refundPassengers.getChildAt(1), R.id.aviation_unreg_name));
		assertEquals("ZH9367", text(((ListView) refund.findViewById(R.id.aviation_refund_list2)).getChildAt(2),
				R.id.aviation_refund_order));

		refund.findViewById(R.id.aviation_refund_relative).performClick();
		AviationFulfillActivity fulfill = start(AviationFulfillActivity.class, shadowOf(refund).getNextStartedActivity());
		assertEquals("王五", text(((ListView) fulfill.findViewById(R.id.aviation_fulfill_list1)).getChildAt(2),
				R.id.aviation_unreg_name));
		assertEquals("日本首都国际机场", text(((ListView) fulfill.findViewById(R.id.aviation_fulfill_list2)).getChildAt(2),
				R.id.aviation_fulfill_bj));
		// Return finishes each screen by itself; the refund screen stays open until its own return
		// is tapped.
		fulfill.findViewById(R.id.aviation_fulfill_return).performClick();
		assertTrue(fulfill.isFinishing());
		refund.findViewById(R.id.aviation_refund_return).performClick();
		assertTrue(refund.isFinishing());
	}

	@Test
	public void passengersShowEveryRowAndContinueToTheRefundRequest() {
		AviationPassengerActivity screen = start(AviationPassengerActivity.class, null);
		ListView list = (ListView) screen.findViewById(R.id.aviation_passenger_list);
		// A child count of 3 means all three rows fit in the laid-out list.
		assertEquals(3, list.getChildCount());
		assertEquals("passenger3", text(list.getChildAt(2), R.id.aviation_passenger_name));
		assertEquals("01234555667789", text(list.getChildAt(1), R.id.aviation_passenger_ticket));
		screen.findViewById(R.id.aviation_passenger_entry).performClick();
		assertEquals(AviationUnregActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void partialRefundRowOpensTheRefundDetail() {
		AviationPartRefundActivity screen = start(AviationPartRefundActivity.class, null);
		ListView list = (ListView) screen.findViewById(R.id.aviation_listview1);
		assertEquals(3, list.getChildCount());
		assertEquals("乘机人2", text(list.getChildAt(1), R.id.aviation_part_refund_name_tv));
		// Clicking the row at position 1 starts the refund detail, which is then built from that
		// intent.
		list.performItemClick(list.getChildAt(1), 1, 1);
		AviationRefundActivityAll detail = start(AviationRefundActivityAll.class, shadowOf(screen).getNextStartedActivity());
		detail.findViewById(R.id.aviation_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void serviceCancelsAnAppointmentAndBooksANewOne() {
		AviationServiceActivity service = start(AviationServiceActivity.class, null);
		ListView list = (ListView) service.findViewById(R.id.aviation_service_num_list);
		assertEquals(5, list.getChildCount());
		// The first row's image asks to cancel; confirming closes that dialog and opens a second
		// one, and after its button2 a further dialog is the latest and showing.
		list.getChildAt(0).findViewById(R.id.aviation_imageview1).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.button).performClick();
		Dialog sure = ShadowDialog.getLatestDialog();
		assertTrue(sure.isShowing());
		assertTrue(!ask.isShowing());
		sure.findViewById(R.id.button2).performClick();
		assertTrue(!sure.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		service.findViewById(R.id.aviation_at_once).performClick();
		AviationAppointmentActivity appointment = start(AviationAppointmentActivity.class,
				shadowOf(service).getNextStartedActivity());
		LinearLayout tickets = (LinearLayout) appointment.findViewById(R.id.linearlayout);
		// After two taps on the add-number image there are three ticket rows, and the last one is
		// labelled 3.
		appointment.findViewById(R.id.aviation_add_ticket_num_ima).performClick();
		appointment.findViewById(R.id.aviation_add_ticket_num_ima).performClick();
		assertEquals(3, tickets.getChildCount());
		assertEquals("3", text(tickets.getChildAt(2), R.id.aviation_what_ticket_tv));
		// The add-ticket and select-order images hide their sections, and the appointment button
		// ends in a dialog.
		appointment.findViewById(R.id.aviation_add_ticket_ima).performClick();
		assertEquals(View.GONE, tickets.getVisibility());
		appointment.findViewById(R.id.aviation_select_order_ima).performClick();
		assertEquals(View.GONE, appointment.findViewById(R.id.aviation_order_list).getVisibility());
		appointment.findViewById(R.id.button).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void importFailedScreenGoesBack() {
		AviationImportSelectFail screen = start(AviationImportSelectFail.class, null);
		screen.findViewById(R.id.aviation_back_imv).performClick();
		assertTrue(screen.isFinishing());
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Builds and sets up the activity with or without an intent; for a chained screen it also
		// checks that the intent named this class, then lays the activity out so that list rows
		// can be read.
		T activity = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent))
				.setup().get();
		if (intent != null) {
			assertEquals(type.getName(), intent.getComponent().getClassName());
		}
		layout(activity);
		return activity;
	}
}
