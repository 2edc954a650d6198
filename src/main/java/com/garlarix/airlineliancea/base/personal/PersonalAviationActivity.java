/*
 * Shows two tab pages in one container. Both fragments are added once in onCreate, with the card
 * list hidden. Switching tabs only shows one fragment and hides the other in a new transaction, so
 * neither page is recreated and each keeps its state. currentTab follows the checked tab so key
 * events go to the visible page.
 */
package com.garlarix.airlineliancea.base.personal;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.garlarix.airlinealliance.R;

/**
 * 航联卡：两个页签，"购买航联卡"（PersonalPurchaseFragment，在售的卡）与"我的航联卡"
 * （PersonalaviationsubclassFragment，已绑定的卡）。返回键交给当前页签处理。
 */
public class PersonalAviationActivity extends FragmentActivity implements View.OnClickListener {
	private ImageView backImage;
	private RadioGroup aviationTab;
	private PersonalPurchaseFragment purchaseFragment;
	private PersonalaviationsubclassFragment myCardFragment;
	/**
	 * 0 means the purchase tab and 1 the my-cards tab. It starts at 0 to match the fragment left
	 * visible by onCreate.
	 */
	private int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_aviation);
		backImage = (ImageView) findViewById(R.id.personal_aviation_return);
		backImage.setOnClickListener(this);
		purchaseFragment = new PersonalPurchaseFragment();
		myCardFragment = new PersonalaviationsubclassFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.personal_aviation_content, purchaseFragment);
		ft.add(R.id.personal_aviation_content, myCardFragment);
		// Hidden in the same transaction that adds it, so only the purchase page is visible before
		// any tab is tapped.
		ft.hide(myCardFragment);
		ft.commit();
		aviationTab = (RadioGroup) findViewById(R.id.personal_aviation_rg);
		aviationTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each change builds its own transaction. An unknown checked id commits an empty
				// transaction and leaves currentTab unchanged.
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				switch (checkedId) {
				case R.id.personal_aviation_purchase_rb:
					currentTab = 0;
					ft.show(purchaseFragment);
					ft.hide(myCardFragment);
					break;
				case R.id.personal_aviation_mine_rb:
					currentTab = 1;
					ft.show(myCardFragment);
					ft.hide(purchaseFragment);
					break;
				default:
					break;
				}
				ft.commit();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_aviation_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (currentTab == 0) {
			purchaseFragment.onKeyDown(keyCode, event);
		} else {
			myCardFragment.onKeyDown(keyCode, event);
		}
		// Whatever the fragment does with the key, the return value comes from the default
		// handling, which always runs afterwards, so keys such as Back still reach it.
		return super.onKeyDown(keyCode, event);
	}
}
