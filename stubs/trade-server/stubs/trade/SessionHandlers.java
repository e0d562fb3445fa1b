// Stands in for the trade server's session desk: login, captcha, heartbeat, login password, the
// member's details and the pushes that follow a login.
package stubs.trade;

import stubs.trade.TradeServer.Req;
import stubs.trade.TradeState.Account;

final class SessionHandlers {
	static void register(TradeServer s) {
		s.on("sys/login", r -> login(s, r));
		s.on("sys/ident_code", r -> r.ok(1, TradeServer.row(String.format("%04d", TradeServer.RND.nextInt(10000)), 4)));
		s.on("sys/cs_heart_msg", r -> r.ok(1, r.body));
		s.on("sys/modify_password", r -> {
			String[] f = r.f(); // user, "", old, new
			Account a = s.state.accounts.get(f[0]);
			if (a == null || !a.pwd.equals(f[2])) {
				r.fail(a == null ? "用户不存在" : "原密码错误");
				return;
			}
			a.pwd = f[3];
			r.ok(0, "");
		});
		s.on("pub/asso_info", r -> r.ok(1, assoInfo(r.acct())));
	}

	/** Body: password, "1", "", IP, ident code. A second login of a user kicks the first. */
	private static void login(TradeServer s, Req r) {
		Account a = s.state.accounts.get(r.h[8]);
		if (a == null || !a.pwd.equals(r.f()[0])) {
			r.fail("用户名或密码错误");
			return;
		}
		if (a.conn != null && a.conn != r.conn) {
			a.conn.push("sys", "session_fail", "-1", "您的账号已在其他地方登录", 0, "");
			a.conn.acct = null;
		}
		if (r.conn.acct != null && r.conn.acct != a)
			r.conn.acct.conn = null;
		a.conn = r.conn;
		r.conn.acct = a;
		a.session = Long.toHexString(TradeServer.RND.nextLong() & Long.MAX_VALUE);
		r.ok(1, TradeServer.row(a.session, 0, a.empAcct, a.type, a.custId));
		s.push(a, "pub", "asso_info", 1, assoInfo(a));
		s.push(a, "pub", "client_list", 1, TradeServer.row(a.clientId, a.fullName, "北京市东城区东长安街1号", "100000",
				"010-65000000", "010-65000001", "张明", "李华"));
		s.push(a, "pub", "market_status", 1, TradeServer.row(s.state.marketStatus, s.state.tradeDay));
		StringBuilder b = new StringBuilder();
		for (TradeState.Contract k : s.state.contracts)
			b.append(k.row());
		s.push(a, "pub", "contract_list", s.state.contracts.size(), b.toString());
		b.setLength(0); // the base contracts of float prices: each contract, under its goods class
		for (TradeState.Contract k : s.state.contracts)
			b.append(TradeServer.row(k.id, k.id, k.spot[0]));
		s.push(a, "pub", "contractbase_list", s.state.contracts.size(), b.toString());
		s.bulletins(a);
	}

	/** The 18 member fields; the app reads the last one to the end of the body. */
	private static String assoInfo(Account a) {
		return TradeServer.row(a.custId, a.clientId, a.fullName, 1, "李华", "010-65000000", a.fullName, a.bankName,
				a.bankAccount, "HT" + a.clientId, "王芳", "13800000000", 0, "北京市东城区东长安街1号", "100000", 1, 1) + "1";
	}
}
