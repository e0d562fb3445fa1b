// Stands in for the trade server's condition and stop desk: condition orders, automatic stops, the stop-loss /
// take-profit orders on positions and the stop parameters, kept as the app adds, changes (status "9": deletes) them;
// a price condition or stop that the settle price meets is triggered then: its order is placed and a bulletin pushed.
package stubs.trade;

import java.util.Arrays;
import java.util.List;

import stubs.trade.TradeServer.Req;
import stubs.trade.TradeState.Account;
import stubs.trade.TradeState.Contract;
import stubs.trade.TradeState.Rec;

final class StopHandlers {
	/** The records, in the fields of their list replies; prices in fen, quantities in units. */
	static final String CONDITION = "co_no co_id ORDER_LOCAL_ID contract_id contract_no buyorsell offset_flag is_deposit condition_type "
			+ "compare_price_type compare_flag compare_value order_type order_price float_price order_qtt order_ip valid_date status "
			+ "add_time activity_time";
	static final String AUTO = "ORDER_LOCAL_ID stop_id contract_id contract_no buyorsell loss gain ip valid status add_time activity_time";
	static final String STOP = "order_no order_id ORDER_LOCAL_ID contract_id contract_no buyorsell offset_flag is_deposit gain loss qtt ip "
			+ "valid status add_time activity_time";

	static void register(TradeServer s) {
		s.on("future/condition_orderlist", r -> list(r, r.acct().conditionOrders));
		s.on("future/auto_stop_list", r -> list(r, r.acct().autoStops));
		s.on("future/stop_order_list", r -> list(r, r.acct().stopOrders));
		s.on("future/stop_paras_list", r -> r.ok(1, r.acct().stopParas.row()));
		s.on("future/condition_order", r -> condition(s, r.acct(), keep(s, r, r.acct().conditionOrders, CONDITION, "ORDER_LOCAL_ID co_id "
				+ "contract_id buyorsell offset_flag is_deposit condition_type compare_price_type compare_flag compare_value order_type "
				+ "order_price float_price order_qtt order_ip valid_date status", "co_id", "co_no")));
		s.on("future/auto_stop", r -> keep(s, r, r.acct().autoStops, AUTO, "ORDER_LOCAL_ID stop_id contract_id buyorsell loss gain ip valid "
				+ "status", "stop_id", "stop_id"));
		s.on("future/stop_order", r -> stop(s, r.acct(), keep(s, r, r.acct().stopOrders, STOP, "ORDER_LOCAL_ID order_id contract_id "
				+ "buyorsell offset_flag is_deposit gain loss qtt ip valid status", "order_id", "order_no")));
		s.on("future/stop_paras", r -> { // id, contract_id, profit price type, profit order type, loss price type, loss order type, ip, status
			Rec p = r.acct().stopParas;
			String[] f = r.f(), n = { "id", "contract_id", "profit_price_type", "profit_order_type", "loss_price_type", "loss_order_type",
					"ip", "status" };
			if (!p.get("id").equals(f[0])) {
				r.fail("参数不存在");
				return;
			}
			for (int i = 1; i < n.length; i++)
				p.set(n[i], f[i]);
			r.ok(0, "");
		});
	}

	private static void list(Req r, List<Rec> list) {
		StringBuilder b = new StringBuilder();
		for (Rec x : list)
			b.append(x.row());
		r.ok(list.size(), b.toString());
	}

	/**
	 * Takes the body's fields (named in body, its order) into the record whose id they name, or into a new record when
	 * the id is empty: numbered (no), untriggered (status "1") and timed now; a delete (status "9") takes the status
	 * alone. An empty price is kept as 0. Returns it, or null.
	 */
	private static Rec keep(TradeServer s, Req r, List<Rec> list, String fields, String body, String id, String no) {
		String[] n = body.split(" "), f = r.f();
		String want = f[Arrays.asList(n).indexOf(id)];
		Contract k = s.state.contract(f[Arrays.asList(n).indexOf("contract_id")]);
		Rec x = null;
		for (Rec o : list)
			if (!want.isEmpty() && o.get(id).equals(want))
				x = o;
		if (k == null || x == null && !want.isEmpty()) {
			r.fail(k == null ? "合约不存在" : "该单不存在");
			return null;
		}
		if (x == null) {
			list.add(x = new Rec());
			for (String name : fields.split(" "))
				x.set(name, "");
			String seq = s.state.next();
			x.set(id, s.state.tradeDay + seq).set(no, seq).set("add_time", TradeServer.now("yyyy-MM-dd HH:mm:ss"));
		}
		boolean delete = !want.isEmpty() && f[Arrays.asList(n).indexOf("status")].equals("9");
		for (int i = 0; i < n.length; i++)
			if (!n[i].equals(id) && (!delete || n[i].equals("status")))
				x.set(n[i], f[i]);
		x.set("contract_no", k.id);
		if ("".equals(x.get("status")))
			x.set("status", 1);
		for (String p : new String[] { "loss", "gain" })
			if ("".equals(x.get(p)))
				x.set(p, 0);
		r.ok(0, "");
		return x;
	}

	/** Triggers an untriggered price condition that the settle price meets (flag 1 <, 2 ≦, 3 =, 4 ≧, 5 >). */
	private static void condition(TradeServer s, Account a, Rec x) {
		if (x == null || !x.get("status").equals("1") || !x.get("condition_type").equals("1"))
			return;
		Contract k = s.state.contract(x.get("contract_id"));
		long d = k.settle - x.num("compare_value");
		String c = x.get("compare_flag");
		if (c.equals("1") ? d < 0 : c.equals("2") ? d <= 0 : c.equals("3") ? d == 0 : c.equals("4") ? d >= 0 : d > 0)
			fire(s, a, x, "4", "条件单", x.get("co_no"), x.get("buyorsell"), x.get("offset_flag"), x.get("is_deposit"),
					x.get("order_type").equals("1") ? x.get("order_price") : k.settle, x.get("order_qtt"), x.get("order_ip"));
	}

	/** Triggers an untriggered stop whose loss or gain price (0: none) the settle price has reached: closes at the settle price. */
	private static void stop(TradeServer s, Account a, Rec x) {
		if (x == null || !x.get("status").equals("1"))
			return;
		long settle = s.state.contract(x.get("contract_id")).settle, side = x.get("buyorsell").equals("1") ? 1 : -1;
		if (x.num("loss") > 0 && (settle - x.num("loss")) * side <= 0 || x.num("gain") > 0 && (settle - x.num("gain")) * side >= 0)
			fire(s, a, x, "5", "止盈止损单", x.get("order_no"), side > 0 ? "2" : "1", x.get("offset_flag"), x.get("is_deposit"), settle,
					x.get("qtt"), x.get("ip"));
	}

	/** Marks it triggered, places its order (buyorsell, offset, deposit, price, qty, ip) and tells the account in a bulletin. */
	private static void fire(TradeServer s, Account a, Rec x, String type, String what, String no, Object... o) {
		x.set("status", 2).set("activity_time", TradeServer.now("yyyy-MM-dd HH:mm:ss"));
		String done;
		try {
			done = "委托" + OrderHandlers.place(s, a, new String[] { x.get("ORDER_LOCAL_ID"), x.get("contract_id"), "" + o[0], "" + o[1],
					"1", "" + o[2], "0", "" + o[3], "" + o[4], "" + o[5], "" }).get("orderNo");
		} catch (OrderHandlers.Refused e) {
			done = "委托失败:" + e.getMessage();
		}
		s.report(a, type, what + "触发", what + no + "已触发," + done);
	}
}
