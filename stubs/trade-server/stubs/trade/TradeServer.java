// Stands in for the exchange's trade server: framed "><" text over TCP on 127.0.0.1, DES-encrypted
// with a key sent to each connection, answering each request from the books in TradeState.
package stubs.trade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class TradeServer {
	/**
	 * The handler files, one entry each. A file's static register(TradeServer) binds its
	 * "module/requestType" keys with on(key, handler); a handler answers through its Req (reply,
	 * ok, fail) and may push to any account (push). Req.acct() throws when the connection has no
	 * login, and the core answers that with session_fail. Handlers run one at a time.
	 */
	static final List<Consumer<TradeServer>> HANDLERS = List.of(SessionHandlers::register, FundHandlers::register,
			InvoiceHandlers::register, OrderHandlers::register, DeliveryHandlers::register,
			StopHandlers::register, SpotHandlers::register);

	interface Handler {
		void handle(Req r) throws Exception;
	}

	public final TradeState state = new TradeState();
	static final SecureRandom RND = new SecureRandom();
	private final int port;
	private final Map<String, Handler> handlers = new HashMap<>();
	private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
	private ServerSocket server;
	private static int seq;

	public TradeServer(int port) {
		this.port = port;
		HANDLERS.forEach(h -> h.accept(this));
	}

	public static void main(String[] args) throws Exception {
		new TradeServer(args.length > 0 ? Integer.parseInt(args[0]) : 18082).start();
		Thread.currentThread().join();
	}

	/** Binds the key; returns the handler it had, for a desk that takes over only some of its requests. */
	Handler on(String key, Handler h) {
		return handlers.put(key, h);
	}

	public void start() throws IOException {
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		daemon(() -> {
			try {
				while (true) {
					Conn c = new Conn(server.accept());
					conns.add(c);
					daemon(c::run, "trade-conn").start();
				}
			} catch (IOException e) {
				// closed by stop()
			}
		}, "trade-accept").start();
		log("listening on 127.0.0.1:" + port);
	}

	public void stop() throws IOException {
		server.close();
		for (Conn c : conns)
			c.close();
	}

	/** Sends a push to the account's live connection, if any. */
	void push(TradeState.Account a, String module, String type, int n, String body) {
		if (a.conn != null)
			a.conn.push(module, type, "0", "操作成功", n, body);
	}

	/**
	 * Tells the account of what just happened to it: with a deal id and number, pub/trade_return (type 1
	 * fill, 2 cancel, 3 delivery cancelled, 4 delivery result); without, pub/bulletin (type 1 plain,
	 * 2 special, 4 condition order, 5 stop order, 6 auto stop triggered).
	 */
	public void report(TradeState.Account a, String type, String title, String content, String... deal) {
		String seq = state.next(), time = now("yyyy-MM-dd HH:mm:ss");
		if (deal.length == 0)
			push(a, "pub", "bulletin", 1, row(seq, type, title, content, 1, time));
		else
			push(a, "pub", "trade_return", 1, row(seq, type, title, content, deal[0], deal[1], 1, time, 1));
	}

	/** Holds an exchange bulletin and pushes it to the accounts logged in; the others get it at their login. */
	public void publish(String type, String title, String content) {
		synchronized (state) {
			state.bulletins.add(new String[] { type, title, content });
			for (TradeState.Account a : state.accounts.values())
				if (a.conn != null)
					bulletins(a);
		}
	}

	/** Pushes the held bulletins the account has not had yet. */
	void bulletins(TradeState.Account a) {
		for (; a.bulletinsSent < state.bulletins.size(); a.bulletinsSent++) {
			String[] b = state.bulletins.get(a.bulletinsSent);
			report(a, b[0], b[1], b[2]);
		}
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	static void log(String s) {
		System.out.println("[trade-server] " + s);
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** Each field followed by "><", the form every list parser of the app reads. */
	static String row(Object... fields) {
		StringBuilder b = new StringBuilder();
		for (Object f : fields)
			b.append(f).append("><");
		return b.toString();
	}

	static synchronized String tradeNo() {
		seq = seq % 99999 + 1;
		return now("yyyyMMddHHmmss") + String.format("_%05d", seq);
	}

	/** DES/ECB/PKCS5Padding with the key's first 8 bytes; UTF-8 text, Base64 cipher text. */
	static String des(String text, String key, boolean encrypt) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.US_ASCII))));
		if (encrypt)
			return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	/** Splits the 11 header fields off a request and runs its handler. */
	private void dispatch(Conn c, String text) {
		String[] h = new String[11];
		int at = 0;
		for (int i = 0; i < 11; i++) {
			int end = text.indexOf("><", at);
			if (end < 0)
				return;
			h[i] = text.substring(at, end);
			at = end + 2;
		}
		Req r = new Req(c, h, text.substring(at));
		Handler handler = handlers.get(h[1] + "/" + h[2]);
		if (handler == null) {
			log("no handler for " + h[1] + "/" + h[2]);
			return;
		}
		synchronized (state) {
			try {
				handler.handle(r);
			} catch (NotLoggedIn e) {
				c.push("sys", "session_fail", "-1", "会话已失效,请重新登录", 0, "");
			} catch (Exception e) {
				log(h[1] + "/" + h[2] + " failed: " + e);
				r.fail("请求数据有误");
			}
		}
	}

	static class NotLoggedIn extends RuntimeException {
	}

	/** One request: its header fields h[0..10] (tradeNo, module, requestType, ...) and body. */
	static class Req {
		final Conn conn;
		final String[] h;
		final String body;

		Req(Conn conn, String[] h, String body) {
			this.conn = conn;
			this.h = h;
			this.body = body;
		}

		/** The body's fields, empty ones kept. */
		String[] f() {
			return body.split("><", -1);
		}

		TradeState.Account acct() {
			if (conn.acct == null)
				throw new NotLoggedIn();
			return conn.acct;
		}

		/** Answers with the request's tradeNo, module and requestType. */
		void reply(String code, String desc, int n, String body) {
			conn.send(conn.header(h[0], h[1], h[2], code, desc, n) + body);
		}

		void ok(int n, String body) {
			reply("0", "操作成功", n, body);
		}

		void fail(String desc) {
			reply("-1", desc, 0, "");
		}
	}

	/** One client connection with its own key and, after a login, its account. */
	class Conn {
		final Socket socket;
		final String key;
		private DataOutputStream out;
		TradeState.Account acct;

		Conn(Socket socket) {
			this.socket = socket;
			StringBuilder k = new StringBuilder();
			for (int i = 0; i < 8; i++)
				k.append((char) ('A' + RND.nextInt(26)));
			key = k.toString();
		}

		void run() {
			try {
				socket.setKeepAlive(true);
				DataInputStream in = new DataInputStream(socket.getInputStream());
				out = new DataOutputStream(socket.getOutputStream());
				write("T><pub><connect_init><0><><1><1><1><><><><" + key);
				while (true) {
					byte[] b = new byte[in.readInt()];
					in.readFully(b);
					String text = new String(b, StandardCharsets.UTF_8);
					// RAW frames are plain text; encrypted ones are Base64, which never holds "><"
					if (!text.contains("><")) {
						try {
							text = des(text, key, false);
						} catch (GeneralSecurityException | IllegalArgumentException e) {
							continue;
						}
					}
					dispatch(this, text);
				}
			} catch (IOException e) {
				// peer closed
			} finally {
				close();
			}
		}

		String header(String tradeNo, String module, String type, String code, String desc, int n) {
			return row(tradeNo, module, type, code, desc, n, 1, 1, acct == null ? "" : acct.empAcct,
					acct == null ? "" : acct.session, now("HHmmss"));
		}

		void push(String module, String type, String code, String desc, int n, String body) {
			send(header(tradeNo(), module, type, code, desc, n) + body);
		}

		void send(String text) {
			try {
				write(des(text, key, true));
			} catch (GeneralSecurityException | IOException e) {
				log("send failed: " + e);
				close();
			}
		}

		private synchronized void write(String text) throws IOException {
			byte[] b = text.getBytes(StandardCharsets.UTF_8);
			out.writeInt(b.length);
			out.write(b);
			out.flush();
		}

		void close() {
			conns.remove(this);
			synchronized (state) {
				if (acct != null && acct.conn == this)
					acct.conn = null;
			}
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
