/*
 * A bottom-anchored single-choice dialog that inflates a list layout and binds the given strings
 * to a SingleChoicAdapter. When a row is tapped, it records the new selection, passes the chosen
 * string to the subclass through setText, and closes. The constructor runs initView, so the
 * adapter and views exist as soon as construction returns.
 */
package com.garlarix.airlineliancea.personal.view.singlechoic_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

import java.util.List;

public abstract class AbstractChoickDialog extends Dialog {

	protected Context mContext;
	protected List<String> mList;
	protected View mParentView;
	protected View mRootView;
	protected ScrollView mScrollView;
	protected TextView mTVTitle;
	protected ListView mListView;
	protected DialogInterface.OnClickListener mOkClickListener;
	private SingleChoicAdapter<String> mSingleChoicAdapter;

	public AbstractChoickDialog(Context context, List<String> list) {
		super(context, R.style.transparentFrameWindowStyle2);
		mContext = context;
		// mList is assigned before initView because initView hands it to the adapter.
		mList = list;
		initView(mContext);
	}

	protected void initView(Context ctx) {
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSingleChoicAdapter = new SingleChoicAdapter<String>(mContext, mList, R.drawable.single_chose_dialogselector_checkbox);
		LayoutInflater inflater = (LayoutInflater) ctx	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.single_chose_listview_layout, null);
		setContentView(view, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mRootView = this.findViewById(R.id.rootView);
		// ColorDrawable reads the int as ARGB, and its alpha byte here is zero, so the root
		// background is fully transparent.
		mRootView.setBackgroundDrawable(new ColorDrawable(0x0000FF00));
		mScrollView = (ScrollView) findViewById(R.id.scrollView);
		mTVTitle=(TextView)findViewById(R.id.tvTitle);
		mListView = (ListView) findViewById(R.id.listView);
		Window window = getWindow();
		// 在对应style内设置view的动画效果   
		window.setWindowAnimations(R.style.main_menu_animstyle2);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0; // 新位置X坐标  
		// Setting y to the full display height pushes the window toward the bottom edge.
		lp.y = window.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标  
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度  
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度 
		// This applies the edited attributes to the window.
		this.onWindowAttributesChanged(lp);
		mListView.setAdapter(mSingleChoicAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Tapping the row that is already selected skips setText and the refresh but still
				// dismisses. For example, with row 2 selected, tapping row 2 only closes the
				// dialog.
				if(position!=mSingleChoicAdapter.mSelectItem)
				{
					mSingleChoicAdapter.mSelectItem=position;
					setText(mList.get(position));
					mSingleChoicAdapter.notifyDataSetChanged();
				}
				dismiss();
			}
		}); 
		
		// This runs after setAdapter because the sizing needs the adapter's rows.
		Utils.setListViewHeightBasedOnChildren(mListView);
	}
	
	/**
	 * This only changes the adapter's selection; it does not call setText.
	 */
	public void setSelectItem(int position)
	{
		mSingleChoicAdapter.setSelectItem(position);
	}

	/**
	 * Receives the chosen string only when a tap changes the selection.
	 */
	public abstract void setText(String s);
}
