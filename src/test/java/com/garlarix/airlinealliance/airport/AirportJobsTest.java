/*
 * Robolectric tests that drive the airport screens and http helpers against a seeded backend, plus
 * static helpers that AirportServiceJobsTest imports. Each test logs in under a fresh user code
 * from setUp, and tearDown puts PayTask's paid answer back to false so that no test leaks it into
 * the next. A screen is built from the intent its caller would send with start(), its clicks are
 * replayed, and the next screen is found through started() or the shadow's queue of started
 * intents. Http helper calls report to an Inbox handler that keeps copies of the messages, and
 * Jobs.until polls for each by its what code. The claim test depends on call order: insure, mark
 * paid, query the push, claim, then query the payment.
 */
package com.garlarix.airlinealliance.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.AirportCityActivity;
import com.garlarix.airlinealliance.airport.activity.AirportRevocationActivity;
import com.garlarix.airlinealliance.airport.activity.CityAirportServiceActivity;
import com.garlarix.airlinealliance.airport.activity.InsureClauseActivity;
import com.garlarix.airlinealliance.airport.activity.ServiceClauseActivity;
import com.garlarix.airlinealliance.airport.bean.AirportTicketNoBean;
import com.garlarix.airlinealliance.airport.bean.InsurePaymentBean;
import com.garlarix.airlinealliance.airport.bean.InsurePushPeopleBean;
import com.garlarix.airlinealliance.airport.util.AirportCancelDetailsHttpSendBiz;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.dynamic.bean.QueryInsurePaymentDetailData;
import com.garlarix.airlinealliance.dynamic.util.DynamicHttpBiz;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.util.Contant;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.AirportApi;
import standin.backend.Backend;

/**
 * Airport area: the airports of a package, the address form and its region picker, the clause pages and the
 * delay-claim calls; also the helpers the area's other job tests share. The seed is stubs/seed/airport.json:
 * package "1" 至尊服务套餐 (399 yuan, eight services worth 540 yuan), package "2" 优享服务套餐 (299), 14 service
 * airports (3 of them hot), product "4" 半点赔付延误险 (20 yuan, 200 per started 30 minutes of delay) and
 * ticket 7812345678901 of 李明 on CA1501 (delayed 95 minutes).
 */
@RunWith(RobolectricTestRunner.class)
public class AirportJobsTest {

	/**
	 * Shared by every test in the class and appended after the millisecond time, so two setUps in
	 * the same millisecond still get distinct user codes.
	 */
	private static int serial;

	private Application app;
	private String user;

	@Before
	public void setUp() {
		Jobs.backend();
		app = RuntimeEnvironment.getApplication();
		// A distinct user code per test keeps the orders that one test creates on the shared
		// backend apart from those of every other test.
		user = "AIRPORT" + System.currentTimeMillis() + (++serial);
		// Screens and helpers read the logged-in user from this static field, so assigning it is
		// the test's login.
		Contant.userCode = user;
		// The contact list is static and outlives a test; pickContact adds to it, so clearing it
		// stops an earlier test's contact from being handed back.
		Contant.TicketCommonContant.contactInfo.clear();
	}

	@After
	public void tearDown() {
		// A test that calls answerPaid(true) would otherwise make every later test's payment
		// succeed.
		PayTask.answerPaid(false);
	}

