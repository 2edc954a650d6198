/*
 * Robolectric tests that drive the airport insurance screens through the backend that
 * Jobs.backend() prepares before each test. setUp logs in a new user through the login screen and
 * derives two ticket numbers unique to the test from the clock. bookedOrder stores a ticket order
 * for that user through TripsApi. Helpers shared with AirportJobsTest start activities, read texts
 * and pick contacts, and Jobs.until waits for asynchronous replies. The tests assert on started
 * intents, toasts, view visibility and orders read back with AirportApi.order. Static state shared
 * between screens, such as Contant.userCode and AirportMacro.contactInfo, is set or cleared by the
 * tests where a flow needs it.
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

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.AirportChooseTicketNoActivity;
import com.garlarix.airlinealliance.airport.activity.AirportTicketNoPayActivity;
import com.garlarix.airlinealliance.airport.activity.ChooseOrderActivity;
import com.garlarix.airlinealliance.airport.activity.ChooseRecognizeeActivity;
import com.garlarix.airlinealliance.airport.activity.ComboDetailsActivity;
import com.garlarix.airlinealliance.airport.activity.FlightDelayActivity;
import com.garlarix.airlinealliance.airport.activity.InsureClauseActivity;
import com.garlarix.airlinealliance.airport.activity.PaySuccessActivity;
import com.garlarix.airlinealliance.airport.activity.ProductDetailsActivity;
import com.garlarix.airlinealliance.airport.bean.AirportContactBean;
import com.garlarix.airlinealliance.airport.bean.AirportMacro;
import com.garlarix.airlinealliance.airport.fragment.AirportGroupFragment;
import com.garlarix.airlinealliance.airport.fragment.AirportServiceFragment;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.longteng.activity.LongTengServerListActivity;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonAirportDetailsActivity;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.backend.AccountApi;
import standin.backend.AirportApi;
import standin.backend.Backend;
import standin.backend.TripsApi;

/**
 * Airport area, the screens in the main cycle: the home page's insurance and package lists, the insurance
 * product, buying delay insurance for a booked ticket order (order, insured passengers, pay, result) and by
 * ticket number. Each test logs a new user in (the orders' detail needs a user the servers know). A ticket order is put in the servers' store as the booking leaves it: paid and issued, one way PEK-SHA on
 * CA1501 in five days, for 张三 and 李四, each with a ticket number of this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportInsuranceJobsTest {

	/**
	 * Incremented on every ticket and mobile derivation, so two derivations within the same 10 ms
	 * still differ.
	 */
	private static int serial;

	private Application app;
	private String user;
	private String tktZhang;
	private String tktLi;

	@Before
	public void setUp() throws Exception {
		Jobs.backend();
		app = RuntimeEnvironment.getApplication();
		user = logIn(app);
		// Hundredths of a second plus the serial, kept to nine zero-padded digits. For example,
		// millis 1234567890123 gives 123456789012, plus serial 1 gives 123456789013, mod 1e9 gives
		// "456789013", so the tickets are 999-1456789013 and 999-2456789013.
		String unique = String.format("%09d", (System.currentTimeMillis() / 10 + ++serial) % 1000000000L);
		tktZhang = "999-1" + unique;
		tktLi = "999-2" + unique;
		// Cleared so this static contact list starts empty in each test, whatever an earlier test
		// left in it.
		Contant.TicketCommonContant.contactInfo.clear();
	}

	@After
	public void tearDown() {
		// Puts the payment answer back to unpaid after the test that switches it to paid, since
		// the other tests expect unpaid results.
		PayTask.answerPaid(false);
	}

	/** Logs a new user in through the log-in screen, with the code the stand-in "sent"; returns the user code. */
	static String logIn(Application app) throws Exception {
		// The mobile is 137 followed by eight digits from the same clock-and-serial scheme, so
		// each call registers a user the servers have not seen.
		final String mobile = String.format("137%08d", (System.currentTimeMillis() / 10 + ++serial) % 100000000L);
		PersonalLoginActivity login = start(PersonalLoginActivity.class, new Intent(app, PersonalLoginActivity.class));
		((EditText) login.findViewById(R.id.personal_login_iphone_edit)).setText(mobile);
		login.findViewById(R.id.personal_login_getcode_btn).performClick();
		// Requesting the code is asynchronous. The test waits until the backend has recorded a
		// code for this mobile, then types that code in.
		Jobs.until(() -> AccountApi.sentCode(mobile) != null);
		((EditText) login.findViewById(R.id.personal_login_code_edit)).setText(AccountApi.sentCode(mobile));
		login.findViewById(R.id.personal_login_affirm_btn).performClick();
		// The login screen finishes itself once login succeeds, after which Contant.userCode holds
		// the new user.
		Jobs.until(login::isFinishing);
		return Contant.userCode;
	}

	static String inDays(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		// Dates are relative to today, so the booked flight always lies ahead. They are formatted
		// yyyy-MM-dd with the root locale, so the text is the same on any device locale.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
	}

	/** A paid, issued one-way ticket order of the user, as the booking stores it. */
	String bookedOrder() {
		return bookedOrder("");
	}

	/** The same order with a return flight SHA-PEK in eight days (none when back is empty). */
	String bookedOrder(String back) {
		// The order number reuses the unique part of the first ticket.
		// "999-1456789013".substring(4) is "1456789013", giving "T1456789013".
		String orderNum = "T" + tktZhang.substring(4);
		// A per-passenger template that String.format fills with index, name, id card and ticket
		// number. With a return flight, a second pnr entry reuses the same ticket through %<s with
		// flightType "3", while the outbound entry has "1".
		String p = "{\"orderNoFlight\":\"" + orderNum + "\",\"passengerCode\":\"P%d\",\"firstName\":\"%s\",\"lastName\":\"\","
				+ "\"gender\":\"M\",\"type\":\"0\",\"cardType\":\"1\",\"cardId\":\"%s\","
				+ "\"pnr\":[{\"tktNo\":\"%s\",\"flightType\":\"1\",\"status\":\"0\"}"
				+ (back.isEmpty() ? "" : ",{\"tktNo\":\"%<s\",\"flightType\":\"3\",\"status\":\"0\"}") + "]}";
		// Stored for the user logged in by setUp, with order status "11" and pay status "1", the
		// paid and issued state that this test relies on. The route, times and contact are what
		// later assertions read back.
		TripsApi.holdOrder(orderNum, "{\"orderNum\":\"" + orderNum + "\",\"userCode\":\"" + user + "\",\"orderType\":\"1\","
				+ "\"orderStatus\":\"11\",\"payStatus\":\"1\",\"orderName\":\"北京-上海\",\"amount\":\"1280.00\","
				+ "\"totalAmount\":\"1280.00\",\"payAmount\":\"1280.00\",\"flightType\":\"OW\",\"adultNum\":\"2\","
				+ "\"childNum\":\"0\",\"isReturn\":\"0\",\"createTime\":\"" + inDays(-1) + " 10:00:00\",\"payTime\":\""
				+ inDays(-1) + " 10:05:00\",\"issueTime\":\"" + inDays(-1) + " 10:30:00\",\"contactName\":\"张三\","
				+ "\"contactTel\":\"13900000001\",\"passengers\":["
				+ String.format(p, 1, "张三", "110101199001011234", tktZhang) + ","
				+ String.format(p, 2, "李四", "110101199202022345", tktLi) + "],"
				+ "\"segmentGo\":[{\"orderNoFlight\":\"" + orderNum + "\",\"flightNo\":\"CA1501\",\"airlineCode\":\"CA\","
				+ "\"deptCode\":\"PEK\",\"arrCode\":\"SHA\",\"deptDate\":\"" + inDays(5) + "\",\"deptTime\":\"08:30\","
				+ "\"arrDate\":\"" + inDays(5) + "\",\"arrTime\":\"10:40\",\"flightType\":\"1\",\"cabin\":\"Y\"}],"
				+ "\"segmentsBack\":[" + (back.isEmpty() ? "" : "{\"flightNo\":\"" + back + "\",\"deptCode\":\"SHA\",\"arrCode\":\"PEK\","
				+ "\"deptDate\":\"" + inDays(8) + "\",\"deptTime\":\"18:00\"}") + "]}");
		return orderNum;
	}

	/** The product screen's buy button for product "4", as ChooseOrderActivity is started from it. */
	Intent chooseOrder() {
		// Copies the intent the product screen sends for product id "4". Later assertions expect
		// these values, for example insurancePrice "20" showing as ¥20.0 on the delay screen.
		return new Intent(app, ChooseOrderActivity.class).putExtra("type", "1").putExtra("productId", "P1001")
				.putExtra("id", "4").putExtra("productName", "半点赔付延误险").putExtra("productType", "2")
				.putExtra("insurancePrice", "20").putExtra("productRule", "航班延误30分钟及以上，赔付200元")
				.putExtra("pductInfo", "仅限国内航班");
	}

	/** The list position (after the header) of the row that shows this order. */
	static int rowOf(ListView list, String orderNum) {
		// Starts after the header views because performItemClick positions count them. Each row is
		// built fresh by getView and matches when any of its texts contains the order number.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(orderNum)) {
				return i;
			}
		}
		throw new AssertionError("no row shows " + orderNum);
	}

	static <F extends Fragment> F host(F fragment) {
		// A bare support activity hosts the fragment; executePendingTransactions makes the
		// fragment's view exist before the caller reads it.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	// ---- home page: insurance products ----

	@Test
	public void homeInsuranceListOpensAProduct() throws Exception {
		AirportServiceFragment fragment = host(new AirportServiceFragment());
		final ListView list = (ListView) fragment.getView().findViewById(R.id.airport_serve_list);
		// The product list loads asynchronously, and the backend is expected to offer exactly four
		// products.
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		View first = list.getAdapter().getView(0, null, list);
		assertTrue(texts(first).contains("半点赔付延误险"));
		assertEquals(View.VISIBLE, first.findViewById(R.id.airpost_postion_type_image).getVisibility());
		// row 0 scrolled away and reused for the second product, which has no title: row 0's title goes
		View second = list.getAdapter().getView(1, first, list);
		assertTrue(texts(second).contains("二十元延误险"));
		assertFalse(texts(second).contains("延误仅30分钟"));
		// Position 0 opens the first product with its extras. The position extra "position" is
		// sent from this home list, while the group page's list sends none, as the next test
		// checks.
		list.performItemClick(null, 0, 0);
		Intent product = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("4", product.getStringExtra("id"));
		assertEquals("P1001", product.getStringExtra("productId"));
		assertEquals("20", product.getStringExtra("price"));
		assertEquals("2", product.getStringExtra("productType"));
		assertEquals("position", product.getStringExtra("position"));
	}

	// ---- home page: services and packages tabs ----

	@Test
	public void groupPageOpensOnPackagesAndSwitchesToInsurance() throws Exception {
		AirportGroupFragment fragment = host(new AirportGroupFragment());
		View page = fragment.getView();
		// The group page opens on the packages tab with the insurance list hidden.
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_process_service).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.ll_airport_service).getVisibility());
		final ListView packages = (ListView) page.findViewById(R.id.process_service_list);
		Jobs.until(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 3);
		packages.performItemClick(null, 0, 0);
		Intent combo = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(ComboDetailsActivity.class.getName(), combo.getComponent().getClassName());
		assertEquals("1", combo.getStringExtra("sid"));
		assertEquals("positions", combo.getStringExtra("positions"));
		// The third package opens the lounge list rather than a package detail.
		packages.performItemClick(null, 2, 2);
		Intent lounge = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(LongTengServerListActivity.class.getName(), lounge.getComponent().getClassName());
		assertEquals("贵宾休息室", lounge.getStringExtra("name"));

		// Switching tabs shows the insurance list, where the third product has id "6" and no
		// position extra is sent.
		page.findViewById(R.id.tv_airport_service).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_airport_service).getVisibility());
		final ListView products = (ListView) page.findViewById(R.id.airport_serve_list);
		Jobs.until(() -> products.getAdapter() != null && products.getAdapter().getCount() == 4);
		products.performItemClick(null, 2, 2);
		Intent product = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("6", product.getStringExtra("id"));
		assertEquals(null, product.getStringExtra("position"));
	}

	// ---- product detail ----

	@Test
	public void productDetailLoadsAndBuysOnlyWhenLoggedIn() throws Exception {
		Intent intent = new Intent(app, ProductDetailsActivity.class).putExtra("name", "半点赔付延误险")
				.putExtra("price", "20").putExtra("rule", "r").putExtra("ductInfo", "i").putExtra("productSubImg", "")
				.putExtra("position", "position").putExtra("productId", "P1001").putExtra("id", "4")
				.putExtra("productType", "2");
		final ProductDetailsActivity detail = start(ProductDetailsActivity.class, intent);
		// Waiting on the price text ensures the product detail request has answered before the
		// other fields are read.
		Jobs.until(() -> "¥20".equals(text(detail, R.id.product_details_price)));
		assertEquals("半点赔付延误险", text(detail, R.id.product_details_name));
		assertTrue(text(detail, R.id.tv_product_details).startsWith("航班延误30分钟及以上"));

		detail.findViewById(R.id.product_details_terms).performClick();
		assertEquals(InsureClauseActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.im_product_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.person_friend_good_wx_real).performClick();
		List<ShadowLog.LogItem> weChat = ShadowLog.getLogsForTag("WXAPI");
		// The share reaching the WeChat API shows up as this log line, because no WeChat app is
		// present.
		assertEquals("sendReq Req: WeChat is not installed", weChat.get(weChat.size() - 1).msg); // handed to WeChat
		// With an empty user code, buy leads to the login screen; with the user code restored, the
		// same click opens the order choice.
		Contant.userCode = "";
		detail.findViewById(R.id.product_details_effect).performClick();
		assertEquals(PersonalLoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		Contant.userCode = user;
		detail.findViewById(R.id.product_details_effect).performClick();
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals(ChooseOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("1", order.getStringExtra("type"));
		assertEquals("4", order.getStringExtra("id"));
		assertEquals("20", order.getStringExtra("insurancePrice"));
		assertEquals("2", order.getStringExtra("productType"));
	}

	@Test
	public void productFromABannerBuysWhatTheServerDescribes() throws Exception {
		// as the booking page's banner of type "I" opens it
		Intent intent = new Intent(app, ProductDetailsActivity.class).putExtra("id", "6").putExtra("bannerType", "1");
		final ProductDetailsActivity detail = start(ProductDetailsActivity.class, intent);
		// Only the id was given, so the name, product id and price on the next intent can come
		// only from the server's product, for example price "40" for id "6".
		Jobs.until(() -> "高额延误险".equals(text(detail, R.id.product_details_name)));
		detail.findViewById(R.id.product_details_effect).performClick();
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals("6", order.getStringExtra("id"));
		assertEquals("P1003", order.getStringExtra("productId"));
		assertEquals("40", order.getStringExtra("insurancePrice"));
		assertEquals("高额延误险", order.getStringExtra("productName"));
	}

	// ---- choosing the ticket order ----

	@Test
	public void chooseOrderListsTheBookedOrderAndHandsItOn() throws Exception {
		String orderNum = bookedOrder();
		final ChooseOrderActivity choose = start(ChooseOrderActivity.class, chooseOrder());
		final ListView list = (ListView) choose.findViewById(R.id.choose_order_list);
		// Waits for at least one row beyond the headers, then finds the booked order by its
		// number.
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		int row = rowOf(list, orderNum);
		list.performItemClick(null, row, row);
		// The extras carry the order's amount, route, date, contact and trip type, plus the
		// product's id and price passed through.
		Intent next = started(choose, ChooseRecognizeeActivity.class);
		assertEquals(orderNum, next.getStringExtra("flight"));
		assertEquals("1280.00", next.getStringExtra("ount"));
		assertEquals("PEK", next.getStringExtra("Code"));
		assertEquals("SHA", next.getStringExtra("arr"));
		assertEquals(inDays(5), next.getStringExtra("date"));
		assertEquals("张三", next.getStringExtra("tactName"));
		assertEquals("OW", next.getStringExtra("tvOne"));
		assertEquals("4", next.getStringExtra("id"));
		assertEquals("20", next.getStringExtra("insurancePrice"));

		// The ticket-number button is the other way in, and it carries the same product values.
		choose.findViewById(R.id.airport_ticket_no_btn).performClick();
		Intent byTicket = started(choose, AirportChooseTicketNoActivity.class);
		assertEquals("20", byTicket.getStringExtra("insurancePrice"));
		assertEquals("4", byTicket.getStringExtra("id"));
		assertEquals("半点赔付延误险", byTicket.getStringExtra("productName"));
	}

	@Test
	public void withNoOrderToInsureTheTicketNumberScreenOpens() throws Exception {
		// This user code never logged in, so the order list comes back empty. The screen then goes
		// straight to the ticket-number screen and finishes itself.
		Contant.userCode = "AIRNOORDER" + System.currentTimeMillis();
		final ChooseOrderActivity choose = start(ChooseOrderActivity.class, chooseOrder());
		Intent byTicket = started(choose, AirportChooseTicketNoActivity.class);
		assertEquals("20", byTicket.getStringExtra("insurancePrice"));
		assertEquals("半点赔付延误险", byTicket.getStringExtra("productName"));
		assertTrue(choose.isFinishing());
	}

	// ---- choosing the insured passengers ----

	@Test
	public void passengersWhoHoldTheProductCannotBeChosenAgain() throws Exception {
		String orderNum = bookedOrder();
		// 张三 already holds product "4" on this order
		final AirportJobsTest.Inbox inbox = new AirportJobsTest.Inbox();
		ArrayList<AirportContactBean> zhang = new ArrayList<AirportContactBean>();
		zhang.add(insured("张三", tktZhang));
		// Buys product "4" for the first passenger directly through AirportHttpSendBiz, then waits
		// for reply 81 in the inbox.
		new AirportHttpSendBiz(app).buyInsures(inbox, "4", zhang, orderNum, "张三", "13900000001");
		Jobs.until(() -> inbox.find(81) != null);
		assertFalse(Backend.PLAIN.contains("insure/buyInsures")); // the insured went over https

		ChooseOrderActivity choose = start(ChooseOrderActivity.class, chooseOrder());
		final ListView orders = (ListView) choose.findViewById(R.id.choose_order_list);
		Jobs.until(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > orders.getHeaderViewsCount());
		orders.performItemClick(null, rowOf(orders, orderNum), 0);
		final ChooseRecognizeeActivity recognizee = start(ChooseRecognizeeActivity.class,
				started(choose, ChooseRecognizeeActivity.class));
		final ExpandableListView list = (ExpandableListView) recognizee.findViewById(R.id.lv_voyage_list);
		Jobs.until(() -> list.getExpandableListAdapter() != null);
		// There is one group per flight and one child per passenger, so the one-way order gives
		// one group with two children.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		View zhangRow = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		assertTrue(texts(zhangRow).contains("张三"));
		// The passenger who already holds the product shows the bought marker; the other passenger
		// does not, and is the one the test ticks.
		assertEquals(View.VISIBLE, zhangRow.findViewById(R.id.buyed_tv).getVisibility());
		View liRow = list.getExpandableListAdapter().getChildView(0, 1, true, null, list);
		assertEquals(View.GONE, liRow.findViewById(R.id.buyed_tv).getVisibility());

		// Finishing with nothing ticked is refused with a toast, and no screen opens.
		recognizee.findViewById(R.id.choose_recognizee_fulfill).performClick();
		assertEquals("请选择被保人", ShadowToast.getTextOfLatestToast());
		((CheckBox) liRow.findViewById(R.id.choose_recognizee_box)).setChecked(true);
		recognizee.findViewById(R.id.choose_recognizee_fulfill).performClick();
		Intent delay = started(recognizee, FlightDelayActivity.class);
		assertEquals("CA1501", delay.getStringExtra("trip_filgNo"));
		// The chosen passengers reach FlightDelayActivity through the static
		// AirportMacro.contactInfo, not the intent. Segment type "1" matches the outbound pnr
		// entry of the booked order.
		assertEquals(1, AirportMacro.contactInfo.size());
		assertEquals("李四", AirportMacro.contactInfo.get(0).getContactName());
		assertEquals(tktLi, AirportMacro.contactInfo.get(0).getTktNo());
		assertEquals("1", AirportMacro.contactInfo.get(0).getFlightSegmentType());
	}

	@Test
	public void untickingAPersonOnOneFlightKeepsTheOtherFlight() throws Exception {
		String orderNum = bookedOrder("CA1502");
		ChooseRecognizeeActivity recognizee = start(ChooseRecognizeeActivity.class, recognizee(orderNum));
		final ExpandableListView list = (ExpandableListView) recognizee.findViewById(R.id.lv_voyage_list);
		Jobs.until(() -> list.getExpandableListAdapter() != null);
		// With return flight CA1502 there are two groups of two passengers. All four boxes are
		// ticked and one is cleared, leaving three insured entries.
		CheckBox[][] boxes = new CheckBox[2][2];
		for (int g = 0; g < 2; g++) {
			for (int c = 0; c < 2; c++) {
				View row = list.getExpandableListAdapter().getChildView(g, c, false, null, list);
				boxes[g][c] = (CheckBox) row.findViewById(R.id.choose_recognizee_box);
				boxes[g][c].setChecked(true);
			}
		}
		boxes[1][0].setChecked(false); // 张三 on the return flight only
		recognizee.findViewById(R.id.choose_recognizee_fulfill).performClick();
		started(recognizee, FlightDelayActivity.class);
		// The first passenger's outbound entry on CA1501 is still present and comes first,
		// although their return entry was unticked.
		assertEquals(3, AirportMacro.contactInfo.size());
		assertEquals("张三", AirportMacro.contactInfo.get(0).getContactName());
		assertEquals("CA1501", AirportMacro.contactInfo.get(0).getFilgNo());
	}

	/** ChooseRecognizeeActivity as ChooseOrderActivity starts it for the order's row. */
	Intent recognizee(String orderNum) {
		// Starts from the product extras and adds the order row's extras under the keys
		// ChooseOrderActivity uses for them.
		return new Intent(app, ChooseRecognizeeActivity.class).putExtras(chooseOrder()).putExtra("flight", orderNum)
				.putExtra("ount", "1280.00").putExtra("Code", "PEK").putExtra("arr", "SHA").putExtra("date", inDays(5))
				.putExtra("tiem", "08:30").putExtra("tactName", "张三").putExtra("tactTal", "13900000001")
				.putExtra("tvOne", "OW").putExtra("deptDate2", inDays(5)).putExtra("deptTime2", "08:30");
	}

	static AirportContactBean insured(String name, String tktNo) {
		// One insured passenger on the outbound CA1501 flight from PEK to SHA, five days ahead,
		// matching the booked order's segment.
		AirportContactBean b = new AirportContactBean();
		b.setContactName(name);
		b.setFilgNo("CA1501");
		b.setFlightNo("CA1501");
		b.setFlightSegmentType("1");
		b.setFlightDate(inDays(5));
		b.setTktNo(tktNo);
		b.setDeptCode("PEK");
		b.setArrCode("SHA");
		return b;
	}

	// ---- delay insurance order and pay, its result ----

	/** The screens of the flow up to FlightDelayActivity, started as the app starts them, for 李四. */
	FlightDelayActivity flightDelayFor(String orderNum) {
		// ChooseOrderActivity is started first because the submit path finishes it through its
		// static instance, which the first delay test checks.
		ChooseOrderActivity choose = start(ChooseOrderActivity.class, chooseOrder());
		Intent row = recognizee(orderNum);
		start(ChooseRecognizeeActivity.class, row);
		ArrayList<AirportContactBean> chosen = new ArrayList<AirportContactBean>();
		chosen.add(insured("李四", tktLi));
		// The list is set directly, as ChooseRecognizeeActivity would leave it with only the
		// second passenger ticked.
		AirportMacro.contactInfo = chosen;
		// The delay intent copies the recognizee intent's extras and adds the flight numbers;
		// leave_filgNo is empty because the order has no return flight.
		Intent delay = new Intent(row).setClass(app, FlightDelayActivity.class).putExtra("trip_filgNo", "CA1501")
				.putExtra("leave_filgNo", "").putExtra("filgType", "0");
		return start(FlightDelayActivity.class, delay);
	}

	@Test
	public void buyingDelayInsuranceSavesTheOrderAndAnUnpaidResultOpensIt() throws Exception {
		String orderNum = bookedOrder();
		final FlightDelayActivity delay = flightDelayFor(orderNum);
		assertEquals(orderNum, text(delay, R.id.flight_delay_delay_order2));
		// One insured passenger at price "20" is shown as ¥20.0.
		assertEquals("¥20.0", text(delay, R.id.tv_price));
		// the order's contact is offered
		assertEquals("张三", text(delay, R.id.flight_delay_name));
		assertEquals("13900000001", text(delay, R.id.flight_delay_iphone));

		delay.findViewById(R.id.bt_submit).performClick();
		Intent result = started(delay, PaySuccessActivity.class);
		// Payment answers unpaid unless a test switches it, so the result intent carries
		// isPaySuccess false, and both the delay screen and the order choice have finished.
		assertFalse(result.getBooleanExtra("isPaySuccess", true));
		assertTrue(delay.isFinishing());
		assertTrue(ChooseOrderActivity.instance.isFinishing());
		// The saved order is read back from the backend: order type "2", amount 20.00 for one
		// passenger, linked to the ticket order by its number.
		JsonObject order = AirportApi.order(result.getStringExtra("orderNum"));
		assertEquals(user, order.get("userCode").getAsString());
		assertEquals("2", order.get("orderType").getAsString());
		assertEquals("20.00", order.get("amount").getAsString());
		assertEquals(orderNum, order.get("flightOrderNum").getAsString());
		JsonObject insured = order.getAsJsonArray("details").get(0).getAsJsonObject();
		assertEquals("李四", insured.get("passengerName").getAsString());
		// The ticket is stored without its dash, so "999-2456789013" becomes "9992456789013".
		assertEquals(tktLi.replace("-", ""), insured.get("tktNo").getAsString());
		assertEquals("CA1501", insured.get("flightNo").getAsString());

		// Unpaid, the result screen opens the insurance order instead
		PaySuccessActivity unpaid = start(PaySuccessActivity.class, result);
		Intent detail = shadowOf(unpaid).getNextStartedActivity();
		assertEquals(PersonAirportDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(result.getStringExtra("orderNum"), detail.getStringExtra("orderNum"));
		assertTrue(unpaid.isFinishing());
	}

	@Test
	public void aTicketIsNotInsuredTwiceWithOneProduct() throws Exception {
		String orderNum = bookedOrder();
		FlightDelayActivity first = flightDelayFor(orderNum);
		first.findViewById(R.id.bt_submit).performClick();
		started(first, PaySuccessActivity.class);
		// A second purchase of the same product for the same passenger is refused with a toast
		// that names both, and the delay screen stays open.
		FlightDelayActivity again = flightDelayFor(orderNum);
		again.findViewById(R.id.bt_submit).performClick();
		Jobs.until(() -> ShadowToast.showedToast("李四已购买半点赔付延误险"));
		assertFalse(again.isFinishing());
	}

	@Test
	public void paidResultOffersTheInsuranceAndTheHomePage() {
		// A paid result stays open and offers both the insurance order and the way back to the
		// home page.
		Intent intent = new Intent(app, PaySuccessActivity.class).putExtra("orderNum", "BX1").putExtra("isPaySuccess", true);
		PaySuccessActivity paid = start(PaySuccessActivity.class, intent);
		assertFalse(paid.isFinishing());
		paid.findViewById(R.id.to_check_insures_info_rl).performClick();
		Intent detail = shadowOf(paid).getNextStartedActivity();
		assertEquals(PersonAirportDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("BX1", detail.getStringExtra("orderNum"));
		PaySuccessActivity again = start(PaySuccessActivity.class, intent);
		// The finish button goes to MainActivity and closes the result screen.
		again.findViewById(R.id.pay_success_finish).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	// ---- insurance by ticket number ----

	@Test
	public void insuranceByTicketNumberVerifiesTheTicketAndPays() throws Exception {
		Intent intent = new Intent(app, AirportChooseTicketNoActivity.class).putExtra("insurancePrice", "20")
				.putExtra("id", "4").putExtra("productId", "P1001").putExtra("productName", "半点赔付延误险");
		AirportChooseTicketNoActivity enter = start(AirportChooseTicketNoActivity.class, intent);
		((EditText) enter.findViewById(R.id.insurance_passengername_edit)).setText("李明");
		((EditText) enter.findViewById(R.id.insurance_ticketnum_edit)).setText("781234567890");
		enter.findViewById(R.id.airport_insure_btn).performClick();
		assertEquals("请输13位数字客票号", ShadowToast.getTextOfLatestToast());
		((EditText) enter.findViewById(R.id.insurance_ticketnum_edit)).setText("7812345678901");
		enter.findViewById(R.id.airport_insure_btn).performClick();
		Intent next = shadowOf(enter).getNextStartedActivity();
		assertEquals(AirportTicketNoPayActivity.class.getName(), next.getComponent().getClassName());

		final AirportTicketNoPayActivity pay = start(AirportTicketNoPayActivity.class, next);
		final LinearLayout flights = (LinearLayout) pay.findViewById(R.id.ticket_add_layout);
		// Verification runs as the screen opens. For this ticket the backend answers with one
		// flight row that holds the id card, flight number and date, with the row ticked.
		Jobs.until(() -> flights.getChildCount() == 1);
		assertEquals("110101198001011234", text(pay, R.id.airport_carid_edit));
		assertEquals("CA1501", ((EditText) flights.getChildAt(0).findViewById(R.id.airport_ticket_no_filg_num_edit))
				.getText().toString());
		assertEquals(inDays(5), rowText(flights.getChildAt(0), R.id.airport_ticket_no_date_text));
		assertTrue(((CheckBox) flights.getChildAt(0).findViewById(R.id.airport_ticket_check_ticket)).isChecked());

		pay.findViewById(R.id.bt_submit).performClick();
		// Submitting without a contact is refused. pickContact then fills the contact, shown as
		// name / phone.
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
		pickContact(pay, R.id.aiport_ticket_no_contactphone_linear, "赵六", "13900000006");
		assertEquals("赵六 / 13900000006", text(pay, R.id.airpor_ticket_no_phone_num_text));
		// Switches the payment answer to paid, so the result intent reports success.
		PayTask.answerPaid(true);
		pay.findViewById(R.id.bt_submit).performClick();
		Intent result = started(pay, PaySuccessActivity.class);
		assertTrue(result.getBooleanExtra("isPaySuccess", false));
		JsonObject order = AirportApi.order(result.getStringExtra("orderNum"));
		// An order made by ticket number carries flightOrderNum "FAKE" in place of a ticket order
		// number.
		assertEquals("FAKE", order.get("flightOrderNum").getAsString());
		assertEquals("20.00", order.get("amount").getAsString());
		JsonObject insured = order.getAsJsonArray("details").get(0).getAsJsonObject();
		assertEquals("李明", insured.get("passengerName").getAsString());
		assertEquals("CA1501", insured.get("flightNo").getAsString());
		assertEquals(inDays(5), insured.get("flightDate").getAsString());
	}

	@Test
	public void aTicketThatDoesNotVerifyLeavesOneRowToFillIn() throws Exception {
		// For this passenger name verification fails. The entered name and ticket stay, and the id
		// card is left empty to fill in.
		AirportTicketNoPayActivity pay = ticketNumberScreen("王五");
		assertEquals("信息验证失败，请完善信息", ShadowToast.getTextOfLatestToast());
		assertEquals("王五", text(pay, R.id.airport_passengent_name_edit));
		assertEquals("7812345678901", text(pay, R.id.airport_ticket_no_edit));
		assertEquals("", text(pay, R.id.airport_carid_edit));
	}

	/** A refused order, corrected and sent again, sends only the ticked flight. */
	@Test
	public void aCorrectedTicketNumberOrderSendsOnlyTheTickedFlights() throws Exception {
		AirportTicketNoPayActivity pay = ticketNumberScreen("李明");
		LinearLayout flights = (LinearLayout) pay.findViewById(R.id.ticket_add_layout);
		EditText flightNo = (EditText) flights.getChildAt(0).findViewById(R.id.airport_ticket_no_filg_num_edit);
		// A wrong flight number is refused on submit with a mismatch toast. After it is corrected,
		// the order goes through with only the ticked flight.
		flightNo.setText("CA9999");
		pickContact(pay, R.id.aiport_ticket_no_contactphone_linear, "赵六", "13900000006");
		pay.findViewById(R.id.bt_submit).performClick();
		Jobs.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("与客票不符"));
		flightNo.setText("CA1501");
		pay.findViewById(R.id.bt_submit).performClick();
		Intent result = started(pay, PaySuccessActivity.class);
		JsonObject order = AirportApi.order(result.getStringExtra("orderNum"));
		assertEquals(1, order.getAsJsonArray("details").size());
		assertEquals("CA1501", order.getAsJsonArray("details").get(0).getAsJsonObject().get("flightNo").getAsString());
	}

	/** The ticket-number screen for the passenger's ticket 7812345678901, once its verification has answered. */
	private AirportTicketNoPayActivity ticketNumberScreen(String passenger) throws Exception {
		Intent intent = new Intent(app, AirportTicketNoPayActivity.class).putExtra("passengername", passenger)
				.putExtra("ticketnum", "7812345678901").putExtra("productName", "半点赔付延误险")
				.putExtra("insurancePrice", "20").putExtra("id", "4");
		AirportTicketNoPayActivity pay = start(AirportTicketNoPayActivity.class, intent);
		final LinearLayout flights = (LinearLayout) pay.findViewById(R.id.ticket_add_layout);
		// Returns once the flight layout holds one row, which happens whether or not verification
		// succeeded.
		Jobs.until(() -> flights.getChildCount() == 1);
		return pay;
	}

	static String rowText(View row, int id) {
		// Reads a text inside a flight row; the shared text helper works on an activity, not a
		// row.
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}
}
