/*
 * Shows the service rooms of one airport as a list, along with a fixed grid of service icons and
 * terminal, departure area and gate filters. onCreate shows ProgressActivity and asks httpContact
 * for the rooms at PEK, with mHandler as the callback. When mHandler gets the result map it fills
 * the room, terminal and area lists, sets a new list adapter and builds a new choose dialog. The
 * filter state lives in sx and gate, and reLoadRoomList turns it into request codes and fetches
 * again. A new airport from the picker resets sx and reloads, and tapping a room opens its detail
 * screen.
 */
package com.garlarix.airlinealliance.longteng.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.longteng.adapter.GridViewAdapter;
import com.garlarix.airlinealliance.longteng.adapter.LongTengServerListAdapter;
import com.garlarix.airlinealliance.longteng.bean.LongTengServerRoomInfo;
import com.garlarix.airlinealliance.longteng.bean.LongTengServiceInfo;
import com.garlarix.airlinealliance.longteng.http.LongtengHttpContact;
import com.garlarix.airlinealliance.longteng.view.LongTengSingleChooseDialog;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.util.CacheQueryCleanManager;
import com.garlarix.airlineliancea.personal.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ViewUtils.inject in onCreate reads this layout and each ViewInject id below to set the content
 * view and fill the fields, so the view fields are null until that call.
 */
