// Stands in for the exchange's futures market behind the quote server: contracts of its own whose
// prices move by themselves, and every file and push record of the quote server encoded from them.
package stubs.quote;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

class QuoteMarket {
	static final String MARKET = "00000001";
	static final int MAX_TICKS = 20000; // the app reads a detail file into 4 MB
	static final Charset GB = Charset.forName("GB2312"), UTF8 = StandardCharsets.UTF_8;

	/** One quote snapshot; prices in units of 1/MoneyUnit (100). */
	static class Snapshot implements Cloneable {
		long seq, vol, amount, subs;
		int time, open, high, low, price, lastClose, cur, action, step;
		int[] bv = new int[5], sv = new int[5];

		Snapshot copy() {
			try {
				Snapshot q = (Snapshot) clone();
				q.bv = bv.clone();
				q.sv = sv.clone();
				return q;
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}

		int avg() { return vol == 0 ? lastClose : (int) (amount / vol); }
	}

	static class Bar {
		int time, open, high, low, close, avg, lastClose;
		long vol, amount, totalVol, totalAmount, subs, seq;
	}

	static class Contract {
		String goods, id, name, cont, contName;
		int level;
		Date begin, end;
		long lastSubs;
		Snapshot q = new Snapshot();
		final List<Bar> days = new ArrayList<>();
		final List<Snapshot> ticks = new ArrayList<>();
	}

	final Random rnd = new Random(20240601L);
	final Date day, lastDay;
	final String dayString;
	final List<Contract> contracts = new ArrayList<>();
	/** Price-board order: each contract, then its continuation id. */
	final Map<String, Contract> byId = new LinkedHashMap<>();
	final Map<String, String> goods = new LinkedHashMap<>();
	final List<Bulletin> bulletins = new ArrayList<>();

	/** A bulletin of one trading day, published at time (HH:mm) of it. */
	record Bulletin(String id, Date day, String title, String time, String content) {}
	private long seq;

	QuoteMarket() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
		day = c.getTime();
		dayString = fmt("yyyyMMdd", day);
		List<Date> history = new ArrayList<>();
		while (history.size() < 60) {
			c.add(Calendar.DATE, -1);
			int wd = c.get(Calendar.DAY_OF_WEEK);
			if (wd != Calendar.SATURDAY && wd != Calendar.SUNDAY) history.add(0, c.getTime());
		}
		lastDay = history.get(history.size() - 1);
		addGoods("AU", "黄金", 56000, 2, history);
		addGoods("AG", "白银", 750000, 100, history);
		int now = now();
		for (int i = 120; i > 0; i--) step(Math.max(secs(day), now - i * 30));
		bulletins.add(new Bulletin("1", lastDay, "关于新合约挂牌交易的通知", "15:30", "黄金、白银期货新合约于下一交易日起挂牌交易。"));
		bulletins.add(new Bulletin("2", lastDay, "关于白银合约涨跌停板幅度的通知", "16:00", "白银期货合约的涨跌停板幅度为上一交易日结算价的5%。"));
		bulletins.add(new Bulletin("3", day, "关于调整黄金合约保证金比例的通知", "08:30", "自下一交易日起，黄金期货合约的交易保证金比例调整为合约价值的8%。"));
		bulletins.add(new Bulletin("4", day, "关于系统维护的公告", "09:00", "本周六09:00至17:00进行系统维护，期间暂停行情与交易服务。"));
	}

	private void addGoods(String goods, String goodsName, int base, int step, List<Date> history) {
		this.goods.put(goods, goodsName);
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		for (int level = 0; level < 3; level++) {
			Contract k = new Contract();
			k.goods = goods;
			c.add(Calendar.MONTH, 1);
			c.set(Calendar.DATE, 15);
			k.end = c.getTime();
			c.add(Calendar.YEAR, -1);
			k.begin = c.getTime();
			c.add(Calendar.YEAR, 1);
			k.id = goods + fmt("yyMM", k.end);
			k.name = goodsName + fmt("yyMM", k.end);
			k.level = level;
			k.cont = goods + "L" + level;
			k.contName = goodsName + "连续" + level;
			int p = base + level * step * 40;
			long subs = 8000 + rnd.nextInt(4000);
			for (Date d : history) {
				Bar b = new Bar();
				b.time = secs(d);
				b.lastClose = p;
				b.open = p + step * (rnd.nextInt(7) - 3);
				b.close = Math.max(step, b.open + step * (rnd.nextInt(41) - 20));
				b.high = Math.max(b.open, b.close) + step * rnd.nextInt(6);
				b.low = Math.min(b.open, b.close) - step * rnd.nextInt(6);
				b.vol = b.totalVol = 1000 + rnd.nextInt(5000);
				b.avg = (b.open + b.close) / 2;
				b.amount = b.totalAmount = b.vol * b.avg;
				b.subs = subs += rnd.nextInt(601) - 300;
				k.days.add(b);
				p = b.close;
			}
			k.lastSubs = subs;
			Snapshot q = k.q;
			q.open = q.high = q.low = q.price = q.lastClose = p;
			q.subs = subs;
			q.step = step;
			q.time = secs(day);
			contracts.add(k);
			byId.put(k.id, k);
			byId.put(k.cont, k);
		}
	}

