package com.zenvevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Project news: QueryArticleNews (a project's news, newest first, paged, each with its file_list),
 * and GET /files/NAME, the stored file's bytes (the url of a FileE).
 * Tables: news (news_id, project_id, news_title, news_time, account_name, news_from, news_type,
 * news, news_files: file names joined by ","), files (file_name, org_name, file_data: base64).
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
        server.handle("/files/", ex -> {
            JsonObject f = store.first("files", "file_name", ex.getRequestURI().getPath().substring("/files/".length()));
            if (f == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] out = bytes(f);
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    private static byte[] bytes(JsonObject file) {
        return Base64.getDecoder().decode(Store.str(file, "file_data"));
    }
}
