/*
 * Runs the launch screen, home screen, exit prompt, progress overlay, WeChat pay entry and GIF
 * hint under Robolectric. Each test builds its activity and then checks the next started activity,
 * a view's visibility, the latest dialog or whether the activity is finishing. Before each test
 * the user is logged out. Jobs.until polls for work that finishes later, and idling the main
 * looper runs posted work. Static fields that an activity reads, such as Contant.progerName and
 * the cost fields, are set before that activity is built.
 */
package com.garlarix.airlinealliance.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.util.MainMacro;
import com.garlarix.airlinealliance.start.activity.GifShowActivity;
import com.garlarix.airlinealliance.start.activity.StartActivity;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.TicketPaySuccessActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.wxapi.WXPayEntryActivity;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.garlarix.airlineliancea.base.personal.PersonalNotLoginActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.CommonApi;

/** Start-up, the home screen, the progress overlay and the WeChat pay result. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

	@Before
	public void loggedOut() {
		Jobs.backend();
		// commit() writes the cleared "userInfo" preferences synchronously, so the activity built
		// next finds no stored login. The push and personal-centre checks depend on this.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().clear().commit();
	}

	@Test
	public void launcherOpensTheHomeScreenAfterTheVersionCheck() throws Exception {
		CommonApi.setVersion(1, "1.0"); // the installed one: no newer version
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		final StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
		// The home screen is started only after the version check, so the test polls with
		// peekNextStartedActivity, which leaves the intent in place for getNextStartedActivity to
		// consume on the next line.
		Jobs.until(() -> shadowOf(start).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		// Besides starting MainActivity, the launch screen finishes itself.
		assertTrue(start.isFinishing());
	}

	@Test
	public void pushOpensLogInForALoggedOutUser() {
		// A push intent carries no launcher action, and for a logged-out user the next screen is
		// already started by the end of setup, so no waiting is needed.
		Intent push = new Intent().putExtra("pushType", "1");
		StartActivity start = Robolectric.buildActivity(StartActivity.class, push).setup().get();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(PersonalLoginActivity.class.getName(), next.getComponent().getClassName());
		// The pushType extra is handed on to the login screen unchanged.
		assertEquals("1", next.getStringExtra("pushType"));
	}

	@Test
	public void homeTabsSwipingHotlineAndPersonalCentre() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_secend_ceng);
		// The home pager opens on page 1, with the line1 indicator shown.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, home.findViewById(R.id.line1_tv_main).getVisibility());
		home.completeActiion(40); // the circle turned to the trips page: the pager is put on that page
		// Idling the main looper runs the posted page change before the pager is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());
		// A scroll offset of zero shows that the page was set with no leftover drag offset.
		assertEquals(0, pager.getScrollX());

		home.findViewById(R.id.my_route_tv_main).performClick();
		Jobs.until(() -> pager.getCurrentItem() == 0);
		pager.setCurrentItem(2);
		// The indicator lines update after the page change, so the test waits until line2 is
		// visible and then checks that line0 is gone.
		Jobs.until(() -> home.findViewById(R.id.line2_tv_main).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.findViewById(R.id.line0_tv_main).getVisibility());

		home.findViewById(R.id.personal_home_iphone).performClick();
		Dialog hotline = ShadowDialog.getLatestDialog();
		hotline.findViewById(R.id.airlinealliance_boda_tv).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		// The dial button in the hotline dialog starts an ACTION_CALL intent with a tel: URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());

		// Because @Before cleared the login, the portrait opens the not-logged-in personal screen.
		home.findViewById(R.id.personal_head_portrait).performClick();
		assertEquals(PersonalNotLoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void draggingTheHeaderDownOpensItAndUpClosesIt() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		View header = home.findViewById(R.id.down_view_title_ly_main);
		Jobs.until(() -> header.getHeight() > 0);
		// The closed height can be read only after layout, which is why the test waits for a
		// non-zero height first.
		int closed = header.getHeight();
		int open = (int) home.getResources().getDimension(R.dimen.circle_parent_view_max_height_main);
		drag(home, 300);
		// The drag flag is already set when the drag ends, before the header has reached its open
		// height.
		assertTrue(MainMacro.SLIDEHOLDERISFLING);
		Jobs.until(() -> header.getHeight() == open && !MainMacro.SLIDEHOLDERISFLING);
		drag(home, -300);
		Jobs.until(() -> header.getHeight() == closed && !MainMacro.SLIDEHOLDERISFLING);
	}

	/**
	 * Builds a vertical drag on slideHolder from events with times 0 to 11: one DOWN at (100, 40),
	 * ten MOVEs that each add dy/10, and an UP at 40 + dy. For dy = 300 the moves reach y = 70,
	 * 100, … 340. For dy = -300 they reach 10, -20, … -260. Integer division is exact for both
	 * values.
	 */
	private static void drag(MainActivity home, int dy) {
		View holder = home.findViewById(R.id.slideHolder);
		holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 40, 0));
		for (int i = 1; i <= 10; i++) {
			holder.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 100, 40 + dy * i / 10, 0));
		}
		holder.dispatchTouchEvent(MotionEvent.obtain(0, 11, MotionEvent.ACTION_UP, 100, 40 + dy, 0));
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Back does not finish the home screen at once. It shows an AlertDialog, and only its
		// positive button leads to finishing once the looper has been idled.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(!home.isFinishing());
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void progressOverlayShowsItsTextUntilCancelled() {
		// ProgressActivity reads this static text when it is built, so it must be set before
		// setup.
		Contant.progerName = "正在查询...";
		ActivityController<ProgressActivity> overlay = Robolectric.buildActivity(ProgressActivity.class).setup();
		ProgressActivity progress = overlay.get();
		assertEquals("正在查询...", ((TextView) progress.findViewById(R.id.air_progress_text)).getText().toString());
		progress.sendBroadcast(new Intent(Contant.BRODCASE_SEND_CANCEL));
		// Idling delivers the cancel broadcast to the overlay's receiver, which finishes the
		// overlay.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(progress.isFinishing());
		overlay.destroy(); // its cancel receiver goes with it
		// After destroy, no receiver for the cancel action is left registered on the application.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(Contant.BRODCASE_SEND_CANCEL)).isEmpty());
	}

	@Test
	public void weChatPayResultOpensTheTicketPayResult() {
		// The static cost fields are read by the pay entry. payWay "ticket" selects the ticket
		// result screen, which receives ordernum as its orderNum extra.
		cost.payWay = "ticket";
		cost.ordernum = "T1";
		cost.ticketPay = "670";
		// An error code of 0 is the WeChat success reply, and with it the status extra is "出票中".
		Intent fromWeChat = new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0);
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(TicketPaySuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("出票中", next.getStringExtra("status"));
		assertEquals("T1", next.getStringExtra("orderNum"));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void gifHintClosesOnATap() {
		GifShowActivity hint = Robolectric.buildActivity(GifShowActivity.class).setup().get();
		// A single tap on the GIF view finishes the hint screen.
		hint.findViewById(R.id.hint_gif).performClick();
		assertTrue(hint.isFinishing());
	}
}