	static int now() { return (int) (System.currentTimeMillis() / 1000); }

	static int secs(Date d) { return (int) (d.getTime() / 1000); }

	static String fmt(String pattern, Date d) { return new SimpleDateFormat(pattern).format(d); }

	/** Moves every contract's price one random step (within 5% of the last close) and records the trade. */
	synchronized void step(int time) {
		for (Contract k : contracts) {
			Snapshot q = k.q.copy();
			int s = q.step, lc = q.lastClose;
			q.price = Math.min(lc * 105 / 100 / s * s, Math.max(lc * 95 / 100 / s * s, q.price + s * (rnd.nextInt(7) - 3)));
			if (q.vol == 0) q.open = q.high = q.low = q.price;
			q.high = Math.max(q.high, q.price);
			q.low = Math.min(q.low, q.price);
			q.cur = 1 + rnd.nextInt(20);
			q.vol += q.cur;
			q.amount += (long) q.price * q.cur;
			int kind = new int[] {8, 16, 24}[rnd.nextInt(3)]; // open, cover, turnover
			q.subs += kind == 8 ? q.cur : kind == 16 ? -q.cur : 0;
			q.action = (rnd.nextBoolean() ? 2 : 4) | kind;
			for (int i = 0; i < 5; i++) {
				q.bv[i] = 1 + rnd.nextInt(50);
				q.sv[i] = 1 + rnd.nextInt(50);
			}
			q.seq = ++seq;
			q.time = time;
			k.q = q;
			if (k.ticks.size() >= MAX_TICKS) k.ticks.remove(0);
			k.ticks.add(q);
		}
	}

	// ---- encoders ----

	static void text(DataOutputStream o, String s, int n, Charset cs) throws IOException {
		byte[] b = s.getBytes(cs);
		o.write(b, 0, Math.min(n, b.length));
		for (int i = b.length; i < n; i++) o.write(0);
	}

	static void text(DataOutputStream o, String s, int n) throws IOException { text(o, s, n, GB); }

	interface Body { void write(DataOutputStream o) throws IOException; }

