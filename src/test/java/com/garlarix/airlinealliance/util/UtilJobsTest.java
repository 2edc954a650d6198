/*
 * Drives UpdateManager.checkUpdate and AirlineaPayHttp against a backend whose version and held
 * orders are set through CommonApi before each call. One handler on the main looper records every
 * reply's what and obj in arrival order, so the tests can assert exact reply sequences. setUp
 * builds a fresh activity and handler per test, and JUnit's new instance per test starts both
 * lists empty. The update dialog's buttons are pressed through ShadowAlertDialog, and WeChat pay
 * data is read back from the recorded obj.
 */
package com.garlarix.airlinealliance.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.CommonApi;

/** The version check the start-up and settings screens wait on, and the pay info the seven pay screens fetch. */
@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {

	/**
	 * replies and objects are filled together, so index i of each belongs to the same message.
	 */
	private final List<Integer> replies = new ArrayList<Integer>();
	private final List<Object> objects = new ArrayList<Object>();
	private Activity activity;
	private Handler handler;

	@Before
	public void setUp() {
		Jobs.backend();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(msg.what);
				objects.add(msg.obj);
			}
		};
	}

	@Test
	public void newerVersionOffersUpdateAndLaterLetsStartGoOn() throws Exception {
		// Server code 2 against the installed code 1 counts as newer, so a dialog shows and reply
		// 64 is sent.
		CommonApi.setVersion(2, "1.1"); // installed: versionCode 1
		new UpdateManager(activity, handler).checkUpdate();
		Jobs.until(() -> !replies.isEmpty());
		assertEquals(Arrays.asList(64), replies);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button sends a second reply, 56, after the 64.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Jobs.until(() -> replies.size() == 2);
		assertEquals(Arrays.asList(64, 56), replies);
	}

	@Test
	public void updateNowOpensTheDownloadPage() throws Exception {
		CommonApi.setVersion(3, "1.2");
		new UpdateManager(activity, handler).checkUpdate();
		Jobs.until(() -> !replies.isEmpty());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button starts an ACTION_VIEW intent for the download page and sends no
		// further reply, so the list stays [64].
		Jobs.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.airline-app.example/browse.html", download.getDataString());
		assertEquals(Arrays.asList(64), replies);
	}

	@Test
	public void sameVersionMeansNoUpdate() throws Exception {
		// Equal version codes give reply 57 and no dialog at all.
		CommonApi.setVersion(1, "1.0");
		new UpdateManager(activity, handler).checkUpdate();
		Jobs.until(() -> !replies.isEmpty());
		assertEquals(Arrays.asList(57), replies);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void payInfoForAHeldOrder() throws Exception {
		// Holds order T202605010001 with a total of 620.50, so both pay calls below can find it.
		CommonApi.holdOrder("T202605010001", "", "ticket", "620.50");
		AirlineaPayHttp pay = new AirlineaPayHttp(activity);
		pay.getPay("T202605010001", handler);
		Jobs.until(() -> !replies.isEmpty());
		assertEquals(Arrays.asList(16), replies);
		// getPay also writes the order string into Contant.payAppKey. The string is the assertion
		// message, so a failure prints its actual contents.
		assertTrue(Contant.payAppKey, Contant.payAppKey.contains("out_trade_no=\"T202605010001\""));
		assertTrue(Contant.payAppKey, Contant.payAppKey.contains("total_fee=\"620.50\""));

		pay.getWXPay("T202605010001", handler);
		Jobs.until(() -> replies.size() == 2);
		assertEquals(Arrays.asList(16, 55), replies);
		// Index 1 because the WeChat reply (55) comes second, and its obj carries the WeixinData.
		WeixinData wx = (WeixinData) objects.get(1);
		assertEquals("YOUR_WECHAT_APP_ID", wx.getAppId());
		assertEquals("Sign=WXPay", wx.getPackageStr());
		assertTrue(wx.getPrepayId().startsWith("wx"));
		// The sign is expected to be exactly 32 characters.
		assertEquals(32, wx.getSign().length());
	}

	@Test
	public void unknownOrderGetsOnlyTheServersMessage() throws Exception {
		new AirlineaPayHttp(activity).getWXPay("NO-SUCH-ORDER", handler);
		// For an unknown order only a toast with the server's message appears, and the handler
		// gets no reply.
		Jobs.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(replies.isEmpty());
	}
}
