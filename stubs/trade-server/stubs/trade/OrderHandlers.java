// Stands in for the trade server's futures desk: orders (a float price is priced from its base contract;
// an order that reaches the settle price fills at the settle price, the others rest until cancelled), the
// intention list, cancels, and the order, deal, position and position-detail lists, answered from the
// books in TradeState.
package stubs.trade;

import java.util.ArrayList;
import java.util.List;

import stubs.trade.TradeServer.Req;
import stubs.trade.TradeState.Account;
import stubs.trade.TradeState.Contract;
import stubs.trade.TradeState.Rec;

public final class OrderHandlers {
	/** Records a list reply carries in one packet; longer lists follow in further packets (child_index 2, 3 ...). */
	static final int PAGE = 10;
	static final String POSITION = "contract_id contract_no client_no buyorsell dpst_subs dpst_amt rcpt_subs dpst_avg_price "
			+ "rcpt_avg_price cnyable_qtt cnyable_qtt_today rcpt_cnyable_qtt rcpt_cnyable_qtt_today initial_cost position_cost "
			+ "dpst_position_avg_price rctp_position_avg_price position_profit mark_market_profit floating_profit ROE rcpt_qtt_r "
			+ "lender_qtt_w lender_qtt_o frz_Csg_Qtt_D frz_Csg_Qtt_R";
	static final String DETAIL = "detailSeq contractId contractNo clientNo buyOrSell dealPrice originDealPrice isDeposit leftQtt "
			+ "balance dealTime left_qtt_dpst left_qtt_rcpt deal_qtt_dpst deal_qtt_rcpt frz_qtt_dpst frz_ord_rcpt frz_ord_fund ROE "
			+ "position_profit mark_market_profit floating_profit rcpt_qtt_r lender_qtt_w trade_day frz_Csg_Qtt_D frz_Csg_Qtt_R";
	static final String ORDER = "orderNo orderId orderTime clientID contractNo contractID buyOrSell offsetFlag tradeType stopPrice "
			+ "isDeposit orderPrice orderQtt leftQtt cancelQtt operatorNo IP status cancelTime cancel_ac ORDER_LOCAL_ID orderType "
			+ "standby1 standby2 standby3";
	static final String DEAL = "dealNo dealId orderNo orderId oppOrderNo dealTime clientNo contractID contractNo buyOrSell offsetFlag "
			+ "orderType isDeposit dealPrice dealQtt cnyBalance detailSeq";

	static void register(TradeServer s) {
		s.on("future/orderf", r -> order(s, r));
		s.on("future/intention_list", r -> intentions(s, r));
		s.on("pub/cancel_order", r -> cancel(s, r));
		s.on("future/orderf_list", r -> pages(r, r.acct().orders, ""));
		s.on("future/dealf_list", r -> pages(r, r.acct().deals, "><".repeat(11))); // 11 fields the app skips
		s.on("future/subsf_list", r -> {
			for (Rec p : r.acct().positions) // a sell position delivers (交货) what it can close
				p.set("lender_qtt_o", p.get("buyorsell").equals("2") ? p.get("cnyable_qtt") : 0);
			pages(r, r.acct().positions, "");
		});
		s.on("future/subsf_list_detail", r -> { // condition, contract_id, buyorsell
			String[] f = r.f();
			List<Rec> rows = new ArrayList<>();
			for (Rec d : r.acct().details)
				if (d.get("contractId").equals(f[1]) && d.get("buyOrSell").equals(f[2]))
					rows.add(d);
			pages(r, rows, "");
		});
	}

	static class Refused extends RuntimeException {
		Refused(String why) {
			super(why);
		}
	}

