package com.zenvevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Safety ops: cameras (QueryYsyVideoList, UpdateYsyVideoOrder), violation captures
 * (QuerySafeSmartCapture, FineSafeSmartCapture), the organisations below a node (QueryOrgan) and
 * hidden dangers (QuerySafeTrouble, UploadSafeTrouble, UpdateSafeTrouble, QuerySafeTroubleProblem,
 * UploadSafeTroubleRectify, UpdateSafeTroubleRectify, QuerySafeHistory).
 * An organisation filter takes the organisation and those under it.
 * Tables used: ysy_videos (organ_id_union; camera_order: the higher, the nearer the top),
 * smart_captures (smart_capture_status 1 handled, 2 not yet; smart_capture_pic: a file name),
 * safe_troubles, trouble_problems (trouble_id_union; trouble_problem_files: file names,
 * comma-separated), trouble_rectifies (the reply of a danger: trouble_id_union,
 * trouble_rectify_files), organs, accounts, files.
 */
final class SafeOps {
    private static final String[] VIDEO_STR = {"camera", "video_rtmp", "video_rtsp", "video_http", "video_ezopen",
            "video_tag_bim", "camera_pic", "camera_dev_serial", "camera_channel", "camera_submit_time"};
    private static final String[] VIDEO_INT = {"video_id", "camera_control", "organ_id_union", "camera_order",
            "camera_status", "account_id_union"};
    private static final String[] CAPTURE_STR = {"smart_capture_content", "smart_capture_money", "smart_capture_number",
            "smart_capture_pic", "smart_capture_time", "smart_capture_timestamp", "smart_capture_result", "examine_name"};
    private static final String[] CAPTURE_INT = {"account_id_union", "organ_id_union", "smart_capture_id", "smart_capture_status"};
    private static final String[] TROUBLE_STR = {"trouble_check_organ", "trouble_content", "trouble_date", "trouble_demand",
            "trouble_limit", "trouble_number", "trouble_organ", "trouble_problem", "trouble_name", "trouble_dept",
            "trouble_func", "trouble_check_account_ids", "trouble_check_accounts"};
    private static final String[] TROUBLE_INT = {"organ_id_union", "trouble_check_account_id_union",
            "trouble_check_organ_id_union", "trouble_duty_account_id_union", "trouble_id",
            "trouble_rectify_duty_account_id_union"};
    private static final String[] ORGAN_STR = {"organ", "organ_company", "organ_token", "organ_token_name"};
    private static final String[] ORGAN_INT = {"organ_id", "organ_pid", "organ_type"};
    private static final String[] REPLY_STR = {"trouble_rectify_item", "trouble_rectify_desc", "trouble_rectify_date",
            "trouble_rectify_files"};
    private static final String[] REPLY_INT = {"trouble_id_union", "trouble_rectify_id"};

