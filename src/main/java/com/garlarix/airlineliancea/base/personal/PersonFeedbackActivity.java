/*
 * Collects a feedback text, a star rating and up to three photos, then sends them through
 * PersonalHttpSendBiz and handles the reply on mHandler. Each photo slot (first, second, third)
 * has its own camera and gallery request codes. onActivityResult uses them to pick the slot, show
 * a small preview there and store an encoded thumbnail string in that slot's static field of cost.
 * On submit the three slot strings are copied into cost.opinionImgs, so the images travel through
 * that shared list rather than as arguments of setUserFeedback. The count field and the add button
 * track how many slots are filled.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.util.ImageUtils;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 意见反馈Activity
 */
public class PersonFeedbackActivity extends Activity implements OnClickListener{
	EditText 		 contentEdit;    //内容
	Button  		 submitBtn;      //提交
	RatingBar		 ratingBar;      //评价
	/**
	 * Sends the feedback request; its replies arrive as messages on mHandler.
	 */
	PersonalHttpSendBiz feedBiz;
	RelativeLayout photofi_rl;
	ImageView uploadfi_img,deletefi_img;
	TextView photonum_tv;
	RelativeLayout photose_rl;
	ImageView uploadse_img,deletese_img;
	RelativeLayout phototh_rl;
	ImageView uploadth_img,deleteth_img;
	ImageView addbutton_img;
	/**
	 * Holds the most recently encoded thumbnail only between encoding and copying it into the
	 * matching slot field of cost.
	 */
	private String cancleVoucherFormPic;
	
