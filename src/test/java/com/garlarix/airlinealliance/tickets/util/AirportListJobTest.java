/*
 * Checks that the airport list request replies exactly once, with message 16, and that storing
 * each returned CityModel the way the handler does gives a sorted table of domestic airports. The
 * handler runs on the main looper and records every what code. On 16 it copies cost.cityNames into
 * AirportDBService. The test then reads the rows back with sortAirport and compares them with
 * CityContent.citys and cost.cityNames.
 */
package com.garlarix.airlinealliance.tickets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.start.activity.CityContent;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.db.AirportDBService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The airport list: fetched by TicketsHttpBiz.citySelect and stored in the airports table as the city picker does. */
@RunWith(RobolectricTestRunner.class)
public class AirportListJobTest {

	@Test
	public void domesticAirportsAreFetchedAndStored() throws Exception {
		Jobs.backend();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final AirportDBService db = new AirportDBService(activity);
		final List<Integer> replies = new ArrayList<Integer>();
		// The handler is bound to the main looper, so replies arrive there. Every what is
		// recorded, so an unexpected extra reply makes the single-element list comparison fail.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(msg.what);
				if (msg.what == 16) { // as PtbCitySelectActivity's handler stores the fetched list
					for (CityModel c : cost.cityNames) {
						db.addAirport(c.getId(), c.getStatus(), c.getAirportType(), c.getAirportShortPinyin(),
								c.getAirportPinyin(), c.getAirportCity(), c.getAirportName(), c.getAirportCode(),
								c.getSelectNum(), c.getIsRecommend());
					}
				}
			}
		};
		new TicketsHttpBiz(activity).citySelect(handler);
		// Waits for the first reply. Any code other than 16, or a second reply already in the
		// list, fails the next assertion.
		Jobs.until(() -> !replies.isEmpty());
		assertEquals(Arrays.asList(16), replies);

		List<CityModel> stored = db.sortAirport();
		// assertSame requires sortAirport to return the very list object held in
		// CityContent.citys, not an equal copy.
		assertSame(stored, CityContent.citys);
		assertEquals(cost.cityNames.size(), stored.size());
		assertTrue(stored.size() > 20);
		CityModel pek = null;
		for (int i = 0; i < stored.size(); i++) {
			CityModel c = stored.get(i);
			assertEquals("only domestic airports", "D", c.getAirportType());
			// Index 0 has no predecessor. Every later row is compared with the one before it, so
			// the whole list must be in non-decreasing pinyin order.
			if (i > 0) {
				assertTrue(stored.get(i - 1).getAirportPinyin().compareTo(c.getAirportPinyin()) <= 0);
			}
			if ("PEK".equals(c.getAirportCode())) {
				pek = c;
			}
		}
		assertEquals("北京", pek.getAirportCity());
		assertEquals("首都国际机场", pek.getAirportName());
		assertEquals("BJ", pek.getAirportShortPinyin());
		assertEquals("1", pek.getIsRecommend());
		// Since the order was checked above, a first row of BEIJING means no stored pinyin sorts
		// before it.
		assertEquals("BEIJING", stored.get(0).getAirportPinyin());
	}
}
