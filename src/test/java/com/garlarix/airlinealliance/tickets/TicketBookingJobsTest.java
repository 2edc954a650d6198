/*
 * Drives the flight-booking screens under Robolectric against the backend set up by
 * Jobs.backend(), checking the intents each screen starts, the text it shows and the static state
 * it leaves in cost and Contant. Some tests start at MainActivity, and others reach a later screen
 * through the private helpers. search puts the route and date into cost and runs the app's search
 * request, flightDetail opens the first flight found, confirmCheapestCabin presses next on that
 * detail, and bookOrder confirms a price and books straight through TicketsHttpBiz. The screens
 * pass data through static fields, so setUp resets them before every test, and asynchronous
 * answers are awaited by polling a condition with Jobs.until.
 */
package com.garlarix.airlinealliance.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.ProductDetailsActivity;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.bean.ConfirmResponse;
import com.garlarix.airlinealliance.tickets.bean.FlightConfirmRequestBean;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.bean.TicketArchBean;
import com.garlarix.airlinealliance.tickets.bean.TicketFlightData;
import com.garlarix.airlinealliance.tickets.bean.TicketOrderBaseRequest;
import com.garlarix.airlinealliance.tickets.bean.TicketPriceInsureData;
import com.garlarix.airlinealliance.tickets.bean.WsProductCabinsBean;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.OrderWritePtbActivity;
import com.garlarix.airlinealliance.tickets.view.PtbCitySelectActivity;
import com.garlarix.airlinealliance.tickets.view.PtbFlightInfoActivity;
import com.garlarix.airlinealliance.tickets.view.PtbSearchResultActivity;
import com.garlarix.airlinealliance.tickets.view.TicketPaySuccessActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonTickeetDetailsActivity;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import standin.backend.TicketsApi;

