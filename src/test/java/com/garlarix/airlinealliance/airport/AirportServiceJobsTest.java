/*
 * Robolectric tests of the package detail, the order form and its payment, the payment result, the
 * insurance refund screens, and the screens that only a manifest entry or a fragment host reaches.
 * They reuse AirportJobsTest's static helpers: start builds a screen from an intent, started waits
 * for the next screen of a class, pickContact answers the contact book, and insureSeededTicket
 * creates an insurance order. Each test builds the intent the calling screen would send, starts
 * the screen, clicks, takes the started intent and starts the next screen with it.
 * AirportApi.order reads the backend's copy of an order, so the tests check what the screens saved
 * as well as what they show.
 */
package com.garlarix.airlinealliance.airport;

import static com.garlarix.airlinealliance.airport.AirportJobsTest.pickContact;
import static com.garlarix.airlinealliance.airport.AirportJobsTest.start;
import static com.garlarix.airlinealliance.airport.AirportJobsTest.started;
import static com.garlarix.airlinealliance.airport.AirportJobsTest.text;
import static com.garlarix.airlinealliance.airport.AirportJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.AirportRevocationActivity;
import com.garlarix.airlinealliance.airport.activity.CityAirportServiceActivity;
import com.garlarix.airlinealliance.airport.activity.ComboDetailsActivity;
import com.garlarix.airlinealliance.airport.activity.PackagingServiceActivity;
import com.garlarix.airlinealliance.airport.activity.ProcessDetailsActivity;
import com.garlarix.airlinealliance.airport.activity.ProviderPaymentActivity;
import com.garlarix.airlinealliance.airport.activity.RefundInsuranceFirstActivity;
import com.garlarix.airlinealliance.airport.activity.RefundInsuranceOrderActivity;
import com.garlarix.airlinealliance.airport.activity.RefundInsuranceSecondActivity;
import com.garlarix.airlinealliance.airport.activity.ServiceClauseActivity;
import com.garlarix.airlinealliance.airport.fragment.ProcessServiceFragment;
import com.garlarix.airlinealliance.personal.bean.PersonAirportDetailsInfo;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.wxapi.WXPayEntryActivity;
import com.garlarix.airlineliancea.base.personal.PersonServiceDetailsActivity;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.backend.AirportApi;

