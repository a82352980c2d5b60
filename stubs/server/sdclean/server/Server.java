// Replacement of the app's own backend: a small in-memory server answering the app's requests.
package sdclean.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Serves POST /common/&lt;servlet&gt; (envelope {code, desc, data}) and GET /files/&lt;name&gt;.
 * Points: file and memory clean (types 1, 5) earn 1 per full MiB freed, at least 1 and at most 50;
 * share 5 (3 a day), ad click 2, recommend 10, market rating 20 (once); the size these send is ignored.
 */
public final class Server {
	private static final Gson GSON = new Gson();
	private static final long MB = 1024 * 1024L, DAY = 24 * 60 * 60 * 1000L;
	private static final int[] MOODS = {1, 3, 4, 5, 6, 7};

	private final HttpServer http;
	private final String base;
	private final JsonObject data;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final List<Map<String, Object>> advices = new ArrayList<>();
	private final Map<Long, Integer> views = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Random random = new Random();
	private long nextUid = 10001, nextId = 1;

	private static final class User {
		String uid, nickname, face = "", device = "", prize, day = "";
		int gender, feeds, shares, awards;
		long score, dogId, dogScore, lastFeed, created = System.currentTimeMillis();
		boolean rated;
		Map<String, Object> addr;
		final List<Map<String, Object>> records = new ArrayList<>();
	}

	public static Server start() throws IOException {
		return start(Paths.get("stubs/server/data.json"));
	}

	public static Server start(Path dataFile) throws IOException {
		return new Server(dataFile);
	}