	/** The 27 fields of the reply: the order, its state and what it froze. */
	private static void order(TradeServer s, Req r) {
		Account a = r.acct();
		String[] f = r.f();
		Rec o;
		try {
			o = place(s, a, f);
		} catch (Refused e) {
			r.fail(e.getMessage());
			return;
		}
		Contract k = s.state.contract(f[1]);
		boolean resting = o.num("leftQtt") > 0, open = f[3].equals("1");
		long lots = o.num("leftQtt") / k.cft;
		r.ok(1, TradeServer.row(o.get("orderNo"), o.get("orderId"), f[0], o.get("orderTime"), a.clientId, k.id, k.id, f[2], f[3],
				o.get("orderType"), f[6], f[5], o.get("orderPrice"), o.get("orderQtt"), o.get("leftQtt"), 0, a.user, f[9],
				o.get("status"), "", 0, resting ? "委托成功,等待成交" : "委托成功,已全部成交", open ? lots * k.deposit : 0,
				open ? lots * k.fee : 0, 1, 0, f[10]));
	}

	/**
	 * Books an order from the future/orderf fields (localId, contractId, buyOrSell, offsetFlag, tradeType,
	 * isDeposit, stopPrice, price, qty, IP, detail_seq, owner, float price fields, ...): prices it, refuses what the
	 * exchange refuses, freezes deposit and fee (an open) or the closable quantity (a close), and fills it when it
	 * reaches the settle price.
	 */
	public static Rec place(TradeServer s, Account a, String[] f) {
		Contract k = s.state.contract(f[1]);
		if (k == null)
			throw new Refused("合约不存在");
		long price = price(s, f), qty = Long.parseLong(f[8]), lots = qty / k.cft;
		boolean open = f[3].equals("1");
		Rec p = position(a, k.id, open ? f[2] : other(f[2]));
		if (qty <= 0 || qty % k.cft != 0)
			throw new Refused("委托数量有误");
		if (price < k.low || price > k.high)
			throw new Refused("委托价格超出涨跌停板");
		if (open && lots * (k.deposit + k.fee) > a.funds.available())
			throw new Refused("可用资金不足");
		if (!open && (p == null || p.num("cnyable_qtt") < qty))
			throw new Refused("可平仓数量不足");
		String no = s.state.next();
		Rec o = rec(ORDER, no, s.state.tradeDay + no, TradeServer.now("yyyy-MM-dd HH:mm:ss"), a.clientId, k.id, k.id, f[2], f[3],
				f[4], f[6], f[5], price, qty, qty, 0, a.user, f[9], 1, "", "", f[0], 1, "", "", "");
		a.orders.add(o);
		if (open)
			a.funds.frzOrder += lots * (k.deposit + k.fee);
		else
			closable(p, -qty);
		if (f[2].equals("1") ? price >= k.settle : price <= k.settle)
			fill(s, a, o);
		return o;
	}

