// Stands in for the trade server's spot guarantee desk: applications that pledge goods of a held position
// (approved at once), their redemption (which gives the goods back) and the lists of them, from TradeState.
package stubs.trade;

import java.util.Arrays;
import java.util.List;

import stubs.trade.TradeServer.Req;
import stubs.trade.TradeState.Account;
import stubs.trade.TradeState.Contract;
import stubs.trade.TradeState.Rec;

public final class SpotHandlers {
	/** An application; quantities in units, prices and money in fen, rate in 1/100000; status 2 approved, 11 redeemed. */
	static final String APPLICATION = "unwinding_id contract_id contract_no goods_class_id goods_class_name goods_id goods_name "
			+ "warehouse_id warehouse_name unwinding_qtt left_qtt redeem_qtt goods_amt unwinding_amt unwinding_rate goods_settle_price "
			+ "poundage risk_deposit status apply_time auth_time redeem_time buyorsell";
	/** The replies: future/unwinding (15 fields), future/redeem (18), and the lists' first 20 of 25 fields. */
	static final String UNWINDING = "unwinding_id contract_id contract_no goods_class_name goods_name warehouse_name unwinding_qtt "
			+ "goods_amt unwinding_amt unwinding_rate goods_settle_price poundage risk_deposit status apply_time",
			REDEEM = "unwinding_id contract_id contract_no goods_class_name goods_name warehouse_name unwinding_qtt left_qtt redeem_qtt "
					+ "goods_amt unwinding_amt unwinding_rate goods_settle_price poundage risk_deposit status apply_time redeem_time",
			LIST = String.join(" ", Arrays.copyOf(APPLICATION.split(" "), 20));

	static void register(TradeServer s) {
		s.on("future/unwinding", r -> { // goods_class_id, goods_id, warehouse_id, qty
			String[] f = r.f();
			long qty = Long.parseLong(f[3]);
			for (Rec p : r.acct().positions) {
				Contract k = s.state.contract(p.get("contract_id"));
				if (qty > 0 && k.spot[0].equals(f[0]) && k.goods.equals(f[1]) && k.spot[4].equals(f[2]) && p.num("cnyable_qtt") >= qty) {
					r.ok(1, pick(apply(s, r.acct(), p, qty), UNWINDING));
					return;
				}
			}
			r.fail("可申请数量不足");
		});
		s.on("future/redeem", r -> { // unwinding_id
			for (Rec x : r.acct().spotApplications)
				if (x.get("unwinding_id").equals(r.body) && redeem(r.acct(), x)) {
					r.ok(1, pick(x, REDEEM));
					return;
				}
			r.fail("该申请不能赎回");
		});
		s.on("future/redeem_list", r -> list(r, r.acct().spotApplications, "redeem_time", ""));
		s.on("future/unwinding_list", r -> list(r, r.acct().spotApplications, "auth_time", ""));
		// marketId, contractId, paymentMethod, inout, beginDate and the statuses asked for: only the last is set
		s.on("future/unwinding_all_list", r -> list(r, r.acct().spotApplications, "auth_time", r.f()[5]));
	}

	/** Pledges qty units of the position: approved at once, they leave its closable quantity until redeemed. */
	public static Rec apply(TradeServer s, Account a, Rec p, long qty) {
		Contract k = s.state.contract(p.get("contract_id"));
		String no = s.state.next(), time = TradeServer.now("yyyy-MM-dd HH:mm:ss");
		Object[] v = { no, k.id, k.id, k.spot[0], k.spot[1], k.goods, k.goodsName, k.spot[4], k.spot[5], qty, qty, 0, qty * k.settle,
				qty * k.settle * Long.parseLong(k.spot[6]) / 100000, k.spot[6], k.settle, 0, 0, 2, time, time, "", p.get("buyorsell") };
		Rec x = new Rec();
		String[] n = APPLICATION.split(" ");
		for (int i = 0; i < n.length; i++)
			x.set(n[i], v[i]);
		p.set("cnyable_qtt", p.num("cnyable_qtt") - qty).set("cnyable_qtt_today", p.num("cnyable_qtt_today") - qty);
		a.spotApplications.add(x);
		return x;
	}

	/** Redeems what is left of an approved application (approved at once): it goes back to the position's closable quantity. */
	public static boolean redeem(Account a, Rec x) {
		if (!x.get("status").equals("2"))
			return false;
		long left = x.num("left_qtt");
		Rec p = OrderHandlers.position(a, x.get("contract_id"), x.get("buyorsell"));
		p.set("cnyable_qtt", p.num("cnyable_qtt") + left).set("cnyable_qtt_today", p.num("cnyable_qtt_today") + left);
		x.set("left_qtt", 0).set("redeem_qtt", left).set("status", 11).set("redeem_time", TradeServer.now("yyyy-MM-dd HH:mm:ss"));
		return true;
	}

	private static String pick(Rec x, String names) {
		return TradeServer.row(Arrays.stream(names.split(" ")).map(x::get).toArray());
	}

	/** The applications whose status is among statuses (all when it is empty), 25 fields each: the 21st is time. */
	private static void list(Req r, List<Rec> all, String time, String statuses) {
		StringBuilder b = new StringBuilder();
		int n = 0;
		for (Rec x : all)
			if (statuses.isEmpty() || Arrays.asList(statuses.split(",")).contains(x.get("status"))) {
				b.append(pick(x, LIST + " " + time)).append("><><><><");
				n++;
			}
		r.ok(n, b.toString());
	}
}
