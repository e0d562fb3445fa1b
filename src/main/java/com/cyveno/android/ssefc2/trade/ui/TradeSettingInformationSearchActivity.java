/*
 * Shows the logged-in trading account's member details on a read-only screen. onCreate inflates
 * the layout, looks up the views, wires the back button and then fills the fields; initData must
 * run after initView because it writes into the views found there. A personal-information query is
 * sent, then the fields are read at once from the login account held by the shared FutureTradeData
 * instance. The activity listens for kick-out events for its whole lifetime and closes when kicked
 * out or when back is tapped.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginAccout;

public class TradeSettingInformationSearchActivity extends Activity implements
		View.OnClickListener, IKickedOutListener {
	private ImageView back;
	private TextView MemberNo;// 会员编号
	private TextView fullName;// 客户全称
	private TextView contactPerson;// 联系人
	private TextView contactPersonPhone;// 联系电话
	private TextView accountBank;// 结算银行
	private TextView accountBankNo;// 收款账户

	private void initData() {

		// The query is only sent here; the values set below come from whatever account
		// FutureTradeData already holds at this moment.
		FutureTradeService.sendPersonalInformationQuery();
		FutureTradeLoginAccout ac = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeLoginAccout();

		MemberNo.setText(ac.getAssociator_no());
		fullName.setText(ac.getAssociator_fullname());
		contactPerson.setText(ac.getContacter());
		contactPersonPhone.setText(ac.getTelephone());
		accountBank.setText(ac.getBank_name());
		accountBankNo.setText(ac.getBank_account());

	}

	private void initView() {
		back = (ImageView) findViewById(R.id.setting_information_search_back);
		MemberNo=(TextView) findViewById(R.id.member_no);
		fullName=(TextView) findViewById(R.id.full_name);
		contactPerson =(TextView) findViewById(R.id.contact_person);
		contactPersonPhone=(TextView) findViewById(R.id.contact_person_phone);
		accountBank=(TextView) findViewById(R.id.account_bank);
		accountBankNo=(TextView) findViewById(R.id.account_bank_no);
	}

	private void setEvent() {
		back.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_information_search_back:
			this.finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_setting_informationsearch);
		initView();
		setEvent();
		initData();
		// Paired with the removal in onDestroy, so the registration spans exactly the activity's
		// lifetime.
		FutureTradeService.addKickedOutListener(this);
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeKickedOutListener(this);
		super.onDestroy();
	}

	@Override
	public void onKickedOut(String msg) {
		// Finishing here leads to onDestroy, which unregisters this listener.
		finish();
		
	}
}
