// Stands in for the trade server's invoice desk: the invoices opened for an account's deliveries.
package stubs.trade;

import stubs.trade.TradeState.Account;
import stubs.trade.TradeState.Contract;
import stubs.trade.TradeState.Rec;

final class InvoiceHandlers {
	static void register(TradeServer s) {
		s.on("csg/invoice_list", r -> { // RAW; op_pass, kind, head, remark, address, phone, note
			StringBuilder b = new StringBuilder();
			for (Rec i : r.acct().invoices)
				b.append(i.row());
			r.ok(r.acct().invoices.size(), b.toString());
		});
	}

	/** Opens an invoice for a delivery of qty units at price (fen a unit); buySell "1" buy, "2" sell. */
	static void open(TradeServer s, Account a, Contract k, String deliveryNo, String buySell, long qty, long price,
			String brand, String warehouse) {
		synchronized (s.state) {
			String id = s.state.next();
			a.invoices.add(new Rec().set("invoice_id", id).set("invoice_no", "FP" + id).set("contract_id", k.id)
					.set("contract_no", k.id).set("delivery_no", deliveryNo).set("all_qtt", qty).set("avg_price", price)
					.set("gross", price * qty).set("deal_price", price).set("qtt", qty).set("price", price)
					.set("money", price * qty).set("date", TradeServer.now("yyyy-MM-dd")).set("variety_id", k.goods)
					.set("variety", k.goodsName).set("brand_id", brand).set("brand", brand).set("warehouse_id", warehouse)
					.set("warehouse", warehouse).set("buysell", buySell).set("status", 1));
		}
	}
}
