// Door server stand-in (the company's SOAP door server is not here): a plain SOAP 1.1 server on loopback, the JDK's
// HttpServer on 127.0.0.1, that answers each method WSEvvoliaDoor calls from what whoever starts it set here (notice,
// variables, gifts, ads, charge items and the images it serves) and from what reached it: the rank scores registered
// with it, answered by rank order, and the logs of items, ad clicks, gifts received and charges received.
package doorserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DoorServer {
	public volatile String notice;
	public volatile long noticeId;
	public final Map<String, String> vars = new ConcurrentHashMap<>();
	/** Records with the names of the SDK's MX_GIFT, MX_ADS and MX_CHARGE fields (GIFTID, GIFT, COMMENT, DATEREG; ID, ...). */
	public final List<Map<String, String>> gifts = new CopyOnWriteArrayList<>(), ads = new CopyOnWriteArrayList<>(),
			charges = new CopyOnWriteArrayList<>();
	/** Milliseconds that each answer waits, so that a call can be caught while it runs. */
	public volatile long delay;
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final Map<String, List<Map<String, String>>> logs = new ConcurrentHashMap<>(), ranks = new ConcurrentHashMap<>();
	private HttpServer http;
	private int port;

	/** Listens on the port it had before, or on a free one the first time. */
	public DoorServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
		port = http.getAddress().getPort();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	public String url() {
		return "http://127.0.0.1:" + port + "/door.asmx";
	}

	/** Serves data as an image and gives its address. */
	public String image(String name, byte[] data) {
		images.put(name, data);
		return "http://127.0.0.1:" + port + "/image/" + name;
	}

	/** The requests of a log method (EvvoliaItemLog, EvvoliaAdsClickLog, EvvoliaGiftReceived, EvvoliaChargeReceiveLog). */
	public List<Map<String, String>> log(String method) {
		return logs.computeIfAbsent(method, k -> new CopyOnWriteArrayList<>());
	}

	public void clear() {
		notice = null;
		noticeId = delay = 0;
		for (Map<?, ?> m : List.of(vars, images, logs, ranks))
			m.clear();
		for (List<?> l : List.of(gifts, ads, charges))
			l.clear();
	}

	public static Map<String, String> rec(Object... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put(kv[i].toString(), kv[i + 1] == null ? null : kv[i + 1].toString());
		return m;
	}

	private void handle(HttpExchange x) throws IOException {
		int code = 200;
		byte[] out;
		String path = x.getRequestURI().getPath();
		try {
			if (path.startsWith("/image/")) {
				out = images.get(path.substring(7));
				if (out == null)
					throw new IOException("no image " + path);
			} else {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				Element m = child(child(f.newDocumentBuilder().parse(x.getRequestBody()).getDocumentElement(), "Body"), null);
				String method = m.getLocalName(), action = x.getRequestHeaders().getFirst("SOAPAction");
				if (action == null || !action.replace("\"", "").equals(m.getNamespaceURI() + method))
					throw new IOException("SOAPAction " + action + " is not " + method);
				Map<String, String> in = new LinkedHashMap<>();
				for (Node n = m.getFirstChild(); n != null; n = n.getNextSibling())
					if (n instanceof Element)
						in.put(n.getLocalName(), n.getTextContent());
				Thread.sleep(delay);
				StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
						+ "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + method + "Response xmlns=\""
						+ m.getNamespaceURI() + "\">");
				xml(sb, method + "Result", answer(method, in));
				out = sb.append("</").append(method).append("Response></soap:Body></soap:Envelope>").toString()
						.getBytes(StandardCharsets.UTF_8);
				x.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			}
		} catch (Exception e) {
			code = path.startsWith("/image/") ? 404 : 500;
			out = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		x.sendResponseHeaders(code, out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	private Map<String, Object> answer(String method, Map<String, String> in) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("RET", "1");
		String user = in.get("USERINFO");
		switch (method) {
		case "EvvoliaDoorInfo":
			if (Boolean.parseBoolean(in.get("NOTIFY")) && notice != null) {
				r.put("NOTIFYID", noticeId);
				r.put("NOTIFY", notice);
			}
			List<Map<String, String>> pending = pendingGifts(user);
			if (Boolean.parseBoolean(in.get("GIFT")) && !pending.isEmpty())
				r.put("GIFT", pending.get(0));
			if (Boolean.parseBoolean(in.get("ADS")) && !ads.isEmpty())
				r.put("ADS", ads.get(0));
			r.put("VARLIST", vars(in.get("VARLIST")));
			break;
		case "EvvoliaNotifyGet":
			r.put("RET", notice == null ? "0" : "1");
			r.put("RETSTRING", notice);
			break;
		case "EvvoliaVarGet":
			r.put("RETSTRING", vars(in.get("VARLIST")));
			break;
		case "EvvoliaGiftGet":
			list(r, "GIFT", pendingGifts(user));
			break;
		case "EvvoliaAdsGet":
			list(r, "ADSLIST", ads);
			break;
		case "EvvoliaChargeList":
			list(r, "CHARGELIST", charges);
			break;
		case "EvvoliaItemLog":
		case "EvvoliaAdsClickLog":
		case "EvvoliaGiftReceived":
		case "EvvoliaChargeReceiveLog":
			log(method).add(in);
			break;
		case "EvvoliaRankRegister":
		case "EvvoliaRankNext":
		case "EvvoliaRankRegisterOneDay":
		case "EvvoliaRankNextOneDay":
			rank(method, in, r);
			break;
		default:
			throw new IllegalArgumentException("no method " + method);
		}
		return r;
	}

	private List<Map<String, String>> pendingGifts(String user) {
		List<Map<String, String>> l = new ArrayList<>(gifts);
		for (Map<String, String> got : log("EvvoliaGiftReceived"))
			if (got.get("USERINFO").equals(user))
				l.removeIf(g -> g.get("GIFTID").equals(got.get("GIFTID")));
		return l;
	}

	/** key#value#... for the asked keys (key#key#...) that are set. */
	private String vars(String keys) {
		StringBuilder sb = new StringBuilder();
		for (String k : keys.split("#"))
			if (vars.containsKey(k))
				sb.append(sb.length() > 0 ? "#" : "").append(k).append('#').append(vars.get(k));
		return sb.toString();
	}

	private static void list(Map<String, Object> r, String name, List<Map<String, String>> l) {
		r.put("COUNT", l.size());
		r.put(name, l);
	}

	/**
	 * One board per game, GAMEORDER (and day, for the OneDay pair), keeping each phone's best entry: higher SCORE1
	 * first, then higher SCORE2, then the earlier. A page is RANKMAX entries after RANKSTART (0 for a register).
	 */
	private void rank(String method, Map<String, String> in, Map<String, Object> r) {
		String[] user = in.get("USERINFO").split("#", -1);
		String phone = user[user.length > 2 ? 2 : 0];
		List<Map<String, String>> board = ranks.computeIfAbsent(user[0] + "#" + in.get("GAMEORDER")
				+ (method.endsWith("OneDay") ? "#" + LocalDate.now() : ""), k -> new ArrayList<>());
		Comparator<Map<String, String>> order = Comparator.comparingLong((Map<String, String> e) -> -Long.parseLong(e.get("SCORE1")))
				.thenComparingLong(e -> -Long.parseLong(e.get("SCORE2")));
		int start = 0;
		if (method.contains("Register")) {
			Map<String, String> e = rec("PHONENUMBER", phone, "SCORE1", in.get("SCORE1"), "SCORE2", in.get("SCORE2"),
					"DATA1", in.get("DATA1"), "DATA2", in.get("DATA2"), "STRDATA", in.get("STRDATA"),
					"REGDATE", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()));
			Map<String, String> old = find(board, phone);
			if (old == null || order.compare(e, old) < 0) {
				board.remove(old);
				board.add(e);
				board.sort(order);
			}
		} else
			start = Integer.parseInt(in.get("RANKSTART"));
		List<Map<String, String>> page = new ArrayList<>();
		for (int i = start; i < board.size() && page.size() < Integer.parseInt(in.get("RANKMAX")); i++) {
			Map<String, String> e = rec("RANKORDER", i + 1);
			e.putAll(board.get(i));
			page.add(e);
		}
		r.put("MYRANK", board.indexOf(find(board, phone)) + 1);
		r.put("TOTAL", board.size());
		list(r, "RANKLIST", page);
	}

	private static Map<String, String> find(List<Map<String, String>> board, String phone) {
		for (Map<String, String> e : board)
			if (e.get("PHONENUMBER").equals(phone))
				return e;
		return null;
	}

	private static Element child(Element e, String name) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
				return (Element)n;
		throw new IllegalArgumentException("no " + name + " in " + e.getLocalName());
	}

	private static void xml(StringBuilder sb, String name, Object v) {
		if (v == null)
			return;
		sb.append('<').append(name).append('>');
		if (v instanceof Map)
			for (Map.Entry<?, ?> e : ((Map<?, ?>)v).entrySet())
				xml(sb, e.getKey().toString(), e.getValue());
		else if (v instanceof List)
			for (Object o : (List<?>)v)
				xml(sb, "ITEM", o);
		else
			sb.append(v.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		sb.append("</").append(name).append('>');
	}
}
