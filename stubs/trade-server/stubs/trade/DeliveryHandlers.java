// Stands in for the trade server's delivery desk: declarations on held positions (filed, matched at once
// against an intermediary's listing, cancelled), their matches, pick-ups and warehouse receipts, and the
// members' self-delivery listings (posted, taken into matches, withdrawn).
package stubs.trade;

import java.util.ArrayList;
import java.util.List;

import stubs.trade.TradeServer.Handler;
import stubs.trade.TradeServer.Req;
import stubs.trade.TradeState.Account;
import stubs.trade.TradeState.Contract;
import stubs.trade.TradeState.Rec;

final class DeliveryHandlers {
	/** Record layouts, in the order the app's parsers read them; quantities in units, prices and money in fen. */
	static final String DECLARATION = "order_id order_no cust_no contract_id contract_no buyorsell order_type is_deposit order_price "
			+ "order_qtt left_qtt cancel_qtt matching_qtt operator_no order_time order_ip status cancel_oper cancel_time cancel_ip "
			+ "u_id settle_day benefit_qtt csg_poundary penalty_qtt is_invoice invoice_name";
	static final String LISTING = "contract_id contract_no buyorsell settle_price buy_qtt sell_qtt replace_qtt";
	static final String MATCH = "match_id match_no trade_day cust_no cust_name contract_id contract_no buyorsell csg_price agio_fee "
			+ "csg_qtt payment is_invoice invoice_name status";
	static final String TAKEGOODS = "carry_id carry_no contract_id contract_no matching_id matching_no goods_class_name goods_name "
			+ "warehouse_name take_qtt transfer_qtt take_user id_cardno telephone_no car_no take_date remark csg_way takegoods_status "
			+ "qtt price match_status";
	static final String SELF_ORDER = "order_id order_no order_time cust_no contract_id contract_no buyorsell order_type is_deposit "
			+ "order_qtt left_qtt operator_no order_ip Is_invoice invoice_name status float_price csg_price Property picture_len "
			+ "order_price cust_name cust_address tel goods_name picture";
	/** The intermediary behind the csg/contract_list listings, and the member whose self-delivery listings are seeded. */
	static final String[] BROKER = { "Z000001", "中储中间商" }, MEMBER = { "C000002", "华东贸易有限公司", "上海市黄浦区中山东一路2号",
			"021-63000000" };

	static void register(TradeServer s) {
		TradeState st = s.state;
		for (Contract k : st.contracts)
			st.csgListings.add(rec(LISTING, st.next(), k.id, "B", k.settle, 20 * k.cft, 10 * k.cft, 0));
		Contract k0 = st.contracts.get(0);
		for (String bs : new String[] { "2", "1" }) {
			String no = st.next();
			st.selfOrders.add(rec(SELF_ORDER, no, st.tradeDay + no, TradeServer.now("yyyy-MM-dd HH:mm:ss"), MEMBER[0], k0.id, k0.id, bs,
					2, bs.equals("1") ? 1 : 6, 10 * k0.cft, 10 * k0.cft, "", "127.0.0.1", 1, MEMBER[1], 1, 0, k0.settle, "仓库自提", 0,
					k0.settle, MEMBER[1], MEMBER[2], MEMBER[3], k0.goodsName, ""));
		}
		// future/orderf and pub/cancel_order are the futures desk's but for the delivery forms
		Handler[] orders = new Handler[2];
		orders[0] = s.on("future/orderf", r -> {
			if (r.f().length == 10)
				declare(s, r);
			else
				orders[0].handle(r);
		});
		orders[1] = s.on("pub/cancel_order", r -> {
			if (r.body.startsWith("FG"))
				cancel(r);
			else
				orders[1].handle(r);
		});
		s.on("csg/orderf", r -> declare(s, r));
		s.on("csg/orderf_list", r -> list(r, r.acct().deliveries));
		s.on("csg/contract_list", r -> list(r, st.csgListings));
		s.on("csg/result_list", r -> results(s, r));
		s.on("pub/receipts_list", r -> receipts(s, r));
		s.on("csg/self_match_list", r -> list(r, r.acct().csgMatches));
		s.on("csg/self_take", r -> progress(s, r));
		s.on("csg/takegoods_list", r -> list(r, r.acct().takegoods));
		s.on("csg/takegoods", r -> takegoods(s, r));
		s.on("csg/order_price", r -> r.ok(1, TradeServer.row(r.body, 0, st.contract(r.body).settle)));
		s.on("csg/self_order", r -> post(s, r));
		s.on("csg/self_order_list", r -> listings(r, st, true));
		s.on("csg/invitation_list", r -> listings(r, st, false));
		s.on("csg/order_picture", r -> {
			Rec o = find(st.selfOrders, "order_id", r.body);
			r.ok(1, r.body + "><" + (o == null ? "" : o.get("picture")));
		});
		s.on("csg/self_order_cancel", r -> { // order_id, IP
			Rec o = find(st.selfOrders, "order_id", r.f()[0]);
			if (o == null || !o.get("cust_no").equals(r.acct().custId) || o.num("left_qtt") == 0) {
				r.fail("该挂牌不能撤销");
				return;
			}
			o.set("status", o.num("left_qtt") < o.num("order_qtt") ? 5 : 4).set("left_qtt", 0);
			r.ok(0, "");
		});
		s.on("csg/self_apply", r -> take(s, r));
	}

