/*
 * Robolectric tests of the insurance-claim screens, each started with the extras that the claim
 * helper builds for a seeded insured person. One test files a delay payout: it reads the amount,
 * picks a bank through the chooser, passes the chooser's result back by hand and confirms the card
 * number. It then opens the payout screen and checks the filed bank, card and amount. The other
 * test shows the claim of an ended insurance and calls the company after a confirmation dialog.
 * Asynchronous loads are awaited with Jobs.until.
 */
package com.garlarix.airlineliancea.base.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Insurance claims (claim steps, claim information), outside the main cycle: the screens started with
 * the extras the insurance order detail (PersonAirportDetailsActivity.onPayFor) gives them, for the seeded
 * delay insurance of flight CA1501 (delayed 95 minutes, stubs/seed/airport.json) and an ended one whose claim the
 * flight-status area holds (stubs/seed/dynamic.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimsJobsTest {

	@Before
	public void setUp() {
		// Jobs.backend() runs before the shared log-in helper in every test.
		Jobs.backend();
		RefundJobsTest.logIn();
	}

	/** The extras onPayFor puts for an insured person of the seeded insurance orders. */
	private static Intent claim(Class<?> screen, String insureOrder, String insureOrderNo, String flightNo,
			String flightDate, String deptCode, String arrCode, String company) {
		// Only the target screen, order numbers, flight, date, airports and company vary between
		// calls. The person's name, ID card, insuraceId "1" and an empty insuraceRule are fixed;
		// the keys are spelled as the screens read them.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("insureOrder", insureOrder)
				.putExtra("flightNo", flightNo).putExtra("flightDate", flightDate).putExtra("arrCode", arrCode)
				.putExtra("deptCode", deptCode).putExtra("accountName", "张航")
				.putExtra("cardIdNum", "110101198806180011").putExtra("insureCompany", company)
				.putExtra("insureOrderNo", insureOrderNo).putExtra("insuraceId", "1").putExtra("insuraceRule", "");
	}

	@Test
	public void aDelayPayoutIsClaimedToAChosenBankCard() throws Exception {
		Intent intent = claim(PersonalPayForDetailFirstActivity.class, "BX2015112200003", "BX2015112200003-1",
				"CA1501", "2030-12-01", "PEK", "SHA", "中国人保财险");
		final PersonalPayForDetailFirstActivity first = Robolectric.buildActivity(PersonalPayForDetailFirstActivity.class,
				intent).setup().get();
		final TextView amount = (TextView) first.findViewById(R.id.pay_for_price_tv);
		// The payout amount loads after setup; the seeded delay gives "600".
		Jobs.until(() -> amount.getText().length() > 0);
		assertEquals("600", amount.getText().toString());

		// the bank chooser answers with result 11, name and code
		first.findViewById(R.id.pay_choose_bank).performClick();
		// The chooser is started for a result, so it is fetched from the started-for-result
		// record.
		Intent choose = shadowOf(first).getNextStartedActivityForResult().intent;
		assertEquals(PersonalChooseBankActivity.class.getName(), choose.getComponent().getClassName());
		PersonalChooseBankActivity banks = Robolectric.buildActivity(PersonalChooseBankActivity.class, choose).setup().get();
		ListView list = (ListView) banks.findViewById(R.id.personal_choose_bank_list);
		assertEquals("中国建设银行", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.bank_name))
				.getText().toString());
		// Clicking row 3 (position 3, id 3) finishes the chooser with result 11. Activities built
		// separately do not pass results to each other, so the test hands the result intent back
		// to the first screen with receiveResult.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		assertTrue(banks.isFinishing());
		assertEquals(11, shadowOf(banks).getResultCode());
		shadowOf(first).receiveResult(choose, 11, shadowOf(banks).getResultIntent());
		assertEquals("中国建设银行", ((TextView) first.findViewById(R.id.pay_bank_name_tv)).getText().toString());

		((EditText) first.findViewById(R.id.scanf_num_tv)).setText("6217000010001234567");
		// Submit shows a confirmation dialog that repeats the card number; its ready button files
		// the claim, finishes the screen and starts the second step with payMoney "600".
		first.findViewById(R.id.pay_submit_bt).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("6217000010001234567", ((TextView) confirm.findViewById(R.id.card_id_tv)).getText().toString());
		confirm.findViewById(R.id.ready_tv).performClick();
		Jobs.until(first::isFinishing);
		Intent second = shadowOf(first).getNextStartedActivity();
		assertEquals(PersonalPayForDetailSecondActivity.class.getName(), second.getComponent().getClassName());
		assertEquals("600", second.getStringExtra("payMoney"));

		// later, the order detail opens the filed claim (status "3") and the payout is looked up
		Intent filed = claim(PersonalPayForDetailSecondActivity.class, "BX2015112200003", "BX2015112200003-1",
				"CA1501", "2030-12-01", "PEK", "SHA", "中国人保财险").putExtra("flag", "0");
		// Reopened with flag "0", the payout screen loads the bank, card and amount filed in the
		// first half of the test.
		PersonalPayForDetailSecondActivity payout = Robolectric.buildActivity(PersonalPayForDetailSecondActivity.class,
				filed).setup().get();
		final TextView bank = (TextView) payout.findViewById(R.id.pay_bank_name_tv_two);
		Jobs.until(() -> bank.getText().length() > 0);
		assertEquals("中国建设银行", bank.getText().toString());
		assertEquals("6217000010001234567", ((TextView) payout.findViewById(R.id.bank_card_num_tv_two)).getText().toString());
		assertEquals("600", ((TextView) payout.findViewById(R.id.pay_for_price_tv_two)).getText().toString());
	}

	@Test
	public void theClaimOfAnEndedInsuranceIsShown() throws Exception {
		// The ended insurance uses a different form of insureOrderNo and a past date; its claim
		// number loads later.
		Intent intent = claim(PersonalPayForInfoActivity.class, "BX2015101000004", "HQF0001447983942774151120",
				"CA1501", "2015-11-20", "PEK", "SHA", "中国平安财产保险股份有限公司");
		PersonalPayForInfoActivity info = Robolectric.buildActivity(PersonalPayForInfoActivity.class, intent).setup().get();
		final TextView number = (TextView) info.findViewById(R.id.pay_for_num_tv);
		Jobs.until(() -> number.getText().length() > 0);
		assertEquals("LP20151120000153", number.getText().toString());
		assertEquals("2015-11-20 CA1501", ((TextView) info.findViewById(R.id.insurance_flight_tv)).getText().toString());
		assertEquals("95511", ((TextView) info.findViewById(R.id.service_phone_num_tv)).getText().toString());

		// 人工理赔 asks before calling the company
		info.findViewById(R.id.artificial_pay_for_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ready_tv).performClick();
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:95511", call.getDataString());
	}
}
