package com.zenvevel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Ops of the group home and the project dashboard: QueryProjectInfoProject (newest first),
 * UploadProjectInfoProject, UpdateProjectInfoProject, QueryFrontVersion,
 * QueryUnitProj, QueryOrganAccount, QueryStaffDutyRation, QueryYsyToken; and the apk files that
 * the versions name (GET /apk/NAME, from the class path's apk/ folder).
 * Tables used: projects, organs, accounts,
 * versions (front_type; front_package relative to this server), unit_projs, staff_duty
 * (account_id, duty_date "yyyy-MM-dd": one row a punch; see AttendanceOps), ysy_tokens.
 */
final class HzxsOps {
    private HzxsOps() {
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("QueryProjectInfoProject", (body, session) -> {
            int node = Store.integer(body, "organ_node");
            int projectId = Store.integer(body, "project_id");
            int status = Store.integer(body, "project_status");
            String key = Store.str(body, "search_key").trim();
            List<JsonObject> rows = store.filter("projects", p ->
                    (node == 0 || underOrgan(store, Store.integer(p, "organ_id_union"), node))
                            && (projectId == 0 || Store.integer(p, "project_id") == projectId)
                            && (status == 0 || Store.integer(p, "project_status") == status)
                            && (key.isEmpty() || Store.str(p, "project").contains(key)
                            || Store.str(p, "project_pos").contains(key)));
            rows.sort((a, b) -> Store.integer(b, "project_id") - Store.integer(a, "project_id"));
            return Store.page(rows, body);
        });
        server.op("UploadProjectInfoProject", (body, session) -> {
            JsonObject row = project(store, body);
            row.addProperty("project_license", 1);
            row.add("file_list", new com.google.gson.JsonArray());
            return Store.page(one(store.insert("projects", "project_id", row)), -1, 0);
        });
        server.op("UpdateProjectInfoProject", (body, session) -> {
            JsonObject row = store.update("projects", "project_id", Store.integer(body, "project_id"), project(store, body));
            if (row == null) throw ApiException.failed("项目不存在");
            return Store.page(one(row), -1, 0);
        });
        server.op("QueryFrontVersion", (body, session) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : store.find("versions", "front_type", Store.integer(body, "front_type"))) {
                JsonObject copy = v.deepCopy();
                String apk = Store.str(v, "front_package");
                if (!apk.startsWith("http")) copy.addProperty("front_package", server.url() + apk);
                rows.add(copy);
            }
            return Store.page(rows, body);
        });
        server.op("QueryUnitProj", (body, session) -> {
            int organ = Store.integer(body, "organ_id_union");
            return Store.page(store.filter("unit_projs", u ->
                    organ == 0 || underOrgan(store, Store.integer(u, "organ_id_union"), organ)), body);
        });
        server.op("QueryOrganAccount", (body, session) -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject a : people(store, Store.integer(body, "organ_id_union"))) {
                JsonObject copy = a.deepCopy();
                copy.remove("account_password");
                people.add(copy);
            }
            return Store.page(people, body);
        });
        server.op("QueryStaffDutyRation", (body, session) -> {
            String day = Store.str(body, "duty_time");
            Set<Integer> ids = new HashSet<>();
            for (JsonObject a : people(store, Store.integer(body, "organ_node"))) ids.add(Store.integer(a, "account_id"));
            Set<Integer> present = new HashSet<>();
            for (JsonObject d : store.rows("staff_duty")) {
                int id = Store.integer(d, "account_id");
                if (ids.contains(id) && day.equals(Store.str(d, "duty_date"))) present.add(id);
            }
            JsonObject ration = new JsonObject();
            ration.addProperty("ration", ids.isEmpty() ? "0" : new BigDecimal(present.size())
                    .divide(new BigDecimal(ids.size()), 2, RoundingMode.HALF_UP).toPlainString());
            return Store.page(one(ration), -1, 0);
        });
        server.op("QueryYsyToken", (body, session) -> Store.page(store.rows("ysy_tokens"), -1, 0));
    }

    /** GET /apk/NAME: the apk file from the class path, 404 when there is none. */
    static void apk(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/apk/".length());
        InputStream in = name.contains("..") ? null : HzxsOps.class.getClassLoader().getResourceAsStream("apk/" + name);
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        try (InputStream is = in) {
            for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, buf.size());
        try (OutputStream os = ex.getResponseBody()) {
            buf.writeTo(os);
        }
    }

    /** The project fields of an add or edit body, with the organisation's name. */
    private static JsonObject project(Store store, JsonObject body) {
        JsonObject row = body.deepCopy();
        row.remove("project_id");
        JsonObject organ = store.first("organs", "organ_id", Store.integer(body, "organ_id_union"));
        row.addProperty("organ", organ == null ? "" : Store.str(organ, "organ"));
        return row;
    }

    /** Whether the organisation is the node or lies under it (its organ_token path names the node). */
    static boolean underOrgan(Store store, int organId, int node) {
        if (organId == node) return true;
        JsonObject organ = store.first("organs", "organ_id", organId);
        if (organ == null) return false;
        for (String id : Store.str(organ, "organ_token").split(",")) {
            if (id.trim().equals(String.valueOf(node))) return true;
        }
        return false;
    }

    /** The accounts of the organisation and of those under it. */
    private static List<JsonObject> people(Store store, int node) {
        return store.filter("accounts", a -> underOrgan(store, Store.integer(a, "organ_id_union"), node));
    }

    private static List<JsonElement> one(JsonElement row) {
        List<JsonElement> list = new ArrayList<>();
        list.add(row);
        return list;
    }
}
