// Stand-in for the school's backend server: answers every call of the app's ApiInterface/AccountApi, its
// download addresses and (through Hub) the SignalR hub on 127.0.0.1, keeping what is posted in memory and serving app data from the data files
// under resources/school. Payment goes to a billing service this stand-in does not reach: invoices stay unpaid.
package org.welvoria.school.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SchoolServer {
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern DATA_ZIP = Pattern.compile("a(\\d+)_(\\d+)_(small|img)\\.zip");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private Hub hub;
    private int nextId = 1;
    /** mobile -> last SMS code sent and not yet used. */
    private final Map<String, String> codes = new LinkedHashMap<>();
    /** mobile or e-mail -> profile. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** record id -> form record (with formId and Id). */
    private final Map<Integer, JsonObject> records = new LinkedHashMap<>();
    private final Set<String> fireBaseIds = new HashSet<>();
    private final Map<Integer, List<Integer>> rates = new LinkedHashMap<>();
    private final Set<Integer> bookmarks = new HashSet<>();
    private final Map<Integer, Set<String>> likes = new LinkedHashMap<>();
    /** "tile<id>" or "discuss<id>" -> its comments or messages. */
    private final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    private final Map<Integer, Long> discountUsed = new LinkedHashMap<>();
    private final Map<String, JsonObject> invoices = new LinkedHashMap<>();
    private final Set<Integer> boughtTiles = new HashSet<>();
    private final Map<String, JsonArray> postedRows = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> chats = new LinkedHashMap<>();
    private final List<JsonElement> logs = new ArrayList<>();
    /** server device id -> the page its user last told the hub. */
    private final Map<Integer, JsonArray> positions = new LinkedHashMap<>();

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the port; web sockets to /hub reach the SignalR hub. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        hub = new Hub(port, server.getAddress().getPort(), (deviceId, target, arguments) -> {
            synchronized (this) {
                return hubCall(deviceId, target, arguments);
            }
        });
        return hub.port();
    }

    public void stop() {
        HttpServer running;
        synchronized (this) {
            if (hub != null) hub.close();
            running = server;
            server = null;
            hub = null;
        }
        // Outside the lock: stop waits for the request being handled, which needs the lock.
        if (running != null) running.stop(0);
    }

    /** The SMS code last sent to this mobile number and not used yet (null when none). */
    public synchronized String lastCodeFor(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = new SchoolServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SchoolServer on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
            Map<String, String> in = params(ex, body);
            Object[] reply;
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path.split("/"), in, body);
            }
            byte[] out = reply[1] instanceof byte[] ? (byte[]) reply[1]
                    : (reply[1] instanceof JsonElement ? gson.toJson((JsonElement) reply[1]) : String.valueOf(reply[1]))
                    .getBytes(StandardCharsets.UTF_8);
            String type = reply.length > 2 ? (String) reply[2] : "application/json; charset=utf-8";
            ex.getResponseHeaders().set("Content-Type", type);
            int status = (Integer) reply[0];
            // A resumed download asks for the rest of a file: "Range: bytes=<from>-".
            String range = String.valueOf(ex.getRequestHeaders().getFirst("Range"));
            if (status == 200 && reply[1] instanceof byte[] && range.matches("bytes=\\d+-")) {
                int from = Integer.parseInt(range.substring(6, range.length() - 1));
                if (from < out.length) {
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (out.length - 1) + "/" + out.length);
                    out = java.util.Arrays.copyOfRange(out, from, out.length);
                    status = 206;
                }
            }
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            byte[] out = message("-1", "Bad request: " + e).toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(400, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /** Returns {status, body (JsonElement, String or byte[]), optional content type}. */
    private Object[] route(String method, String[] p, Map<String, String> in, byte[] body) {
        String path = String.join("/", p);
        boolean post = method.equals("POST");
        if (post && path.equals("api/account/requestcode")) return requestCode(in.get("mobile"));
        if (post && path.equals("api/account/confirmcode")) return confirmCode(in);
        if (post && path.equals("api/account/gmaillogin")) return ok(loginAnswer(users.containsKey(in.get("email"))));
        if (post && path.equals("api/account/gmailregister")) return ok(register(in.get("email"), in));
        if (post && path.equals("api/sync/globalsync")) return ok(result("1", globalSync(in.get("mobile"))));
        if (post && path.equals("api/sync/getsyncdata")) return ok(result("1", syncData(in)));
        if (p.length == 4 && path.startsWith("api/download/getbasedata/")) return dataZip(p[3]);
        if (p.length == 2 && p[0].equals("files")) return file(p[1]);
        if (post && path.equals("api/user/firebaseid")) {
            fireBaseIds.add(new String(body, StandardCharsets.UTF_8));
            return ok(message("1", "Saved"));
        }
        if (post && path.equals("api/tile/rate")) return rate(Integer.parseInt(in.get("tileid")), Integer.parseInt(in.get("rate")));
        if (post && path.equals("api/tile/bookmark")) {
            int tileId = Integer.parseInt(in.get("tileid"));
            if (Boolean.parseBoolean(in.get("bookmark"))) bookmarks.add(tileId); else bookmarks.remove(tileId);
            return ok(message("1", bookmarks.contains(tileId) ? "Bookmarked" : "Bookmark removed"));
        }
        if (p.length == 4 && p[0].equals("api") && p[1].equals("flow")) return flow(post, p[2], Integer.parseInt(p[3]), in);
        if (p.length >= 3 && path.startsWith("api/form/")) {
            int formId = Integer.parseInt(p[2]);
            if (post) return ok(message("1", String.valueOf(store(formId, in).get("Id").getAsInt())));
            return form(formId, p.length > 3 ? Integer.parseInt(p[3]) : -1);
        }
        if (post && path.equals("api/shop/checkdiscount")) return ok(checkDiscount(JsonParser.parseString(text(body)).getAsJsonObject()));
        if (post && path.equals("api/shop/invoice")) return invoice(JsonParser.parseString(text(body)).getAsJsonObject());
        if (path.equals("api/payment/request")) return payment(in.get("atu"));
        if (post && p.length == 4 && path.startsWith("api/tile/like/")) {
            int tileId = Integer.parseInt(p[3]);
            String device = in.getOrDefault("deviceid", "");
            Set<String> who = likes.computeIfAbsent(tileId, k -> new HashSet<>());
            if (!who.remove(device)) who.add(device);
            return ok(tileInfo(tileId, device));
        }
        if (!post && p.length == 3 && path.startsWith("api/comment/")) return comment(false, "tile" + Integer.parseInt(p[2]), in);
        if (p.length == 3 && path.startsWith("api/discuss/")) return comment(post, "discuss" + p[2], in);
        if (post && path.startsWith("api/chat/create")) return createChat(path.substring("api/chat/create".length()), in);
        if (path.equals("api/chat/entries")) return ok(chatEntries(Integer.parseInt(in.get("userid"))));
        if (p.length == 4 && path.startsWith("api/chat/members/")) return chatMembers(p[3]);
        if (post && path.equals("api/log/send")) {
            logs.add(JsonParser.parseString(text(body)));
            return ok(message("1", String.valueOf(logs.size())));
        }
        if (p.length == 3 && path.startsWith("api/data/")) return dataRows(post, p[2], body);
        return new Object[]{404, message("-1", "Unknown address " + path)};
    }

    /** The hub's methods: GetRate(tileId) and GetTileInfo(tileId) answer under the same name; SetPosition is kept. */
    private JsonArray hubCall(int deviceId, String target, JsonArray arguments) {
        JsonArray answer = new JsonArray();
        if (target.equals("GetRate")) {
            int tileId = arguments.get(0).getAsInt();
            List<Integer> all = rates.getOrDefault(tileId, List.of());
            JsonObject rate = new JsonObject();
            rate.addProperty("tileId", tileId);
            rate.addProperty("rate", all.stream().mapToInt(Integer::intValue).average().orElse(0));
            rate.addProperty("count", all.size());
            answer.add(rate);
        } else if (target.equals("GetTileInfo")) {
            answer.add(tileInfo(arguments.get(0).getAsInt(), String.valueOf(deviceId)));
        } else {
            if (target.equals("SetPosition")) positions.put(deviceId, arguments);
            return null;
        }
        return answer;
    }

    // ---------------------------------------------------------------- account

    private Object[] requestCode(String mobile) {
        if (mobile == null || !mobile.matches("09\\d{9}")) return new Object[]{400, message("-1", "Invalid mobile number")};
        // Unlike a backend that texts the code, nothing is sent here: the six-digit code is only
        // stored, replacing any earlier one for the same number, and lastCodeFor is how a caller
        // reads it.
        codes.put(mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
        JsonObject answer = loginAnswer(users.containsKey(mobile));
        answer.addProperty("message", "Code sent to " + mobile);
        return ok(answer);
    }

    /** result "2" for a known user, "1" for a new one who registers next; the access groups to choose from. */
    private JsonObject loginAnswer(boolean known) {
        JsonObject answer = message(known ? "2" : "1", "");
        answer.add("accessGroups", data("access.json"));
        return answer;
    }

    private Object[] confirmCode(Map<String, String> in) {
        String mobile = in.get("mobile");
        String code = codes.get(mobile);
        if (code == null || !code.equals(in.get("code"))) return new Object[]{400, message("-1", "Wrong code")};
        codes.remove(mobile);
        return ok(register(mobile, in));
    }

    /** Registers a new user (or updates a known one with the details given) and answers a LoginCodeResponse. */
    private JsonObject register(String login, Map<String, String> in) {
        JsonObject user = users.get(login);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("appuserId", nextId++);
            user.addProperty("deviceId", nextId++);
            user.addProperty("login", login);
            users.put(login, user);
        }
        for (String[] f : new String[][]{{"name", "firstName"}, {"family", "lastName"}, {"birthDate", "birthDate"}, {"accessId", "accessId"}}) {
            String value = in.get(f[0].toLowerCase(Locale.ROOT));
            if (value != null && !value.isEmpty()) user.addProperty(f[1], value);
        }
        JsonObject answer = message("1", "");
        answer.addProperty("pic", "");
        answer.addProperty("firstName", str(user, "firstName"));
        answer.addProperty("lastName", str(user, "lastName"));
        answer.add("intro", data("intro.json"));
        JsonObject desc = new JsonObject();
        desc.addProperty("birthDate", str(user, "birthDate"));
        answer.addProperty("desc", desc.toString());
        answer.addProperty("refId", "R" + user.get("appuserId").getAsInt());
        answer.add("appuserId", user.get("appuserId"));
        answer.add("deviceId", user.get("deviceId"));
        JsonObject additional = JsonParser.parseString(data("settings.json").getAsJsonObject().get("profileAdditional").getAsString()).getAsJsonObject();
        int formId = additional.get("profileFormId").getAsInt();
        String userField = additional.get("profileElId").getAsString();
        String userId = user.get("appuserId").getAsString();
        answer.addProperty("profileAdditionalId", records.values().stream()
                .filter(r -> r.get("formId").getAsInt() == formId && r.has(userField) && r.get(userField).getAsString().equals(userId))
                .mapToInt(r -> r.get("Id").getAsInt()).max().orElse(0));
        JsonObject profileSettings = new JsonObject();
        profileSettings.addProperty("id", 1);
        answer.add("profileSettings", profileSettings);
        return answer;
    }

    // ---------------------------------------------------------------- app data

    private JsonObject globalSync(String login) {
        JsonObject user = users.getOrDefault(login == null ? "" : login, new JsonObject());
        JsonObject app = data("app.json").getAsJsonObject();
        JsonObject d = new JsonObject();
        JsonObject update = new JsonObject();
        update.add("versionCode", app.get("versionCode"));
        update.add("forceUpgrade", app.get("forceUpgrade"));
        update.addProperty("dbUpdate", false);
        d.add("update", update);
        d.addProperty("remaining", 0L);
        d.addProperty("pic", "");
        d.addProperty("fname", str(user, "firstName"));
        d.addProperty("lname", str(user, "lastName"));
        d.addProperty("score", "0");
        d.addProperty("appuserId", user.has("appuserId") ? user.get("appuserId").getAsInt() : 0);
        d.addProperty("deviceId", user.has("deviceId") ? user.get("deviceId").getAsInt() : 0);
        d.add("setting", data("settings.json"));
        d.addProperty("updateTips", app.get("dataVersion").getAsString());
        d.add("menus", data("menus.json"));
        JsonObject templates = data("templates.json").getAsJsonObject();
        for (String key : templates.keySet()) d.add(key, templates.get(key));
        return d;
    }

    /** Sync data for an access group; dbUpdate is set when the app's data version is not the current one. */
    private JsonObject syncData(Map<String, String> in) {
        JsonObject app = data("app.json").getAsJsonObject();
        String version = app.get("dataVersion").getAsString();
        int accessId = Integer.parseInt(in.getOrDefault("accessid", "0").trim());
        if (accessId == 0) accessId = data("access.json").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject d = new JsonObject();
        d.add("versionCode", app.get("versionCode"));
        d.add("forceUpgrade", app.get("forceUpgrade"));
        d.addProperty("dbUpdate", !version.equals(in.get("dbversion")));
        d.addProperty("accessId", accessId);
        d.addProperty("score", "0");
        d.addProperty("fileName", "a" + accessId + "_" + version + ".zip");
        d.addProperty("folder", "school");
        d.add("menus", data("menus.json"));
        d.addProperty("updateTips", version);
        JsonArray bought = new JsonArray();
        boughtTiles.forEach(bought::add);
        d.add("buyTiles", bought);
        d.add("price", bought);
        JsonArray marked = new JsonArray();
        bookmarks.forEach(marked::add);
        d.add("bookmarks", marked);
        d.add("favs", new JsonArray());
        d.add("access", data("access.json"));
        d.add("preRequest", new JsonArray());
        return d;
    }

    /** a<accessId>_<version>_Small.zip: base data, tiles and templates of that group; ..._img.zip: the files. */
    private Object[] dataZip(String name) {
        Matcher m = DATA_ZIP.matcher(name);
        if (!m.matches()) return new Object[]{404, message("-1", "No zip " + name)};
        Map<String, byte[]> entries = new LinkedHashMap<>();
        if (m.group(3).equals("img")) {
            for (JsonElement file : data("files/index.json").getAsJsonArray()) entries.put(file.getAsString(), resource("files/" + file.getAsString()));
        } else {
            int accessId = Integer.parseInt(m.group(1));
            JsonObject base = new JsonObject();
            base.add("setting", data("settings.json"));
            base.add("menus", data("menus.json"));
            base.add("access", data("access.json"));
            entries.put("a" + accessId + "_BaseData.txt", bytes(base));
            JsonArray tiles = new JsonArray();
            for (JsonElement t : data("tiles.json").getAsJsonArray()) {
                JsonObject tile = t.getAsJsonObject();
                JsonElement access = tile.remove("access");
                if (access != null && !access.getAsJsonArray().contains(new JsonPrimitive(accessId))) continue;
                if (boughtTiles.contains(tile.get("serverId").getAsInt())) tile.addProperty("price", 0);
                tiles.add(tile);
            }
            entries.put("tiles.json", bytes(tiles));
            entries.put("templates.json", resource("templates.json"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Object[]{200, out.toByteArray(), "application/zip"};
    }

    private Object[] file(String name) {
        for (JsonElement file : data("files/index.json").getAsJsonArray()) {
            if (file.getAsString().equalsIgnoreCase(name)) return new Object[]{200, resource("files/" + file.getAsString()), "application/octet-stream"};
        }
        return new Object[]{404, message("-1", "No file " + name)};
    }

    // ---------------------------------------------------------------- posted data

    private Object[] rate(int tileId, int rate) {
        List<Integer> all = rates.computeIfAbsent(tileId, k -> new ArrayList<>());
        all.add(rate);
        double average = all.stream().mapToInt(Integer::intValue).average().orElse(0);
        return ok(message("1", String.format(Locale.ROOT, "%.1f", average)));
    }

    private JsonObject store(int formId, Map<String, String> fields) {
        JsonObject record = gson.toJsonTree(fields).getAsJsonObject();
        record.addProperty("Id", nextId++);
        record.addProperty("formId", formId);
        records.put(record.get("Id").getAsInt(), record);
        return record;
    }

    /** Api/Flow/save|insert/<formId>, update/<recordId>, mapProcess/<formId> (rows of flow/<formId>.json, then the stored records). */
    private Object[] flow(boolean post, String action, int id, Map<String, String> in) {
        JsonObject answer = new JsonObject();
        if (!post && action.equals("mapprocess")) {
            byte[] list = resource("flow/" + id + ".json");
            JsonArray rows = list == null ? new JsonArray() : JsonParser.parseString(text(list)).getAsJsonArray();
            records.values().stream().filter(r -> r.get("formId").getAsInt() == id).forEach(rows::add);
            return ok(rows);
        }
        if (post && action.equals("save")) {
            answer.addProperty("result", store(id, in).get("Id").getAsInt());
            answer.addProperty("msg", "Saved");
        } else if (post && action.equals("insert")) {
            JsonObject status = new JsonObject();
            status.addProperty("status", store(id, in).get("Id").getAsInt());
            answer.add("resultSet", status);
        } else if (post && action.equals("update")) {
            JsonObject record = records.get(id);
            if (record != null) in.forEach(record::addProperty);
            answer.addProperty("result", record == null ? 0 : 1);
            answer.addProperty("msg", record == null ? "No record " + id : "Updated");
        } else {
            return new Object[]{404, message("-1", "Unknown flow " + action)};
        }
        return ok(answer);
    }

    /** A form's structure; with a record id (0 = the latest record) each field carries its stored value. */
    private Object[] form(int formId, int recordId) {
        JsonObject forms = data("forms.json").getAsJsonObject();
        if (!forms.has(String.valueOf(formId))) return new Object[]{404, message("-1", "No form " + formId)};
        JsonObject form = forms.getAsJsonObject(String.valueOf(formId));
        JsonObject record = null;
        for (JsonObject r : records.values()) {
            if (r.get("formId").getAsInt() == formId && (recordId <= 0 || r.get("Id").getAsInt() == recordId)) record = r;
        }
        if (recordId >= 0 && record != null) {
            for (JsonElement f : form.getAsJsonArray("data")) {
                JsonObject field = f.getAsJsonObject();
                String id = field.get("name").getAsString();
                if (record.has(id)) field.addProperty("value", record.get(id).getAsString());
            }
            form.add("recordId", record.get("Id"));
        }
        JsonObject answer = message("1", "");
        answer.add("formMakerData", form);
        return ok(answer);
    }

    private JsonObject tileInfo(int tileId, String device) {
        Set<String> who = likes.getOrDefault(tileId, Set.of());
        JsonObject info = new JsonObject();
        info.addProperty("serverId", tileId);
        info.addProperty("liked", who.contains(device));
        info.addProperty("likeCount", who.size());
        info.addProperty("cmCount", comments.computeIfAbsent("tile" + tileId, ShippedComments::load).size());
        return info;
    }

    /** Comments of a tile or messages of a discussion: posted discussion messages are kept, a GET lists them with own = sent from this device. */
    private Object[] comment(boolean post, String key, Map<String, String> in) {
        List<JsonObject> list = comments.computeIfAbsent(key, ShippedComments::load);
        String device = in.getOrDefault("deviceid", "");
        if (post) {
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId++);
            c.addProperty("device", device);
            c.addProperty("commentType", 0);
            c.addProperty("comment", in.getOrDefault("comment", ""));
            c.addProperty("date", new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ROOT).format(new Date()));
            c.addProperty("name", "Member " + device.substring(Math.max(0, device.length() - 4)));
            c.addProperty("pic", "");
            String replyId = in.get("replyid");
            JsonObject reply = new JsonObject();
            list.stream().filter(o -> String.valueOf(o.get("id").getAsInt()).equals(replyId)).findFirst().ifPresent(o -> {
                reply.add("id", o.get("id"));
                reply.add("txt", o.get("comment"));
            });
            c.add("reply", reply);
            JsonObject eventData = new JsonObject();
            eventData.addProperty("localPath", "");
            eventData.addProperty("serverFileName", "");
            c.add("eventData", eventData);
            list.add(c);
            JsonObject chat = key.matches("discuss\\d+") ? chats.get(Integer.parseInt(key.substring(7))) : null;
            if (chat != null && hub != null) {
                List<Integer> devices = new ArrayList<>();
                for (JsonElement id : chat.getAsJsonArray("members")) {
                    JsonObject user = userById(id.getAsInt());
                    if (user != null) devices.add(user.get("deviceId").getAsInt());
                }
                JsonArray arguments = new JsonArray();
                arguments.add(chat.get("chatId"));
                JsonObject pushed = c.deepCopy();
                pushed.remove("device");
                pushed.addProperty("own", false);
                arguments.add(pushed);
                hub.push(devices, "ReceiveMessage", arguments);
            }
            return ok(message("1", String.valueOf(c.get("id").getAsInt())));
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            JsonObject copy = c.deepCopy();
            JsonElement from = copy.remove("device");
            if (from != null) copy.addProperty("own", device.equals(from.getAsString()));
            out.add(copy);
        }
        return ok(out);
    }

    private JsonObject userById(int id) {
        return users.values().stream().filter(u -> u.get("appuserId").getAsInt() == id).findFirst().orElse(null);
    }

    /** create (with a mobile number), createprivate (with an appUserId) or creategroup (title, memberIds); an existing chat of the same members is reused. */
    private Object[] createChat(String kind, Map<String, String> in) {
        List<Integer> members = new ArrayList<>(List.of(Integer.parseInt(in.get("userid"))));
        if (kind.isEmpty()) {
            JsonObject other = users.get(in.get("mobile"));
            if (other == null) return new Object[]{404, message("-1", "No user with mobile " + in.get("mobile"))};
            members.add(other.get("appuserId").getAsInt());
        } else if (kind.equals("private")) {
            members.add(Integer.parseInt(in.get("appuserid")));
        } else {
            for (String id : in.getOrDefault("memberids", "").split(",")) if (!id.isBlank()) members.add(Integer.parseInt(id.trim()));
        }
        for (Integer id : members) if (userById(id) == null) return new Object[]{404, message("-1", "No user " + id)};
        JsonArray wanted = gson.toJsonTree(members).getAsJsonArray();
        JsonObject chat = kind.equals("group") ? null : chats.values().stream()
                .filter(c -> c.get("chatType").getAsInt() == 1 && c.getAsJsonArray("members").contains(wanted.get(0))
                        && c.getAsJsonArray("members").contains(wanted.get(1)))
                .findFirst().orElse(null);
        if (chat == null) {
            chat = new JsonObject();
            chat.addProperty("chatId", nextId++);
            chat.addProperty("chatType", kind.equals("group") ? 2 : 1);
            chat.addProperty("title", kind.equals("group") ? in.getOrDefault("title", "") : "");
            chat.add("members", gson.toJsonTree(members));
            chats.put(chat.get("chatId").getAsInt(), chat);
        }
        JsonObject answer = message("1", "");
        answer.addProperty("chatId", chat.get("chatId").getAsString());
        return ok(answer);
    }

    private JsonObject chatEntries(int userId) {
        JsonArray entries = new JsonArray();
        for (JsonObject chat : chats.values()) {
            JsonArray members = chat.getAsJsonArray("members");
            if (!members.contains(new JsonPrimitive(userId))) continue;
            JsonObject entry = new JsonObject();
            entry.add("chatId", chat.get("chatId"));
            entry.add("chatType", chat.get("chatType"));
            String title = chat.get("title").getAsString();
            for (JsonElement m : members) {
                JsonObject other = userById(m.getAsInt());
                if (title.isEmpty() && m.getAsInt() != userId && other != null) title = (str(other, "firstName") + " " + str(other, "lastName")).trim();
            }
            entry.addProperty("title", title);
            entry.addProperty("memberCount", members.size());
            entries.add(entry);
        }
        JsonObject answer = message("1", "");
        answer.add("chatEntryData", entries);
        return answer;
    }

    private Object[] chatMembers(String chatId) {
        JsonObject chat = chats.get(Integer.parseInt(chatId));
        if (chat == null) return new Object[]{404, message("-1", "No chat " + chatId)};
        JsonArray members = new JsonArray();
        for (JsonElement id : chat.getAsJsonArray("members")) {
            JsonObject user = userById(id.getAsInt());
            JsonObject m = new JsonObject();
            m.add("id", user.get("appuserId"));
            m.addProperty("firstName", str(user, "firstName"));
            m.addProperty("lastName", str(user, "lastName"));
            m.addProperty("pic", "");
            m.addProperty("isOnline", false);
            members.add(m);
        }
        return ok(members);
    }

    /** api/data/<name>: the rows of data/<name>.json plus the rows posted to it. */
    private Object[] dataRows(boolean post, String name, byte[] body) {
        JsonArray posted = postedRows.computeIfAbsent(name, k -> new JsonArray());
        if (post) {
            JsonObject row = JsonParser.parseString(text(body)).getAsJsonObject();
            row.addProperty("Id", nextId++);
            posted.add(row);
            return ok(row);
        }
        byte[] file = resource("data/" + name + ".json");
        if (file == null && posted.isEmpty()) return new Object[]{404, message("-1", "No data " + name)};
        JsonArray rows = file == null ? new JsonArray() : JsonParser.parseString(text(file)).getAsJsonArray();
        rows.addAll(posted);
        return ok(rows);
    }

    // ---------------------------------------------------------------- shop

    /** Amount a discount takes off a price: its percent, limited by the credit left on the code. */
    private long discountOf(JsonObject discount, long price) {
        long left = discount.get("maxValue").getAsLong() - discountUsed.getOrDefault(discount.get("id").getAsInt(), 0L);
        return Math.max(0, Math.min(price * discount.get("percent").getAsInt() / 100, left));
    }

    private JsonObject findDiscount(String code, int id) {
        for (JsonElement e : data("discounts.json").getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("code").getAsString().equalsIgnoreCase(code) || d.get("id").getAsInt() == id) return d;
        }
        return null;
    }

    /**
     * The app sends discount codes encrypted with its app key (app.json "appKey"): Base64 of a 12-byte IV followed by
     * AES-128/GCM of the code, the key being the first 16 bytes of SHA-256(appKey). A code that does not decrypt is
     * taken as sent.
     */
    private static String decodeCode(String code) {
        try {
            byte[] sent = java.util.Base64.getDecoder().decode(code);
            byte[] key = java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("SHA-256")
                    .digest(data("app.json").getAsJsonObject().get("appKey").getAsString().getBytes(StandardCharsets.UTF_8)), 16);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                    new javax.crypto.spec.GCMParameterSpec(128, sent, 0, 12));
            return new String(cipher.doFinal(sent, 12, sent.length - 12), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return code;
        }
    }

    private JsonObject checkDiscount(JsonObject request) {
        long price = request.get("price").getAsLong();
        JsonObject discount = findDiscount(decodeCode(request.get("code").getAsString()), -1);
        if (discount == null) return message("-1", "Wrong discount code");
        long off = discountOf(discount, price);
        if (off == 0) return message("0", "This code has no credit left");
        JsonObject detail = new JsonObject();
        detail.add("id", discount.get("id"));
        detail.addProperty("price", price - off);
        detail.add("percent", discount.get("percent"));
        detail.addProperty("remainValue", discount.get("maxValue").getAsLong() - discountUsed.getOrDefault(discount.get("id").getAsInt(), 0L) - off);
        JsonObject answer = message("1", discount.get("percent").getAsInt() + "% off");
        answer.add("checkDiscountDetail", detail);
        return answer;
    }

    /** Totals the invoice lines at the prices of tiles.json (less their discounts); a zero total buys the tiles at once, else an unpaid invoice is made. */
    private Object[] invoice(JsonObject request) {
        JsonArray lines = request.entrySet().stream().map(Map.Entry::getValue).filter(JsonElement::isJsonArray)
                .map(JsonElement::getAsJsonArray).findFirst().orElse(null);
        if (lines == null || lines.isEmpty()) return new Object[]{400, message("-1", "No invoice lines")};
        long cost = 0;
        List<Integer> tiles = new ArrayList<>();
        Map<Integer, Long> used = new LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject tile = null;
            for (JsonElement t : data("tiles.json").getAsJsonArray()) {
                if (t.getAsJsonObject().get("serverId").getAsInt() == line.get("id").getAsInt()) tile = t.getAsJsonObject();
            }
            if (tile == null) return new Object[]{404, message("-1", "No tile " + line.get("id"))};
            long price = tile.get("price").getAsLong() * (line.has("count") ? line.get("count").getAsInt() : 1);
            JsonObject data = line.has("data") ? JsonParser.parseString(line.get("data").getAsString()).getAsJsonObject() : new JsonObject();
            JsonObject discount = data.has("discountid") ? findDiscount(null, data.get("discountid").getAsInt()) : null;
            long off = discount == null ? 0 : discountOf(discount, price);
            if (discount != null) used.merge(discount.get("id").getAsInt(), off, Long::sum);
            cost += price - off;
            tiles.add(line.get("id").getAsInt());
        }
        JsonObject details = new JsonObject();
        details.addProperty("invoiceCost", String.valueOf(cost));
        if (cost == 0) {
            boughtTiles.addAll(tiles);
            used.forEach((id, off) -> discountUsed.merge(id, off, Long::sum));
            details.addProperty("authenticateCode", "");
        } else {
            String code = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            JsonObject invoice = new JsonObject();
            invoice.addProperty("cost", cost);
            invoice.add("tiles", gson.toJsonTree(tiles));
            invoice.addProperty("paid", false);
            invoices.put(code, invoice);
            details.addProperty("authenticateCode", code);
        }
        JsonObject answer = message("1", "");
        answer.add("invoiceResDetails", details);
        return ok(answer);
    }

    /** The bank page: the billing service cannot be reached from here, so the invoice stays unpaid. */
    private Object[] payment(String code) {
        JsonObject invoice = code == null ? null : invoices.get(code);
        if (invoice == null) return new Object[]{404, "<html><body><h1>Unknown invoice</h1></body></html>", "text/html; charset=utf-8"};
        return new Object[]{200, "<html><body><h1>Invoice " + code + "</h1><p>Amount: " + invoice.get("cost").getAsLong()
                + "</p><p>Status: unpaid. The payment service is not available.</p></body></html>", "text/html; charset=utf-8"};
    }

    // ---------------------------------------------------------------- helpers

    /** Query parameters plus the fields of a multipart, url-encoded or JSON-object body; names lower case. */
    private Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> in = new LinkedHashMap<>();
        decodePairs(ex.getRequestURI().getRawQuery(), in);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String s = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : s.split("--" + Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                Matcher m = PART_NAME.matcher(headerEnd < 0 ? "" : part.substring(0, headerEnd));
                if (!m.find()) continue;
                String value = part.substring(headerEnd + 4).replaceFirst("\r\n$", "");
                in.put(m.group(1).toLowerCase(Locale.ROOT), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodePairs(text(body), in);
        } else if (type.startsWith("application/json") && text(body).trim().startsWith("{")) {
            JsonParser.parseString(text(body)).getAsJsonObject().entrySet().forEach(e ->
                    in.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        }
        return in;
    }

    private static void decodePairs(String raw, Map<String, String> in) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            in.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static byte[] resource(String name) {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/school/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh copy of a data file, so answers may change it. */
    private static JsonElement data(String name) {
        return JsonParser.parseString(text(resource(name)));
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private byte[] bytes(JsonElement json) {
        return gson.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonObject message(String result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject result(String result, JsonObject jsonData) {
        JsonObject o = message(result, "");
        o.add("jsonData", jsonData);
        return o;
    }

    private static Object[] ok(JsonElement body) {
        return new Object[]{200, body};
    }
}
