package com.garlarix.airlinealliance.dynamic;

import static com.garlarix.airlinealliance.Jobs.started;
import static com.garlarix.airlinealliance.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.activity.DynameicSeachListActivity;
import com.garlarix.airlinealliance.dynamic.activity.DynamicCurrentStateActivity;
import com.garlarix.airlinealliance.dynamic.activity.DynamicHasListActivity;
import com.garlarix.airlinealliance.dynamic.activity.DynamicProgressActivity;
import com.garlarix.airlinealliance.dynamic.activity.DynamicSeachActivity;
import com.garlarix.airlinealliance.dynamic.activity.DynamicSeachDetailsActivity;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.dynamic.bean.Macro;
import com.garlarix.airlinealliance.dynamic.bean.QueryInsurePaymentDetailData;
import com.garlarix.airlinealliance.dynamic.util.DynamicHttpBiz;
import com.garlarix.airlinealliance.dynamic.view.RoundProgressBar;
import com.garlarix.airlinealliance.online.checkin.activity.CheckInActivity;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.view.PtbCitySelectActivity;
import com.garlarix.airlinealliance.tickets.view.PtbPriceCalendarActivity;
import com.garlarix.airlinealliance.util.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Flight status: search by flight number and by route, the result list with follow and unfollow,
 * followed flights in the search screen's tab and in their own screen, with delete, details
 * with the follow toggle and the preceding flight, the reminder timeline, the on-time-rate
 * chart and the insurance claim detail endpoint. The timetable is stubs/seed/dynamic.json: a flight
 * of yesterday is over, a flight of tomorrow is planned. Each test is a user of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobsTest {

	/**
	 * Computed once when the class loads. The seed treats yesterday's flights as over and
	 * tomorrow's as planned, so every date is taken relative to today.
	 */
	private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();
	private static final String TOMORROW = LocalDate.now().plusDays(1).toString();
	/**
	 * Static, so it keeps counting across tests. Together with nanoTime it makes every user code
	 * distinct.
	 */
	private static int serial;

	@Before
	public void setUp() {
		Jobs.backend();
		// The daily limit of five follows is per user. With a fresh user, one test's follows can
		// neither fill another test's quota nor show up in its followed list.
		Contant.userCode = "UT-dyn-" + System.nanoTime() + "-" + (++serial);
	}

	@Test
	public void searchByFlightNumberListsThatFlight() throws Exception {
		final DynamicSeachActivity search = Robolectric.buildActivity(DynamicSeachActivity.class).setup().get();
		// a new user follows nothing yet
		Jobs.until(() -> "暂无关注航班".equals(text(search, R.id.no_search_hint_tv)));
		assertEquals("每天最多关注5个航班", text(search, R.id.dynamic_add_hint_text));

		((EditText) search.findViewById(R.id.dynanuc_num_edit)).setText("ca1501");
		// The field upper-cases what is typed: "ca1501" reads back as "CA1501".
		assertEquals("CA1501", text(search, R.id.dynanuc_num_edit));
		search.findViewById(R.id.dynameic_search_btn).performClick();
		Intent next = started(search, DynameicSeachListActivity.class);
		assertEquals("1", next.getStringExtra("queryType"));
		assertEquals("CA1501", next.getStringExtra("tickNo"));
		// When no date is picked, the search is for today.
		assertEquals(LocalDate.now().toString(), next.getStringExtra("depData"));

		final DynameicSeachListActivity list = Robolectric.buildActivity(DynameicSeachListActivity.class, next).setup().get();
		// The count label is filled only once the results arrive, so waiting on it makes sure the
		// rows exist before they are read.
		Jobs.until(() -> "1个航班".equals(text(list, R.id.dynameic_concerned_btn)));
		assertEquals("CA1501", text(list, R.id.dynameic_list_title_num));
		View row = row(list, 0);
		assertEquals("国航CA1501", text(row, R.id.dynamic_filnum_text));
		assertEquals("08:30", text(row, R.id.dynamic_dep_time_text));
		assertEquals("首都国际机场T3", text(row, R.id.deynamic_dep_city_text));
		assertEquals("10:45", text(row, R.id.dynamic_arr_time_text));
	}

	@Test
	public void searchByRouteListsTheRoutesFlightsOfTheChosenDay() throws Exception {
		final DynamicSeachActivity search = Robolectric.buildActivity(DynamicSeachActivity.class).setup().get();
		Jobs.until(() -> "暂无关注航班".equals(text(search, R.id.no_search_hint_tv)));
		search.findViewById(R.id.ptb_tv_one_way).performClick();
		// The one-way tab switches the screen to route search and shows the route panel.
		assertEquals(View.VISIBLE, search.findViewById(R.id.dynanuc_liner).getVisibility());

		// without an arrival there is nothing to search
		search.findViewById(R.id.dynameic_search_btn).performClick();
		assertEquals("请选择完整信息", ShadowToast.getTextOfLatestToast());

		search.findViewById(R.id.ptb_arrivecity_ll).performClick();
		// This takes the pending entry off the queue, so the calendar launch below is read from a
		// fresh entry.
		Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(PtbCitySelectActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals("arrive", pick.getStringExtra("cityselect"));
		CityModel sha = new CityModel();
		sha.setAirportCode("SHA");
		sha.setAirportCity("上海");
		sha.setAirportName("虹桥国际机场");
		// 1001 is the request code the screen answers for the arrival city. The city travels under
		// "ticketairportbean".
		shadowOf(search).receiveResult(pick, 1001, new Intent().putExtra("ticketairportbean", sha));
		assertEquals("上海", text(search, R.id.ptb_arrivecity_tv));

		search.findViewById(R.id.ptb_departtime_rl).performClick();
		Intent calendar = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(PtbPriceCalendarActivity.class.getName(), calendar.getComponent().getClassName());
		// 1002 returns the chosen date. Only TOMORROW has the three planned flights asserted
		// below.
		shadowOf(search).receiveResult(calendar, 1002, new Intent().putExtra("departDate", TOMORROW));

		search.findViewById(R.id.dynameic_search_btn).performClick();
		Intent next = started(search, DynameicSeachListActivity.class);
		assertEquals("2", next.getStringExtra("queryType"));
		// Only the arrival was picked. PEK is the departure the screen starts with, hence the
		// "北京-上海" title.
		assertEquals("PEK", next.getStringExtra("dep"));
		assertEquals("SHA", next.getStringExtra("arr"));
		assertEquals("北京-上海", next.getStringExtra("ticketType"));

		final DynameicSeachListActivity list = Robolectric.buildActivity(DynameicSeachListActivity.class, next).setup().get();
		Jobs.until(() -> "3个航班".equals(text(list, R.id.dynameic_concerned_btn)));
		assertEquals("国航CA1501", text(row(list, 0), R.id.dynamic_filnum_text));
		assertEquals("计划", text(row(list, 0), R.id.dynamic_item_flistate_tv));
		assertEquals("东航MU5102", text(row(list, 1), R.id.dynamic_filnum_text));
		assertEquals("延误", text(row(list, 1), R.id.dynamic_item_flistate_tv));
		assertEquals("国航CA1519", text(row(list, 2), R.id.dynamic_filnum_text));
	}

	@Test
	public void searchWithNoFlightShowsTheEmptyHint() throws Exception {
		final DynameicSeachListActivity list = Robolectric.buildActivity(DynameicSeachListActivity.class,
				byNumber("ZZ9999", TOMORROW)).setup().get();
		// An empty search shows no count label, so the empty layout's visibility is the only
		// signal to wait on.
		Jobs.until(() -> list.findViewById(R.id.dynamic_search_no_layout).getVisibility() == View.VISIBLE);
	}

	@Test
	public void resultRowFollowsAndUnfollowsItsFlight() throws Exception {
		final DynameicSeachListActivity list = resultList("CA1519", TOMORROW);
		assertEquals("关注该航班", text(row(list, 0), R.id.dynamic_name_btn));

		// The tap goes to deynamic_g_btn, but the label is read from dynamic_name_btn.
		row(list, 0).findViewById(R.id.deynamic_g_btn).performClick();
		Jobs.until(() -> "取消关注".equals(text(row(list, 0), R.id.dynamic_name_btn)));
		// the server keeps it: a new search shows it followed
		assertEquals("取消关注", text(row(resultList("CA1519", TOMORROW), 0), R.id.dynamic_name_btn));

		row(list, 0).findViewById(R.id.deynamic_g_btn).performClick();
		Jobs.until(() -> "关注该航班".equals(text(row(list, 0), R.id.dynamic_name_btn)));
		assertEquals("关注该航班", text(row(resultList("CA1519", TOMORROW), 0), R.id.dynamic_name_btn));
	}

	@Test
	public void aSixthFollowOfTheDayIsRefused() throws Exception {
		// Five follows on the same day use up the quota, so the sixth, CA1301 below, must be
		// refused.
		follow("CA1501", "PEK", "SHA", TOMORROW);
		follow("CA1502", "SHA", "PEK", TOMORROW);
		follow("CA1519", "PEK", "SHA", TOMORROW);
		follow("MU5101", "SHA", "PEK", TOMORROW);
		follow("MU5102", "PEK", "SHA", TOMORROW);

		final DynameicSeachListActivity list = resultList("CA1301", TOMORROW);
		row(list, 0).findViewById(R.id.deynamic_g_btn).performClick();
		Jobs.until(() -> ShadowToast.showedToast("每天最多关注5个航班，今天已用完"));
		// After a refusal the row stays unfollowed.
		assertEquals("关注该航班", text(row(list, 0), R.id.dynamic_name_btn));

		final DynamicHasListActivity followed = Robolectric.buildActivity(DynamicHasListActivity.class).setup().get();
		Jobs.until(() -> "每天最多关注5个航班，今天已用完".equals(text(followed, R.id.dynamic_add_hint_text)));
		// The quota message shows here too, and exactly the five accepted follows are listed.
		Jobs.until(() -> count(followed) == 5);
	}

	@Test
	public void followedFlightsScreenListsAndDeletesThem() throws Exception {
		follow("CA1519", "PEK", "SHA", TOMORROW);
		follow("CA1501", "PEK", "SHA", TOMORROW);
		final DynamicHasListActivity followed = Robolectric.buildActivity(DynamicHasListActivity.class).setup().get();
		Jobs.until(() -> count(followed) == 2);
		// 编辑 turns edit mode on and off
		followed.findViewById(R.id.dynamic_seach_btn).performClick();
		assertEquals(View.VISIBLE, followed.findViewById(R.id.dynamic_cancel_btn).getVisibility());
		followed.findViewById(R.id.dynamic_seach_btn).performClick();
		assertEquals(View.GONE, followed.findViewById(R.id.dynamic_cancel_btn).getVisibility());
		ListView list = (ListView) followed.findViewById(R.id.dynameic_seach_list);
		View first = list.getAdapter().getView(0, null, list);
		// CA1501 was followed second yet comes first, so this list is not in follow order.
		assertEquals("国航CA1501", text(first, R.id.dynamic_filnum_text));
		// the followed list has no follow listener: its rows hide the follow button
		assertEquals(View.GONE, first.findViewById(R.id.deynamic_g_btn).getVisibility());

		// swipe-delete area of the first row
		first.findViewById(R.id.holder).performClick();
		Jobs.until(() -> count(followed) == 1);
		// Row views are fetched again after each delete, because the adapter's data has changed.
		assertEquals("国航CA1519", text(list.getAdapter().getView(0, null, list), R.id.dynamic_filnum_text));
		list.getAdapter().getView(0, null, list).findViewById(R.id.holder).performClick();
		Jobs.until(() -> "暂无关注航班".equals(text(followed, R.id.no_search_hint_tv)));
		assertEquals(View.VISIBLE, followed.findViewById(R.id.dynamic_search_no_layout).getVisibility());

		// a row opens its details as a followed flight
		follow("CA1301", "PEK", "CAN", TOMORROW);
		final DynamicHasListActivity again = Robolectric.buildActivity(DynamicHasListActivity.class).setup().get();
		Jobs.until(() -> count(again) == 1);
		ListView againList = (ListView) again.findViewById(R.id.dynameic_seach_list);
		// This list's rows are read at adapter position 0, and the click uses position 0 as well.
		againList.performItemClick(againList.getAdapter().getView(0, null, againList), 0, 0);
		Intent details = shadowOf(again).getNextStartedActivityForResult().intent;
		assertEquals(DynamicSeachDetailsActivity.class.getName(), details.getComponent().getClassName());
		// "1" marks details opened from the followed list; openDetails expects "0" from a search.
		// The tapped flight is also left in Macro.dynamicInfo.
		assertEquals("1", details.getStringExtra("dynameType"));
		assertEquals("CA1301", Macro.dynamicInfo.getFlightNo());
	}

	@Test
	public void searchScreenOpensOnTheFollowedTabAndDeletesThere() throws Exception {
		follow("MU5102", "PEK", "SHA", TOMORROW);
		final DynamicSeachActivity search = Robolectric.buildActivity(DynamicSeachActivity.class).setup().get();
		// When the user already follows a flight, the search screen opens on the followed tab
		// instead of the search form.
		Jobs.until(() -> search.findViewById(R.id.dynamic_has_list_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, search.findViewById(R.id.dynamic_search_linear).getVisibility());
		ListView list = (ListView) search.findViewById(R.id.dynameic_seach_list);
		// The adapter is set only when the followed flights arrive, so it can still be null here.
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("东航MU5102", text(first, R.id.dynamic_filnum_text));

		first.findViewById(R.id.holder).performClick();
		// Both conditions are needed: the hint alone would pass while the emptied list is still
		// shown.
		Jobs.until(() -> "暂无关注航班".equals(text(search, R.id.no_search_hint_tv))
				&& list.getVisibility() == View.GONE);

		// a flight followed afterwards shows in the list again, not the hint
		follow("CA1519", "PEK", "SHA", TOMORROW);
		// Selecting the followed tab again reloads it, which picks up the flight followed
		// meanwhile.
		search.findViewById(R.id.daynameic_has_btn).performClick();
		Jobs.until(() -> list.getAdapter().getCount() == 1);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.dynamic_search_no_layout).getVisibility());
	}

	@Test
	public void twoSearchesOnOneRequesterKeepTheirOwnFlights() throws Exception {
		final List<Integer> got = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				got.add(msg.what);
			}
		};
		DynamicHttpBiz biz = new DynamicHttpBiz(RuntimeEnvironment.getApplication());
		// The returned list is filled only when its response arrives. Sizes are read after both
		// messages, and each list must hold only its own search's flight.
		List<DynamicSeachListBean> first = biz.setDynamicSeachList("", "", TOMORROW, "1", "CA1501", handler);
		List<DynamicSeachListBean> second = biz.setDynamicSeachList("", "", TOMORROW, "1", "CA1519", handler);
		Jobs.until(() -> got.size() == 2);
		assertEquals(1, first.size());
		assertEquals("CA1501", first.get(0).getFlightNo());
		assertEquals(1, second.size());
		assertEquals("CA1519", second.get(0).getFlightNo());
	}

	@Test
	public void detailsShowTheFlightAndToggleItsFollow() throws Exception {
		// Yesterday's CA1519 is over, so the details show arrival and actual times.
		final DynameicSeachListActivity list = resultList("CA1519", YESTERDAY);
		final DynamicSeachDetailsActivity details = openDetails(list);
		assertEquals("国航", text(details, R.id.dynamic_name_text));
		assertEquals("CA1519", text(details, R.id.dynamic_num_text));
		assertEquals("到达", text(details, R.id.dynamic_flight_state_text));
		assertEquals("15:30", text(details, R.id.dynamic_flight_feptimePlan_date_text));
		assertEquals("15:30", text(details, R.id.dynamic_flight_deptime_ready_date_text));
		// The label reads "实际" rather than a planned label because the flight has actual times.
		assertEquals("实际", text(details, R.id.time_text));
		assertEquals("准点到达", text(details, R.id.dynamic_time_lengh_text));
		assertEquals("F01-F10", text(details, R.id.dyanmic_checkin_table_text));
		assertEquals("C56", text(details, R.id.deynamic_board_gate_text));
		assertEquals("79%", text(details, R.id.dynamic_probability_text));
		// The preceding flight comes from a separate request and shows later, hence the wait.
		Jobs.until(() -> "CA1502 上海-北京 到达".equals(text(details, R.id.person_qianxu_text)));

		details.findViewById(R.id.dynamic_has_btn).performClick();
		Jobs.until(() -> "取消关注".equals(text(details, R.id.dynamic_name_btn)));
		details.findViewById(R.id.dynamic_details_banck_btn).performClick();
		assertTrue(details.isFinishing());
		// the list is told to reload
		assertEquals(1, shadowOf(details).getResultCode());
		assertEquals("取消关注", text(row(resultList("CA1519", YESTERDAY), 0), R.id.dynamic_name_btn));
	}

	@Test
	public void precedingFlightIsShownInTheDetailsAndActedOn() throws Exception {
		// The predecessor is followed first, so once it is shown its button must read 取消关注.
		follow("CA1502", "SHA", "PEK", YESTERDAY);
		final DynamicSeachDetailsActivity details = openDetails(resultList("CA1519", YESTERDAY));
		Jobs.until(() -> "CA1502 上海-北京 到达".equals(text(details, R.id.person_qianxu_text)));

		// Tapping the predecessor swaps the shown flight inside the same screen; no new activity
		// starts.
		details.findViewById(R.id.dynamic_pre_relat).performClick();
		Jobs.until(() -> "CA1502".equals(text(details, R.id.dynamic_num_text)));
		assertEquals("上海", text(details, R.id.dynamic_details_depcity_name));
		assertEquals("11:50", text(details, R.id.dynamic_flight_feptimePlan_date_text));
		// and then the preceding flight's own predecessor
		Jobs.until(() -> "CA1501 北京-上海 到达".equals(text(details, R.id.person_qianxu_text)));
		// its follow, reminders and back result are the shown flight's
		assertEquals("取消关注", text(details, R.id.dynamic_name_btn));
		details.findViewById(R.id.dyanamic_tixing_real).performClick();
		assertEquals("CA1502", started(details, DynamicCurrentStateActivity.class).getStringExtra("fnum"));
		details.findViewById(R.id.dynamic_has_btn).performClick();
		Jobs.until(() -> "关注该航班".equals(text(details, R.id.dynamic_name_btn)));
		// The unfollow made from details reaches the server: a new search shows CA1502 unfollowed.
		assertEquals("关注该航班", text(row(resultList("CA1502", YESTERDAY), 0), R.id.dynamic_name_btn));
		details.findViewById(R.id.dynamic_has_btn).performClick();
		Jobs.until(() -> "取消关注".equals(text(details, R.id.dynamic_name_btn)));
		// followed again, as it came up: nothing for the list to reload
		details.findViewById(R.id.dynamic_details_banck_btn).performClick();
		// The follow ends as it was when the screen opened, so the result stays RESULT_CANCELED
		// and the list does not reload.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
	}

	@Test
	public void aPlannedPrecedingFlightOpensWithItsOwnTerminals() throws Exception {
		// CA1301 PEK-CAN tomorrow; its predecessor CA4112 CTU-PEK is still planned.
		final DynamicSeachDetailsActivity details = openDetails(resultList("CA1301", TOMORROW));
		assertEquals("T3", text(details, R.id.dynamic_dep_ter_lou));
		Jobs.until(() -> "CA4112 成都-北京 计划".equals(text(details, R.id.person_qianxu_text)));

		details.findViewById(R.id.dynamic_pre_relat).performClick();
		Jobs.until(() -> "CA4112".equals(text(details, R.id.dynamic_num_text)));
		assertEquals("双流国际机场", text(details, R.id.dynamic_dep_ter));
		assertEquals("T2", text(details, R.id.dynamic_dep_ter_lou));
		assertEquals("首都国际机场", text(details, R.id.dynamic_arr_ter));
		assertEquals("T3", text(details, R.id.dynamic_arr_ter_lou));
		assertEquals("关注该航班", text(details, R.id.dynamic_name_btn));
		// An unfollowed flight shows the plus button.
		assertEquals(View.VISIBLE, details.findViewById(R.id.dynamic_jiahao_btn).getVisibility());
	}

	@Test
	public void aDivertedPrecedingFlightShowsItsDiversion() throws Exception {
		// HU7705 PEK-SZX diverts to Guangzhou; HU7706 SZX-PEK is the same aircraft's next leg
		final DynamicSeachDetailsActivity details = openDetails(resultList("HU7706", YESTERDAY));
		// HU7706 itself was not diverted, so its diversion block stays hidden until HU7705 is
		// shown.
		assertEquals(View.GONE, details.findViewById(R.id.beijiang_layout).getVisibility());
		Jobs.until(() -> "HU7705 北京-深圳 备降".equals(text(details, R.id.person_qianxu_text)));

		details.findViewById(R.id.dynamic_pre_relat).performClick();
		Jobs.until(() -> "HU7705".equals(text(details, R.id.dynamic_num_text)));
		assertEquals(View.VISIBLE, details.findViewById(R.id.beijiang_layout).getVisibility());
		assertEquals("广州", text(details, R.id.dynamic_dep_ter_bj));
		assertEquals("深圳", text(details, R.id.dynamic_arr_ter_bj));
		assertEquals("14:45", text(details, R.id.dynamic_flight_deptime_ready_date_text_bj));
	}

	@Test
	public void reminderTimelineOfAFollowedFlight() throws Exception {
		follow("CA1519", "PEK", "SHA", YESTERDAY);
		final DynamicHasListActivity followed = Robolectric.buildActivity(DynamicHasListActivity.class).setup().get();
		Jobs.until(() -> count(followed) == 1);
		ListView list = (ListView) followed.findViewById(R.id.dynameic_seach_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent open = shadowOf(followed).getNextStartedActivityForResult().intent;
		final DynamicSeachDetailsActivity details = Robolectric.buildActivity(DynamicSeachDetailsActivity.class, open)
				.setup().get();
		assertEquals("取消关注", text(details, R.id.dynamic_name_btn));
		assertEquals("提醒：到达提醒", text(details, R.id.dynamic_tixing_text));

		details.findViewById(R.id.dyanamic_tixing_real).performClick();
		Intent next = started(details, DynamicCurrentStateActivity.class);
		assertEquals("CA1519", next.getStringExtra("fnum"));
		assertEquals(YESTERDAY, next.getStringExtra("date"));
		final DynamicCurrentStateActivity timeline = Robolectric.buildActivity(DynamicCurrentStateActivity.class, next)
				.setup().get();
		assertEquals("中国国际航空股份有限公司", text(timeline, R.id.dynamic_name_text));
		assertEquals("到达", text(timeline, R.id.dynamic_status_text));
		// Four reminders. count() leaves out the header, so the data rows sit at adapter positions
		// 1 to 4.
		Jobs.until(() -> count(timeline) == 4);
		ListView rows = (ListView) timeline.findViewById(R.id.dynameic_seach_list);
		// newest first: arrival, take-off, boarding, check-in
		assertEquals("到达提醒", text(rows.getAdapter().getView(1, null, rows), R.id.tv__title));
		assertEquals("17:45 开始登机", text(rows.getAdapter().getView(1, null, rows), R.id.time_tv));
		View boarding = rows.getAdapter().getView(3, null, rows);
		assertEquals("开始登机提醒", text(boarding, R.id.tv__title));
		// The boarding reminder has no action button.
		assertEquals(View.GONE, boarding.findViewById(R.id.deal_btn).getVisibility());
		// a reused boarding row shows the button again for another reminder
		assertEquals(View.VISIBLE, rows.getAdapter().getView(1, boarding, rows).findViewById(R.id.deal_btn)
				.getVisibility());
		// the other rows' 去值机 buttons open check-in (rows of both layouts)
		for (int i = 1; i <= 2; i++) {
			rows.getAdapter().getView(i, null, rows).findViewById(R.id.deal_btn).performClick();
			started(timeline, CheckInActivity.class);
		}
		assertEquals("值机提醒", text(rows.getAdapter().getView(4, null, rows), R.id.tv__title));
	}

	@Test
	public void remindersAreOnlyOpenedForAFollowedFlight() throws Exception {
		final DynamicSeachDetailsActivity details = openDetails(resultList("CA1519", YESTERDAY));
		details.findViewById(R.id.dyanamic_tixing_real).performClick();
		assertEquals("请先关注后才能查看提醒详情", ShadowToast.getTextOfLatestToast());
		Intent next;
		// Every started activity is drained; none of them may be the reminder timeline.
		while ((next = shadowOf(details).getNextStartedActivity()) != null) {
			assertTrue(!DynamicCurrentStateActivity.class.getName().equals(next.getComponent().getClassName()));
		}
	}

	@Test
	public void onTimeRateRowOpensTheChartWithTheRate() throws Exception {
		DynamicSeachDetailsActivity details = openDetails(resultList("CA1519", YESTERDAY));
		details.findViewById(R.id.dynamic_rate_relat).performClick();
		DynamicProgressActivity chart = Robolectric.buildActivity(DynamicProgressActivity.class,
				started(details, DynamicProgressActivity.class)).setup().get();
		RoundProgressBar bar = (RoundProgressBar) chart.findViewById(R.id.roundProgressBar1);
		// The progress field is private and is read by reflection. 79 matches the 79% shown in the
		// details.
		Field progress = RoundProgressBar.class.getDeclaredField("progress");
		progress.setAccessible(true);
		assertEquals(79, progress.getInt(bar));
		chart.findViewById(R.id.back_ima).performClick();
		assertTrue(chart.isFinishing());
	}

	@Test
	public void insuranceClaimDetailIsLookedUpByItsOrderNumber() throws Exception {
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				// The looper recycles a Message after handleMessage returns, so a copy is kept.
				// The flight tests keep only `what`, which needs no copy.
				got.add(Message.obtain(msg));
			}
		};
		DynamicHttpBiz biz = new DynamicHttpBiz(RuntimeEnvironment.getApplication());
		biz.getQueryInsurePaymentDetail("HQF0001447983942774151120", handler);
		Jobs.until(() -> !got.isEmpty());
		// A known order number and an unknown one come back under different `what` codes.
		assertEquals(55, got.get(0).what);
		QueryInsurePaymentDetailData data = (QueryInsurePaymentDetailData) got.get(0).obj;
		assertEquals("LP20151120000153", data.getOrderNoMain());
		assertEquals("张明", data.getInsuredName());
		assertEquals("95511", data.getCompanyTel());

		got.clear();
		biz.getQueryInsurePaymentDetail("HQF-unknown", handler);
		Jobs.until(() -> !got.isEmpty());
		assertEquals(54, got.get(0).what);
	}

	// ---------------------------------------------------------------------------------------------

	/** The result list of a flight-number search, as the search screen starts it, once loaded. */
	private static DynameicSeachListActivity resultList(String flightNo, String date) throws Exception {
		final DynameicSeachListActivity list = Robolectric.buildActivity(DynameicSeachListActivity.class,
				byNumber(flightNo, date)).setup().get();
		// This waits for exactly one match, so it suits only flight numbers with a single flight
		// on that date.
		Jobs.until(() -> "1个航班".equals(text(list, R.id.dynameic_concerned_btn)));
		return list;
	}

	private static Intent byNumber(String flightNo, String date) {
		return new Intent(RuntimeEnvironment.getApplication(), DynameicSeachListActivity.class)
				.putExtra("depData", date).putExtra("queryType", "1").putExtra("tickNo", flightNo)
				.putExtra("dep", "PEK");
	}

	/** Taps the list's first row and starts the details screen it asks for. */
	private static DynamicSeachDetailsActivity openDetails(DynameicSeachListActivity list) {
		ListView rows = (ListView) list.findViewById(R.id.dynameic_seach_list);
		// Position 1 is passed with the first data row, whose view comes after the header.
		rows.performItemClick(row(list, 0), 1, 0);
		ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
		assertNotNull(open);
		assertEquals(DynamicSeachDetailsActivity.class.getName(), open.intent.getComponent().getClassName());
		// Request code 1 routes the details' result, such as reload, back to this list.
		assertEquals(1, open.requestCode);
		assertEquals("0", open.intent.getStringExtra("dynameType"));
		return Robolectric.buildActivity(DynamicSeachDetailsActivity.class, open.intent).setup().get();
	}

	/** Follows a flight through the app's request, as the list and details screens do. */
	private static void follow(String flightNo, String dep, String arr, String date) throws Exception {
		final List<Integer> got = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				got.add(msg.what);
			}
		};
		// Arrival comes before departure here. A fixed time of day is appended to the date.
		new DynamicHttpBiz(RuntimeEnvironment.getApplication()).setDynamicHasCancel(arr, dep, date + " 08:00:00",
				flightNo, "1", handler);
		Jobs.until(() -> !got.isEmpty());
		// Integer.valueOf makes this compare two objects, matching the boxed values in the list.
		assertEquals(Integer.valueOf(17), got.get(0));
	}

	/** Data row i of a list with the XListView header. */
	private static View row(Activity screen, int i) {
		ListView list = (ListView) screen.findViewById(R.id.dynameic_seach_list);
		// Adapter positions include the header rows, so the data index is shifted past them.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	private static int count(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.dynameic_seach_list);
		ListAdapter adapter = list.getAdapter();
		// -1 means not loaded yet. Without it, a wait for zero rows could pass before the list
		// ever loaded.
		return adapter == null ? -1 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