	static byte[] bytes(Body body) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			body.write(new DataOutputStream(b));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return b.toByteArray();
	}

	/** One 163-byte quote record. */
	static void quote(DataOutputStream o, String id, Snapshot q) throws IOException {
		o.writeLong(q.seq);
		o.writeInt(q.time);
		text(o, id, 8);
		text(o, MARKET, 8);
		for (int v : new int[] {q.open, q.high, q.low, q.price, q.lastClose, q.avg()}) o.writeInt(v);
		o.writeLong(q.vol);
		o.writeLong(q.amount);
		o.writeLong(q.subs);
		o.writeInt(q.cur);
		o.writeShort(q.action);
		o.writeByte(1);
		for (int i = 0; i < 5; i++) o.writeInt(q.price - i * q.step);
		for (int v : q.bv) o.writeInt(v);
		for (int i = 0; i < 5; i++) o.writeInt(q.price + (i + 1) * q.step);
		for (int v : q.sv) o.writeInt(v);
	}

	/** One 85-byte k-line record. */
	static void bar(DataOutputStream o, String id, char cycle, Bar b) throws IOException {
		o.writeInt(b.time);
		text(o, id, 8);
		o.writeByte(cycle);
		for (int v : new int[] {b.open, b.high, b.low, b.close, b.avg, b.lastClose}) o.writeInt(v);
		for (long v : new long[] {b.vol, b.amount, b.totalVol, b.totalAmount, b.subs, b.seq}) o.writeLong(v);
	}

	synchronized byte[] marketInfo() {
		return bytes(o -> {
			text(o, MARKET, 8);
			text(o, "模拟期货市场", 20);
			text(o, fmt("yyyyMMdd", lastDay), 8);
			text(o, dayString, 8);
			o.writeByte(1);
			o.writeShort(0);
			o.writeShort(1);
			text(o, "0000", 20);
			text(o, "", 10);
			text(o, "2359", 20);
			text(o, "", 10);
		});
	}

	synchronized byte[] contractInfo() {
		return bytes(o -> {
			for (Contract k : contracts) {
				text(o, k.id, 8);
				o.writeByte('F');
				text(o, k.name, 20);
				text(o, k.id, 10);
				o.writeByte(1);
				o.writeInt(k.q.lastClose);
				o.writeShort(1);
				o.writeLong(k.lastSubs);
				text(o, MARKET, 8);
				text(o, fmt("yyyyMMdd", k.begin), 8);
				text(o, fmt("yyyyMMdd", k.end), 8);
				text(o, fmt("yyyyMMdd", k.end), 8);
				o.writeShort(k.level);
				text(o, k.contName, 20);
			}
		});
	}

	synchronized byte[] quote(String id) { return bytes(o -> quote(o, id, byId.get(id).q)); }

	synchronized byte[] priceBoard() {
		return bytes(o -> {
			for (Map.Entry<String, Contract> e : byId.entrySet()) quote(o, e.getKey(), e.getValue().q);
		});
	}

	synchronized byte[] detail(String id) {
		return bytes(o -> {
			for (Snapshot q : byId.get(id).ticks) quote(o, id, q);
		});
	}

	/** Daily bars of the history, then today's bar so far. */
	synchronized byte[] dayBars(String id) {
		Contract k = byId.get(id);
		Snapshot q = k.q;
		Bar b = new Bar();
		b.time = secs(day);
		b.open = q.open; b.high = q.high; b.low = q.low; b.close = q.price; b.avg = q.avg(); b.lastClose = q.lastClose;
		b.vol = b.totalVol = q.vol; b.amount = b.totalAmount = q.amount; b.subs = q.subs; b.seq = q.seq;
		return bytes(o -> {
			for (Bar d : k.days) bar(o, id, 'D', d);
			bar(o, id, 'D', b);
		});
	}

	/** One-minute bars built from the day's ticks. */
	synchronized byte[] minuteBars(String id) {
		List<Bar> bars = new ArrayList<>();
		Bar b = null;
		int lastClose = byId.get(id).q.lastClose;
		for (Snapshot q : byId.get(id).ticks) {
			if (b == null || q.time - q.time % 60 != b.time) {
				if (b != null) lastClose = b.close;
				b = new Bar();
				bars.add(b);
				b.time = q.time - q.time % 60;
				b.open = b.high = b.low = q.price;
				b.lastClose = lastClose;
			}
			b.high = Math.max(b.high, q.price);
			b.low = Math.min(b.low, q.price);
			b.close = q.price;
			b.avg = q.avg();
			b.vol += q.cur;
			b.amount += (long) q.price * q.cur;
			b.totalVol = q.vol; b.totalAmount = q.amount; b.subs = q.subs; b.seq = q.seq;
		}
		return bytes(o -> {
			for (Bar m : bars) bar(o, id, 'M', m);
		});
	}

	/** A block of every contract (the board's first), then blocks by goods, GB2312. */
	synchronized byte[] blockIni() {
		StringJoiner blocks = new StringJoiner("|").add("ALL,全部"), all = new StringJoiner("|");
		for (Contract k : contracts) all.add(k.id);
		StringBuilder lists = new StringBuilder("ALL=" + all + "\n");
		for (Map.Entry<String, String> g : goods.entrySet()) {
			blocks.add(g.getKey() + "," + g.getValue());
			StringJoiner ids = new StringJoiner("|");
			for (Contract k : contracts) if (k.goods.equals(g.getKey())) ids.add(k.id).add(k.cont);
			lists.append(g.getKey()).append('=').append(ids).append('\n');
		}
		return ("[Block]\nBlocks=" + blocks + "\n[Block-Contract]\n" + lists).getBytes(GB);
	}

	/** ASCII records of 86 characters: id, two unused fields, MoneyUnit, MoneyPrecision, unused, refresh minutes, fluctuation limit (%). */
	byte[] tradeObjectConfig() {
		return String.format("%-30s%8d%8d%8d%8d%8d%8d%8d", "default", 0, 0, 100, 2, 0, 30, 5).getBytes(GB);
	}

	/** The index of the bulletins of date (yyyyMMdd): "id|title|yyyy-MM-dd HH:mm" a line. */
	byte[] bulletinIndex(String date) {
		StringBuilder s = new StringBuilder();
		for (Bulletin b : bulletins)
			if (fmt("yyyyMMdd", b.day).equals(date)) s.append(b.id + "|" + b.title + "|" + fmt("yyyy-MM-dd ", b.day) + b.time + "\n");
		return s.toString().getBytes(UTF8);
	}

	byte[] bulletin(String date, String id) {
		for (Bulletin b : bulletins)
			if (fmt("yyyyMMdd", b.day).equals(date) && b.id.equals(id)) return (b.id + "\n" + b.title + "\n" + b.content + "\n").getBytes(UTF8);
		return null;
	}
}
