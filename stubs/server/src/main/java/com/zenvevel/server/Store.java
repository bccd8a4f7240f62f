package com.zenvevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The in-memory data: named tables, each a list of JSON row objects. Seeded from a JSON object
 * of tables (normally the class-path file {@code hzxs-data.json}); every Store holds its own copy.
 * Rows handed out are the stored objects themselves: changing one changes the store.
 * The Server runs each request while holding the store's lock, so ops need no locking.
 */
public final class Store {
    public static final String DATA_FILE = "hzxs-data.json";
    public static final int DEFAULT_PAGE_SIZE = 20;

    private final JsonObject tables;

    /** A store holding a deep copy of the given tables. */
    public Store(JsonObject tables) {
        this.tables = tables.deepCopy();
    }

    /** A store seeded from {@link #DATA_FILE} on the class path. */
    public static Store seeded() {
        return fromResource(DATA_FILE);
    }

    public static Store fromResource(String name) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("data file not on the class path: " + name);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    /** The table's array (created empty when absent). */
    public synchronized JsonArray table(String name) {
        JsonElement t = tables.get(name);
        if (t == null || !t.isJsonArray()) {
            t = new JsonArray();
            tables.add(name, t);
        }
        return t.getAsJsonArray();
    }

    /** All rows of a table, in stored order. */
    public List<JsonObject> rows(String table) {
        return filter(table, row -> true);
    }

    public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (e.isJsonObject() && keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Rows whose field equals the value (see {@link #same}). */
    public List<JsonObject> find(String table, String field, Object value) {
        return filter(table, row -> same(row.get(field), value));
    }

    /** The first row whose field equals the value, or null. */
    public JsonObject first(String table, String field, Object value) {
        List<JsonObject> found = find(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** 1 + the largest integer in the id field (1 for an empty table). */
    public synchronized int nextId(String table, String idField) {
        int max = 0;
        for (JsonObject row : rows(table)) max = Math.max(max, integer(row, idField));
        return max + 1;
    }

    /** Stores a copy of the row with a new id in idField; returns the stored row. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.addProperty(idField, nextId(table, idField));
        table(table).add(copy);
        return copy;
    }

    /** Copies the given fields onto the row whose idField equals id; returns it, or null if none. */
    public synchronized JsonObject update(String table, String idField, Object id, JsonObject changes) {
        JsonObject row = first(table, idField, id);
        if (row == null) return null;
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getKey().equals(idField)) row.add(e.getKey(), e.getValue().deepCopy());
        }
        return row;
    }

    /** Removes the rows matching the predicate; returns how many. */
    public synchronized int delete(String table, Predicate<JsonObject> match) {
        int n = 0;
        for (Iterator<JsonElement> it = table(table).iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e.isJsonObject() && match.test(e.getAsJsonObject())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** Removes the rows whose field equals the value; returns how many. */
    public int delete(String table, String field, Object value) {
        return delete(table, row -> same(row.get(field), value));
    }

    // ---- paging -------------------------------------------------------------------------------

    /**
     * A page {"result":[...],"total_count":N,"total_pages":P} of the rows, from the request's
     * {@code page} (0-based, as the app counts; -1 or absent = all rows in one page; -2 = count only,
     * result empty) and {@code page_size} (absent or below 1 = {@link #DEFAULT_PAGE_SIZE}).
     */
    public static JsonObject page(List<? extends JsonElement> rows, JsonObject request) {
        int page = request == null ? -1 : integer(request, "page", -1);
        int size = request == null ? 0 : integer(request, "page_size", 0);
        return page(rows, page, size);
    }

    public static JsonObject page(List<? extends JsonElement> rows, int page, int pageSize) {
        int size = pageSize < 1 ? DEFAULT_PAGE_SIZE : pageSize;
        int count = rows.size();
        int from;
        int to;
        int pages;
        if (page == -1) {
            from = 0;
            to = count;
            pages = count == 0 ? 0 : 1;
        } else if (page == -2) {
            from = 0;
            to = 0;
            pages = (count + size - 1) / size;
        } else {
            from = Math.min(Math.max(page, 0) * size, count);
            to = Math.min(from + size, count);
            pages = (count + size - 1) / size;
        }
        JsonArray result = new JsonArray();
        for (int i = from; i < to; i++) result.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.addProperty("total_count", count);
        out.addProperty("total_pages", pages);
        return out;
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    /**
     * Whether a stored value equals the given one (a JsonElement, Number, String, Boolean or null).
     * Numbers compare by value, and a number equals a string of the same number ("3" = 3).
     */
    public static boolean same(JsonElement stored, Object value) {
        if (value instanceof JsonElement) {
            JsonElement v = (JsonElement) value;
            if (v.isJsonNull()) value = null;
            else if (v.isJsonPrimitive()) value = v.getAsString();
            else return v.equals(stored);
        }
        if (stored == null || stored.isJsonNull()) return value == null;
        if (value == null || !stored.isJsonPrimitive()) return false;
        String a = stored.getAsString();
        String b = value.toString();
        if (a.equals(b)) return true;
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        return x != null && y != null && x.compareTo(y) == 0;
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The field as a string; "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as an int; 0 when absent, null or not a number. */
    public static int integer(JsonObject o, String field) {
        return integer(o, field, 0);
    }

    public static int integer(JsonObject o, String field, int absent) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return absent;
        BigDecimal n = number(e.getAsString());
        return n == null ? absent : n.intValue();
    }
}
