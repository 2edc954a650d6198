/*
 * Lets the user pick a payout bank from a fixed table of six names and codes. Each entry becomes a
 * BankBean whose chosen flag is set when its name equals the "bank" extra, so the current bank is
 * shown marked. Tapping a row marks only that row, returns its name and code with result 11 and
 * closes the page. The back button closes without setting a result.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.BankBean;
import com.garlarix.airlineliancea.personal.adapter.PersonalChooseBankAdapter;

import java.util.ArrayList;

/**
 * 选择理赔收款银行。传入当前银行名（extra "bank"），选中后以结果码 11 返回 "name" 与 "code"。
 */
public class PersonalChooseBankActivity extends Activity implements View.OnClickListener {
	private static final int RESULT_BANK = 11;
	// 可选的收款银行：名称与银行代码
	private static final String[][] BANKS = { { "中国工商银行", "ICBC" },
			{ "中国农业银行", "ABC" }, { "中国银行", "BOC" }, { "中国建设银行", "CCB" },
			{ "招商银行", "CMB" }, { "交通银行", "BCM" } };

	private ListView bankListView;
	/**
	 * Built in table order, so a list position maps directly to BANKS at the same index.
	 */
	private ArrayList<BankBean> bankList;
	private PersonalChooseBankAdapter bankAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_choose_bank_layout);
		String bank = getIntent().getStringExtra("bank");
		bankList = new ArrayList<BankBean>();
		for (int i = 0; i < BANKS.length; i++) {
			BankBean bankBean = new BankBean();
			bankBean.setBankName(BANKS[i][0]);
			bankBean.setBankCode(BANKS[i][1]);
			// Exact name match only; a null or unknown "bank" extra leaves every row unmarked.
			bankBean.setIfChoose(BANKS[i][0].equals(bank));
			bankList.add(bankBean);
		}
		bankAdapter = new PersonalChooseBankAdapter(this, bankList);
		bankListView = (ListView) findViewById(R.id.personal_choose_bank_list);
		bankListView.setAdapter(bankAdapter);
		bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < bankList.size(); i++) {
					// Clears every other flag, so exactly one row is marked; the list is redrawn
					// before the page closes.
					bankList.get(i).setIfChoose(i == position);
				}
				bankAdapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("name", bankList.get(position).getBankName());
				intent.putExtra("code", bankList.get(position).getBankCode());
				// The caller has to check for code 11, not RESULT_OK, and receives both the "name"
				// and "code" extras.
				setResult(RESULT_BANK, intent);
				finish();
			}
		});
		findViewById(R.id.personal_choose_bank_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_choose_bank_back:
			finish();
			break;
		default:
			break;
		}
	}
}
