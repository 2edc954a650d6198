/*
 * Exercises the lounge airport picker and the lounge list and order requests against the seeded
 * backend, with every test starting from Jobs.backend() and its own user code. The picker tests
 * build LongTengAirportActivity from an intent and read rows straight from its adapter. The
 * request tests call LongtengHttpContact and collect the reply through a main-looper Handler that
 * copies each Message into a list. rooms() waits for the first reply and unpacks its room list.
 */
package com.garlarix.airlinealliance.longteng;

import static com.garlarix.airlinealliance.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.SaveOrderBean;
import com.garlarix.airlinealliance.longteng.activity.LongTengAirportActivity;
import com.garlarix.airlinealliance.longteng.bean.LongTengServerRoomInfo;
import com.garlarix.airlinealliance.longteng.http.LongtengHttpContact;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * VIP lounges: the airport picker (L2), and the requests behind the lounge list's filters (L1) and the
 * lounge order (L4). Lounges are seeded in stubs/seed/lounge.json: PEK has T3-C (domestic, C01-C20), T3-E
 * (international) and T2 (both); SHA has one T2 lounge. The list, detail and order screens themselves are
 * tested in LongTengScreensJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class LongTengJobsTest {

	/**
	 * Counts setUp runs, so two user codes differ even when System.nanoTime() returns the same
	 * value twice.
	 */
	private static int serial;

	@Before
	public void setUp() {
		Jobs.backend();
		// Gives each test its own user code, so the order one test saves is not under another
		// test's user.
		Contant.userCode = "UT-lounge-" + System.nanoTime() + "-" + (++serial);
		// Sets the current city to Beijing, which matches the nearby entry PEK that the first
		// picker test expects.
		cost.curCity = "北京市";
	}

	@Test
	public void airportPickerListsNearbyHotAndAllAirportsAndReturnsTheChoice() throws Exception {
		// departairport PEK marks PEK as the current choice, and airporType "1" is echoed back in
		// the result intent.
		final LongTengAirportActivity picker = Robolectric.buildActivity(LongTengAirportActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LongTengAirportActivity.class)
						.putExtra("airporType", "1").putExtra("departairport", "PEK")).setup().get();
		final ListView list = (ListView) picker.findViewById(R.id.cityselect_lv__lt);
		// nearby: PEK; hot: PEK, SHA, CAN; then all by pinyin: BEIJING, GUANGZHOU, SHANGHAI
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("附近机场", text(first, R.id.longteng_alpha_tv));
		// Only the passed departairport row is expected to show the selected mark.
		assertEquals(View.VISIBLE, first.findViewById(R.id.longteng_selected_cityitem_iv).getVisibility());
		assertEquals("热门城市", text(list.getAdapter().getView(1, null, list), R.id.longteng_alpha_tv));
		// Index 5 is the first city under G, so it carries the letter header. Index 4 under B
		// keeps its own.
		assertEquals("G", text(list.getAdapter().getView(5, null, list), R.id.longteng_alpha_tv));
		assertEquals("SHA-中国", text(list.getAdapter().getView(6, null, list), R.id.longteng_airport_sanzima_tv));

		((EditText) picker.findViewById(R.id.search_et_cs_ptb)).setText("shanghai");
		// The search text filters the adapter right away, with no wait, and matches on pinyin, so
		// "shanghai" leaves only SHA.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(picker.isFinishing());
		// LongTengScreensJobsTest feeds this same result code back into the lounge list.
		assertEquals(1044497, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("SHA", ((CityModel) result.getSerializableExtra("citymodel")).getAirportCode());
		// The type comes from the tab the row was picked on. The international tab test gets "2".
		assertEquals("1", result.getStringExtra("airporType"));
	}

	@Test
	public void airportPickerInternationalTab() throws Exception {
		final LongTengAirportActivity picker = Robolectric.buildActivity(LongTengAirportActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LongTengAirportActivity.class)
						.putExtra("airporType", "1").putExtra("departairport", "")).setup().get();
		final ListView list = (ListView) picker.findViewById(R.id.cityselect_lv__lt);
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
		// Switches to the international tab. The domestic load must finish first, so the wait
		// above comes before the click.
		picker.findViewById(R.id.city_select_outtv).performClick();
		// hot: HKG; then SHOUER (ICN), XIANGGANG (HKG)
		Jobs.until(() -> list.getAdapter().getCount() == 3);
		assertEquals("ICN-韩国", text(list.getAdapter().getView(1, null, list), R.id.longteng_airport_sanzima_tv));
		// Index 2 is XIANGGANG under the alphabetical part, not the hot HKG row at index 0.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("airporType"));
		assertEquals("HKG", ((CityModel) shadowOf(picker).getResultIntent().getSerializableExtra("citymodel"))
				.getAirportCode());
	}

	@Test
	public void roomListRequestFiltersByTerminalAreaAndGate() throws Exception {
		// Null filters mean no filter: all three PEK lounges. T3 alone keeps T3-C and T3-E.
		assertEquals(3, rooms("PEK", null, null, null).size());
		assertEquals(2, rooms("PEK", "T3", null, null).size());
		// the international area: T3-E, and T2 which serves both areas
		List<LongTengServerRoomInfo> international = rooms("PEK", null, "2", null);
		assertEquals(2, international.size());
		assertEquals("T3-E 国际贵宾休息室", international.get(0).getFdname());
		// The gate is matched case-insensitively against a lounge's gate range: "c12" falls inside
		// C01-C20, so only T3-C matches.
		List<LongTengServerRoomInfo> nearC12 = rooms("PEK", null, null, "c12");
		assertEquals(1, nearC12.size());
		assertEquals("LT-PEK-T3C", nearC12.get(0).getFdloungecode());
		assertEquals(8, nearC12.get(0).getServerItems().size());
		// no lounge near that gate: an empty list, not a missing one
		assertEquals(0, rooms("PEK", "T3", null, "Z99").size());
	}

	@Test
	public void loungeOrderIsSavedForTheUser() throws Exception {
		final List<Message> got = new ArrayList<Message>();
		Handler handler = handler(got);
		LongTengServerRoomInfo room = rooms("SHA", null, null, null).get(0);
		// A date three days ahead keeps the order in the future.
		String day = LocalDate.now().plusDays(3).toString();
		// Every lounge field comes from the seeded SHA room, so the saved order can be checked
		// against its lounge code. The handler is the last argument.
		new LongtengHttpContact(RuntimeEnvironment.getApplication()).LongTengOrder(room.getFdname(), day, "李雷",
				"13800138000", "1", room.getFdairprotcode(), "中国", "", "640", "640", room.getFdlastprice(),
				room.getFdlocationguide(), room.getFdterminal(), room.getFdinspection(), room.getFdboardinggate(),
				room.getFdremark(), room.getFdlocation(), room.getFdloungecode(), room.getFdregion(), "2", null, handler);
		Jobs.until(() -> !got.isEmpty());
		// A reply with this what carries the SaveOrderBean.
		assertEquals(64, got.get(0).what);
		SaveOrderBean saved = (SaveOrderBean) got.get(0).obj;
		assertTrue(saved.getOrderNoApLT().startsWith("LT"));
		assertEquals("LT-SHA-T2", saved.getFdLoungecode());
	}

	// ---------------------------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	private static List<LongTengServerRoomInfo> rooms(String airport, String terminal, String area, String gate)
			throws Exception {
		final List<Message> got = new ArrayList<Message>();
		// Passes null for each filter the caller leaves out.
		new LongtengHttpContact(RuntimeEnvironment.getApplication()).getLtRoomList(handler(got), airport, terminal, area,
				gate, null);
		Jobs.until(() -> !got.isEmpty());
		// A room-list reply has this what, and its obj is a map whose "roomList" entry holds the
		// lounges.
		assertEquals(65284, got.get(0).what);
		return (List<LongTengServerRoomInfo>) ((HashMap<String, ArrayList>) got.get(0).obj).get("roomList");
	}

	private static Handler handler(final List<Message> got) {
		// Messages are handled on the main looper, so got is filled on the thread the test's waits
		// run on.
		return new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				// The looper recycles a message after handleMessage returns, so a copy is stored
				// to keep what and obj readable later.
				got.add(Message.obtain(msg));
			}
		};
	}

}
