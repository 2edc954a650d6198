/*
 * Decides where the app goes at launch. onCreate loads the saved userCode into Contant, then reads
 * pushType from the intent. A value of "1" jumps straight to notifications or login, while any
 * other value, or none, starts an UpdateManager check whose outcome reaches myHandler. myHandler
 * and shan() then open MainActivity and close this screen. Along the way it fills Contant with the
 * download channel, device id, version code and version name.
 */
package com.garlarix.airlinealliance.start.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.db.AirportDBService;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.UpdateManager;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.garlarix.airlineliancea.base.personal.PersonalNotificationsActivity;

import java.util.List;

/**
 * @描述:引导页
 */
@SuppressLint("HandlerLeak")
public class StartActivity extends Activity {


    // 城市列表
    List<CityModel> cityListInfos;
    // 网络请求
    TicketsHttpBiz httpBiz;
    // 机场数据库
    AirportDBService airposrtQuery;
    // 查询城市列表
    List<CityModel> dbCityList;
    //版本更新
    UpdateManager mupdateManager;
    //推送参数
    String pushType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ("NORMAL".equalsIgnoreCase("NORMAL")) {//原启动页
            setContentView(R.layout.shan_start_layout);
        }else if("HUAWEIFIRST".equalsIgnoreCase("NORMAL")){//弹开启页
            setContentView(R.layout.shan_start_hw_first_layout);
        }
        // 获取下载渠道
        Contant.downloadChannel = Util.getChannelName(StartActivity.this);
        // Must run before the pushType check, because the branch below reads Contant.userCode,
        // which initView loads from the userInfo preferences with "" as the default.
        initView();
        // 获取intent中的值
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            // If the extras lack a pushType key, Bundle.getString returns null and replaces the
            // "0" default; the null branch below then still runs the update check.
            pushType = b.getString("pushType");
        }
        if(null != pushType){
            if(pushType.equals("1")){
            	// An empty userCode means no saved login. A logged-in user goes to the
            	// notifications list, and others go to the login screen with pushType passed on.
            	// Both paths finish this activity, so Back does not return here.
            	if(!Contant.userCode.equals("")){
            		Intent intent_noti = new Intent(StartActivity.this,PersonalNotificationsActivity.class);
                    startActivity(intent_noti);
                    finish();
            	}else{
            		Intent intent_noti = new Intent(StartActivity.this, PersonalLoginActivity.class);
            		intent_noti.putExtra("pushType",pushType);
                    startActivity(intent_noti);
                    finish();
            	}
                
            }else{
              //判断版本更新
                mupdateManager = new UpdateManager(this, myHandler);
                // Any pushType other than "1", such as the "0" default, takes this path, and the
                // result arrives later as a message on myHandler.
                mupdateManager.checkUpdate();
            }
        }else{
        	//判断版本更新
            mupdateManager = new UpdateManager(this, myHandler);
            mupdateManager.checkUpdate();
        }
        
        TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Asks the telephony service for the device id and keeps it in Contant.deviceCode; this
        // call needs the phone-state permission.
        Contant.deviceCode = manager.getDeviceId();
        LogUtils.d("Contant.deviceCode========" + Contant.deviceCode);


        //获取版本号
        Contant.versionCode = getVersionCode()+"";

       //获取版本名称
         try {
             // ---get the package info---
             PackageManager pm    = this.getPackageManager();
             PackageInfo    pi    = pm.getPackageInfo(this.getPackageName(), 0);

             // A lookup failure is only printed, leaving Contant.versonName as it was.
             Contant.versonName = pi.versionName;
         } catch (Exception e) {
             e.printStackTrace();
         }

    }

    private void initView() {
        // 查询当前用户登录信息
        Contant.userCode = getSharedPreferences("userInfo",
                Activity.MODE_PRIVATE).getString("ueserCode", "");
    }

    //版本更新
    private Handler myHandler = new Handler() {
        // Dispatches messages posted to myHandler. Code 0 requests the city list, and 16 stores it
        // and opens MainActivity. Codes 56 and 57, logged as update later and no update, both go
        // through shan(). Every other code is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 获取城市信息
                case 0:
                    // myHandler is passed along with the request, and the returned list is kept
                    // for the insert step under code 16.
                    cityListInfos = httpBiz
                            .citySelect(myHandler);

                    break;
                // 插入城市
                case 16:

                    // Airports are written only when a list was returned and dbCityList is empty,
                    // so nothing is inserted when dbCityList already holds entries. Navigation to
                    // MainActivity follows in either case.
                    if (null != cityListInfos && dbCityList.size() == 0) {

                        // 插入机场到数据库
                        for (int i = 0; i < cityListInfos.size(); i++) {
                            // Each CityModel becomes one addAirport call, with its ten values
                            // passed in this fixed order.
                            airposrtQuery.addAirport(
                                    cityListInfos.get(i).getId(), cityListInfos
                                            .get(i).getStatus(), cityListInfos
                                            .get(i).getAirportType(),
                                    cityListInfos.get(i).getAirportShortPinyin(),
                                    cityListInfos.get(i).getAirportPinyin(),
                                    cityListInfos.get(i).getAirportCity(),
                                    cityListInfos.get(i).getAirportName(),
                                    cityListInfos.get(i).getAirportCode(),
                                    cityListInfos.get(i).getSelectNum(),
                                    cityListInfos.get(i).getIsRecommend());
                        }
                    }

                    // 跳转到主页面
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    StartActivity.this.startActivity(intent);
                    // 打开后关闭activity
                    StartActivity.this.finish();
                    break;

                case 56:
                	LogUtils.d("------版本稍后更新-----");
                	shan();
                	break;
                case 57:
                	LogUtils.d("------无版本更新-----");
                	shan();
                	break;
                    default:
                    	break;

            }

        }

        ;
    };

    /**
     * Opens MainActivity after a 100 ms delay and then finishes this activity; the delay is posted
     * on a new Handler, not on myHandler.
     */
    private void shan(){
        new Handler().postDelayed(new Runnable() {
        	public void run() {
        		Intent intent = new Intent(StartActivity.this, MainActivity.class);
                StartActivity.this.startActivity(intent);
                // 打开后关闭activity
                StartActivity.this.finish();
                }
            }, 100);
      }
    @Override
    protected void onDestroy() {
        // Drops any pending messages and runnables on myHandler, so none is handled after the
        // activity is destroyed.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    private int getVersionCode() {
        // Stays 0 when the hard-coded package name cannot be found, so Contant.versionCode then
        // becomes "0".
        int versionCode = 0;
        try {
            versionCode = this.getPackageManager().getPackageInfo("com.garlarix.airlinealliance", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
