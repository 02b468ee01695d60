/*
 * Stand-in for the outside servers the app talks to, which cannot be reached here: the public
 * WordPress.com REST API v1 (sites/{domain}/, sites/{domain}/posts/ and
 * sites/{domain}/posts/{id}/replies/ with number, order and offset), the favicon service that
 * FaviconLoadTask asks at a fixed address, the comment authors' avatar images, and the campaign
 * server that JsonQueryService.campaign posts to. A small HTTP server on a loopback port serving
 * the sites, posts and replies held in wordpress.json beside this file; the favicon and avatar
 * addresses are reached through the JVM's http proxy settings (http.proxyHost/http.proxyPort)
 * pointed at this server, which answers them with image.png.
 */
package wordpress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordPressStandIn {

	/** The path prefix of the real API address, "https://public-api.wordpress.com/rest/v1/sites/". */
	public static final String API_PATH = "/rest/v1/sites/";
	public static final String CAMPAIGN_PATH = "/campaign";
	/** The host of the favicon service that FaviconLoadTask asks. */
	public static final String FAVICON_HOST = "g.etfv.co";

	private final HttpServer server;
	private final ExecutorService executor;
	private final JSONArray sites;
	private final Set<String> avatars = ConcurrentHashMap.newKeySet();
	private final byte[] image;

	private WordPressStandIn(final HttpServer server) throws IOException, JSONException {
		this.server = server;
		this.sites = new JSONObject(new String(read("wordpress.json"), StandardCharsets.UTF_8)).getJSONArray("sites");
		this.image = read("image.png");
		for (int i = 0; i < sites.length(); i++) {
			final JSONArray posts = sites.getJSONObject(i).getJSONArray("posts");
			for (int j = 0; j < posts.length(); j++)
				collectAvatars(posts.getJSONObject(j));
		}
		this.executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", this::handle);
	}

	public static WordPressStandIn start(final int port) throws IOException, JSONException {
		final WordPressStandIn standIn = new WordPressStandIn(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
		standIn.server.start();
		return standIn;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The value for the "instapress.api.url" setting. */
	public String baseUrl() {
		// This is plain HTTP on loopback, where the real API is served over HTTPS.
		return "http://127.0.0.1:" + port() + API_PATH;
	}

	/** The value for the "instapress.campaign.url" setting. */
	public String campaignUrl() {
		return "http://127.0.0.1:" + port() + CAMPAIGN_PATH;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/**
	 * Publishes a new post on the site, as its author would. Fields the API always carries and the
	 * given post lacks are filled in: the next ID, the date (now), URL, author (the site's latest),
	 * and empty content, terms, attachments and replies. Returns the stored post.
	 */
	public synchronized JSONObject addPost(final String domain, final JSONObject post) throws JSONException {
		final JSONObject site = findSite(domain);
		final JSONArray posts = site.getJSONArray("posts");
		long nextId = 1;
		for (int i = 0; i < posts.length(); i++)
			nextId = Math.max(nextId, posts.getJSONObject(i).getLong("ID") + 1);
		final String date = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME).replace("Z", "+00:00");
		final List<JSONObject> sorted = sortedByDate(posts, "DESC");
		fill(post, "ID", nextId);
		fill(post, "site_ID", site.get("ID"));
		fill(post, "author", sorted.isEmpty() ? new JSONObject() : sorted.get(0).getJSONObject("author"));
		fill(post, "date", date);
		fill(post, "modified", post.getString("date"));
		fill(post, "title", "");
		fill(post, "URL", site.getString("URL") + "/?p=" + post.get("ID"));
		fill(post, "short_URL", post.getString("URL"));
		fill(post, "content", "");
		fill(post, "excerpt", "");
		fill(post, "like_count", 0);
		fill(post, "i_like", false);
		fill(post, "featured_image", "");
		fill(post, "tags", new JSONObject());
		fill(post, "categories", new JSONObject());
		fill(post, "attachments", new JSONObject());
		fill(post, "replies", new JSONArray());
		posts.put(post);
		collectAvatars(post);
		return post;
	}

	private static void fill(final JSONObject json, final String key, final Object value) throws JSONException {
		if (!json.has(key))
			json.put(key, value);
	}

	private void handle(final HttpExchange exchange) throws IOException {
		try {
			final URI uri = exchange.getRequestURI();
			final String host = uri.getHost();
			if (host != null && !host.equals("127.0.0.1") && !host.equals("localhost")) {
				// A proxy-style request for an outside address: the favicon service or an avatar
				if (FAVICON_HOST.equals(host) || avatars.contains(host + uri.getRawPath()))
					send(exchange, 200, "image/png", image);
				else
					sendJson(exchange, 404, error("not_found", "Unknown address"));
			} else if (uri.getPath().startsWith(CAMPAIGN_PATH) && "POST".equals(exchange.getRequestMethod())) {
				final String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
				final JSONObject reply = new JSONObject();
				reply.put("received", true);
				reply.put("request", new JSONObject(body));
				sendJson(exchange, 200, reply);
			} else if (uri.getPath().startsWith(API_PATH)) {
				answerApi(exchange, uri.getPath().substring(API_PATH.length()).split("/"), query(uri.getRawQuery()));
			} else {
				sendJson(exchange, 404, error("not_found", "Unknown address"));
			}
		} catch (JSONException e) {
			sendJson(exchange, 400, error("invalid_input", e.getMessage()));
		} finally {
			exchange.close();
		}
	}

	private synchronized void answerApi(final HttpExchange exchange, final String[] parts, final Map<String, String> query) throws IOException, JSONException {
		final JSONObject site = findSite(parts[0]);
		if (site == null) {
			sendJson(exchange, 404, error("unknown_blog", "Unknown blog"));
			return;
		}
		final JSONArray posts = site.getJSONArray("posts");
		if (parts.length == 1) {
			final JSONObject reply = copy(site, "posts");
			reply.put("post_count", posts.length());
			sendJson(exchange, 200, reply);
		} else if (parts.length == 2 && parts[1].equals("posts")) {
			final JSONObject reply = new JSONObject();
			reply.put("found", posts.length());
			final JSONArray page = new JSONArray();
			// Of the query, only number, order and offset are applied here; other parameters the
			// real posts endpoint takes, such as page or tag, are ignored.
			for (JSONObject post : page(sortedByDate(posts, query.get("order")), query)) {
				final JSONObject served = copy(post, "replies");
				served.put("comment_count", post.getJSONArray("replies").length());
				page.put(served);
			}
			reply.put("posts", page);
			sendJson(exchange, 200, reply);
		} else if (parts.length == 4 && parts[1].equals("posts") && parts[3].equals("replies")) {
			JSONObject post = null;
			for (int i = 0; i < posts.length(); i++)
				if (posts.getJSONObject(i).getString("ID").equals(parts[2]))
					post = posts.getJSONObject(i);
			if (post == null) {
				sendJson(exchange, 404, error("unknown_post", "Unknown post"));
				return;
			}
			final JSONArray replies = post.getJSONArray("replies");
			final JSONObject reply = new JSONObject();
			reply.put("found", replies.length());
			reply.put("comments", new JSONArray(page(sortedByDate(replies, query.get("order")), query)));
			sendJson(exchange, 200, reply);
		} else {
			sendJson(exchange, 404, error("unknown_method", "Unknown method"));
		}
	}

	/**
	 * Sites are matched by domain only, without case; the real API also takes a numeric site ID,
	 * which gives unknown_blog here.
	 */
	private JSONObject findSite(final String domain) throws JSONException {
		for (int i = 0; i < sites.length(); i++) {
			final JSONObject site = sites.getJSONObject(i);
			if (site.getString("URL").replaceFirst("^https?://", "").equalsIgnoreCase(domain))
				return site;
		}
		return null;
	}

	/** Oldest first for "ASC", newest first otherwise (the API's default order is DESC). */
	private static List<JSONObject> sortedByDate(final JSONArray items, final String order) throws JSONException {
		final List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++)
			list.add(items.getJSONObject(i));
		final boolean ascending = "ASC".equalsIgnoreCase(order);
		list.sort((a, b) -> {
			final int byDate = OffsetDateTime.parse(a.optString("date")).compareTo(OffsetDateTime.parse(b.optString("date")));
			return ascending ? byDate : -byDate;
		});
		return list;
	}

	/** The "number" items (default 20, at most 100) after the first "offset" ones. */
	private static List<JSONObject> page(final List<JSONObject> items, final Map<String, String> query) {
		final int number = Math.min(100, Math.max(0, parse(query.get("number"), 20)));
		final int offset = Math.min(items.size(), Math.max(0, parse(query.get("offset"), 0)));
		return items.subList(offset, Math.min(items.size(), offset + number));
	}

	private static int parse(final String value, final int fallback) {
		try {
			return value == null ? fallback : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static Map<String, String> query(final String rawQuery) {
		final Map<String, String> map = new HashMap<String, String>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				final int eq = pair.indexOf('=');
				if (eq > 0)
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		return map;
	}

	private static JSONObject copy(final JSONObject json, final String leaveOut) throws JSONException {
		final JSONObject copy = new JSONObject(json.toString());
		copy.remove(leaveOut);
		return copy;
	}

	private void collectAvatars(final JSONObject post) throws JSONException {
		final List<JSONObject> authors = new ArrayList<JSONObject>();
		authors.add(post.getJSONObject("author"));
		final JSONArray replies = post.getJSONArray("replies");
		for (int i = 0; i < replies.length(); i++)
			authors.add(replies.getJSONObject(i).getJSONObject("author"));
		for (JSONObject author : authors) {
			if (author.has("avatar_URL")) {
				final URI avatar = URI.create(author.getString("avatar_URL"));
				avatars.add(avatar.getHost() + avatar.getRawPath());
			}
		}
	}

	private static JSONObject error(final String error, final String message) {
		final JSONObject json = new JSONObject();
		try {
			json.put("error", error);
			json.put("message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	private static void sendJson(final HttpExchange exchange, final int status, final JSONObject json) throws IOException {
		send(exchange, status, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(final HttpExchange exchange, final int status, final String type, final byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		final OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] read(final String resource) throws IOException {
		final InputStream in = WordPressStandIn.class.getResourceAsStream(resource);
		if (in == null)
			throw new IOException("Missing resource " + resource + " beside " + WordPressStandIn.class.getName());
		return readAll(in);
	}

	private static byte[] readAll(final InputStream in) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	public static void main(final String[] args) throws Exception {
		final WordPressStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("WordPress stand-in at " + standIn.baseUrl() + " (campaign " + standIn.campaignUrl() + ", proxy 127.0.0.1:" + standIn.port() + ")");
	}
}
