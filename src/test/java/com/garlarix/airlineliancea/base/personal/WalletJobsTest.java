/*
 * Robolectric tests of the wallet, the aviation card lists, the trips screen and small screens.
 * Each drives real activities and checks their views, the next started Intent, the latest toast or
 * the result set. Before every test, setUp runs Jobs.backend() and then RefundJobsTest.logIn().
 * The wallet test takes its expected balance from OrdersApi.wallet for RefundJobsTest.USER. Later
 * loads are awaited with Jobs.until on a condition, and list rows are read through
 * VouchersJobsTest.rows.
 */
package com.garlarix.airlineliancea.base.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonalInvitationCodeReadyContant;
import com.garlarix.airlinealliance.stroke.activity.AviationAllStrokeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.OrdersApi;

/**
 * Wallet and withdrawal, the aviation card pages, my trips, the name rules page and the
 * screens nothing starts, outside the main cycle. The seeded user's wallet holds 150, one card HLK6200001.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

	@Before
	public void setUp() {
		Jobs.backend();
		RefundJobsTest.logIn();
	}

	/**
	 * Builds the activity from an explicit Intent naming it and runs setup() through create,
	 * start, resume and visible, so its views can be clicked at once.
	 */
	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	@Test
	public void theBalanceIsShownAndWithdrawnOnlyFromAHundred() throws Exception {
		// Read from the backend before the screen opens, so the expected text does not come from
		// the screen under test; with 150 the wallet must show ¥150.
		int balance = OrdersApi.wallet(RefundJobsTest.USER).get("balance").getAsInt();
		// Reset to 0 so the wait below ends only after the opened wallet stores its loaded amount
		// here; a value left by an earlier screen would end the wait at once, and a zero balance
		// would never end it.
		PersonalInvitationCodeReadyContant.walletMoney = 0;
		PersonWalletActivty wallet = open(PersonWalletActivty.class);
		final TextView money = (TextView) wallet.findViewById(R.id.person_wallet_money_num_text);
		Jobs.until(() -> PersonalInvitationCodeReadyContant.walletMoney > 0);
		assertEquals("¥" + balance, money.getText().toString());

		wallet.findViewById(R.id.person_wallet_cash_btn).performClick();
		// Building the withdrawal screen from this very Intent keeps whatever extras the wallet
		// put in it.
		Intent cash = shadowOf(wallet).getNextStartedActivity();
		assertEquals(PersonWalletCashActivity.class.getName(), cash.getComponent().getClassName());
		final PersonWalletCashActivity withdraw = Robolectric.buildActivity(PersonWalletCashActivity.class, cash).setup().get();
		((EditText) withdraw.findViewById(R.id.person_wallet_scanf_number_edt)).setText("100");
		((EditText) withdraw.findViewById(R.id.person_wallet_pay_number_edt)).setText("6217000010001234567");
		// Withdraws 100 to the card number above; the screen finishing marks the end of the
		// request, after which the backend must hold 150 - 100 = 50.
		withdraw.findViewById(R.id.person_wallet_submit_btn).performClick();
		Jobs.until(withdraw::isFinishing);
		assertEquals(balance - 100, OrdersApi.wallet(RefundJobsTest.USER).get("balance").getAsInt());

		// back in the wallet: 50 left, below the hundred a withdrawal needs
		PersonWalletActivty again = open(PersonWalletActivty.class);
		final TextView left = (TextView) again.findViewById(R.id.person_wallet_money_num_text);
		// The reopened wallet loads on its own, so the test waits for the text to become ¥50
		// rather than reading it at once.
		Jobs.until(() -> ("¥" + (balance - 100)).equals(left.getText().toString()));
		again.findViewById(R.id.person_wallet_cash_btn).performClick();
		assertEquals("满百才能提现", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void cardsOnSaleAndTheUsersCards() throws Exception {
		PersonalAviationActivity aviation = open(PersonalAviationActivity.class);
		final ListView onSale = (ListView) aviation.findViewById(R.id.personal_purchase_list);
		Jobs.until(() -> VouchersJobsTest.rows(onSale) != null && VouchersJobsTest.rows(onSale).getCount() == 2);
		// getView(0, null, onSale) makes a fresh row view from the adapter, so the first card is
		// read without the list laying out rows.
		assertEquals("¥1000", ((TextView) VouchersJobsTest.rows(onSale).getView(0, null, onSale)
				.findViewById(R.id.personal_purchase_one_thousand)).getText().toString());
		assertEquals("9.5折", ((TextView) VouchersJobsTest.rows(onSale).getView(0, null, onSale)
				.findViewById(R.id.personal_purchase_folder)).getText().toString());

		// The user's own cards: the list is first awaited to be shown, then to hold exactly the
		// one seeded card.
		aviation.findViewById(R.id.personal_aviation_mine_rb).performClick();
		final ListView mine = (ListView) aviation.findViewById(R.id.personal_aviation_list);
		Jobs.until(mine::isShown);
		Jobs.until(() -> VouchersJobsTest.rows(mine) != null && VouchersJobsTest.rows(mine).getCount() == 1);

		aviation.findViewById(R.id.person_acuation_information_liner).performClick();
		Intent records = shadowOf(aviation).getNextStartedActivity();
		assertEquals(PersonConsumptionActivity.class.getName(), records.getComponent().getClassName());
		Robolectric.buildActivity(PersonConsumptionActivity.class, records).setup();
	}

	@Test
	public void myTripsIsTheAllTripsScreen() {
		PersonTripActiviity trips = open(PersonTripActiviity.class);
		// My trips is a subclass of the all-trips screen and must show its flight plan view.
		assertTrue(trips instanceof AviationAllStrokeActivity);
		assertTrue(trips.findViewById(R.id.aviation_flight_plan_hand).isShown());
	}

	@Test
	public void theNameRulesPageAndTheScreensNothingStarts() {
		PersonalNameExplainActivity rules = open(PersonalNameExplainActivity.class);
		rules.findViewById(R.id.iv_common_back).performClick();
		assertTrue(rules.isFinishing());

		// the refund note editor: 10 to 80 characters
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketCancleResonTxtActivity.class)
				.putExtra("cancle_ticket_reson", "必填");
		TicketCancleResonTxtActivity note = Robolectric.buildActivity(TicketCancleResonTxtActivity.class, intent).setup().get();
		EditText text = (EditText) note.findViewById(R.id.cancle_ticket_reson_txt_et);
		// The extra passed above does not fill the field; the editor starts empty.
		assertEquals("", text.getText().toString());
		// 3 characters, below the 10 the editor asks, so saving shows the length toast and the
		// screen stays open.
		text.setText("太短了");
		note.findViewById(R.id.save_cancle_ticket_reson_tv).performClick();
		assertEquals("填写的退票说明不得少于10字不多于80字", ShadowToast.getTextOfLatestToast());
		assertFalse(note.isFinishing());
		// 16 characters counting the comma, inside 10 to 80, so saving returns RESULT_OK with the
		// text under the extra reson.
		text.setText("航班时间与会议冲突，需要改期出行");
		note.findViewById(R.id.save_cancle_ticket_reson_tv).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
		assertEquals("航班时间与会议冲突，需要改期出行", shadowOf(note).getResultIntent().getStringExtra("reson"));

		// the card purchase screen has nothing to show yet
		assertFalse(open(PersonalAciationPurchaseActivity.class).isFinishing());
	}
}
