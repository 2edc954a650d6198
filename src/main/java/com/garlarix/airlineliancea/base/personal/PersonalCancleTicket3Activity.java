/*
 * Collects a refund request for selected passengers of one order and submits it through
 * PersonAviationHttpBiz. onCreate keeps only passengers who still have a ticket with status "0"
 * and clears their selection flags. The user then toggles passengers and picks the refund way, a
 * reason from the array for that way, an optional explanation and, for involuntary refunds, a
 * voucher image. The image is kept as a 110 by 110 thumbnail, and the value
 * ImageUtils.getBitmapBytes returns for it is stored in the static cost.cancleVoucherFormPicFI.
 * Submit checks passengers, reason and voucher in that order; message 72 shows a toast and keeps
 * the form.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderTicketDetalisPassengersBean;
import com.garlarix.airlinealliance.personal.bean.PersonalTicketPassangerBean;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlineliancea.personal.adapter.TicketCanclePassengers3Adapter;
import com.garlarix.airlineliancea.personal.util.ImageUtils;
import com.garlarix.airlineliancea.personal.util.PersonAviationHttpBiz;

import java.util.ArrayList;

/**
 * 申请退票：从机票订单详情带来乘机人（Bundle "passangerList"）与航班信息。选择要退票的乘机人、
 * 自愿/非自愿退票、退票原因（R.array 中的原因）、退票说明（TicketCancleResonTxtActivity）以及非自愿退票的
 * 凭证图片，提交后（71）以结果码 1001 返回，订单详情随之刷新。
 */
public class PersonalCancleTicket3Activity extends Activity implements View.OnClickListener {
	private static final int RESULT_CANCLE = 1001;
	/**
	 * Request codes that tell onActivityResult whether the explanation page or the image picker
	 * returned.
	 */
	private static final int REQUEST_RESON_TXT = 1;
	private static final int REQUEST_PICTURE = 2;
	private static final String REFUND_SELF = "1";// 自愿退票
	private static final String REFUND_UNSELF = "2";// 非自愿退票

	private ImageView backImage, selfImage, unselfImage, voucherImage;
	private TextView flightText, backFlightText, resonText, instructionText;
	private RelativeLayout selfRl, unselfRl, resonRl, instructionRl, voucherRl;
	private ListView passengerListView;
	private Button submitBtn;

	private ArrayList<PersonMyOvderTicketDetalisPassengersBean> passangerList;
	private TicketCanclePassengers3Adapter passengerAdapter;
	private String orderNum;
	/**
	 * Starts as voluntary. setRefundWay compares against this value to decide whether the chosen
	 * reason must be cleared.
	 */
	private String refundWay = REFUND_SELF;
	/**
	 * Empty means no reason has been chosen yet, and submit refuses to send while it is empty.
	 */
	private String refundReason = "";
	/**
	 * Optional: submit never checks it, so an empty explanation is sent as "".
	 */
	private String refundInstruction = "";
	PersonAviationHttpBiz refundBiz;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 71:
				Toast.makeText(PersonalCancleTicket3Activity.this, "退票申请已提交", Toast.LENGTH_SHORT).show();
				setResult(RESULT_CANCLE, new Intent());
				finish();
				break;
			case 72:
				Toast.makeText(PersonalCancleTicket3Activity.this, "退票申请失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_cancle_ticket3_layout);
		refundBiz = new PersonAviationHttpBiz(this);
		// The voucher value is static and outlives this page, so it is emptied here; otherwise an
		// image picked on an earlier visit could satisfy the involuntary check.
		cost.cancleVoucherFormPicFI = "";
		Bundle bundle = getIntent().getExtras();
		orderNum = bundle.getString("orderNum");
		// 只列出还有可退票号（状态 "0"）的乘机人
		passangerList = new ArrayList<PersonMyOvderTicketDetalisPassengersBean>();
		// A missing list leaves passangerList empty, so nothing can be selected and submit always
		// asks for a passenger.
		ArrayList<PersonMyOvderTicketDetalisPassengersBean> allList = (ArrayList<PersonMyOvderTicketDetalisPassengersBean>) bundle
				.getSerializable("passangerList");
		for (int i = 0; allList != null && i < allList.size(); i++) {
			if (refundTktNos(allList.get(i)).length() > 0) {
				// Reset so every listed passenger starts unselected, whatever flag the bean
				// arrived with.
				allList.get(i).setSelect(false);
				passangerList.add(allList.get(i));
			}
		}
		initView(bundle);
	}