/**
 * Airport area: service packages (detail, order form and pay, result), the insurance refund screens and the
 * screens nothing starts (the refundable-order list and the process detail by their manifest entries, the
 * pull-to-refresh package list in a plain host). Seed as in AirportJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportServiceJobsTest {

	/**
	 * Service ids of package "1" as the comma-separated list passed in intents; the eight ids
	 * match the detail's eight service rows.
	 */
	static final String ZHIZUN_SERVICES = "11,12,13,14,15,16,17,18";
	/**
	 * Appended after the millisecond time so user codes stay distinct within one millisecond.
	 */
	private static int serial;

	private Application app;
	private String user;

	@Before
	public void setUp() {
		Jobs.backend();
		app = RuntimeEnvironment.getApplication();
		// A different prefix from AirportJobsTest keeps this class's users apart from that
		// class's.
		user = "AIRSVC" + System.currentTimeMillis() + (++serial);
		Contant.userCode = user;
		Contant.TicketCommonContant.contactInfo.clear();
	}

	@After
	public void tearDown() {
		PayTask.answerPaid(false);
	}

	/** The package screen as the home page's package tab opens it for row 0. */
	Intent zhizun() {
		// Only sid, serviceids and price are checked downstream; price is handed on unchanged to
		// the order form.
		return new Intent(app, ComboDetailsActivity.class).putExtra("sid", "1").putExtra("serviceids", ZHIZUN_SERVICES)
				.putExtra("name", "至尊服务套餐").putExtra("price", "399.00").putExtra("imgUrl", "")
				.putExtra("remark", "购买后一年内有效，可在全国通用机场使用。").putExtra("positions", "positions")
				.putExtra("count", "count");
	}

	// ---- package detail ----

	@Test
	public void packageDetailListsItsServicesAndBooksForTheLoggedInUser() throws Exception {
		final ComboDetailsActivity combo = start(ComboDetailsActivity.class, zhizun());
		assertEquals("至尊服务套餐", text(combo, R.id.combo_details_cakes));
		// The "399.00" extra is shown without its decimals.
		assertEquals("¥399", text(combo, R.id.combo_details_total));
		assertEquals(View.VISIBLE, combo.findViewById(R.id.iv_recommend).getVisibility());
		// The original cost is filled in from the server, so the test waits for it; 540 is the
		// seeded total of the eight services.
		Jobs.until(() -> text(combo, R.id.combo_original_cost).length() > 0);
		assertEquals("540元/人/航班", text(combo, R.id.combo_original_cost));
		ListView services = (ListView) combo.findViewById(R.id.combo_details_list);
		assertEquals(8, services.getAdapter().getCount());
		assertTrue(texts(services.getAdapter().getView(6, null, services)).contains("贵宾休息室服务"));

		combo.findViewById(R.id.rl_examine_airport).performClick();
		assertEquals(CityAirportServiceActivity.class.getName(),
				shadowOf(combo).getNextStartedActivity().getComponent().getClassName());
		combo.findViewById(R.id.combo_details_clause).performClick();
		assertEquals(ServiceClauseActivity.class.getName(),
				shadowOf(combo).getNextStartedActivity().getComponent().getClassName());

		// An empty user code reads as logged out, so ordering opens the login screen with
		// dynamictype "0" in place of the form.
		Contant.userCode = "";
		combo.findViewById(R.id.combo_details_order).performClick();
		Intent login = shadowOf(combo).getNextStartedActivity();
		assertEquals(PersonalLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("0", login.getStringExtra("dynamictype"));

		Contant.userCode = user;
		combo.findViewById(R.id.combo_details_order).performClick();
		Intent book = shadowOf(combo).getNextStartedActivity();
		assertEquals(PackagingServiceActivity.class.getName(), book.getComponent().getClassName());
		// The price extra passes through unchanged, decimals included, along with sid, the service
		// ids and type "0".
		assertEquals("399.00", book.getStringExtra("price"));
		assertEquals("1", book.getStringExtra("sid"));
		assertEquals(ZHIZUN_SERVICES, book.getStringExtra("serviceids"));
		assertEquals("0", book.getStringExtra("type"));
	}

	@Test
	public void packageFromABannerTakesItsHeaderAndPriceFromTheServer() throws Exception {
		// as the booking page's banner of type "S" opens it
		Intent banner = new Intent(app, ComboDetailsActivity.class).putExtra("sid", "2")
				.putExtra("serviceids", "11,13,14,16,17,18").putExtra("bannerType", "1");
		final ComboDetailsActivity combo = start(ComboDetailsActivity.class, banner);
		Jobs.until(() -> "优享服务套餐".equals(text(combo, R.id.combo_details_cakes)));
		assertEquals("¥299", text(combo, R.id.combo_details_total));
		assertEquals("410元/人/航班", text(combo, R.id.combo_original_cost));
		combo.findViewById(R.id.combo_details_order).performClick();
		// The server's price goes to the form as "299", without decimals, unlike the tab's
		// "399.00".
		assertEquals("299", shadowOf(combo).getNextStartedActivity().getStringExtra("price"));
	}

	// ---- buying a package, its result ----

	@Test
	public void buyingAPackageSavesTheOrderAndAnUnpaidResultGoesToTheOrder() throws Exception {
		// Overrides setUp's fresh user because the order detail can only read the seeded account's
		// orders.
		user = "U20150001"; // the seeded account, whose orders the order detail can read
		Contant.userCode = user;
		ComboDetailsActivity combo = start(ComboDetailsActivity.class, zhizun());
		combo.findViewById(R.id.combo_details_order).performClick();
		final PackagingServiceActivity form = start(PackagingServiceActivity.class,
				started(combo, PackagingServiceActivity.class));
		assertEquals("¥399", text(form, R.id.tv_price));
		// Each add raises the count by one and reprices: 2 × 399 = 798.
		form.findViewById(R.id.bt_add).performClick();
		assertEquals("2", text(form, R.id.tv_count));
		assertEquals("¥798", text(form, R.id.tv_price));
		// a typed count is priced too
		((EditText) form.findViewById(R.id.tv_count)).setText("3");
		assertEquals("¥1197", text(form, R.id.tv_price));
		((EditText) form.findViewById(R.id.tv_count)).setText("2");

		form.findViewById(R.id.bt_submit).performClick();
		// Submitting without a contact is refused with a toast before any order is made.
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

		// 收件地址: the form hands its region and address back to go with the order
		form.findViewById(R.id.rl_certificate).performClick();
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		AirportRevocationActivity address = start(AirportRevocationActivity.class, asked);
		// Parallel arrays: fields[i] gets values[i].
		int[] fields = { R.id.et_airport_receiver, R.id.et_airport_iphones, R.id.et_city_compile, R.id.et_airport_addres };
		String[] values = { "赵六", "13900000006", "广东广州", "天河路1号" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) address.findViewById(fields[i])).setText(values[i]);
		}
		address.findViewById(R.id.bt_airport_save).performClick();
		// The address screen's own result code and intent are passed back unchanged, just as the
		// platform would deliver them.
		shadowOf(form).receiveResult(asked, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

		pickContact(form, R.id.ll_contacts, "赵六", "13900000006");
		assertEquals("赵六", text(form, R.id.tv_name));
		form.findViewById(R.id.bt_submit).performClick();
		// PayTask answers unpaid by default, so the result screen opens with status "待支付" and
		// payMoney 2 × 399 = 798.
		Intent result = started(form, ProviderPaymentActivity.class);
		assertEquals("待支付", result.getStringExtra("status"));
		assertEquals("798", result.getStringExtra("payMoney"));
		// "ovderNum" is the extra key the app itself uses.
		String orderNo = result.getStringExtra("ovderNum");
		JsonObject order = AirportApi.order(orderNo);
		assertEquals(user, order.get("userCode").getAsString());
		assertEquals("3", order.get("orderType").getAsString());
		assertEquals("798.00", order.get("amount").getAsString());
		assertEquals("2", order.getAsJsonObject("airportOrder").get("count").getAsString());
		assertEquals("赵六", order.getAsJsonObject("airportOrder").get("contactName").getAsString());
		JsonObject send = order.getAsJsonObject("airportOrder").getAsJsonObject("send");
		assertEquals("广东广州", send.get("sendCity").getAsString());
		assertEquals("天河路1号", send.get("zipAddress").getAsString());
		// Sixteen detail rows: one per service per package bought, 2 × 8.
		assertEquals(16, order.getAsJsonArray("orderDetailList").size());

		// an unpaid order goes on to the order's detail and closes the booking screens
		ProviderPaymentActivity unpaid = start(ProviderPaymentActivity.class, result);
		// An unpaid result goes straight on to the order detail, with product id "1" and
		// longTengType "0", and finishes itself along with the detail and form screens.
		Intent detail = shadowOf(unpaid).getNextStartedActivity();
		assertEquals(PersonServiceDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(orderNo, detail.getStringExtra("orderNum"));
		assertEquals("1", detail.getStringExtra("airportProductId"));
		assertEquals("0", detail.getStringExtra("longTengType"));
		assertTrue(unpaid.isFinishing());
		assertTrue(combo.isFinishing());
		assertTrue(form.isFinishing());

		// paid elsewhere (WeChat), the detail shown again reads the order's new status
		ActivityController<PersonServiceDetailsActivity> shown = Robolectric.buildActivity(
				PersonServiceDetailsActivity.class, detail).setup();
		final PersonServiceDetailsActivity details = shown.get();
		Jobs.until(() -> text(details, R.id.person_service_details_num_text).equals(orderNo));
		assertEquals(View.VISIBLE, details.findViewById(R.id.person_service_details_pay_btn).getVisibility());
		AirportApi.paid(orderNo);
		// stop, restart, start and resume make the detail read the order again, which is how it
		// picks up the status that AirportApi.paid set.
		shown.stop().restart().start().resume();
		Jobs.until(() -> "已支付".equals(text(details, R.id.person_service_details_status_text)));
		assertEquals(View.GONE, details.findViewById(R.id.person_service_details_pay_btn).getVisibility());
		// Once paid, the pay button goes and the subscribe button shows.
		assertEquals(View.VISIBLE, details.findViewById(R.id.person_service_details_subscribe_btn).getVisibility());
	}

	@Test
	public void aPaidPackageShowsTheAmountAndOpensTheOrder() throws Exception {
		ComboDetailsActivity combo = start(ComboDetailsActivity.class, zhizun());
		combo.findViewById(R.id.combo_details_order).performClick();
		final PackagingServiceActivity form = start(PackagingServiceActivity.class,
				started(combo, PackagingServiceActivity.class));
		pickContact(form, R.id.ll_contacts, "赵六", "13900000006");
		// Makes PayTask report success, so the result opens as paid; tearDown puts it back.
		PayTask.answerPaid(true);
		form.findViewById(R.id.bt_submit).performClick();
		Intent result = started(form, ProviderPaymentActivity.class);
		assertEquals("已支付", result.getStringExtra("status"));
		ProviderPaymentActivity paid = start(ProviderPaymentActivity.class, result);
		// A paid result stays open and shows the amount; one package at the default count is 399.
		assertFalse(paid.isFinishing());
		assertEquals("支付完成", text(paid, R.id.airport_pay_status_text));
		assertEquals("成功支付399元", text(paid, R.id.pay_success_shalom));
		// View policy opens the order detail with the order number and the "ovderStaus" extra,
		// then finishes.
		paid.findViewById(R.id.rl_view_policy).performClick();
		Intent detail = shadowOf(paid).getNextStartedActivity();
		assertEquals(PersonServiceDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(result.getStringExtra("ovderNum"), detail.getStringExtra("orderNum"));
		assertEquals("已支付", detail.getStringExtra("ovderStaus"));
		assertTrue(paid.isFinishing());

		// paid by WeChat: its reply opens the same result with the amount
		ComboDetailsActivity again = start(ComboDetailsActivity.class, zhizun());
		again.findViewById(R.id.combo_details_order).performClick();
		PackagingServiceActivity byWeChat = start(PackagingServiceActivity.class,
				started(again, PackagingServiceActivity.class));
		pickContact(byWeChat, R.id.ll_contacts, "赵六", "13900000006");
		byWeChat.findViewById(R.id.wechat).performClick();
		// cost.serviceOrderNo is set when an order is placed, so a change from this earlier value
		// shows that submit has finished.
		final String before = cost.serviceOrderNo;
		byWeChat.findViewById(R.id.bt_submit).performClick();
		Jobs.until(() -> !before.equals(cost.serviceOrderNo));
		// A reply with error code 0 leads the entry screen to start the result screen, which shows
		// the same amount.
		WXPayEntryActivity entry = start(WXPayEntryActivity.class,
				new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0));
		ProviderPaymentActivity wxPaid = start(ProviderPaymentActivity.class,
				started(entry, ProviderPaymentActivity.class));
		assertEquals("成功支付399元", text(wxPaid, R.id.pay_success_shalom));
	}

	// ---- insurance refund ----

	/** The refund screen as the insurance order's detail opens it (its detail rows of status 1/7). */
	Intent refundOf(String orderNum) {
		// One row per backend detail, copying six fields; the list goes in the bundle as a
		// Serializable ArrayList under "airportList", next to the contact's name and mobile.
		ArrayList<PersonAirportDetailsInfo> rows = new ArrayList<PersonAirportDetailsInfo>();
		for (JsonElement e : AirportApi.order(orderNum).getAsJsonArray("details")) {
			JsonObject d = e.getAsJsonObject();
			PersonAirportDetailsInfo row = new PersonAirportDetailsInfo();
			row.setId(d.get("id").getAsString());
			row.setOrderNoInsure(d.get("orderNoInsure").getAsString());
			row.setPassengerName(d.get("passengerName").getAsString());
			row.setFlightDate(d.get("flightDate").getAsString());
			row.setFlightNo(d.get("flightNo").getAsString());
			row.setInsureStatus(d.get("insureStatus").getAsString());
			rows.add(row);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("airportList", rows);
		bundle.putString("contactName", "赵六");
		bundle.putString("contactMobile", "13900000006");
		return new Intent(app, RefundInsuranceFirstActivity.class).putExtras(bundle);
	}

	@Test
	public void refundingAPaidInsuranceRefundsThePersonsTickedAtConfirmation() throws Exception {
		// 王芳's ticket has two flights, so two insured persons
		String orderNum = AirportJobsTest.insureSeededTicket(app, "7812345678902", "王芳");
		AirportApi.paid(orderNum);
		final RefundInsuranceFirstActivity first = start(RefundInsuranceFirstActivity.class, refundOf(orderNum));
		assertEquals("赵六", text(first, R.id.airport_choose_insuranced_name));
		final ListView people = (ListView) first.findViewById(R.id.airport_choose_insuranced_list);
		assertEquals(2, people.getAdapter().getCount());
		// The checkboxes live in the list's child views, so the test waits until both rows are
		// laid out; getChildAt indexes visible children.
		Jobs.until(() -> people.getChildCount() == 2);
		assertTrue(texts(people.getChildAt(1)).contains("MU5102"));
		// both ticked, then the first unticked
		for (int i : new int[] { 0, 1, 0 }) {
			((CheckBox) people.getChildAt(i).findViewById(R.id.airport_insuranced_if_cb)).performClick();
		}

		// Apply shows a confirmation dialog, and only its positive button submits the refund.
		first.findViewById(R.id.airport_apply_insurance_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent second = started(first, RefundInsuranceSecondActivity.class);
		assertTrue(first.isFinishing());
		JsonArray details = AirportApi.order(orderNum).getAsJsonArray("details");
		assertEquals("1", details.get(0).getAsJsonObject().get("insureStatus").getAsString());
		// The unticked detail keeps status "1", while the ticked one moves to "6".
		assertEquals("6", details.get(1).getAsJsonObject().get("insureStatus").getAsString());

		RefundInsuranceSecondActivity done = start(RefundInsuranceSecondActivity.class, second);
		ListView refunded = (ListView) done.findViewById(R.id.airport_choose_insuranced_list);
		// The result screen lists only the refunded person.
		assertEquals(1, refunded.getAdapter().getCount());
		assertTrue(texts(refunded.getAdapter().getView(0, null, refunded)).contains("已申请退保"));
		done.findViewById(R.id.airport_back_btn).performClick();
		// Back returns result code 1001 to the screen that opened it.
		assertEquals(1001, shadowOf(done).getResultCode());
		assertTrue(done.isFinishing());
	}

	@Test
	public void refundingWithNobodyTickedOrBeforePaymentIsRefused() throws Exception {
		// The order is left unpaid, so a refund with someone ticked is refused for that reason.
		String orderNum = AirportJobsTest.insureSeededTicket(app);
		final RefundInsuranceFirstActivity first = start(RefundInsuranceFirstActivity.class, refundOf(orderNum));
		first.findViewById(R.id.airport_apply_insurance_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// With nobody ticked, the refusal comes only after confirmation, as a toast.
		Jobs.until(() -> ShadowToast.showedToast("请选择要退保的被保险人"));

		final ListView people = (ListView) first.findViewById(R.id.airport_choose_insuranced_list);
		Jobs.until(() -> people.getChildCount() == 1);
		((CheckBox) people.getChildAt(0).findViewById(R.id.airport_insuranced_if_cb)).performClick();
		first.findViewById(R.id.airport_apply_insurance_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Jobs.until(() -> ShadowToast.showedToast("订单未支付，不能退保"));
		assertFalse(first.isFinishing());
		// Both refusals leave the screen open and the status at "1".
		assertEquals("1", AirportApi.order(orderNum).getAsJsonArray("details").get(0).getAsJsonObject()
				.get("insureStatus").getAsString());
	}

	// ---- refundable order list (started by its manifest entry only) ----

	@Test
	public void refundOrderListShowsThePaidInsuranceAndOpensItsRefund() throws Exception {
		String paid = AirportJobsTest.insureSeededTicket(app);
		AirportApi.paid(paid);
		// A second, unpaid order is created so that the list can be shown leaving it out.
		AirportJobsTest.insureSeededTicket(app, "7812345678902", "王芳"); // unpaid: not refundable
		RefundInsuranceOrderActivity list = start(RefundInsuranceOrderActivity.class,
				new Intent(app, RefundInsuranceOrderActivity.class));
		final ListView orders = (ListView) list.findViewById(R.id.airport_insurance_order_list);
		Jobs.until(() -> orders.getAdapter().getCount() > 0);
		// Only the paid order is listed.
		assertEquals(1, orders.getAdapter().getCount());
		assertTrue(texts(orders.getAdapter().getView(0, null, orders)).contains(paid));
		// Tapping the order opens the refund screen with that order's contact phone and insured
		// people.
		orders.performItemClick(null, 0, 0);
		RefundInsuranceFirstActivity first = start(RefundInsuranceFirstActivity.class,
				started(list, RefundInsuranceFirstActivity.class));
		assertEquals("13900000006", text(first, R.id.airport_choose_insuranced_phone));
		ListView people = (ListView) first.findViewById(R.id.airport_choose_insuranced_list);
		assertTrue(texts(people.getAdapter().getView(0, null, people)).contains("李明"));
		list.findViewById(R.id.airport_back_btn).performClick();
		assertTrue(list.isFinishing());
	}

	// ---- process detail (started by its manifest entry only) ----

	@Test
	public void processDetailBooksThePackageItShows() {
		// The description and price come straight from the extras.
		Intent intent = new Intent(app, ProcessDetailsActivity.class).putExtra("sid", "2")
				.putExtra("serviceids", "11,13,14,16,17,18").putExtra("desc", "六项机场服务").putExtra("price", "299.00");
		ProcessDetailsActivity detail = start(ProcessDetailsActivity.class, intent);
		assertEquals("六项机场服务", text(detail, R.id.process_service_remind));
		// The price is shown as passed, decimals included.
		assertEquals("299.00", text(detail, R.id.process_details_prime_cost));
		detail.findViewById(R.id.process_details_btn).performClick();
		Intent book = shadowOf(detail).getNextStartedActivity();
		assertEquals("0", book.getStringExtra("type"));
		assertEquals("2", book.getStringExtra("sid"));
		// The intent the button starts is enough to open the order form, which drops the decimals
		// from the price.
		PackagingServiceActivity form = start(PackagingServiceActivity.class, book);
		assertEquals("¥299", text(form, R.id.tv_price));
	}

	// ---- pull-to-refresh package list (hosted by a plain screen) ----

	@Test
	public void packageListFragmentOpensAPackage() throws Exception {
		// A plain FragmentActivity serves as host because the fragment needs only a container.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ProcessServiceFragment fragment = new ProcessServiceFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the commit synchronously, so getView() is no longer null on the next line.
		host.getSupportFragmentManager().executePendingTransactions();
		final ListView list = (ListView) fragment.getView().findViewById(R.id.process_service_list);
		// the list has a header row, then the three packages
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
		// Adapter positions include header rows, so the first package sits after them.
		int first = list.getHeaderViewsCount();
		assertTrue(texts(list.getAdapter().getView(first, null, list)).contains("至尊服务套餐"));
		// Tapping a package opens the package detail with package "1"'s id, service ids and price.
		list.performItemClick(null, first, 0);
		Intent combo = shadowOf(host).getNextStartedActivity();
		assertEquals(ComboDetailsActivity.class.getName(), combo.getComponent().getClassName());
		assertEquals("1", combo.getStringExtra("sid"));
		assertEquals(ZHIZUN_SERVICES, combo.getStringExtra("serviceids"));
		assertEquals("399.00", combo.getStringExtra("price"));
	}
}
