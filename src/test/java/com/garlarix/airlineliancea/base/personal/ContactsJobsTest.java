/*
 * Robolectric tests of frequent contacts and passengers, reached from the 常用信息 hub or in selection
 * mode from an order form. Rows are found by the name they render, because the contacts adapter
 * returns positions as its items. Add and edit screens are started for a result, which the test
 * then passes back with receiveResult, and the list reloads from the backend. AddressBook is a
 * content provider that answers the contacts authority, so the address-book pick can be run
 * through. The passenger checks trace how an ID card number sets the passenger's birth date and
 * gender.
 */
package com.garlarix.airlineliancea.base.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.Jobs;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.util.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Frequent contacts and passengers, screens of the main cycle: reached from the personal centre's
 * 常用信息 page, or in selection mode from an order form. Seeded for the user: contacts 张航 and 李雪 (no phone),
 * passengers 张航 (ID card) and WANG LEI (passport).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

	@Before
	public void setUp() {
		// Jobs.backend() runs before the shared log-in helper in every test.
		Jobs.backend();
		RefundJobsTest.logIn();
	}

	/** The row whose name reads so (the contacts adapter hands out positions, not beans, as its items). */
	private static int indexOf(ListView list, String name) {
		// Builds each row in turn and compares its contact_name_text; returns -1 when no row
		// matches, so the polls test >= 0 for present and < 0 for gone.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.contact_name_text)).getText().toString())) {
				return i;
			}
		}
		return -1;
	}

	private static String numberShown(ListView list, int i) {
		// The number column of row i, read from a freshly built row view.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.contact_car_nums_text)).getText()
				.toString();
	}

	/** The phone's address book, holding contact 7, 周芷若 with number 13600136000. */
	public static class AddressBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			// Returning true lets Robolectric finish registering the provider.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Phone queries, whose path starts with /data/phones, return a single number only when
			// the first selection argument is "7"; any other contact gets an empty cursor.
			if (uri.getPath().startsWith("/data/phones")) {
				MatrixCursor numbers = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				if ("7".equals(args[0])) {
					numbers.addRow(new Object[] { "13600136000" });
				}
				return numbers;
			}
			// Any other URI returns one row whose id is the URI's last path segment and whose name
			// is 周芷若.
			MatrixCursor contact = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
					ContactsContract.Contacts.DISPLAY_NAME });
			contact.addRow(new Object[] { uri.getLastPathSegment(), "周芷若" });
			return contact;
		}

		@Override
		public String getType(Uri uri) {
			// Writes are not supported; only the two queries above are used.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aContactIsAddedEditedAndDeleted() throws Exception {
		PersonCommonActivity hub = Robolectric.buildActivity(PersonCommonActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonCommonActivity.class)).setup().get();
		// The hub's contact row starts the contacts screen, which the test then builds from that
		// intent.
		hub.findViewById(R.id.person_common_contact_liner).performClick();
		final PersonCommonContactActivity contacts = Robolectric.buildActivity(PersonCommonContactActivity.class,
				shadowOf(hub).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) contacts.findViewById(R.id.person_passanger_list);
		Jobs.until(() -> list.getAdapter() != null && indexOf(list, "李雪") >= 0);
		// no phone: the mobile is shown
		assertEquals("13900139000", numberShown(list, indexOf(list, "李雪")));

		// The add screen finishes with result 1; once that result is passed back, the list reloads
		// and shows 赵敏.
		contacts.findViewById(R.id.person_common_add_contact_btn).performClick();
		Intent add = shadowOf(contacts).getNextStartedActivityForResult().intent;
		final PersonCommonAddContactActivity adding = Robolectric.buildActivity(PersonCommonAddContactActivity.class, add)
				.setup().get();
		((EditText) adding.findViewById(R.id.contact_name_edit)).setText("赵敏");
		((EditText) adding.findViewById(R.id.contact_phone_edit)).setText("13700137000");
		adding.findViewById(R.id.contact_complet_btn).performClick();
		Jobs.until(adding::isFinishing);
		assertEquals(1, shadowOf(adding).getResultCode());
		shadowOf(contacts).receiveResult(add, 1, shadowOf(adding).getResultIntent());
		Jobs.until(() -> indexOf(list, "赵敏") >= 0);

		// from the phone's address book: the picked contact opens the add screen with its name and number
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
		// The provider is registered before the pick, so the screen's name and number lookups for
		// contacts/7 reach AddressBook. The screen then starts the add screen again, pre-filled
		// with 周芷若 and 13600136000.
		contacts.findViewById(R.id.person_common_contact_linear).performClick();
		Intent pick = shadowOf(contacts).getNextStartedActivityForResult().intent;
		shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		Intent picked = shadowOf(contacts).getNextStartedActivityForResult().intent;
		assertEquals(PersonCommonAddContactActivity.class.getName(), picked.getComponent().getClassName());
		assertEquals("周芷若", picked.getStringExtra("contactName"));
		assertEquals("13600136000", picked.getStringExtra("contactPhone"));

		// edit the number: the list shows the new one
		int i = indexOf(list, "赵敏");
		// A row's edit control starts the add screen with that contact's current number; the
		// screen then shows the title 编辑联系人.
		list.getAdapter().getView(i, null, list).findViewById(R.id.personal_common_contact_edit).performClick();
		Intent edit = shadowOf(contacts).getNextStartedActivityForResult().intent;
		assertEquals("13700137000", edit.getStringExtra("contactPhone"));
		final PersonCommonAddContactActivity editing = Robolectric.buildActivity(PersonCommonAddContactActivity.class, edit)
				.setup().get();
		assertEquals("编辑联系人", ((TextView) editing.findViewById(R.id.person_add_contact_title_text)).getText().toString());
		((EditText) editing.findViewById(R.id.contact_phone_edit)).setText("13700137001");
		editing.findViewById(R.id.contact_complet_btn).performClick();
		Jobs.until(editing::isFinishing);
		shadowOf(contacts).receiveResult(edit, 1, shadowOf(editing).getResultIntent());
		// The edited contact's row reappears with the new number once the reload finishes.
		Jobs.until(() -> indexOf(list, "赵敏") >= 0 && "13700137001".equals(numberShown(list, indexOf(list, "赵敏"))));

		// delete it by the row's hidden delete area
		list.getAdapter().getView(indexOf(list, "赵敏"), null, list).findViewById(R.id.holder).performClick();
		// Clicking the row's holder area deletes that contact. The wait also requires 张航 to be
		// present, so it ends only after the list has reloaded, not while the list is empty.
		Jobs.until(() -> list.getAdapter() != null && indexOf(list, "张航") >= 0 && indexOf(list, "赵敏") < 0);
	}

	@Test
	public void aContactIsChosenForAnOrder() throws Exception {
		// as the order form starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonCommonContactActivity.class)
				.putExtra("contactType", "1");
		// With contactType "1" the screen is in selection mode: the OK button and each row's
		// checkbox are visible.
		PersonCommonContactActivity contacts = Robolectric.buildActivity(PersonCommonContactActivity.class, intent)
				.setup().get();
		final ListView list = (ListView) contacts.findViewById(R.id.person_passanger_list);
		Jobs.until(() -> list.getAdapter() != null && indexOf(list, "李雪") >= 0);
		assertEquals(View.VISIBLE, contacts.findViewById(R.id.person_contact_ok_btn).getVisibility());
		CheckBox check = (CheckBox) list.getAdapter().getView(indexOf(list, "李雪"), null, list)
				.findViewById(R.id.person_common_contact_check);
		assertEquals(View.VISIBLE, check.getVisibility());
		// Checking 李雪 puts her in Contant.TicketCommonContant.contactInfo; because she has no
		// phone, her mobile is the number used.
		check.performClick();
		assertEquals(1, Contant.TicketCommonContant.contactInfo.size());
		assertEquals("13900139000", Contant.TicketCommonContant.contactInfo.get(0).getContactMobile());
		contacts.findViewById(R.id.person_contact_ok_btn).performClick();
		// OK finishes with result code 10002 for the order form.
		assertEquals(10002, shadowOf(contacts).getResultCode());
	}

	@Test
	public void aFoundPassengerIsOpenedAndANewOneAdded() throws Exception {
		PersonCommonActivity hub = Robolectric.buildActivity(PersonCommonActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonCommonActivity.class)).setup().get();
		hub.findViewById(R.id.person_common_pass_liner).performClick();
		// The controller is kept so the passenger screen can be driven through later steps.
		ActivityController<PersonCommonPassangerActivity> controller = Robolectric.buildActivity(
				PersonCommonPassangerActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
		final PersonCommonPassangerActivity passengers = controller.get();
		final ListView list = (ListView) passengers.findViewById(R.id.person_contact_list);
		// The row shows the passport name as one word, WANGLEI, while the opened screen receives
		// WANG and LEI as separate extras.
		Jobs.until(() -> list.getAdapter() != null && indexOf(list, "WANGLEI") >= 0 && indexOf(list, "张航") >= 0);

		// search, then open the one found: it is that passenger, not the first of the whole list
		((EditText) passengers.findViewById(R.id.person_common_passanger_et_search)).setText("WANG");
		// Typing in the search box filters the list right away, with no wait.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The opened passenger is the one found by the search: cardId E12345678 and cardType "2".
		Intent open = shadowOf(passengers).getNextStartedActivityForResult().intent;
		assertEquals("WANG", open.getStringExtra("contactName"));
		assertEquals("LEI", open.getStringExtra("lastName"));
		assertEquals("E12345678", open.getStringExtra("cardId"));
		assertEquals("2", open.getStringExtra("cardType"));
		// saved unchanged, she stays female
		final PersonCommonAddPassangerActivity editing = Robolectric.buildActivity(PersonCommonAddPassangerActivity.class, open)
				.setup().get();
		// Saving without changes must keep her gender, which is checked as "F" further down.
		editing.findViewById(R.id.passanger_compelt_btn).performClick();
		Jobs.until(editing::isFinishing);

		// add one by ID card; the name rules page is one tap away
		((EditText) passengers.findViewById(R.id.person_common_passanger_et_search)).setText("");
		// Clearing the search restores the full list.
		Jobs.until(() -> list.getAdapter() != null && indexOf(list, "张航") >= 0);
		passengers.findViewById(R.id.person_add_pass_btn).performClick();
		Intent add = shadowOf(passengers).getNextStartedActivityForResult().intent;
		final PersonCommonAddPassangerActivity adding = Robolectric.buildActivity(PersonCommonAddPassangerActivity.class, add)
				.setup().get();
		// The image next to the name field opens the name-rules screen.
		adding.findViewById(R.id.person_contact_jianjie_image).performClick();
		assertEquals(PersonalNameExplainActivity.class.getName(),
				shadowOf(adding).getNextStartedActivity().getComponent().getClassName());
		((EditText) adding.findViewById(R.id.passanger_surname_edit)).setText("李四");
		((EditText) adding.findViewById(R.id.passanger_carnum_edit)).setText("110101199003071234");
		adding.findViewById(R.id.passanger_compelt_btn).performClick();
		Jobs.until(adding::isFinishing);
		// A new passenger finishes with result 1 and, once that result is passed back, appears in
		// the reloaded list.
		assertEquals(1, shadowOf(adding).getResultCode());
		shadowOf(passengers).receiveResult(add, 1, shadowOf(adding).getResultIntent());
		Jobs.until(() -> list.getAdapter() != null && indexOf(list, "李四") >= 0);
		PersonSearchPassangerBean added = (PersonSearchPassangerBean) list.getAdapter().getItem(indexOf(list, "李四"));
		// From the 18-digit card 110101199003071234: the birth date comes from digits 7–14,
		// 19900307, giving 1990-03-07. The gender comes from digit 17, 3, which is odd, giving
		// "M". The type is "0" and the id is all digits.
		assertEquals("M", added.getGender());
		assertEquals("1990-03-07", added.getBirthday());
		assertEquals("F", ((PersonSearchPassangerBean) list.getAdapter().getItem(indexOf(list, "WANGLEI"))).getGender());
		assertEquals("0", added.getType());
		assertTrue(added.getId().matches("\\d+"));

		// a 15-digit ID card: six-digit birth date, gender from its last digit
		passengers.findViewById(R.id.person_add_pass_btn).performClick();
		// A 15-digit card takes a separate path through the same add screen.
		Intent add15 = shadowOf(passengers).getNextStartedActivityForResult().intent;
		final PersonCommonAddPassangerActivity adding15 = Robolectric.buildActivity(PersonCommonAddPassangerActivity.class, add15)
				.setup().get();
		((EditText) adding15.findViewById(R.id.passanger_surname_edit)).setText("王五");
		((EditText) adding15.findViewById(R.id.passanger_carnum_edit)).setText("110101850612342");
		adding15.findViewById(R.id.passanger_compelt_btn).performClick();
		Jobs.until(adding15::isFinishing);
		shadowOf(passengers).receiveResult(add15, 1, shadowOf(adding15).getResultIntent());
		Jobs.until(() -> list.getAdapter() != null && indexOf(list, "王五") >= 0);
		PersonSearchPassangerBean old = (PersonSearchPassangerBean) list.getAdapter().getItem(indexOf(list, "王五"));
		// From 110101850612342: digits 7–12, 850612, read as 1985-06-12, and the last digit, 2, is
		// even, giving "F".
		assertEquals("1985-06-12", old.getBirthday());
		assertEquals("F", old.getGender());
	}
}
