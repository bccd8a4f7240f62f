package com.zenvevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Environment monitoring ops: QueryProtectionEnvironmental, QueryProtectionEnvironmentalLast.
 * Table used: environmentals (a reading of a project's monitor: organ_id_union, the six measures as strings,
 * upload_time "yyyy-MM-dd HH:mm:ss", time_stamp).
 */
final class EnvironmentOps {
    /** The series in the order the app reads them: pressure, dust, humidity, temperature, wind direction, wind speed. */
    private static final String[] MEASURES = {"environmental_atmos", "environmental_dust", "environmental_humidity",
            "environmental_temperature", "environmental_wind_direction", "environmental_wind_speed"};

    private EnvironmentOps() {
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("QueryProtectionEnvironmental", (body, session) -> {
            Session.require(session);
            JsonObject out = Store.page(readings(store, body), body);
            JsonArray rows = out.getAsJsonArray("result");
            JsonArray series = new JsonArray();
            for (int i = 0; i < MEASURES.length && rows.size() > 0; i++) {
                JsonArray list = new JsonArray();
                for (JsonElement row : rows) {
                    JsonObject point = new JsonObject();
                    point.addProperty("data", Store.str(row.getAsJsonObject(), MEASURES[i]));
                    point.addProperty("day", Store.str(row.getAsJsonObject(), "upload_time"));
                    list.add(point);
                }
                JsonObject one = new JsonObject();
                one.add("list", list);
                series.add(one);
            }
            out.add("result", series);
            return out;
        });
        server.op("QueryProtectionEnvironmentalLast", (body, session) -> {
            Session.require(session);
            List<JsonObject> rows = readings(store, body);
            return Store.page(rows.subList(Math.max(rows.size() - 1, 0), rows.size()), -1, 0);
        });
    }

    /**
     * The readings of the node (organ_node) in time order: of the day upload_time when given; from start to end
     * (end "" = the start day only) when start is given.
     */
    private static List<JsonObject> readings(Store store, JsonObject body) {
        int node = Store.integer(body, "organ_node");
        String day = Store.str(body, "upload_time");
        String start = Store.str(body, "start");
        String end = Store.str(body, "end").isEmpty() ? start : Store.str(body, "end");
        List<JsonObject> rows = store.filter("environmentals", row -> {
            String date = Store.str(row, "upload_time").split(" ")[0];
            return Store.integer(row, "organ_id_union") == node && (day.isEmpty() || date.equals(day))
                    && (start.isEmpty() || date.compareTo(start) >= 0 && date.compareTo(end) <= 0);
        });
        rows.sort(Comparator.comparing(row -> Store.str(row, "upload_time")));
        return rows;
    }
}
