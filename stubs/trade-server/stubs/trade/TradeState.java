// Stands in for the exchange's books: accounts with their funds, the contracts it trades, its bulletins,
// and each account's orders, deals, positions, condition and stop orders, transfers, applications and invoices.
package stubs.trade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradeState {
	public final Map<String, Account> accounts = new LinkedHashMap<>();
	public final List<Contract> contracts = new ArrayList<>();
	public final String tradeDay = TradeServer.now("yyyyMMdd");
	/** pub/market_status: "15" trading, "30" delivery. */
	public String marketStatus = "15";
	/** Delivery: the intermediaries' listings (csg/contract_list) and the members' self-delivery listings (csg/self_order). */
	public final List<Rec> csgListings = new ArrayList<>(), selfOrders = new ArrayList<>();
	/** The exchange's bulletins: type, title, content. */
	public final List<String[]> bulletins = new ArrayList<>();
	private int seq = 1000;

	TradeState() {
		Account a = new Account("test01", "123456", "654321");
		accounts.put(a.user, a);
		// the quote stand-in's contracts: goods + yyMM of the 15th of each of the next three months
		addGoods("AU", "黄金", 56000, 2, 1000);
		addGoods("AG", "白银", 750000, 100, 15);
	}

	private void addGoods(String goods, String name, long base, long tick, int cft) {
		Calendar c = Calendar.getInstance();
		for (int level = 0; level < 3; level++) {
			c.add(Calendar.MONTH, 1);
			c.set(Calendar.DATE, 15);
			contracts.add(new Contract(goods, name, c, base + level * tick * 40, tick, cft));
		}
	}

	/** A fresh number for orders, deals, transfers and the like. */
	String next() {
		return String.valueOf(++seq);
	}

	Contract contract(String id) {
		for (Contract k : contracts)
			if (k.id.equals(id))
				return k;
		return null;
	}

	public static class Account {
		public final String user, type = "0", empAcct, custId = "C000001", clientId = "100001";
		public String pwd, fundPwd, session = "";
		public final String fullName = "测试客户", bankName = "中国工商银行", bankAccount = "6222020200000001";
		public final Funds funds = new Funds();
		/**
		 * positions: one Rec a contract and side, in the 26 future/subsf_list fields (OrderHandlers.POSITION);
		 * quantities in units (lots x cft), money and prices in fen: contract_id, buyorsell, dpst_subs (held),
		 * dpst_amt (deposit), dpst_avg_price, cnyable_qtt(_today) (closable: held less resting closes;
		 * a sell's lender_qtt_o, what it can deliver, is set to it as the list is answered),
		 * position/mark_market/floating_profit (at the settle price), frz_Csg_Qtt_D (frozen for delivery).
		 * details: the open deals behind them, 27 subsf_list_detail fields; orders, deals: their list replies.
		 * OrderHandlers.place/fill/revalue keep them and the funds in step.
		 */
		public final List<Rec> orders = new ArrayList<>(), deals = new ArrayList<>(), positions = new ArrayList<>(), details = new ArrayList<>(),
				conditionOrders = new ArrayList<>(), stopOrders = new ArrayList<>(), transfers = new ArrayList<>(),
				deliveries = new ArrayList<>(), spotApplications = new ArrayList<>(), invoices = new ArrayList<>();
		int bulletinsSent;
		/** deliveries: delivery declarations; csgMatches: their matches; takegoods: the pick-ups of what was bought. */
		public final List<Rec> csgMatches = new ArrayList<>(), takegoods = new ArrayList<>();
		/** autoStops: automatic stops; stopParas: the stop parameters (StopHandlers: their fields). */
		public final List<Rec> autoStops = new ArrayList<>();
		public final Rec stopParas = new Rec().set("id", 1).set("contract_id", "").set("contract_no", "").set("profit_price_type", 1)
				.set("profit_order_type", 2).set("loss_price_type", 1).set("loss_order_type", 2).set("ip", "127.0.0.1").set("status", 0);
		TradeServer.Conn conn;

		Account(String user, String pwd, String fundPwd) {
			this.user = empAcct = user;
			this.pwd = pwd;
			this.fundPwd = fundPwd;
		}
	}

	/** An account's money in fen (1/100 yuan); the fund reply's 20 fields are computed from it (field 18, which the
	 * fund screen shows as 浮动盈亏, carries the floating profit). */
	public static class Funds {
		public long origin = 100_000_000, in, out, fee, closeProfit, floatProfit, deposit, frzOrder, frzRisk, frzCsg, frzOther, receipts;

		public long balance() {
			return origin + in - out + closeProfit - fee;
		}

		public long available() {
			return balance() + Math.min(floatProfit, 0) - deposit - frzOrder - frzRisk - frzCsg - frzOther;
		}

		String body(String day) {
			long right = balance() + floatProfit;
			return TradeServer.row(available(), deposit, frzOrder, frzRisk, frzCsg, floatProfit, receipts, fee, in - out, in, out,
					right, closeProfit, String.format("%.2f", right == 0 ? 0 : deposit * 100.0 / right), floatProfit,
					Math.max(available(), 0), origin, floatProfit, day, frzOther);
		}
	}

	/** A contract; prices in fen, quantities in units (lots x cft). */
	public static class Contract {
		public final String id, name, goods, goodsName, begin, end;
		public final long settle, high, low, tick, deposit, fee = 1000;
		public final int cft;
		/** Spot guarantee: goods class, region and warehouse (id and name each), unwinding rate in 1/100000. */
		public final String[] spot = { "G01", "贵金属", "R01", "上海", "W01", "上海一号库", "80000" };

		Contract(String goods, String goodsName, Calendar endDay, long settle, long tick, int cft) {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			id = goods + new SimpleDateFormat("yyMM").format(endDay.getTime());
			name = goodsName + id.substring(goods.length());
			this.goods = goods;
			this.goodsName = goodsName;
			end = f.format(endDay.getTime());
			begin = (Integer.parseInt(end.substring(0, 4)) - 1) + end.substring(4);
			this.settle = settle;
			this.tick = tick;
			this.cft = cft;
			high = settle * 11 / 10 / tick * tick;
			low = settle * 9 / 10 / tick * tick;
			deposit = settle * cft / 10;
		}

		/** The 54 contract_list fields: fees and deposits per lot in fen (flag "2"). */
		String row() {
			return TradeServer.row("1", id, id, name, goods, goodsName, begin, end, end, end,
					fee, 2, fee, 2, fee, 2, fee, 2, fee, 2, fee, 2, 0, fee, 2, fee, 2,
					deposit, 2, deposit, 2, tick, 100 * cft, cft, high, low, settle, cft,
					1, "人民币", "人民币", 1, cft, 1, 10000, 0, 1, spot[0], spot[1], spot[2], spot[3], spot[4], spot[5], spot[6]);
		}
	}

	/** One record of a book, its fields by name in the order the app reads them. */
	public static class Rec extends LinkedHashMap<String, String> {
		Rec set(String field, Object value) {
			put(field, String.valueOf(value));
			return this;
		}

		long num(String field) {
			return Long.parseLong(get(field));
		}

		String row() {
			return TradeServer.row(values().toArray());
		}
	}
}