	/** Fills what is left of a booked order at the settle price into a deal, the position and its details, moving the funds. */
	public static void fill(TradeServer s, Account a, Rec o) {
		Contract k = s.state.contract(o.get("contractID"));
		long price = k.settle, qty = o.num("leftQtt"), lots = qty / k.cft, profit = 0;
		String bs = o.get("buyOrSell"), no = s.state.next(), time = TradeServer.now("yyyy-MM-dd HH:mm:ss");
		if (o.get("offsetFlag").equals("1")) {
			Rec p = position(a, k.id, bs);
			if (p == null)
				a.positions.add(p = rec(POSITION, k.id, k.id, a.clientId, bs));
			long held = p.num("dpst_subs"), avg = (p.num("dpst_avg_price") * held + price * qty) / (held + qty);
			p.set("dpst_subs", held + qty).set("dpst_amt", p.num("dpst_amt") + lots * k.deposit).set("dpst_avg_price", avg)
					.set("dpst_position_avg_price", avg).set("ROE", 1);
			closable(p, qty);
			a.details.add(rec(DETAIL, no, k.id, k.id, a.clientId, bs, price, price, 1, qty, 0, time, qty, 0, qty, 0, 0, 0, 0, 1, 0, 0,
					0, 0, 0, s.state.tradeDay));
			a.funds.frzOrder -= lots * (k.deposit + k.fee);
			a.funds.deposit += lots * k.deposit;
		} else {
			Rec p = position(a, k.id, other(bs));
			long held = p.num("dpst_subs"), freed = p.num("dpst_amt") * qty / held, rest = qty;
			profit = (price - p.num("dpst_avg_price")) * qty * (bs.equals("2") ? 1 : -1);
			p.set("dpst_subs", held - qty).set("dpst_amt", p.num("dpst_amt") - freed);
			for (Rec d : a.details)
				if (rest > 0 && d.get("contractId").equals(k.id) && d.get("buyOrSell").equals(other(bs))) {
					long take = Math.min(rest, d.num("leftQtt"));
					d.set("leftQtt", d.num("leftQtt") - take).set("left_qtt_dpst", d.num("left_qtt_dpst") - take);
					rest -= take;
				}
			a.funds.deposit -= freed;
			a.funds.closeProfit += profit;
		}
		a.funds.fee += lots * k.fee;
		a.deals.add(rec(DEAL, no, s.state.tradeDay + no, o.get("orderNo"), o.get("orderId"), "", time, a.clientId, k.id, k.id, bs,
				o.get("offsetFlag"), o.get("orderType"), o.get("isDeposit"), price, qty, profit, no));
		o.set("leftQtt", 0).set("status", 3);
		revalue(s, a);
		s.report(a, "1", "成交回报", k.id + (bs.equals("1") ? " 买入 " : " 卖出 ") + lots + "手 成交价 " + price / 100.0, s.state.tradeDay + no, no);
	}

	/** Cancels the rest of an order: body F, orderId, contractId, emp_acct, IP (one order a request). */
	private static void cancel(TradeServer s, Req r) {
		Account a = r.acct();
		String[] f = r.f();
		for (Rec o : a.orders)
			if (o.get("orderId").equals(f[1]) && o.num("leftQtt") > 0) {
				Contract k = s.state.contract(o.get("contractID"));
				long left = o.num("leftQtt");
				if (o.get("offsetFlag").equals("1"))
					a.funds.frzOrder -= left / k.cft * (k.deposit + k.fee);
				else
					closable(position(a, k.id, other(o.get("buyOrSell"))), left);
				String time = TradeServer.now("yyyy-MM-dd HH:mm:ss");
				o.set("leftQtt", 0).set("cancelQtt", left).set("status", 4).set("cancelTime", time).set("cancel_ac", a.user);
				r.ok(1, TradeServer.row("F", o.get("orderNo"), f[1], time, 1, "撤单成功"));
				s.report(a, "2", "撤单通知", "委托" + o.get("orderNo") + "已撤单", o.get("orderId"), o.get("orderNo"));
				return;
			}
		r.fail("该委托不能撤销");
	}

	/** The resting orders on the other side of the contract that the order's price reaches (8 fields each). */
	private static void intentions(TradeServer s, Req r) {
		r.acct();
		String[] f = r.f();
		long price = price(s, f);
		StringBuilder b = new StringBuilder();
		int n = 0;
		for (Account a : s.state.accounts.values())
			for (Rec o : a.orders)
				if (o.get("contractID").equals(f[1]) && !o.get("buyOrSell").equals(f[2]) && o.num("leftQtt") > 0
						&& (f[2].equals("1") ? o.num("orderPrice") <= price : o.num("orderPrice") >= price)) {
					b.append(TradeServer.row(o.get("orderNo"), o.get("contractNo"), o.get("orderPrice"), o.get("leftQtt"), a.custId,
							a.fullName, "王芳", "13800000000"));
					n++;
				}
		r.ok(n, b.toString());
	}

