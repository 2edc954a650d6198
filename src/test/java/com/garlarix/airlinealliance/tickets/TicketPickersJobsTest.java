/*
 * Tests the flight-search pickers and a few screens around them. The airport picker searches an
 * airport list loaded from the server, the price calendar returns a day, and the home page applies
 * both picks and checks the departure and return dates against each other. Much of the shared
 * state lives in static fields of cost, Contant and PersonTicketAdressBean; setUp resets the city
 * lists, the current city, the return date and the contact info so they do not carry over between
 * tests. The home-page tests build each picker from the intent the home page started and feed its
 * result back with receiveResult. Online check-in and the read-only delivery address are covered
 * as well.
 */
package com.garlarix.airlinealliance.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlinealliance.online.checkin.activity.CheckInActivity;
import com.garlarix.airlinealliance.online.checkin.activity.CheckInWebActivity;
import com.garlarix.airlinealliance.personal.bean.PersonTicketAdressBean;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.PtbCitySelectActivity;
import com.garlarix.airlinealliance.tickets.view.PtbPriceCalendarActivity;
import com.garlarix.airlinealliance.tickets.view.PtbSearchResultActivity;
import com.garlarix.airlinealliance.tickets.view.TicketApplyOrderActivity;
import com.garlarix.airlinealliance.util.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The pickers of the flight search (airport picker, date picker), online check-in and the delivery-address
 * view: the screens of the ticket area outside the main cycle.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketPickersJobsTest {

	/**
	 * Application context used to build the picker and screen intents.
	 */
	private Application app;

	@Before
	public void setUp() {
		Jobs.backend();
		app = RuntimeEnvironment.getApplication();
		// These statics outlive a single test, so each one is replaced before the next;
		// cost.curCity is the city shown under 附近机场.
		cost.cityNames = new ArrayList<CityModel>();
		cost.historycityList = new ArrayList<CityModel>();
		cost.curCity = "北京市";
		cost.returnDate = null;
		Contant.TicketCommonContant.contactInfo.clear();
	}

	/** The airport list comes from the server into the airports table; typing "sha" finds airports by pinyin. */
	@Test
	public void arrivalAirportIsPickedBySearch() throws Exception {
		Activity picker = Robolectric.buildActivity(PtbCitySelectActivity.class, cityIntent("arrive")).setup().get();
		final ListView list = (ListView) picker.findViewById(R.id.cityselect_lv__ptb);
		// Waits for a list of more than 40 entries rather than for any adapter at all.
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 40);
		assertEquals("选择目的地", ((TextView) picker.findViewById(R.id.departselect_tv_cs_ptb)).getText().toString());
		// 附近机场 (Beijing) comes first, then the hot cities with PEK/PVG/SHA/CAN/SZX ahead
		assertEquals("附近机场", ((CityModel) list.getAdapter().getItem(0)).getAirportPinyin());

		((EditText) picker.findViewById(R.id.search_et_cs_ptb)).setText("sha");
		// The adapter is read again after typing, because the shown list changes with the search
		// text.
		ListAdapter found = list.getAdapter();
		assertEquals(3, found.getCount()); // SHANGHAI twice, CHANGSHA
		assertEquals("SHA", ((CityModel) found.getItem(0)).getAirportCode());
		assertEquals("PVG", ((CityModel) found.getItem(1)).getAirportCode());
		assertEquals("CSX", ((CityModel) found.getItem(2)).getAirportCode());

		// Tapping the first result finishes the picker with code 1001 and the airport as a
		// CityModel; the pick is also stored in cost.historycityList under the pinyin 历史记录, and
		// after the reset in setUp it is the only entry there.
		list.performItemClick(found.getView(0, null, list), 0, 0);
		assertTrue(picker.isFinishing());
		assertEquals(1001, shadowOf(picker).getResultCode());
		CityModel chosen = (CityModel) shadowOf(picker).getResultIntent().getSerializableExtra("ticketairportbean");
		assertEquals("SHA", chosen.getAirportCode());
		assertEquals("上海", chosen.getAirportCity());
		assertEquals(1, cost.historycityList.size());
		assertEquals("历史记录", cost.historycityList.get(0).getAirportPinyin());
	}

	/** The arrival cannot be the departure city. */
	@Test
	public void departureCityIsRefusedAsArrival() throws Exception {
		Activity picker = Robolectric.buildActivity(PtbCitySelectActivity.class, cityIntent("arrive")).setup().get();
		final ListView list = (ListView) picker.findViewById(R.id.cityselect_lv__ptb);
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 40);
		ListAdapter adapter = list.getAdapter();
		int pek = -1;
		// Scans the whole list and keeps the last position whose code is PEK.
		for (int i = 0; i < adapter.getCount(); i++) {
			if ("PEK".equals(((CityModel) adapter.getItem(i)).getAirportCode())) {
				pek = i;
			}
		}
		list.performItemClick(adapter.getView(pek, null, list), pek, pek);
		// PEK is the departure airport given in cityIntent (首都国际机场 in 北京), so the picker stays
		// open, shows a toast and records no history.
		assertFalse(picker.isFinishing());
		assertEquals("出发城市与抵达城市相同", ShadowToast.getTextOfLatestToast());
		assertTrue(cost.historycityList.isEmpty());
	}

	/** Tapping tomorrow in the calendar returns it as the departure date. */
	@Test
	public void departureDateIsPicked() throws Exception {
		Intent intent = new Intent(app, PtbPriceCalendarActivity.class).putExtra("dateselect", "depart");
		Activity calendar = Robolectric.buildActivity(PtbPriceCalendarActivity.class, intent).setup().get();
		// Runs the tasks posted to the main looper, so the calendar's day cells exist before the
		// 明天 cell is searched for.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("选择日期", ((TextView) calendar.findViewById(R.id.departselect_tv_cs_ptb)).getText().toString());

		findText(calendar.findViewById(R.id.ticket_calendar_view), "明天").performClick();
		assertTrue(calendar.isFinishing());
		assertEquals(1002, shadowOf(calendar).getResultCode());
		Intent result = shadowOf(calendar).getResultIntent();
		// The returned date is tomorrow in the format day(1) produces, and the dateselect mode
		// comes back unchanged.
		assertEquals(day(1), result.getStringExtra("departDate"));
		assertEquals("depart", result.getStringExtra("dateselect"));
	}

	/** A return date before the departure date is refused and the calendar stays open. */
	@Test
	public void returnDateBeforeDepartureIsRefused() throws Exception {
		// Departure is set three days out, so picking tomorrow as the return day (mode arrive)
		// falls before it and is refused.
		cost.departDate = day(3);
		Intent intent = new Intent(app, PtbPriceCalendarActivity.class).putExtra("dateselect", "arrive");
		Activity calendar = Robolectric.buildActivity(PtbPriceCalendarActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		findText(calendar.findViewById(R.id.ticket_calendar_view), "明天").performClick();
		assertFalse(calendar.isFinishing());
		assertEquals("去程日期不晚于回程日期！", ShadowToast.getTextOfLatestToast());
	}

	/** From the home page, a departure date after the return date is refused there and clears the return date. */
	@Test
	public void departureAfterReturnDateClearsIt() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ptb_tv_round_trip).performClick();
		// Worked case: return on day 1, then departure on day 2; day 2 is after day 1, so a toast
		// appears, the return is reset to 请选择 and the departure is kept.
		pickDay(main, R.id.ptb_returntime_rl, "明天");
		assertEquals(day(1), Jobs.text(main, R.id.ptb_return_tv));
		pickDay(main, R.id.ptb_departtime_rl, "后天");
		assertEquals("请重新选择返程日期", ShadowToast.getTextOfLatestToast());
		assertEquals("请选择", Jobs.text(main, R.id.ptb_return_tv));
		assertEquals(day(2), Jobs.text(main, R.id.ptb_departtime_tv));

		// with no return date, or a return on the departure's day, the pick goes on
		ShadowToast.reset();
		// Departure on day 1 with no return, return on day 2, then departure on day 2, equal to
		// the return, all pass, so both views show day 2.
		pickDay(main, R.id.ptb_departtime_rl, "明天");
		pickDay(main, R.id.ptb_returntime_rl, "后天");
		pickDay(main, R.id.ptb_departtime_rl, "后天");
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(day(2), Jobs.text(main, R.id.ptb_departtime_tv));
		assertEquals(day(2), Jobs.text(main, R.id.ptb_return_tv));
	}

	/** A search closed before its answer (no flights PEK-CSX) does not hold back the flights of the next. */
	@Test
	public void closedSearchDoesNotHoldBackTheNext() throws Exception {
		// Clears the departure city and filters held in statics; the home page then loads the
		// departure city itself, which the wait below observes.
		cost.departCityModel = null;
		cost.seatclass = "0";
		cost.screenCabin = "";
		cost.screenAirline = "";
		cost.screenminZdl = -1;
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Jobs.until(() -> cost.departCityModel != null);
		arriveAt(main, "CSX", "长沙");
		main.findViewById(R.id.ptb_search_btn).performClick();
		// The search dialog is closed before the answer arrives; the wait then finds the no-flight
		// dialog for PEK to CSX.
		ShadowDialog.getLatestDialog().findViewById(R.id.ptb_sr_popwindow_close_iv).performClick();
		Jobs.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ticket_dialog_noflight) != null);

		arriveAt(main, "SHA", "上海");
		main.findViewById(R.id.ptb_search_btn).performClick();
		// peekNextStartedActivity leaves the intent in place for the check after the wait.
		Jobs.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(PtbSearchResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The no-flight dialog from the first search must not be showing once the results screen
		// starts.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Hands the home page an arrival airport as the picker returns it. */
	private static void arriveAt(Activity main, String code, String city) {
		main.findViewById(R.id.ptb_arrivecity_ll).performClick();
		// Takes the intent that was started for a result, so the result can be handed back against
		// it.
		Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
		CityModel picked = new CityModel();
		picked.setAirportCode(code);
		picked.setAirportCity(city);
		picked.setAirportName(city);
		// 1001 is the airport picker's own result code, as asserted in
		// arrivalAirportIsPickedBySearch.
		shadowOf(main).receiveResult(toPicker, 1001, new Intent().putExtra("ticketairportbean", picked));
		// Drains any intents still queued, so later checks on started activities begin with an
		// empty queue.
		while (shadowOf(main).getNextStartedActivity() != null) {
			// the picker's intent is done with
		}
	}

	/** Online check-in: an airline opens its check-in page. */
	@Test
	public void checkInOpensTheAirlinePage() {
		Activity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
		ListView airlines = (ListView) checkIn.findViewById(R.id.checkin_airline_lv);
		// The first airline row opens its check-in web page with a title and a URL; the web screen
		// is then built from that intent and shows the same title.
		airlines.performItemClick(airlines.getAdapter().getView(0, null, airlines), 0, 0);
		Intent next = shadowOf(checkIn).getNextStartedActivity();
		assertEquals(CheckInWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("中国国航在线值机", next.getStringExtra("title"));
		assertNotNull(next.getStringExtra("webUrl"));

		Activity web = Robolectric.buildActivity(CheckInWebActivity.class, next).setup().get();
		assertEquals("中国国航在线值机", ((TextView) web.findViewById(R.id.checkin_web_title_tv)).getText().toString());
	}

	/** An order's delivery address is shown read-only. */
	@Test
	public void deliveryAddressIsShown() {
		// The address is put in PersonTicketAdressBean's static fields before the screen reads
		// them; the province is the literal text null, and the address field shows only the city.
		PersonTicketAdressBean.recipientName = "张航";
		PersonTicketAdressBean.mobileNo = "13800138000";
		PersonTicketAdressBean.sendProvince = "null";
		PersonTicketAdressBean.sendCity = "北京";
		PersonTicketAdressBean.sendDetail = "朝阳区建国路1号";
		// With apply_type 0 the screen opens for viewing only: the fields cannot take focus and
		// the save button is gone.
		Intent intent = new Intent(app, TicketApplyOrderActivity.class).putExtra("apply_type", "0");
		Activity view = Robolectric.buildActivity(TicketApplyOrderActivity.class, intent).setup().get();
		EditText receiver = (EditText) view.findViewById(R.id.ticket_apply_receiver_et);
		assertEquals("张航", receiver.getText().toString());
		assertEquals("13800138000", ((EditText) view.findViewById(R.id.ticket_apply_getphone_et)).getText().toString());
		assertEquals("北京", ((EditText) view.findViewById(R.id.ticket_apply_add_et)).getText().toString());
		assertEquals("朝阳区建国路1号", ((EditText) view.findViewById(R.id.ticket_apply_address_et)).getText().toString());
		assertFalse(receiver.isFocusable());
		assertEquals(View.GONE, view.findViewById(R.id.ticket_apply_save_btn).getVisibility());
	}

	/** Opens the home page's calendar by that view, taps the day and hands the result back. */
	private static void pickDay(Activity main, int view, String dayText) {
		main.findViewById(view).performClick();
		Intent toCalendar = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity calendar = Robolectric.buildActivity(PtbPriceCalendarActivity.class, toCalendar).setup().get();
		// Lets the calendar's posted work run before its day cells are searched.
		shadowOf(Looper.getMainLooper()).idle();
		findText(calendar.findViewById(R.id.ticket_calendar_view), dayText).performClick();
		// The calendar's own result code and intent are handed back unchanged, so the home page
		// handles the pick as it would after a real return.
		shadowOf(main).receiveResult(toCalendar, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
	}

	private Intent cityIntent(String mode) {
		// Departure is fixed to 北京 首都国际机场, and the arrival is still 请选择 with no airport.
		return new Intent(app, PtbCitySelectActivity.class).putExtra("cityselect", mode).putExtra("departcity", "北京")
				.putExtra("departairport", "首都国际机场").putExtra("arrivecity", "请选择").putExtra("arriveairport", "");
	}

	static String day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromToday);
		// Uses the default locale, unlike the Locale.ROOT formats in the stroke tests; day(0) is
		// today and day(1) is tomorrow, in the yyyy-MM-dd form the calendar returns.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** The first view under root showing exactly that text. */
	static TextView findText(View root, String text) {
		// Searches depth-first with children in order and returns null when nothing matches, so a
		// missing day makes the caller's performClick throw.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
