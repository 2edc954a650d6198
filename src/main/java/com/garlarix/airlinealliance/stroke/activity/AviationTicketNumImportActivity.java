/*
 * Runs a three-step import screen: the user enters a name and ID or passport number, then a
 * 13-digit ticket number, and the ticket is sent to the server through StrokeHttpContact. The
 * integer now tracks the current step, from 1 to 3. onClick sends the next and back buttons into
 * setNextStep and setLastStep, which swap the visible step layouts with setShow and recolor the
 * step indicator. Step 2 does not advance on its own: it fires the import request with mHandler,
 * and the step-3 page appears only when that handler receives message 89. A bottom dialog picks
 * the document type, whose label decides which number check applies.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.http.StrokeHttpContact;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlineliancea.personal.adapter.PersonCarTypeAdpter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @Description 导入行程 功能
 */

public class AviationTicketNumImportActivity extends Activity implements
		View.OnClickListener {

	/** 后退图片 **/
	private ImageView goBack;
	/** 两个按钮 **/
	private Button nextStep, look_vaiation;

	/** 姓名,证件号 **/
	private EditText nameEditText, papersEditText;

	/** 客票号 **/
	private EditText scanf_ticket_num;

	private int falg = 1;
	/**
	 * Current step, 1 to 3. setNextStep raises it at step 1, the handler raises it on the import
	 * result, and setLastStep lowers it. The back button reads it to choose between finishing and
	 * stepping back.
	 */
	private Integer now = 1;
	private LinearLayout firstLayout, secondLayout, thirdLayout;
	private TextView firstText, secondText, thirdText, certificate;
	private ImageView firstTitle, secondTitle, thirdTitle, title_one_ima2,
			title_one_ima1, title_two_ima2, title_two_ima1;
	private RelativeLayout rl_aviation_papers;
	boolean downFlag = false;

	StrokeHttpContact mStrokeHttpContact;
	/**
	 * Document number, read again on each next tap and later sent with the ticket number in the
	 * import request.
	 */
	String papers;
	/**
	 * Holds the ticket number typed at step 2, not a passport number; the handler reads it again
	 * when the import result arrives.
	 */
	String passport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aviation_ticket_num_import_layout);

		// Opens the keyboard on entry and resizes the layout to make room for it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		initview();

	}

	private void initview() {

		// Built here so it exists before any click can reach the import call in setNextStep.
		mStrokeHttpContact = new StrokeHttpContact(this);

		firstTitle = (ImageView) findViewById(R.id.first);
		secondTitle = (ImageView) findViewById(R.id.second);
		thirdTitle = (ImageView) findViewById(R.id.third);
		firstText = (TextView) findViewById(R.id.first_tv);
		secondText = (TextView) findViewById(R.id.second_tv);
		thirdText = (TextView) findViewById(R.id.third_tv);
		title_one_ima1 = (ImageView) findViewById(R.id.next_one_ima);
		title_one_ima2 = (ImageView) findViewById(R.id.next_one_ima1);
		title_two_ima1 = (ImageView) findViewById(R.id.next_two_ima);
		title_two_ima2 = (ImageView) findViewById(R.id.next_two_ima1);

		nextStep = (Button) findViewById(R.id.bt_next);
		nextStep.setOnClickListener(this);

		goBack = (ImageView) findViewById(R.id.back);
		goBack.setOnClickListener(this);

		firstLayout = (LinearLayout) findViewById(R.id.first_layout);
		secondLayout = (LinearLayout) findViewById(R.id.second_layout);
		thirdLayout = (LinearLayout) findViewById(R.id.third_layout);

		certificate = (TextView) findViewById(R.id.paper_name);
		rl_aviation_papers = (RelativeLayout) findViewById(R.id.rl_aviation_papers);
		rl_aviation_papers.setOnClickListener(this);
		certificate.setOnClickListener(this);
		papersEditText = (EditText) findViewById(R.id.scanf_passenger_paper_num);
		// One shared watcher is attached to all three fields, and it only logs their current
		// contents.
		papersEditText.addTextChangedListener(textWatcher);
		nameEditText = (EditText) findViewById(R.id.scanf_passenger_name);
		nameEditText.addTextChangedListener(textWatcher);
		scanf_ticket_num = (EditText) findViewById(R.id.scanf_ticket_num);
		scanf_ticket_num.addTextChangedListener(textWatcher);
		look_vaiation = (Button) findViewById(R.id.look_vaiation);
		look_vaiation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back:
			// At step 3 the import has already happened, so back closes the screen instead of
			// stepping back.
			if (now == 3) {
				finish();
			} else {
				setLastStep(now, v);
			}
			break;
		case R.id.bt_next:

			papers = papersEditText.getText().toString();
			// An empty number is ignored silently: no toast and no step change.
			if (!papers.equals("")) {

				// Accepts 15 characters (14 digits plus a digit or letter) or 18 characters (17
				// digits plus a digit or letter); for an ID card anything else shows the error
				// toast, while a passport number is not checked against this pattern.
				Pattern idNumPattern = Pattern
						.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
				Matcher idNumMatcher = idNumPattern.matcher(papers);
				if (carStr[1].equals(certificate.getText().toString())
						|| idNumMatcher.matches()) {

					// Takes characters 7 to 14 as year, month and day, e.g. 123456200001011234
					// gives 2000, 01, 01. The values are only logged, and a passport number too
					// short to match skips the log but still advances.
					Pattern birthDatePattern = Pattern
							.compile("\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
					Matcher birthDateMather = birthDatePattern.matcher(papers);
					if (birthDateMather.find()) {
						String year = birthDateMather.group(1);
						String month = birthDateMather.group(2);
						String date = birthDateMather.group(3);
						LogUtils.d("fdaaafdas===" + year + "fds" + month
								+ "fdsafd" + date);
					}
					// Runs at every step; at step 2 the same button submits the ticket number, so
					// the document number is checked again on each tap.
					setNextStep(now, v);
				} else {
					Toast.makeText(this, "请输入正确的证件号", Toast.LENGTH_SHORT)
							.show();
				}

			}

			break;
		case R.id.paper_name:

			carTypeDilog();
			break;
		case R.id.look_vaiation:
			// Finishing after the start means back from the list page does not return to this
			// import form.
			Intent intent = new Intent(this, AviationAllStrokeActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Each branch toggles the current and previous layouts with setShow, so it relies on only the
	 * current one being visible beforehand.
	 */
	private void setLastStep(Integer step, View v) {
		if (step == 1) {
			finish();
		} else if (step == 2) {// 客票号

			setShow(firstLayout, v);
			setShow(secondLayout, v);

			secondTitle.setImageResource(R.drawable.aviation_light_gray_two_img);
			firstTitle.setImageResource(R.drawable.aviation_blue_one_img);

			secondText.setTextColor(Color.parseColor("#d9d9d9"));
			firstText.setTextColor(Color.parseColor("#5ad2c8"));
			title_one_ima1.setVisibility(View.GONE);
			title_one_ima2.setVisibility(View.VISIBLE);
			title_two_ima1.setVisibility(View.VISIBLE);
			title_two_ima2.setVisibility(View.GONE);

			now--;
		} else if (step == 3) {
			setShow(secondLayout, v);
			setShow(thirdLayout, v);

			thirdTitle.setImageResource(R.drawable.aviation_light_gray_three_img);
			secondTitle.setImageResource(R.drawable.aviation_blue_two_img);

			thirdText.setTextColor(Color.parseColor("#d9d9d9"));
			secondText.setTextColor(Color.parseColor("#5ad2c8"));
			title_two_ima1.setVisibility(View.GONE);
			title_two_ima2.setVisibility(View.VISIBLE);

			now--;
		}
	}

	/**
	 * Step 1 moves straight to the ticket page. Step 2 only sends the request and leaves the step
	 * change to mHandler, so now is not raised here. Step 3 has no branch and does nothing.
	 */
	private void setNextStep(Integer step, View v) {
		if (step == 1) {// 名字
			setShow(firstLayout, v);
			setShow(secondLayout, v);

			secondText.setTextColor(Color.parseColor("#5ad2c8"));
			firstText.setTextColor(Color.parseColor("#999999"));

			secondTitle.setImageResource(R.drawable.aviation_blue_two_img);
			firstTitle.setImageResource(R.drawable.aviation_gray_one_img);

			title_one_ima1.setVisibility(View.VISIBLE);
			title_one_ima2.setVisibility(View.GONE);
			title_two_ima1.setVisibility(View.GONE);
			title_two_ima2.setVisibility(View.VISIBLE);
			now++;
		} else if (step == 2) {// 客票号

			 passport = scanf_ticket_num.getText().toString();
			if (!passport.equals("")) {

				// matches() needs the whole string, so twelve digits plus one more means exactly
				// 13 digits. E.g. 1234567890123 passes and 123456789012 shows the toast.
				Pattern tkNoPattern = Pattern.compile("\\d{12}[0-9]");
				Matcher tkNoMatcher = tkNoPattern.matcher(passport);
				if (tkNoMatcher.matches()) {
					
					// The result comes back through mHandler, which performs the switch to step 3.
					mStrokeHttpContact.impotTicketOrderToStroke(mHandler, passport, papers);
				} else {
					cost.toast(this, "请输入13位数字票号");
				}
			}

			
		} 

	}

	/**
	 * Flips visibility between GONE and VISIBLE; an INVISIBLE view counts as shown and becomes
	 * GONE.
	 */
	public void setShow(View view, View v) {

		if (view.getVisibility() == View.GONE) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}

	}

	/**
	 * Created during construction on the main thread, so its messages run on the UI thread and may
	 * change views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// 导入客票结果
			case 89:
				
				// Checks the field again because the user may have edited it while the request was
				// pending; a field that is no longer 13 characters long blocks the move to step 3.
				if (passport.equals("") || scanf_ticket_num.getText().length() != 13) {
					Toast.makeText(AviationTicketNumImportActivity.this,
							"请输入客票号", Toast.LENGTH_SHORT).show();
				} else {
					// Sets the layouts directly instead of toggling them, and hides the next
					// button because step 3 has no further action.
					secondLayout.setVisibility(View.GONE);
					thirdLayout.setVisibility(View.VISIBLE);
					nextStep.setVisibility(View.GONE);
					thirdText.setTextColor(Color.parseColor("#5ad2c8"));
					secondText.setTextColor(Color.parseColor("#999999"));
					thirdTitle.setImageResource(R.drawable.aviation_blue_three_img);
					secondTitle.setImageResource(R.drawable.aviation_gray_two_img);
					title_two_ima1.setVisibility(View.VISIBLE);
					title_two_ima2.setVisibility(View.GONE);
					now++;
				}

				break;
			default:
				break;
			}
		}

	};
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			String userName = nameEditText.getText().toString();
			String papers = papersEditText.getText().toString();
			String ticketNo = scanf_ticket_num.getText().toString();
			LogUtils.d("打印===+" + userName + "==" + papers + "===="
					+ ticketNo);

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	ListView carList;
	/**
	 * Order matters: onClick compares index 1 with the label to skip the ID pattern check.
	 */
	String[] carStr = { "身份证", "护照" };
	PersonCarTypeAdpter carAdpter;

	// 证件号菜单
	private void carTypeDilog() {

		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		View view = getLayoutInflater().inflate(R.layout.aviation_ticket_papers_dialog, null);

		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		// 设置显示位置
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置宽高
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Changes to the attributes object take effect only when handed back to the window here.
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		carList = (ListView) view.findViewById(R.id.lv_ticket_dialog);
		carAdpter = new PersonCarTypeAdpter(this, carStr);
		carList.setAdapter(carAdpter);
		carList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long id) {
				// The list items come from carStr, so the position always indexes a valid entry.
				// Choosing a type changes the label, which decides whether the ID number check
				// above applies.
				certificate.setText(carStr[postion]);
				dialog.cancel();

			}
		});
		dialog.show();
	}
}