	private Server(Path dataFile) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		data = JsonParser.parseString(Files.readString(dataFile).replace("{base}", base)).getAsJsonObject();
		files.put(upgrade().get("apkName").getAsString(), apk());
		http.createContext("/common/", this::common);
		http.createContext("/files/", this::file);
		http.start();
	}

	public String baseUrl() {
		return base;
	}

	public void stop() {
		http.stop(0);
	}

	private void common(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/common/".length());
		byte[] raw = ex.getRequestBody().readAllBytes();
		if (!"POST".equals(ex.getRequestMethod())) {
			send(ex, 405, "text/plain", new byte[0]);
			return;
		}
		Object reply;
		synchronized (this) {
			if (name.equals("uploadservlet")) {
				byte[] part = filePart(ex.getRequestHeaders().getFirst("Content-Type"), raw);
				String json = GSON.toJson(part == null ? err(1, "请求格式错误") : upload(ex.getRequestHeaders().getFirst("uid"), part));
				send(ex, 200, "text/plain; charset=UTF-8",
						URLEncoder.encode(json, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
				return;
			}
			JsonObject req;
			try {
				JsonElement e = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
				req = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
			} catch (RuntimeException e) {
				req = null;
			}
			reply = req == null ? err(1, "请求格式错误") : handle(name, req);
		}
		if (reply == null) {
			send(ex, 404, "text/plain", new byte[0]);
		} else {
			send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object handle(String name, JsonObject req) {
		switch (name) {
			case "startinfoservlet": return startInfo(req);
			case "checkupgradeservlet": return upgrade(req);
			case "scorelistservlet": return scoreList(req);
			case "sysmsgservlet": return sysMsgList(req);
			case "sysmsgdetailservlet": return sysMsgDetail(req);
			case "moreapp": return moreApp(req);
			case "channel": return channels();
			case "channellist": return channelList(req);
			case "reportview": return reportView(req);
			default: break;
		}
		User u = users.get(str(req, "uid"));
		switch (name) {
			case "addadviceservlet": case "advicelistservlet": case "addscoreservlet": case "lotteryservlet":
			case "lotteryresultservlet": case "modifyuserinfoservlet": case "dogstatusservlet": case "feeddogservlet":
			case "addaddr": case "addrinfo": case "scorerecord":
				if (u == null) return err(2, "用户不存在");
				break;
			default: return null;
		}
		switch (name) {
			case "addadviceservlet": return addAdvice(u, req);
			case "advicelistservlet": return adviceList(u, req);
			case "addscoreservlet": return addScore(u, req);
			case "lotteryservlet": return lottery(u);
			case "lotteryresultservlet": return lotteryResult(u, req);
			case "modifyuserinfoservlet": return modifyUser(u, req);
			case "dogstatusservlet": return ok(dog(u));
			case "feeddogservlet": return feedDog(u);
			case "addaddr": return addAddr(u, req);
			case "addrinfo": return ok(u.addr);
			default: return page(u.records, num(req, "start", 0), num(req, "size", 15), true);
		}
	}

	private Object startInfo(JsonObject req) {
		String uid = str(req, "uid");
		User u = users.get(uid);
		if (u == null) {
			u = new User();
			u.uid = uid.matches("[1-9]\\d{0,17}") ? uid : String.valueOf(nextUid);
			nextUid = Math.max(nextUid, Long.parseLong(u.uid) + 1);
			u.nickname = "用户" + u.uid;
			u.dogId = nextId++;
			users.put(u.uid, u);
		}
		u.device = str(req, "device");
		return ok(profile(u));
	}

	private Map<String, Object> profile(User u) {
		return map("uid", u.uid, "nickname", u.nickname, "gender", u.gender, "face_url", u.face,
				"score", u.score, "mFlagList", data.get("flags"));
	}

	private Object modifyUser(User u, JsonObject req) {
		String nick = str(req, "nickname");
		long gender = num(req, "gender", u.gender);
		if (nick.isEmpty()) return err(1, "昵称不能为空");
		if (nick.length() > 16) return err(1, "昵称不能超过16个字");
		if (gender != 0 && gender != 1) return err(1, "性别不正确");
		u.nickname = nick;
		u.gender = (int) gender;
		if (!str(req, "faceUrl").isEmpty()) u.face = str(req, "faceUrl");
		return ok(profile(u));
	}

	private JsonObject upgrade() {
		return data.getAsJsonObject("upgrade");
	}

	private Object upgrade(JsonObject req) {
		JsonObject v = upgrade();
		String pkg = str(req, "pkgname");
		if (!pkg.isEmpty() && !pkg.equals(v.get("pkgName").getAsString())) return err(1, "没有该应用的版本信息");
		int code = v.get("verCode").getAsInt();
		String name = v.get("verName").getAsString(), apk = v.get("apkName").getAsString();
		Map<String, Object> info = map("appname", v.get("appname").getAsString(), "vercode", code, "vername", name,
				"downloadurl", base + "/files/" + apk, "contents", v.get("contents").getAsString(),
				"pkgsize", String.format("%.1fKB", files.get(apk).length / 1024.0), "apkName", apk,
				"pkgName", v.get("pkgName").getAsString(), "verCode", code, "verName", name);
		return ok(map("needupgrade", num(req, "vercode", 0) < code, "typegrade", 0, "info", info));
	}

	private Object addAdvice(User u, JsonObject req) {
		String content = str(req, "content");
		if (content.isEmpty()) return err(1, "反馈内容不能为空");
		advices.add(map("id", nextId++, "uid", Long.parseLong(u.uid), "content", content, "apptype", 0,
				"m_time", System.currentTimeMillis()));
		return ok(null);
	}

	private Object adviceList(User u, JsonObject req) {
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> a : advices) {
			if (a.get("uid").equals(Long.parseLong(u.uid))) mine.add(a);
		}
		return page(mine, num(req, "start", 0), num(req, "size", 15), true);
	}

	/** Newest first; with start > 0 only ids below start (older) or, with newer, above it. */
	private Object page(List<?> all, long start, long size, boolean older) {
		List<Object> out = new ArrayList<>();
		size = Math.max(1, Math.min(size, 100));
		for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
			Object o = all.get(i);
			long id = o instanceof JsonObject ? ((JsonObject) o).get("id").getAsLong() : ((Number) ((Map<?, ?>) o).get("id")).longValue();
			if (start <= 0 || (older ? id < start : id > start)) out.add(all.get(i));
		}
		return ok(out);
	}

	private Object addScore(User u, JsonObject req) {
		long size = num(req, "size", 0), points;
		int type = (int) num(req, "type", 0);
		String today = LocalDate.now().toString();
		if (!today.equals(u.day)) {
			u.day = today;
			u.shares = 0;
			u.awards = 0;
		}
		switch (type) {
			case 1: case 5: points = size <= 0 ? 0 : Math.min(50, Math.max(1, size / MB)); break;
			case 2: points = u.shares < 3 ? 5 : 0; u.shares++; break;
			case 3: points = 2; break;
			case 4: points = 10; break;
			case 6: points = u.rated ? 0 : 20; u.rated = true; break;
			default: return err(1, "未知的积分类型");
		}
		String[] src = {"", "文件清理", "分享", "广告点击", "推荐好友", "内存清理", "应用评分"};
		if (points > 0) record(u, points, type, src[type]);
		boolean show = points > 0 && u.awards++ == 0;
		return ok(map("score", points, "total", u.score, "show", show, "size", Math.max(0, 3 - u.shares)));
	}

	private void record(User u, long delta, int type, String src) {
		u.score += delta;
		u.records.add(map("id", nextId++, "userId", Long.parseLong(u.uid), "addTime", System.currentTimeMillis(),
				"scoreIncreate", delta, "scoreCurrent", u.score, "scoreSrc", src, "scoreType", type));
	}

	private Object scoreList(JsonObject req) {
		List<User> ranked = new ArrayList<>(users.values());
		ranked.sort(Comparator.comparingLong((User x) -> -x.score).thenComparingLong(x -> Long.parseLong(x.uid)));
		List<Object> out = new ArrayList<>();
		int from = (int) Math.max(0, num(req, "score", 0)) * 20;
		for (int i = from; i < Math.min(ranked.size(), from + 20); i++) {
			User x = ranked.get(i);
			out.add(map("id", i + 1, "score", x.score, "userId", Long.parseLong(x.uid), "nickName", x.nickname,
					"faceUrl", x.face, "gender", x.gender));
		}
		return ok(out);
	}

	private Object lottery(User u) {
		JsonArray prizes = data.getAsJsonObject("lottery").getAsJsonArray("prizes");
		int maxPos = 0, weights = 0;
		for (JsonElement e : prizes) maxPos = Math.max(maxPos, e.getAsJsonObject().get("pos").getAsInt());
		List<Object> list = new ArrayList<>();
		List<JsonObject> drawable = new ArrayList<>();
		for (JsonElement e : prizes) {
			JsonObject p = e.getAsJsonObject();
			list.add(map("id", p.get("id").getAsString(), "name", p.get("name").getAsString(),
					"desc", p.get("desc").getAsString(), "img_url", p.get("img_url").getAsString(), "pos", p.get("pos").getAsInt()));
			if (p.get("pos").getAsInt() < maxPos && p.get("weight").getAsInt() > 0) {
				drawable.add(p);
				weights += p.get("weight").getAsInt();
			}
		}
		u.prize = null;
		int pos = -1, mType = u.score >= lotteryCost() && weights > 0 ? 1 : 0;
		if (mType == 1) {
			int r = random.nextInt(weights);
			for (JsonObject p : drawable) {
				r -= p.get("weight").getAsInt();
				if (r < 0) {
					pos = p.get("pos").getAsInt();
					u.prize = p.get("id").getAsString();
					break;
				}
			}
		}
		return ok(map("list", list, "pos", pos, "mType", mType));
	}

	private long lotteryCost() {
		return data.getAsJsonObject("lottery").get("cost").getAsLong();
	}

	private Object lotteryResult(User u, JsonObject req) {
		String id = str(req, "lottery_id");
		if (u.prize == null || !u.prize.equals(id)) return err(3, "没有可领取的抽奖结果");
		if (u.score < lotteryCost()) return err(4, "积分不足");
		u.prize = null;
		long points = 0;
		for (JsonElement e : data.getAsJsonObject("lottery").getAsJsonArray("prizes")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) points = e.getAsJsonObject().get("points").getAsLong();
		}
		record(u, points - lotteryCost(), 7, "积分抽奖");
		return ok(map("score", u.score));
	}

	private Map<String, Object> dog(User u) {
		boolean hungry = u.lastFeed == 0 || System.currentTimeMillis() - u.lastFeed > DAY;
		return map("id", u.dogId, "user_id", Long.parseLong(u.uid), "score", u.dogScore,
				"status", hungry ? 2 : MOODS[u.feeds % MOODS.length], "timestamp", u.lastFeed > 0 ? u.lastFeed : u.created);
	}

	private Object feedDog(User u) {
		JsonObject dog = data.getAsJsonObject("dog");
		long cost = dog.get("cost").getAsLong();
		if (u.score < cost) return err(4, "积分不足");
		record(u, -cost, 8, "喂养狗狗");
		u.dogScore += dog.get("gain").getAsLong();
		u.feeds++;
		u.lastFeed = System.currentTimeMillis();
		return ok(map("status", 1, "score", u.score, "dScore", u.dogScore));
	}

	private Object addAddr(User u, JsonObject req) {
		String name = str(req, "name"), phone = str(req, "phone"), addr = str(req, "addr");
		if (name.isEmpty() || phone.isEmpty() || addr.isEmpty()) return err(1, "请填写完整的收货信息");
		if (!phone.matches("\\d{5,15}")) return err(1, "电话号码格式不正确");
		long id = u.addr != null ? (Long) u.addr.get("id") : nextId++;
		u.addr = map("id", id, "name", name, "phone", phone, "addr", addr, "postCode", str(req, "postCode"));
		return ok(null);
	}

	private List<JsonObject> messages() {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("messages")) list.add(e.getAsJsonObject());
		list.sort(Comparator.comparingLong(m -> m.get("id").getAsLong()));
		return list;
	}

	/** len above the page size 15 is LoadMessagesTask's sync (newer than start); 15 is paging (older). */
	private Object sysMsgList(JsonObject req) {
		long start = num(req, "start", 0), len = num(req, "len", 15);
		return page(messages(), start, len, len <= 15);
	}

	private Object sysMsgDetail(JsonObject req) {
		for (JsonObject m : messages()) {
			if (m.get("id").getAsLong() == num(req, "id", -1)) return ok(m);
		}
		return err(1, "消息不存在");
	}

	private Object moreApp(JsonObject req) {
		List<String> pkgs = new ArrayList<>();
		try {
			JsonElement e = JsonParser.parseString(str(req, "entity"));
			if (e.isJsonObject() && e.getAsJsonObject().has("mList")) {
				for (JsonElement p : e.getAsJsonObject().getAsJsonArray("mList")) pkgs.add(p.getAsString());
			}
		} catch (RuntimeException x) {
			return err(1, "请求格式错误");
		}
		List<Object> out = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("apps")) {
			JsonObject a = e.getAsJsonObject();
			if (!pkgs.contains(a.get("pkgName").getAsString())) continue;
			a = a.deepCopy();
			a.addProperty("bIsInstall", true);
			a.addProperty("isFirst", out.isEmpty());
			out.add(a);
		}
		return ok(out);
	}

	private Object channels() {
		List<Object> out = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("channels")) {
			JsonObject c = e.getAsJsonObject();
			out.add(map("id", c.get("id").getAsLong(), "title", c.get("title").getAsString(), "type", c.get("type").getAsInt()));
		}
		return ok(out);
	}

	private JsonObject item(long id) {
		for (JsonElement c : data.getAsJsonArray("channels")) {
			for (JsonElement e : c.getAsJsonObject().getAsJsonArray("items")) {
				if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
			}
		}
		return null;
	}

	private Object channelList(JsonObject req) {
		for (JsonElement e : data.getAsJsonArray("channels")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("id").getAsLong() != num(req, "channelId", -1)) continue;
			List<JsonObject> items = new ArrayList<>();
			for (JsonElement i : c.getAsJsonArray("items")) {
				JsonObject it = i.getAsJsonObject().deepCopy();
				if (it.has("videoInfo")) {
					JsonObject v = it.getAsJsonObject("videoInfo");
					v.addProperty("videoPlayCnt", v.get("videoPlayCnt").getAsInt() + views.getOrDefault(it.get("id").getAsLong(), 0));
				}
				items.add(it);
			}
			List<Object> rows = new ArrayList<>();
			for (int i = 0; i < items.size(); i += 2) {
				rows.add(map("left", items.get(i), "right", i + 1 < items.size() ? items.get(i + 1) : null));
			}
			return ok(rows);
		}
		return err(1, "频道不存在");
	}

	private Object reportView(JsonObject req) {
		long id = num(req, "id", -1);
		if (item(id) == null) return err(1, "内容不存在");
		views.merge(id, 1, Integer::sum);
		return ok(null);
	}

	/** The content of the first part of a multipart/form-data body, or null if the body is not one. */
	private static byte[] filePart(String type, byte[] raw) {
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (at < 0) return null;
		String dash = "--" + type.substring(at + 9).trim(), body = new String(raw, StandardCharsets.ISO_8859_1);
		int head = body.startsWith(dash + "\r\n") ? body.indexOf("\r\n\r\n") : -1;
		int end = head < 0 ? -1 : body.indexOf("\r\n" + dash, head + 4);
		return end < 0 ? null : body.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
	}

	private Object upload(String uid, byte[] body) {
		User u = uid == null ? null : users.get(uid);
		if (u == null) return err(2, "用户不存在");
		if (body.length == 0) return err(1, "文件为空");
		boolean png = body.length > 3 && body[1] == 'P' && body[2] == 'N' && body[3] == 'G';
		String name = "avatar_" + u.uid + "_" + nextId++ + (png ? ".png" : ".jpg");
		files.put(name, body);
		u.face = base + "/files/" + name;
		return ok(map("path", u.face));
	}

	private void file(HttpExchange ex) throws IOException {
		ex.getRequestBody().readAllBytes();
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		byte[] body;
		synchronized (this) {
			body = files.get(name);
			JsonElement page = data.getAsJsonObject("pages").get(name);
			if (body == null && page != null) body = page.getAsString().getBytes(StandardCharsets.UTF_8);
			if (body == null && (name.endsWith(".png") || name.endsWith(".mp4"))) {
				body = name.endsWith(".png") ? image(name) : ("generated video " + name).getBytes(StandardCharsets.UTF_8);
				files.put(name, body);
			}
		}
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
				: name.endsWith(".html") ? "text/html; charset=UTF-8" : name.endsWith(".apk")
				? "application/vnd.android.package-archive" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
		if (!"GET".equals(ex.getRequestMethod()) || body == null) {
			send(ex, 404, "text/plain", new byte[0]);
		} else {
			send(ex, 200, type, body);
		}
	}

	/** A 64x64 image in one colour taken from the name. */
	private static byte[] image(String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The newest version's package: a zip holding its version name. */
	private byte[] apk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(upgrade().get("verName").getAsString().getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static Map<String, Object> ok(Object data) {
		Map<String, Object> m = map("code", 0, "desc", "成功");
		if (data != null) m.put("data", data);
		return m;
	}

	private static Map<String, Object> err(int code, String desc) {
		return map("code", code, "desc", desc);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
	}

	private static long num(JsonObject o, String key, long def) {
		JsonElement e = o.get(key);
		try {
			return e != null && e.isJsonPrimitive() ? e.getAsLong() : def;
		} catch (NumberFormatException x) {
			return def;
		}
	}
}