	/**
	 * Body: client, contract id (or an intermediary's listing), buyorsell (1 receive, 2 deliver), order_type, is_deposit,
	 * price, qty, IP, is_invoice, invoice_name. Freezes the qty out of the closable position on that side; a declaration
	 * on a listing is matched with it at once at its price.
	 */
	private static void declare(TradeServer s, Req r) {
		Account a = r.acct();
		String[] f = r.f();
		Rec listing = find(s.state.csgListings, "contract_id", f[1]);
		Contract k = s.state.contract(listing == null ? f[1] : listing.get("contract_no"));
		String side = f[2].equals("1") ? "buy_qtt" : "sell_qtt";
		long qty = Long.parseLong(f[6]), price = listing != null ? listing.num("settle_price") : (long) Double.parseDouble("0" + f[5]);
		Rec p = k == null ? null : OrderHandlers.position(a, k.id, f[2]);
		if (k == null || qty <= 0 || qty % k.cft != 0) {
			r.fail("申报数量有误");
			return;
		}
		if (p == null || p.num("cnyable_qtt") < qty || listing != null && listing.num(side) < qty) {
			r.fail("可申报数量不足");
			return;
		}
		p.set("cnyable_qtt", p.num("cnyable_qtt") - qty).set("frz_Csg_Qtt_D", p.num("frz_Csg_Qtt_D") + qty);
		String no = s.state.next();
		Rec d = rec(DECLARATION, no, s.state.tradeDay + no, a.custId, k.id, k.id, f[2], f[3], f[4], price, qty, qty, 0, 0, a.user,
				TradeServer.now("yyyy-MM-dd HH:mm:ss"), f[7], 1, "", "", "", "", s.state.tradeDay, 0, 0, 0, f[8], f[9]);
		a.deliveries.add(d);
		if (listing != null) {
			listing.set(side, listing.num(side) - qty);
			d.set("left_qtt", 0).set("matching_qtt", qty).set("status", 3);
			match(s, a, k, f[2], price, qty, BROKER, f[8], f[9]);
		}
		r.ok(0, "");
	}

	/** Body: FG, order_id, contract_id, user, IP for each declaration; cancels what is left and frees it in the position. */
	private static void cancel(Req r) {
		Account a = r.acct();
		String[] f = r.f();
		int n = 0;
		for (int i = 0; i + 4 < f.length; i += 5) {
			Rec d = find(a.deliveries, "order_id", f[i + 1]);
			if (d == null || d.num("left_qtt") == 0)
				continue;
			long left = d.num("left_qtt");
			Rec p = OrderHandlers.position(a, d.get("contract_id"), d.get("buyorsell"));
			if (p != null)
				p.set("cnyable_qtt", p.num("cnyable_qtt") + left).set("frz_Csg_Qtt_D", p.num("frz_Csg_Qtt_D") - left);
			d.set("left_qtt", 0).set("cancel_qtt", left).set("status", 4).set("cancel_oper", a.user)
					.set("cancel_time", TradeServer.now("yyyy-MM-dd HH:mm:ss")).set("cancel_ip", f[i + 4]);
			n++;
		}
		if (n == 0)
			r.fail("该申报不能撤销");
		else
			r.ok(0, "");
	}

