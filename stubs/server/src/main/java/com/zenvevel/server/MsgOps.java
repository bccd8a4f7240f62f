package com.zenvevel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Message centre: QueryMessageMsgRelationTypeStat (the top categories with the account's message
 * and unread counts), QueryModuleRelation (the message types under a category), QueryMessageMsg
 * (the account's messages by category, type and read state, newest first, paged),
 * DelMessageMsg and UpdateMessageMsg (one msg_id and/or msg_ids joined by ",").
 * Tables: module_relations (relation_type, relation_tag, relation_name, relation_parent: "" at
 * the top), messages (msg_id, account_id, relation_root, module_eng, msg_title, msg_content,
 * msg_time, msg_status: 1 unread, 2 read).
 */
final class MsgOps {
    private MsgOps() {
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("QueryMessageMsgRelationTypeStat", (body, session) -> {
            Session.require(session);
            int account = Store.integer(body, "account_id_union");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : relations(store, 2, "", 1)) {
                String tag = Store.str(c, "relation_tag");
                List<JsonObject> msgs = store.filter("messages", m -> Store.integer(m, "account_id") == account
                        && tag.equals(Store.str(m, "relation_root")));
                JsonObject e = new JsonObject();
                e.addProperty("relation_tag", tag);
                e.addProperty("relation_name", Store.str(c, "relation_name"));
                e.addProperty("msg_count", msgs.size());
                e.addProperty("unread_count", msgs.stream().filter(m -> Store.integer(m, "msg_status") == 1).count());
                out.add(e);
            }
            return Store.page(out, -1, 0);
        });
        server.op("QueryModuleRelation", (body, session) -> Store.page(relations(store,
                Store.integer(body, "relationType"), Store.str(body, "parentTag"), Store.integer(body, "tag")), -1, 0));
        server.op("QueryMessageMsg", (body, session) -> {
            Session.require(session);
            int account = Store.integer(body, "account_id_union");
            String root = Store.str(body, "relation_root");
            String module = Store.str(body, "module_eng_union");
            int status = Store.integer(body, "msg_status");
            List<JsonObject> rows = store.filter("messages", m -> Store.integer(m, "account_id") == account
                    && (root.isEmpty() || root.equals(Store.str(m, "relation_root")))
                    && (module.isEmpty() || module.equals(Store.str(m, "module_eng")))
                    && (status == 0 || Store.integer(m, "msg_status") == status));
            rows.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "msg_time")).reversed());
            return Store.page(rows, body);
        });
        server.op("DelMessageMsg", (body, session) -> {
            store.delete("messages", own(session, body));
            return new JsonObject();
        });
        server.op("UpdateMessageMsg", (body, session) -> {
            for (JsonObject m : store.filter("messages", own(session, body))) {
                m.addProperty("msg_status", Store.integer(body, "msg_status"));
            }
            return new JsonObject();
        });
    }

    /**
     * The relations of the type whose ancestor `depth` levels up is parent ("" = the top): depth 1
     * gives parent's children, and from the top depth 2 gives the types under every category.
     */
    private static List<JsonObject> relations(Store store, int type, String parent, int depth) {
        return store.filter("module_relations", r -> {
            if (Store.integer(r, "relation_type") != type) return false;
            JsonObject at = r;
            for (int i = 1; i < depth && at != null; i++) {
                at = store.first("module_relations", "relation_tag", Store.str(at, "relation_parent"));
            }
            return at != null && parent.equals(Store.str(at, "relation_parent"));
        });
    }

    /** The account's messages named by msg_id and msg_ids; none named is an error. */
    private static Predicate<JsonObject> own(Session session, JsonObject body) throws ApiException {
        Session.require(session);
        int account = Store.integer(body, "account_id_union");
        Set<String> ids = new HashSet<>();
        if (Store.integer(body, "msg_id") != 0) ids.add(Store.str(body, "msg_id"));
        for (String id : Store.str(body, "msg_ids").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        if (ids.isEmpty()) throw ApiException.failed("请选择消息");
        return m -> Store.integer(m, "account_id") == account && ids.contains(Store.str(m, "msg_id"));
    }
}
