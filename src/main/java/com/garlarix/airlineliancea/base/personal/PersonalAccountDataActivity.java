/*
 * Shows and edits the signed-in user's profile, read from the static Macro.UserContant fields, and
 * saves changes when the user leaves. onCreate wires the rows and the photo temp file, then fills
 * the text views; inintView copies their text into the string fields through setText. Nickname,
 * name, phone and email are edited in separate activities, whose results are read back from
 * Macro.UserContant. Sex, birthday and the head image are edited here. On return, a change to any
 * of those three starts ProgressActivity and calls saveUserInfo with mHandler, whose result codes
 * close the screen.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.base.util.UtilDatel;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.util.ImageUtils;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalAccountDataActivity extends Activity implements
		View.OnClickListener {

	private ImageView personal_account_return;

	private RelativeLayout personal_account_head;
	private RelativeLayout personal_account_nickname;
	private RelativeLayout personal_account_name;
	private RelativeLayout personal_account_sex;
	private RelativeLayout personal_account_birthday;
	private RelativeLayout personal_account_iphone;
	private RelativeLayout personal_account_email;
	/**
	 * Shared by the editor-row cases in onClick; each case overwrites it before use.
	 */
	private Intent intent;

	/**
	 * Snapshots of the shown text, refreshed by setText; these are what the editor screens receive
	 * and what saveUserInfo sends.
	 */
	String nickName;
	String userName;
	String sex;
	String birthday;
	String phone;
	String email;
	String sexStr;
	/**
	 * Encoded 110x110 thumbnail of the cropped head photo. It stays null until a crop result
	 * arrives and is sent as saveUserInfo's second argument.
	 */
	String phoneStr;
	/**
	 * Starts in onCreate as the stored head image URL and becomes "wu" after a crop, so the return
	 * check sees the head image as changed.
	 */
	String photoStrs;

	PersonalHttpSendBiz accountBiz;
	TextView nicknameText;
	TextView userNameText;
	TextView sexText;
	TextView birthdayText;
	TextView phoneText;
	TextView emailText;
	ImageView iconImage;

	UtilDatel utilDatel;
	/**
	 * Request codes for the camera, the gallery and the crop screen; onActivityResult tells the
	 * results apart by these.
	 */
	int SELECT_CAMER = 3023;
	int SELECT_PICTURE = 3021;
	public static final int REQUEST_CUT = 4;
	public BitmapUtils bitmapUtils;
	private Bitmap photo;
	/**
	 * Target file the camera writes into. Its name is fixed once in initaccount, so every photo
	 * taken during one visit reuses it.
	 */
	private File tempFile;
	public static File imageFile;
	public File imageDir = null;
	Bitmap iconBitmp;
	Bitmap bmp;
	/**
	 * Runs on the main thread. Case 0 shows the head image loaded by the background thread in
	 * inintView, and the other cases end the save started from onClick.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ImageUtils.toRoundBitmap(iconImage, iconBitmp);
				break;
			// Handles code 56 the same way as the unchanged return path in onClick: it returns
			// result code 3 with any cropped photo, then closes.
			case 56:
				Intent intent = new Intent(PersonalAccountDataActivity.this,
						PersonalNotLoginActivity.class);
				if (photo != null) {
					intent.putExtra("photo", photo);
				}
				setResult(3, intent);
				Intent intetn = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intetn);
				PersonalAccountDataActivity.this.finish();
				break;
			// Codes 4112 and 4113 differ only in the toast text; both finish without setting a
			// result.
			case 4112:
				Intent intents = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intents);
				Toast.makeText(PersonalAccountDataActivity.this, "上传失败", 5000)
						.show();
				PersonalAccountDataActivity.this.finish();
				break;

			case 4113:
				Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(inten);
				Toast.makeText(PersonalAccountDataActivity.this,
						"网络不稳定，上传失败，请稍后重试", 5000).show();
				PersonalAccountDataActivity.this.finish();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_account_data);
		accountBiz = new PersonalHttpSendBiz(PersonalAccountDataActivity.this);
		utilDatel = new UtilDatel(PersonalAccountDataActivity.this);
		initBitmapUtils();
		// initaccount creates tempFile, which the camera dialog needs. photoStrs is then recorded
		// as the baseline head URL for the return check.
		initaccount();
		inintView();
		photoStrs = Macro.UserContant.headImageUrl;
	}

	private void inintView() {
		iconImage = (ImageView) findViewById(R.id.person_icon_image);
		LogUtils.d("d===========" + Macro.UserContant.headImageUrl);
		// Missing profile values arrive as the literal text "null", not as Java null. These fields
		// must be non-null or equals throws; only birthday also checks for a real null.
		if (!Macro.UserContant.headImageUrl.equals("null")) {

			// Loaded off the main thread. getOrderBitmap receives the URL and mHandler, and
			// message 0 is where iconBitmp gets drawn.
			new Thread() {
				public void run() {
					try {
						iconBitmp = ImageUtils.getOrderBitmap(
								Macro.UserContant.headImageUrl, mHandler);
					} catch (IOException e) {
						e.printStackTrace();
					}
				};
			}.start();

		}

		nicknameText = (TextView) findViewById(R.id.personal_account_data_nickname_text);
		if (Macro.UserContant.nickName.equals("null")) {
			nicknameText.setText("暂无昵称");
		} else {
			nicknameText.setText(Macro.UserContant.nickName);
		}
		userNameText = (TextView) findViewById(R.id.personal_account_data_name_text);
		// Without a user name the mobile number is shown instead, and setText then captures it as
		// userName.
		if (Macro.UserContant.userName.equals("null")) {
			userNameText.setText(Macro.UserContant.mobile);
		} else {
			userNameText.setText(Macro.UserContant.userName);
		}
		sexText = (TextView) findViewById(R.id.personal_account_data_sex_text);
		// An unset sex displays as 男, so it is treated as "M".
		if (Macro.UserContant.sex.equals("null")) {
			sexText.setText("男");
		} else if (Macro.UserContant.sex.equals("M")) {
			sexText.setText("男");
		} else {
			sexText.setText("女");
		}
		// sex is derived from the displayed text rather than the stored code, so any stored value
		// other than "null" or "M" ends up as "F".
		if (sexText.getText().toString().equals("女")) {
			sex = "F";
		} else {
			sex = "M";
		}
		birthdayText = (TextView) findViewById(R.id.personal_account_data_birthday_text);
		if (Macro.UserContant.birthday == null	|| Macro.UserContant.birthday.equals("null")) {
			birthdayText.setText("无");
		} else {
			birthdayText.setText(Macro.UserContant.birthday);
		}
		phoneText = (TextView) findViewById(R.id.personal_account_data_iphone_text);
		if (Macro.UserContant.mobile.equals("null")) {
			phoneText.setText("无");
		} else {
			phoneText.setText(Macro.UserContant.mobile);
		}
		emailText = (TextView) findViewById(R.id.personal_account_data_email_text);
		if (Macro.UserContant.email.equals("null")) {
			emailText.setText("无");
		} else {
			emailText.setText(Macro.UserContant.email);
		}
		// Must come last so the snapshot includes placeholders such as "无", which the return
		// handler and the editor screens then see.
		setText();
	}

	/**
	 * Copies the visible text of five fields into the string fields. sex is not read here because
	 * the sex dialog keeps it in step with the shown text.
	 */
	private void setText() {
		nickName = nicknameText.getText().toString();
		userName = userNameText.getText().toString();
		birthday = birthdayText.getText().toString();
		phone = phoneText.getText().toString();
		email = emailText.getText().toString();
	}

	public void initaccount() {
		personal_account_return = (ImageView) findViewById(R.id.personal_account_return);
		personal_account_return.setOnClickListener(this);
		personal_account_head = (RelativeLayout) findViewById(R.id.personal_account_head);
		personal_account_head.setOnClickListener(this);
		personal_account_nickname = (RelativeLayout) findViewById(R.id.personal_account_nickname);
		personal_account_nickname.setOnClickListener(this);
		personal_account_name = (RelativeLayout) findViewById(R.id.personal_account_name);
		personal_account_name.setOnClickListener(this);
		personal_account_sex = (RelativeLayout) findViewById(R.id.personal_account_sex);
		personal_account_sex.setOnClickListener(this);
		personal_account_birthday = (RelativeLayout) findViewById(R.id.personal_account_birthday);
		personal_account_birthday.setOnClickListener(this);
		personal_account_iphone = (RelativeLayout) findViewById(R.id.personal_account_iphone);
		personal_account_iphone.setOnClickListener(this);
		personal_account_email = (RelativeLayout) findViewById(R.id.personal_account_email);
		personal_account_email.setOnClickListener(this);

		// mkdir creates only this last directory, which sits directly under external storage.
		File dir = new File(Environment.getExternalStorageDirectory()
				+ "/picture");
		if (!dir.exists()) {
			dir.mkdir();
		}
		tempFile = new File(dir, getPhotoFileName());

	}

	/**
	 * 
	 * 有参跳转
	 * */

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 点击返回
		case R.id.personal_account_return:

			// Refreshes the snapshot so that a birthday picked on this screen is compared below.
			setText();
			// The placeholder shown for a missing birthday stands for the stored value.
			if (birthday.equals("无")) {
				birthday = Macro.UserContant.birthday;
			}
			// String.valueOf makes a null birthday compare as "null". For example, a stored null
			// shown as "无" is mapped back to null above, both sides become "null", and no save
			// starts. Nickname, name, phone and email are not compared here.
			if (!String.valueOf(Macro.UserContant.birthday).equals(String.valueOf(birthday))
					|| !Macro.UserContant.sex.equals(sex)
					|| !Macro.UserContant.headImageUrl.equals(photoStrs)) {
				// The progress screen opens first, and this activity stays open until mHandler
				// gets 56, 4112 or 4113; each of those sends BRODCASE_SEND_CANCEL before
				// finishing.
				Contant.progerName = "正在提交修改，请稍等";
				Intent intents = new Intent(PersonalAccountDataActivity.this,
						ProgressActivity.class);
				startActivity(intents);
				accountBiz.saveUserInfo(phone, phoneStr, nickName, userName,
						sex, birthday, email, mHandler);
			} else {
				// Nothing changed: result code 3 goes back with the cropped photo when there is
				// one, and no request is made.
				Intent intent = new Intent(PersonalAccountDataActivity.this,
						PersonalNotLoginActivity.class);
				if (photo != null) {
					intent.putExtra("photo", photo);
				}
				setResult(3, intent);
				PersonalAccountDataActivity.this.finish();
			}

			break;
		case R.id.personal_account_head:
			showDialog();
			break;
		// 昵称
		case R.id.personal_account_nickname:
			intent = new Intent(PersonalAccountDataActivity.this,
					PersonalNicknameActivity.class);
			// Every editor gets the whole snapshot plus phoneStr; only the phone editor is not
			// sent "phone".
			intent.putExtra("nickName", nickName);
			intent.putExtra("userName", userName);
			intent.putExtra("sex", sex);
			intent.putExtra("birthday", birthday);
			intent.putExtra("phone", phone);
			intent.putExtra("email", email);
			intent.putExtra("phoneStr", phoneStr);
			// Request codes 1 to 4 map to name, nickname, phone and email; onActivityResult
			// accepts a result only when its result code equals the request code.
			this.startActivityForResult(intent, 2);
			break;
		// 姓名
		case R.id.personal_account_name:
			intent = new Intent(PersonalAccountDataActivity.this,
					PersonalNameActivity.class);
			intent.putExtra("nickName", nickName);
			intent.putExtra("userName", userName);
			intent.putExtra("sex", sex);
			intent.putExtra("birthday", birthday);
			intent.putExtra("phone", phone);
			intent.putExtra("email", email);
			intent.putExtra("phoneStr", phoneStr);
			this.startActivityForResult(intent, 1);
			break;
		// 手机号
		case R.id.personal_account_iphone:
			intent = new Intent(PersonalAccountDataActivity.this,
					PersonalIphoneActivity.class);
			intent.putExtra("nickName", nickName);
			intent.putExtra("userName", userName);
			intent.putExtra("sex", sex);
			intent.putExtra("birthday", birthday);
			intent.putExtra("email", email);
			intent.putExtra("phoneStr", phoneStr);
			this.startActivityForResult(intent, 3);
			break;
		// 性别
		case R.id.personal_account_sex:
			nicknameDialog();
			break;
		// 生日
		case R.id.personal_account_birthday:

			// The picker is given birthdayText; its value reaches the birthday field only when
			// setText runs on return.
			utilDatel.setDates(birthdayText, 1);
			break;
		// 电子邮箱
		case R.id.personal_account_email:
			intent = new Intent(PersonalAccountDataActivity.this,
					PersonalEmailActivity.class);
			intent.putExtra("nickName", nickName);
			intent.putExtra("userName", userName);
			intent.putExtra("sex", sex);
			intent.putExtra("birthday", birthday);
			intent.putExtra("phone", phone);
			intent.putExtra("email", email);
			intent.putExtra("phoneStr", phoneStr);
			this.startActivityForResult(intent, 4);
			break;

		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera wrote into tempFile through EXTRA_OUTPUT, so the image is read back from that
		// file. The decoded bitmap is needed only for its width, and it is recycled right after
		// the crop is requested because the crop reads the file URI.
		if (requestCode == SELECT_CAMER && resultCode == RESULT_OK) {
			Bitmap cameraBitmap = ImageUtils.getBitapFromUri(this,
					Uri.fromFile(tempFile));
			if (cameraBitmap != null) {
				narrowPhoto(Uri.fromFile(tempFile), cameraBitmap.getWidth() / 10);
				cameraBitmap.recycle();
			}
			Toast.makeText(PersonalAccountDataActivity.this, "拍照", 5000).show();
		}
		// The picked image goes to the system crop action for a 1:1, 300x300 result returned
		// inline as "data"; the camera path crops to 200x200 through narrowPhoto.
		if (requestCode == SELECT_PICTURE && data != null) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(data.getData(), "image/*");

			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CUT);
			Toast.makeText(PersonalAccountDataActivity.this, "相册", 5000).show();
		}
		// Both crop paths end here. The bitmap is shown round, shrunk to a 110x110 thumbnail and
		// encoded into phoneStr, and photoStrs is set to "wu" so that leaving the screen triggers
		// a save.
		if (requestCode == REQUEST_CUT) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					photo = (Bitmap) bundle.getParcelable("data");
					setPhoneToView(photo);
					Bitmap bitmap = ThumbnailUtils.extractThumbnail(photo, 110,
							110);
					phoneStr = ImageUtils.getBitmapBytes(bitmap);
					photoStrs = "wu";
				}
				Toast.makeText(PersonalAccountDataActivity.this, "上传头像", 5000)
						.show();
			}
		}
		// Editor results are read from Macro.UserContant rather than from the returned intent, and
		// setText refreshes the snapshot afterwards.
		if (requestCode == 1 && resultCode == 1) {
			LogUtils.d("userName===========" + Macro.UserContant.userName);
			if (Macro.UserContant.userName != null) {
				userNameText.setText(Macro.UserContant.userName);
			}
			setText();
		} else if (requestCode == 2 && resultCode == 2) {
			if (Macro.UserContant.nickName != null) {
				nicknameText.setText(Macro.UserContant.nickName);
			}
			setText();
		} else if (requestCode == 3 && resultCode == 3) {
			if (Macro.UserContant.mobile != null) {
				phoneText.setText(Macro.UserContant.mobile);
			}
			setText();
		} else if (requestCode == 4 && resultCode == 4) {
			if (Macro.UserContant.email != null) {
				emailText.setText(Macro.UserContant.email);
			}
			setText();
		}
	}

	/**
	 * 显示自定义对话框
	 */
	@SuppressWarnings("deprecation")
	private void showDialog() {
		// Each button cancels the dialog after starting its activity; results come back through
		// onActivityResult with SELECT_CAMER or SELECT_PICTURE.
		View view = getLayoutInflater()
				.inflate(R.layout.photo_choose_dialog, null);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height pushes the full-width window to the bottom edge of the
		// screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		Button photoBtn = (Button) view
				.findViewById(R.id.person_photo_btn);
		photoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// EXTRA_OUTPUT makes the camera write the full photo into tempFile instead of
				// returning it in the intent.
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE,
						null);
				camera.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(tempFile));
				startActivityForResult(camera, SELECT_CAMER);
				dialog.cancel();
			}
		});
		Button pickerBtn = (Button) view
				.findViewById(R.id.person_data_photo_btn);
		pickerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "选择图片"),
						SELECT_PICTURE);
				dialog.cancel();
			}
		});

		Button canclBtn = (Button) view
				.findViewById(R.id.person_photo_cancel_btn);
		canclBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Same bottom-sheet setup as showDialog. Choosing a sex updates both the code in sex and the
	 * shown text, and the return check compares that code against the stored sex.
	 */
	@SuppressWarnings("deprecation")
	private void nicknameDialog() {
		View view = getLayoutInflater().inflate(R.layout.photo_nickname_dialog,
				null);
		final Dialog dialog = new Dialog(this,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		Button manBtn = (Button) view.findViewById(R.id.person_man_btn);
		manBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex = "M";
				sexText.setText("男");
				dialog.cancel();
			}
		});
		Button womanBtn = (Button) view.findViewById(R.id.person_womain_btn);
		womanBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex = "F";
				sexText.setText("女");
				dialog.cancel();
			}
		});
		Button cancelBtn = (Button) view.findViewById(R.id.person_sex_cancel_btn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * 裁剪
	 * 
	 * @param uri
	 *            裁剪的图片的地址
	 * @param outputSize
	 *            未使用，裁剪大小固定为200
	 */
	private void narrowPhoto(Uri uri, int outputSize) {
		// return-data asks the crop screen to send the bitmap back in the extras, which the
		// REQUEST_CUT branch reads as "data".
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CUT);
	}

	/**
	 * 创建图片名称
	 */
	protected static String getPhotoFileName() {
		// The quoted 'IMG' is a literal, giving names of the form IMG_yyyyMMdd_HHmmss.png; two
		// calls within the same second produce the same name.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}

	/**
	 * 设置图片到view中
	 */
	private void setPhoneToView(Bitmap bitmap) {
		// A missing crop bitmap is ignored, and the current head image stays.
		if (bitmap != null) {
			ImageUtils.toRoundBitmap(iconImage, bitmap);
		}
	}

	/**
	 * Creates the xUtils BitmapUtils with disk and memory caching turned on.
	 */
	public void initBitmapUtils() {
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDiskCacheEnabled(true);
		bitmapUtils.configMemoryCacheEnabled(true);
	}

}
