/*
 * Lists flights that match a search passed in by intent, either by route and date or by ticket or
 * flight number, and lets the user follow or unfollow each flight. Searches and follow requests go
 * through DynamicHttpBiz, which reports back to myHandler by message code. The handler attaches
 * the adapter, updates follow flags and sends a cancel broadcast. Tapping a row stores the flight
 * in the static Macro.dynamicInfo and opens the details screen, whose result can start a new
 * search.
 */
package com.garlarix.airlinealliance.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.adpter.DyanmicNewListAdpter;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.dynamic.bean.Macro;
import com.garlarix.airlinealliance.dynamic.util.DynamicActivityUtils;
import com.garlarix.airlinealliance.dynamic.util.DynamicHttpBiz;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.ArrayList;

public class DynameicSeachListActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener,
AdapterView.OnItemClickListener{
	/**
	 * With RESULT_OK, this request code makes onActivityResult rerun the search, as request code 1
	 * with result 1 also does.
	 */
	private static final int REQUEST_HAS_LIST_ACTIVITY = 2;
	ImageView backBtn;
	private XListView dynameivSeachList;//动态搜索信息列表
	DyanmicNewListAdpter seachAdpter;
	ArrayList<DynamicSeachListBean> seachList;
	Button add_button;
	LinearLayout searchNo;
	TextView timeText;
	TextView numText;
	Button concernedBtn;
	DynamicHttpBiz dynamicBiz;
	/**
	 * Row index and follow type (1 follow, 0 unfollow) from the last onHas call; handler code 17
	 * reads them to update that row.
	 */
	int positionFlag;
	int typeFlag;
	String depCityCode;
	String arrCityCode;
	String depDate;
	String queryType;
	String tickNo;
	String ticketType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynameic_seach_list_layout);
		dynamicBiz = new DynamicHttpBiz(this);
		// dynamicBiz must exist and the extras must be read before initView and setAdpter run:
		// initView branches on queryType, and setAdpter passes the route, date and number to the
		// search.
		getIntents();
		initView();
		setAdpter();
	}
	private void getIntents(){
		Intent intent = getIntent();
		depCityCode = intent.getStringExtra("dep");//出发站
		arrCityCode = intent.getStringExtra("arr");//到达站
		depDate = intent.getStringExtra("depData");//出发日期
		queryType = intent.getStringExtra("queryType");//条件查询0，按机票号查询，1
		tickNo = intent.getStringExtra("tickNo");//机票号、航班编号
		ticketType = intent.getStringExtra("ticketType");
		if(tickNo.equals("")){
			tickNo ="";
		}
	}
	/**
	 * Shows the progress screen with the label in Contant.progerName, starts the search and builds
	 * the adapter on the returned list. The list is attached to the view only when myHandler
	 * receives code 16.
	 */
	private void setAdpter(){
		Contant.progerName = "正在查询";
		Intent intent = new Intent(this, ProgressActivity.class);
		startActivity(intent);
		seachList = dynamicBiz.setDynamicSeachList(arrCityCode,depCityCode,depDate,queryType,tickNo,myHandler);
		seachAdpter = new DyanmicNewListAdpter(this,seachList,0,mListener,null,0);
	}
	private void initView(){
		backBtn = (ImageView)findViewById(R.id.dynameic_list_back_btn);
		backBtn.setOnClickListener(this);
		dynameivSeachList = (XListView)findViewById(R.id.dynameic_seach_list);
		//添加listview的监听
		dynameivSeachList.setPullLoadEnable(true);
		dynameivSeachList.setXListViewListener(this);
		dynameivSeachList.setOnItemClickListener(this);
		concernedBtn = (Button)findViewById(R.id.dynameic_concerned_btn);
		concernedBtn.setOnClickListener(this);
		numText =(TextView)findViewById(R.id.dynameic_list_title_num);
		// A ticket-number search shows that number in the title; any other search shows the
		// ticketType extra.
		if(queryType.equals("1")){
			numText.setText(tickNo);
		}else{
			numText.setText(ticketType);
		}
		timeText =(TextView)findViewById(R.id.dynamic_seach_list_time_text);
		timeText.setText(depDate);
		searchNo = (LinearLayout)findViewById(R.id.dynamic_search_no_layout);
		add_button = (Button) findViewById(R.id.add_button);
	}
	/**
	 * Handles DynamicHttpBiz results by code. Every case except 19 sends the same cancel
	 * broadcast, which is built once in the intent field.
	 */
	private Handler myHandler = new Handler(){
		Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);;
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 16://搜索到相关数据
				if(seachList!= null){
				dynameivSeachList.setAdapter(seachAdpter); 
				}
				sendBroadcast(intent);
				// A null list on code 16 is shown as zero flights.
				if(seachList!= null && seachList.size()>0){
					concernedBtn.setText(seachList.size()+"个航班");
				}else{
					concernedBtn.setText("0个航班");
				}
				break;
			case 19://没有搜到相关数据
				// No results: the empty-result layout is shown and add_button is hidden, and no
				// broadcast is sent.
				searchNo.setVisibility(View.VISIBLE);
				add_button.setVisibility(View.GONE);
				break;

			case 25:
				sendBroadcast(intent);
				Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", Toast.LENGTH_SHORT).show();
				break;
			// Unlike code 25, this case also closes the screen; the toast uses the application
			// context, so it still shows after finish.
			case 24:
				sendBroadcast(intent);
				finish();
				Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", Toast.LENGTH_SHORT).show();
				break;
			case 17:
				// Applies the follow change to the row saved by onHas: typeFlag 1 sets isFocus to
				// "1" and any other value sets "0", then the adapter is refreshed.
				if(typeFlag == 1){
					seachList.get(positionFlag).setIsFocus("1");
				}else{
					seachList.get(positionFlag).setIsFocus("0");
				}
				sendBroadcast(intent);
				seachAdpter.setList(seachList);
				seachAdpter.notifyDataSetChanged();
				break;
			case 20:
				sendBroadcast(intent);
				
				break;
			default:
				break;
			}

		};
	};


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.dynameic_list_back_btn:
			finish();
			break;

		default:
			break;
		}		
	}
	/**
	 * 监听关注按钮
	 */
	
	public interface OnItemBtnClickListener {/**
	 * 取消关注
	 */
	void onDel(int position);
	/**
	 * 关注
	 */
	void onHas(int position,String type);
	void onCancle(int position);
	}
	/**
	 * Follow-button label last chosen in onHas; it is passed to the details screen as
	 * "dyanamicName" and starts as the follow label.
	 */
	String name = "关注该航班";
	OnItemBtnClickListener mListener = new OnItemBtnClickListener() {
		/**
		 * 取消关注
		 */
		public void onDel(int position) {
			// Sends an unfollow request (type "0") for the row, then rebuilds the list through a
			// new search and setAdpter, which also shows the progress screen.
			dynamicBiz.setDynamicHasCancel(seachList.get(position).getFlightArrcode(), seachList.get(position).getFlightDepcode(),
					seachList.get(position).getFlightDeptimePlanDate(), seachList.get(position).getFlightNo(), "0", myHandler);
			seachList = dynamicBiz.setDynamicSeachList(arrCityCode,depCityCode,depDate,queryType,tickNo,myHandler);
			seachAdpter = new DyanmicNewListAdpter(DynameicSeachListActivity.this,seachList,0,mListener,null,0);
			setAdpter();
		}
		/**
		 * 关注
		 */
		public void onHas(int postion,String type) {
			// Requires a non-empty list and a non-empty Contant.userCode; otherwise only a toast
			// is shown. type must be "0" or "1", because it is parsed to an int. Example: onHas(3,
			// "1") sets the progress label to "正在关注" and name to "取消关注", sends the follow request,
			// then records positionFlag 3 and typeFlag 1 for code 17.
			if(seachList!= null){
				if(seachList.size()>0){
					if(!Contant.userCode.equals("")){
						if(type.equals("1")){
							Contant.progerName = "正在关注";
						}else{
							Contant.progerName = "正在取消关注";
						}
						Intent intent = new Intent(DynameicSeachListActivity.this, ProgressActivity.class);
						startActivity(intent);
						if(type.equals("1")){
							name="取消关注";
						}else if(type.equals("0")){
							name="关注该航班";
						}
						LogUtils.d("name*********"+name);
						dynamicBiz.setDynamicHasCancel(seachList.get(postion).getFlightArrcode(), seachList.get(postion).getFlightDepcode(),
								seachList.get(postion).getFlightDeptimePlanDate(), seachList.get(postion).getFlightNo(),type, myHandler);
						positionFlag = postion;
						typeFlag = Integer.parseInt(type);
					}else{
						Toast.makeText(DynameicSeachListActivity.this, "请登录", 5000).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", 2000).show();
				}
			}else{
				Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", 2000).show();
			}
			
		}
		public void onCancle(int position) {
			
		}
	};
	  /**
	   * Ends both the pull-to-refresh and load-more indicators and sets the last-refresh label.
	   */
	  private void onLoad() {
			dynameivSeachList.stopRefresh();
			dynameivSeachList.stopLoadMore();
			dynameivSeachList.setRefreshTime("刚刚");
		}
		@Override
		public void onRefresh() {
			// Refreshing does not search again: after two seconds it reattaches the current
			// adapter and ends the indicators.
			myHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dynameivSeachList.setAdapter(seachAdpter); 
					onLoad();
				}
			}, 2000);
		}
		@Override
		public void onLoadMore() {
			myHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
				}
			}, 2000);
		}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
		// A null list is logged with size zero.
		Integer le = seachList == null ? 0 : seachList.size();
		Log.i("tag",postion+le.toString());
		if(seachList!=null && seachList.size() != 0){
			// 列表带有头部，数据下标为 postion-1
			if(postion >= 1 && postion-1<seachList.size()){
				// The chosen flight is kept in the static Macro.dynamicInfo instead of in intent
				// extras, and DynamicCurrentStateActivity reads it from there.
				Macro.dynamicInfo = seachList.get(postion-1); 
				Intent intent = new Intent(this,DynamicSeachDetailsActivity.class);
				intent.putExtra("dynameType", "0");
				LogUtils.d("str======"+name);
				intent.putExtra("dyanamicName", name);
				DynamicActivityUtils.pushActivtity(DynameicSeachListActivity.this);
				startActivityForResult(intent, 1);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			setAdpter();
		}else if(requestCode == REQUEST_HAS_LIST_ACTIVITY && resultCode ==RESULT_OK){
			setAdpter();
		}
	}	
}
