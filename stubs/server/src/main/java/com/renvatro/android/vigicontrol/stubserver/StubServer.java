// Stand-in for the app's server (stubs/server): used on 127.0.0.1 by the app's tests (in-process, through
// the public API below) and by the start command in README. It answers every request the app makes from
// its own data (data/*.json, kept in memory) and from what was posted to it before.
package com.renvatro.android.vigicontrol.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server and its router. Tests: {@code StubServer s = StubServer.start(0); ... s.port() ... s.stop();}.
 * By hand: {@code main(port)} binds 127.0.0.1:port and runs until stopped.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy"};

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port) throws IOException {
        store = Store.seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    // ================================================================ public API for tests

    /** Starts a server with fresh seed data on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The events received, in order: each the posted form fields plus "id" and "receivedAt" (ms). */
    public List<Map<String, String>> events() {
        return store.events();
    }

    /** Waits until at least count events were received (or the timeout passed) and returns them all. */
    public List<Map<String, String>> awaitEvents(int count, long timeoutMillis) throws InterruptedException {
        return store.awaitEvents(count, timeoutMillis);
    }

    /** The names of the files uploaded, in order. */
    public List<String> uploadedFiles() {
        return store.uploads();
    }

    /** The tracking positions received: each the posted fields plus "id" and "receivedAt". */
    public List<Map<String, String>> positions() {
        return store.positions();
    }

    /** Changes one key of an account's Config, as the server's administrator would (e.g. "manAliveIntervalMin", 0.05). */
    public void setAccountConfig(String accountId, String key, Object value) {
        store.setAccountConfig(accountId, key, GSON.toJsonTree(value));
    }

    /** Every request received, as "METHOD /path?query", in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Start command: the port is the one argument (default 8080); it runs until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        StubServer server = start(port);
        System.out.println("Stub server on " + server.baseUrl() + " (Ctrl+C stops it)");
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        stopped.await();
    }

    // ================================================================ request, reply

    private static final class Req {
        String method, path, lower, contentType, host;
        Map<String, String> query = new LinkedHashMap<>();
        byte[] body;

        /** The body's fields (form-urlencoded or a JSON object), then the query's for keys the body lacks. */
        Map<String, String> params() {
            Map<String, String> p = new LinkedHashMap<>();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                jsonObject(text).entrySet().forEach(e -> p.put(e.getKey(), e.getValue().isJsonNull() ? "" : ExtFilter.text(e.getValue())));
            } else if (!contentType.startsWith("multipart/")) {
                p.putAll(form(text));
            }
            query.forEach(p::putIfAbsent);
            return p;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(JsonElement body) {
        return json(200, body);
    }

    private static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return json(status, o);
    }

    private static JsonObject success(List<JsonObject> rows) {
        return success(rows, rows.size());
    }

    /** A search reply: total counts every row that passed the filter, rows holds the page asked for. */
    private static JsonObject success(List<JsonObject> rows, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("total", total);
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        o.add("rows", array);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = new Req();
        try {
            req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            req.path = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            requests.add(req.method + " " + req.path + (rawQuery == null ? "" : "?" + rawQuery));
            req.path = URLDecoder.decode(req.path.replace("+", "%2B"), StandardCharsets.UTF_8);
            req.lower = req.path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
            req.query = form(rawQuery == null ? "" : rawQuery);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            req.contentType = type == null ? "" : type.toLowerCase(Locale.ROOT);
            String host = ex.getRequestHeaders().getFirst("Host");
            req.host = host == null ? "127.0.0.1:" + port() : host;
            req.body = ex.getRequestBody().readAllBytes();
            reply = route(req, type == null ? "" : type);
        } catch (IllegalArgumentException e) {
            reply = error(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ================================================================ router

    private static final Pattern SEARCH = Pattern.compile("/rest/search/([^/]+)");
    private static final Pattern OBJECT = Pattern.compile("/rest/(m_mensajes_movil|t_checkpoints_vc)/(\\d+)(/read)?");
    private static final Pattern SMART_TRACK = Pattern.compile("/rest/smarttrack/(\\d+)");

    private Reply route(Req req, String rawType) {
        String p = req.lower;
        if (p.startsWith("/gallery/")) return gallery(req.path.substring("/gallery/".length()));
        switch (p) {
            case "/rest/smarttrack/login": return deviceLogin(req);
            case "/rest/vigicontrol/login": return guardLogin(req);
            case "/handler/vigicontrolalarmhandler": return event(req);
            case "/handler/reporterondasvigicontrolhtml": return roundReport(req);
            case "/rest/upload/new": return upload(req, rawType, req.query.getOrDefault("path", "uploads").replace('\\', '/'), false);
            case "/rest/upload/checkpoint": return upload(req, rawType, "vigicontrol/checkpoints", true);
            case "/rest/search/sggeocodesearch": return geocode(req);
            case "/rest/search/reportehistorico": return historyMarks(req);
            case "/rest/search/checkpointcrud": return checkpointCrud(req);
            case "/rest/search/checkpointdelete": return checkpointDelete(req);
            case "/rest/search/vc_accounts": return accounts(req);
            case "/rest/p_posicionessp": return position(req);
            case "/rest/vc_routes": return created(store.createRoute(post(req)));
            case "/rest/vc_route_checkpoints": return created(store.addRouteCheckpoint(post(req)));
            case "/rest/manalive/next": return nextManAlive(req);
            default: break;
        }
        Matcher m = SEARCH.matcher(p);
        if (m.matches()) return search(req, m.group(1));
        m = OBJECT.matcher(p);
        if (m.matches()) return object(req, m.group(1), m.group(2), m.group(3) != null);
        m = SMART_TRACK.matcher(p);
        if (m.matches()) return setAccount(req, m.group(1));
        return error(404, "no such endpoint: " + req.method + " " + req.path);
    }

    private static Map<String, String> post(Req req) {
        if (!req.method.equals("POST") && !req.method.equals("PUT")) {
            throw new IllegalArgumentException("use POST");
        }
        return req.params();
    }

    private static Reply page(List<JsonObject> rows, Req req) {
        return json(success(ExtFilter.page(rows, req.query), rows.size()));
    }

    private static Reply created(JsonObject row) {
        return json(success(List.of(row)));
    }

    // ================================================================ handlers

    /** GET (or POST) /rest/smarttrack/login?Json=<device JSON> (the JSON may also be the POST body). */
    private Reply deviceLogin(Req req) {
        String text = req.query.get("Json");
        if (text == null && req.body.length > 0) {
            String body = new String(req.body, StandardCharsets.UTF_8).trim();
            text = body.startsWith("{") ? body : form(body).get("Json");
        }
        if (text == null || text.isBlank()) throw new IllegalArgumentException("Json is missing");
        JsonObject reply = store.deviceLogin(jsonObject(text), "http://" + req.host);
        if (reply == null) {
            JsonObject refused = new JsonObject();
            refused.addProperty("success", false);
            refused.addProperty("STATUS", "NOTREGISTERED");
            refused.addProperty("message", "device not registered");
            return json(refused);
        }
        return json(reply);
    }

    /** GET or POST /Rest/VigiControl/Login: user, pass[, accountId] → {"success":true,"User":{...}}, else 401. */
    private Reply guardLogin(Req req) {
        Map<String, String> p = req.params();
        String user = p.getOrDefault("user", ""), pass = p.getOrDefault("pass", "");
        if (user.isBlank() || pass.isEmpty()) throw new IllegalArgumentException("user and pass are required");
        JsonObject record = store.guardLogin(user, pass, p.getOrDefault("accountId", "").trim());
        if (record == null) return error(401, "wrong user or password");
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("User", record);
        return json(o);
    }

    /** GET /Rest/search/VC_Accounts?Oauth_Token=<dealer or app token>&filter=...: the dealer's accounts; 401 for another token. */
    private Reply accounts(Req req) {
        List<JsonObject> rows = store.dealerAccounts(req.query.get("Oauth_Token"));
        if (rows == null) return error(401, "unknown dealer token");
        return page(ExtFilter.parse(req.query.get("filter")).apply(rows), req);
    }

    /** /Rest/SmartTrack/{smarttrackId}?idcuenta=<account> (GET, POST or PUT; idcuenta also in the body). */
    private Reply setAccount(Req req, String smartTrackId) {
        Map<String, String> p = req.params();
        String account = p.getOrDefault("idcuenta", p.getOrDefault("accountId", ""));
        JsonObject o = new JsonObject();
        o.addProperty("success", store.setAccount(smartTrackId, account));
        return json(o);
    }

    /** POST /handler/VigiControlAlarmHandler: one event as form fields (or a JSON object). */
    private Reply event(Req req) {
        if (!req.method.equals("POST")) throw new IllegalArgumentException("use POST");
        String text = new String(req.body, StandardCharsets.UTF_8).trim();
        Map<String, String> fields = new LinkedHashMap<>();
        if (text.startsWith("{")) {
            jsonObject(text).entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().isJsonNull() ? "" : ExtFilter.text(e.getValue())));
        } else {
            fields.putAll(form(text));
        }
        if (fields.getOrDefault("alarmCode", "").isBlank()) throw new IllegalArgumentException("alarmCode is missing");
        for (String k : new String[]{"dateTime", "packetId", "packetSeq", "userId", "battery"}) {
            if (!fields.getOrDefault(k, "").isEmpty()) Store.parseLong(fields.get(k), k);
        }
        for (String k : new String[]{"latitude", "longitude", "accuracy"}) {
            if (!fields.getOrDefault(k, "").isEmpty()) Store.parseDouble(fields.get(k), k);
        }
        store.addEvent(fields);
        JsonObject ok = new JsonObject();
        ok.addProperty("Result", "Ok");
        return json(ok);
    }

    /** POST /Rest/p_posicionesSP/: one position (JSON object or form fields) or a JSON array of them. */
    private Reply position(Req req) {
        if (!req.method.equals("POST")) throw new IllegalArgumentException("use POST");
        String text = new String(req.body, StandardCharsets.UTF_8).trim();
        List<JsonObject> list = new ArrayList<>();
        if (text.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) list.add(e.getAsJsonObject());
        } else if (text.startsWith("{")) {
            list.add(jsonObject(text));
        } else {
            JsonObject o = new JsonObject();
            form(text).forEach(o::addProperty);
            list.add(o);
        }
        for (JsonObject o : list) {
            Store.parseDouble(Store.str(o, "latitude"), "latitude");
            Store.parseDouble(Store.str(o, "longitude"), "longitude");
        }
        list.forEach(store::addPosition);
        JsonObject ok = new JsonObject();
        ok.addProperty("success", true);
        ok.addProperty("Result", "Ok");
        ok.addProperty("total", list.size());
        return json(ok);
    }

    /**
     * File upload. multipart/form-data: every part with a filename is stored under that name; a raw body is
     * stored under the query's name (or fileName). For /Rest/upload/checkpoint a part named "<Id>.<ext>" also
     * sets that checkpoint's zon_cimagen to the stored name.
     */
    private Reply upload(Req req, String rawType, String dir, boolean checkpoint) {
        if (!req.method.equals("POST") && !req.method.equals("PUT")) throw new IllegalArgumentException("use POST");
        List<JsonObject> rows = new ArrayList<>();
        if (req.contentType.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(rawType);
            if (!b.find()) throw new IllegalArgumentException("multipart without boundary");
            for (Part part : parts(req.body, b.group(1))) {
                if (part.filename == null) continue;
                String name = simpleName(part.filename.isEmpty() ? part.name : part.filename);
                rows.add(stored(store.putFile(dir, name, part.data), name, part.data.length));
                Matcher id = Pattern.compile("(\\d+)\\.\\w+").matcher(part.name == null ? "" : part.name);
                if (checkpoint && id.matches()) store.setCheckpointImage(id.group(1), name);
            }
        } else {
            String name = req.query.getOrDefault("name", req.query.getOrDefault("fileName", ""));
            if (name.isBlank()) throw new IllegalArgumentException("a raw upload needs ?name=<file name>");
            if (req.body.length > 0) rows.add(stored(store.putFile(dir, simpleName(name), req.body), simpleName(name), req.body.length));
        }
        if (rows.isEmpty()) throw new IllegalArgumentException("no file in the request");
        JsonObject o = success(rows);
        o.addProperty("Result", "Ok");
        return json(o);
    }

    private static JsonObject stored(String path, String name, int size) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("path", path);
        row.addProperty("url", "/gallery/" + path);
        row.addProperty("size", size);
        return row;
    }

    /** GET /gallery/<path>: an uploaded file or one of the account's placeholder images. */
    private Reply gallery(String path) {
        byte[] data = store.file(path);
        if (data == null) return error(404, "no such file: " + path);
        String lower = path.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".3gp") ? "audio/3gpp" : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new Reply(200, type, data);
    }

    /** GET /Rest/search/<table>?filter=...[&start&limit]: the table's rows that pass the filter. */
    private Reply search(Req req, String table) {
        List<JsonObject> rows = store.table(table);
        if (rows == null) return error(404, "no such table: " + table);
        return page(ExtFilter.parse(req.query.get("filter")).apply(rows), req);
    }

    /** GET /rest/search/CheckPointCrud?Id=..&cue_iid=..&chp_...: creates (Id 0 or none) or updates a checkpoint. */
    private Reply checkpointCrud(Req req) {
        JsonObject row = store.saveCheckpoint(req.params());
        return row == null ? error(404, "no such checkpoint: " + req.query.get("Id")) : created(row);
    }

    /** GET /rest/search/CheckPointDelete?Id=..: deletes a checkpoint (and takes it out of its rounds). */
    private Reply checkpointDelete(Req req) {
        String id = req.params().getOrDefault("Id", "");
        if (!store.deleteCheckpoint(id)) return error(404, "no such checkpoint: " + id);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return json(o);
    }

    /** PUT /Rest/m_mensajes_movil/{id}/read (marks the message read), PUT /Rest/t_checkpoints_VC/{id}. */
    private Reply object(Req req, String table, String id, boolean markRead) {
        JsonObject row = null;
        if (table.equals("t_checkpoints_vc")) {
            String text = new String(req.body, StandardCharsets.UTF_8).trim();
            JsonObject body = new JsonObject();
            if (text.startsWith("{")) body = jsonObject(text);
            else req.params().forEach(body::addProperty);
            row = store.updateCheckpoint(id, body);
        } else if (markRead) {
            row = store.markRead(id);
        }
        return row == null ? error(404, "no such " + table + " row: " + id) : created(row);
    }

    /** GET /Rest/Search/SgGeocodeSearch?GPSLatitude=..&GPSLongitude=..: the nearest place within the radius. */
    private Reply geocode(Req req) {
        double lat = Store.parseDouble(req.query.getOrDefault("GPSLatitude", ""), "GPSLatitude");
        double lng = Store.parseDouble(req.query.getOrDefault("GPSLongitude", ""), "GPSLongitude");
        String address = store.geocode(lat, lng);
        List<JsonObject> rows = new ArrayList<>();
        if (address != null) {
            JsonObject row = new JsonObject();
            row.addProperty("ResultAddress", address);
            rows.add(row);
        }
        return json(success(rows));
    }

    /** GET /Rest/ManAlive/next?accountId=..[&userId][&deviceId]: the next man-alive time (ms) of the account. */
    private Reply nextManAlive(Req req) {
        Map<String, String> p = req.params();
        String account = p.getOrDefault("accountId", "");
        if (account.isEmpty()) account = store.accountOfDevice(p.getOrDefault("deviceId", ""));
        if (account.isEmpty()) throw new IllegalArgumentException("accountId or deviceId is required");
        JsonObject r = store.nextManAlive(account, System.currentTimeMillis());
        return r == null ? error(404, "no such account: " + account) : json(r);
    }

    /** The round events of an account (or of a guard's user id) between two times, newest first. */
    private List<Map<String, String>> roundEvents(List<String> accounts, String userId, long from, long to) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> e : store.events()) {
            long t = Store.eventTime(e);
            if (Store.isRoundEvent(e) && t >= from && t <= to
                    && (accounts == null || accounts.contains(e.getOrDefault("accountId", "")))
                    && (userId == null || userId.equals(e.getOrDefault("userId", "")))) {
                out.add(e);
            }
        }
        out.sort(Comparator.comparingLong(Store::eventTime).reversed());
        return out;
    }

    /**
     * GET /handler/ReporteRondasVigicontrolHTML?vigilador=<user>|cuenta=<account>&fechadesde=..&fechahasta=..:
     * an HTML table of the round events held for that guard or account between the dates.
     */
    private Reply roundReport(Req req) {
        String guard = req.query.getOrDefault("vigilador", "").trim();
        String account = req.query.getOrDefault("cuenta", "").trim();
        if (guard.isEmpty() && account.isEmpty()) throw new IllegalArgumentException("vigilador or cuenta is required");
        long from = date(req.query.get("fechadesde"), 0);
        long to = date(req.query.get("fechahasta"), Long.MAX_VALUE);
        String userId = null;
        if (!guard.isEmpty()) {
            JsonObject user = store.userByName(guard);
            userId = user == null ? "-" : Store.str(user, "numericId");
        }
        List<Map<String, String>> rows = roundEvents(account.isEmpty() ? null : List.of(account), userId, from, to);
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Rounds</title></head><body>")
                .append("<h3>Rounds ").append(esc(guard.isEmpty() ? store.accountName(account) : guard)).append("</h3>")
                .append("<table border=\"1\" id=\"rounds\"><tr><th>Date</th><th>Guard</th><th>Account</th><th>Event</th>")
                .append("<th>Code</th><th>Checkpoint</th><th>Position</th></tr>");
        for (Map<String, String> e : rows) {
            html.append("<tr><td>").append(f.format(Store.eventTime(e)))
                    .append("</td><td>").append(esc(store.userName(e.getOrDefault("userId", ""))))
                    .append("</td><td>").append(esc(store.accountName(e.getOrDefault("accountId", ""))))
                    .append("</td><td>").append(esc(e.getOrDefault("alarmName", "")))
                    .append("</td><td>").append(esc(e.get("alarmCode")))
                    .append("</td><td>").append(esc(store.checkpointName(e)))
                    .append("</td><td>").append(esc(e.getOrDefault("latitude", "") + "," + e.getOrDefault("longitude", "")))
                    .append("</td></tr>");
        }
        if (rows.isEmpty()) html.append("<tr><td colspan=\"7\">No rounds</td></tr>");
        html.append("</table></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /Rest/Search/ReporteHistorico?Cuentas=1,2&FechaDesde=..&FechaHasta=..&CodigosAlarma=..[&usuario][&start&limit]:
     * the marks (events whose code is in CodigosAlarma, and round events) as RoundHistoryAdapter reads them.
     */
    private Reply historyMarks(Req req) {
        List<String> accounts = new ArrayList<>();
        for (String a : req.query.getOrDefault("Cuentas", "").split(",")) {
            if (!a.isBlank()) accounts.add(a.trim());
        }
        if (accounts.isEmpty()) throw new IllegalArgumentException("Cuentas is required");
        List<String> codes = new ArrayList<>();
        for (String c : req.query.getOrDefault("CodigosAlarma", "").split(",")) {
            if (!c.isBlank()) codes.add(c.trim());
        }
        long from = date(req.query.get("FechaDesde"), 0);
        long to = date(req.query.get("FechaHasta"), Long.MAX_VALUE);
        String userId = null;
        if (!req.query.getOrDefault("usuario", "").isBlank()) {
            JsonObject user = store.userByName(req.query.get("usuario"));
            userId = user == null ? "-" : Store.str(user, "numericId");
        }
        List<JsonObject> rows = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        List<Map<String, String>> all = new ArrayList<>(store.events());
        all.sort(Comparator.comparingLong(Store::eventTime).reversed());
        for (Map<String, String> e : all) {
            long t = Store.eventTime(e);
            boolean wanted = Store.isRoundEvent(e) || codes.contains(e.get("alarmCode"));
            if (!wanted || t < from || t > to || !accounts.contains(e.getOrDefault("accountId", ""))
                    || (userId != null && !userId.equals(e.getOrDefault("userId", "")))) {
                continue;
            }
            String checkpoint = store.checkpointName(e);
            JsonObject row = new JsonObject();
            row.addProperty("rec_iid", e.get("id"));
            row.addProperty("rec_calarma", e.get("alarmCode"));
            row.addProperty("fecha_ini_ronda", f.format(t));
            row.addProperty("nombre_ronda", checkpoint.isEmpty() ? "Scheduler: " + e.getOrDefault("alarmName", "") + "\r\n"
                    : "CheckPoint: " + checkpoint + "\r\n");
            row.addProperty("estado_ronda", e.getOrDefault("alarmName", ""));
            row.addProperty("cue_iid", e.getOrDefault("accountId", ""));
            row.addProperty("usuario", store.userName(e.getOrDefault("userId", "")));
            rows.add(row);
        }
        return page(rows, req);
    }

    // ================================================================ parsing helpers

    private static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JsonObject jsonObject(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("not a JSON object: " + text);
        }
    }

    private static long date(String text, long dflt) {
        if (text == null || text.isBlank()) return dflt;
        String t = text.trim();
        if (t.matches("\\d{9,}")) return Long.parseLong(t);
        for (String format : DATE_FORMATS) {
            SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
            f.setLenient(false);
            try {
                return f.parse(t).getTime();
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        throw new IllegalArgumentException("not a date: " + text);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String simpleName(String name) {
        String n = name.replace('\\', '/');
        n = n.substring(n.lastIndexOf('/') + 1);
        if (n.isEmpty() || n.equals("..") || n.equals(".")) throw new IllegalArgumentException("bad file name: " + name);
        return n;
    }

    private static final class Part {
        String name, filename;
        byte[] data;
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> parts(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) throw new IllegalArgumentException("bad multipart part");
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher n = Pattern.compile("(?<!file)name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
            part.name = n.find() ? n.group(1) : null;
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
            part.filename = fn.find() ? fn.group(1) : null;
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