/**
 * The flight booking of the main cycle: the search form on the home page, the banner carousel and the
 * insurance prompt, the result list, flight detail and cabin, the order form and its (unpaid)
 * payment, the payment result and coupon sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketBookingJobsTest {

	/** The seeded user of stubs/seed/account.json. */
	private static final String USER = "U20150001";

	@Before
	public void setUp() {
		Jobs.backend();
		// The screens read and write these static fields. Each test therefore starts from a
		// logged-out user, a one-way economy search with no cabin, airline, stop or time filter,
		// no picked airports, no return date, no order number and no pending legs; a value left by
		// an earlier test would change which screen opens or which price shows.
		Contant.userCode = "";
		Contant.ticketPostion = 0;
		Contant.payStr = "";
		Contant.TicketCommonContant.contactInfo.clear();
		Contant.TicketCommonContant.passangerInfo.clear();
		cost.selecttype = "go";
		cost.tripType = "OW";
		cost.seatclass = "0";
		cost.sccabin = "";
		cost.screenCabin = "";
		cost.screenAirline = "";
		cost.screenminZdl = -1;
		cost.homescreenmaxTime = "24:00";
		cost.homescreenminTime = "00:00";
		cost.homemaxDepartTime = "24:00";
		cost.homeminDepartTime = "00:00";
		cost.screenmaxArriveTime = "24:00";
		cost.screenminArriveTime = "00:00";
		cost.departCityModel = null;
		cost.arriveCityModel = null;
		cost.returnDate = null;
		cost.ordernum = null;
		cost.baseRequests.clear();
		// Payment answers unpaid unless a test turns it on, as paidBusinessRoundTripForPassport
		// does just before pressing next on the order form.
		PayTask.answerPaid(false);
	}

	/** PEK (located: no position known, so Beijing) to SHA picked in the airport picker lists the five seeded flights. */
	@Test
	public void searchFromHomeListsSeededFlights() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The departure airport arrives asynchronously after the screen is set up, so it is polled
		// for rather than read straight away.
		Jobs.until(() -> cost.departCityModel != null);
		assertEquals("PEK", cost.departCityModel.getAirportCode());

		main.findViewById(R.id.ptb_arrivecity_ll).performClick();
		// The arrival picker is started for a result, and the same intent is used to build the
		// picker activity so that its result can be matched back to this request.
		Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(PtbCitySelectActivity.class.getName(), toPicker.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(PtbCitySelectActivity.class, toPicker).setup().get();
		final ListView airports = (ListView) picker.findViewById(R.id.cityselect_lv__ptb);
		// The airport list fills asynchronously; more than 40 entries is taken as the full list
		// being loaded before it is scanned for SHA.
		Jobs.until(() -> airports.getAdapter() != null && airports.getAdapter().getCount() > 40);
		int sha = -1;
		for (int i = 0; i < airports.getAdapter().getCount(); i++) {
			if ("SHA".equals(((CityModel) airports.getAdapter().getItem(i)).getAirportCode())) {
				sha = i;
			}
		}
		airports.performItemClick(airports.getAdapter().getView(sha, null, airports), sha, sha);
		// Robolectric does not carry results between separately built activities, so the picker's
		// result code and intent are handed to main by hand.
		shadowOf(main).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("上海", ((TextView) main.findViewById(R.id.ptb_arrivecity_tv)).getText().toString());
		// getNextStartedActivity removes each entry it returns, so this loop empties the queue and
		// the later peek sees only what the search button starts.
		while (shadowOf(main).getNextStartedActivity() != null) {
			// the picker's intent is done with
		}

		main.findViewById(R.id.ptb_search_btn).performClick();
		// The search runs asynchronously, so the test polls until some activity has been started
		// after the click.
		Jobs.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent toList = shadowOf(main).getNextStartedActivity();
		assertEquals(PtbSearchResultActivity.class.getName(), toList.getComponent().getClassName());
		assertEquals("go", toList.getStringExtra("selectType"));
		// The found flights travel in the intent as a Serializable TicketFlightData; each one's
		// take-off date-time must begin with the trimmed cost.takeoffDate.
		TicketFlightData data = (TicketFlightData) toList.getSerializableExtra("data");
		assertEquals(5, data.getFlightItems().size());
		for (PtbFlightInfoBean f : data.getFlightItems()) {
			assertEquals("PEK", f.getOrgCity());
			assertEquals("SHA", f.getDstCity());
			assertTrue(f.getTakeoffDateTime().startsWith(cost.takeoffDate.trim()));
		}
	}

	/** The banners turn by themselves, and the route banner (F) searches its route. */
	@Test
	public void bannerCarouselTurnsAndRouteBannerSearches() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final LinearLayout dots = (LinearLayout) main.findViewById(R.id.auto_dot_layout);
		final ViewPager pager = (ViewPager) main.findViewById(R.id.auto_viewpager);
		// one dot per banner of the booking page; the carousel moves on by itself
		Jobs.until(() -> dots.getChildCount() == 5 && pager.getCurrentItem() >= 1);

		// The view is taken from the adapter rather than from the pager's children, so the click
		// reaches the first banner whatever page the carousel has turned to.
		View routeBanner = (View) pager.getAdapter().instantiateItem(pager, 0); // banner 1: F, PEK-CAN in a week
		routeBanner.performClick();
		Jobs.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent toList = shadowOf(main).getNextStartedActivity();
		TicketFlightData data = (TicketFlightData) toList.getSerializableExtra("data");
		assertEquals("CAN", data.getFlightItems().get(0).getDstCity());
		// The banner's search writes its date into cost.takeoffDate, here compared with seven days
		// ahead in the format TicketPickersJobsTest.day produces.
		assertEquals(TicketPickersJobsTest.day(7), cost.takeoffDate);
	}

	/** A logged-in user with a coming ticket order is offered delay insurance once. */
	@Test
	public void insurancePromptOffersDelayInsurance() throws Exception {
		Contant.userCode = USER;
		// bookOrder needs the user code set first; it leaves this user an order three days ahead,
		// which is what MainActivity finds when it offers the insurance.
		bookOrder();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The test waits for a dialog that holds the insurance image, not just for any dialog,
		// since the prompt appears only after an asynchronous check.
		Jobs.until(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.ticket_toinsurance_img) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.ticket_toinsurance_img).performClick();
		Intent toProduct = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductDetailsActivity.class.getName(), toProduct.getComponent().getClassName());
		assertEquals("4", toProduct.getStringExtra("id"));
	}

	/** The list shows the day's flights, sorts by price and opens a flight. */
	@Test
	public void resultListSortsByPriceAndOpensFlight() throws Exception {
		// search also stores the flights in cost.flightInfoBeans, and the intent carries the same
		// data in the way the home search passes it.
		TicketFlightData data = search("PEK", "SHA", TicketPickersJobsTest.day(3));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PtbSearchResultActivity.class)
				.putExtra("selectType", "go").putExtra("data", data);
		Activity list = Robolectric.buildActivity(PtbSearchResultActivity.class, intent).setup().get();
		ListView flights = (ListView) list.findViewById(R.id.ptb_sr_listview);
		assertEquals(5, flights.getAdapter().getCount());
		assertEquals("共5个航班", ((TextView) list.findViewById(R.id.ptb_sr_infonum_tv)).getText().toString());

		// One click on this button sorts the list ascending by lowest price and relabels the
		// button; the loop then checks that each neighbouring pair is non-decreasing.
		list.findViewById(R.id.ptb_sr_airlinecompany_rb).performClick();
		assertEquals("从低到高", ((TextView) list.findViewById(R.id.ptb_sr_airlinecompany_rb)).getText().toString());
		for (int i = 1; i < flights.getAdapter().getCount(); i++) {
			assertTrue(((PtbFlightInfoBean) flights.getAdapter().getItem(i - 1)).getLowPrice()
					<= ((PtbFlightInfoBean) flights.getAdapter().getItem(i)).getLowPrice());
		}

		// The first item is read before the click so that the detail's flight group can be
		// matched; opening a flight also records its group number in cost.goairline.
		PtbFlightInfoBean first = (PtbFlightInfoBean) flights.getAdapter().getItem(0);
		flights.performItemClick(flights.getAdapter().getView(0, null, flights), 0, 0);
		Intent toDetail = shadowOf(list).getNextStartedActivity();
		assertEquals(PtbFlightInfoActivity.class.getName(), toDetail.getComponent().getClassName());
		PtbFlightInfoBean chosen = (PtbFlightInfoBean) toDetail.getSerializableExtra("passengerinfo");
		assertEquals(first.getFlightGroupNo(), chosen.getFlightGroupNo());
		assertEquals(first.getFlightGroupNo(), cost.goairline);
	}

	/** The cheapest economy cabin is confirmed and the order form opens with its price. */
	@Test
	public void cabinIsConfirmedAndOrderFormOpens() throws Exception {
		Contant.userCode = USER;
		// confirmCheapestCabin needs a logged-in user, because without one the detail screen opens
		// the log-in screen instead, as cabinChoiceAsksForLogIn shows.
		Intent toOrder = confirmCheapestCabin();
		assertEquals(620, toOrder.getIntExtra("price", 0)); // CA1501, T cabin: half of Y 1240
		// Confirming queues exactly one pending leg, which carries the confirm cache key and the
		// fare's policy id, and it sets the outbound airport tax that the order form adds to the
		// price.
		assertEquals(1, cost.baseRequests.size());
		assertTrue(cost.baseRequests.get(0).getConfirmCacheKey().length() > 0);
		assertEquals("PCAT", cost.baseRequests.get(0).getPolicyId());
		assertEquals(50, cost.goAirportTax);
	}

	/** Choosing a cabin without being logged in opens the log-in screen. */
	@Test
	public void cabinChoiceAsksForLogIn() throws Exception {
		// No user code is set here, so the empty code from setUp makes this the logged-out case.
		Activity detail = flightDetail();
		detail.findViewById(R.id.nextstep_tv_fi_ptb).performClick();
		assertEquals(PersonalLoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** The order form books the flight (the order store keeps it unpaid) and Alipay answers unpaid. */
	@Test
	public void bookingReachesOrderStoreUnpaid() throws Exception {
		Contant.userCode = USER;
		Intent toOrder = confirmCheapestCabin();
		Activity form = Robolectric.buildActivity(OrderWritePtbActivity.class, toOrder).setup().get();
		final LinearLayout rows = (LinearLayout) form.findViewById(R.id.ticket_order_addpa_ll);
		// Passenger rows are added asynchronously, and the first row receives the test passenger's
		// name and ID number.
		Jobs.until(() -> rows.getChildCount() > 0);
		View row = rows.getChildAt(0);
		((EditText) row.findViewById(R.id.ticket_past_return_name)).setText("李明");
		((EditText) row.findViewById(R.id.ticket_past_back_return_figure)).setText("110101198001011234");
		((EditText) form.findViewById(R.id.ticket_order_name_connecter)).setText("张航");
		((EditText) form.findViewById(R.id.ticket_order_connecterphone)).setText("13800138000");
		// The total is the cabin price plus the outbound airport tax: 620 + 50 = 670.
		assertEquals("¥670", ((TextView) form.findViewById(R.id.money_tv_fi_ticket)).getText().toString());

		form.findViewById(R.id.nextstep_tv_fi_ptb).performClick();
		Jobs.until(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent toResult = shadowOf(form).getNextStartedActivity();
		assertEquals(TicketPaySuccessActivity.class.getName(), toResult.getComponent().getClassName());
		assertEquals("待支付", toResult.getStringExtra("status"));
		assertEquals("支付未完成", Contant.payStr);
		assertFalse(Backend.PLAIN.contains("flight/book1_2")); // the passengers went over https

		// TicketsApi.order reads back the stored order by the number handed to the result screen.
		// Its amount is formatted with two decimals (670 becomes "670.00"), and orderStatus "1" is
		// what the store holds for this unpaid order.
		JsonObject order = TicketsApi.order(toResult.getStringExtra("orderNum"));
		assertNotNull(order);
		assertEquals(USER, order.get("userCode").getAsString());
		assertEquals("1", order.get("orderStatus").getAsString());
		assertEquals("670.00", order.get("amount").getAsString());
		assertEquals("OW", order.get("flightType").getAsString());
		assertEquals("李明", order.getAsJsonArray("passengers").get(0).getAsJsonObject().get("firstName").getAsString());
		assertEquals("CA1501", order.getAsJsonArray("segmentGo").get(0).getAsJsonObject().get("flightNo").getAsString());
	}

	/** With delivery turned on and no delivery address filled in, the order is not placed. */
	@Test
	public void deliveryWithoutAddressIsNotBooked() throws Exception {
		Contant.userCode = USER;
		Activity form = Robolectric.buildActivity(OrderWritePtbActivity.class, confirmCheapestCabin()).setup().get();
		final LinearLayout rows = (LinearLayout) form.findViewById(R.id.ticket_order_addpa_ll);
		Jobs.until(() -> rows.getChildCount() > 0);
		((EditText) rows.getChildAt(0).findViewById(R.id.ticket_past_return_name)).setText("李明");
		((EditText) rows.getChildAt(0).findViewById(R.id.ticket_past_back_return_figure)).setText("110101198001011234");
		((EditText) form.findViewById(R.id.ticket_order_name_connecter)).setText("张航");
		((EditText) form.findViewById(R.id.ticket_order_connecterphone)).setText("13800138000");
		// Turning delivery on raises the total from 670 to 685, so delivery adds 15.
		form.findViewById(R.id.ticket_order_mTogBtn).performClick();
		assertEquals("¥685", Jobs.text(form, R.id.money_tv_fi_ticket));

		form.findViewById(R.id.nextstep_tv_fi_ptb).performClick();
		// The missing recipient name is reported by a toast before anything is sent; an absent or
		// hidden progress dialog shows that no booking began.
		assertEquals("请填写收件人姓名", ShadowToast.getTextOfLatestToast());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress == null || !progress.isShowing()); // no "正在生成订单..." and no booking request
	}

	/** A round trip whose return day has no flights leaves the outbound search as it was, to pick again. */
	@Test
	public void roundTripWithoutReturnFlightsKeepsOutboundSearch() throws Exception {
		Contant.userCode = USER;
		cost.tripType = "RT";
		// A return date in the past leaves the return search with no flights.
		cost.returnDate = TicketPickersJobsTest.day(-1); // nothing flies on a past day
		final Activity go = flightDetail();
		// The outbound cache key is kept so the test can show that the failed return search did
		// not overwrite it.
		String outboundKey = cost.cacheKey;
		// On a round trip, next on the outbound detail searches the return day. With no flights it
		// shows the no-flight dialog instead of starting a list.
		go.findViewById(R.id.nextstep_tv_fi_ptb).performClick();
		Jobs.until(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.ticket_dialog_noflight) != null);
		// The route, date and cache key still belong to the outbound search, and no leg was
		// queued, so the user can pick again from the same results.
		assertEquals("PEK", cost.orgCity);
		assertEquals("SHA", cost.dstCity);
		assertEquals(TicketPickersJobsTest.day(3), cost.takeoffDate);
		assertEquals(outboundKey, cost.cacheKey);
		assertEquals(0, cost.baseRequests.size());
	}

	/** After payment the share of coupons is fetched and the share dialog offers WeChat. */
	@Test
	public void paidOrderSharesCoupons() throws Exception {
		Contant.userCode = USER;
		String orderNum = bookOrder();
		// payStr is set before the result screen is built because the screen shows it as its
		// payment text when it is created.
		Contant.payStr = "支付完成";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketPaySuccessActivity.class)
				.putExtra("status", "出票中").putExtra("orderNum", orderNum).putExtra("payMoney", "¥670");
		final Activity result = Robolectric.buildActivity(TicketPaySuccessActivity.class, intent).setup().get();
		assertEquals("支付完成", ((TextView) result.findViewById(R.id.ticket_pay_str_text)).getText().toString());
		// shareFetched waits for the cancel broadcast that closes the progress screen; the error
		// toast must not have been the last toast shown.
		Jobs.until(TicketBookingJobsTest::shareFetched);
		assertNotEquals("获取数据失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
		result.findViewById(R.id.ticket_paysuccess_share_btn).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ticket_share_weixing_tv));
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ticket_share_weixingfriend_tv));
	}

	/**
	 * A business round trip for a passport holder, paid. The return leg keeps the chosen class (its list and
	 * detail show business prices), the passport number reaches the order, the result opens the order as a round
	 * trip, and the next flight detail shows and takes its cheapest cabin's price.
	 */
	@Test
	public void paidBusinessRoundTripForPassport() throws Exception {
		Contant.userCode = USER;
		cost.tripType = "RT";
		// Seat class "2" with a return five days out makes this a business round trip.
		cost.seatclass = "2";
		cost.returnDate = TicketPickersJobsTest.day(5);
		cost.departCityModel = new CityModel(); // the airports picked on the home page
		cost.arriveCityModel = new CityModel();
		final Activity go = flightDetail();
		// On a round trip, next on the outbound detail starts the return flight list instead of
		// the order form.
		go.findViewById(R.id.nextstep_tv_fi_ptb).performClick();
		Jobs.until(() -> shadowOf(go).peekNextStartedActivity() != null);
		Activity list = Robolectric.buildActivity(PtbSearchResultActivity.class,
				Jobs.started(go, PtbSearchResultActivity.class)).setup().get();
		ListView flights = (ListView) list.findViewById(R.id.ptb_sr_listview);
		// getLowPrice_sw is the price shown for the chosen class. It must be non-zero and must
		// match both the list row's price text and the return detail's money text.
		String price = "" + ((PtbFlightInfoBean) flights.getAdapter().getItem(0)).getLowPrice_sw();
		assertNotEquals("0", price);
		assertEquals(price, Jobs.text(flights.getAdapter().getView(0, null, flights), R.id.ptb_sr_price_tv));
		flights.performItemClick(flights.getAdapter().getView(0, null, flights), 0, 0);
		final Activity back = Robolectric.buildActivity(PtbFlightInfoActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("¥" + price, Jobs.text(back, R.id.money_tv_fi_ticket));

		back.findViewById(R.id.nextstep_tv_fi_ptb).performClick();
		Jobs.until(() -> shadowOf(back).peekNextStartedActivity() != null);
		Activity form = Robolectric.buildActivity(OrderWritePtbActivity.class, Jobs.started(back, OrderWritePtbActivity.class))
				.setup().get();
		final LinearLayout rows = (LinearLayout) form.findViewById(R.id.ticket_order_addpa_ll);
		Jobs.until(() -> rows.getChildCount() > 0);
		View row = rows.getChildAt(0);
		// The card-type dialog opens from the passenger row, and item 1 of its list selects the
		// passport type.
		row.findViewById(R.id.ticket_order_addcard_ll).performClick();
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.person_car_type_list);
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1); // 护照
		((EditText) row.findViewById(R.id.ticket_past_return_name)).setText("李明");
		((EditText) row.findViewById(R.id.ticket_past_back_return_figure)).setText("E12345678");
		((EditText) form.findViewById(R.id.ticket_order_name_connecter)).setText("张航");
		((EditText) form.findViewById(R.id.ticket_order_connecterphone)).setText("13800138000");
		// From here on payment answers paid, so the booking goes on to a paid result.
		PayTask.answerPaid(true);
		form.findViewById(R.id.nextstep_tv_fi_ptb).performClick();
		Jobs.until(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent toResult = Jobs.started(form, TicketPaySuccessActivity.class);
		JsonObject passenger = TicketsApi.order(toResult.getStringExtra("orderNum")).getAsJsonArray("passengers").get(0)
				.getAsJsonObject();
		assertEquals("E12345678", passenger.get("cardId").getAsString());

		Activity result = Robolectric.buildActivity(TicketPaySuccessActivity.class, toResult).setup().get();
		Jobs.until(TicketBookingJobsTest::shareFetched); // no answer of it is left to reach the next test
		// The order-detail link passes the trip type on; "RT" shows that the order opens as a
		// round trip.
		result.findViewById(R.id.ticket_pay_seacher_details_text).performClick();
		assertEquals("RT", Jobs.started(result, PersonTickeetDetailsActivity.class).getStringExtra("flightType"));
		// The static trip type and class are put back to a one-way economy search because
		// confirmCheapestCabin asserts the ¥620 economy price, which the round-trip business
		// settings would change.
		cost.tripType = "OW"; // a one-way search from the home page
		cost.seatclass = "0";
		confirmCheapestCabin();
	}

	// ---- the steps before a job, through the app's own requests ----

	/**
	 * Whether the paid result's share fetch is done: the share id, its WeChat texts and the thumbnail arrived, and
	 * the progress screen was told to close.
	 */
	private static boolean shareFetched() {
		// Scans every broadcast the application has sent so far; the first one with the cancel
		// action ends the scan as done.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (Contant.BRODCASE_SEND_CANCEL.equals(sent.getAction())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * searchTicket takes only a handler, so the route and dates go in through cost. Only messages
	 * with what 16 are collected, and the method waits in Jobs.until until one arrives. Like the
	 * result list, it stores the flight list in cost.flightInfoBeans and returns the first answer.
	 */
	private static TicketFlightData search(String org, String dst, String date) throws Exception {
		cost.orgCity = org;
		cost.dstCity = dst;
		cost.takeoffDate = date;
		cost.departDate = date;
		final List<TicketFlightData> found = new ArrayList<TicketFlightData>();
		// A bare Activity serves as host for TicketsHttpBiz, and the handler is bound to the main
		// looper, so answers arrive when that looper runs during the wait.
		new TicketsHttpBiz(Robolectric.buildActivity(Activity.class).setup().get()).searchTicket(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == 16) {
							found.add((TicketFlightData) msg.obj);
						}
					}
				});
		Jobs.until(() -> !found.isEmpty());
		cost.flightInfoBeans = found.get(0).getFlightItems();
		return found.get(0);
	}

	/** The flight detail of CA1501 in three days, as the result list opens it. */
	private static Activity flightDetail() throws Exception {
		TicketFlightData data = search("PEK", "SHA", TicketPickersJobsTest.day(3));
		PtbFlightInfoBean flight = data.getFlightItems().get(0);
		// The flight and its take-off time go into cost.goBean and cost.gotime so that the static
		// state matches a flight chosen from the result list.
		cost.goBean = flight;
		cost.gotime = flight.getTakeoffDateTime();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PtbFlightInfoActivity.class)
				.putExtra("passengerinfo", flight);
		return Robolectric.buildActivity(PtbFlightInfoActivity.class, intent).setup().get();
	}

	/**
	 * Opens the detail, checks the cheapest price shown there, presses next and returns the intent
	 * for OrderWritePtbActivity. Contant.userCode must be set beforehand; otherwise the started
	 * intent is for the log-in screen and the class assertion fails.
	 */
	private static Intent confirmCheapestCabin() throws Exception {
		final Activity detail = flightDetail();
		assertEquals("¥620", ((TextView) detail.findViewById(R.id.money_tv_fi_ticket)).getText().toString());
		// Without this clear, an intent started earlier could be returned instead of the one
		// started by next.
		shadowOf(detail).clearNextStartedActivities(); // what screens before it started (the queue is last in, first out)
		detail.findViewById(R.id.nextstep_tv_fi_ptb).performClick();
		Jobs.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent toOrder = shadowOf(detail).getNextStartedActivity();
		assertEquals(OrderWritePtbActivity.class.getName(), toOrder.getComponent().getClassName());
		return toOrder;
	}

	/** Books the cheapest economy cabin of CA1501 in three days for one passenger; the order number. */
	private static String bookOrder() throws Exception {
		PtbFlightInfoBean flight = search("PEK", "SHA", TicketPickersJobsTest.day(3)).getFlightItems().get(0);
		WsProductCabinsBean cabin = null;
		// Picks the lowest-priced cabin of the first segment among those whose isECCabin is false;
		// for an equal price the first one found is kept.
		for (WsProductCabinsBean c : flight.getFlightSegment().get(0).getCabins()) {
			if (!c.isECCabin() && (cabin == null || c.getPrice() < cabin.getPrice())) {
				cabin = c;
			}
		}
		// The confirm request carries the flight group, segment date, cabin code, search cache key
		// and price.
		FlightConfirmRequestBean request = new FlightConfirmRequestBean();
		request.setFlightGroupNo(flight.getFlightGroupNo());
		request.setTakeOffDate(flight.getFlightSegment().get(0).getTakeOffDate());
		request.setCabinCode(cabin.getCabinCode());
		request.setCacheKey(cost.cacheKey);
		request.setPrice(cabin.getPrice());
		List<FlightConfirmRequestBean> requests = new ArrayList<FlightConfirmRequestBean>();
		requests.add(request);
		final List<Object> replies = new ArrayList<Object>();
		// Both requests below answer through this handler. It records msg.obj when what is 16 and
		// an object is attached, and otherwise records the what code as an Integer.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(msg.what == 16 && msg.obj != null ? msg.obj : Integer.valueOf(msg.what));
			}
		};
		TicketsHttpBiz biz = new TicketsHttpBiz(Robolectric.buildActivity(Activity.class).setup().get());
		biz.priceSearch(requests, handler);
		Jobs.until(() -> !replies.isEmpty());
		// The first confirm response and its first fare supply the cache key and policy id for the
		// leg.
		ConfirmResponse confirmed = ((TicketPriceInsureData) replies.get(0)).getConfirmResponse().get(0);
		TicketOrderBaseRequest leg = new TicketOrderBaseRequest();
		leg.setAirline(flight.getAirline());
		leg.setFlightGroupNo(flight.getFlightGroupNo());
		leg.setConfirmCacheKey(confirmed.getConfirmCacheKey());
		leg.setPolicyId(confirmed.getFares().get(0).getPolicyId());
		leg.setPrice(String.valueOf(cabin.getPrice()));
		// Airport tax 50 and fuel tax 0 match the 50 tax that the order form adds for this flight.
		leg.setAirportTax("50");
		leg.setFuelTax("0");
		leg.setType("go");
		List<TicketOrderBaseRequest> legs = new ArrayList<TicketOrderBaseRequest>();
		legs.add(leg);
		PersonSearchPassangerBean passenger = new PersonSearchPassangerBean();
		passenger.setFirstName("李明");
		passenger.setCardType("1");
		passenger.setCardId("110101198001011234");
		passenger.setGender("");
		ArrayList<PersonSearchPassangerBean> passengers = new ArrayList<PersonSearchPassangerBean>();
		passengers.add(passenger);
		PersonSearchContactBean contact = new PersonSearchContactBean();
		contact.setContactName("张航");
		contact.setContactMobile("13800138000");
		// bookOrder takes no contact argument, so the contact goes into the static contactInfo
		// list; it is cleared again after the booking so it does not reach later steps.
		Contant.TicketCommonContant.contactInfo.add(contact);
		TicketArchBean noDelivery = new TicketArchBean();
		noDelivery.setCouponCode("");
		noDelivery.setSendType("");
		// The total is the cabin price plus the tax, for example 620 + 50 = 670, and it is passed
		// as both amounts.
		String total = String.valueOf(cabin.getPrice() + 50);
		// replies still holds the confirm answer, so it is emptied so that the wait below sees
		// only the booking's reply.
		replies.clear();
		biz.bookOrder(noDelivery, passengers, legs, total, total, handler);
		Jobs.until(() -> !replies.isEmpty());
		// An Integer 16 means the booking answered with what 16 and no attached object.
		assertEquals(Integer.valueOf(16), replies.get(0));
		Contant.TicketCommonContant.contactInfo.clear();
		// The order number is read from cost.ordernum, which setUp reset to null, so it comes from
		// this booking.
		return cost.ordernum;
	}
}
