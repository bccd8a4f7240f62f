package com.zenvevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Project news: QueryArticleNews (a project's news, newest first, paged, each with its file_list,
 * whose urls SettingOps serves). Tables: news (news_id, project_id, news_title, news_time,
 * account_name, news_from, news_type, news, news_files: file names joined by ","), files.
 */
final class DynamicOps {
    private DynamicOps() {
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("QueryArticleNews", (body, session) -> {
            Session.require(session);
            int projectId = Store.integer(body, "project_id");
            List<JsonObject> rows = store.filter("news", n -> projectId == 0 || Store.integer(n, "project_id") == projectId);
            rows.sort(Comparator.comparing((JsonObject n) -> Store.str(n, "news_time")).reversed());
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject n : rows) {
                JsonObject e = n.deepCopy();
                JsonArray files = new JsonArray();
                for (String name : Store.str(n, "news_files").split(",")) {
                    JsonObject f = store.first("files", "file_name", name);
                    if (f == null) continue;
                    JsonObject file = new JsonObject();
                    file.addProperty("url", server.url() + "files/" + name);
                    file.addProperty("file_name", name);
                    file.addProperty("org_name", Store.str(f, "org_name"));
                    file.addProperty("file_size", bytes(f).length);
                    files.add(file);
                }
                e.add("file_list", files);
                out.add(e);
            }
            return Store.page(out, body);
        });
    }

    private static byte[] bytes(JsonObject file) {
        return Base64.getDecoder().decode(Store.str(file, "data"));
    }
}
