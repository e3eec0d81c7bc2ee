/*
 * Stand-in for the portal content server (the app's /pms-service API on gateway.example:2080) and for the
 * billing and carrier pages the app calls. A small working replacement on com.sun.net.httpserver and Gson:
 * it answers from a JSON data file, keeps what the app writes in memory, and serves the files under the data
 * file's folder by URL path. The app reaches it through -Dhttp.proxyHost/-Dhttp.proxyPort, so requests carry
 * the full URL and are routed by path. Billing answers unpaid until a test calls setPaid(true).
 * Start: java -cp <classpath> portal.PortalServer <port> <data.json>
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Each HTTP request goes through handle, which merges query-string and body parameters into one
 * map, records a copy tagged with its path, and passes the map to route under the server's own
 * lock. Route reads and writes db, one JSON object of named arrays, through where, first, byId,
 * add and remove, and shapes answers with page, array, bare and result. A null from route falls
 * back to file, which looks first at uploads kept in memory and then at files below dir. Tests
 * read state back through list and requests. Call start before stop, since stop uses the server
 * and executor that start creates.
 */
public class PortalServer implements HttpHandler {

	/**
	 * Path prefix of the content-server routes; the billing and carrier paths in route do not use
	 * it.
	 */
	private static final String P = "/pms-service";
	/** Collection holding the detail objects of each content type. */
	private static final Map<Integer, String> TYPES = new HashMap<>();
	static {
		// The index is the numeric contentType or objectType. Null slots have no collection, and
		// indexes 2 and 12 both map to albums, so either type reads the same array.
		String[] names = { null, "videos", "albums", "topics", "channels", "articles", "galleries", "originals",
				"gatherNews", "gatherVideos", null, "adverts", "albums", "weiboTopics" };
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null) {
				TYPES.put(i, names[i]);
			}
		}
	}

	/**
	 * Parsed once; every write made by route changes it in place, and no code here writes it back
	 * to the file.
	 */
	private final JsonObject db;
	private final File dir;
	/**
	 * Synchronized because handler threads add to it outside the server lock.
	 */
	private final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Uploaded bytes keyed by their served path; only touched under the server lock, from file,
	 * from upload via route, or from parseMultipart's synchronized block.
	 */
	private final Map<String, byte[]> files = new HashMap<>();
	private HttpServer server;
	private ExecutorService executor;
	/**
	 * Volatile because setPaid runs on a test thread while route reads the flag on handler
	 * threads.
	 */
	private volatile boolean paid;
	/**
	 * Shared by add and upload, so record ids and upload names draw from one rising sequence;
	 * changed only under the lock.
	 */
	private int nextId = 10000;

	public PortalServer(File dataFile) throws IOException {
		// dir becomes the data file's folder, so files beside the data file are served by URL
		// path.
		this(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), dataFile.getAbsoluteFile().getParentFile());
	}

	/** dir: folder whose files are served by URL path (may be null). */
	public PortalServer(String json, File dir) {
		// Throws if the top level is not a JSON object; collections missing from it are created
		// empty by all on first use.
		this.db = JsonParser.parseString(json).getAsJsonObject();
		this.dir = dir;
	}

	/** Listens on 127.0.0.1:port (0 picks a free port); returns the port. */
	public int start(int port) throws IOException {
		// Bound to loopback only; a backlog of 0 leaves the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// One context catches every path; route then dispatches on the decoded path.
		server.createContext("/", this);
		// Daemon threads never keep the JVM alive by themselves; the cached pool runs requests in
		// parallel, which is why route runs under the lock.
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "portal");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.start();
		// Read from the bound address, so a requested port of 0 yields the one actually chosen.
		return server.getAddress().getPort();
	}

	public void stop() {
		// Delay 0 closes at once; shutdownNow then interrupts any handler still running.
		server.stop(0);
		executor.shutdownNow();
	}

	/** Billing answers unpaid until a test sets paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/**
	 * A copy of one collection as it stands: content from the data file plus what the app wrote ("users",
	 * "favorites", "follows", "reserves", "comments", "weibos", "originals", "settings", "logs", "uploads",
	 * "verifyCodes").
	 */
	public synchronized List<JsonObject> list(String name) {
		// Deep copies keep callers from changing live data; naming a collection that does not
		// exist adds it empty to db.
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : all(name)) {
			out.add(e.getAsJsonObject().deepCopy());
		}
		return out;
	}

	/** The parameters of each request received at a path (e.g. "/pms-service/comment/comment_save"), in order. */
	public List<Map<String, String>> requests(String path) {
		List<Map<String, String>> out = new ArrayList<>();
		// Iterating a synchronized list needs its lock held by hand; the maps handed back are the
		// recorded ones themselves.
		synchronized (received) {
			for (Map<String, String> r : received) {
				if (path.equals(r.get(":path"))) {
					out.add(r);
				}
			}
		}
		return out;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		// Only RuntimeExceptions become a 500 with the exception text; an IOException from reading
		// or sending propagates to HttpServer.
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new LinkedHashMap<>();
			// The raw query is split before decoding, so an encoded '&' or '=' inside a value does
			// not split it.
			parseQuery(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				// The boundary is the text after 'boundary=' up to any ';', e.g.
				// 'multipart/form-data; boundary=XYZ; x=y' gives 'XYZ'.
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim(), p);
			} else {
				// Any other body is read as form encoding; a body key overwrites a query key of
				// the same name.
				parseQuery(new String(body, StandardCharsets.UTF_8), p);
			}
			// Recorded before routing, so requests that fail in route still appear in requests.
			Map<String, String> r = new LinkedHashMap<>(p);
			r.put(":path", path);
			received.add(r);
			Object out;
			// Serializing route on this lock keeps db and nextId consistent across concurrent
			// handlers, and list, being synchronized too, sees only whole writes.
			synchronized (this) {
				out = route(path, p);
			}
			// Null only comes from route's default branch, so an unknown path falls to file
			// serving and answers 404 with no body when no file matches.
			if (out == null) {
				byte[] file = file(path);
				send(ex, file == null ? 404 : 200, guessType(path), file == null ? new byte[0] : file);
			} else {
				// Strings starting with '<' are the carrier HTML pages; everything else, JSON
				// trees through toString and bare's empty string alike, is sent as JSON.
				send(ex, 200, out instanceof String && ((String) out).startsWith("<") ? "text/html;charset=UTF-8"
						: "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The answer to one request, or null for a file or an unknown path. */
	private Object route(String path, Map<String, String> p) {
		// The generic id parameter serves most routes; others read named ids such as albumId or
		// channelId.
		String id = p.get("id");
		switch (path) {
		// sections and their contents
		case P + "/section/section_detail":
			// strip returns a copy without sectionContents, so the detail never carries its
			// content list.
			return bare(strip(byId("sections", id)));
		case P + "/section/subsection_list":
			// map swaps each live child for a stripped copy inside the fresh list where built, so
			// db is untouched; windowed by start and limit with no totalCount.
			return array(slice(map(where("sections", o -> eq(o, "parentId", id)), this::strip), p));
		case P + "/section/subsection_content_list":
			// Same children, each with its sectionContents merged over their detail objects.
			return array(slice(map(where("sections", o -> eq(o, "parentId", id)), this::withContents), p));
		case P + "/section/content_list": {
			JsonObject section = byId("sections", id);
			// contents walks this section and all its descendants, so a parent also lists its
			// children's content, each id and type once.
			List<JsonObject> l = contents(id, new ArrayList<>());
			String type = p.get("contentType");
			// An item is dropped when contentType is a positive number and differs, when a given
			// tags, area or year neither equals nor is one of the item's comma values, or when
			// given keywords all miss. Example: contentType=0 keeps every type.
			l.removeIf(o -> num(type, 0) > 0 && !eq(o, "contentType", type) || !match(o, p, "tags", "area", "year") || !keywords(o, p.get("keywords")));
			// showMode comes from the section; a missing section or field gives page's default of
			// 1.
			return page(sort(l, p), p, section == null ? null : section.get("showMode"));
		}
		case P + "/section/advert_detail":
			return bare(byId("adverts", id));
		case P + "/board/board_list":
			// The predicate accepts everything: the whole boards collection, unpaged.
			return array(where("boards", o -> true));
		case P + "/common/search_related": {
			// objectType picks the collection; an unknown or non-numeric type gives an empty page.
			String name = TYPES.get(num(p.get("objectType"), 0));
			List<JsonObject> l = new ArrayList<>();
			if (name != null) {
				where(name, o -> !eq(o, "id", p.get("objectId"))).forEach(o -> l.add(item(p.get("objectType"), str(o, "id"))));
			}
			// Every other object of that type is related, each resolved by item, which prefers the
			// fields a section lists for it.
			return page(sort(l, p), p, null);
		}
		// content details
		case P + "/video/video_detail":
			return bare(byId("videos", id));
		case P + "/album/album_detail":
			return bare(byId("albums", id));
		case P + "/album/album_video_list": {
			JsonObject album = byId("albums", p.get("albumId"));
			// Album videos come in data order, unsorted; showMode is taken from the album.
			return page(where("videos", o -> eq(o, "albumId", p.get("albumId"))), p, album == null ? null : album.get("showMode"));
		}
		case P + "/original/video_detail":
			return bare(byId("originals", id));
		case P + "/gather/video/video_detail":
			return bare(byId("gatherVideos", id));
		case P + "/gather/news/news_detail":
			return bare(byId("gatherNews", id));
		case P + "/article/article_detail":
			return bare(byId("articles", id));
		case P + "/topic/topic_detail":
			return bare(byId("topics", id));
		case P + "/gallery/gallery_detail":
			return bare(byId("galleries", id));
		case P + "/gallery/gallery_pic_list":
			return page(where("pictures", o -> eq(o, "galleryId", p.get("galleryId"))), p, null);
		// channels and programmes
		case P + "/broadcast/broadcast_detail": {
			JsonObject c = byId("channels", id);
			// channel writes programme fields, so it works on a copy and the stored channel stays
			// as loaded.
			return bare(c == null ? null : channel(c.deepCopy()));
		}
		case P + "/broadcast/broadcast_program_list":
			// dateTime must be eight characters (yyyyMMdd); anything else gives an empty array.
			return array(programs(p.get("channelId"), p.get("dateTime")));
		// comments
		case P + "/comment/comment_list":
			// contentId and contentType filter only when given, so a request without them gets
			// every comment.
			return page(sort(where("comments", o -> match(o, p, "contentId", "contentType")), p), p, null);
		case P + "/comment/comment_save": {
			// The author must exist; nickname and headImg are taken from the user at save time.
			JsonObject u = byId("users", p.get("userId"));
			if (u == null) {
				return result(false, "用户不存在", null);
			}
			// add gives the comment the next id and a createTime and puts it first.
			JsonObject c = add("comments", fields(p, "userId", "contentId", "contentType", "content", "diggType", "score"));
			c.add("nickname", u.get("nickname"));
			c.add("headImg", u.get("headImg"));
			return result(true, "评论成功", c);
		}
		// accounts
		case P + "/user/user_imei_login": {
			// A device login matches account against the imei and the accountType; with no match a
			// new user is created from the request.
			JsonObject u = first("users", o -> eq(o, "account", p.get("imei")) && eq(o, "accountType", p.get("accountType")));
			if (u == null) {
				u = add("users", fields(p, "accountType", "clientModel", "clientType", "version"));
				u.addProperty("account", p.get("imei"));
				u.addProperty("imei", p.get("imei"));
				u.addProperty("portalId", 54);
			}
			// Set on the stored user, so later reads of that user also show loginStatus 1.
			u.addProperty("loginStatus", 1);
			return u;
		}
		case P + "/user/user_login": {
			JsonObject u = first("users", o -> eq(o, "account", p.get("account")));
			if (u == null) {
				return result(false, "用户不存在", null);
			}
			if (!eq(u, "password", p.get("password"))) {
				return result(false, "密码错误", null);
			}
			u.addProperty("loginStatus", 1);
			return result(true, "登录成功", u);
		}
		case P + "/user/user_register": {
			// Accounts are unique by account text; a duplicate leaves db unchanged.
			if (first("users", o -> eq(o, "account", p.get("account"))) != null) {
				return result(false, "账号已存在", null);
			}
			JsonObject u = add("users", fields(p, "nickname", "account", "mobilePhone", "password", "sex", "email", "accountType"));
			u.addProperty("portalId", 54);
			u.addProperty("loginStatus", 1);
			return result(true, "注册成功", u);
		}
		case P + "/user/user_detail":
			return bare(byId("users", id));
		case P + "/user/user_update": {
			// Looks up by id when given, else by account; only the listed profile fields that were
			// sent are overwritten.
			JsonObject u = id != null ? byId("users", id) : first("users", o -> eq(o, "account", p.get("account")));
			if (u == null) {
				return result(false, "用户不存在", null);
			}
			fields(p, "account", "email", "sex", "nickname", "mobilePhone", "birthDate").entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
			return result(true, "修改成功", u);
		}
		case P + "/user/user_change_password": {
			JsonObject u = first("users", o -> eq(o, "account", p.get("account")));
			// This route reports with a numeric msg rather than text: 1 for an unknown account, 2
			// for a wrong old password, -1 for success.
			if (u == null || !eq(u, "password", p.get("oldPassword"))) {
				JsonObject r = result(false, null, null);
				r.addProperty("msg", u == null ? 1 : 2);
				return r;
			}
			u.addProperty("password", p.get("newPassword"));
			JsonObject r = result(true, null, null);
			r.addProperty("msg", -1);
			return r;
		}
		case P + "/user/user_head_upload": {
			JsonObject u = first("users", o -> eq(o, "account", p.get("account")));
			String img = p.get("headImg");
			if (u == null || img == null) {
				return result(false, "操作失败", null);
			}
			// The MIME decoder ignores line breaks and other characters outside the base64
			// alphabet; the image is kept in memory and its URL is stored on the user.
			String url = upload("head" + u.get("id").getAsString() + ".jpg", Base64.getMimeDecoder().decode(img));
			u.addProperty("headImg", url);
			return result(true, "操作成功", url);
		}
		case P + "/user/user_update_channel": {
			JsonObject u = first("users", o -> eq(o, "account", p.get("account")));
			if (u != null) {
				u.addProperty("channelId", p.get("channelId"));
			}
			// Success reflects only whether the account was found.
			return result(u != null, null, null);
		}
		case P + "/mail/send":
			// Nothing is sent; the answer only says whether the account exists.
			return first("users", o -> eq(o, "account", p.get("account"))) != null ? result(true, "邮件已发送", null) : result(false, "用户不存在", null);
		case P + "/sms/send_verify": {
			JsonObject c = fields(p, "mobilePhone");
			// Six digits, zero-padded (42 gives '000042'), stored first so verify_code finds a
			// phone's latest code.
			c.addProperty("verifyCode", String.format("%06d", new Random().nextInt(1000000)));
			all("verifyCodes").asList().add(0, c);
			return result(true, "验证码已发送", null);
		}
		case P + "/sms/verify_code": {
			JsonObject c = first("verifyCodes", o -> eq(o, "mobilePhone", p.get("mobilePhone")));
			// Codes stay stored after use, so the same code verifies again.
			return c != null && eq(c, "verifyCode", p.get("verifyCode")) ? result(true, null, null) : result(false, "验证码错误", null);
		}
		case P + "/user/setting/detail":
			return bare(first("settings", o -> eq(o, "userId", p.get("userId"))));
		case P + "/user/setting/save": {
			// Any settings of the user are removed before the new one is appended, leaving exactly
			// one per user after a save.
			remove("settings", o -> eq(o, "userId", p.get("userId")));
			all("settings").add(fields(p, "userId", "receiveMsg", "receiveStartTime", "receiveEndTime"));
			return result(true, "操作成功", null);
		}
		// logs
		case P + "/user/login/log_save":
		case P + "/video/player/log_save":
		case P + "/weibo/share/log_save":
		case P + "/client/update/log_save": {
			// Every parameter sent is kept, with the path added, so one collection holds all four
			// kinds of log.
			JsonObject log = fields(p, p.keySet().toArray(new String[0]));
			log.addProperty("path", path);
			all("logs").add(log);
			return result(true, null, null);
		}
		case P + "/client/client_last":
			// Without a client entry in the data the body is empty.
			return db.has("client") ? db.get("client") : "";
		// favorites, follows, reserves
		case P + "/favorite/favorite_list":
			// Sorted when sort is given, but not paged.
			return array(sort(where("favorites", o -> eq(o, "userId", p.get("userId"))), p));
		case P + "/favorite/favorite_save": {
			// An existing user, content and type triple is left as is and success is still
			// answered.
			if (first("favorites", o -> match(o, p, "userId", "contentId", "contentType")) == null) {
				JsonObject f = add("favorites", fields(p, "userId", "contentId", "contentType"));
				// item parses contentType with Integer.valueOf, so a non-numeric value ends as a
				// 500.
				JsonObject c = item(p.get("contentType"), p.get("contentId"));
				f.addProperty("portalId", 54);
				f.addProperty("status", 1);
				if (c != null) {
					f.add("contentName", c.get("name"));
					f.add("horizontalPic", c.get("horizontalPic"));
					f.add("verticalPic", c.get("verticalPic"));
				}
			}
			return result(true, "收藏成功", null);
		}
		case P + "/favorite/favorite_delete": {
			// contentIds and contentTypes are comma lists paired by position; extra entries in the
			// longer one are ignored. Example: ids '5,6' with types '1' removes only content 5 of
			// type 1.
			List<String> ids = split(p.get("contentIds")), types = split(p.get("contentTypes"));
			for (int i = 0; i < ids.size() && i < types.size(); i++) {
				String cid = ids.get(i), ct = types.get(i);
				remove("favorites", o -> eq(o, "userId", p.get("userId")) && eq(o, "contentId", cid) && eq(o, "contentType", ct));
			}
			return result(true, "操作成功", null);
		}
		case P + "/game/follow/follow_list": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject f : where("follows", o -> eq(o, "userId", p.get("userId")))) {
				// Each follow's fields are laid over a copy of its game; follows saved here carry
				// no id, so the game's id stays.
				JsonObject g = byId("games", f.get("gameId").getAsString());
				JsonObject o = g == null ? new JsonObject() : g.deepCopy();
				f.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
				l.add(o);
			}
			return array(l);
		}
		case P + "/game/follow/follow_save": {
			if (byId("games", p.get("gameId")) == null) {
				return result(false, "操作失败", null);
			}
			if (first("follows", o -> match(o, p, "userId", "gameId")) == null) {
				// Stored without add, so the follow gets no id or createTime and goes to the end.
				all("follows").add(fields(p, "userId", "gameId"));
			}
			return result(true, "操作成功", null);
		}
		case P + "/game/follow/follow_delete": {
			List<String> ids = split(p.get("gameIds"));
			// gameIds is a comma list matched against each follow's gameId as text.
			remove("follows", o -> eq(o, "userId", p.get("userId")) && ids.contains(o.get("gameId").getAsString()));
			return result(true, "操作成功", null);
		}
		case P + "/reserve/reserve_list":
			return array(sort(where("reserves", o -> eq(o, "userId", p.get("userId"))), p));
		case P + "/reserve/reserve_save": {
			JsonObject c = byId("channels", p.get("channelId"));
			if (c == null) {
				return result(false, "操作失败", null);
			}
			JsonObject r = add("reserves", fields(p, "userId", "channelId", "reserveContent", "reserveTime"));
			r.addProperty("portalId", 54);
			r.add("channelName", c.get("channelName"));
			r.add("channelLogo", c.get("channelLogo"));
			return result(true, "预约成功", r);
		}
		case P + "/reserve/reserve_delete": {
			List<String> ids = split(p.get("ids"));
			// Matches by reserve id alone.
			remove("reserves", o -> ids.contains(o.get("id").getAsString()));
			return result(true, "操作成功", null);
		}
		// leagues and games
		case P + "/league/league_detail":
			return bare(byId("leagues", id));
		case P + "/league/data/data_list":
			return array(where("leagueData", o -> eq(o, "leagueId", p.get("leagueId"))));
		case P + "/game/game_round_list":
			return array(where("rounds", o -> match(o, p, "leagueId", "season")));
		case P + "/game/game_status_list":
			return array(where("games", o -> match(o, p, "leagueLevel")));
		case P + "/game/game_league_list": {
			Map<String, JsonArray> days = new LinkedHashMap<>();
			List<JsonObject> games = where("games", o -> match(o, p, "leagueId", "gameRound", "itemId", "teamId"));
			// Games are ordered by startTime text, then grouped by its first ten characters, the
			// date part; a startTime shorter than ten characters throws and answers 500.
			games.sort(Comparator.comparing(o -> str(o, "startTime")));
			for (JsonObject g : games) {
				days.computeIfAbsent(str(g, "startTime").substring(0, 10), k -> new JsonArray()).add(g);
			}
			List<JsonObject> l = new ArrayList<>();
			days.forEach((d, list) -> {
				JsonObject o = new JsonObject();
				o.addProperty("date", d);
				o.add("list", list);
				l.add(o);
			});
			// Paging counts days, not games: limit=2 returns two dates with all their games.
			return page(l, p, null);
		}
		case P + "/sports/talent/talent_list":
			return page(where("talents", o -> true), p, null);
		// forum topics and posts
		case P + "/weibo/topic/topic_detail":
			return bare(byId("weiboTopics", id));
		case P + "/weibo/topic_weibo_list": {
			// Example: topicName=abc keeps posts whose text contains '#abc#'.
			String tag = "#" + p.get("topicName") + "#";
			return page(where("weibos", o -> str(o, "weiboContent").contains(tag) && keywords(o, p.get("keywords"))), p, null);
		}
		case P + "/weibo/user_weibo_list":
			// A value of -1 or empty for any of these filters means any.
			return page(where("weibos", o -> match(o, p, "userId", "auditStatus", "uploadStatus")), p, null);
		case P + "/weibo/weibo_live_list": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject u : where("users", o -> true)) {
				// One scan of weibos per user; only users with at least one post are listed, each
				// a copy carrying weiboCount.
				int n = where("weibos", o -> eq(o, "userId", str(u, "id"))).size();
				if (n > 0) {
					JsonObject o = u.deepCopy();
					o.addProperty("weiboCount", n);
					l.add(o);
				}
			}
			return page(l, p, null);
		}
		case P + "/weibo/weibo_save": {
			JsonObject w = fields(p, "userId", "nickname", "portalId", "weiboContent", "videoId", "picFile");
			JsonObject u = byId("users", p.get("userId"));
			// A linked original supplies its mp4 URL and upload status to the post.
			JsonObject v = byId("originals", p.get("videoId"));
			if (u == null) {
				return result(false, "用户不存在", null);
			}
			w.add("headImg", u.get("headImg"));
			// A nickname sent with the post wins over the user's.
			if (!w.has("nickname")) {
				w.add("nickname", u.get("nickname"));
			}
			if (w.has("picFile")) {
				// For a file part, picFile already holds the stored upload's URL; it is kept under
				// picPath.
				w.add("picPath", w.remove("picFile"));
			}
			if (v != null) {
				w.add("videoMp4", v.get("videoMp4"));
			}
			w.addProperty("auditStatus", 0);
			// str reads the video's status as text and num parses it back, giving 1 when it is
			// missing; a post without a video gets 1.
			w.addProperty("uploadStatus", v == null ? 1 : num(str(v, "uploadStatus"), 1));
			add("weibos", w);
			return result(true, "发布成功", null);
		}
		case P + "/weibo/weibo_delete":
		case P + "/original/video_delete": {
			List<String> ids = split(p.get("ids"));
			// Both paths delete posts, and only the caller's own; found is true when any matched.
			boolean found = remove("weibos", o -> eq(o, "userId", p.get("userId")) && ids.contains(str(o, "id")));
			return result(found, found ? "删除成功" : "操作失败", null);
		}
		// uploaded videos
		case P + "/original/video_save": {
			if (byId("users", p.get("userId")) == null) {
				return result(false, "用户不存在", null);
			}
			JsonObject v = add("originals", fields(p, "userId", "videoSrc", "description"));
			// The mp4 URL is videoSrc appended to a fixed server base.
			v.addProperty("videoMp4", "http://gateway.example:2080/" + p.get("videoSrc"));
			// Starts at 0 until video_update_status changes it.
			v.addProperty("uploadStatus", 0);
			return result(true, "操作成功", v);
		}
		case P + "/original/video_update_status": {
			JsonObject v = byId("originals", id);
			if (v == null) {
				return result(false, "操作失败", null);
			}
			// A missing or non-numeric status gives 1; posts linking the video get the same value.
			int status = num(p.get("uploadStatus"), 1);
			v.addProperty("uploadStatus", status);
			where("weibos", o -> eq(o, "videoId", id)).forEach(o -> o.addProperty("uploadStatus", status));
			return result(true, "操作成功", null);
		}
		// billing and carrier stand-ins: unpaid, no phone number
		case P + "/product/product_check":
		case "/GMPP/order_demand_product_check.jsp":
			// Both checks answer from the same paid flag.
			return result(paid, paid ? "已订购" : "未订购", null);
		case "/UNI_NET2/Get_PhoneNumber_JSON.jsp":
			// The phone-number lookup always answers with an empty user_id.
			return "{\"user_id\":\"\"}";
		default:
			// Other carrier pages are small HTML pages with the order status; the leading '<'
			// makes handle send them as HTML.
			if (path.startsWith("/GMPP/")) {
				return "<html><body>" + (paid ? "已订购" : "未订购") + "</body></html>";
			}
			return null;
		}
	}

	// ---- data

	private JsonArray all(String name) {
		// A non-array value under this name would make getAsJsonArray throw.
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	/**
	 * The objects are the live ones in a fresh list: changing an object changes db, while
	 * reordering or filtering the list does not.
	 */
	private List<JsonObject> where(String name, Predicate<JsonObject> test) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : all(name)) {
			if (test.test(e.getAsJsonObject())) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}

	private JsonObject first(String name, Predicate<JsonObject> test) {
		List<JsonObject> l = where(name, test);
		return l.isEmpty() ? null : l.get(0);
	}

	private JsonObject byId(String name, String id) {
		// Compares as text, so id '7' finds a number 7 or a string '7'; a null id finds nothing.
		return id == null ? null : first(name, o -> eq(o, "id", id));
	}

	/** Adds a new object, newest first, with a fresh id and createTime. */
	private JsonObject add(String name, JsonObject o) {
		// One counter for all collections: if the first add gives 10000, the next gives 10001
		// whatever the collection.
		o.addProperty("id", nextId++);
		// Server local time in a fixed-width form, so text comparison in sort orders it by time.
		o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		all(name).asList().add(0, o);
		return o;
	}

	private boolean remove(String name, Predicate<JsonObject> test) {
		// asList is a live view, so removeIf edits db directly; returns whether anything was
		// removed.
		return all(name).asList().removeIf(e -> test.test(e.getAsJsonObject()));
	}

	/** The request parameters named, as JSON numbers where they are numbers. */
	private static JsonObject fields(Map<String, String> p, String... names) {
		JsonObject o = new JsonObject();
		for (String n : names) {
			String v = p.get(n);
			if (v != null) {
				// Up to nine digits always fit an int, so valueOf cannot overflow; '123' becomes
				// 123, '007' becomes 7, and '1234567890' or '1.5' stay strings.
				if (v.matches("-?\\d{1,9}")) {
					o.addProperty(n, Integer.valueOf(v));
				} else {
					o.addProperty(n, v);
				}
			}
		}
		return o;
	}

	private static String str(JsonObject o, String f) {
		JsonElement e = o.get(f);
		// Missing or null gives ''; primitives give their text (number 7 gives '7'); arrays and
		// objects give their JSON.
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static boolean eq(JsonObject o, String f, String v) {
		// False when v is null or the field is absent, so a missing parameter never matches.
		return v != null && o.has(f) && str(o, f).equals(v);
	}

	/** True when each named parameter that is given (and not "-1") equals the object's field or one of its comma-separated values. */
	private static boolean match(JsonObject o, Map<String, String> p, String... names) {
		for (String n : names) {
			String v = p.get(n);
			// Example: area=east matches a field 'east' or 'north,east'; numbers match their
			// digits through str.
			if (v != null && !v.isEmpty() && !"-1".equals(v) && !eq(o, n, v) && !split(str(o, n)).contains(v)) {
				return false;
			}
		}
		return true;
	}

	private static boolean keywords(JsonObject o, String keywords) {
		if (keywords == null || keywords.trim().isEmpty()) {
			return true;
		}
		String text = str(o, "name") + " " + str(o, "keywords") + " " + str(o, "description") + " " + str(o, "tags") + " " + str(o, "weiboContent");
		// Split on ASCII or full-width commas and whitespace; one keyword found as a substring is
		// enough, case-sensitive. Example: 'cat, dog' matches a name containing 'dog'.
		for (String k : keywords.trim().split("[,，\\s]+")) {
			if (text.contains(k)) {
				return true;
			}
		}
		return false;
	}

	private static List<String> split(String s) {
		// Null gives an empty list; split drops trailing empty pieces, so 'a,b,' gives two
		// entries.
		return s == null ? new ArrayList<>() : Arrays.asList(s.split(","));
	}

	private static List<JsonObject> map(List<JsonObject> l, java.util.function.UnaryOperator<JsonObject> f) {
		// Replaces in place and returns the same list, so callers pass it fresh lists such as
		// those where builds.
		l.replaceAll(f);
		return l;
	}

	/** The contents of a section and of the sections under it (all sections when id is null), each merged over its detail object. */
	private List<JsonObject> contents(String id, List<JsonObject> out) {
		// With id null every section is visited in this loop, so children are not walked again.
		for (JsonObject s : where("sections", o -> id == null || eq(o, "id", id))) {
			if (s.has("sectionContents")) {
				for (JsonElement e : s.getAsJsonArray("sectionContents")) {
					JsonObject c = merge(e.getAsJsonObject());
					// De-duplicates by id and contentType text, keeping the first seen.
					if (out.stream().noneMatch(o -> str(o, "id").equals(str(c, "id")) && str(o, "contentType").equals(str(c, "contentType")))) {
						out.add(c);
					}
				}
			}
			if (id != null) {
				// Recurses with the shared out list; parentId links must form a tree, or the
				// recursion never ends.
				for (JsonObject child : where("sections", o -> eq(o, "parentId", id))) {
					contents(str(child, "id"), out);
				}
			}
		}
		return out;
	}

	/** A section content: its detail object (by contentType and id) with the content's own fields over it. */
	private JsonObject merge(JsonObject c) {
		// contentType must be numeric, since getAsInt parses it.
		String name = c.has("contentType") ? TYPES.get(c.get("contentType").getAsInt()) : null;
		JsonObject d = name == null ? null : byId(name, str(c, "id"));
		// Channels also get their current programme fields; unknown content keeps only its own
		// fields.
		JsonObject o = d == null ? new JsonObject() : "channels".equals(name) ? channel(d.deepCopy()) : d.deepCopy();
		// Section fields are added last and override the detail's, e.g. a section's name replaces
		// the video's name.
		c.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
		return o;
	}

	/** A content as a section lists it, else its detail object. */
	private JsonObject item(String type, String id) {
		// Rebuilds the merged list of all sections on every call; the first match by type and id
		// text wins.
		for (JsonObject c : contents(null, new ArrayList<>())) {
			if (eq(c, "contentType", type) && eq(c, "id", id)) {
				return c;
			}
		}
		// Integer.valueOf throws on a non-numeric type, answered as 500.
		String name = type == null ? null : TYPES.get(Integer.valueOf(type));
		return name == null ? null : byId(name, id);
	}

	private JsonObject strip(JsonObject s) {
		if (s == null) {
			return null;
		}
		JsonObject o = s.deepCopy();
		o.remove("sectionContents");
		return o;
	}

	private JsonObject withContents(JsonObject s) {
		JsonObject o = s.deepCopy();
		JsonArray a = new JsonArray();
		if (s.has("sectionContents")) {
			// Merged but not de-duplicated, unlike contents.
			s.getAsJsonArray("sectionContents").forEach(e -> a.add(merge(e.getAsJsonObject())));
		}
		o.add("sectionContents", a);
		return o;
	}

	/** A channel with the programme playing now and the next one, from its programmes of today and tomorrow. */
	private JsonObject channel(JsonObject c) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// The date part of now without dashes is today's yyyyMMdd.
		List<JsonObject> l = programs(str(c, "id"), now.substring(0, 10).replace("-", ""));
		// Tomorrow is now plus 86400000 ms; each list is sorted and today's come first, so the
		// combined list is in time order.
		l.addAll(programs(str(c, "id"), new SimpleDateFormat("yyyyMMdd").format(new Date(new Date().getTime() + 86400000L))));
		for (int i = 0; i < l.size(); i++) {
			// Finds the last programme started at or before now, compared as text in the same
			// form. Example: programmes at 08:00 and 12:00 with now 10:00 give playing 08:00 and
			// next 12:00.
			if (str(l.get(i), "startTime").compareTo(now) <= 0 && (i + 1 == l.size() || str(l.get(i + 1), "startTime").compareTo(now) > 0)) {
				c.add("programPlaying", l.get(i).get("programName"));
				c.add("programPlayingStartTime", l.get(i).get("startTime"));
				// When the playing programme is the last known one no next fields are set; before
				// the first programme nothing is set.
				if (i + 1 < l.size()) {
					c.add("programNext", l.get(i + 1).get("programName"));
					c.add("programNextStartTime", l.get(i + 1).get("startTime"));
				}
			}
		}
		return c;
	}

	/** A channel's programmes on a day (yyyyMMdd); a startTime of only HH:mm:ss repeats every day. */
	private List<JsonObject> programs(String channelId, String day) {
		List<JsonObject> l = new ArrayList<>();
		if (day == null || day.length() != 8) {
			return l;
		}
		String date = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
		for (JsonObject o : where("programs", o -> eq(o, "channelId", channelId))) {
			String t = str(o, "startTime");
			// An eight-character startTime is a daily HH:mm:ss and gets this day's date, e.g.
			// '20:00:00' becomes the date plus ' 20:00:00'; a full one counts only on its own
			// date.
			if (t.length() == 8 || t.startsWith(date)) {
				JsonObject x = o.deepCopy();
				x.addProperty("startTime", t.length() == 8 ? date + " " + t : t);
				l.add(x);
			}
		}
		l.sort(Comparator.comparing(o -> str(o, "startTime")));
		return l;
	}

	/** Orders by the field named in sort (dir=desc for newest first) when the objects have it. */
	private static List<JsonObject> sort(List<JsonObject> l, Map<String, String> p) {
		String f = p.get("sort");
		// Only the first object is checked for the field; others lacking it compare as ''.
		if (f != null && !l.isEmpty() && l.get(0).has(f)) {
			Comparator<JsonObject> c = (x, y) -> {
				String a = str(x, f), b = str(y, f);
				// Both sides all digits compare as numbers (9 before 10); otherwise as text, where
				// '10' sorts before '9'.
				return a.matches("-?\\d+") && b.matches("-?\\d+") ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : a.compareTo(b);
			};
			// dir=desc reverses; any other dir, or none, is ascending.
			l.sort("desc".equalsIgnoreCase(p.get("dir")) ? c.reversed() : c);
		}
		return l;
	}

	/** The start/limit window of a list. */
	private static List<JsonObject> slice(List<JsonObject> l, Map<String, String> p) {
		// A negative start becomes 0; a missing or non-numeric limit means all.
		int start = Math.max(0, num(p.get("start"), 0));
		int limit = num(p.get("limit"), Integer.MAX_VALUE);
		// The long sum keeps start plus a large limit from overflowing; a start past the end gives
		// an empty list. Example: 5 items, start=3, limit=10 give items 3 and 4.
		return new ArrayList<>(l.subList(Math.min(start, l.size()), (int) Math.min(l.size(), (long) start + Math.max(0, limit))));
	}

	private static int num(String s, int def) {
		try {
			// Surrounding spaces are trimmed, so ' 12 ' gives 12.
			return s == null ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	// ---- answers

	private static JsonArray array(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		l.forEach(a::add);
		return a;
	}

	/** {totalCount, showMode, results} */
	private static JsonObject page(List<JsonObject> l, Map<String, String> p, JsonElement showMode) {
		JsonObject o = new JsonObject();
		o.addProperty("totalCount", l.size());
		// totalCount counts the list before slicing; a null showMode gives 1.
		o.add("showMode", showMode == null ? new JsonPrimitive(1) : showMode);
		o.add("results", array(slice(l, p)));
		return o;
	}

	/** A bare object, or an empty body where the id is unknown. */
	private static Object bare(JsonObject o) {
		// The empty string reaches send as a zero-length body.
		return o == null ? "" : o;
	}

	/** {success, msg, data} */
	private static JsonObject result(boolean success, String msg, Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("success", success);
		if (msg != null) {
			o.addProperty("msg", msg);
		}
		// JSON data is nested; anything else, such as an upload URL, becomes a string property.
		if (data instanceof JsonElement) {
			o.add("data", (JsonElement) data);
		} else if (data != null) {
			o.addProperty("data", data.toString());
		}
		return o;
	}

	// ---- files and requests

	/** Keeps an uploaded file, served at /uploads/<name>; returns its URL. */
	private String upload(String name, byte[] bytes) {
		// Other characters become '_' and the next id is prefixed, so repeated names stay apart;
		// e.g. 'my pic.jpg' with id 10001 becomes '/uploads/10001_my_pic.jpg'.
		String path = "/uploads/" + nextId++ + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
		files.put(path, bytes);
		JsonObject o = new JsonObject();
		o.addProperty("url", "http://gateway.example:2080" + path);
		o.addProperty("name", name);
		o.addProperty("size", bytes.length);
		// Recorded so tests can read uploads through list.
		all("uploads").add(o);
		return o.get("url").getAsString();
	}

	private synchronized byte[] file(String path) throws IOException {
		// Uploads win over disk files at the same path.
		if (files.containsKey(path)) {
			return files.get(path);
		}
		if (dir == null) {
			return null;
		}
		// The canonical path must lie strictly inside dir, so '..' leading outside and dir itself
		// give null and a 404.
		File f = new File(dir, path).getCanonicalFile();
		return f.isFile() && f.getPath().startsWith(dir.getCanonicalPath() + File.separator) ? Files.readAllBytes(f.toPath()) : null;
	}

	private static String guessType(String path) {
		String t = java.net.URLConnection.guessContentTypeFromName(path);
		// Unknown extensions are octet-stream; text types get a UTF-8 charset.
		return t == null ? "application/octet-stream" : t.startsWith("text/") ? t + ";charset=UTF-8" : t;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// A length of -1 tells HttpServer there is no body, so empty answers go without one.
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parseQuery(String q, Map<String, String> p) {
		if (q == null || q.isEmpty()) {
			return;
		}
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			// Pairs without '=' or with an empty name are skipped; a later duplicate replaces the
			// earlier value.
			if (i > 0) {
				p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
			}
		}
	}

	private static String decode(String s) {
		try {
			// URLDecoder turns '+' into a space; a malformed escape throws and the raw text is
			// kept instead.
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Text parts become parameters; a file part is kept as an upload and its URL becomes the parameter. */
	private void parseMultipart(byte[] body, String boundary, Map<String, String> p) {
		// ISO-8859-1 maps each byte to one char and back, so file bytes survive the split
		// unchanged; text parts are read as UTF-8 afterwards.
		String raw = new String(body, StandardCharsets.ISO_8859_1);
		// Quotes around the boundary are dropped; the preamble and the closing '--' piece have no
		// header block and are skipped below.
		for (String part : raw.split(java.util.regex.Pattern.quote("--" + boundary.replace("\"", "")))) {
			int i = part.indexOf("\r\n\r\n");
			int n = part.indexOf("name=\"");
			// Skips pieces without a blank line or without a name in their headers.
			if (i < 0 || n < 0 || n > i) {
				continue;
			}
			String name = part.substring(n + 6, part.indexOf('"', n + 6));
			// The value runs from after the blank line to the end minus the trailing CRLF;
			// Math.max keeps an empty value from going negative.
			byte[] value = part.substring(i + 4, Math.max(i + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
			int f = part.indexOf("filename=\"");
			synchronized (this) {
				// A filename in the headers makes the part an upload, stored under the lock
				// because upload changes nextId and files, with its URL as the value; otherwise
				// the part's text.
				p.put(name, f >= 0 && f < i ? upload(part.substring(f + 10, part.indexOf('"', f + 10)), value)
						: new String(value, StandardCharsets.UTF_8));
			}
		}
	}

	public static void main(String[] args) throws IOException {
		// Arguments are the port, then the data file.
		PortalServer server = new PortalServer(new File(args[1]));
		// The printed port is the bound one, which matters when 0 was given.
		System.out.println("portal stand-in on 127.0.0.1:" + server.start(Integer.parseInt(args[0])));
	}
}
