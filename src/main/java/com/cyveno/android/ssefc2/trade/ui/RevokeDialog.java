/*
 * Dialog that sets a FutureTradeOrder's direction and its upper and lower limits for a conditional
 * revoke, then sends the order. onCreate defaults the direction to 1 and both fields to 0. The
 * radio group switches the direction, and the confirm listener parses the limits, writes them into
 * the order, hands it to FutureTradeService and dismisses.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;

public class RevokeDialog extends Dialog{
	FutureTradeOrder futureTradeOrder;
	  /**
	   * Held so the inner listener classes can dismiss this dialog.
	   */
	  Dialog dialog = this;
	  Context context;
	public RevokeDialog(Context context,FutureTradeOrder futureTradeOrder){
		super(context);
		this.futureTradeOrder = futureTradeOrder;
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.revokedialog);
		// This changes the order object passed to the constructor, so the default direction
		// applies even if the radio group never fires.
		futureTradeOrder.setBuyOrSell("1");
		setTitle("条件撤单");
		RadioGroup group = (RadioGroup)this.findViewById(R.id.directionGroup);
		EditText topLimit = (EditText)this.findViewById(R.id.toplimit);
		EditText lowerLimit = (EditText)this.findViewById(R.id.lowerlimit);
		topLimit.setText("0");
		lowerLimit.setText("0");
		
		
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton b = (RadioButton)findViewById(radioButtonId);
				// Only a button labelled exactly 买 gives 1; any other checked button gives 2.
				if (b.getText().toString().equals("买")) {
					futureTradeOrder.setBuyOrSell("1");
					System.out.println("买1");
				}else{
					futureTradeOrder.setBuyOrSell("2");
					System.out.println("卖2");
				}
			}
		});
		Button on = (Button)this.findViewById(R.id.revokeon);
		Button cancel = (Button)this.findViewById(R.id.revokecancel);
		on.setOnClickListener(new Onlistener(topLimit, lowerLimit));
		cancel.setOnClickListener(new Cancellistener());
	}
	class Onlistener implements View.OnClickListener{
		EditText topLimit;
		EditText lowerLimit;
		Onlistener(EditText topLimit,EditText lowerLimit){
			this.topLimit = topLimit;
			this.lowerLimit = lowerLimit;
		}
		@Override
		public void onClick(View v) {
			// If either field is empty, both are reset to 0 and nothing is sent, so the user must
			// press again. For example, an empty top field with a lower value of 5 leaves both
			// fields showing 0.
			if (topLimit.getText().toString().equals("")||lowerLimit.getText().toString().equals("")) {
				topLimit.setText("0");
				lowerLimit.setText("0");
			}else{
				try {
					double topLimit2 = Double.parseDouble(topLimit.getText().toString());
					double lowerLimit2 = Double.parseDouble(lowerLimit.getText().toString());
					
					futureTradeOrder.sethLimits(topLimit2);
					futureTradeOrder.setlLimits(lowerLimit2);
					FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
					dialog.dismiss();
				} catch (Exception e) {
					Toast.makeText(context, "请输入正确的数字", Toast.LENGTH_SHORT).show();
				}
			}
			
		}
	}
	class Cancellistener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
		
	}
	
}