	static String text(Activity a, int id) {
		// The view is cast to TextView, so the id must name a TextView or a subclass such as
		// EditText, or a ClassCastException is thrown.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Every text shown in a view tree, joined. */
	static String texts(View v) {
		// Depth-first walk: a TextView's own text comes before its children's, and each text ends
		// with a newline, so contains() finds a label wherever it sits in a row's layout.
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Waits for the screen (of this class) that the app starts next, passing over others (e.g. the progress screen). */
	static Intent started(final Activity a, final Class<?> target) throws Exception {
		// A one-element array because the lambda can only capture effectively final locals, yet it
		// has to hand the match back.
		final Intent[] found = new Intent[1];
		Jobs.until(() -> {
			// Each poll drains the queue of started intents, and intents for other classes are
			// dropped for good, so the first match is returned while anything queued after it
			// stays for the next call.
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
				// Implicit intents have no component and are skipped.
				if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() drives create, start, postCreate, resume and visible, so the returned screen is
		// resumed and its views are laid out.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The contact the contact book hands back (PersonCommonContactActivity puts it in the shared list). */
	static void pickContact(Activity a, int viewId, String name, String mobile) {
		// The bean goes into the shared list before the click, and the contact screen itself is
		// never run, so the form takes the contact from the list once the result arrives.
		PersonSearchContactBean contact = new PersonSearchContactBean();
		contact.setContactName(name);
		contact.setContactMobile(mobile);
		Contant.TicketCommonContant.contactInfo.add(contact);
		a.findViewById(viewId).performClick();
		// The form has to ask for a result; asserting the target and contactType "1" pins down
		// which contact book it opens.
		Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.garlarix.airlineliancea.base.personal.PersonCommonContactActivity",
				asked.getComponent().getClassName());
		assertEquals("1", asked.getStringExtra("contactType"));
		// The result is replayed against the original request intent so the shadow can match its
		// request code; the result intent is empty because the data travels through the shared
		// list.
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent());
	}

	/** A handler that keeps the messages the app's http helpers send it. */
	static class Inbox extends Handler {
		/**
		 * Messages are kept in arrival order, so find returns the earliest one with a given code.
		 */
		final List<Message> got = new ArrayList<Message>();

		@Override
		public void handleMessage(Message msg) {
			// The Message handed to handleMessage is recycled once the call returns, so a copy is
			// kept; copyFrom takes what, arg1, arg2, obj and the data bundle.
			Message copy = new Message();
			copy.copyFrom(msg);
			got.add(copy);
		}

		/**
		 * Returns null until a message with that code has arrived, which is what the Jobs.until
		 * conditions poll for.
		 */
		Message find(int what) {
			for (Message m : got) {
				if (m.what == what) {
					return m;
				}
			}
			return null;
		}
	}

	/** Buys product "4" for ticket 7812345678901 with the app's own helper (as the ticket-number screen does). */
	static String insureSeededTicket(Application app) throws Exception {
		return insureSeededTicket(app, "7812345678901", "李明");
	}

	/** The same for every flight of a seeded ticket. */
	static String insureSeededTicket(Application app, String tktNo, String name) throws Exception {
		final Inbox inbox = new Inbox();
		AirportHttpSendBiz biz = new AirportHttpSendBiz(app);
		// The returned list is read only after message 0x1001 has arrived, so by then the helper
		// has finished filling it.
		final List<AirportTicketNoBean> rows = biz.VerificationTicketNo(tktNo, name, inbox);
		Jobs.until(() -> inbox.find(0x1001) != null);
		List<AirportTicketNoBean> chosen = new ArrayList<AirportTicketNoBean>();
		for (AirportTicketNoBean flight : rows) {
			// Each flight becomes a new bean holding only its number and a ten-character departure
			// prefix, e.g. "yyyy-MM-dd HH:mm" keeps "yyyy-MM-dd"; substring throws if the time is
			// shorter than ten characters.
			AirportTicketNoBean row = new AirportTicketNoBean();
			row.setFlightNo(flight.getFlightNo());
			row.setDepTime(flight.getDepTime().substring(0, 10));
			chosen.add(row);
		}
		// Product "4" is bought for every flight of the ticket at once, with the ticket number
		// read back from AirportTicketNoBean's static field.
		biz.buyTicketNoInsures(inbox, "4", chosen, "FAKE", "赵六", "13900000006", AirportTicketNoBean.ticketNo);
		Jobs.until(() -> inbox.find(81) != null);
		assertFalse(Backend.PLAIN.contains("insure/buyInsures")); // the insured went over https
		// Message 81 carries the new order number in obj; callers pass it on to AirportApi.order
		// and AirportApi.paid.
		return (String) inbox.find(81).obj;
	}

	// ---- airports of a package ----

	@Test
	public void airportsOfAPackageShowHotCitiesFirstAndFilter() throws Exception {
		// The extra "sid" "1" selects the first seeded package.
		final CityAirportServiceActivity airports = start(CityAirportServiceActivity.class,
				new Intent(app, CityAirportServiceActivity.class).putExtra("sid", "1"));
		// The count text is filled only when the airport list has been loaded, so waiting on it
		// means the list adapter is complete.
		Jobs.until(() -> text(airports, R.id.tv_counts).length() > 0);
		assertEquals("共有14个机场", text(airports, R.id.tv_counts));
		assertEquals(View.VISIBLE, airports.findViewById(R.id.service_dianpingche_notice_tv).getVisibility());
		ListView list = (ListView) airports.findViewById(R.id.lv_airport_list);
		// The hot cities lead the list: 3 hot rows plus all 14 airports give 17 rows, with the
		// section label in row 0 and the full list starting at row 3.
		assertEquals(3 + 14, list.getAdapter().getCount());
		assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("热门城市"));
		// after the hot cities the airports go by pinyin: 北京 first
		assertTrue(texts(list.getAdapter().getView(3, null, list)).contains("首都国际机场"));

		((EditText) airports.findViewById(R.id.filter_edit)).setText("三亚");
		// Filtering runs synchronously on setText, and the hot-city rows drop out, so the single
		// match sits at row 0.
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("SYX"));
		// "SY" is both 三亚's code (SYX) and its short pinyin: one row
		((EditText) airports.findViewById(R.id.filter_edit)).setText("SY");
		// The same airport matches both by code prefix and by short pinyin, yet it is listed once.
		assertEquals(1, list.getAdapter().getCount());
	}

	// ---- address form, region picker ----

	@Test
	public void addressFormTakesTheRegionFromThePickerAndChecksEveryField() throws Exception {
		AirportRevocationActivity form = start(AirportRevocationActivity.class,
				new Intent(app, AirportRevocationActivity.class));
		// The region row starts the picker for a result, which is why the next request comes from
		// the for-result queue.
		form.findViewById(R.id.rl_region).performClick();
		Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(AirportCityActivity.class.getName(), picker.getComponent().getClassName());

		AirportCityActivity city = start(AirportCityActivity.class, picker);
		ExpandableListView provinces = (ExpandableListView) city.findViewById(R.id.provinceList);
		assertEquals("北京", provinces.getExpandableListAdapter().getGroup(0));
		// Index 5 is where the seed's province order puts that province; the assertion on the next
		// line guards the index.
		int guangdong = 5;
		assertEquals("广东", provinces.getExpandableListAdapter().getGroup(guangdong));
		// The group must be expanded first, or its child has no flat position.
		provinces.expandGroup(guangdong);
		String firstCity = (String) provinces.getExpandableListAdapter().getChild(guangdong, 0);
		// performItemClick takes a flat list position, and expanded groups shift those positions,
		// so the packed child position is converted first.
		int flat = provinces.getFlatListPosition(ExpandableListView.getPackedPositionForChild(guangdong, 0));
		provinces.performItemClick(null, flat, 0);
		assertTrue(city.isFinishing());
		// The picker answers with result code 1006, and the form treats that code as the region
		// reply.
		assertEquals(1006, shadowOf(city).getResultCode());
		Intent answer = shadowOf(city).getResultIntent();
		// The answer is the province name followed directly by the city name, with no separator.
		assertEquals("广东" + firstCity, answer.getStringExtra("cityname"));

		shadowOf(form).receiveResult(picker, 1006, answer);
		assertEquals("广东" + firstCity, text(form, R.id.et_city_compile));
		// Save checks the fields in order: the receiver's name first, then the address after name
		// and phone are filled, and each failure shows a toast and keeps the form open.
		form.findViewById(R.id.bt_airport_save).performClick();
		assertEquals("请填写收件人姓名", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_airport_receiver)).setText("赵六");
		((EditText) form.findViewById(R.id.et_airport_iphones)).setText("13900000006");
		form.findViewById(R.id.bt_airport_save).performClick();
		assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		((EditText) form.findViewById(R.id.et_airport_addres)).setText("天河路1号");
		form.findViewById(R.id.bt_airport_save).performClick();
		// Only with all four fields filled does save finish the form.
		assertTrue(form.isFinishing());
	}