	/**
	 * An order's price: its own (field 8), or for a float price (field 13 "2") its base contract's (14) price by the
	 * basis (15: 1 买价, the best resting buy, 2 卖价, the best resting sell, else 成交价, the settle price every deal
	 * is made at; the settle price where no order rests) plus the premium (16).
	 */
	private static long price(TradeServer s, String[] f) {
		if (f.length < 16 || !f[12].equals("2"))
			return Long.parseLong(f[7]);
		Contract b = s.state.contract(f[13]);
		if (b == null)
			throw new Refused("基准合约不存在");
		Long best = null;
		for (Account a : s.state.accounts.values())
			for (Rec o : a.orders)
				if (o.get("contractID").equals(b.id) && o.get("buyOrSell").equals(f[14]) && o.num("leftQtt") > 0
						&& (best == null || (f[14].equals("1") ? o.num("orderPrice") > best : o.num("orderPrice") < best)))
					best = o.num("orderPrice");
		return (best == null ? b.settle : best) + Long.parseLong(f[15]);
	}

	/** Values each position and open deal at the settle price, drops the emptied ones and sets the floating profit. */
	public static void revalue(TradeServer s, Account a) {
		a.positions.removeIf(p -> p.num("dpst_subs") == 0 && p.num("frz_Csg_Qtt_D") == 0);
		a.details.removeIf(d -> d.num("leftQtt") == 0);
		long sum = 0;
		for (Rec p : a.positions) {
			long held = p.num("dpst_subs"), v = profit(s, p.get("contract_id"), p.get("buyorsell"), p.num("dpst_avg_price"), held);
			p.set("initial_cost", p.num("dpst_avg_price") * held).set("position_cost", p.num("dpst_position_avg_price") * held)
					.set("position_profit", v).set("mark_market_profit", v).set("floating_profit", v);
			sum += v;
		}
		for (Rec d : a.details) {
			long v = profit(s, d.get("contractId"), d.get("buyOrSell"), d.num("dealPrice"), d.num("leftQtt"));
			d.set("position_profit", v).set("mark_market_profit", v).set("floating_profit", v);
		}
		a.funds.floatProfit = sum;
	}

	private static long profit(TradeServer s, String contract, String bs, long price, long qty) {
		return (s.state.contract(contract).settle - price) * qty * (bs.equals("1") ? 1 : -1);
	}

	/** The account's position in the contract on side bs, or null. */
	public static Rec position(Account a, String contract, String bs) {
		for (Rec p : a.positions)
			if (p.get("contract_id").equals(contract) && p.get("buyorsell").equals(bs))
				return p;
		return null;
	}

	private static void closable(Rec p, long qty) {
		p.set("cnyable_qtt", p.num("cnyable_qtt") + qty).set("cnyable_qtt_today", p.num("cnyable_qtt_today") + qty);
	}

	private static String other(String bs) {
		return bs.equals("1") ? "2" : "1";
	}

	/** A record of the named fields (space-separated) with the values given, 0 for the rest. */
	private static Rec rec(String names, Object... values) {
		Rec r = new Rec();
		String[] n = names.split(" ");
		for (int i = 0; i < n.length; i++)
			r.set(n[i], i < values.length ? values[i] : 0);
		return r;
	}

	/** Answers a list in packets of PAGE records; the header's children and child_index number them. */
	private static void pages(Req r, List<Rec> list, String tail) {
		Account a = r.acct();
		int pages = Math.max(1, (list.size() + PAGE - 1) / PAGE);
		for (int i = 0; i < pages; i++) {
			StringBuilder b = new StringBuilder();
			List<Rec> page = list.subList(i * PAGE, Math.min(list.size(), (i + 1) * PAGE));
			for (Rec x : page)
				b.append(x.row()).append(tail);
			r.conn.send(TradeServer.row(r.h[0], r.h[1], r.h[2], "0", "操作成功", page.size(), pages, i + 1, a.empAcct, a.session,
					TradeServer.now("HHmmss")) + b);
		}
	}
}
