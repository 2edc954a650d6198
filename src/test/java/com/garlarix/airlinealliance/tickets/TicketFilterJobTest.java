/*
 * Runs a PEK to SHA search through TicketsHttpBiz, hands its flights to ScreenPtbActivity through
 * cost.flightInfoBeans, and drives the filter's airline and cabin tabs. It checks the live result
 * count, the cabin code written to cost.screenCabin, and the flights left in cost.screenList when
 * the filter finishes. setUp resets the filter fields in cost first, so a selection left by
 * another test cannot narrow this one.
 */
package com.garlarix.airlinealliance.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.bean.TicketFlightData;
import com.garlarix.airlinealliance.tickets.util.AirlineCompanyBean;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.ScreenPtbActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The result filter over the flights of a search (the list screen hands them on in cost.flightInfoBeans). */
@RunWith(RobolectricTestRunner.class)
public class TicketFilterJobTest {

	@Before
	public void setUp() {
		Jobs.backend();
		// Resets the airline, cabin, class, stop, seek-bar and time-window fields and the company
		// list, so that only this test's clicks narrow the flights.
		cost.screenAirline = "";
		cost.screenCabin = "";
		cost.sccabin = "";
		cost.seatclass = "0";
		cost.screenminZdl = -1;
		cost.seekbarmax = -1;
		cost.deseekbarmax = -1;
		cost.arseekbarmax = -1;
		cost.screenmaxDepartTime = "24:00";
		cost.screenminDepartTime = "00:00";
		cost.screenmaxArriveTime = "24:00";
		cost.screenminArriveTime = "00:00";
		cost.companyBeans = null;
	}

	/** Ticking two airlines keeps the flights of both (PEK-SHA: CA and MU fly four of the five). */
	@Test
	public void filterByTwoAirlinesKeepsBoth() throws Exception {
		final List<TicketFlightData> found = new ArrayList<TicketFlightData>();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		cost.orgCity = "PEK";
		cost.dstCity = "SHA";
		cost.tripType = "OW";
		cost.takeoffDate = TicketPickersJobsTest.day(3);
		// searchTicket takes only a handler and reads the route, trip type and date from cost;
		// only answers with what 16 are kept.
		new TicketsHttpBiz(host).searchTicket(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 16) {
					found.add((TicketFlightData) msg.obj);
				}
			}
		});
		Jobs.until(() -> !found.isEmpty());
		// ScreenPtbActivity works on cost.flightInfoBeans, so the found flights are placed there
		// before the filter is built.
		cost.flightInfoBeans = found.get(0).getFlightItems();
		assertEquals(5, cost.flightInfoBeans.size());

		Activity filter = Robolectric.buildActivity(ScreenPtbActivity.class).setup().get();
		RadioGroup tabs = (RadioGroup) filter.findViewById(R.id.ticket_screenactivity_rgs);
		tabs.getChildAt(1).performClick(); // 航空公司
		// Idling the main looper lets the work queued by the tab switch run before the airline
		// list is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView airlines = (ListView) filter.findViewById(R.id.ticket_screen_airline_lv);
		ListAdapter adapter = airlines.getAdapter();
		// Each matching row is clicked once, ticking CA and then MU, and the count text follows
		// each tick: both together keep 4 of the 5 flights.
		for (String code : new String[] { "CA", "MU" }) {
			for (int i = 0; i < adapter.getCount(); i++) {
				if (code.equals(((AirlineCompanyBean) adapter.getItem(i)).getForShort())) {
					airlines.performItemClick(adapter.getView(i, null, airlines), i, i);
				}
			}
		}
		TextView count = (TextView) ((View) airlines.getParent()).findViewById(R.id.ticket_screen_result_tv);
		assertEquals("查询结果4个", count.getText().toString());

		// business is a choice of its own: it asks for the non-economy cabins ("0"), which the flight detail then
		// offers, not the last pick's
		tabs.getChildAt(3).performClick(); // 舱位
		shadowOf(Looper.getMainLooper()).idle();
		// The cabin rows are reached through the parent of the business row, since the three rows
		// share that layout.
		View cabins = (View) filter.findViewById(R.id.ticket_business_spacesortfragment_rl).getParent();
		cabins.findViewById(R.id.ticket_tourist_spacesortfragment_rl).performClick();
		assertEquals("1", cost.screenCabin);
		cabins.findViewById(R.id.ticket_business_spacesortfragment_rl).performClick();
		assertEquals("0", cost.screenCabin);
		cabins.findViewById(R.id.ticket_nolimit_spacesortfragment_rl).performClick();

		// Finish applies the filter: the screen ends with result code 51 and writes the kept
		// flights to cost.screenList. The cabin choice was set back to no limit, so only the
		// airline ticks narrow the result.
		filter.findViewById(R.id.ticket_screen_finish_btn).performClick();
		assertTrue(filter.isFinishing());
		assertEquals(51, shadowOf(filter).getResultCode());
		Set<String> kept = new HashSet<String>();
		for (PtbFlightInfoBean f : cost.screenList) {
			kept.add(f.getAirline());
		}
		assertEquals(4, cost.screenList.size());
		assertEquals(new HashSet<String>(java.util.Arrays.asList("CA", "MU")), kept);
	}
}
