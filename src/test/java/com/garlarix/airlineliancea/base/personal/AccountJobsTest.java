/*
 * Robolectric tests that drive the personal-centre screens outside the main cycle through their
 * views: SMS-code log-in, notices, profile editors, about and app pages, customer service,
 * invites, feedback with a photo and the first-login voucher screens. Each test builds an
 * activity, clicks its views, and then checks toasts, dialogs, started intents, result codes,
 * shared preferences and the AccountApi backend's records. Work that finishes later is awaited
 * with Jobs.until. Tests that need a user call logIn first, and the static Contant.userCode is
 * cleared before each test so that no log-in carries over from one test to the next.
 */
package com.garlarix.airlineliancea.base.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import standin.backend.AccountApi;

/**
 * Personal centre I, the screens outside the main cycle: log-in by SMS code, notifications, the profile
 * editors, about / company / recommended apps, customer service, the invite page, feedback with a photo
 * and the first-login voucher screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/** The seeded user (stubs/seed/account.json): three notices, two of them unread. */
	static final String SEEDED_MOBILE = "13800138000";
	/**
	 * Counter that each newMobile call advances, so two calls within the same 10 ms tick still
	 * give different numbers.
	 */
	private static int serial;

	/**
	 * The Robolectric application, set in setUp; tests use it to build intents and to read shared
	 * preferences, the clipboard and sent broadcasts.
	 */
	private Application app;

	@Before
	public void setUp() {
		// Jobs.backend() runs before anything else in each test. userCode is a static field that
		// would otherwise keep the previous test's user, and the first test relies on it being ""
		// until the right code is entered.
		Jobs.backend();
		app = RuntimeEnvironment.getApplication();
		Contant.userCode = "";
	}

	/** A mobile no stored user has yet. */
	static String newMobile() {
		// Appends eight zero-padded digits to "139". For example, millis 12345678901230 / 10 =
		// 1234567890123, plus serial 1 gives 1234567890124, and % 100000000 gives 67890124, so the
		// result is "13967890124".
		return String.format("139%08d", (System.currentTimeMillis() / 10 + ++serial) % 100000000L);
	}

	/** Logs in through the log-in screen started with this intent, reading the code the stand-in "sent". */
	static PersonalLoginActivity logIn(Intent intent, final String mobile) throws Exception {
		// Types the mobile, taps get-code, waits until the backend records a code for that mobile,
		// enters that code and confirms. The finished activity is returned so callers can read its
		// result code and next started intent.
		final PersonalLoginActivity login = Robolectric.buildActivity(PersonalLoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.personal_login_iphone_edit)).setText(mobile);
		login.findViewById(R.id.personal_login_getcode_btn).performClick();
		// The code appears in AccountApi only once the request has run, so the helper polls for it
		// instead of reading it at once.
		Jobs.until(() -> AccountApi.sentCode(mobile) != null);
		((EditText) login.findViewById(R.id.personal_login_code_edit)).setText(AccountApi.sentCode(mobile));
		login.findViewById(R.id.personal_login_affirm_btn).performClick();
		// Finishing is the sign that the log-in was accepted; a wrong code leaves the screen open,
		// as the first test shows.
		Jobs.until(login::isFinishing);
		return login;
	}

	static String userCodeOf(String mobile) {
		// Reads the userCode field of the backend's user record for this mobile; after a log-in,
		// Contant.userCode must equal this value.
		return AccountApi.userByMobile(mobile).get("userCode").getAsString();
	}

	static View row(ListView list, int position) {
		// Builds a new row view with no convertView, so each call reflects the adapter's data at
		// that moment; the polling checks depend on this to see a row change.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void logInWithWrongThenRightCodeAndAPushGoesOnToTheNotices() throws Exception {
		final String mobile = newMobile();
		// as StartActivity starts it when a push arrives while nobody is logged in
		Intent intent = new Intent(app, PersonalLoginActivity.class).putExtra("pushType", "1");
		final PersonalLoginActivity login = Robolectric.buildActivity(PersonalLoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.personal_login_iphone_edit)).setText(mobile);
		Button getCode = (Button) login.findViewById(R.id.personal_login_getcode_btn);
		getCode.performClick();
		Jobs.until(() -> AccountApi.sentCode(mobile) != null);
		// After a code is requested, the button shows a countdown ending in 秒 and stops taking
		// clicks.
		assertTrue(getCode.getText().toString().endsWith("秒"));
		assertFalse(getCode.isClickable());

		String right = AccountApi.sentCode(mobile);
		((EditText) login.findViewById(R.id.personal_login_code_edit)).setText(right.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.personal_login_affirm_btn).performClick();
		Jobs.until(() -> ShadowToast.showedToast("验证码错误"));
		assertFalse(login.isFinishing());
		// A rejected code sets no user.
		assertEquals("", Contant.userCode);

		((EditText) login.findViewById(R.id.personal_login_code_edit)).setText(right);
		login.findViewById(R.id.personal_login_affirm_btn).performClick();
		Jobs.until(login::isFinishing);
		// A good code finishes the screen with result 1 and stores the user code both in
		// Contant.userCode and under the "ueserCode" key of the "userInfo" preferences.
		assertEquals(1, shadowOf(login).getResultCode());
		assertEquals(userCodeOf(mobile), Contant.userCode);
		assertEquals(Contant.userCode, app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("ueserCode", ""));
		boolean voucher = false;
		// Every broadcast sent so far is scanned, and |= keeps the flag true once any one of them
		// carries the voucher action.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			voucher |= Contant.BRODCASE_SEND_VOUCHER.equals(sent.getAction());
		}
		assertTrue("first log-in announces the voucher", voucher);

		// the next job sees the user logged in: its own welcome notice
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(PersonalNotificationsActivity.class.getName(), next.getComponent().getClassName());
		PersonalNotificationsActivity notices = Robolectric.buildActivity(PersonalNotificationsActivity.class, next).setup().get();
		final ListView list = (ListView) notices.findViewById(R.id.personal_notifications_list);
		// The adapter is set only after the notices load, so the test waits for it before counting
		// rows.
		Jobs.until(() -> list.getAdapter() != null);
		// A freshly created user has exactly one notice, the welcome notice.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("欢迎加入航空联盟", ((TextView) row(list, 0).findViewById(R.id.personal_notice_title)).getText().toString());
	}

	@Test
	public void noticesAreReadOneThenAllAndPushIsSwitchedOff() throws Exception {
		logIn(new Intent(app, PersonalLoginActivity.class), SEEDED_MOBILE);
		PersonalNotificationsActivity notices = Robolectric
				.buildActivity(PersonalNotificationsActivity.class, new Intent(app, PersonalNotificationsActivity.class)).setup().get();
		final ListView list = (ListView) notices.findViewById(R.id.personal_notifications_list);
		Jobs.until(() -> list.getAdapter() != null);
		// The seeded user's list holds three notices; the first shows its unread marker.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("订单出票成功", ((TextView) row(list, 0).findViewById(R.id.personal_notice_title)).getText().toString());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.personal_no_read_ima).getVisibility());

		// Tapping row 0 hides only that row's marker; row 1 still shows its marker, which proves a
		// tap marks one notice rather than all of them.
		shadowOf(list).performItemClick(0);
		Jobs.until(() -> row(list, 0).findViewById(R.id.personal_no_read_ima).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.personal_no_read_ima).getVisibility());

		// After all-read, the backend must hold status "1" for every notice of the seeded user.
		notices.findViewById(R.id.personal_notifications_all_read).performClick();
		Jobs.until(() -> row(list, 1).findViewById(R.id.personal_no_read_ima).getVisibility() == View.GONE);
		for (JsonElement n : AccountApi.userByMobile(SEEDED_MOBILE).getAsJsonArray("notices")) {
			assertEquals("1", n.getAsJsonObject().get("status").getAsString());
		}

		CheckBox push = (CheckBox) notices.findViewById(R.id.personal_notifications_push);
		assertTrue(push.isChecked());
		// The push box starts checked; unchecking it must store push "0" for the user.
		push.performClick();
		Jobs.until(() -> "0".equals(AccountApi.userByMobile(SEEDED_MOBILE).get("push").getAsString()));

		// The return button finishes the screen at once with result code 100.
		notices.findViewById(R.id.personal_notifications_return).performClick();
		assertTrue(notices.isFinishing());
		assertEquals(100, shadowOf(notices).getResultCode());
	}

	@Test
	public void profileEditorsSaveAndAnswerTheAccountScreen() throws Exception {
		// A new mobile means the profile starts from defaults, like the "暂无昵称" nickname passed
		// below.
		String mobile = newMobile();
		logIn(new Intent(app, PersonalLoginActivity.class), mobile);
		// the extras PersonalAccountDataActivity hands on
		Intent intent = new Intent(app, PersonalNicknameActivity.class).putExtra("nickName", "暂无昵称").putExtra("userName", mobile)
				.putExtra("sex", "M").putExtra("birthday", "1990-01-02").putExtra("phone", mobile).putExtra("email", "无");
		// The nickname editor receives every profile field as an extra.
		final PersonalNicknameActivity nick = Robolectric.buildActivity(PersonalNicknameActivity.class, intent).setup().get();
		((EditText) nick.findViewById(R.id.personal_nickname_textbox)).setText("旅行者");
		nick.findViewById(R.id.personal_nickname_save).performClick();
		Jobs.until(nick::isFinishing);
		// Saving finishes with result 2 and updates Macro.UserContant.nickName. The birthday check
		// shows that the save also writes the other fields taken from the extras.
		assertEquals(2, shadowOf(nick).getResultCode());
		assertEquals("旅行者", Macro.UserContant.nickName);
		JsonObject user = AccountApi.userByMobile(mobile);
		assertEquals("旅行者", user.get("nickName").getAsString());
		assertEquals("1990-01-02", user.get("birthday").getAsString());

		// The same intent and extras are reused; only the target class changes.
		intent.setClass(app, PersonalEmailActivity.class);
		final PersonalEmailActivity email = Robolectric.buildActivity(PersonalEmailActivity.class, intent).setup().get();
		EditText box = (EditText) email.findViewById(R.id.personal_email_textbox);
		// An address the editor rejects gives a toast straight away, and the screen stays open.
		box.setText("not-an-address");
		email.findViewById(R.id.personal_email_save).performClick();
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		box.setText("traveller@mail.example");
		email.findViewById(R.id.personal_email_save).performClick();
		Jobs.until(email::isFinishing);
		assertEquals(4, shadowOf(email).getResultCode());
		// request 4 is also the avatar crop's: an answer with data would be taken for a cropped photo
		assertNull(shadowOf(email).getResultIntent());
		assertEquals("traveller@mail.example", AccountApi.userByMobile(mobile).get("email").getAsString());
	}

	@Test
	public void aboutCompanyPagesAndRecommendedApps() throws Exception {
		// With versonName cleared, the about screen shows "V1.0.0".
		Contant.versonName = null;
		PersonAboutUsActivity about = Robolectric.buildActivity(PersonAboutUsActivity.class).setup().get();
		assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.person_verson_name_tv)).getText().toString());
		about.findViewById(R.id.person_my_ovder_linear).performClick();
		Intent profile = shadowOf(about).getNextStartedActivity();
		assertEquals(PersonCompanyProfileActivity.class.getName(), profile.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(PersonCompanyProfileActivity.class, profile).setup().get();
		page.findViewById(R.id.iv_common_back).performClick();
		assertTrue(page.isFinishing());
		about.findViewById(R.id.person_my__linear).performClick();
		Intent company = shadowOf(about).getNextStartedActivity();
		assertEquals(PersonCompanyActivity.class.getName(), company.getComponent().getClassName());
		Robolectric.buildActivity(PersonCompanyActivity.class, company).setup();

		PersonBoutiqueAppActivity apps = Robolectric.buildActivity(PersonBoutiqueAppActivity.class).setup().get();
		ListView list = (ListView) apps.findViewById(R.id.personal_boutique_list);
		Adapter adapter = list.getAdapter();
		// If the list has header or footer views, its adapter is a wrapper, so the count is taken
		// from the wrapped adapter to get exactly the three app rows.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		assertEquals(3, adapter.getCount());
		View first = adapter.getView(0, null, list);
		assertEquals("航空联盟", ((TextView) first.findViewById(R.id.person_boutique_name_text)).getText().toString());
	}

	@Test
	public void customerServiceCopiesTheGroupAndCalls() throws Exception {
		PersonContactActivity service = Robolectric.buildActivity(PersonContactActivity.class).setup().get();
		// The copy button puts the text shown in person_content_text on the clipboard and confirms
		// with a toast.
		service.findViewById(R.id.personal_contact_my_capy_btn).performClick();
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(((TextView) service.findViewById(R.id.person_content_text)).getText().toString(), clip.getText().toString());
		assertEquals("已复制群号，请打开QQ客户端添加入群", ShadowToast.getTextOfLatestToast());

		// The phone row first opens a dialog; only its call button starts ACTION_CALL to
		// tel:4000000000.
		service.findViewById(R.id.person_contact_my_phone_liner).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(call.isShowing());
		call.findViewById(R.id.airlinealliance_boda_tv).performClick();
		Intent dial = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void invitePageSharesBySmsAndShowsTheRules() throws Exception {
		PersonFriendsActivity friends = Robolectric.buildActivity(PersonFriendsActivity.class).setup().get();
		// Invite opens a share dialog; its SMS option starts ACTION_SENDTO to smsto:10086 with an
		// sms_body extra that contains 旅行助手.
		friends.findViewById(R.id.bt_invite).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.person_friend_sms_real).performClick();
		Intent sms = shadowOf(friends).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10086", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("旅行助手"));

		// The invite image opens the reward rules screen.
		friends.findViewById(R.id.iv_invite).performClick();
		Intent rules = shadowOf(friends).getNextStartedActivity();
		assertEquals(RewardRulesActivity.class.getName(), rules.getComponent().getClassName());
		Robolectric.buildActivity(RewardRulesActivity.class, rules).setup();
	}

	@Test
	public void firstLoginVoucherScreenShowsTheConfiguredAmount() throws Exception {
		final PersonalFirstActivity first = Robolectric.buildActivity(PersonalFirstActivity.class).setup().get();
		final TextView money = (TextView) first.findViewById(R.id.money_tv);
		// The amount arrives later, so the test waits for the complete text "¥30元机票代金劵".
		Jobs.until(() -> money.getText().toString().equals("¥30元机票代金劵"));
		first.findViewById(R.id.go_login_bt).performClick();
		assertTrue(first.isFinishing());
	}

	@Test
	public void feedbackWithAPhotoIsSaved() throws Exception {
		final PersonFeedbackActivity feed = Robolectric.buildActivity(PersonFeedbackActivity.class).setup().get();
		EditText content = (EditText) feed.findViewById(R.id.person_feedback_content_edit);
		// "太短了" is three characters, under the ten that are required, so submitting it gives only
		// a toast.
		content.setText("太短了");
		feed.findViewById(R.id.person_feedback_submit_btn).performClick();
		assertEquals("请输入至少10字", ShadowToast.getTextOfLatestToast());

		// Add-image opens a dialog, and its photo button starts a chooser. The test then writes a
		// 200×200 red JPEG to the cache and returns that file's URI as the chooser result, as a
		// gallery pick would.
		feed.findViewById(R.id.feed_back_addbutton_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.person_data_photo_btn).performClick();
		Intent gallery = shadowOf(feed).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.RED);
		File photo = new File(app.getCacheDir(), "shot.jpg");
		try (OutputStream file = new FileOutputStream(photo)) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, file);
		}
		shadowOf(feed).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(View.VISIBLE, feed.findViewById(R.id.feed_back_photofi_rl).getVisibility());
		// The picked image is held in cost.cancleVoucherFormPicFI, which must no longer be empty,
		// and the photo area becomes visible.
		assertFalse(cost.cancleVoucherFormPicFI.isEmpty());

		content.setText("订票流程很顺畅，希望增加值机提醒功能");
		// the back icon asks first; staying keeps the photo
		feed.findViewById(R.id.iv_common_back).performClick();
		// The back icon asks before leaving; the negative button keeps the screen open and the
		// photo kept.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(feed.isFinishing());
		((RatingBar) feed.findViewById(R.id.person_ratingBar)).setRating(3.5f);
		feed.findViewById(R.id.person_feedback_submit_btn).performClick();
		// Submit first starts ProgressActivity. The wait checks for a showing dialog that has a
		// tuiding view, because the latest dialog may still be the back-confirmation alert until
		// the thanks dialog appears.
		assertEquals(ProgressActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
		Jobs.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tuiding) != null);
		Dialog thanks = ShadowDialog.getLatestDialog();
		assertEquals("感谢您的反馈", ((TextView) thanks.findViewById(R.id.tuiding)).getText().toString());
		// The last opinion in the backend is the one just sent, with its content and exactly one
		// image.
		List<JsonObject> opinions = AccountApi.opinions();
		JsonObject opinion = opinions.get(opinions.size() - 1);
		assertEquals("订票流程很顺畅，希望增加值机提醒功能", opinion.get("content").getAsString());
		assertEquals("4", opinion.get("score").getAsString());
		assertEquals(1, opinion.getAsJsonArray("images").size());
		// Tapping the thanks dialog's button finishes the feedback screen.
		thanks.findViewById(R.id.ticket_returndialog_know_tv).performClick();
		assertTrue(feed.isFinishing());
	}

	@Test
	public void feedbackLeavesOnTheBackKey() {
		PersonFeedbackActivity feed = Robolectric.buildActivity(PersonFeedbackActivity.class).setup().get();
		// With nothing entered, the back key finishes the screen at once, without the confirmation
		// that the back icon shows.
		feed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(feed.isFinishing());
	}

	@Test
	public void firstLoginVoucherDialogOpensTheVouchers() throws Exception {
		// A new user logs in first so that the voucher dialog has a first-login voucher to show.
		logIn(new Intent(app, PersonalLoginActivity.class), newMobile());
		// as the booking page's receiver starts it on the first log-in broadcast
		final PersonalVocherDilog dialog = Robolectric.buildActivity(PersonalVocherDilog.class).setup().get();
		Jobs.until(() -> Jobs.text(dialog, R.id.money_tv).equals("¥30元机票代金劵"));
		dialog.findViewById(R.id.go_chakan_bt).performClick();
		Jobs.until(dialog::isFinishing);
		assertEquals(PersonalVoucherActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
		// After the vouchers screen is opened, the unused coupon count is "1".
		assertEquals("1", Macro.CouponsContant.unUsedCouponNums);
	}
}
