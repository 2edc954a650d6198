/*
 * Robolectric tests drive the order screens against the backend prepared by Jobs.backend, logged
 * in as RefundJobsTest.USER. Each test builds an activity from an intent and waits through
 * Jobs.until for its data to load. It then clicks views and checks one of two things: the extras
 * of the next started activity, or the order state read back through OrdersApi. List rows are read
 * through VouchersJobsTest.rows, which leaves out the XListView header. So positionOf returns an
 * index into the data rows, and every click on such a list passes that index plus one. Several
 * tests change the seeded orders, by deleting the unpaid round trip or booking service numbers.
 */
package com.garlarix.airlineliancea.base.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderBean;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderTicketDetalisPassengersBean;
import com.garlarix.airlinealliance.personal.bean.VocherBean;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.backend.OrdersApi;

/**
 * My orders and their details, the voucher picker and the old logged-in home:
 * screens of the main cycle. Seeded orders of the user (stubs/seed/orders.json): T2015112000001 issued one-way,
 * T2015112100002 unpaid round trip, T2015112500007 round trip of two passengers (the second one refunded),
 * BX2015112200003 / BX2015101000004 insurance, AP2015112300005 paid service (two numbers unused),
 * AP2015112400006 unpaid service.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

	/**
	 * Runs before each test, so every test starts with the backend set up and the user logged in.
	 * logIn sets both the static Contant.userCode and the saved preference.
	 */
	@Before
	public void setUp() {
		Jobs.backend();
		RefundJobsTest.logIn();
	}

	/**
	 * Explicit intent for the given screen inside the Robolectric application; callers add the
	 * extras that screen reads.
	 */
	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/** The position of an order in the list's own rows (the XListView header comes first, so +1 to click). */
	private static int positionOf(ListView list, String orderNum) {
		ListAdapter rows = VouchersJobsTest.rows(list);
		// Linear scan comparing each item's order number. Every item is cast to PersonMyOvderBean,
		// so this only works on order lists.
		for (int i = 0; i < rows.getCount(); i++) {
			if (orderNum.equals(((PersonMyOvderBean) rows.getItem(i)).getOrderNum())) {
				return i;
			}
		}
		// -1 means the order is not listed; tests wait on this to see a filter or a delete take
		// effect.
		return -1;
	}

	/**
	 * Builds the orders screen through its whole lifecycle with setup(). It returns only once at
	 * least one row is present, so callers can look orders up by number straight away.
	 */
	private static PersonMyOvderActivity openOrders() throws Exception {
		PersonMyOvderActivity orders = Robolectric.buildActivity(PersonMyOvderActivity.class, intent(PersonMyOvderActivity.class))
				.setup().get();
		final ListView list = (ListView) orders.findViewById(R.id.personal_myovder_list);
		// rows(list) is null until the list has an adapter, hence the null check before getCount.
		Jobs.until(() -> VouchersJobsTest.rows(list) != null && VouchersJobsTest.rows(list).getCount() > 0);
		return orders;
	}

	/**
	 * Filters to ticket orders and checks a recycled round-trip row and the extras its click
	 * sends. Then it checks that service and insurance orders each open their own detail screen.
	 */
	@Test
	public void ordersByTypeOpenTheirDetails() throws Exception {
		PersonMyOvderActivity orders = openOrders();
		final ListView list = (ListView) orders.findViewById(R.id.personal_myovder_list);
		final TextView count = (TextView) orders.findViewById(R.id.person_my_ovder_num_text);
		// the count comes in its own answer: it must come to the number of rows listed
		Jobs.until(() -> count.getText().toString().equals("(" + VouchersJobsTest.rows(list).getCount() + ")"));

		// the type menu: ticket orders only
		orders.findViewById(R.id.person_myovder_type_reat).performClick();
		// The type bar's click shows the menu layout; it must be visible before one of its items
		// is clicked.
		assertEquals(View.VISIBLE, orders.findViewById(R.id.person_ovder_type_liner).getVisibility());
		orders.findViewById(R.id.person_tick_ovder_text).performClick();
		// The filter has applied once an insurance order is gone and the round trip is present.
		// Both parts are checked, so the wait cannot pass on the old list or on an empty one.
		Jobs.until(() -> positionOf(list, "BX2015112200003") < 0 && positionOf(list, "T2015112500007") >= 0);
		// The heading label changes to the name of the chosen type.
		assertEquals("机票订单", ((TextView) orders.findViewById(R.id.person_all_name_text)).getText().toString());
		int row = positionOf(list, "T2015112500007");
		// the round trip's row reuses the view of a one-way row, as scrolling does
		View oneWay = VouchersJobsTest.rows(list).getView(positionOf(list, "T2015112000001"), null, list);
		// Passing oneWay as the convertView makes the adapter rebind a view first bound for a
		// single flight. The return-leg time must therefore be set and made VISIBLE again, not
		// left as the one-way binding had it.
		View view = VouchersJobsTest.rows(list).getView(row, oneWay, list);
		assertEquals("上海-北京", ((TextView) view.findViewById(R.id.person_ovder_one_name_text)).getText().toString());
		assertEquals("2030-12-25 18:00 MU5102", ((TextView) view.findViewById(R.id.person_ovder_two_time_text)).getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.person_ovder_two_time_text).getVisibility());
		assertEquals("部分退订", ((TextView) view.findViewById(R.id.person_my_ovder_staus_text)).getText().toString());
		// Position and id are row + 1 because the XListView header takes position 0.
		list.performItemClick(view, row + 1, row + 1);
		// getNextStartedActivity removes the intent it returns, so each later call sees only
		// activities started after it.
		Intent detail = shadowOf(orders).getNextStartedActivity();
		assertEquals(PersonTickeetDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("T2015112500007", detail.getStringExtra("orderNum"));
		assertEquals("部分退订", detail.getStringExtra("ovderStaus"));
		// "RT" marks the round trip; aTicketOrderDetailOffersTheRefundOfAnyPassenger starts the
		// detail screen with these same three extras.
		assertEquals("RT", detail.getStringExtra("flightType"));

		// insurance and service orders open their own details
		orders.findViewById(R.id.person_all_ovder_text).performClick();
		Jobs.until(() -> positionOf(list, "AP2015112300005") >= 0);
		row = positionOf(list, "AP2015112300005");
		list.performItemClick(VouchersJobsTest.rows(list).getView(row, null, list), row + 1, row + 1);
		detail = shadowOf(orders).getNextStartedActivity();
		assertEquals(PersonServiceDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// The service detail receives the order's product id and type as strings.
		assertEquals("0", detail.getStringExtra("longTengType"));
		assertEquals("2", detail.getStringExtra("airportProductId"));
		row = positionOf(list, "BX2015101000004");
		list.performItemClick(VouchersJobsTest.rows(list).getView(row, null, list), row + 1, row + 1);
		detail = shadowOf(orders).getNextStartedActivity();
		assertEquals(PersonAirportDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// The insurance detail gets insureType "1", as anEndedInsuranceOpensItsClaimInformation
		// passes it.
		assertEquals("1", detail.getStringExtra("insureType"));
	}

	/**
	 * Deletes the unpaid round trip through its row's button and confirm dialog, and checks that
	 * the backend no longer has it. It also checks that a paid order has no delete button, and
	 * that a payment which does not go through leaves the unpaid order in place.
	 */
	@Test
	public void anUnpaidOrderIsDeletedAndAnotherPaid() throws Exception {
		PersonMyOvderActivity orders = openOrders();
		final ListView list = (ListView) orders.findViewById(R.id.personal_myovder_list);
		int row = positionOf(list, "T2015112100002");
		View view = VouchersJobsTest.rows(list).getView(row, null, list);
		assertEquals(View.VISIBLE, view.findViewById(R.id.person_del_myorder_btn).getVisibility());
		view.findViewById(R.id.person_del_myorder_btn).performClick();
		// Only the dialog's positive button sends the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The extra count check makes sure the list has refilled, so the positionOf lookups below
		// find their rows.
		Jobs.until(() -> positionOf(list, "T2015112100002") < 0 && VouchersJobsTest.rows(list).getCount() > 0);
		// OrdersApi.order returns null once the backend no longer holds the order.
		assertNull(OrdersApi.order("T2015112100002"));

		// paid orders have no delete button
		view = VouchersJobsTest.rows(list).getView(positionOf(list, "AP2015112300005"), null, list);
		assertEquals(View.GONE, view.findViewById(R.id.person_del_myorder_btn).getVisibility());

		// pay: no WeChat here, so Alipay; its stand-in answers that the payment did not go through
		view = VouchersJobsTest.rows(list).getView(positionOf(list, "AP2015112400006"), null, list);
		// Clears earlier toasts, so the wait below is met only by a toast from this payment.
		ShadowToast.reset();
		view.findViewById(R.id.person_my_ovder_pay_btn).performClick();
		Jobs.until(() -> ShadowToast.getTextOfLatestToast() != null);
		// The test passes with either answer: the message naming 支付宝 or the one containing 取消.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("支付宝")
				|| ShadowToast.getTextOfLatestToast().contains("取消"));
		// A payment that did not go through leaves the unpaid order in the backend.
		assertNotNull(OrdersApi.order("AP2015112400006"));
	}

	/**
	 * Opens the round trip's detail as the list would start it. Only one of its two passengers can
	 * still refund, yet both the refund and refund-record entries must show.
	 */
	@Test
	public void aTicketOrderDetailOffersTheRefundOfAnyPassenger() throws Exception {
		Intent intent = intent(PersonTickeetDetailsActivity.class).putExtra("orderNum", "T2015112500007")
				.putExtra("ovderStaus", "部分退订").putExtra("flightType", "RT");
		PersonTickeetDetailsActivity detail = Robolectric.buildActivity(PersonTickeetDetailsActivity.class, intent).setup().get();
		final TextView flight = (TextView) detail.findViewById(R.id.person_ticket_time_text);
		// The flight text stays empty until the detail has loaded.
		Jobs.until(() -> flight.getText().length() > 0);
		assertEquals("MU5101 2030-12-20 经济舱 Y", flight.getText().toString());
		ListView passengers = (ListView) detail.findViewById(R.id.person_ticket_ovder_contact_list);
		// Both passengers are listed, including the one already refunded.
		assertEquals(2, passengers.getAdapter().getCount());
		View second = passengers.getAdapter().getView(1, null, passengers);
		assertEquals("退票成功", ((TextView) second.findViewById(R.id.person_ovder_ticket_go_type)).getText().toString());
		// the first passenger can still refund although the last one cannot
		assertEquals(View.VISIBLE, detail.findViewById(R.id.person_ticket_tuipiao_real).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.person_ticket_cancel_details_real).getVisibility());

		detail.findViewById(R.id.person_ticket_tuipiao_real).performClick();
		// The refund screen is started for a result, so its intent comes from
		// getNextStartedActivityForResult.
		Intent refund = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(PersonalCancleTicket3Activity.class.getName(), refund.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ArrayList<PersonMyOvderTicketDetalisPassengersBean> handed = (ArrayList<PersonMyOvderTicketDetalisPassengersBean>) refund
				.getSerializableExtra("passangerList");
		// The detail hands over both passengers, and the refund screen itself narrows them to the
		// 1 that can still refund, as the count below shows.
		assertEquals(2, handed.size());
		// backFilhNo carries the return flight, MU5102, which matches the return leg shown on the
		// order row.
		assertEquals("MU5102", refund.getStringExtra("backFilhNo"));
		PersonalCancleTicket3Activity screen = Robolectric.buildActivity(PersonalCancleTicket3Activity.class, refund).setup().get();
		ListView refundable = (ListView) screen.findViewById(R.id.person_cancle_ticket_passenger_list);
		assertEquals(1, refundable.getAdapter().getCount());

		detail.findViewById(R.id.person_ticket_cancel_details_real).performClick();
		assertEquals(PersonalTicketDetailInfoActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The ended insurance's status text is clickable and opens the claim information for the
	 * insurer's order number.
	 */
	@Test
	public void anEndedInsuranceOpensItsClaimInformation() throws Exception {
		Intent intent = intent(PersonAirportDetailsActivity.class).putExtra("orderNum", "BX2015101000004")
				.putExtra("airportName", "航班延误险").putExtra("insureType", "1");
		PersonAirportDetailsActivity detail = Robolectric.buildActivity(PersonAirportDetailsActivity.class, intent).setup().get();
		final ListView list = (ListView) detail.findViewById(R.id.person_airport_list);
		// The wait requires exactly one row: the order holds a single insurance.
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("BX2015101000004", ((TextView) detail.findViewById(R.id.person_ovder_airport_num_text)).getText().toString());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("保障结束", ((TextView) row.findViewById(R.id.airport_insure_status_text)).getText().toString());
		row.findViewById(R.id.airport_insure_status_text).performClick();
		Intent claim = shadowOf(detail).getNextStartedActivity();
		assertEquals(PersonalPayForInfoActivity.class.getName(), claim.getComponent().getClassName());
		assertEquals("HQF0001447983942774151120", claim.getStringExtra("insureOrderNo"));
	}

	/**
	 * Books services of a paid order with two ticket numbers, then counts the booked details in
	 * the backend.
	 */
	@Test
	public void servicesOfAPaidOrderAreBookedByTicketNumbers() throws Exception {
		Intent intent = intent(PersonServiceDetailsActivity.class).putExtra("orderNum", "AP2015112300005")
				.putExtra("ovderStaus", "已支付").putExtra("airportProductId", "2").putExtra("longTengType", "0");
		PersonServiceDetailsActivity detail = Robolectric.buildActivity(PersonServiceDetailsActivity.class, intent).setup().get();
		final ListView numbers = (ListView) detail.findViewById(R.id.person_service_details_num_list);
		Jobs.until(() -> numbers.getAdapter() != null);
		// Three service numbers are listed, yet the booking screen below offers only 2 bookable.
		assertEquals(3, numbers.getAdapter().getCount());
		assertEquals("未使用", ((TextView) numbers.getAdapter().getView(0, null, numbers)
				.findViewById(R.id.person_service_status_text)).getText().toString());
		detail.findViewById(R.id.person_service_details_subscribe_btn).performClick();
		PersonSubscribeActivity subscribe = Robolectric.buildActivity(PersonSubscribeActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("可预约2人次", ((TextView) subscribe.findViewById(R.id.person_subscribe_num_text)).getText().toString());

		// one ticket number, then a second one added to it
		subscribe = addTicket(subscribe, "7811234567890");
		subscribe = addTicket(subscribe, "7812222222201");
		// Macro.tickNoList is static, so the numbers outlive each booking screen instance; two
		// adds give 2.
		assertEquals(2, Macro.tickNoList.size());
		assertEquals(2, ((ListView) subscribe.findViewById(R.id.person_subscribe_list)).getAdapter().getCount());

		subscribe.findViewById(R.id.person_subscribe_submit_btn).performClick();
		// Submitting finishes the screen once the booking answer has arrived.
		Jobs.until(subscribe::isFinishing);
		int booked = 0;
		// Counts the order's details whose status is "3". With two ticket numbers submitted,
		// exactly two must have it.
		for (JsonElement d : OrdersApi.order("AP2015112300005").getAsJsonArray("orderDetailList")) {
			booked += "3".equals(d.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
		}
		assertEquals(2, booked);
	}

	/** Adds a ticket number on the ticket-number page; the page reopens the booking screen with the list. */
	private static PersonSubscribeActivity addTicket(PersonSubscribeActivity subscribe, String ticketNo) {
		subscribe.findViewById(R.id.person_subscribe_ticket_btn).performClick();
		Intent page = shadowOf(subscribe).getNextStartedActivity();
		assertEquals(PersorFligntOrderActivity.class.getName(), page.getComponent().getClassName());
		PersorFligntOrderActivity tickets = Robolectric.buildActivity(PersorFligntOrderActivity.class, page).setup().get();
		LinearLayout rows = (LinearLayout) tickets.findViewById(R.id.tem_group);
		// The add button appends a row to tem_group. The new row is the last child, so the number
		// goes into getChildAt(getChildCount() - 1).
		tickets.findViewById(R.id.person_add_flight_num_btn).performClick();
		((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.add_ticket_no_edit)).setText(ticketNo);
		tickets.findViewById(R.id.bt_order_company).performClick();
		// The old booking screen is finishing by now; only the screen started from the ticket page
		// is live.
		assertTrue(subscribe.isFinishing());
		Intent again = shadowOf(tickets).getNextStartedActivity();
		// The reopened booking screen is told by filgType "1" that it comes back from the ticket
		// page.
		assertEquals("1", again.getStringExtra("filgType"));
		return Robolectric.buildActivity(PersonSubscribeActivity.class, again).setup().get();
	}

	/**
	 * The picker gets a price of 1000 and one passenger. Picking a second voucher is refused, and
	 * saving returns the single pick.
	 */
	@Test
	public void vouchersArePickedForAnOrderUpToItsPassengers() throws Exception {
		// as OrderWritePtbActivity starts it: price and number of passengers
		Intent intent = intent(PersonalUsVoucherActivity.class).putExtra("price", "1000").putExtra("size", "1");
		PersonalUsVoucherActivity picker = Robolectric.buildActivity(PersonalUsVoucherActivity.class, intent).setup().get();
		final ListView list = (ListView) picker.findViewById(R.id.personal_voucher_list);
		Jobs.until(() -> VouchersJobsTest.rows(list) != null && VouchersJobsTest.rows(list).getCount() >= 2);
		// Positions 1 and 2 are the first two data rows, past the header.
		list.performItemClick(VouchersJobsTest.rows(list).getView(0, null, list), 1, 1);
		list.performItemClick(VouchersJobsTest.rows(list).getView(1, null, list), 2, 2);
		// only one voucher for one passenger: the second pick is refused with a notice
		assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
		picker.findViewById(R.id.personal_voucher_save).performClick();
		// Saving sets result code 1007 and puts the picked vouchers under coupList.
		assertEquals(1007, shadowOf(picker).getResultCode());
		@SuppressWarnings("unchecked")
		ArrayList<VocherBean> picked = (ArrayList<VocherBean>) shadowOf(picker).getResultIntent().getSerializableExtra("coupList");
		assertEquals(1, picked.size());
		// parseInt throws if the amount is not a whole number, which fails the test.
		Integer.parseInt(picked.get(0).getCouponAmount());
	}

	/**
	 * The whole row opens the account data screen, and the message entry opens the notifications
	 * screen.
	 */
	@Test
	public void theOldLoggedInHomeLeadsToAccountAndNotices() {
		PersonalHasLoggedActivity home = Robolectric.buildActivity(PersonalHasLoggedActivity.class,
				intent(PersonalHasLoggedActivity.class)).setup().get();
		home.findViewById(R.id.personal_has_logged_linear).performClick();
		assertEquals(PersonalAccountDataActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.personal_has_logged_message).performClick();
		assertEquals(PersonalNotificationsActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
