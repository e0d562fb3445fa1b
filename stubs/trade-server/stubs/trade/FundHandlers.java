// Stands in for the trade server's fund desk: the fund query, the fund password and transfers of
// money in and out (applied at once, listed and cancellable).
package stubs.trade;

import stubs.trade.TradeServer.Req;
import stubs.trade.TradeState.Account;
import stubs.trade.TradeState.Rec;

final class FundHandlers {
	static void register(TradeServer s) {
		s.on("pub/fund", r -> r.ok(1, r.acct().funds.body(s.state.tradeDay)));
		s.on("pub/fund_pwd_val", r -> {
			if (r.acct().fundPwd.equals(r.f()[0]))
				r.ok(0, "");
			else
				r.fail("密码错误");
		});
		s.on("pub/fund_pwd_upd", r -> { // old, new, "1"
			Account a = r.acct();
			String[] f = r.f();
			if (!a.fundPwd.equals(f[0])) {
				r.fail("密码错误");
				return;
			}
			a.fundPwd = f[1];
			r.ok(0, "");
		});
		s.on("pub/fund_inout_apply", r -> apply(s, r));
		s.on("pub/fund_inout_query", r -> { // inout ("1" in, "2" out), name, begin, end
			StringBuilder b = new StringBuilder();
			int n = 0;
			for (Rec t : r.acct().transfers)
				if (t.get("inorout").equals(r.f()[0])) {
					b.append(t.row());
					n++;
				}
			r.ok(n, b.toString());
		});
		s.on("pub/fund_inout_cancel", r -> { // inout_seq, inout
			Account a = r.acct();
			for (Rec t : a.transfers)
				if (t.get("inout_seq").equals(r.f()[0]) && !t.get("status").equals("-1")) {
					move(a, t.get("inorout"), -t.num("amount"));
					t.set("status", -1);
					r.ok(0, "");
					return;
				}
			r.fail("该记录不能撤销");
		});
	}

	/** Body: inout ("1" in, "2" out), amount in fen, fund password, 8 empty. */
	private static void apply(TradeServer s, Req r) {
		Account a = r.acct();
		String[] f = r.f();
		long amount = Long.parseLong(f[1]);
		if (!a.fundPwd.equals(f[2])) {
			r.fail("资金密码错误");
			return;
		}
		if (amount <= 0 || f[0].equals("2") && amount > a.funds.available()) {
			r.fail(amount <= 0 ? "金额必须大于0" : "可出金额不足");
			return;
		}
		move(a, f[0], amount);
		String time = TradeServer.now("yyyy-MM-dd HH:mm:ss"), no = s.state.next();
		a.transfers.add(new Rec().set("inout_seq", no).set("cust_no", a.custId).set("inorout", f[0]).set("amount", amount)
				.set("pay_way", 1).set("bank_id", "0102").set("bank_name", a.bankName).set("bank_account", a.bankAccount)
				.set("payment_no", "P" + no).set("oper_name", a.user).set("oper_time", time).set("auth_name", "system")
				.set("auth_date", time).set("status", 99));
		r.ok(0, "");
	}

	private static void move(Account a, String inout, long amount) {
		if (inout.equals("2"))
			a.funds.out += amount;
		else
			a.funds.in += amount;
	}
}