	/**
	 * Each slot has a camera and a gallery code (first 3074/3071, second 3075/3072, third
	 * 3076/3073); onActivityResult compares against them to choose which slot receives the image.
	 */
	private int SELECT_CAMERFI = 3074;
	private int SELECT_PICTUREFI = 3071;
	private int SELECT_CAMERSE = 3075;
	private int SELECT_PICTURESE = 3072;
	private int SELECT_CAMERTH = 3076;
	private int SELECT_PICTURETH = 3073;
	/**
	 * Equals one plus the number of filled slots, kept between 1 and 4. For example, adding three
	 * images takes it 1→2→3→4 and hides the add button; deleting one brings it to 3 and shows the
	 * button again.
	 */
	private int count = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_feed_back_layout);
		
		feedBiz = new PersonalHttpSendBiz(this);
		initView();
		findViewById(R.id.iv_common_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The three image strings live in shared static fields. They are cleared whenever
				// the screen is left through the back icon, so they do not carry over into the
				// next visit to this screen.
				if( contentEdit.getText().toString().equals("")){
					cost.cancleVoucherFormPicFI = "";
					cost.cancleVoucherFormPicSE = "";
					cost.cancleVoucherFormPicTH = "";
					finish();
				}else{
					setPhoneDialog();
				}
			}
		});
	}
	private void initView(){
		ratingBar = (RatingBar) this.findViewById(R.id.person_ratingBar);
		contentEdit = (EditText) this.findViewById(R.id.person_feedback_content_edit);
		contentEdit.addTextChangedListener(textWatcher);
		submitBtn = (Button) this.findViewById(R.id.person_feedback_submit_btn);
		photofi_rl = (RelativeLayout) this.findViewById(R.id.feed_back_photofi_rl);
		uploadfi_img = (ImageView) this.findViewById(R.id.feed_back_uploadfi_img);
		deletefi_img = (ImageView) this.findViewById(R.id.feed_back_deletefi_img);
		photonum_tv = (TextView) this.findViewById(R.id.feed_back_photonum_tv);
		photose_rl = (RelativeLayout) this.findViewById(R.id.feed_back_photose_rl);
		uploadse_img = (ImageView) this.findViewById(R.id.feed_back_uploadse_img);
		deletese_img = (ImageView) this.findViewById(R.id.feed_back_deletese_img);
		phototh_rl = (RelativeLayout) this.findViewById(R.id.feed_back_phototh_rl);
		uploadth_img = (ImageView) this.findViewById(R.id.feed_back_uploadth_img);
		deleteth_img = (ImageView) this.findViewById(R.id.feed_back_deleteth_img);
		addbutton_img = (ImageView) this.findViewById(R.id.feed_back_addbutton_img);
		
		// mkdir creates only the single "picture" level under external storage.
		File dir = new File(Environment.getExternalStorageDirectory() + "/picture");
		if (!dir.exists()) {
			dir.mkdir();
		}
		// The file name is fixed once per screen visit, so every camera capture overwrites the
		// same file. Earlier slots are unaffected because each capture is encoded into its slot
		// string right after it returns.
		tempFile = new File(dir, getPhotoFileName());

		submitBtn.setOnClickListener(this);
		deletefi_img.setOnClickListener(this);
		deletese_img.setOnClickListener(this);
		deleteth_img.setOnClickListener(this);
		addbutton_img.setOnClickListener(this);
	}
	private String getPhotoFileName(){
		Date date = new Date(System.currentTimeMillis());
		// Quoted 'IMG' is literal text, so names take the form IMG_yyyyMMdd_HHmmss.png.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feed_back_deletefi_img:
			// Clearing the slot string makes submit send an empty string in this position instead
			// of the old image.
			cost.cancleVoucherFormPicFI = "";
			photofi_rl.setVisibility(View.GONE);
			addButtonVisible();
			break;
		case R.id.feed_back_deletese_img:
			cost.cancleVoucherFormPicSE = "";
			photose_rl.setVisibility(View.GONE);
			addButtonVisible();
			break;
		case R.id.feed_back_deleteth_img:
			cost.cancleVoucherFormPicTH = "";
			phototh_rl.setVisibility(View.GONE);
			addButtonVisible();
			break;
		case R.id.feed_back_addbutton_img:
			// Fills the first hidden slot, checked in first, second, third order. When all three
			// are visible nothing opens, and the button itself is hidden at that point.
			if(photofi_rl.getVisibility()!= View.VISIBLE){
				showPhotoDialog(SELECT_CAMERFI,SELECT_PICTUREFI);
			}else if(photose_rl.getVisibility()!= View.VISIBLE){
				showPhotoDialog(SELECT_CAMERSE,SELECT_PICTURESE);
			}else if(phototh_rl.getVisibility()!= View.VISIBLE){
				showPhotoDialog(SELECT_CAMERTH,SELECT_PICTURETH);
			}
			break;
		case R.id.person_feedback_submit_btn:
			// The list is rebuilt on every tap and always holds exactly three entries in slot
			// order, with empty strings for unused slots. It is filled before the length check, so
			// a too-short text still leaves it filled.
			if(cost.opinionImgs.size()>0){
				cost.opinionImgs.clear();
			}
			cost.opinionImgs.add(cost.cancleVoucherFormPicFI);
			cost.opinionImgs.add(cost.cancleVoucherFormPicSE);
			cost.opinionImgs.add(cost.cancleVoucherFormPicTH);
			// Same 10-character threshold the text watcher uses to recolour the button;
			// String.length counts UTF-16 units.
			if( contentEdit.getText().toString().length()<10 ){
				Toast.makeText(this, "请输入至少10字", 5000).show();
			}else{
				// ProgressActivity is opened before the request. Every reply code handled by
				// mHandler sends the Contant.BRODCASE_SEND_CANCEL broadcast.
				Intent intent = new Intent(this,ProgressActivity.class);
				startActivity(intent);
				// The rating is rounded up to a whole number, e.g. 3.5 becomes "4" and 0 stays
				// "0".
				feedBiz.setUserFeedback(mHandler, contentEdit.getText().toString(), String.valueOf((int)Math.ceil(ratingBar.getRating())));
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Reverses one image addition: count drops by one but never below 1, and the add controls
	 * reappear because at least one slot is now free.
	 */
	private void addButtonVisible(){
		if(count>1){
			count--;
		}
		addbutton_img.setVisibility(View.VISIBLE);
		photonum_tv.setVisibility(View.VISIBLE);
	}
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent;
			switch (msg.what) {
			// Success path: clears the slots, then shows the thank-you dialog, which finishes the
			// activity when dismissed.
			case 55:
				cost.cancleVoucherFormPicFI = "";
				cost.cancleVoucherFormPicSE = "";
				cost.cancleVoucherFormPicTH = "";
				intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				showTicketReturnInsure();	
				break;
			// Only the broadcast is sent; the screen stays open with its content.
			case 4105:
				intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				break;
			// Finishes without clearing the static slot strings.
			case 4112:
				intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				Toast.makeText(PersonFeedbackActivity.this, "网络不稳定，稍后重试", 5000).show();
				PersonFeedbackActivity.this.finish();
				break;
			default:
				break;
			}
		};
	};
	private void setPhoneDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the user must choose a button. Confirming clears the images and
		// leaves; cancelling keeps everything as it was.
		builder.setMessage("反馈还没提交，确定离开？").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				cost.cancleVoucherFormPicFI = "";
				cost.cancleVoucherFormPicSE = "";
				cost.cancleVoucherFormPicTH = "";
				PersonFeedbackActivity.this.finish();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	private TextWatcher textWatcher = new TextWatcher(){
		@Override
		public void afterTextChanged(Editable s) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// Only changes the button background. The button stays clickable, and onClick checks
			// the length again.
			String str = contentEdit.getText().toString();
			if(str.length()<10){
				submitBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
			}else{
				submitBtn.setBackgroundResource(R.drawable.dynamic_item_anniu_bj);
			}
		}
	};
	/**
	 * 弹出拍照选择框
	 */
	private void showPhotoDialog(final int cameraTye,final int photoType) {
		View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		// 设置显示动画
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Places the window at the full display height, with width stretched across the screen by
		// the following lines.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置显示位置
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		Button photoBtn = (Button) view.findViewById(R.id.person_photo_btn);
		photoBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
				// The camera writes the full image into tempFile, and onActivityResult reads it
				// from that path instead of from the returned intent.
				camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
				startActivityForResult(camera, cameraTye);
				dialog.cancel();
			}
		});
		Button pickerBtn = (Button) view.findViewById(R.id.person_data_photo_btn);
		pickerBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				// The returned content URI is turned into a file path by
				// PersonalCancleTicket3Activity.getImageAbsolutePath.
				startActivityForResult(Intent.createChooser(intent, "选择图片"),photoType);
				dialog.cancel();
			}
		});
		Button canclBtn = (Button) view.findViewById(R.id.person_photo_cancel_btn);
		canclBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
	/**
	 * Assigned once in initView, before any photo dialog can open.
	 */
	private File tempFile;
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String bitmapPatch = null;
		// Camera results take the tempFile path only when the capture succeeded. Gallery results
		// are used only when data is non-null.
		if(requestCode == SELECT_CAMERFI && resultCode == RESULT_OK){
			bitmapPatch = tempFile.getPath();
		}
		if(requestCode == SELECT_CAMERSE && resultCode == RESULT_OK){
			bitmapPatch = tempFile.getPath();
		}
		if(requestCode == SELECT_CAMERTH && resultCode == RESULT_OK){
			bitmapPatch = tempFile.getPath();
		}
		if(requestCode == SELECT_PICTUREFI && data!=null){
			Uri uri = data.getData();
			bitmapPatch = PersonalCancleTicket3Activity.getImageAbsolutePath(this, uri);
		}
		if(requestCode == SELECT_PICTURESE && data!=null){
			Uri uri = data.getData();
			bitmapPatch = PersonalCancleTicket3Activity.getImageAbsolutePath(this, uri);
		}
		if(requestCode == SELECT_PICTURETH && data!=null){
			Uri uri = data.getData();
			bitmapPatch = PersonalCancleTicket3Activity.getImageAbsolutePath(this, uri);
		}
		// Skipped when no path was found, e.g. a cancelled camera or gallery pick, so the slot
		// stays unchanged.
		if (bitmapPatch != null && bitmapPatch.length() > 0) {
			try {
				// The EXIF rotation is read first so the preview can be turned upright after
				// decoding.
				int degree = ImageUtils.readPictureDegree(bitmapPatch);
				FileInputStream is = new FileInputStream(bitmapPatch);
				int inSampleSize = 2;  							 		//压缩比率(2的次方,例2,4,8等)
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = inSampleSize;
				// inSampleSize 2 decodes at half width and half height, e.g. 4000x3000 becomes
				// 2000x1500 before the 50x50 preview is made.
				Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
				if (bitmap != null) {
					final Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
					bitmap = createScaledBitmap;
					bitmap = ImageUtils.rotaingImageView(degree, bitmap);
				}
				Log.d("aaaaaa", "onActivityResult: image==null ? " + (bitmap == null));
				if (bitmap != null) {
					if (requestCode == SELECT_CAMERFI || requestCode == SELECT_PICTUREFI) {
						uploadfi_img.setImageBitmap(bitmap);
						photofi_rl.setVisibility(View.VISIBLE);
						deletefi_img.setVisibility(View.VISIBLE);
					}
					if (requestCode == SELECT_CAMERSE || requestCode == SELECT_PICTURESE) {
						uploadse_img.setImageBitmap(bitmap);
						photose_rl.setVisibility(View.VISIBLE);
						deletese_img.setVisibility(View.VISIBLE);
					}
					if (requestCode == SELECT_CAMERTH || requestCode == SELECT_PICTURETH) {
						uploadth_img.setImageBitmap(bitmap);
						phototh_rl.setVisibility(View.VISIBLE);
						deleteth_img.setVisibility(View.VISIBLE);
					}
					// count is raised at most to 4 even when an already-visible slot is replaced.
					if(count<4){
						count++;
					}
					LogUtils.d("----------count------->"+count);
					if(count>=4){
						addbutton_img.setVisibility(View.GONE);
						photonum_tv.setVisibility(View.GONE);
					}
					// Works from the 50x50 rotated preview, so the 110x110 thumbnail is enlarged
					// from it.
					final Bitmap createThumbnail = ThumbnailUtils.extractThumbnail(bitmap, 110,110);
					// This encoded string is what finally reaches the upload through
					// cost.opinionImgs.
					cancleVoucherFormPic = ImageUtils.getBitmapBytes(createThumbnail);
					if (requestCode == SELECT_CAMERFI || requestCode == SELECT_PICTUREFI) {
						cost.cancleVoucherFormPicFI = cancleVoucherFormPic;
					}
					if (requestCode == SELECT_CAMERSE || requestCode == SELECT_PICTURESE) {
						cost.cancleVoucherFormPicSE = cancleVoucherFormPic;
					}
					if (requestCode == SELECT_CAMERTH || requestCode == SELECT_PICTURETH) {
						cost.cancleVoucherFormPicTH = cancleVoucherFormPic;
					}
					LogUtils.d("-----cancleVoucherFormPic------->"+cancleVoucherFormPic);
					// Only the thumbnail is recycled; the preview bitmap is still displayed in the
					// ImageView.
					createThumbnail.recycle();
				}
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Returning true consumes the back key. The images are cleared and the activity finishes.
		if( keyCode==KeyEvent.KEYCODE_BACK ){
			// Unlike the back icon, the hardware back key never asks for confirmation, even when
			// text is unsent.
			cost.cancleVoucherFormPicFI = "";
			cost.cancleVoucherFormPicSE = "";
			cost.cancleVoucherFormPicTH = "";
			finish();
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * Reuses a generic two-text dialog layout to show the thank-you message; its acknowledge
	 * button closes the dialog and the activity.
	 */
	private void showTicketReturnInsure(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView  = inflater.inflate(R.layout.dialog_ticket_returninsure_layout, null);
		final Dialog dialog = DialogShow.showDialog(this, popView, Gravity.CENTER);
		((TextView)popView.findViewById(R.id.tuiding)).setText("感谢您的反馈");
		TextView noticetv = (TextView)popView.findViewById(R.id.ticket_returninsure_tv);
		TextView cancletv = (TextView)popView.findViewById(R.id.ticket_returndialog_know_tv);
		noticetv.setText("一旦采纳将赠送您50元代金券，会短信通知哦。");
		cancletv.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				PersonFeedbackActivity.this.finish();
			}
		});
		dialog.show();
	}
}
