// Stand-in for the app's server (stubs/server): used on 127.0.0.1 by the app's tests and by the start
// command in README. This file reads the ExtJS-style "filter" parameter of its searches.
package com.renvatro.android.vigicontrol.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An ExtJS filter: a JSON array of {"property": p, "value": v[, "operator": op]}; every item must hold.
 * A property ending in ":ININT" (or operator "in", or an array value) takes a list (comma-separated) and matches any of it;
 * operator "like" matches a substring; otherwise values are equal as numbers or as text (case ignored).
 * An item whose value is null is skipped; a row without the property does not match.
 */
final class ExtFilter {

    private final List<String[]> items = new ArrayList<>();

    /** Parses the filter text; null or blank gives an empty filter; anything else not an array throws. */
    static ExtFilter parse(String json) {
        ExtFilter filter = new ExtFilter();
        if (json == null || json.isBlank()) {
            return filter;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("filter is not JSON: " + json);
        }
        JsonArray array = root.isJsonArray() ? root.getAsJsonArray() : new JsonArray();
        if (root.isJsonObject()) {
            array.add(root);
        } else if (!root.isJsonArray()) {
            throw new IllegalArgumentException("filter is not an array: " + json);
        }
        for (JsonElement e : array) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("property")) {
                throw new IllegalArgumentException("filter item without property: " + e);
            }
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.get("value");
            if (v == null || v.isJsonNull()) {
                continue;
            }
            String property = o.get("property").getAsString();
            String op = o.has("operator") ? o.get("operator").getAsString().toLowerCase(Locale.ROOT) : "eq";
            int colon = property.indexOf(':');
            if (colon > 0) {
                if (property.substring(colon + 1).toUpperCase(Locale.ROOT).startsWith("IN")) {
                    op = "in";
                }
                property = property.substring(0, colon);
            }
            String value = text(v);
            if (v.isJsonArray()) {
                op = "in";
                List<String> values = new ArrayList<>();
                v.getAsJsonArray().forEach(x -> values.add(text(x)));
                value = String.join(",", values);
            }
            filter.items.add(new String[]{property, op, value});
        }
        return filter;
    }

    boolean matches(JsonObject row) {
        for (String[] item : items) {
            JsonElement cell = row.get(item[0]);
            if (cell == null || cell.isJsonNull()) {
                return false;
            }
            String have = text(cell);
            boolean ok;
            switch (item[1]) {
                case "in":
                    ok = false;
                    for (String want : item[2].split(",")) {
                        ok |= same(have, want.trim());
                    }
                    break;
                case "like":
                    ok = have.toLowerCase(Locale.ROOT).contains(item[2].toLowerCase(Locale.ROOT));
                    break;
                default:
                    ok = same(have, item[2]);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    List<JsonObject> apply(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (matches(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The ExtJS paging parameters start and limit (both optional) cut the list. */
    static List<JsonObject> page(List<JsonObject> rows, Map<String, String> query) {
        int start = number(query.get("start"), 0);
        int limit = number(query.get("limit"), Integer.MAX_VALUE);
        int from = Math.min(Math.max(start, 0), rows.size());
        int to = (int) Math.min((long) from + Math.max(limit, 0), rows.size());
        return new ArrayList<>(rows.subList(from, to));
    }

    private static int number(String s, int dflt) {
        try {
            return s == null || s.isBlank() ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean same(String a, String b) {
        try {
            return Double.parseDouble(a.trim()) == Double.parseDouble(b.trim());
        } catch (NumberFormatException e) {
            return a.trim().equalsIgnoreCase(b.trim());
        }
    }
}
