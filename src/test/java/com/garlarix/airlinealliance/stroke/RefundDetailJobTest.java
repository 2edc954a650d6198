/*
 * Checks the refund list of a ticket-order details screen. The held order is a round trip of four
 * tickets. Both go tickets share refund date 2015-12-01 and status 2, and they form the first
 * entry: one refund that names both passengers. The back ticket with status 1 forms the second
 * entry. The back ticket with status 0 forms none, so the count is 2. The user code and order
 * number include System.nanoTime, so each run holds an order of its own.
 */
package com.garlarix.airlinealliance.stroke;

import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.layout;
import static com.garlarix.airlinealliance.stroke.StrokeTripsJobsTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.bean.RefundListBean;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonalTicketDetailInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.TripsApi;

/** The refund details of a ticket order: one entry per refund, with the refunded segments and passengers. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailJobTest {

	@Test
	public void refundDetailsListEachRefundOfTheOrder() throws Exception {
		Jobs.backend();
		Contant.userCode = "UT-refund-" + System.nanoTime();
		String order = "T-refund-" + System.nanoTime();
		// a round trip of two passengers: both go tickets refunded on one day, one back ticket still being refunded
		TripsApi.holdOrder(order, "{\"orderType\":\"1\",\"userCode\":\"" + Contant.userCode + "\",\"orderNoFlight\":\""
				+ order + "\",\"passengers\":["
				+ "{\"firstName\":\"航\",\"lastName\":\"张\",\"cardId\":\"1\",\"pnr\":["
				+ "{\"tktNo\":\"7810000000001\",\"flightType\":\"1\",\"status\":\"2\",\"refundDate\":\"2015-12-01 10:00\","
				+ "\"refundAmount\":\"880\",\"refundPoundage\":\"100\",\"refundWay\":\"原路退回\",\"remark\":\"\"},"
				+ "{\"tktNo\":\"7810000000002\",\"flightType\":\"3\",\"status\":\"1\",\"refundDate\":\"2015-12-03 09:00\"}]},"
				+ "{\"firstName\":\"芳\",\"lastName\":\"王\",\"cardId\":\"2\",\"pnr\":["
				+ "{\"tktNo\":\"7810000000003\",\"flightType\":\"1\",\"status\":\"2\",\"refundDate\":\"2015-12-01 10:00\","
				+ "\"refundAmount\":\"880\",\"refundPoundage\":\"100\",\"refundWay\":\"原路退回\",\"remark\":\"\"},"
				+ "{\"tktNo\":\"7810000000004\",\"flightType\":\"3\",\"status\":\"0\"}]}],"
				+ "\"segmentGo\":[{\"flightNo\":\"CA1501\",\"deptCode\":\"PEK\",\"arrCode\":\"SHA\"}],"
				+ "\"segmentsBack\":[{\"flightNo\":\"MU5101\",\"deptCode\":\"SHA\",\"arrCode\":\"PEK\"}]}");

		// The screen finds the order through the orderNum extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalTicketDetailInfoActivity.class)
				.putExtra("orderNum", order);
		PersonalTicketDetailInfoActivity screen = Robolectric.buildActivity(PersonalTicketDetailInfoActivity.class, intent)
				.setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.personal_ticketdetailinfo_listview);
		// The refund list is filled after setup, so the test waits for an adapter with at least
		// one item.
		Jobs.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		RefundListBean first = (RefundListBean) list.getAdapter().getItem(0);
		assertEquals("2015-12-01 10:00", first.getDate());
		assertEquals(1, first.getRefundBeans().size());
		// Each name is lastName followed by firstName, and names are joined with a comma in
		// passenger order: 张 + 航 and 王 + 芳.
		assertEquals("张航,王芳", first.getRefundBeans().get(0).getPassengerNames());
		RefundListBean second = (RefundListBean) list.getAdapter().getItem(1);
		// The second entry comes from the back segment SHA-PEK, and its isRefund "1" matches
		// ticket 7810000000002's status "1".
		assertEquals("SHA", second.getRefundBeans().get(0).getDepCode());
		assertEquals("1", second.getRefundBeans().get(0).getIsRefund());

		// Without a measure and layout pass the ListView has no child rows, and getChildAt(0)
		// would return null.
		layout(screen);
		View row = list.getChildAt(0);
		// The segment text is the go segment's deptCode and arrCode joined with a dash.
		assertEquals("PEK-SHA", text(row, R.id.personal_ticketdetailowinfo_hangduan_tv));
		assertEquals("退票成功", text(row, R.id.personal_ticketdetailowinfo_state_tv));
		// the row handed back for the refund still in progress keeps none of the finished refund's amount or note
		View reused = list.getAdapter().getView(1, row, list);
		assertEquals("退票中", text(reused, R.id.personal_ticketdetailowinfo_state_tv));
		// For an entry still being refunded, the price and the reason views are hidden rather than
		// kept from the earlier row.
		assertEquals(View.GONE, reused.findViewById(R.id.personal_ticketdetailowinfo_price_tv).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.ticketdetail_info_tuipiaoreason_tv).getVisibility());
	}
}