	private void initView(Bundle bundle) {
		backImage = (ImageView) findViewById(R.id.person_cancle_ticket_back);
		backImage.setOnClickListener(this);
		flightText = (TextView) findViewById(R.id.person_cancle_ticket_flight_text);
		flightText.setText(bundle.getString("depName") + "-" + bundle.getString("arrName") + "  "
				+ bundle.getString("goFilhNo") + "  " + bundle.getString("goDate") + " " + bundle.getString("goTime"));
		backFlightText = (TextView) findViewById(R.id.person_cancle_ticket_back_flight_text);
		// Only round trips ("RT") fill the second line, with departure and arrival swapped and the
		// return flight's number, date and time. Otherwise the line keeps the layout's own
		// visibility.
		if ("RT".equals(bundle.getString("figtType"))) {
			backFlightText.setVisibility(View.VISIBLE);
			backFlightText.setText(bundle.getString("arrName") + "-" + bundle.getString("depName") + "  "
					+ bundle.getString("backFilhNo") + "  " + bundle.getString("backDate") + " " + bundle.getString("backTime"));
		}
		passengerListView = (ListView) findViewById(R.id.person_cancle_ticket_passenger_list);
		passengerAdapter = new TicketCanclePassengers3Adapter(this, passangerList);
		passengerListView.setAdapter(passengerAdapter);
		passengerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a row flips its flag. The adapter redraws from the flags, and submit
				// reads the same flags.
				passangerList.get(position).setSelect(!passangerList.get(position).isSelect());
				passengerAdapter.notifyDataSetChanged();
			}
		});
		selfRl = (RelativeLayout) findViewById(R.id.self_cancle_rl);
		selfRl.setOnClickListener(this);
		unselfRl = (RelativeLayout) findViewById(R.id.unself_cancle_rl);
		unselfRl.setOnClickListener(this);
		selfImage = (ImageView) findViewById(R.id.self_cancle_img);
		unselfImage = (ImageView) findViewById(R.id.unself_cancle_img);
		resonRl = (RelativeLayout) findViewById(R.id.person_cancle_reson_rl);
		resonRl.setOnClickListener(this);
		resonText = (TextView) findViewById(R.id.person_cancle_reson_text);
		instructionRl = (RelativeLayout) findViewById(R.id.person_cancle_instruction_rl);
		instructionRl.setOnClickListener(this);
		instructionText = (TextView) findViewById(R.id.person_cancle_instruction_text);
		voucherRl = (RelativeLayout) findViewById(R.id.person_cancle_voucher_rl);
		voucherRl.setOnClickListener(this);
		voucherImage = (ImageView) findViewById(R.id.person_cancle_voucher_img);
		submitBtn = (Button) findViewById(R.id.person_cancle_submit_btn);
		submitBtn.setOnClickListener(this);
		// Equal to the initial refundWay, so this call only sets the radio images and hides the
		// voucher row; it does not reset the reason label.
		setRefundWay(REFUND_SELF);
	}

	/**
	 * 自愿退票不需要凭证；切换退票方式时已选的原因作废
	 */
	private void setRefundWay(String way) {
		// Each way has its own reason array, so a reason chosen under the other way is discarded
		// and the label goes back to "必选".
		if (!way.equals(refundWay)) {
			refundReason = "";
			resonText.setText("必选");
		}
		refundWay = way;
		if (way.equals(REFUND_SELF)) {
			selfImage.setBackgroundResource(R.drawable.cancle_ticket_select);
			unselfImage.setBackgroundResource(R.drawable.cancle_ticket_unselect);
			// Hiding the row does not clear an image already picked, but submit sends "" as the
			// voucher for voluntary refunds.
			voucherRl.setVisibility(View.GONE);
		} else {
			selfImage.setBackgroundResource(R.drawable.cancle_ticket_unselect);
			unselfImage.setBackgroundResource(R.drawable.cancle_ticket_select);
			voucherRl.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 一位乘机人可退的票号（状态 "0"），以逗号结尾连接
	 */
	private String refundTktNos(PersonMyOvderTicketDetalisPassengersBean passanger) {
		// Example: tickets T1 with status "0", T2 with status "1" and T3 with status "0" give
		// "T1,T3,". An empty or missing ptrList gives "", which makes onCreate drop the passenger.
		String tktNos = "";
		ArrayList<PersonalTicketPassangerBean> ptrList = passanger.getPtrList();
		for (int j = 0; ptrList != null && j < ptrList.size(); j++) {
			if (ptrList.get(j).getStatus().equals("0")) {
				tktNos += ptrList.get(j).getTktNo() + ",";
			}
		}
		return tktNos;
	}

	private void showResonDialog() {
		// The array is chosen by the current way each time the dialog opens, so the list always
		// matches the selected radio.
		final String[] resons = getResources().getStringArray(
				refundWay.equals(REFUND_SELF) ? R.array.self_cancle_reson_arr : R.array.unself_cancle_reson_arr);
		new AlertDialog.Builder(this).setTitle("退票原因")
				.setItems(resons, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's index in the same array the dialog shows.
						refundReason = resons[which];
						resonText.setText(refundReason);
					}
				}).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_cancle_ticket_back:
			finish();
			break;
		case R.id.self_cancle_rl:
			setRefundWay(REFUND_SELF);
			break;
		case R.id.unself_cancle_rl:
			setRefundWay(REFUND_UNSELF);
			break;
		case R.id.person_cancle_reson_rl:
			showResonDialog();
			break;
		case R.id.person_cancle_instruction_rl:
			Intent intent = new Intent(this, TicketCancleResonTxtActivity.class);
			// The explanation page receives the current text, or the label "必填" when nothing has
			// been entered yet.
			intent.putExtra("cancle_ticket_reson", refundInstruction.equals("") ? "必填" : refundInstruction);
			startActivityForResult(intent, REQUEST_RESON_TXT);
			break;
		case R.id.person_cancle_voucher_rl:
			// Opens the system picker for images on external media; the chosen item comes back
			// under REQUEST_PICTURE.
			Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(picture, REQUEST_PICTURE);
			break;
		case R.id.person_cancle_submit_btn:
			// Joins the refundable numbers of every selected passenger. For example, "T1," and
			// "T3,T4," give "T1,T3,T4,", and the trailing comma is sent as is.
			String tktNos = "";
			for (int i = 0; i < passangerList.size(); i++) {
				if (passangerList.get(i).isSelect()) {
					tktNos += refundTktNos(passangerList.get(i));
				}
			}
			// The checks run in order, and only the first one that fails shows a message.
			if (tktNos.equals("")) {
				Toast.makeText(this, "请选择退票乘机人", Toast.LENGTH_SHORT).show();
			} else if (refundReason.equals("")) {
				Toast.makeText(this, "请选择退票原因", Toast.LENGTH_SHORT).show();
			} else if (refundWay.equals(REFUND_UNSELF) && cost.cancleVoucherFormPicFI.equals("")) {
				Toast.makeText(this, "非自愿退票请上传凭证", Toast.LENGTH_SHORT).show();
			} else {
				// The voucher value is sent only for involuntary refunds.
				refundBiz.setRefund(tktNos, orderNum, refundWay, refundReason, refundInstruction,
						refundWay.equals(REFUND_UNSELF) ? cost.cancleVoucherFormPicFI : "", mHandler);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If either sub-page is cancelled or returns no data, the current explanation and voucher
		// stay unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_RESON_TXT) {
			refundInstruction = data.getStringExtra("reson");
			instructionText.setText(refundInstruction);
		} else if (requestCode == REQUEST_PICTURE) {
			String path = getImageAbsolutePath(this, data.getData());
			// If the path cannot be resolved or the file cannot be decoded, the previous image and
			// voucher value are kept.
			Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				// Scaled and center-cropped to 110 by 110 pixels. Only this small bitmap, not the
				// full image, is shown and stored for upload.
				Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 110, 110);
				voucherImage.setImageBitmap(thumbnail);
				cost.cancleVoucherFormPicFI = ImageUtils.getBitmapBytes(thumbnail);
			}
		}
	}

	/**
	 * 图库返回的 Uri（file:、content: 或 4.4 以后的文档 Uri）对应的图片文件路径，找不到时为 null
	 */
	public static String getImageAbsolutePath(Context context, Uri imageUri) {
		// Resolution order: a document Uri on API 19 and above is handled by its authority;
		// otherwise a content Uri is looked up through the data column, and a file Uri gives its
		// path directly. Anything else returns null.
		if (context == null || imageUri == null) {
			return null;
		}
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, imageUri)) {
			String docId = DocumentsContract.getDocumentId(imageUri);
			if ("com.android.externalstorage.documents".equals(imageUri.getAuthority())) {
				String[] split = docId.split(":");
				// Only the primary external volume is mapped. For example, docId
				// "primary:DCIM/a.jpg" becomes the external storage directory plus "/DCIM/a.jpg";
				// other volumes fall through to null.
				if ("primary".equalsIgnoreCase(split[0])) {
					return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
				// For download documents, the whole docId is used as the numeric row id under the
				// public downloads content Uri.
				Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(docId));
				return getDataColumn(context, contentUri, null, null);
			} else if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
				String[] split = docId.split(":");
				// For media documents, the part after the colon is looked up by _ID in the
				// external images table. For example, "image:42" is queried with _ID = 42.
				return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
			}
		} else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
			return getDataColumn(context, imageUri, null, null);
		} else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
			return imageUri.getPath();
		}
		return null;
	}

	/**
	 * Returns the DATA column of the first row the query yields. It returns null when there is no
	 * cursor, no row or any exception, and the cursor is closed in every case.
	 */
	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		String column = MediaStore.Images.Media.DATA;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