	// ---- clause pages ----

	@Test
	public void clausePagesShowTheirTextAndGoBack() {
		InsureClauseActivity insure = start(InsureClauseActivity.class, new Intent(app, InsureClauseActivity.class));
		// Searching the decor view covers every text in the window, not only the content layout.
		assertTrue(texts(insure.getWindow().getDecorView()).contains("航班延误险保险条款"));
		insure.findViewById(R.id.insure_clause_return).performClick();
		assertTrue(insure.isFinishing());
		ServiceClauseActivity service = start(ServiceClauseActivity.class, new Intent(app, ServiceClauseActivity.class));
		assertTrue(texts(service.getWindow().getDecorView()).contains("机场服务套餐服务条款"));
		service.findViewById(R.id.service_clause_return).performClick();
		assertTrue(service.isFinishing());
	}

	// ---- delay claims (the helpers the personal centre's claim screens call) ----

	@Test
	public void aDelayedInsuredFlightIsClaimedToABankCard() throws Exception {
		String orderNum = insureSeededTicket(app);
		// The insurance has to be paid before it can be claimed, as
		// anUnpaidInsuranceCannotBeClaimed shows.
		AirportApi.paid(orderNum);
		JsonObject detail = AirportApi.order(orderNum).getAsJsonArray("details").get(0).getAsJsonObject();
		final Inbox inbox = new Inbox();
		AirportCancelDetailsHttpSendBiz claims = new AirportCancelDetailsHttpSendBiz(app);

		// The push is looked up by flight number, flight date and the departure and arrival
		// airport codes, with the date taken from the order detail.
		claims.queryInsurePush("CA1501", detail.get("flightDate").getAsString(), "SHA", "PEK", inbox);
		Jobs.until(() -> inbox.find(72) != null);
		InsurePushPeopleBean push = (InsurePushPeopleBean) inbox.find(72).getData().getSerializable("data");
		assertEquals("95", push.delayTime);
		assertEquals("600", push.amount);
		assertEquals("李明", push.benefitorName);

		String insureOrderNo = detail.get("orderNoInsure").getAsString();
		// Claims to a bank card by insure order number; once message 71 arrives, the detail's
		// insureStatus reads "3".
		claims.bankCarAirportPayfor("李明", "6225880000000001", insureOrderNo, "李明", "CMB", inbox);
		Jobs.until(() -> inbox.find(71) != null);
		assertEquals("3", AirportApi.order(orderNum).getAsJsonArray("details").get(0).getAsJsonObject()
				.get("insureStatus").getAsString());

		// The payment query reports the bank's name derived from the bank code, the card number,
		// and the same amount as the push.
		claims.queryInsurePayment(insureOrderNo, inbox);
		Jobs.until(() -> inbox.find(80) != null);
		InsurePaymentBean payment = (InsurePaymentBean) inbox.find(80).getData().getSerializable("data");
		assertEquals("招商银行", payment.getBankName());
		assertEquals("6225880000000001", payment.getBankNo());
		assertEquals("600", payment.getPayAmount());

		// the claim's details, as the claim-information page asks for them
		new DynamicHttpBiz(app).getQueryInsurePaymentDetail(insureOrderNo, inbox);
		Jobs.until(() -> inbox.find(55) != null);
		QueryInsurePaymentDetailData claim = (QueryInsurePaymentDetailData) inbox.find(55).obj;
		assertEquals("李明", claim.getInsuredName());
		assertEquals("CA1501", claim.getFlightNo());
	}

	@Test
	public void anUnpaidInsuranceCannotBeClaimed() throws Exception {
		// No AirportApi.paid call here, so the insurance stays unpaid.
		String orderNum = insureSeededTicket(app);
		String insureOrderNo = AirportApi.order(orderNum).getAsJsonArray("details").get(0).getAsJsonObject()
				.get("orderNoInsure").getAsString();
		final Inbox inbox = new Inbox();
		new AirportCancelDetailsHttpSendBiz(app).bankCarAirportPayfor("李明", "6225880000000001", insureOrderNo,
				"李明", "CMB", inbox);
		// The refusal appears only as a toast.
		Jobs.until(() -> ShadowToast.showedToast("保单不可理赔"));
		assertNotNull(AirportApi.order(orderNum));
		// Nothing reaches the inbox on refusal, so a caller waiting on message 71 would wait in
		// vain.
		assertTrue(inbox.got.isEmpty());
	}
}
