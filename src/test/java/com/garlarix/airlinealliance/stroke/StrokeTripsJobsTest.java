/*
 * Tests the trip flows: importing a ticket through a three-step screen, the all-trips list by plan
 * and by history, deleting by long press, and a trip's details screen. Before each test, setUp
 * gives Contant.userCode a fresh value, so trips imported in one test never appear in another.
 * importByHttp and currentTrip call StrokeHttpContact directly, with a main-looper Handler that
 * records each reply's what code. They then poll with Jobs.until until a reply arrives.
 * importTicket drives the screen instead. loaded and layout lay the window out at 480x800, so list
 * rows exist before text() reads them.
 */
package com.garlarix.airlinealliance.stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationAllStrokeActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationPassengerActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationTicketNumImportActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationUnregActivity;
import com.garlarix.airlinealliance.stroke.activity.StrokeDetailsActivity;
import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;
import com.garlarix.airlinealliance.stroke.bean.StrokeVariFlightInfo;
import com.garlarix.airlinealliance.stroke.http.StrokeHttpContact;
import com.garlarix.airlinealliance.util.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import standin.backend.TripsApi;

/**
 * Trips: import by ticket number, all trips by plan and history, deleting a trip, and a trip's
 * details with its flight status, reminders and closing. Tickets sold outside the app and the flights
 * come from stubs/seed/trips.json; each test is a user of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StrokeTripsJobsTest {

	/** CA1501 PEK-SHA in two days (seed). */
	static final String TICKET = "7812345600011";
	/**
	 * The ID number paired with TICKET when importing.
	 */
	static final String ID = "110101198806180011";
	/** CA1519 PEK-SHA three days ago (seed). */
	static final String PAST_TICKET = "7812345600033";
	/**
	 * The ID number paired with PAST_TICKET when importing.
	 */
	static final String PAST_ID = "110101198001011234";

	/**
	 * Counts setUp calls, so two user codes created in the same nanosecond still differ.
	 */
	private static int serial;

	@Before
	public void setUp() {
		Jobs.backend();
		Contant.userCode = "UT-trips-" + System.nanoTime() + "-" + (++serial);
	}

	@Test
	public void ticketImportGoesThroughItsThreeSteps() throws Exception {
		AviationTicketNumImportActivity screen = Robolectric.buildActivity(AviationTicketNumImportActivity.class).setup().get();
		importTicket(screen, TICKET, ID);

		// After a successful import only step 3 is shown, and the next button is hidden.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.third_layout).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.second_layout).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.bt_next).getVisibility());
		// the ticket's flight is now the user's current trip
		StrokeVariFlightInfo current = (StrokeVariFlightInfo) currentTrip(screen).obj;
		assertEquals("CA1501", current.getFlightNo());
		assertEquals("PEK", current.getFlightDepcode());

		screen.findViewById(R.id.look_vaiation).performClick();
		assertEquals(AviationAllStrokeActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Opening all trips from step 3 also finishes the import screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void ticketImportChecksTheDocumentAndRefusesTheSameTicketTwice() throws Exception {
		AviationTicketNumImportActivity screen = Robolectric.buildActivity(AviationTicketNumImportActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.scanf_passenger_paper_num)).setText("12345");
		screen.findViewById(R.id.bt_next).performClick();
		// "12345" is rejected with a toast before any step change, and the screen stays on step 1.
		assertEquals("请输入正确的证件号", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.first_layout).getVisibility());

		// a valid ID number that is not the passenger's
		ShadowToast.reset();
		importTicket(screen, TICKET, "110101199001010000", "证件号校验失败");
		// A well-formed ID that does not match the ticket passes step 1 but fails at the ticket
		// step, so step 2 stays visible.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.second_layout).getVisibility());

		AviationTicketNumImportActivity first = Robolectric.buildActivity(AviationTicketNumImportActivity.class).setup().get();
		importTicket(first, TICKET, ID);
		AviationTicketNumImportActivity again = Robolectric.buildActivity(AviationTicketNumImportActivity.class).setup().get();
		// The same user importing the same ticket a second time gets a toast, and step 3 never
		// appears.
		importTicket(again, TICKET, ID, "该客票号已导入");
		assertEquals(View.GONE, again.findViewById(R.id.third_layout).getVisibility());
	}

	@Test
	public void ticketBookedInTheAppIsImportedWithItsOrder() throws Exception {
		String order = "T-trips-" + System.nanoTime();
		// Adding nanoTime mod 10^8 to the base gives a 13-digit ticket number that is new on each
		// run: 12345678 gives 7800012345678. The held order stores it as "780-0012345678", and the
		// import succeeds even though the number is typed without the dash.
		String tktNo = String.valueOf(7800000000000L + System.nanoTime() % 100000000L);
		// The order belongs to another user code, and importing the ticket still lists it among
		// this user's trips.
		TripsApi.holdOrder(order, "{\"orderType\":\"1\",\"userCode\":\"U-other\",\"orderNoFlight\":\"" + order + "\","
				+ "\"passengers\":[{\"firstName\":\"航\",\"lastName\":\"张\",\"cardId\":\"" + ID + "\",\"pnr\":[{\"tktNo\":\""
				+ tktNo.substring(0, 3) + "-" + tktNo.substring(3) + "\",\"status\":\"0\",\"flightType\":\"1\"}]}],"
				+ "\"segmentGo\":[{\"flightNo\":\"HU7601\",\"deptCode\":\"PEK\",\"arrCode\":\"CAN\",\"deptDate\":\"2099-01-02\","
				+ "\"deptTime\":\"09:10\",\"arrDate\":\"2099-01-02\",\"arrTime\":\"12:25\",\"terminal\":\"T1\",\"arrTerminal\":\"T2\"}],"
				+ "\"segmentsBack\":[]}");
		AviationTicketNumImportActivity screen = Robolectric.buildActivity(AviationTicketNumImportActivity.class).setup().get();
		importTicket(screen, tktNo, ID);

		AviationAllStrokeActivity all = Robolectric.buildActivity(AviationAllStrokeActivity.class).setup().get();
		ListView days = loaded(all);
		assertEquals(1, days.getAdapter().getCount());
		ListView segments = (ListView) days.getChildAt(0).findViewById(R.id.aviation_contetn_list);
		assertEquals("海南航空 HU7601", text(segments.getChildAt(0), R.id.aviation_airline_tv));
		segments.performItemClick(segments.getChildAt(0), 0, 0);
		Intent details = shadowOf(all).getNextStartedActivity();
		// The details intent carries the order number under "ovderNum" and the segment's deptDate
		// under "depDate".
		assertEquals(order, details.getStringExtra("ovderNum"));
		assertEquals("2099-01-02", details.getStringExtra("depDate"));
	}

	/** A passport holder picks 护照 and imports the ticket with the passport number. */
	@Test
	public void ticketImportTakesAPassportNumber() throws Exception {
		String order = "T-passport-" + System.nanoTime();
		String tktNo = String.valueOf(7810000000000L + System.nanoTime() % 100000000L);
		TripsApi.holdOrder(order, "{\"orderType\":\"1\",\"userCode\":\"U-other\",\"orderNoFlight\":\"" + order + "\","
				+ "\"passengers\":[{\"firstName\":\"航\",\"lastName\":\"张\",\"cardId\":\"E12345678\",\"pnr\":[{\"tktNo\":\""
				+ tktNo + "\",\"status\":\"0\",\"flightType\":\"1\"}]}],"
				+ "\"segmentGo\":[{\"flightNo\":\"HU7601\",\"deptCode\":\"PEK\",\"arrCode\":\"CAN\",\"deptDate\":\"2099-01-02\","
				+ "\"deptTime\":\"09:10\",\"arrDate\":\"2099-01-02\",\"arrTime\":\"12:25\",\"terminal\":\"T1\",\"arrTerminal\":\"T2\"}],"
				+ "\"segmentsBack\":[]}");
		AviationTicketNumImportActivity screen = Robolectric.buildActivity(AviationTicketNumImportActivity.class).setup().get();
		screen.findViewById(R.id.paper_name).performClick();
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_ticket_dialog);
		// getView(1, null, types) builds a row for position 1, because the dialog's list has not
		// been laid out, and choosing it shows 护照 on paper_name.
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
		assertEquals("护照", text(screen.getWindow().getDecorView(), R.id.paper_name));
		importTicket(screen, tktNo, "E12345678");
		assertFalse(Backend.PLAIN.contains("airportOrder/expTour")); // the passport number went over https
	}

	@Test
	public void allTripsShowPlansAndHistoryByDay() throws Exception {
		// A plain Activity serves only as the context that StrokeHttpContact is built with.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		importByHttp(host, TICKET, ID);
		importByHttp(host, PAST_TICKET, PAST_ID);

		AviationAllStrokeActivity all = Robolectric.buildActivity(AviationAllStrokeActivity.class).setup().get();
		// The all-trips screen starts the progress overlay first, while the list loads.
		assertEquals(ProgressActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
		ListView days = loaded(all);
		// Only the upcoming CA1501 counts as planned, so the plan view has one day.
		// aviation_flight_plan stays hidden while there are plans.
		assertEquals(1, days.getAdapter().getCount());
		assertEquals(View.GONE, all.findViewById(R.id.aviation_flight_plan).getVisibility());
		ListView segments = (ListView) days.getChildAt(0).findViewById(R.id.aviation_contetn_list);
		assertEquals(1, segments.getAdapter().getCount());
		assertEquals("中国国航 CA1501", text(segments.getChildAt(0), R.id.aviation_airline_tv));
		assertEquals("出发 08:30", text(segments.getChildAt(0), R.id.aviation_dep_time_tv));
		assertEquals("到达 10:40", text(segments.getChildAt(0), R.id.aviation_arr_time_tv));

		// The history title swaps in a new adapter, so the test waits for the adapter to change
		// and lays the screen out again before reading rows.
		all.findViewById(R.id.aviation_lastplan_title_tv).performClick();
		final ListView list = days;
		final Object before = list.getAdapter();
		Jobs.until(() -> list.getAdapter() != before);
		layout(all);
		segments = (ListView) list.getChildAt(0).findViewById(R.id.aviation_contetn_list);
		assertEquals("中国国航 CA1519", text(segments.getChildAt(0), R.id.aviation_airline_tv));
	}

	@Test
	public void longPressDeletesATripAfterConfirming() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		importByHttp(host, TICKET, ID);
		AviationAllStrokeActivity all = Robolectric.buildActivity(AviationAllStrokeActivity.class).setup().get();
		ListView days = loaded(all);
		ListView segments = (ListView) days.getChildAt(0).findViewById(R.id.aviation_contetn_list);
		// Calls the long-click listener directly instead of simulating a long press. The listener
		// shows the confirm dialog.
		segments.getOnItemLongClickListener().onItemLongClick(segments, segments.getChildAt(0), 0, 0);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the delete is confirmed the empty-plan view is shown, and the current-trip query
		// answers 81.
		Jobs.until(() -> all.findViewById(R.id.aviation_flight_plan).getVisibility() == View.VISIBLE);
		assertEquals("暂无飞行计划", text(all.getWindow().getDecorView(), R.id.tv_flight_historia));
		assertEquals(81, currentTrip(all).what);
	}

	@Test
	public void detailsShowTheFlightStatusAndRemindersAndCloseTheTrip() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		importByHttp(host, TICKET, ID);
		StrokeDetailsActivity details = openDetails();

		// Each details field is read from the decor view once stroke_details_layout is visible,
		// which openDetails has already waited for.
		assertEquals("中国国航CA1501", text(details.getWindow().getDecorView(), R.id.tv_stroke_code));
		assertEquals("计划", text(details.getWindow().getDecorView(), R.id.tv_stroke_dynamic));
		assertEquals("首都国际机场T3", text(details.getWindow().getDecorView(), R.id.tv_stroke_origin));
		assertEquals("虹桥国际机场T2", text(details.getWindow().getDecorView(), R.id.tv_stroke_bourn));
		assertEquals("计划 08:30", text(details.getWindow().getDecorView(), R.id.tv_stroke_plan));
		assertEquals("C12", text(details.getWindow().getDecorView(), R.id.tv_stroke_boardgate));

		details.findViewById(R.id.bt_stroke_delete).performClick();
		// The delete button closes the trip on the server side and then finishes the details
		// screen, so the test waits for finishing.
		Jobs.until(() -> details.isFinishing());
		// the closed trip is no longer the current one
		assertEquals(81, currentTrip(host).what);
	}

	@Test
	public void detailsListTheRemindersOfTheTrip() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		importByHttp(host, TICKET, ID);
		StrokeDetailsActivity details = openDetails();
		final ListView reminders = (ListView) details.findViewById(R.id.aviation_stroke_list);
		// Reminders load after the details, so the test waits for a non-null first item rather
		// than only a non-zero count.
		Jobs.until(() -> reminders.getAdapter().getCount() > 0 && reminders.getAdapter().getItem(0) != null);
		StrokeMessageInfo imported = (StrokeMessageInfo) reminders.getAdapter().getItem(0);
		assertEquals("行程提醒", imported.getScheduleName());
		// Only the start of the reminder text is checked, up to the airports and terminals.
		assertTrue(imported.getScheduleContent().startsWith("中国国航CA1501 北京首都国际机场T3-上海虹桥国际机场T2"));
	}

	@Test
	public void detailsLeadToThePassengersAndTheRefundRequest() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		importByHttp(host, TICKET, ID);
		StrokeDetailsActivity details = openDetails();
		details.findViewById(R.id.bt_stroke_passenger).performClick();
		assertEquals(AviationPassengerActivity.class.getName(),
				shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		details.findViewById(R.id.bt_stroke_refund).performClick();
		assertEquals(AviationUnregActivity.class.getName(),
				shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void detailsOfAnUnknownFlightCloseWithAMessage() throws Exception {
		// The extras use the same keys as the all-trips row, including "filgNo" and "ovderNum",
		// but name the flight ZZ0000, for which the details screen shows a toast and finishes.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrokeDetailsActivity.class)
				.putExtra("filgNo", "ZZ0000").putExtra("depDate", "2099-01-01").putExtra("arrCode", "SHA")
				.putExtra("depCode", "PEK").putExtra("ovderNum", "");
		StrokeDetailsActivity details = Robolectric.buildActivity(StrokeDetailsActivity.class, intent).setup().get();
		Jobs.until(() -> details.isFinishing());
		assertEquals("数据异常，请重新查询", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers ----

	/** Steps 1 and 2 of the ticket import screen; waits for step 3, or for the toast when one is given. */
	static void importTicket(AviationTicketNumImportActivity screen, String ticket, String id, String... toast)
			throws Exception {
		((EditText) screen.findViewById(R.id.scanf_passenger_name)).setText("张航");
		((EditText) screen.findViewById(R.id.scanf_passenger_paper_num)).setText(id);
		// Step 1 is submitted only if it is still showing. A screen left on step 2 by an earlier
		// failed ticket goes straight to the ticket field.
		if (screen.findViewById(R.id.first_layout).getVisibility() == View.VISIBLE) {
			screen.findViewById(R.id.bt_next).performClick();
		}
		// Reaching step 2 is required before the ticket number is entered.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.second_layout).getVisibility());
		((EditText) screen.findViewById(R.id.scanf_ticket_num)).setText(ticket);
		screen.findViewById(R.id.bt_next).performClick();
		// With no toast given the helper waits for step 3. Otherwise it waits until toast[0] has
		// been shown, and any further arguments are ignored.
		if (toast.length == 0) {
			Jobs.until(() -> screen.findViewById(R.id.third_layout).getVisibility() == View.VISIBLE);
		} else {
			Jobs.until(() -> ShadowToast.showedToast(toast[0]));
		}
	}

	/** Imports a ticket as the import screen does, through StrokeHttpContact. */
	static void importByHttp(Activity host, String ticket, String id) throws Exception {
		final List<Integer> replies = new ArrayList<Integer>();
		new StrokeHttpContact(host).impotTicketOrderToStroke(handler(replies, null), ticket, id);
		Jobs.until(() -> !replies.isEmpty());
		// The first reply's what must be 89. Any other code fails the test, so callers need not
		// check the result.
		assertEquals(89, (int) replies.get(0));
	}

	/** The user's current trip as the current-trip screen asks for it: 80 with the flight, or 81. */
	static Message currentTrip(Activity host) throws Exception {
		final List<Integer> replies = new ArrayList<Integer>();
		final List<Message> messages = new ArrayList<Message>();
		new StrokeHttpContact(host).searchScheduleVariFlight(handler(replies, messages));
		Jobs.until(() -> !replies.isEmpty());
		// The first recorded copy is returned, with its what code, either 80 or 81, and its obj.
		return messages.get(0);
	}

	/**
	 * Replies are handled on the main looper, which Jobs.until presumably lets run while it polls.
	 * Each reply's what is always recorded, and a copy of the Message is kept only when messages
	 * is not null.
	 */
	static Handler handler(final List<Integer> replies, final List<Message> messages) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(msg.what);
				if (messages != null) {
					// The Looper recycles a Message after handleMessage returns, so a copy is
					// kept. Otherwise its what and obj could be cleared before the test reads
					// them.
					Message copy = new Message();
					copy.copyFrom(msg);
					messages.add(copy);
				}
			}
		};
	}

	/** Opens the details of the user's first planned trip as its row in all trips does. */
	private StrokeDetailsActivity openDetails() throws Exception {
		AviationAllStrokeActivity all = Robolectric.buildActivity(AviationAllStrokeActivity.class).setup().get();
		ListView days = loaded(all);
		ListView segments = (ListView) days.getChildAt(0).findViewById(R.id.aviation_contetn_list);
		// A click on the first segment row of the first day starts the details screen. Its intent
		// is then used to build that screen for real.
		segments.performItemClick(segments.getChildAt(0), 0, 0);
		Intent intent = shadowOf(all).getNextStartedActivity();
		assertEquals(StrokeDetailsActivity.class.getName(), intent.getComponent().getClassName());
		final StrokeDetailsActivity details = Robolectric.buildActivity(StrokeDetailsActivity.class, intent).setup().get();
		// stroke_details_layout becomes visible only once the flight data has loaded, so the
		// details are filled in when this returns.
		Jobs.until(() -> details.findViewById(R.id.stroke_details_layout).getVisibility() == View.VISIBLE);
		return details;
	}

	/** Waits for the all-trips list and lays it out. */
	static ListView loaded(final AviationAllStrokeActivity all) throws Exception {
		final ListView days = (ListView) all.findViewById(R.id.aviation_flight_plan_hand);
		// The adapter is set only after the trips load. Layout follows so that at least the first
		// day row exists.
		Jobs.until(() -> days.getAdapter() != null);
		layout(all);
		assertNotNull(days.getChildAt(0));
		return days;
	}

	/**
	 * Measures the decor view at exactly 480x800 and lays it out, so ListViews create their
	 * visible child rows and getChildAt works.
	 */
	static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/**
	 * Throws if the id is missing or the view is not a TextView, which fails the calling test.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