	/** A confirmed match (status 2) with the other party; a buyer's brings a pick-up, open once the goods are paid. */
	private static void match(TradeServer s, Account a, Contract k, String bs, long price, long qty, String[] party, String invoice,
			String title) {
		String no = s.state.next(), matchNo = s.state.tradeDay + no;
		a.csgMatches.add(rec(MATCH, no, matchNo, s.state.tradeDay, party[0], party[1], k.id, k.id, bs, price, 0, qty, price * qty,
				invoice, title, 2));
		if (bs.equals("1"))
			a.takegoods.add(rec(TAKEGOODS, "", "", k.id, k.id, no, matchNo, k.goodsName, "标准交割品", "上海一号库", 0, 0, "", "", "", "",
					"", "", "", 0, qty, price, 1));
	}

	/**
	 * Body: match_id, the status the buyer moves it to, objection: pay (2 to 3), no objection (3 to 5), objection (3 to 6),
	 * invoice checked (5 or 7 to 8). The payment settles the match: its invoice is opened.
	 */
	private static void progress(TradeServer s, Req r) {
		String[] f = r.f();
		Account a = r.acct();
		Rec m = find(a.csgMatches, "match_id", f[0]);
		String now = m == null ? "" : m.get("status");
		boolean next = now.equals("2") ? f[1].equals("3")
				: now.equals("3") ? f[1].equals("5") || f[1].equals("6") : (now.equals("5") || now.equals("7")) && f[1].equals("8");
		if (!next || !m.get("buyorsell").equals("1")) {
			r.fail("当前状态不能办理");
			return;
		}
		m.set("status", f[1]);
		Rec t = find(a.takegoods, "matching_id", f[0]);
		if (f[1].equals("3") && t != null)
			t.set("match_status", 2);
		if (f[1].equals("3"))
			InvoiceHandlers.open(s, a, s.state.contract(m.get("contract_id")), m.get("match_no"), m.get("buyorsell"), m.num("csg_qtt"),
					m.num("csg_price"), "标准交割品", "上海一号库");
		r.ok(0, "");
	}

	/** Body: contract_id, matching_id, take qty, transfer qty, takers, id cards, phones, cars, date, remark, csg_way. */
	private static void takegoods(TradeServer s, Req r) {
		String[] f = r.f();
		Rec t = find(r.acct().takegoods, "matching_id", f[1]);
		if (t == null || !t.get("carry_id").isEmpty() || !t.get("match_status").equals("2")) {
			r.fail("该记录不能提货/过户");
			return;
		}
		if (Long.parseLong(f[2]) + Long.parseLong(f[3]) != t.num("qtt")) {
			r.fail("提货数量+过户数量必须等于交收量");
			return;
		}
		String no = s.state.next();
		t.set("carry_id", no).set("carry_no", "TH" + s.state.tradeDay + no).set("take_qtt", f[2]).set("transfer_qtt", f[3])
				.set("take_user", f[4]).set("id_cardno", f[5]).set("telephone_no", f[6]).set("car_no", f[7]).set("take_date", f[8])
				.set("remark", f[9]).set("csg_way", f[10]).set("takegoods_status", 1);
		r.ok(0, "");
	}

	/** Body: the 15 ZZJSApply fields: cust_id, contract_id, buyorsell, order_type, is_deposit, price, qty, IP, is_invoice, invoice_name, float_price, csg_price, property, picture_len, picture. */
	private static void post(TradeServer s, Req r) {
		Account a = r.acct();
		String[] f = r.f();
		Contract k = s.state.contract(f[1]);
		long qty = Long.parseLong(f[6]);
		if (k == null || qty <= 0 || qty % k.cft != 0) {
			r.fail("挂牌数量有误");
			return;
		}
		String no = s.state.next();
		s.state.selfOrders.add(rec(SELF_ORDER, no, s.state.tradeDay + no, TradeServer.now("yyyy-MM-dd HH:mm:ss"), a.custId, k.id, k.id,
				f[2], f[3], f[4], qty, qty, a.user, f[7], f[8], f[9], 1, f[10], f[11], f[12], f[14].length(), f[5], a.fullName,
				"北京市东城区东长安街1号", "010-65000000", k.goodsName, f[14]));
		r.ok(0, "");
	}

