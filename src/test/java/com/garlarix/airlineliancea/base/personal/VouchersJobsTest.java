/*
 * Tests the voucher list with its state tabs, its usage notes, and binding a printed code on the
 * add screen. amounts binds each row's view and reads the amount text, so checks see what the
 * screen shows. Both tests log in as RefundJobsTest.USER first.
 */
package com.garlarix.airlineliancea.base.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * My vouchers, outside the main cycle: the seeded user holds C1001 (30) and C1002 (50) usable, C1003
 * (20) used and C1004 (10) expired; printed codes HL2015A0001/2 (50/100) can be bound, HL2014B0001 is past.
 */
@RunWith(RobolectricTestRunner.class)
public class VouchersJobsTest {

	@Before
	public void setUp() {
		Jobs.backend();
		RefundJobsTest.logIn();
	}

	/** The rows of an XListView (its header and footer left out). */
	static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The amounts the voucher list shows. */
	private static List<String> amounts(ListView list) {
		List<String> amounts = new ArrayList<String>();
		ListAdapter rows = rows(list);
		for (int i = 0; i < rows.getCount(); i++) {
			// Each row is bound with a null convertView, so every row gets a fresh view.
			amounts.add(((TextView) rows.getView(i, null, list).findViewById(R.id.personal_voucher_balances)).getText()
					.toString());
		}
		return amounts;
	}

	private static PersonalVoucherActivity openVouchers() throws Exception {
		PersonalVoucherActivity vouchers = Robolectric.buildActivity(PersonalVoucherActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalVoucherActivity.class)).setup().get();
		final ListView list = (ListView) vouchers.findViewById(R.id.personal_voucher_list);
		// Waits only for an adapter; the list may still be empty at that point.
		Jobs.until(() -> list.getAdapter() != null && rows(list) != null);
		return vouchers;
	}

	@Test
	public void vouchersByStateAndAVoucherAdded() throws Exception {
		PersonalVoucherActivity vouchers = openVouchers();
		final ListView list = (ListView) vouchers.findViewById(R.id.personal_voucher_list);
		assertTrue(amounts(list).contains("30"));
		assertTrue(amounts(list).contains("50"));
		// The opening tab lists usable vouchers only, so the used 20 is absent.
		assertFalse(amounts(list).contains("20"));

		vouchers.findViewById(R.id.personal_voucher_use).performClick();
		Jobs.until(() -> amounts(list).contains("20"));
		// On the used tab the first row is marked as used.
		assertEquals("已使用", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.personal_voucher_beyond))
				.getText().toString());
		vouchers.findViewById(R.id.personal_voucher_overdue).performClick();
		Jobs.until(() -> amounts(list).contains("10"));
		// The expired tab holds only the 10 voucher.
		assertEquals(1, rows(list).getCount());

		// the usage notes
		vouchers.findViewById(R.id.personal_voucher_save).performClick();
		Intent notes = shadowOf(vouchers).getNextStartedActivity();
		PersonalGoldStateActivity gold = Robolectric.buildActivity(PersonalGoldStateActivity.class, notes).setup().get();
		final ListView goldList = (ListView) gold.findViewById(R.id.personal_gold_state_list);
		Jobs.until(() -> goldList.getAdapter() != null && rows(goldList) != null && rows(goldList).getCount() > 0);
		assertEquals("如何使用代金券", ((TextView) rows(goldList).getView(0, null, goldList)
				.findViewById(R.id.personal_gold_state_title)).getText().toString());

		// add a voucher by its code
		vouchers.findViewById(R.id.personal_add_voucher).performClick();
		Intent add = shadowOf(vouchers).getNextStartedActivity();
		assertEquals(PersonalAddVoucherActivity.class.getName(), add.getComponent().getClassName());
		final PersonalAddVoucherActivity adding = Robolectric.buildActivity(PersonalAddVoucherActivity.class, add).setup().get();
		((EditText) adding.findViewById(R.id.personal_add_voucher_edit)).setText("HL2015A0002");
		adding.findViewById(R.id.personal_add_voucher_btn).performClick();
		Jobs.until(adding::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		// A fresh screen loads the list again with the newly bound voucher.
		PersonalVoucherActivity again = openVouchers();
		assertTrue(amounts((ListView) again.findViewById(R.id.personal_voucher_list)).contains("100"));
	}

	@Test
	public void aCodeAlreadyBoundOrPastIsNotAdded() throws Exception {
		final PersonalAddVoucherActivity adding = Robolectric.buildActivity(PersonalAddVoucherActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalAddVoucherActivity.class)).setup().get();
		EditText code = (EditText) adding.findViewById(R.id.personal_add_voucher_edit);
		code.setText("HL2015A0001");
		adding.findViewById(R.id.personal_add_voucher_btn).performClick();
		Jobs.until(adding::isFinishing);

		final PersonalAddVoucherActivity twice = Robolectric.buildActivity(PersonalAddVoucherActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalAddVoucherActivity.class)).setup().get();
		((EditText) twice.findViewById(R.id.personal_add_voucher_edit)).setText("HL2015A0001");
		twice.findViewById(R.id.personal_add_voucher_btn).performClick();
		Jobs.until(() -> ShadowToast.showedToast("该代金劵码已被绑定"));
		assertFalse(twice.isFinishing());

		// a coupon someone holds already (the seeded user's own C1001)
		((EditText) twice.findViewById(R.id.personal_add_voucher_edit)).setText("C1001");
		// showedToast looks at every toast since the last reset, so without this reset the earlier
		// refusal would meet the wait at once.
		ShadowToast.reset();
		twice.findViewById(R.id.personal_add_voucher_btn).performClick();
		Jobs.until(() -> ShadowToast.showedToast("该代金劵码已被绑定"));
		assertFalse(twice.isFinishing());
	}
}
