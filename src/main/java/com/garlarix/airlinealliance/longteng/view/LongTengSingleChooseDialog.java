/*
 * Shows a filter dialog with three tabs (terminal, area and gate) and writes the user's choices
 * back into the hosting LongTengServerListActivity. The terminal and area tabs reuse one
 * single-choice list adapter, and switchFouce swaps its data between them, while the gate tab
 * replaces the list panel with a text field. A list tap stores its position into the activity's sx
 * array at index 0 or 1, depending on which tab underline is visible. The confirm button copies
 * the trimmed gate text into the activity's gate field, asks the activity to reload its room list
 * and closes the dialog. Callers open the dialog through showDialog, passing the index of the tab
 * to focus.
 */
package com.garlarix.airlinealliance.longteng.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.longteng.activity.LongTengServerListActivity;
import com.garlarix.airlinealliance.longteng.adapter.LongTengSingleChoicAdapter;

import java.util.List;

public class LongTengSingleChooseDialog extends Dialog implements
		View.OnClickListener {

	/**
	 * Host activity, cast from the constructor argument. The dialog reads and writes its sx
	 * selection array and gate string directly, so those fields are state shared between the two.
	 */
	protected LongTengServerListActivity mContext;
	protected List<String> mList;

	public ImageView mDismissIv;
	private Button mComfirgBtn;

	private LinearLayout mGateLL;
	private ListView mListView;
	/**
	 * One adapter serves both list tabs. switchFouce replaces its data with mTList or mAList and
	 * restores the matching saved selection.
	 */
	private LongTengSingleChoicAdapter<String> mSingleChoicAdapter;
	private EditText mGateEt;
	private LinearLayout mListLL;
	private RelativeLayout mChooseTerminalRl;
	private View mChooseTerminalLineV;
	private TextView mChooseTerminalNameTv;
	private ImageView mChooseTerminalJiantouIv;
	private RelativeLayout mChooseAreaRl;
	private View mChooseAreaLineV;
	private TextView mChooseAreaNameTv;
	private ImageView mChooseAreaJiantouIv;
	private RelativeLayout mChooseGateRl;
	private View mChooseGateLineV;
	private TextView mChooseGateNameTv;
	private ImageView mChooseGateJiantouIv;
	private List<String> mTList = null;
	private List<String> mAList = null;
	private List<String> mGList =null;
	private String mTitle;

	/**
	 * The activity passed in must be a LongTengServerListActivity, because it is cast below; any
	 * other Activity throws ClassCastException. initView runs last because the adapter is built
	 * from mTList.
	 */
	public LongTengSingleChooseDialog(Activity context, List<String> tL,
			List<String> aL, List<String> gL) {
		super(context, R.style.transparentFrameWindowStyle3);
		mContext = (LongTengServerListActivity) context;
		mTList = tL;
		mAList = aL;
		mGList = gL;
		initView(mContext);
	}

	protected void initView(Context context) {
		// Must come before setContentView, since Android rejects a window feature request once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.long_teng_single_dialog_layout,
				null);
		setContentView(mView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mDismissIv = (ImageView) findViewById(R.id.dismiss_tv_ltsd);
		mListLL = (LinearLayout) findViewById(R.id.listview_ll_ltsd);
		mListView = (ListView) findViewById(R.id.listview_ltsd);
		mGateLL = (LinearLayout) findViewById(R.id.gate_ll_ltsd);
		mGateEt = (EditText) findViewById(R.id.gate_ev_ltsd);
		mComfirgBtn = (Button) findViewById(R.id.comfirg_btn_ltsd);
		mChooseTerminalRl = (RelativeLayout) findViewById(R.id.choose_terminal_rl_ltcdl);
		mChooseTerminalLineV = findViewById(R.id.choose_terminal_line_v_ltcdl);
		mChooseTerminalNameTv = (TextView) findViewById(R.id.choose_terminal_name_tv_ltcdl);
		mChooseTerminalJiantouIv = (ImageView) findViewById(R.id.choose_terminal_jiantou_iv_ltcdl);
		mChooseAreaRl = (RelativeLayout) findViewById(R.id.choose_area_rl_ltcdl);
		mChooseAreaLineV = findViewById(R.id.choose_area_line_v_ltcdl);
		mChooseAreaNameTv = (TextView) findViewById(R.id.choose_area_name_tv_ltcdl);
		mChooseAreaJiantouIv = (ImageView) findViewById(R.id.choose_area_jiantou_iv_ltcdl);
		mChooseGateRl = (RelativeLayout) findViewById(R.id.choose_gate_rl_ltcdl);
		mChooseGateLineV = findViewById(R.id.choose_gate_line_v_ltcdl);
		mChooseGateNameTv = (TextView) findViewById(R.id.choose_gate_name_tv_ltcdl);
		mChooseGateJiantouIv = (ImageView) findViewById(R.id.choose_gate_jiantou_iv_ltcdl);
		
		mComfirgBtn.setOnClickListener(this);
		mDismissIv.setOnClickListener(this);
		mChooseTerminalRl.setOnClickListener(this);
		mChooseAreaRl.setOnClickListener(this);
		mChooseGateRl.setOnClickListener(this);

		// Starts on the terminal list; switchFouce swaps in the right list before the dialog is
		// shown.
		mSingleChoicAdapter = new LongTengSingleChoicAdapter<String>(mContext,
				mTList, R.drawable.single_chose_dialogselector_checkbox);
		mListView.setAdapter(mSingleChoicAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long id) {
				// Tapping the row that is already selected does nothing. Which sx slot is written
				// depends on the visible underline: with terminal focused, tapping row 2 sets
				// sx[0] = 2, and with area focused it sets sx[1] instead. The gate tab hides the
				// list, so no tap reaches here while that tab is focused.
				if (position != mSingleChoicAdapter.mSelectItem) {
					mSingleChoicAdapter.mSelectItem = position;
					mChooseTerminalLineV.getVisibility();
					if (mChooseTerminalLineV.getVisibility() == View.VISIBLE) {
						Log.d("asdasd", "onItemClick0: position = "+position);
						mContext.sx[0] = position;
					}
					if (mChooseAreaLineV.getVisibility() == View.VISIBLE) {
						Log.d("asdasd", "onItemClick1: position = "+position);
						mContext.sx[1] = position;
					}
					mSingleChoicAdapter.notifyDataSetChanged();
				}
			}
		});
		final Window window = getWindow();
		window.setWindowAnimations(R.style.dialogscaleWindowAnim);
		final WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsets the window upward by the full display height, for example y = -1920 on a
		// 1920-pixel-tall screen. Where that places the window depends on the window's gravity.
		wl.y = 0 - window.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.FILL_PARENT;// 设置窗口的宽为填满屏幕
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
	}

	/**
	 * Resets all three tabs to the unfocused look (grey text, normal arrow, hidden underline) and
	 * then highlights only tab sx. This leaves one underline visible for onItemClick to test. Any
	 * sx other than 0, 1 or 2 leaves every tab unfocused and the panels as they were.
	 */
	private void switchFouce(int sx) {
		mChooseTerminalLineV.setVisibility(View.GONE);
		mChooseTerminalNameTv.setTextColor(0xff999999);
		mChooseTerminalJiantouIv.setImageDrawable(mContext.getResources()
				.getDrawable(R.drawable.show_lt_dialog_normal));

		mChooseAreaLineV.setVisibility(View.GONE);
		mChooseAreaNameTv.setTextColor(0xff999999);
		mChooseAreaJiantouIv.setImageDrawable(mContext.getResources()
				.getDrawable(R.drawable.show_lt_dialog_normal));
		
		mChooseGateLineV.setVisibility(View.GONE);
		mChooseGateNameTv.setTextColor(0xff999999);
		mChooseGateJiantouIv.setImageDrawable(mContext.getResources()
				.getDrawable(R.drawable.show_lt_dialog_normal));
		
		switch (sx) {
		case 0:
			mChooseTerminalLineV.setVisibility(View.VISIBLE);
			mChooseTerminalNameTv.setTextColor(mContext.getResources()
					.getColor(R.color.title_bg_ticket));
			mChooseTerminalJiantouIv.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.show_lt_dialog_facus));
			// The adapter's selection is restored from sx, so a choice made earlier survives
			// switching between tabs.
			mSingleChoicAdapter.setDate(mTList);
			mSingleChoicAdapter.setSelectItem(mContext.sx[0]);
			mListLL.setVisibility(View.VISIBLE);
			mGateLL.setVisibility(View.GONE);
			break;
		case 1:
			mChooseAreaLineV.setVisibility(View.VISIBLE);
			mChooseAreaNameTv.setTextColor(mContext.getResources().getColor(
					R.color.title_bg_ticket));
			mChooseAreaJiantouIv.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.show_lt_dialog_facus));
			mSingleChoicAdapter.setDate(mAList);
			mSingleChoicAdapter.setSelectItem(mContext.sx[1]);
			mListLL.setVisibility(View.VISIBLE);
			mGateLL.setVisibility(View.GONE);
			break;
		case 2:
			mChooseGateLineV.setVisibility(View.VISIBLE);
			mChooseGateNameTv.setTextColor(mContext.getResources().getColor(R.color.title_bg_ticket));
			mChooseGateJiantouIv.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.show_lt_dialog_facus));
			mListLL.setVisibility(View.GONE);
			mGateLL.setVisibility(View.VISIBLE);
			// The field is refilled from the activity's stored gate each time, so text typed but
			// not confirmed is lost when the user leaves this tab and comes back.
			mGateEt.setText(mContext.gate);
			break;
		default:
			break;
		}
	}

	/**
	 * Tab focus is set before show, so the dialog opens on the requested tab with its list and
	 * selection already in place.
	 */
	public void showDialog(int sx) {
		switchFouce(sx);
		show();
	}

	/**
	 * Changes only the adapter's highlighted row; unlike a tap, it does not write sx.
	 */
	public void setSelectItem(int selectItem) {
		mSingleChoicAdapter.setSelectItem(selectItem);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dismiss_tv_ltsd:
			// Closing without confirming keeps any sx positions already written by taps, but the
			// gate text is not saved and the room list is not reloaded.
			dismiss();
			break;
		case R.id.choose_terminal_rl_ltcdl:
			switchFouce(0);
			break;
		case R.id.choose_area_rl_ltcdl:
			switchFouce(1);
			break;
		case R.id.choose_gate_rl_ltcdl:
			switchFouce(2);
			break;
		case R.id.comfirg_btn_ltsd:
			// Only the gate is copied here because list choices were stored on tap. The gate is
			// set before reLoadRoomList so the reload sees the new value.
			mContext.gate = mGateEt.getText().toString().trim();
			Log.d("asdasd", "click: mContext.sx.toString() = "+mContext.sx.toString());
			Log.d("asdasd", "click: mContext.gate = "+mContext.gate);
			mContext.reLoadRoomList();
			dismiss();
			break;
		default:
			break;
		}
	}
}
