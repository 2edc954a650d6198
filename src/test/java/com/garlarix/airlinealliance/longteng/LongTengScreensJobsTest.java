/*
 * Drives the lounge list, detail and order activities in sequence, starting the next screen from
 * the intent the previous one launched. LongTengServerListActivity loads PEK by default, and
 * count() reports its room adapter size, or -1 before any adapter exists. The filter dialogs are
 * reached through ShadowDialog.getLatestDialog() after each click. The order test clears
 * Contant.payAppKey and then waits on the static fields in cost and Contant that the save and pay
 * requests set.
 */
package com.garlarix.airlinealliance.longteng;

import static com.garlarix.airlinealliance.Jobs.started;
import static com.garlarix.airlinealliance.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.PackagingServiceActivity;
import com.garlarix.airlinealliance.longteng.activity.LongTengAirportActivity;
import com.garlarix.airlinealliance.longteng.activity.LongTengServerListActivity;
import com.garlarix.airlinealliance.longteng.activity.LongTengServiceRoomInfoActivity;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * VIP lounge screens: the lounge list of an airport with its terminal, area and gate filters (L1), a
 * lounge's detail (L3) and ordering it, which goes on in the airport area's order screen (L4). Seed as in
 * LongTengJobsTest. These screens are in the main cycle (they reach the payment screens).
 */
@RunWith(RobolectricTestRunner.class)
public class LongTengScreensJobsTest {

	/**
	 * Makes user codes distinct across tests even when nanoTime repeats.
	 */
	private static int serial;

	@Before
	public void setUp() {
		Jobs.backend();
		// Gives each test its own user. The login test later clears this to act as a logged-out
		// user.
		Contant.userCode = "UT-lounges-" + System.nanoTime() + "-" + (++serial);
	}

	@Test
	public void loungeListShowsTheAirportsLoungesAndFilters() throws Exception {
		// Built with no extras, the list loads PEK, which is why three lounges are expected.
		final LongTengServerListActivity screen = Robolectric.buildActivity(LongTengServerListActivity.class).setup().get();
		Jobs.until(() -> count(screen) == 3);
		// Eight service icons, the same count the request test finds on the T3-C lounge.
		assertEquals(8, ((GridView) screen.findViewById(R.id.service_list_gv_ltsl)).getAdapter().getCount());
		ListView rooms = (ListView) screen.findViewById(R.id.server_ml_ltsl);
		View first = rooms.getAdapter().getView(0, null, rooms);
		assertEquals("T3-C 贵宾休息室", text(first, R.id.name_tv_ltsli));
		assertEquals(View.VISIBLE, first.findViewById(R.id.flag_iv_ltsli).getVisibility());

		// terminal filter: terminals are 所有, T3, T2
		screen.findViewById(R.id.choose_terminal_ll_ltsl).performClick();
		// The terminal dialog is the newest dialog. It offers "所有" plus one entry per PEK
		// terminal.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView choices = (ListView) dialog.findViewById(R.id.listview_ltsd);
		assertEquals(3, choices.getAdapter().getCount());
		// Index 1 is T3. Choosing alone does nothing until confirm is clicked.
		choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 0);
		dialog.findViewById(R.id.comfirg_btn_ltsd).performClick();
		Jobs.until(() -> count(screen) == 2);

