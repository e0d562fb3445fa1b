// Stands in for the trade server's condition and stop desk: condition orders, automatic stops, the stop-loss /
// take-profit orders on positions and the stop parameters, kept as the app adds, changes (status "9": deletes) them.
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
		s.on("future/condition_order", r -> keep(s, r, r.acct().conditionOrders, CONDITION, "ORDER_LOCAL_ID co_id contract_id buyorsell "
				+ "offset_flag is_deposit condition_type compare_price_type compare_flag compare_value order_type order_price float_price "
				+ "order_qtt order_ip valid_date status", "co_id", "co_no"));
		s.on("future/auto_stop", r -> keep(s, r, r.acct().autoStops, AUTO, "ORDER_LOCAL_ID stop_id contract_id buyorsell loss gain ip valid "
				+ "status", "stop_id", "stop_id"));
		s.on("future/stop_order", r -> keep(s, r, r.acct().stopOrders, STOP, "ORDER_LOCAL_ID order_id contract_id buyorsell offset_flag "
				+ "is_deposit gain loss qtt ip valid status", "order_id", "order_no"));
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
	 * the id is empty: numbered (no), untriggered (status "1") and timed now. An empty price is kept as 0.
	 */
	private static void keep(TradeServer s, Req r, List<Rec> list, String fields, String body, String id, String no) {
		String[] n = body.split(" "), f = r.f();
		String want = f[Arrays.asList(n).indexOf(id)];
		Contract k = s.state.contract(f[Arrays.asList(n).indexOf("contract_id")]);
		Rec x = null;
		for (Rec o : list)
			if (!want.isEmpty() && o.get(id).equals(want))
				x = o;
		if (k == null || x == null && !want.isEmpty()) {
			r.fail(k == null ? "合约不存在" : "该单不存在");
			return;
		}
		if (x == null) {
			list.add(x = new Rec());
			for (String name : fields.split(" "))
				x.set(name, "");
			String seq = s.state.next();
			x.set(id, s.state.tradeDay + seq).set(no, seq).set("add_time", TradeServer.now("yyyy-MM-dd HH:mm:ss"));
		}
		for (int i = 0; i < n.length; i++)
			if (!n[i].equals(id))
				x.set(n[i], f[i]);
		x.set("contract_no", k.id);
		if ("".equals(x.get("status")))
			x.set("status", 1);
		for (String p : new String[] { "loss", "gain" })
			if ("".equals(x.get(p)))
				x.set(p, 0);
		r.ok(0, "");
	}
}