@ContentView(R.layout.long_teng_server_list_layout)
public class LongTengServerListActivity extends Activity implements View.OnClickListener{
	@ViewInject(R.id.airport_name_tv_ltsl)
	private TextView mAirportNameTv;
	@ViewInject(R.id.choose_airport_iv_ltsl)
	private ImageView mChooseAirportIv;
	@ViewInject(R.id.back_to_main_iv_ltsl)
	private ImageView mBackMainIv;
	@ViewInject(R.id.server_categre_tv_ltsl)
	private TextView mServerCategreTv;
	@ViewInject(R.id.service_list_gv_ltsl)
	private GridView mServiceListGv;
	@ViewInject(R.id.choose_terminal_ll_ltsl)
	private LinearLayout mChooseTerminalLl;
	@ViewInject(R.id.choose_start_area_ll_ltsl)
	private LinearLayout mChooseAreaLl;
	@ViewInject(R.id.choose_gate_ll_ltsl)
	private LinearLayout mChooseGateLl;
	@ViewInject(R.id.choose_item_ll_ltsl)
	private LinearLayout mChooseItemLl;
	@ViewInject(R.id.server_categre_jing_tv_ltsl)
	private TextView mServerCategreJTv;
	@ViewInject(R.id.choose_terminal_jing_ll_ltsl)
	private LinearLayout mChooseTerminalJLl;
	@ViewInject(R.id.choose_start_area_jing_ll_ltsl)
	private LinearLayout mChooseAreaJLl;
	@ViewInject(R.id.choose_gate_jing_ll_ltsl)
	private LinearLayout mChooseGateJLl;
	@ViewInject(R.id.choose_item_jing_ll_ltsl)
	private LinearLayout mChooseItemJLl;
	@ViewInject(R.id.server_ml_ltsl)
	private MyListView mServerListMl;
	@ViewInject(R.id.scroll_view_ltsl)
	private ScrollView mScrollView;
	private LongTengServerListAdapter mAdapter;
	/**
	 * Rebuilt on every room result from the current lists, so the options it offers follow the
	 * latest response. The filter clicks use it only after checking that the lists were loaded in
	 * that same step.
	 */
	private LongTengSingleChooseDialog mDialog;
	private ArrayList<LongTengServiceInfo> mServiceList;
	/**
	 * Its positions match the list rows because the list adapter is built on this list.
	 * onItemClick indexes it with the clicked position.
	 */
	private ArrayList<LongTengServerRoomInfo> mRoomList;
	private ArrayList<String> mTerminalList;
	private ArrayList<String> mStartAreaList;
	public int[] sx = new int[2];   // selected terminal index, selected start area index
	private ArrayList<String> mGateList;
	private HashMap<String, ArrayList> roomData;	//服务间数据
	/**
	 * Sent as the gate filter by reLoadRoomList. It stays empty unless something assigns it.
	 */
	public String gate = "";
	String name;
	public static LongTengServerListActivity instance = null;
	LongtengHttpContact httpContact;
	/**
	 * Starts as the Beijing capital airport set in onCreate and is replaced by the picker result.
	 * Its airport code feeds reloads, and the whole model goes to the room detail screen.
	 */
	private CityModel cityModel;
	private ImageLoader imageLoader;
	private List<Bitmap> bitmaps;
	DisplayImageOptions options;//图片加载条件 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before initView, which uses the injected views.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		this.imageLoader = ImageLoader.getInstance();
		// Images are kept on disk but not in memory. RGB_565 uses 2 bytes per pixel instead of 4
		// for ARGB_8888, and corners are rounded with a 20 px radius.
		options = new DisplayImageOptions.Builder()
		.showImageOnFail(R.drawable.longteng_loadding_img)
		.showImageForEmptyUri(R.drawable.longteng_loadding_img)
		.showImageOnLoading(R.drawable.longteng_loadding_img)
		.cacheInMemory(false)			//不缓存图片到内存中
		.cacheOnDisk(true)			//缓存图片到磁盘中
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new RoundedBitmapDisplayer(20))
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();	//图片加载条件
		instance = this;
		initDate();
		// initServiceList must come before initView, because setGridView sizes the grid from
		// mServiceList.size().
		initServiceList();
		initView();
		httpContact = new LongtengHttpContact(this);
		Contant.progerName = "数据加载中...";
		// The progress screen covers the request and is cancelled through the broadcast that
		// mHandler sends when the result arrives.
		Intent intents = new Intent(this,ProgressActivity.class);
		startActivity(intents);
		// The default airport gives item clicks and later reloads an airport model before the user
		// picks one.
		cityModel = new CityModel();
		cityModel.setAirportCity("北京市");
		cityModel.setProvince("北京市");
		cityModel.setAirportCode("PEK");
		cityModel.setAirportName("北京首都国际机场");
		cityModel.setAirportPinyin("beijingshi");
		cityModel.setAirportShortPinyin("beijingshoudouguojijichang");
		cityModel.setAirportType("1");
		cityModel.setCountry("中国");
		cityModel.setContinent("亚洲");
		// The first request filters by airport code only, so every room at PEK comes back.
		httpContact.getLtRoomList(mHandler, "PEK", null, null, null, null);
	}
	private void initView(){
		setGridView();
		// The pinned copy of the filter bar starts hidden; the scroll poller below shows it.
		mServerCategreJTv.setVisibility(View.GONE);
		mChooseItemJLl.setVisibility(View.GONE);
		
		mAirportNameTv.setOnClickListener(this);
		mChooseAirportIv.setOnClickListener(this);
		mBackMainIv.setOnClickListener(this);
		
		mChooseTerminalLl.setOnClickListener(this);
		mChooseAreaLl.setOnClickListener(this);
		mChooseGateLl.setOnClickListener(this);
		
		mChooseTerminalJLl.setOnClickListener(this);
		mChooseAreaJLl.setOnClickListener(this);
		mChooseGateJLl.setOnClickListener(this);
		
		// The two true flags pause image loading while the list scrolls and while it flings.
		mServerListMl.setOnScrollListener(new PauseOnScrollListener(imageLoader,true,true));
		
		mServerListMl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int arg2,long id) {
				Log.d("asdasdasd", "onItemClick arg2="+arg2);
				// Stops image loading and drops every pending mHandler message before the screen
				// is left. Cache clearing failures are only printed, so navigation still goes
				// ahead.
				imageLoader.stop();
				mHandler.removeCallbacksAndMessages(null);
				try {
					imageLoader.clearDiskCache();
					imageLoader.clearMemoryCache();
					CacheQueryCleanManager.clearCache(getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				LongTengServerRoomInfo bean = mRoomList.get(arg2);
				Intent it = new Intent();
				it.setClass(LongTengServerListActivity.this, LongTengServiceRoomInfoActivity.class);
				it.putExtra("roomInfo",bean);
				it.putExtra("cityModel", cityModel);
				it.putExtra("mLongTengType", "0");
				it.putExtra("airporType", airporType);
				it.putExtra("name", name);
				startActivity(it);
			}
		});
		
		// Touch moves and releases start a poll that re-posts itself every 5 ms while scrollY
		// keeps changing, so it also tracks a fling after the finger lifts.
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			 
			  private int lastY = 0;
			 
			  // Serves only as the message what value that ties the posts to handleMessage.
			  private int touchEventId = -9983761;
			 
			  @SuppressLint("HandlerLeak")
			  Handler handler = new Handler() {
			 
			    @Override
			    public void handleMessage(Message msg) {
			    		super.handleMessage(msg);
			    		if (msg.what == touchEventId) {
			    			// Example: with lastY 0 and scrollY 120, the poller posts again and
			    			// sets lastY to 120. If the next tick still reads 120, nothing is
			    			// posted and the chain ends.
			    			if (lastY != mScrollView.getScrollY()) {
			    				handler.sendMessageDelayed(
			    						handler.obtainMessage(touchEventId, mScrollView), 5);
			    				
			    				lastY = mScrollView.getScrollY();
			    				// show the pinned filter bar once the inline one has scrolled up to it
			    				mChooseItemLl.getLocationOnScreen(locationLy);
			    				mChooseItemJLl.getLocationOnScreen(locationLy2);
			    				// Example: with the inline bar at screen y 300 and the pinned bar
			    				// at y 150, the pinned bar stays gone. Once the inline bar reaches
			    				// 150 or above, the pinned bar becomes visible.
			    				if(locationLy[1] <= locationLy2[1]){
			    					mChooseItemJLl.setVisibility(View.VISIBLE);
			    				}else{
			    					mChooseItemJLl.setVisibility(View.GONE);
			    				}
			    			}
			    		}
			    	}
			 
			  };
			 
			  public boolean onTouch(View v, MotionEvent event) {
			    if (event.getAction() == MotionEvent.ACTION_MOVE) {
			      handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
			    }
			    if (event.getAction() == MotionEvent.ACTION_UP) {
			      handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
			    }
			    // Returning false leaves the event unconsumed, so the scroll view still scrolls
			    // normally.
			    return false;
			    //循环向消息队列发布事件
			  }
			});
	}
	
	int[] locationTv = new int[2];
	int[] locationTv2 = new int[2];
	
	/**
	 * Buffers reused by every poll tick for getLocationOnScreen; index 1 holds the screen y.
	 */
	int[] locationLy = new int[2];
	int[] locationLy2 = new int[2];
	
	/**
	 * Sent to the airport picker and the detail screen, and replaced by the picker's result.
	 */
	private String airporType = "1";
	private String airportCode = "";
	
	/**
	 * Index 0 in either list means no filter, so null is sent for it. The domestic and
	 * international departure labels become "1" and "2", and any other label passes through
	 * unchanged. Example: sx {2,0} sends mTerminalList.get(2) with a null area.
	 */
	public void reLoadRoomList(){
		Log.d("asdasd", "reLoadRoomList");
		String terminalCode = null;
		String airportAreaCode = null;
		int i = sx[0];
		int j = sx[1];
		// Both lists are null until the first result, and the codes then stay null. Once set, each
		// sx index must lie within its list.
		if(mTerminalList != null)
			terminalCode = mTerminalList.get(i);
		if(mStartAreaList != null)
			airportAreaCode = mStartAreaList.get(j);
		if("国内出发区".equals(airportAreaCode))
			airportAreaCode = "1";
		else if("国际出发区".equals(airportAreaCode))
			airportAreaCode = "2";
		if(i == 0) terminalCode = null;
		if(j == 0) airportAreaCode = null;
		String code;
		// The code is PEK when the label shows the capital airport name. Otherwise it comes from
		// cityModel, and the label is reset only in the last fallback.
		if("首都国际机场".equalsIgnoreCase(mAirportNameTv.getText().toString().trim())){
			code = "PEK";
		}else if(cityModel != null){
			code = cityModel.getAirportCode();
		}else{
			code = "PEK";
			mAirportNameTv.setText("首都国际机场");
		}
		Contant.progerName = "数据加载中...";
		Intent intents = new Intent(this,ProgressActivity.class);
		startActivity(intents);
		httpContact.getLtRoomList(mHandler, code, terminalCode, airportAreaCode , gate, null);
	}
	
	/**
	 * Eight fixed entries. Their count sets the grid's column count and width in setGridView.
	 */
	private void initServiceList(){
		mServiceList = new ArrayList<LongTengServiceInfo>();
		LongTengServiceInfo item0 = new LongTengServiceInfo();
		item0.setImageRId(R.drawable.first_class_lounge_lts);
		item0.setName("公务舱休息室");
		mServiceList.add(item0);
		LongTengServiceInfo item1 = new LongTengServiceInfo();
		item1.setImageRId(R.drawable.wifi_lts);
		item1.setName("wifi");
		mServiceList.add(item1);
		LongTengServiceInfo item2 = new LongTengServiceInfo();
		item2.setImageRId(R.drawable.snack_lts);
		item2.setName("小吃");
		mServiceList.add(item2);
		LongTengServiceInfo item3 = new LongTengServiceInfo();
		item3.setImageRId(R.drawable.tea_lts);
		item3.setName("茶水");
		mServiceList.add(item3);
		LongTengServiceInfo item4 = new LongTengServiceInfo();
		item4.setImageRId(R.drawable.buffet_lts);
		item4.setName("自助餐食");
		mServiceList.add(item4);
		LongTengServiceInfo item5 = new LongTengServiceInfo();
		item5.setImageRId(R.drawable.broadcast_remind_boarding_lts);
		item5.setName("广播提醒登机");
		mServiceList.add(item5);
		LongTengServiceInfo item6 = new LongTengServiceInfo();
		item6.setImageRId(R.drawable.unalcoholic_drinks_lts);
		item6.setName("非酒精性饮料");
		mServiceList.add(item6);
		LongTengServiceInfo item7 = new LongTengServiceInfo();
		item7.setImageRId(R.drawable.air_conditioning_lts);
		item7.setName("空调");
		mServiceList.add(item7);
	}
	
	private void initDate(){
		name = getIntent().getStringExtra("name");
	}
	
	/**
	 * Example: 8 items, a 1080 px screen and 30 px padding give itemWidth (1080-30-30)/4 = 255. yu
	 * is 0 and ln is 4, so there are 4 columns and the grid is 1020 px wide. With 7 items there
	 * would still be 4 columns. The height is always two rows plus one vertical spacing.
	 */
	private void setGridView(){
		int size = mServiceList.size();
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int padding = (int)getResources().getDimension(R.dimen.main_view_padding);//全局的padding　需要减去
		int itemWidth = (width - padding - padding) / 4;
		int gridviewWidth = 0;
		int yu = size % 2;
		int ln = size / 2;
		if(yu != 0){
			gridviewWidth = itemWidth * (ln + 1);
		}else{
			gridviewWidth = itemWidth * ln;
		}
		int itemVerticalSpacing = (int)getResources().getDimension(R.dimen.gridView_vertical_spacing);
		int itemIvHeight = (int)getResources().getDimension(R.dimen.gridView_item_iv_height);
		int itemTvHeight = (int)getResources().getDimension(R.dimen.gridView_item_tv_height);
		int itemTvSpaceIvHeight = (int)getResources().getDimension(R.dimen.gridView_item_tv_iv_space);
		int gridViewMaginTop = (int)getResources().getDimension(R.dimen.gridView_item_margin_top);
		int gridViewMaginBottom = (int)getResources().getDimension(R.dimen.gridView_item_margin_bottom);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, (itemIvHeight + itemTvSpaceIvHeight + itemTvHeight) * 2 +  itemVerticalSpacing );
		params.setMargins(0, gridViewMaginTop, 0, gridViewMaginBottom);
		params.gravity = Gravity.CENTER;
		mServiceListGv.setLayoutParams(params);
		mServiceListGv.setColumnWidth(itemWidth);
		mServiceListGv.setHorizontalSpacing(0);
		// NO_STRETCH keeps every column exactly itemWidth, so the computed grid width matches.
		mServiceListGv.setStretchMode(GridView.NO_STRETCH);
		mServiceListGv.setVerticalSpacing(itemVerticalSpacing);
		mServiceListGv.setNumColumns(yu != 0 ? ln + 1 : ln);
	
		GridViewAdapter adapter = new GridViewAdapter(this, mServiceList);
		mServiceListGv.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		// The airport picker uses request code 1044496, which onActivityResult matches together
		// with result code 1044497. Each filter pair opens the dialog page 0, 1 or 2 only when its
		// list is loaded; otherwise a loading toast is shown.
		switch (v.getId()) {
			case R.id.back_to_main_iv_ltsl:
				finish();
				break;
			case R.id.airport_name_tv_ltsl:
			case R.id.choose_airport_iv_ltsl:
				LogUtils.d("-------");
				 Intent intent = new Intent(this,LongTengAirportActivity.class);
				 intent.putExtra("airporType", airporType);
				 intent.putExtra("departairport", airportCode);
				 startActivityForResult(intent, 1044496);
				break;
			case R.id.choose_terminal_ll_ltsl:
			case R.id.choose_terminal_jing_ll_ltsl:
				if(mTerminalList!=null && mTerminalList.size() > 0){
					mDialog.showDialog(0);
				}else Toast.makeText(this, "数据正在加载中...请稍后再试", 5000).show();
				break;
			case R.id.choose_start_area_ll_ltsl:
			case R.id.choose_start_area_jing_ll_ltsl:
				if(mStartAreaList != null && mStartAreaList.size() > 0)
					mDialog.showDialog(1);
				else Toast.makeText(this, "数据正在加载中...请稍后再试", 5000).show();
				break;
			case R.id.choose_gate_ll_ltsl:
			case R.id.choose_gate_jing_ll_ltsl:
				if(mStartAreaList != null && mStartAreaList.size() > 0)
					mDialog.showDialog(2);
				else Toast.makeText(this, "数据正在加载中...请稍后再试", 5000).show();
				break;
		default:
			break;
		}
	}
	
	/**
	 * Created on the main thread, so results run on the UI thread. It handles only what 65284 and
	 * sends the cancel broadcast before checking the map, so a null result still sends it. The map
	 * keys read are roomList, terminalList and areaList.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 65284:
					Log.d("SUCCESS", "SUCCESS");
					Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(inten);
					roomData = (HashMap<String, ArrayList>)msg.obj;
					if(roomData != null){
						// A missing key leaves the field null, and the click checks then treat
						// that list as still loading.
						mRoomList = roomData.get("roomList");
						mTerminalList = roomData.get("terminalList");
						mStartAreaList = roomData.get("areaList");
						// The list adapter is replaced on every result, so an empty result clears the old rows.
						if(mRoomList != null){
							mAdapter = new LongTengServerListAdapter(LongTengServerListActivity.this, mRoomList, options, imageLoader);
							mServerListMl.setAdapter(mAdapter);
						}
						// mGateList is passed as it stands; nothing in this class assigns it.
						mDialog = new LongTengSingleChooseDialog(LongTengServerListActivity.this, mTerminalList, mStartAreaList, mGateList);
					}
					break;

			default:
				break;
			}
		};
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1044496:
				// Only result code 1044497 is accepted. data is then read without a null check and
				// must carry a citymodel extra.
				if(resultCode==1044497){
					cityModel = (CityModel)data.getSerializableExtra("citymodel");
					airporType = data.getStringExtra("airporType");
					airportCode = cityModel.getAirportCode();
					// The new airport has its own terminal and area lists, so the chosen indexes start over.
					sx = new int[2];
					// The label changes before reLoadRoomList, so the reload takes cityModel's
					// code unless the new name matches the capital airport label.
					mAirportNameTv.setText(cityModel.getAirportName());
					reLoadRoomList();
				}
				break;

			default:
				break;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics agent's pause and resume calls are paired with the lifecycle, so session
		// time covers only the visible periods.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	
}
