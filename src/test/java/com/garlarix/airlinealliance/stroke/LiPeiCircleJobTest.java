/*
 * Drives the claims-circle screen under Robolectric, starting it with the intent extras the claim
 * page sends and reading back the delay text, the four payout digit images and the circle views.
 * One test checks what the screen draws from its extras, its rule dialog and its back button. The
 * other first buys delay insurance for a flight through the airport HTTP helper, so the test
 * backend holds a claim, then taps refresh and waits for the screen to replace the delay it was
 * started with. Both rely on Jobs.backend() and the fresh user code set in setUp.
 */
package com.garlarix.airlinealliance.stroke;

import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.handler;
import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.AirportTicketNoBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.stroke.activity.LiPeiCircleActivity;
import com.garlarix.airlinealliance.util.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The claims circle: delay, payout digits and circle from the claim, its rule, and refreshing the claim. */
@RunWith(RobolectricTestRunner.class)
public class LiPeiCircleJobTest {

	@Before
	public void setUp() {
		Jobs.backend();
		// Each run gets its own user code from the nanosecond clock, so purchases made by one test
		// are not seen by another.
		Contant.userCode = "UT-lipei-" + System.nanoTime();
	}

	@Test
	public void claimShowsDelayAndPayoutAndItsRule() {
		// as the claim page starts it: the amount comes as the server sends it, with decimals
		LiPeiCircleActivity screen = start("CA1501", "2099-01-01", "135", "130.00");
		View root = screen.getWindow().getDecorView();
		assertEquals("02:15:00", text(root, R.id.delays_time_tv_lp));
		assertEquals(R.drawable.rmb_0_no_bs, digit(screen, R.id.qian_wei_img_lp));
		assertEquals(R.drawable.rmb_1_bs, digit(screen, R.id.bai_wei_img_lp));
		assertEquals(R.drawable.rmb_3_bs, digit(screen, R.id.shi_wei_img_lp));
		assertEquals(R.drawable.rmb_0_bs, digit(screen, R.id.ge_wei_img_lp));
		assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.circle_group_ly_bs)).getChildCount());

		screen.findViewById(R.id.insurace_rule_tv_lp).performClick();
		Dialog rule = ShadowDialog.getLatestDialog();
		assertTrue(rule.isShowing());
		// The intent's insuraceRule extra is empty, yet the dialog still shows a rule text; only
		// its opening words are compared.
		assertTrue(text(rule.getWindow().getDecorView(), R.id.tv_rule__insurace).startsWith("延误0.5小时后"));
		rule.findViewById(R.id.airport_close_insurace).performClick();
		assertTrue(!rule.isShowing());

		screen.findViewById(R.id.return_back_pre_img_lp).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void refreshShowsTheClaimTheServerNowHolds() throws Exception {
		// the user insures a seeded ticket's flight (airport area), then follows its claim
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 5);
		// Five days ahead in yyyy-MM-dd with Locale.ROOT, so the digits do not depend on the
		// device locale.
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AirportTicketNoBean segment = new AirportTicketNoBean();
		segment.setFlightNo("CA1501");
		segment.setDepTime(date);
		final List<Integer> replies = new ArrayList<Integer>();
		// StrokeTripsJobsTest.handler appends each reply code to replies; the test waits for the
		// first one and expects 81.
		new AirportHttpSendBiz(host).buyTicketNoInsures(handler(replies, null), "4", Arrays.asList(segment), "FAKE",
				"李明", "13800138000", "7812345678901");
		Jobs.until(() -> !replies.isEmpty());
		assertEquals(81, (int) replies.get(0));

		// Started with a 10-minute delay and an amount of 0, so the refresh is seen only when the
		// server's claim differs from these values.
		final LiPeiCircleActivity screen = start("CA1501", date, "10", "0");
		final View root = screen.getWindow().getDecorView();
		assertEquals("00:10:00", text(root, R.id.delays_time_tv_lp));
		screen.findViewById(R.id.refresh_info_ly_lp).performClick();
		// Waits until the delay text leaves its starting value; it must still have the hh:mm:00
		// form, and the units digit must then have a background image, because digit() returns 0
		// when there is none.
		Jobs.until(() -> !"00:10:00".equals(text(root, R.id.delays_time_tv_lp)));
		assertTrue(text(root, R.id.delays_time_tv_lp).matches("\\d\\d:\\d\\d:00"));
		assertNotEquals(0, digit(screen, R.id.ge_wei_img_lp));
	}

	/**
	 * Only the flight number, flight date, delay and amount vary; the order id, order number,
	 * order name and the PEK to SHA airports are fixed.
	 */
	private static LiPeiCircleActivity start(String flightNo, String flightDate, String delay, String amount) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiPeiCircleActivity.class)
				.putExtra("delaysTime", delay).putExtra("amountOfInsurace", amount).putExtra("insuraceRule", "")
				.putExtra("insuraceId", "1").putExtra("insuraceOrderNum", "BX1").putExtra("orderName", "半点赔付延误险")
				.putExtra("flightNo", flightNo).putExtra("flightDate", flightDate).putExtra("arrCode", "SHA")
				.putExtra("deptCode", "PEK");
		return Robolectric.buildActivity(LiPeiCircleActivity.class, intent).setup().get();
	}

	/**
	 * Returns the drawable resource id that the view's background was created from, or 0 when the
	 * view has no background, so a digit can be compared with R.drawable constants.
	 */
	private static int digit(Activity screen, int id) {
		View v = screen.findViewById(id);
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}
}
