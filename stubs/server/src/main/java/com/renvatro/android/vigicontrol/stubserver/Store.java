// Stand-in for the app's server (stubs/server): used on 127.0.0.1 by the app's tests and by the start
// command in README. This file holds its data: seeded from data/*.json at start, then kept in memory.
package com.renvatro.android.vigicontrol.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** The server's data. Every method is synchronized: the HTTP threads and the tests share one store. */
final class Store {

    private static final String[] CHECKPOINT_COLUMNS = {"chp_cReference", "chp_rLatitud", "chp_rLongitud",
            "chp_iTolerancia", "chp_nTipo", "chp_cZona", "zon_cdescripcion", "zon_mobservacion", "zon_cimagen"};

    private JsonObject dealer;
    private List<JsonObject> accounts, devices, users, checkpoints, routes, programs, routeCheckpoints,
            assignments, messages, parameters, places;
    private double radiusMeters;
    private long lastCheckpointId;
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<JsonObject> positions = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<String> uploads = new ArrayList<>();

    /** Loads the seed files from the class path (data/*.json) and draws the placeholder images. */
    static Store seed() throws IOException {
        Store s = new Store();
        JsonObject dealerFile = read("dealer").getAsJsonObject();
        s.dealer = dealerFile.getAsJsonObject("dealer");
        s.accounts = list(dealerFile.get("accounts"));
        s.devices = list(read("devices").getAsJsonObject().get("devices"));
        s.users = list(read("users").getAsJsonObject().get("users"));
        s.checkpoints = list(read("checkpoints").getAsJsonObject().get("checkpoints"));
        s.lastCheckpointId = nextId(s.checkpoints, "Id") - 1;
        JsonObject rounds = read("rounds").getAsJsonObject();
        s.routes = list(rounds.get("routes"));
        s.programs = list(rounds.get("programs"));
        s.routeCheckpoints = list(rounds.get("checkpoints"));
        s.assignments = list(read("assignments").getAsJsonObject().get("assignments"));
        s.messages = list(read("messages").getAsJsonObject().get("messages"));
        s.parameters = list(read("parameters").getAsJsonObject().get("parameters"));
        JsonObject places = read("places").getAsJsonObject();
        s.places = list(places.get("places"));
        s.radiusMeters = places.get("radiusMeters").getAsDouble();
        JsonObject images = read("images").getAsJsonObject();
        for (JsonElement e : images.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            String path = img.get("path").getAsString();
            List<String> paths = new ArrayList<>();
            if (path.contains("{dpi}")) {
                for (JsonElement dpi : images.getAsJsonArray("dpis")) {
                    paths.add(path.replace("{dpi}", dpi.getAsString()));
                }
            } else {
                paths.add(path);
            }
            byte[] png = png(img.get("width").getAsInt(), img.get("height").getAsInt(),
                    Integer.parseInt(img.get("color").getAsString().substring(1), 16),
                    "circle".equals(img.get("shape").getAsString()));
            for (String p : paths) {
                s.files.put(p, png);
            }
        }
        return s;
    }

