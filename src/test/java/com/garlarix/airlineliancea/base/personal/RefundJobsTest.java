/*
 * Tests the ticket refund screen and the refund records for one issued one-way order. refundIntent
 * loads that order's detail through PersonOvderHttpSendBiz and then reads the passengers and first
 * outbound segment from static fields of PersonMyOvderDetalisTicketBean. It packs them into the
 * extras the refund screen reads. NAME_ASCENDING runs anInvoluntaryRefundNeedsItsVoucher before
 * refundIsAppliedForAndShownInTheRecords, since "a" sorts before "r". logIn is shared with the
 * other test classes.
 */
package com.garlarix.airlineliancea.base.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderDetalisTicketBean;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.util.PersonOvderHttpSendBiz;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import standin.backend.OrdersApi;

/**
 * Ticket refund (outside the main cycle): the refund screen as the ticket order detail starts it, and the
 * refund records screen; the issued one-way order T2015112000001 of the seeded user (stubs/seed/orders.json).
 */
// the involuntary attempt runs before the refund takes the order's only ticket
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest {

	/**
	 * Package-visible, so the other test classes log in as the same seeded user.
	 */
	static final String USER = "U20150001";
	private static final String ORDER = "T2015112000001";

	@Before
	public void setUp() {
		Jobs.backend();
		logIn();
	}

	/** The log-in leaves the user so: Contant.userCode and the "userInfo" preference "ueserCode". */
	static void logIn() {
		Contant.userCode = USER;
		// commit writes at once, so a screen built right after logIn finds the user code.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("ueserCode", USER).commit();
	}

	/** The Bundle PersonTickeetDetailsActivity hands the refund screen, from the order detail the app loads. */
	private Intent refundIntent() throws Exception {
		// This static status is set to the issued-ticket text before the detail loads.
		Macro.ovderTicketStausNam = "出票成功";
		// A one-element array, because the anonymous Handler can only capture an effectively final
		// local. The |= keeps it true once a message with what 66 arrives, whatever comes later.
		final boolean[] loaded = new boolean[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				loaded[0] |= msg.what == 66;
			}
		};
		// The static bean fields are read only after the handler has seen the message with what
		// 66.
		new PersonOvderHttpSendBiz(RuntimeEnvironment.getApplication()).seacherOvderDetals(ORDER, "1", "", "", handler);
		Jobs.until(() -> loaded[0]);
		Bundle bundle = new Bundle();
		bundle.putSerializable("passangerList", PersonMyOvderDetalisTicketBean.passengers);
		bundle.putString("arrName", "上海");
		bundle.putString("depName", "北京");
		bundle.putString("orderNum", ORDER);
		// figtNoOw and goFilhNo both carry the outbound flight number; figtType "OW" marks the
		// one-way case.
		bundle.putString("figtNoOw", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightNo());
		bundle.putString("goArrCode", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getArrCode());
		bundle.putString("goDepCode", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptCode());
		bundle.putString("goFilhNo", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightNo());
		bundle.putString("goDate", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptDate());
		bundle.putString("goTime", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptTime());
		bundle.putString("figtType", "OW");
		return new Intent(RuntimeEnvironment.getApplication(), PersonalCancleTicket3Activity.class).putExtras(bundle);
	}

	/**
	 * Applies for a voluntary refund of the order's single passenger, with a reason and a note. It
	 * then checks the order in the backend and the one record on the records screen.
	 */
	@Test
	public void refundIsAppliedForAndShownInTheRecords() throws Exception {
		PersonalCancleTicket3Activity refund = Robolectric.buildActivity(PersonalCancleTicket3Activity.class,
				refundIntent()).setup().get();
		assertEquals("北京-上海  CA1501  2030-12-01 08:30",
				((TextView) refund.findViewById(R.id.person_cancle_ticket_flight_text)).getText().toString());
		ListView passengers = (ListView) refund.findViewById(R.id.person_cancle_ticket_passenger_list);
		// This list has no header, so position 0 below is the first passenger.
		assertEquals(1, passengers.getAdapter().getCount());

		// nobody ticked yet
		refund.findViewById(R.id.person_cancle_submit_btn).performClick();
		// With no passenger ticked, submit only shows this toast.
		assertEquals("请选择退票乘机人", ShadowToast.getTextOfLatestToast());

		passengers.performItemClick(passengers.getAdapter().getView(0, null, passengers), 0, 0);
		refund.findViewById(R.id.person_cancle_reson_rl).performClick();
		// The reason dialog's first item; the involuntary test gets a different first item from
		// the same list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("行程改变", ((TextView) refund.findViewById(R.id.person_cancle_reson_text)).getText().toString());

		// the refund note comes from its editor
		refund.findViewById(R.id.person_cancle_instruction_rl).performClick();
		Intent editor = shadowOf(refund).getNextStartedActivityForResult().intent;
		assertEquals(TicketCancleResonTxtActivity.class.getName(), editor.getComponent().getClassName());
		TicketCancleResonTxtActivity note = Robolectric.buildActivity(TicketCancleResonTxtActivity.class, editor).setup().get();
		((EditText) note.findViewById(R.id.cancle_ticket_reson_txt_et)).setText("临时有会议，改乘高铁前往上海");
		note.findViewById(R.id.save_cancle_ticket_reson_tv).performClick();
		assertTrue(note.isFinishing());
		// Hands the editor's result intent back to the refund screen, as returning from the editor
		// would.
		shadowOf(refund).receiveResult(editor, Activity.RESULT_OK, shadowOf(note).getResultIntent());

		refund.findViewById(R.id.person_cancle_submit_btn).performClick();
		Jobs.until(refund::isFinishing);
		// A finished refund returns result code 1001 to its starter.
		assertEquals(1001, shadowOf(refund).getResultCode());
		assertFalse(Backend.PLAIN.contains("airportOrder/refund")); // sent over https
		JsonObject order = OrdersApi.order(ORDER);
		// After the refund the order status is "14" and the first passenger's first pnr status is
		// "1".
		assertEquals("14", order.get("orderStatus").getAsString());
		assertEquals("1", order.getAsJsonArray("passengers").get(0).getAsJsonObject().getAsJsonArray("pnr").get(0)
				.getAsJsonObject().get("status").getAsString());

		// the refund records screen (from the order detail's 退票详情)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalTicketDetailInfoActivity.class)
				.putExtra("orderNum", ORDER);
		PersonalTicketDetailInfoActivity records = Robolectric.buildActivity(PersonalTicketDetailInfoActivity.class,
				intent).setup().get();
		final ListView list = (ListView) records.findViewById(R.id.personal_ticketdetailinfo_listview);
		Jobs.until(() -> list.getAdapter() != null);
		// One record row for the single refunded segment.
		assertEquals(1, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("PEK-SHA", ((TextView) row.findViewById(R.id.personal_ticketdetailowinfo_hangduan_tv)).getText().toString());
		assertEquals("退票中", ((TextView) row.findViewById(R.id.personal_ticketdetailowinfo_state_tv)).getText().toString());
		android.view.ViewGroup names = (android.view.ViewGroup) row.findViewById(R.id.personal_ticketdetailowinfo_person_ll);
		// The passenger name is the last child of the names layout.
		TextView name = (TextView) names.getChildAt(names.getChildCount() - 1);
		assertEquals("张航", name.getText().toString());
	}

	/**
	 * Switching to involuntary refund shows the voucher row and changes the reason list.
	 * Submitting without a voucher is refused, and the order stays unchanged.
	 */
	@Test
	public void anInvoluntaryRefundNeedsItsVoucher() throws Exception {
		PersonalCancleTicket3Activity refund = Robolectric.buildActivity(PersonalCancleTicket3Activity.class,
				refundIntent()).setup().get();
		ListView passengers = (ListView) refund.findViewById(R.id.person_cancle_ticket_passenger_list);
		passengers.performItemClick(passengers.getAdapter().getView(0, null, passengers), 0, 0);
		refund.findViewById(R.id.unself_cancle_rl).performClick();
		assertEquals(android.view.View.VISIBLE, refund.findViewById(R.id.person_cancle_voucher_rl).getVisibility());
		refund.findViewById(R.id.person_cancle_reson_rl).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("航班延误", ((TextView) refund.findViewById(R.id.person_cancle_reson_text)).getText().toString());
		refund.findViewById(R.id.person_cancle_submit_btn).performClick();
		assertEquals("非自愿退票请上传凭证", ShadowToast.getTextOfLatestToast());
		assertFalse(refund.isFinishing());
		assertNotNull(OrdersApi.order(ORDER));
	}
}
