/*
 * Walks the personal-centre screens in Robolectric. Each activity is built from the Intent the
 * previous screen started, and its result is handed back by hand with receiveResult. Log-in goes
 * through AccountJobsTest.logIn with a fresh mobile number, and server-side effects are read with
 * AccountApi.userByMobile. State that outlives one screen lives in static fields
 * (Contant.userCode, Macro.UserContant.headImageUrl) and the "userInfo" preferences. setUp clears
 * the user code so each test starts logged out.
 */
package com.garlarix.airlineliancea.base.personal;

import static com.garlarix.airlinealliance.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.start.activity.StartActivity;
import com.garlarix.airlinealliance.util.Contant;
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
import java.time.Duration;
import java.util.List;

import standin.backend.AccountApi;

/**
 * Personal centre I, the screens in the main cycle (GUIDE, Landing order): the personal-centre home in
 * both states, log-out from settings, settings, account data, the invite dialog and the friend-code page,
 * and a push reaching a user logged in before.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCycleJobsTest {

	/**
	 * Application context used for the cache directory, shared preferences, broadcast capture and
	 * permission grants.
	 */
	private Application app;

	@Before
	public void setUp() {
		Jobs.backend();
		app = RuntimeEnvironment.getApplication();
		// Cleared so each test starts with no logged-in user code; tests that need a log-in
		// perform one themselves.
		Contant.userCode = "";
	}


	/** Home of a user logged in through the log-in screen, with the profile (message 64) loaded. */
	private PersonalNotLoginActivity loggedInHome(String mobile) throws Exception {
		// Logs in through the log-in screen first, so the home built next starts in the logged-in
		// state.
		AccountJobsTest.logIn(new Intent(app, PersonalLoginActivity.class), mobile);
		final PersonalNotLoginActivity home = Robolectric.buildActivity(PersonalNotLoginActivity.class).setup().get();
		// Both the nickname placeholder and a coupon count of 1 must show, which means the profile
		// reply has been applied to the home.
		Jobs.until(() -> text(home, R.id.person_userName_text).equals("暂无昵称")
				&& text(home, R.id.person_coupons_nums_text).equals("1"));
		return home;
	}

	@Test
	public void homeLogsInAndSettingsLogsOut() throws Exception {
		final PersonalNotLoginActivity home = Robolectric.buildActivity(PersonalNotLoginActivity.class).setup().get();
		// While logged out, the home shows the first-log-in offer and only the not-logged-in
		// panel.
		Jobs.until(() -> text(home, R.id.personal_not_login_first).equals("首次登录将获得一张¥30元机票代金劵"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.personeral_not_loging_liner).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.personeral_has_longing_liner).getVisibility());

		home.findViewById(R.id.personal_login_not).performClick();
		// The log-in screen is built from the intent the home started. Its result code and intent
		// are fed back so the home reloads as logged in.
		Intent toLogin = shadowOf(home).getNextStartedActivity();
		PersonalLoginActivity login = AccountJobsTest.logIn(toLogin, AccountJobsTest.newMobile());
		shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// After the result, the home shows the profile, one coupon and a message count of 1.
		Jobs.until(() -> text(home, R.id.person_userName_text).equals("暂无昵称")
				&& text(home, R.id.person_coupons_nums_text).equals("1")
				&& text(home, R.id.personal_not_login_message_num_text).equals("1"));
		assertEquals(View.GONE, home.findViewById(R.id.personeral_not_loging_liner).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.personeral_has_longing_liner).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.personal_not_login_message_num_text).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.person_avtion_nums_text).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.person_avtion_nums_str).getVisibility());

		home.findViewById(R.id.person_setting_liner).performClick();
		Intent toSettings = shadowOf(home).getNextStartedActivity();
		PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class, toSettings).setup().get();
		View logout = settings.findViewById(R.id.person_setting_cancel_btn);
		assertEquals(View.VISIBLE, logout.getVisibility());
		logout.performClick();
		// Confirms log-out in the alert. Idling the main looper then runs any posted work, so the
		// finish and the clearing of the user code have taken effect.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
		assertEquals("", Contant.userCode);
		// The default "x" tells a missing key from a stored empty value. Log-out must leave
		// "ueserCode" present and empty.
		assertEquals("", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("ueserCode", "x"));
		// Handing settings' result back to the home switches it to the logged-out panels.
		shadowOf(home).receiveResult(toSettings, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		assertEquals(View.VISIBLE, home.findViewById(R.id.personeral_not_loging_liner).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.personeral_has_longing_liner).getVisibility());
	}

	@Test
	public void settingsClearTheCacheAndOpenAboutAndApps() throws Exception {
		// Writes 30 KiB into the cache directory, so the cache size text on settings starts with
		// "30.".
		try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), "image.cache"))) {
			out.write(new byte[30 * 1024]);
		}
		PersonSettingActivity settings = Robolectric
				.buildActivity(PersonSettingActivity.class, new Intent(app, PersonSettingActivity.class)).setup().get();
		// With no user logged in, settings hides the log-out button.
		assertEquals(View.GONE, settings.findViewById(R.id.person_setting_cancel_btn).getVisibility());
		assertTrue(text(settings, R.id.person_cache_text).startsWith("30."));

		settings.findViewById(R.id.person_delete_cache_layout).performClick();
		// Clearing the cache first starts ProgressActivity and sets Contant.progerName to its
		// message.
		assertEquals(ProgressActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertEquals("正在清理缓存请稍等", Contant.progerName);
		// Advances the main looper clock one second. After that the size reads 0K and the last
		// broadcast is BRODCASE_SEND_CANCEL.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("0K", text(settings, R.id.person_cache_text));
		assertEquals(Contant.BRODCASE_SEND_CANCEL, lastBroadcast());

		settings.findViewById(R.id.person_about_liner).performClick();
		assertEquals(PersonAboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.person_app_liner).performClick();
		assertEquals(PersonBoutiqueAppActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns the action of the most recent broadcast sent through the app. With none sent,
	 * get(-1) throws IndexOutOfBoundsException.
	 */
	private String lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		return sent.get(sent.size() - 1).getAction();
	}

	@Test
	public void accountDataEditsReachTheServerAndTheHome() throws Exception {
		final String mobile = AccountJobsTest.newMobile();
		final PersonalNotLoginActivity home = loggedInHome(mobile);
		home.findViewById(R.id.personal_has_logged_linear).performClick();
		Intent toAccount = shadowOf(home).getNextStartedActivity();
		// The account screen is built from the intent the home started, so it receives the same
		// extras.
		final PersonalAccountDataActivity account = Robolectric.buildActivity(PersonalAccountDataActivity.class, toAccount).setup().get();
		assertEquals("暂无昵称", text(account, R.id.personal_account_data_nickname_text));
		assertEquals(mobile, text(account, R.id.personal_account_data_iphone_text));
		// A user with no email on file shows the placeholder text.
		assertEquals("无", text(account, R.id.personal_account_data_email_text));

		account.findViewById(R.id.personal_account_nickname).performClick();
		Intent toNick = shadowOf(account).getNextStartedActivity();
		final PersonalNicknameActivity nick = Robolectric.buildActivity(PersonalNicknameActivity.class, toNick).setup().get();
		((EditText) nick.findViewById(R.id.personal_nickname_textbox)).setText("小旅");
		nick.findViewById(R.id.personal_nickname_save).performClick();
		// Waits until saving finishes the nickname screen before passing its result back to the
		// account screen.
		Jobs.until(nick::isFinishing);
		shadowOf(account).receiveResult(toNick, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
		assertEquals("小旅", text(account, R.id.personal_account_data_nickname_text));

		account.findViewById(R.id.personal_account_email).performClick();
		Intent toEmail = shadowOf(account).getNextStartedActivity();
		final PersonalEmailActivity email = Robolectric.buildActivity(PersonalEmailActivity.class, toEmail).setup().get();
		((EditText) email.findViewById(R.id.personal_email_textbox)).setText("xiaolv@mail.example");
		email.findViewById(R.id.personal_email_save).performClick();
		Jobs.until(email::isFinishing);
		shadowOf(account).receiveResult(toEmail, shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());
		assertEquals("xiaolv@mail.example", text(account, R.id.personal_account_data_email_text));
		// The email result must not be treated as a head-photo crop result, which would show the
		// upload toast.
		assertFalse("not taken for a cropped photo", "上传头像".equals(ShadowToast.getTextOfLatestToast()));

		account.findViewById(R.id.personal_account_iphone).performClick();
		Intent toPhone = shadowOf(account).getNextStartedActivity();
		assertEquals(PersonalIphoneActivity.class.getName(), toPhone.getComponent().getClassName());
		// The phone screen gets the edited nickname as its "nickName" extra.
		assertEquals("小旅", toPhone.getStringExtra("nickName"));

		account.findViewById(R.id.personal_account_sex).performClick();
		// Choosing a sex in the dialog updates the account text at once, before anything is sent.
		ShadowDialog.getLatestDialog().findViewById(R.id.person_womain_btn).performClick();
		assertEquals("女", text(account, R.id.personal_account_data_sex_text));
		account.findViewById(R.id.personal_account_return).performClick();
		// Return opens ProgressActivity, saves, and finishes with result code 3.
		assertEquals(ProgressActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		Jobs.until(account::isFinishing);
		assertEquals(3, shadowOf(account).getResultCode());
		// The server record holds "F" and the new email, which shows the edits were sent on
		// return.
		JsonObject user = AccountApi.userByMobile(mobile);
		assertEquals("F", user.get("sex").getAsString());
		assertEquals("xiaolv@mail.example", user.get("email").getAsString());

		// Result code 3 makes the home reload the profile until the new nickname appears.
		shadowOf(home).receiveResult(toAccount, 3, shadowOf(account).getResultIntent());
		Jobs.until(() -> text(home, R.id.person_userName_text).equals("小旅"));
	}

	@Test
	public void aCroppedHeadPhotoIsUploadedAndShownOnTheHome() throws Exception {
		final String mobile = AccountJobsTest.newMobile();
		final PersonalNotLoginActivity home = loggedInHome(mobile);
		home.findViewById(R.id.personal_has_logged_linear).performClick();
		Intent toAccount = shadowOf(home).getNextStartedActivity();
		final PersonalAccountDataActivity account = Robolectric.buildActivity(PersonalAccountDataActivity.class, toAccount).setup().get();
		account.findViewById(R.id.personal_account_head).performClick();
		// The photo button starts the gallery pick. Returning a content Uri from it leads the
		// screen to start a crop intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.person_data_photo_btn).performClick();
		Intent gallery = shadowOf(account).getNextStartedActivity();
		shadowOf(account).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(account).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// A 300x300 blue bitmap stands as the crop result, passed in the "data" extra.
		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.BLUE);
		shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		account.findViewById(R.id.personal_account_return).performClick();
		Jobs.until(account::isFinishing);
		assertEquals(3, shadowOf(account).getResultCode());
		// After return, the server's head image URL is a file: URL.
		assertTrue(AccountApi.userByMobile(mobile).get("headImageUrl").getAsString().startsWith("file:"));

		ImageView avatar = (ImageView) home.findViewById(R.id.personal_has_logged_succeed);
		Drawable placeholder = avatar.getDrawable();
		// Clears the static URL so the wait below can see the home fill it again from the reload.
		Macro.UserContant.headImageUrl = "";
		shadowOf(home).receiveResult(toAccount, 3, shadowOf(account).getResultIntent());
		final Drawable cropShown = avatar.getDrawable();
		// The home swaps in the cropped bitmap immediately, before any download finishes.
		assertTrue("the cropped photo at once", cropShown != placeholder);
		// The URL is set from the reloaded profile, and the drawable then changes once more.
		Jobs.until(() -> Macro.UserContant.headImageUrl.startsWith("file:"));
		// then the downloaded one (message 0)
		Jobs.until(() -> avatar.getDrawable() != cropShown);
	}

	@Test
	public void inviteDialogSharesBySms() throws Exception {
		PersonalNotLoginActivity home = Robolectric.buildActivity(PersonalNotLoginActivity.class).setup().get();
		// The friends row opens a share dialog. Its SMS choice starts an ACTION_SENDTO intent to
		// smsto:10086 whose body contains the download link.
		home.findViewById(R.id.person_friends_liner).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.person_friend_sms_real).performClick();
		Intent sms = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10086", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("http://www.airline-app.example/browse.html"));

		// The friend-code page is built on its own. Cancel starts MainActivity and finishes the
		// page.
		PersonFriendNumActivity code = Robolectric.buildActivity(PersonFriendNumActivity.class).setup().get();
		code.findViewById(R.id.person_friend_num_cancel_btn).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
		assertTrue(code.isFinishing());
	}

	@Test
	public void aPushReachesTheNoticesOfAUserLoggedInBefore() throws Exception {
		AccountJobsTest.logIn(new Intent(app, PersonalLoginActivity.class), AccountJobsTest.newMobile());
		Contant.userCode = ""; // a new process: StartActivity reads the saved log-in
		// The permission is granted before StartActivity is built, because setup runs its creation
		// at once.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		StartActivity start = Robolectric.buildActivity(StartActivity.class,
				new Intent(app, StartActivity.class).putExtra("pushType", "1")).setup().get();
		assertEquals(PersonalNotificationsActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertFalse(Contant.userCode.isEmpty());
	}
}