		// a gate no lounge is near clears the list
		screen.findViewById(R.id.choose_gate_ll_ltsl).performClick();
		// The T3 filter from above still applies, so this is the T3 plus Z99 case that the request
		// test also expects to be empty.
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gate_ev_ltsd)).setText("Z99");
		dialog.findViewById(R.id.comfirg_btn_ltsd).performClick();
		// Zero means the adapter exists but is empty. -1 would mean it was never set.
		Jobs.until(() -> count(screen) == 0);
	}

	@Test
	public void anotherAirportStartsWithoutThePreviousFilters() throws Exception {
		final LongTengServerListActivity screen = Robolectric.buildActivity(LongTengServerListActivity.class).setup().get();
		Jobs.until(() -> count(screen) == 3);
		screen.findViewById(R.id.choose_terminal_ll_ltsl).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView choices = (ListView) dialog.findViewById(R.id.listview_ltsd);
		// Sets a T3 filter on PEK so the airport switch below can show whether it is kept.
		choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 0); // T3
		dialog.findViewById(R.id.comfirg_btn_ltsd).performClick();
		Jobs.until(() -> count(screen) == 2);

		// Tapping the airport name opens the picker for a result.
		screen.findViewById(R.id.airport_name_tv_ltsl).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(LongTengAirportActivity.class.getName(), pick.intent.getComponent().getClassName());
		// The request code the list uses when it opens the picker.
		assertEquals(1044496, pick.requestCode);
		CityModel sha = new CityModel();
		sha.setAirportCode("SHA");
		sha.setAirportName("上海虹桥国际机场");
		sha.setCountry("中国");
		// Plays back the picker's result code and extras, as the picker test showed it returns
		// them.
		shadowOf(screen).receiveResult(pick.intent, 1044497,
				new Intent().putExtra("citymodel", sha).putExtra("airporType", "1"));
		// The name label changes on receipt of the result, before the new list loads.
		assertEquals("上海虹桥国际机场", ((TextView) screen.findViewById(R.id.airport_name_tv_ltsl)).getText().toString());
		// SHA has no T3: the T3 filter of PEK must not follow
		Jobs.until(() -> count(screen) == 1);
	}

	@Test
	public void loungeDetailAndOrder() throws Exception {
		// The name extra is passed only here. The list still defaults to PEK.
		final LongTengServerListActivity screen = Robolectric.buildActivity(LongTengServerListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LongTengServerListActivity.class).putExtra("name", "龙腾贵宾厅"))
				.setup().get();
		Jobs.until(() -> count(screen) == 3);
		ListView rooms = (ListView) screen.findViewById(R.id.server_ml_ltsl);
		// Row 0 is T3-C, the lounge this test checks through detail and order.
		rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
		Intent open = started(screen, LongTengServiceRoomInfoActivity.class);
		// The type the list passes to the detail screen.
		assertEquals("0", open.getStringExtra("mLongTengType"));

		// The detail is built from the exact intent the list started.
		LongTengServiceRoomInfoActivity detail = Robolectric.buildActivity(LongTengServiceRoomInfoActivity.class, open)
				.setup().get();
		assertEquals("T3-C 贵宾休息室", text(detail, R.id.service_name_text));
		assertEquals("国内出发区", text(detail, R.id.area_port_text));
		assertEquals("3小时", text(detail, R.id.service_duration_text));
		// The price is shown with two decimals and a yuan sign.
		assertEquals("¥380.00", text(detail, R.id.service_price_text));
		assertEquals(8, ((GridView) detail.findViewById(R.id.service_list_gv_ltrd)).getAdapter().getCount());
		// The pager holds the lounge's two seeded images.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.longteng_auto_viewpager)).getAdapter().getCount());

		detail.findViewById(R.id.service_purchase_btn).performClick();
		// Purchase opens the shared order screen with type "1" and the lounge code as sid.
		Intent buy = started(detail, PackagingServiceActivity.class);
		assertEquals("1", buy.getStringExtra("type"));
		assertEquals("LT-PEK-T3C", buy.getStringExtra("sid"));

		final PackagingServiceActivity order = Robolectric.buildActivity(PackagingServiceActivity.class, buy).setup().get();
		((TextView) order.findViewById(R.id.tv_name)).setText("李雷");
		((TextView) order.findViewById(R.id.tv_iphone)).setText("13800138000");
		((TextView) order.findViewById(R.id.use_date_tv_ltsi)).setText(LocalDate.now().plusDays(2).toString());
		// Cleared so the wait below can only pass on the value this order's pay request sets.
		Contant.payAppKey = null;
		order.findViewById(R.id.bt_submit).performClick();
		// the order is saved, and the pay request finds it
		Jobs.until(() -> cost.serviceOrderNo != null && cost.serviceOrderNo.startsWith("LT")
				&& Contant.payAppKey != null && Contant.payAppKey.contains(cost.serviceOrderNo));
		// The order screen records the lounge code it was opened with.
		assertEquals("LT-PEK-T3C", cost.serviceSid);
	}

	@Test
	public void buyingALoungeAsksToLogInFirst() throws Exception {
		final LongTengServerListActivity screen = Robolectric.buildActivity(LongTengServerListActivity.class).setup().get();
		Jobs.until(() -> count(screen) == 3);
		ListView rooms = (ListView) screen.findViewById(R.id.server_ml_ltsl);
		// Index 2 is another lounge. Any lounge should lead to the login check.
		rooms.performItemClick(rooms.getAdapter().getView(2, null, rooms), 2, 0);
		LongTengServiceRoomInfoActivity detail = Robolectric.buildActivity(LongTengServiceRoomInfoActivity.class,
				started(screen, LongTengServiceRoomInfoActivity.class)).setup().get();
		// Cleared only after the detail is built, so the detail opens as logged in and only the
		// purchase click sees no user.
		Contant.userCode = "";
		detail.findViewById(R.id.service_purchase_btn).performClick();
		// Purchase starts the login screen instead of the order screen.
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertNotNull(next);
		assertEquals("com.garlarix.airlineliancea.base.personal.PersonalLoginActivity", next.getComponent().getClassName());
	}

	// ---------------------------------------------------------------------------------------------

	private static int count(Activity screen) {
		ListView rooms = (ListView) screen.findViewById(R.id.server_ml_ltsl);
		// Returns -1 before the first load sets an adapter, so a wait for zero cannot pass on a
		// list that has not loaded yet.
		return rooms.getAdapter() == null ? -1 : rooms.getAdapter().getCount();
	}
}
