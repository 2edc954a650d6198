/*
 * Shows the user's followed flights, lets the list switch between a normal and an edit mode, and
 * opens the search or details screens. onCreate asks DynamicHttpBiz for the follow count and the
 * followed list, handing it myHandler, and each reply arrives as a message whose what code picks
 * the UI change. The count reply sets num, which enables or blocks both add buttons at 5. Each
 * reload first starts ProgressActivity with a caption in Contant.progerName and then rebuilds
 * seachHasList and seachAdpter through setAdpter. Row clicks and deletes store the chosen bean in
 * the shared Macro.dynamicInfo before acting on it.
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

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.adpter.DynameicSeachListAdpter;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.dynamic.bean.Macro;
import com.garlarix.airlinealliance.dynamic.util.DynamicActivityUtils;
import com.garlarix.airlinealliance.dynamic.util.DynamicHttpBiz;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.view.SilderListView;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.ArrayList;

public class DynamicHasListActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * The list view; setAdpter alone does not attach an adapter, which happens on message 16 or
     * when the edit mode is toggled.
     */
    private SilderListView dynameivSeachHasList;
    // 返回键
    ImageView backBtn;
    // 航班变化动态按钮
    Button dynamicBtn;
    // 取消按钮
    Button cancelBtn;
    // 添加航班按钮
    Button addBtn;
    // 关注航班创建的对象
    ArrayList<DynamicSeachListBean> seachHasList;
    // 没有关注航班容器
    LinearLayout searchNo;
    // 关注航班网络请求类
    DynamicHttpBiz dynamicBiz;
    // 关注航班列表适配器
    DynameicSeachListAdpter seachAdpter;
    // 头部返回键
    ImageView backImage;
    // 顶部添加航班
    Button add_button;
    // 底部提示信息
    TextView no_focus_hint_text;
    TextView add_hint_text;
    /**
     * Follow count from message 23, compared against 5 in onClick; until that reply arrives it is
     * 0, so both add buttons start enabled.
     */
    int num;
    // 底部提示信息
    TextView no_search_hint_tv;
    // 取消关注数组
    ArrayList<String> cancelFocusList;
    private Handler mHandler;
    String toFlag;

    /**
     * Created on the thread that builds the activity, so replies are handled on its looper; every
     * case except 17 and 23 sends a Contant.BRODCASE_SEND_CANCEL broadcast.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
            switch (msg.what) {
                case 23:
                    // The count comes as a string under "focusNum"; for "3" num becomes 3 and both
                    // buttons get the normal background, while for "5" they get the unchecked
                    // background and no_focus_hint_text is shown.
                    String focusNum = msg.getData().getString("focusNum");
                    num = Integer.parseInt(focusNum);
                    if (num < 5) {
                        add_button.setBackgroundResource(R.drawable.ticket_button_roundconner);
                        add_hint_text.setText("每天最多关注5个航班");
                        addBtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
                    } else {
                        add_hint_text.setText("每天最多关注5个航班，今天已用完");
                        no_focus_hint_text.setVisibility(View.VISIBLE);
                        add_button.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                        addBtn.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
                    }
                    break;
                case 16:
                    // List reply: the adapter built in setAdpter is attached, and a null or empty
                    // list hides the list view and shows the empty layout with its hint.
                    if (seachHasList != null) {
                        dynameivSeachHasList.setAdapter(seachAdpter);
                    }
                    if (seachHasList == null || seachHasList.size() == 0) {
                        dynameivSeachHasList.setVisibility(View.GONE);
                        searchNo.setVisibility(View.VISIBLE);
                        no_search_hint_tv.setText("暂无关注航班");
                    }
                    sendBroadcast(intent);
                    break;
                case 17:
                    // Rebuilds the list with flag 1, whereas every other reload passes 0.
                    setAdpter(1);
                    break;
                case 24:
                    // Closes the screen after the broadcast and shows the network toast.
                    sendBroadcast(intent);
                    finish();
                    Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", 0).show();
                    break;
                case 25:
                    // Unlike 24, this failure keeps the screen open.
                    Intent intentBroad = new Intent(Contant.BRODCASE_SEND_CANCEL);
                    sendBroadcast(intentBroad);
                    Log.i("fail", "失败");
                    Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", 0).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passed to every adapter this activity builds, so rows report their actions here by position;
     * only onDel does any work.
     */
    OnDelItemBtnClickListener mListener = new OnDelItemBtnClickListener() {

        @Override
        public void onHas(int postion, String type) {

        }

        @Override
        public void onDel(int postion) {
            // A position past the end, or an empty list, stops the delete before any request is
            // sent.
            if (seachHasList == null || seachHasList.size() == 0 || postion >= seachHasList.size()) {
                Toast.makeText(getApplicationContext(), "网络不好，请稍后重试！", 2000).show();
                return;
            }
            Contant.progerName = "正在删除";
            Intent intent = new Intent(DynamicHasListActivity.this, ProgressActivity.class);
            startActivity(intent);
            // Macro.dynamicInfo is shared state; the row click handler sets it too before opening
            // details.
            Macro.dynamicInfo = seachHasList.get(postion);
            // Argument order is arrival code, departure code, planned departure date, flight
            // number, then "0"; the reply comes back to myHandler.
            dynamicBiz.setDynamicHasCancel(Macro.dynamicInfo.getFlightArrcode(), Macro.dynamicInfo.getFlightDepcode(), Macro.dynamicInfo.getFlightDeptimePlanDate(), Macro.dynamicInfo.getFlightNo(), "0", myHandler);
        }

        @Override
        public void onCancle(int position) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_has_list_layout);

        // dynamicBiz must exist before setAdpter, which calls it; the handler cases then rely on
        // views that initView looks up.
        dynamicBiz = new DynamicHttpBiz(this);
        dynamicBiz.setDynamicFocusNum(myHandler);
        setAdpter(0);
        initView();

        findViewById(R.id.dyanmic_has_return_realt).setVisibility(View.VISIBLE);

        mHandler = new Handler();
        // cancelFocusList only starts out empty here.
        cancelFocusList = new ArrayList<String>();
    }

    private void initView() {

        Contant.progerName = "正在查询已关注航班";
        Intent intent = new Intent(DynamicHasListActivity.this, ProgressActivity.class);
        startActivity(intent);

        // The caller's "flag" extra is kept in toFlag.
        toFlag = getIntent().getStringExtra("flag");

        add_hint_text = (TextView) findViewById(R.id.dynamic_add_hint_text);
        no_focus_hint_text = (TextView) findViewById(R.id.no_focus_hint_text);

        searchNo = (LinearLayout) findViewById(R.id.dynamic_search_no_layout);
        no_search_hint_tv = (TextView) findViewById(R.id.no_search_hint_tv);

        add_button = (Button) findViewById(R.id.add_button);
        add_button.setOnClickListener(this);
        add_button.setVisibility(View.GONE);

        addBtn = (Button) findViewById(R.id.dynamic_add_btn);
        addBtn.setOnClickListener(this);
        addBtn.setVisibility(View.GONE);

        backImage = (ImageView) findViewById(R.id.dynameic_haslist_back_btn);
        backImage.setOnClickListener(this);
        dynamicBtn = (Button) findViewById(R.id.dynamic_seach_btn);
        dynamicBtn.setOnClickListener(this);
        cancelBtn = (Button) findViewById(R.id.dynamic_cancel_btn);
        cancelBtn.setOnClickListener(this);
        dynameivSeachHasList = (SilderListView) findViewById(R.id.dynameic_seach_list);
        dynameivSeachHasList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // Returns on a null or empty list so get(postion) is not reached.
                if (seachHasList == null || seachHasList.size() <= 0)
                    return;
                Macro.dynamicInfo = seachHasList.get(postion);
                Intent intent = new Intent(DynamicHasListActivity.this, DynamicSeachDetailsActivity.class);
                intent.putExtra("dynameType", "1");
                // Request code 1; onActivityResult reloads the list only when details finish with
                // result code 1.
                startActivityForResult(intent, 1);

            }
        });
    }

    /**
     * Replaces seachHasList with whatever DynamicHttpBiz returns and wraps it in a mode 1 adapter
     * carrying the given flag; the list view keeps its old adapter until one is attached
     * elsewhere.
     */
    private void setAdpter(int flag) {

        seachHasList = dynamicBiz.setDynamicHasSeachList(myHandler);

        seachAdpter = new DynameicSeachListAdpter(this, seachHasList, 1, null, mListener, flag);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.dynameic_haslist_back_btn:// 返回键
                onBackPressed();
                finish();
                break;
            case R.id.dynamic_seach_btn:
            case R.id.dynamic_cancel_btn:
                // Whether cancelBtn is visible stores the current mode. When it is gone, the list
                // switches to a mode 3 adapter, cancel is shown and back is hidden; otherwise the
                // mode 1 adapter returns and the button text is reset to "编辑".
                if (cancelBtn.getVisibility() == View.GONE) {
                    seachAdpter = new DynameicSeachListAdpter(this, seachHasList, 3, null, mListener, 0);
                    dynameivSeachHasList.setAdapter(seachAdpter);
                    cancelBtn.setVisibility(View.VISIBLE);
                    backImage.setVisibility(View.GONE);
                } else {
                    seachAdpter = new DynameicSeachListAdpter(this, seachHasList, 1, null, mListener, 0);
                    dynameivSeachHasList.setAdapter(seachAdpter);
                    cancelBtn.setVisibility(View.GONE);
                    backImage.setVisibility(View.VISIBLE);
                    dynamicBtn.setText("编辑");
                }

                break;
            case R.id.dynamic_add_btn:
                // Adding is allowed only under 5 follows; the activity stack is cleared, the
                // search screen started and this screen closed.
                if (num < 5) {
                    intent.setClass(this, DynamicSeachActivity.class);
                    DynamicActivityUtils.popAllActivity();
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.add_button:
                if (num < 5) {
                    intent.setClass(this, DynamicSeachActivity.class);
                    DynamicActivityUtils.popAllActivity();
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {

        // Waits 2000 ms on mHandler, created in onCreate, before showing the progress screen and
        // reloading.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {


                Contant.progerName = "正在查询已关注航班";
                Intent intent = new Intent(DynamicHasListActivity.this, ProgressActivity.class);
                startActivity(intent);
                setAdpter(0);


            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Reloads the whole list with flag 0 after 2000 ms, without a progress screen.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                setAdpter(0);

            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The caller receives RESULT_OK with an empty intent whenever back is pressed.
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCodte, int resultCode, Intent data) {
        // Only the details request with result code 1 triggers a reload.
        if (requestCodte == 1 && resultCode == 1) {

            Contant.progerName = "正在查询已关注航班";
            Intent intent = new Intent(DynamicHasListActivity.this, ProgressActivity.class);
            startActivity(intent);
            setAdpter(0);
        }
    }

    /**
     * Row callbacks from the adapter, each keyed by list position.
     */
    public interface OnDelItemBtnClickListener {
        void onHas(int postion, String type);

        void onDel(int postion);

        void onCancle(int position);
    }
}
