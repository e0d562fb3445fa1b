// Stands in for the exchange's quote server: its HTTP files and its quote socket on 127.0.0.1.
package stubs.quote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuoteServer {
	static final int MSG_ACTIVETEST = 2, MSG_QUOTE = 9, MSG_LOGIN_RESPONSE = 0x8001, LOGIN_LEN = 84;
	static final Pattern CONTRACT_FILE = Pattern.compile("/" + QuoteMarket.MARKET + "/([^/]+)/(day|min|detail)/([^/]+)");
	static final Pattern BULLETIN = Pattern.compile("/bulletin/(\\d{8})/([^/]+)");

	final QuoteMarket market = new QuoteMarket();
	private final int httpPort, socketPort;
	private final List<Socket> clients = new CopyOnWriteArrayList<>();
	private volatile String release = "1.0", downloadUrl;
	private volatile boolean force;
	private HttpServer http;
	private ServerSocket server;
	private ScheduledExecutorService timer;

	public QuoteServer(int httpPort, int socketPort) {
		this.httpPort = httpPort;
		this.socketPort = socketPort;
		downloadUrl = "http://127.0.0.1:" + httpPort + "/mobileApp/liveupdate/app.apk";
	}

	/** What update_Android answers; a null release leaves it missing (404). */
	public void setRelease(String release, boolean force, String downloadUrl) {
		this.release = release;
		this.force = force;
		this.downloadUrl = downloadUrl;
	}

	public void start() throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		http.createContext("/", this::serve);
		http.start();
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(loopback, socketPort));
		daemon(this::accept, "quote-accept").start();
		timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "quote-timer"));
		timer.scheduleAtFixedRate(() -> {
			tick();
			send(MSG_ACTIVETEST, new byte[0]);
		}, 1, 1, TimeUnit.SECONDS);
	}

	public void stop() {
		timer.shutdownNow();
		http.stop(0);
		close(server);
		for (Socket s : clients) close(s);
		clients.clear();
	}

	/** Moves every price once and pushes one quote message per contract id (continuation ids too). */
	public void tick() {
		market.step(QuoteMarket.now());
		for (String id : market.byId.keySet()) send(MSG_QUOTE, market.quote(id));
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	private static void close(AutoCloseable c) {
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}

	private static byte[] message(int cmd, byte[] body) {
		return QuoteMarket.bytes(o -> {
			o.writeInt(14 + body.length);
			o.writeInt(cmd);
			o.writeInt(QuoteMarket.now());
			o.writeShort(0);
			o.write(body);
		});
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				daemon(() -> login(s), "quote-login").start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** Reads the 84-byte login and answers the 14-byte reply; pushes follow. */
	private void login(Socket s) {
		try {
			new DataInputStream(s.getInputStream()).readFully(new byte[LOGIN_LEN]);
			synchronized (s) {
				s.getOutputStream().write(message(MSG_LOGIN_RESPONSE, new byte[0]));
				clients.add(s);
			}
		} catch (IOException e) {
			close(s);
		}
	}

	private void send(int cmd, byte[] body) {
		byte[] msg = message(cmd, body);
		for (Socket s : clients) {
			try {
				synchronized (s) {
					s.getOutputStream().write(msg);
				}
			} catch (IOException e) {
				clients.remove(s);
				close(s);
			}
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		ex.getRequestBody().readAllBytes();
		byte[] body = file(ex.getRequestURI().getPath());
		String type = ex.getRequestURI().getPath().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
		ex.getResponseHeaders().set("Content-Type", type);
		if (body == null) ex.sendResponseHeaders(404, -1);
		else ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			if (body != null) o.write(body);
		}
	}

	/** The file at path, or null (404). */
	byte[] file(String path) {
		String base = "/" + QuoteMarket.MARKET + "/baseInfo/";
		switch (path) {
			case "/mobileApp/liveupdate/update_Android":
				return release == null ? null : ("release=" + release + "\nforce=" + force + "\ndownload_url=" + downloadUrl + "\n").getBytes(QuoteMarket.UTF8);
			case "/mobileApp/web/help/help.html":
				return ("<html><head><meta charset=\"utf-8\"><title>帮助</title></head><body><h3>帮助</h3>"
						+ "<p>行情：价格表列出全部合约，点击合约查看分时、K线与明细。</p>"
						+ "<p>交易：登录交易账户后可下单、撤单并查询委托、成交与持仓。</p></body></html>").getBytes(QuoteMarket.UTF8);
		}
		if (path.startsWith(base)) {
			switch (path.substring(base.length())) {
				case "MarketInfo": return market.marketInfo();
				case "ContractInfo": return market.contractInfo();
				case "PriceBoard": return market.priceBoard();
				case "block.ini": return market.blockIni();
				case "TradeObjectConfig": return market.tradeObjectConfig();
				default: return null;
			}
		}
		Matcher m = CONTRACT_FILE.matcher(path);
		if (m.matches() && market.byId.containsKey(m.group(1))) {
			String id = m.group(1), name = m.group(3);
			switch (m.group(2)) {
				case "day": return name.equals(id + "_KD") ? market.dayBars(id) : null;
				case "min": return name.equals(id + "_K_sim") ? market.minuteBars(id) : null;
				default: return name.equals(market.dayString + "_" + id + "_detail") ? market.detail(id) : null;
			}
		}
		m = BULLETIN.matcher(path);
		if (m.matches()) return m.group(2).equals("index_SC") ? market.bulletinIndex(m.group(1)) : market.bulletin(m.group(1), m.group(2));
		return null;
	}

	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
		new QuoteServer(httpPort, socketPort).start();
		System.out.println("quote server on 127.0.0.1: http " + httpPort + ", socket " + socketPort);
		Thread.currentThread().join();
	}
}