	/** Body: listing order_id, qty, IP, is_invoice, invoice_name: takes part of another member's listing into a match. */
	private static void take(TradeServer s, Req r) {
		Account a = r.acct();
		String[] f = r.f();
		Rec o = find(s.state.selfOrders, "order_id", f[0]);
		long qty = Long.parseLong(f[1]);
		if (o == null || o.get("cust_no").equals(a.custId) || qty <= 0 || qty > o.num("left_qtt")) {
			r.fail("摘牌数量超出挂牌剩余数量");
			return;
		}
		long left = o.num("left_qtt") - qty;
		o.set("left_qtt", left).set("status", left == 0 ? 3 : 2);
		match(s, a, s.state.contract(o.get("contract_id")), o.get("buyorsell").equals("1") ? "2" : "1", o.num("csg_price"), qty,
				new String[] { o.get("cust_no"), o.get("cust_name") }, f[3], f[4]);
		r.ok(0, "");
	}

	/** The account's own listings, or the others' that can still be taken; 26 fields each, the picture left to csg/order_picture. */
	private static void listings(Req r, TradeState st, boolean own) {
		String cust = r.acct().custId;
		StringBuilder b = new StringBuilder();
		int n = 0;
		for (Rec o : st.selfOrders)
			if (own ? o.get("cust_no").equals(cust) : !o.get("cust_no").equals(cust) && o.num("left_qtt") > 0) {
				List<String> v = new ArrayList<>(o.values());
				v.set(25, "");
				b.append(TradeServer.row(v.toArray()));
				n++;
			}
		r.ok(n, b.toString());
	}

	/** Per contract declared on: settle_day, contract, qty to receive, to deliver, 0 x 5, receive_type, remark. */
	private static void results(TradeServer s, Req r) {
		StringBuilder b = new StringBuilder();
		int n = 0;
		for (Contract k : s.state.contracts) {
			long buy = 0, sell = 0;
			for (Rec d : r.acct().deliveries)
				if (d.get("contract_id").equals(k.id)) {
					long q = d.num("order_qtt") - d.num("cancel_qtt");
					buy += d.get("buyorsell").equals("1") ? q : 0;
					sell += d.get("buyorsell").equals("1") ? 0 : q;
				}
			if (buy + sell > 0) {
				b.append(TradeServer.row(s.state.tradeDay, k.id, buy, sell, 0, 0, 0, 0, 0, 1, ""));
				n++;
			}
		}
		r.ok(n, b.toString());
	}

	/** A warehouse receipt for each pick-up: what was bought, and how much of it is not yet taken or transferred. */
	private static void receipts(TradeServer s, Req r) {
		StringBuilder b = new StringBuilder();
		for (Rec t : r.acct().takegoods) {
			Contract k = s.state.contract(t.get("contract_id"));
			long done = t.num("take_qtt") + t.num("transfer_qtt");
			b.append(TradeServer.row("R" + t.get("matching_no"), k.goods, k.goodsName, k.id, k.id, k.cft, t.get("qtt"),
					t.num("qtt") - done, 0, done, 0, 0, 0, 0, s.state.tradeDay));
		}
		r.ok(r.acct().takegoods.size(), b.toString());
	}

	private static void list(Req r, List<Rec> recs) {
		StringBuilder b = new StringBuilder();
		for (Rec x : recs)
			b.append(x.row());
		r.ok(recs.size(), b.toString());
	}

	static Rec find(List<Rec> recs, String field, String value) {
		for (Rec x : recs)
			if (x.get(field).equals(value))
				return x;
		return null;
	}

	private static Rec rec(String names, Object... values) {
		Rec r = new Rec();
		String[] n = names.split(" ");
		for (int i = 0; i < n.length; i++)
			r.set(n[i], values[i]);
		return r;
	}
}
