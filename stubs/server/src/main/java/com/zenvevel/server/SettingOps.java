package com.zenvevel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Upload and avatar ops: UploadFile (multipart, each file in a part named uploadFile), UpdatePic.
 * Uploaded files are kept in table files (file_id, file_name: the stored name, org_name: the
 * uploaded name, file_size, url, data: the bytes in base64) and served back by GET at their url.
 */
final class SettingOps {
    private static final String FILES = "/files/";

    private SettingOps() {
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("UploadFile", (body, session) -> {
            Session.require(session);
            JsonElement parts = body.get("uploadFile");
            if (parts == null || !parts.isJsonArray() || parts.getAsJsonArray().size() == 0) {
                throw ApiException.failed("没有上传的文件");
            }
            List<JsonElement> saved = new ArrayList<>();
            for (JsonElement p : parts.getAsJsonArray()) {
                String orgName = Store.str(p.getAsJsonObject(), "file_name");
                String data = Store.str(p.getAsJsonObject(), "data");
                int dot = orgName.lastIndexOf('.');
                String name = store.nextId("files", "file_id") + (dot < 0 ? "" : orgName.substring(dot));
                JsonObject row = new JsonObject();
                row.addProperty("file_name", name);
                row.addProperty("org_name", orgName);
                row.addProperty("file_size", Base64.getDecoder().decode(data).length);
                row.addProperty("url", server.url() + FILES.substring(1) + name);
                row.addProperty("data", data);
                JsonObject answer = store.insert("files", "file_id", row).deepCopy();
                answer.remove("data");
                saved.add(answer);
            }
            return Store.page(saved, -1, 0);
        });
        server.op("UpdatePic", (body, session) -> {
            int accountId = Session.require(session).accountId;
            JsonObject file = store.first("files", "file_name", Store.str(body, "pic"));
            if (file == null) throw ApiException.failed("图片不存在");
            JsonObject changes = new JsonObject();
            changes.addProperty("account_pic", Store.str(file, "file_name"));
            changes.addProperty("url", Store.str(file, "url"));
            store.update("accounts", "account_id", accountId, changes);
            return new JsonObject();
        });
        server.context(FILES, ex -> {
            String name = ex.getRequestURI().getPath().substring(FILES.length());
            JsonObject file = store.first("files", "file_name", name);
            byte[] out = file == null ? new byte[0] : Base64.getDecoder().decode(Store.str(file, "data"));
            String type = URLConnection.guessContentTypeFromName(name);
            if (type != null) ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(file == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }
}
