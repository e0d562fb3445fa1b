/*
 * A trade panel for declaring against an intermediary listing. The list shows each listing's price
 * and quantities in lots. The user checks one, types a lot count and confirms to send a
 * declaration request. onShow registers this view for listing and declaration callbacks, draws the
 * cached listings and asks for fresh ones. Both callbacks only post messages to handler, so the
 * list and toasts are touched on the thread that built the view. After a success, the input is
 * cleared and the listings are queried again.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.ITradeJsDealedListener;
import com.cyveno.android.ssefc2.trade.agent.IZhongjianshangContractListListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeJSSBZhongjianshangContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间商申报：列出中间商挂牌，选中一条后按挂牌价申报数量
 */
public class TradeZhongjianshangSBView extends TradeBaseView implements IZhongjianshangContractListListener,
		ITradeJsDealedListener {
	Context context;
	ListView listView;
	EditText number;
	/**
	 * update() keeps contracts and items index-aligned, so one list position picks the same
	 * listing in both.
	 */
	List<TradeJSSBZhongjianshangContract> contracts = new ArrayList<TradeJSSBZhongjianshangContract>();
	List<String> items = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	static final int UPDATE = 1;
	static final int RESULT = 2;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE:
				update();
				break;
			case RESULT:
				String text = (String) msg.obj;
				// When the explanation contains "><", only the piece after the first marker is
				// shown, so "a><b><c" shows "b". Otherwise the whole text is shown.
				Toast.makeText(context, text.contains("><") ? text.split("><")[1] : text, Toast.LENGTH_SHORT).show();
				// 申报成功后重新查询挂牌
				if (msg.arg1 == 0) {
					number.setText("");
					// Asks for the listings again. The reply comes back through
					// onZhongjianshangContractListReady as an UPDATE message.
					FutureTradeService.sendTradeJsCenterContractQuery();
				}
				break;
			}
		}
	};

	public TradeZhongjianshangSBView(Context context, Activity activity, Handler trade_handler) {
		super(context);
		this.context = context;
		startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
		setupViews();
	}

	private void setupViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.zhongjianshang_apply_view, null);
		addView(view);
		listView = (ListView) view.findViewById(R.id.list);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, items);
		listView.setAdapter(adapter);
		number = (EditText) view.findViewById(R.id.shenbao_number);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Shows how much can be declared. Listings with side "B" use buy_qtt and all
				// others use sell_qtt, both converted to lots.
				TradeJSSBZhongjianshangContract c = contracts.get(position);
				// 买挂牌可申报有效购买数量，卖挂牌可申报有效转让数量（手）
				number.setHint("可申报：" + lots(c, c.buyorsell.equals("B") ? c.buy_qtt : c.sell_qtt));
			}
		});
		view.findViewById(R.id.apply_confirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Single-choice mode makes the checked position the chosen listing. After update
				// clears the choices this is INVALID_POSITION until the user picks again.
				int position = listView.getCheckedItemPosition();
				if (position == ListView.INVALID_POSITION) {
					Toast.makeText(context, "请选择中间商挂牌", Toast.LENGTH_SHORT).show();
				} else if (number.getText().toString().equals("")) {
					Toast.makeText(context, "请输入申报数量", Toast.LENGTH_SHORT).show();
				} else {
					int qtt;
					try {
						// Non-numeric or out-of-range input gets the same prompt as empty input,
						// and nothing is sent.
						qtt = Integer.parseInt(number.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(context, "请输入申报数量", Toast.LENGTH_SHORT).show();
						return;
					}
					TradeJSSBZhongjianshangContract c = contracts.get(position);
					// Side "B" maps to "1" and any other side maps to "2". That result also
					// chooses the fifth argument below.
					String buyorsell = c.buyorsell.equals("B") ? "1" : "2";
					// The quantity sent is lots times the contract's trading unit, the inverse of
					// lots(): 3 lots with a unit of 10 sends "30". The price is the listing's
					// settle_price string as received.
					FutureTradeService.sendTradeJsApplyQuery(FutureTradeData.getFutureTradeDataInstance()
							.getFutureTradeLoginAccout().getCust_id(), c.contract_id, buyorsell, "1",
							buyorsell.equals("1") ? "1" : "6", c.settle_price,
							TradeFinanceHelper.getTrans_Cft(c.contract_no) * qtt + "",
							"127.0.0.1", "0", "");
				}
			}
		});
	}

	private void update() {
		// A null list from the shared trade data becomes an empty one, so the rows and clicks see
		// zero listings.
		contracts = FutureTradeData.getFutureTradeDataInstance().getZhongjianshangContractList();
		if (contracts == null) {
			contracts = new ArrayList<TradeJSSBZhongjianshangContract>();
		}
		items.clear();
		for (TradeJSSBZhongjianshangContract c : contracts) {
			// The price text divides settle_price by 100, so "123450" shows 1234.5.
			items.add(c.contract_no + "  " + (c.buyorsell.equals("B") ? "买" : "卖") + "  挂牌编号:" + c.contract_id
					+ "\n价格:" + Double.parseDouble(c.settle_price) / 100 + "  购买:" + lots(c, c.buy_qtt) + "  转让:"
					+ lots(c, c.sell_qtt) + "  可替代:" + lots(c, c.replace_qtt));
		}
		// The choice is cleared because each position may now point to a different listing.
		listView.clearChoices();
		adapter.notifyDataSetChanged();
	}

	/** 挂牌数量按合约的交易单位折算为手 */
	private int lots(TradeJSSBZhongjianshangContract c, String qtt) {
		// Integer division drops any remainder, so 25 units with a unit of 10 give 2 lots. A
		// quantity that is not an integer throws NumberFormatException.
		return Integer.parseInt(qtt) / TradeFinanceHelper.getTrans_Cft(c.contract_no);
	}

	@Override
	public void onShow() {
		// The listeners are registered before the query is sent, so this view is already listening
		// when the reply comes. update() first shows whatever list is already cached.
		FutureTradeService.addIZhongjianshangContractListListener(this);
		FutureTradeService.addIFutureJsListener(this);
		update();
		FutureTradeService.sendTradeJsCenterContractQuery();
	}

	@Override
	public void onZhongjianshangContractListReady() {
		handler.sendEmptyMessage(UPDATE);
	}

	@Override
	public void onTradeJsDealed(String status, String explain) {
		// Status "0" becomes arg1 0, which the RESULT case treats as success. Any other status
		// gives 1.
		Message msg = handler.obtainMessage(RESULT, status.equals("0") ? 0 : 1, 0, explain);
		handler.sendMessage(msg);
	}
}