    private SafeOps() {
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("QueryYsyVideoList", (body, session) -> {
            int node = Store.integer(body, "organ_node");
            int organ = Store.integer(body, "organ_id_union");
            List<JsonObject> rows = store.filter("ysy_videos", v -> in(store, v, node) && in(store, v, organ));
            rows.sort(Comparator.comparing((JsonObject v) -> -Store.integer(v, "camera_order"))
                    .thenComparing(v -> Store.integer(v, "video_id")));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject v : rows) {
                JsonObject e = copy(v, VIDEO_STR, VIDEO_INT);
                copyOrgan(store, e, Store.integer(v, "organ_id_union"));
                e.addProperty("url", url(server, Store.str(v, "camera_pic")));
                out.add(e);
            }
            return Store.page(out, body);
        });
        server.op("UpdateYsyVideoOrder", (body, session) -> {
            int top = 0;
            for (JsonObject v : store.rows("ysy_videos")) top = Math.max(top, Store.integer(v, "camera_order"));
            JsonObject changes = new JsonObject();
            changes.addProperty("camera_order", top + 1);
            if (store.update("ysy_videos", "video_id", Store.integer(body, "video_id"), changes) == null) {
                throw ApiException.failed("监控不存在");
            }
            return new JsonObject();
        });
        server.op("QuerySafeSmartCapture", (body, session) -> {
            int organ = Store.integer(body, "organ_id_union");
            int status = Store.integer(body, "smart_capture_status");
            int id = Store.integer(body, "smart_capture_id");
            List<JsonObject> rows = store.filter("smart_captures", c -> in(store, c, organ)
                    && (status == 0 || Store.integer(c, "smart_capture_status") == status)
                    && (id == 0 || Store.integer(c, "smart_capture_id") == id)
                    && within(Store.str(c, "smart_capture_time"), body, "smart_capture_date_start", "smart_capture_date_end"));
            rows.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "smart_capture_time")).reversed());
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject e = copy(c, CAPTURE_STR, CAPTURE_INT);
                e.addProperty("url", url(server, Store.str(c, "smart_capture_pic")));
                out.add(e);
            }
            return Store.page(out, body);
        });
        server.op("FineSafeSmartCapture", (body, session) -> {
            Session.require(session);
            JsonObject changes = new JsonObject();
            for (String f : new String[]{"smart_capture_status", "smart_capture_result", "examine_name"}) changes.add(f, body.get(f));
            if (store.update("smart_captures", "smart_capture_id", Store.integer(body, "smart_capture_id"), changes) == null) {
                throw ApiException.failed("抓拍不存在");
            }
            return new JsonObject();
        });
        server.op("QueryOrgan", (body, session) -> {
            int node = Store.integer(body, "organ_node");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject o : store.rows("organs")) {
                int id = Store.integer(o, "organ_id");
                if (id != node && PersonOps.under(store, id, node)) out.add(o.deepCopy());
            }
            return Store.page(out, body);
        });
        server.op("QuerySafeTrouble", (body, session) -> {
            int id = Store.integer(body, "trouble_id");
            int node = Store.integer(body, "organ_node");
            int organ = Store.integer(body, "organ_id_union");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject t : store.filter("safe_troubles", t -> (id == 0 || Store.integer(t, "trouble_id") == id)
                    && in(store, t, node) && in(store, t, organ)
                    && within(Store.str(t, "trouble_date"), body, "trouble_date_start", "trouble_date_end"))) {
                out.add(danger(server, store, t));
            }
            return Store.page(out, body);
        });
        server.op("UploadSafeTrouble", (body, session) -> {
            JsonObject row = body.deepCopy();
            row.remove("problems");
            row.addProperty("account_id_union", Session.require(session).accountId);
            JsonObject saved = store.insert("safe_troubles", "trouble_id", row);
            int id = Store.integer(saved, "trouble_id");
            if (Store.str(saved, "trouble_number").isEmpty()) saved.addProperty("trouble_number", String.format("YH%04d", id));
            problems(store, id, body);
            return new JsonObject();
        });
        server.op("UpdateSafeTrouble", (body, session) -> {
            Session.require(session);
            int id = Store.integer(body, "trouble_id");
            JsonObject changes = body.deepCopy();
            changes.remove("problems");
            if (store.update("safe_troubles", "trouble_id", id, changes) == null) throw ApiException.failed("隐患不存在");
            problems(store, id, body);
            return new JsonObject();
        });
        server.op("QuerySafeTroubleProblem", (body, session) -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : store.find("trouble_problems", "trouble_id_union", Store.integer(body, "trouble_id"))) {
                JsonObject e = p.deepCopy();
                e.add("file_list", files(server, Store.str(p, "trouble_problem_files")));
                out.add(e);
            }
            return Store.page(out, body);
        });
        server.op("UploadSafeTroubleRectify", (body, session) -> {
            Session.require(session);
            if (store.first("safe_troubles", "trouble_id", Store.integer(body, "trouble_id_union")) == null) {
                throw ApiException.failed("隐患不存在");
            }
            store.insert("trouble_rectifies", "trouble_rectify_id", body);
            return new JsonObject();
        });
        server.op("UpdateSafeTroubleRectify", (body, session) -> {
            Session.require(session);
            if (store.update("trouble_rectifies", "trouble_rectify_id", Store.integer(body, "trouble_rectify_id"), body) == null) {
                throw ApiException.failed("整改不存在");
            }
            return new JsonObject();
        });
        server.op("QuerySafeHistory", (body, session) -> {
            int node = Store.integer(body, "organ_node");
            Set<String> units = new LinkedHashSet<>();
            for (JsonObject t : store.filter("safe_troubles", t -> in(store, t, node))) {
                if (!Store.str(t, "trouble_check_organ").isEmpty()) units.add(Store.str(t, "trouble_check_organ"));
            }
            List<JsonElement> out = new ArrayList<>();
            for (String unit : units) {
                JsonObject e = new JsonObject();
                e.addProperty("trouble_check_unit", unit);
                out.add(e);
            }
            return Store.page(out, body);
        });
    }

    /** Whether the row's organisation (organ_id_union) is the organisation or under it; 0 takes every row. */
    private static boolean in(Store store, JsonObject row, int organ) {
        return organ == 0 || PersonOps.under(store, Store.integer(row, "organ_id_union"), organ);
    }

    /** Whether the time's day lies in the body's range (no end: the start day only; no start: any day). */
    private static boolean within(String time, JsonObject body, String startField, String endField) {
        String start = Store.str(body, startField);
        String end = Store.str(body, endField).isEmpty() ? start : Store.str(body, endField);
        String day = time.split(" ")[0];
        return start.isEmpty() || day.compareTo(start) >= 0 && day.compareTo(end) <= 0;
    }

    /** The DangerDetail of a danger: with its area, the names of its people and its reply. */
    private static JsonObject danger(Server server, Store store, JsonObject t) {
        JsonObject d = copy(t, TROUBLE_STR, TROUBLE_INT);
        copyOrgan(store, d, Store.integer(t, "organ_id_union"));
        d.addProperty("trouble_check_account_name", name(store, Store.integer(t, "trouble_check_account_id_union")));
        d.addProperty("trouble_duty_account_name", name(store, Store.integer(t, "trouble_duty_account_id_union")));
        d.addProperty("trouble_rectify_duty_account_name", name(store, Store.integer(t, "trouble_rectify_duty_account_id_union")));
        JsonObject reply = store.first("trouble_rectifies", "trouble_id_union", Store.integer(t, "trouble_id"));
        JsonObject r = copy(reply == null ? new JsonObject() : reply, REPLY_STR, REPLY_INT);
        for (String f : r.keySet()) d.add(f, r.get(f));
        d.addProperty("trouble_status", reply == null ? 0 : 1);
        d.add("file_list", files(server, Store.str(r, "trouble_rectify_files")));
        return d;
    }

    /** Replaces the danger's problems by those of the body, when it sends them. */
    private static void problems(Store store, int troubleId, JsonObject body) {
        JsonElement list = body.get("problems");
        if (list == null || !list.isJsonArray()) return;
        store.delete("trouble_problems", "trouble_id_union", troubleId);
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("trouble_id_union", troubleId);
            if (Store.integer(p, "trouble_problem_id") == 0) {
                p.addProperty("trouble_problem_id", store.nextId("trouble_problems", "trouble_problem_id"));
            }
            store.table("trouble_problems").add(p);
        }
    }

    private static JsonObject copy(JsonObject row, String[] strs, String[] ints) {
        JsonObject e = new JsonObject();
        for (String f : strs) e.addProperty(f, Store.str(row, f));
        for (String f : ints) e.addProperty(f, Store.integer(row, f));
        return e;
    }

    private static void copyOrgan(Store store, JsonObject to, int organId) {
        JsonObject organ = store.first("organs", "organ_id", organId);
        JsonObject o = copy(organ == null ? new JsonObject() : organ, ORGAN_STR, ORGAN_INT);
        for (String f : o.keySet()) to.add(f, o.get(f));
    }

    private static String name(Store store, int accountId) {
        JsonObject a = store.first("accounts", "account_id", accountId);
        return a == null ? "" : Store.str(a, "account_name");
    }

    private static String url(Server server, String file) {
        return file.isEmpty() ? "" : server.url() + "files/" + file;
    }

    /** FileE rows of the comma-separated file names. */
    private static JsonArray files(Server server, String names) {
        JsonArray out = new JsonArray();
        for (String name : names.split(",")) {
            if (name.trim().isEmpty()) continue;
            JsonObject f = new JsonObject();
            f.addProperty("file_name", name.trim());
            f.addProperty("url", url(server, name.trim()));
            out.add(f);
        }
        return out;
    }
}