    private static JsonElement read(String name) throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("data/" + name + ".json");
        if (in == null) {
            throw new IOException("seed file data/" + name + ".json is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    private static List<JsonObject> list(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---------------------------------------------------------------- accounts, devices, guards

    synchronized JsonObject account(String id) {
        return find(accounts, "cue_iid", id);
    }

    /** Sets one key of the account's Config (what its devices get at login from then on). */
    synchronized void setAccountConfig(String id, String key, JsonElement value) {
        account(id).getAsJsonObject("Config").add(key, value);
    }

    /** The app's own token (its AppParams.OAUTH), which the app sends when it has no dealer token. */
    static final String APP_TOKEN = "YOUR_OAUTH_TOKEN";

    /**
     * The dealer's accounts as search rows (no Config) for the dealer's token or the app's own one (a device of a
     * single objective looks its account up with it), or null for any other token.
     */
    synchronized List<JsonObject> dealerAccounts(String token) {
        if (token == null || !(token.equals(str(dealer, "token")) || token.equals(APP_TOKEN))) {
            return null;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : accounts) {
            if (str(a, "dea_iid").equals(str(dealer, "dea_iid"))) {
                JsonObject row = a.deepCopy();
                row.remove("Config");
                row.addProperty("dea_cnombre", str(dealer, "dea_cnombre"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Finds the device by Imei, then Telefono (digits only), then Nombre (case ignored). */
    synchronized JsonObject device(JsonObject request) {
        String imei = str(request, "Imei");
        String phone = str(request, "Telefono").replaceAll("\\D", "");
        String name = str(request, "Nombre").trim();
        for (JsonObject d : devices) {
            if (!imei.isEmpty() && imei.equals(str(d, "Imei"))) return d;
        }
        for (JsonObject d : devices) {
            if (!phone.isEmpty() && phone.equals(str(d, "Telefono").replaceAll("\\D", ""))) return d;
        }
        for (JsonObject d : devices) {
            if (!name.isEmpty() && name.equalsIgnoreCase(str(d, "nombre"))) return d;
        }
        return null;
    }

    /** The device login reply (Config + SmartTrack), STATUS CTANOASIGN without an account; null for an unknown device. */
    synchronized JsonObject deviceLogin(JsonObject request, String imagesBase) {
        JsonObject device = device(request);
        if (device == null) {
            return null;
        }
        device.add("lastLogin", request.deepCopy());
        JsonObject account = account(str(device, "idcuenta"));
        JsonObject smartTrack = new JsonObject();
        smartTrack.addProperty("idcuenta", account == null ? 0 : Long.parseLong(str(account, "cue_iid")));
        smartTrack.addProperty("smarttrackId", device.get("smarttrackId").getAsLong());
        smartTrack.addProperty("nombre", account == null ? str(device, "nombre") : str(account, "cue_cnombre"));
        if (device.has("userToken")) smartTrack.addProperty("userToken", str(device, "userToken"));
        if (device.has("config")) smartTrack.add("config", device.get("config").deepCopy());
        JsonObject reply = new JsonObject();
        reply.addProperty("STATUS", account == null ? "CTANOASIGN" : "OK");
        JsonObject config = account == null ? new JsonObject() : account.getAsJsonObject("Config").deepCopy();
        if (account != null) config.addProperty("images", imagesBase + "/gallery/accounts/" + str(account, "cue_iid"));
        reply.add("Config", config);
        reply.add("SmartTrack", smartTrack);
        return reply;
    }

    /** Moves the device to the account; false when either is unknown or the account is another dealer's. */
    synchronized boolean setAccount(String smartTrackId, String accountId) {
        JsonObject device = find(devices, "smarttrackId", smartTrackId);
        JsonObject account = account(accountId);
        if (device == null || account == null || !str(account, "dea_iid").equals(str(dealer, "dea_iid"))) {
            return false;
        }
        device.addProperty("idcuenta", str(account, "cue_iid"));
        return true;
    }

    /** The guard's record when user and password match (and the guard may enter that account), else null. */
    synchronized JsonObject guardLogin(String user, String pass, String accountId) {
        for (JsonObject u : users) {
            if (str(u, "user").equalsIgnoreCase(user.trim()) && str(u, "pass").equals(pass)) {
                List<String> allowed = new ArrayList<>();
                u.getAsJsonArray("accounts").forEach(a -> allowed.add(a.getAsString()));
                boolean superior = u.get("type").getAsInt() == 1;
                if (!accountId.isEmpty() && !superior && !allowed.contains(accountId)) {
                    return null;
                }
                JsonObject r = new JsonObject();
                for (String k : new String[]{"id", "numericId", "user", "name", "pass", "type", "usuIcodigo"}) {
                    r.add(k, u.get(k));
                }
                r.addProperty("account", accountId.isEmpty() ? allowed.get(0) : accountId);
                r.add("accounts", u.get("accounts").deepCopy());
                return r;
            }
        }
        return null;
    }

    synchronized JsonObject userByName(String user) {
        for (JsonObject u : users) {
            if (str(u, "user").equalsIgnoreCase(user.trim())) return u;
        }
        return null;
    }

    // ---------------------------------------------------------------- searches

    /** The rows of a searchable table, joined as the app reads them; null for an unknown table. */
    synchronized List<JsonObject> table(String name) {
        switch (name.toLowerCase(Locale.ROOT)) {
            case "t_checkpoints_vc": return checkpointRows();
            case "vc_route": return routeRows();
            case "vc_route_programs": return programRows();
            case "vc_route_checkpoints": return routeCheckpointRows();
            case "m_asignacion_movil": return assignmentRows();
            case "m_mensajes_movil": return copies(messages);
            case "t_parametros": return copies(parameters);
            case "p_posicionessp": return copies(positions);
            default: return null;
        }
    }

    private List<JsonObject> checkpointRows() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : checkpoints) {
            rows.add(checkpointRow(c));
        }
        return rows;
    }

    private JsonObject checkpointRow(JsonObject c) {
        JsonObject row = c.deepCopy();
        String acc = str(c, "cue_iid");
        row.addProperty("chp_IdKey", str(c, "Id"));
        row.addProperty("chp_iCuenta", acc);
        row.addProperty("zon_iidcuenta", acc);
        JsonObject account = account(acc);
        for (String k : new String[]{"cue_cnombre", "cue_ccalle", "cue_cobservacion"}) {
            row.addProperty(k, account == null ? "" : str(account, k));
        }
        return row;
    }

    private List<JsonObject> routeRows() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : routes) {
            JsonObject row = r.deepCopy();
            row.addProperty("id", str(r, "routeId"));
            JsonObject account = account(str(r, "cuentaId"));
            row.addProperty("cue_cnombre", account == null ? "" : str(account, "cue_cnombre"));
            int count = 0;
            for (JsonObject l : routeCheckpoints) {
                if (str(l, "routeId").equals(str(r, "routeId"))) count++;
            }
            row.addProperty("checkpoints", count);
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> programRows() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : programs) {
            JsonObject route = find(routes, "routeId", str(p, "routeId"));
            if (route == null) continue;
            JsonObject user = find(users, "numericId", str(p, "userId"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(p, "id"));
            row.addProperty("routeId", str(p, "routeId"));
            row.addProperty("name", str(route, "name"));
            row.addProperty("cuentaId", str(route, "cuentaId"));
            row.addProperty("userId", str(p, "userId"));
            for (String k : new String[]{"starthour", "startminutes", "programtype", "dayofweek", "dayofmonth"}) {
                row.addProperty(k, str(p, k));
            }
            row.addProperty("usuIid", user == null ? "" : str(user, "id"));
            row.addProperty("usuIcodigo", user == null ? "" : str(user, "usuIcodigo"));
            row.addProperty("usuCnombre", user == null ? "" : str(user, "name"));
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> routeCheckpointRows() {
        List<JsonObject> links = new ArrayList<>(routeCheckpoints);
        links.sort(Comparator.comparingLong((JsonObject l) -> l.get("routeId").getAsLong())
                .thenComparingInt(l -> l.get("order").getAsInt()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : links) {
            JsonObject c = find(checkpoints, "Id", str(l, "chp_iid"));
            if (c == null) continue;
            JsonObject row = checkpointRow(c);
            row.addProperty("routeId", str(l, "routeId"));
            row.addProperty("chp_IdKey", str(l, "routeId") + "-" + str(c, "Id") + "-" + str(l, "order"));
            row.addProperty("order", str(l, "order"));
            row.addProperty("rowNumber", str(l, "order"));
            row.addProperty("time", l.get("time").getAsInt());
            row.addProperty("beforetolerance", l.get("beforetolerance").getAsInt());
            row.addProperty("aftertolerance", l.get("aftertolerance").getAsInt());
            row.addProperty("status", "AVAILABLE");
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> assignmentRows() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : assignments) {
            rows.add(assignmentRow(a));
        }
        return rows;
    }

    private JsonObject assignmentRow(JsonObject a) {
        JsonObject row = a.deepCopy();
        JsonObject account = account(str(a, "cue_iid"));
        for (String k : new String[]{"cue_cnombre", "cue_ccalle", "cue_clocalidad", "cue_ctelefono", "cue_cLatLng", "cue_cfoto"}) {
            row.addProperty(k, account == null ? "" : str(account, k));
        }
        JsonObject user = find(users, "id", str(a, "usu_iid"));
        row.addProperty("usu_cnombre", user == null ? "" : str(user, "name"));
        for (String k : new String[]{"usu_cfoto", "usu_cfotopatente", "usu_cpatente"}) {
            row.addProperty(k, user == null ? "" : str(user, k));
        }
        return row;
    }

    // ---------------------------------------------------------------- checkpoints and rounds

    /** CheckPointCrud: Id 0 or absent creates, another Id updates (null when unknown). Bad input throws. */
    synchronized JsonObject saveCheckpoint(Map<String, String> q) {
        String accountId = q.getOrDefault("cue_iid", "");
        if (account(accountId) == null) throw new IllegalArgumentException("unknown account cue_iid=" + accountId);
        String type = q.getOrDefault("chp_nTipo", "");
        if (!type.matches("[0-4]")) throw new IllegalArgumentException("chp_nTipo must be 0..4");
        String reference = q.getOrDefault("chp_cReference", "").trim();
        if (reference.isEmpty()) throw new IllegalArgumentException("chp_cReference is empty");
        double lat = parseDouble(q.get("chp_rLatitud"), "chp_rLatitud");
        double lng = parseDouble(q.get("chp_rLongitud"), "chp_rLongitud");
        long id = parseLong(q.getOrDefault("Id", "0").isEmpty() ? "0" : q.getOrDefault("Id", "0"), "Id");
        JsonObject c;
        if (id > 0) {
            c = find(checkpoints, "Id", String.valueOf(id));
            if (c == null) return null;
        } else {
            c = new JsonObject();
            c.addProperty("Id", ++lastCheckpointId);
            c.addProperty("chp_cZona", String.valueOf(nextZone(accountId)));
            c.addProperty("zon_cimagen", "");
            c.addProperty("cue_dfechaalta", iso(System.currentTimeMillis()));
            checkpoints.add(c);
        }
        c.addProperty("cue_iid", accountId);
        c.addProperty("chp_nTipo", type);
        c.addProperty("chp_cReference", reference);
        c.addProperty("chp_rLatitud", String.valueOf(lat));
        c.addProperty("chp_rLongitud", String.valueOf(lng));
        c.addProperty("chp_iTolerancia", q.getOrDefault("chp_iTolerancia", "1"));
        c.addProperty("zon_cdescripcion", q.getOrDefault("zon_cdescripcion", ""));
        c.addProperty("zon_mobservacion", q.getOrDefault("zon_mobservacion", ""));
        return checkpointRow(c);
    }

    /** Deletes the checkpoint and takes it out of every round; false when unknown. */
    synchronized boolean deleteCheckpoint(String id) {
        JsonObject c = find(checkpoints, "Id", id);
        if (c == null) return false;
        checkpoints.remove(c);
        routeCheckpoints.removeIf(l -> str(l, "chp_iid").equals(str(c, "Id")));
        return true;
    }

    /** Updates the checkpoint's columns found in body (flat, or in a nested object); null when unknown. */
    synchronized JsonObject updateCheckpoint(String id, JsonObject body) {
        JsonObject c = find(checkpoints, "Id", id);
        if (c == null) return null;
        JsonObject fields = body;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonObject()) {
                for (String k : CHECKPOINT_COLUMNS) {
                    if (e.getValue().getAsJsonObject().has(k)) fields = e.getValue().getAsJsonObject();
                }
            }
        }
        for (String k : CHECKPOINT_COLUMNS) {
            JsonElement v = fields.get(k);
            if (v != null && !v.isJsonNull()) c.addProperty(k, ExtFilter.text(v));
        }
        return checkpointRow(c);
    }

    /** Links a stored file to the checkpoint whose Id the part name carries ("57.jpg"); false when none. */
    synchronized boolean setCheckpointImage(String id, String fileName) {
        JsonObject c = find(checkpoints, "Id", id);
        if (c == null) return false;
        c.addProperty("zon_cimagen", fileName);
        return true;
    }

    /** vc_routes: name and account (cuentaId) required; userId optional; starthour given adds a program. */
    synchronized JsonObject createRoute(Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        if (name.isEmpty()) throw new IllegalArgumentException("name is empty");
        String accountId = first(p, "cuentaId", "cue_iid", "accountId");
        if (account(accountId) == null) throw new IllegalArgumentException("unknown account cuentaId=" + accountId);
        JsonObject r = new JsonObject();
        long id = nextId(routes, "routeId");
        r.addProperty("routeId", id);
        r.addProperty("name", name);
        r.addProperty("cuentaId", accountId);
        r.addProperty("userId", parseLong(p.getOrDefault("userId", "0"), "userId"));
        routes.add(r);
        if (!p.getOrDefault("starthour", "").isEmpty()) {
            JsonObject program = new JsonObject();
            program.addProperty("id", nextId(programs, "id"));
            program.addProperty("routeId", id);
            program.addProperty("userId", r.get("userId").getAsLong());
            program.addProperty("starthour", String.valueOf(parseLong(p.get("starthour"), "starthour")));
            program.addProperty("startminutes", String.valueOf(parseLong(p.getOrDefault("startminutes", "0"), "startminutes")));
            program.addProperty("programtype", p.getOrDefault("programtype", "1"));
            program.addProperty("dayofweek", p.getOrDefault("dayofweek", "0"));
            program.addProperty("dayofmonth", p.getOrDefault("dayofmonth", "0"));
            programs.add(program);
        }
        return routeRows().stream().filter(x -> x.get("routeId").getAsLong() == id).findFirst().orElseThrow();
    }

    /**
     * VC_Route_Checkpoints: adds a checkpoint to a round. The checkpoint is an existing one (chp_iid / Id, or
     * manual = its chp_cReference) or a new one made from the position (name, latitude, longitude and qr, beacon
     * or nfc: QR, beacon or NFC type; none: geofence). time (minutes from the start) defaults to the minutes
     * since the round's first position's date (ms) when both carry one, else 0. A routeId of 0 or below (a
     * checkpoint kept as a pending "round" by WriteNfcTagActivity) only creates the checkpoint, in account cuentaId.
     */
    synchronized JsonObject addRouteCheckpoint(Map<String, String> p) {
        String routeId = p.getOrDefault("routeId", "");
        JsonObject route = find(routes, "routeId", routeId);
        boolean noRound = routeId.matches("-\\d+|0");
        if (route == null && !noRound) throw new IllegalArgumentException("unknown routeId=" + routeId);
        String accountId = noRound ? first(p, "cuentaId", "cue_iid", "accountId") : str(route, "cuentaId");
        if (account(accountId) == null) throw new IllegalArgumentException("unknown account cuentaId=" + accountId);
        JsonObject c;
        String existing = first(p, "chp_iid", "Id", "checkpointId");
        if (!existing.isEmpty()) {
            c = find(checkpoints, "Id", existing);
        } else if (!p.getOrDefault("manual", "").isEmpty()) {
            c = null;
            for (JsonObject x : checkpoints) {
                if (str(x, "cue_iid").equals(accountId) && str(x, "chp_cReference").equals(p.get("manual"))) c = x;
            }
        } else {
            Map<String, String> q = new LinkedHashMap<>();
            String qr = p.getOrDefault("qr", ""), beacon = p.getOrDefault("beacon", ""), nfc = p.getOrDefault("nfc", "");
            String type = !qr.isEmpty() ? "0" : !beacon.isEmpty() ? "1" : !nfc.isEmpty() ? "3" : "2";
            String ref = !qr.isEmpty() ? qr : !beacon.isEmpty() ? beacon : !nfc.isEmpty() ? nfc : "GEO-R" + routeId + "-" + (lastCheckpointId + 1);
            q.put("cue_iid", accountId);
            q.put("chp_nTipo", type);
            q.put("chp_cReference", ref);
            q.put("chp_rLatitud", p.getOrDefault("latitude", ""));
            q.put("chp_rLongitud", p.getOrDefault("longitude", ""));
            q.put("chp_iTolerancia", String.valueOf(Math.max(10, (int) parseDouble(p.getOrDefault("accuracy", "0"), "accuracy"))));
            q.put("zon_cdescripcion", p.getOrDefault("name", ""));
            q.put("zon_mobservacion", p.getOrDefault("description", ""));
            c = find(checkpoints, "Id", saveCheckpoint(q).get("Id").getAsString());
        }
        if (c == null || !str(c, "cue_iid").equals(accountId)) {
            throw new IllegalArgumentException("no such checkpoint in the round's account");
        }
        if (noRound) {
            return checkpointRow(c);
        }
        int count = 0;
        JsonObject firstLink = null;
        for (JsonObject l : routeCheckpoints) {
            if (str(l, "routeId").equals(routeId)) {
                count++;
                if (firstLink == null || l.get("order").getAsInt() < firstLink.get("order").getAsInt()) firstLink = l;
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty("routeId", route.get("routeId").getAsLong());
        link.addProperty("chp_iid", c.get("Id").getAsLong());
        int order = (int) parseLong(first(p, "order", "position", "positionNumber").isEmpty() ? String.valueOf(count + 1)
                : first(p, "order", "position", "positionNumber"), "order");
        link.addProperty("order", order);
        long time = 0;
        if (!p.getOrDefault("time", "").isEmpty()) {
            time = parseLong(p.get("time"), "time");
        } else if (!p.getOrDefault("date", "").isEmpty() && firstLink != null && firstLink.has("date")) {
            time = Math.max(0, (parseLong(p.get("date"), "date") - firstLink.get("date").getAsLong()) / 60000);
        }
        link.addProperty("time", time);
        if (!p.getOrDefault("date", "").isEmpty()) link.addProperty("date", parseLong(p.get("date"), "date"));
        link.addProperty("beforetolerance", parseLong(p.getOrDefault("beforetolerance", "5"), "beforetolerance"));
        link.addProperty("aftertolerance", parseLong(p.getOrDefault("aftertolerance", "5"), "aftertolerance"));
        routeCheckpoints.add(link);
        String key = routeId + "-" + str(c, "Id") + "-" + order;
        return routeCheckpointRows().stream().filter(x -> str(x, "chp_IdKey").equals(key)).findFirst().orElseThrow();
    }

    // ---------------------------------------------------------------- assignments, messages

    /** Marks the message read; null when unknown. */
    synchronized JsonObject markRead(String id) {
        JsonObject m = find(messages, "men_iid", id);
        if (m == null) return null;
        m.addProperty("men_bleido", 1);
        return m.deepCopy();
    }

    // ---------------------------------------------------------------- events, positions, files

    synchronized void addEvent(Map<String, String> event) {
        Map<String, String> e = new LinkedHashMap<>(event);
        e.put("id", String.valueOf(events.size() + 1));
        e.put("receivedAt", String.valueOf(System.currentTimeMillis()));
        events.add(e);
        notifyAll();
    }

    synchronized List<Map<String, String>> events() {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> e : events) out.add(new LinkedHashMap<>(e));
        return out;
    }

    synchronized List<Map<String, String>> awaitEvents(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (events.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return events();
    }

    /** The event's own time (dateTime, ms) when it has one, else when it was received. */
    static long eventTime(Map<String, String> e) {
        try {
            return Long.parseLong(e.getOrDefault("dateTime", ""));
        } catch (NumberFormatException ex) {
            return Long.parseLong(e.get("receivedAt"));
        }
    }

    /** A round event: its alarm name starts with ROUND, or it names a checkpoint, QR, NFC tag or beacon. */
    static boolean isRoundEvent(Map<String, String> e) {
        return e.getOrDefault("alarmName", "").toUpperCase(Locale.ROOT).startsWith("ROUND")
                || !e.getOrDefault("checkpoint", "").isEmpty() || !e.getOrDefault("qr", "").isEmpty()
                || !e.getOrDefault("nfc", "").isEmpty() || !e.getOrDefault("beacon", "").isEmpty();
    }

    /** The name of the checkpoint an event names (by reference, QR, NFC or beacon) in its account, else the raw reference. */
    synchronized String checkpointName(Map<String, String> e) {
        for (String k : new String[]{"checkpoint", "qr", "nfc", "beacon"}) {
            String ref = e.getOrDefault(k, "");
            if (ref.isEmpty()) continue;
            for (JsonObject c : checkpoints) {
                if (str(c, "chp_cReference").equals(ref) && str(c, "cue_iid").equals(e.getOrDefault("accountId", ""))) {
                    return str(c, "zon_cdescripcion");
                }
            }
            return ref;
        }
        return "";
    }

    synchronized String userName(String numericId) {
        JsonObject u = find(users, "numericId", numericId);
        return u == null ? "" : str(u, "name");
    }

    synchronized String accountName(String id) {
        JsonObject a = account(id);
        return a == null ? "" : str(a, "cue_cnombre");
    }

    synchronized void addPosition(JsonObject position) {
        JsonObject p = position.deepCopy();
        p.addProperty("id", positions.size() + 1);
        p.addProperty("receivedAt", System.currentTimeMillis());
        positions.add(p);
    }

    synchronized List<Map<String, String>> positions() {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject p : positions) {
            Map<String, String> m = new LinkedHashMap<>();
            p.entrySet().forEach(e -> m.put(e.getKey(), ExtFilter.text(e.getValue())));
            out.add(m);
        }
        return out;
    }

    /** Stores an uploaded file at gallery path dir/name. */
    synchronized String putFile(String dir, String name, byte[] data) {
        String path = (dir.isEmpty() ? "" : dir + "/") + name;
        files.put(path, data);
        uploads.add(name);
        return path;
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    synchronized List<String> uploads() {
        return new ArrayList<>(uploads);
    }

    // ---------------------------------------------------------------- geocoder, man-alive

    /** The address of the nearest place within the radius, or null. */
    synchronized String geocode(double lat, double lng) {
        String best = null;
        double bestDistance = radiusMeters;
        for (JsonObject p : places) {
            double d = meters(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (d <= bestDistance) {
                bestDistance = d;
                best = str(p, "address");
            }
        }
        return best;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The account's next man-alive check: the next multiple of its manAliveIntervalMin (minutes, may be a fraction) after now. */
    synchronized JsonObject nextManAlive(String accountId, long now) {
        JsonObject account = account(accountId);
        if (account == null) return null;
        JsonObject config = account.getAsJsonObject("Config");
        long interval = (long) ((config.has("manAliveIntervalMin") ? config.get("manAliveIntervalMin").getAsDouble() : 30) * 60000L);
        long next = (now / interval + 1) * interval;
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("next", next);
        r.addProperty("nextDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(next)));
        r.addProperty("manAliveTimeSpan", config.has("manAliveTimeSpan") ? config.get("manAliveTimeSpan").getAsInt() : 2);
        r.addProperty("manAliveEnabled", config.has("manAliveEnabled") ? config.get("manAliveEnabled").getAsInt() : 0);
        return r;
    }

    synchronized String accountOfDevice(String deviceId) {
        for (JsonObject d : devices) {
            if (str(d, "Imei").equals(deviceId)) return str(d, "idcuenta");
        }
        return "";
    }

    // ---------------------------------------------------------------- helpers

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(r.deepCopy());
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject r : rows) {
            if (r.has(key) && str(r, key).equals(value)) return r;
        }
        return null;
    }

    private static long nextId(List<JsonObject> rows, String key) {
        long max = 0;
        for (JsonObject r : rows) max = Math.max(max, r.get(key).getAsLong());
        return max + 1;
    }

    private long nextZone(String accountId) {
        long max = 0;
        for (JsonObject c : checkpoints) {
            if (str(c, "cue_iid").equals(accountId)) {
                try {
                    max = Math.max(max, Long.parseLong(str(c, "chp_cZona")));
                } catch (NumberFormatException ignored) {
                    // a zone that is not a number does not count
                }
            }
        }
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : ExtFilter.text(e);
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (!p.getOrDefault(k, "").isEmpty()) return p.get(k);
        }
        return "";
    }

    static double parseDouble(String s, String name) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(name + " is not a number: " + s);
        }
    }

    static long parseLong(String s, String name) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(name + " is not a whole number: " + s);
        }
    }

    static String iso(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** A PNG of one solid shape (rectangle, or circle on a transparent ground) in one colour. */
    static byte[] png(int w, int h, int rgb, boolean circle) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double cx = w / 2.0, cy = h / 2.0, r = Math.min(w, h) / 2.0;
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean in = !circle || Math.hypot(x + 0.5 - cx, y + 0.5 - cy) <= r;
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
                raw.write(in ? 255 : 0);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 6).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
