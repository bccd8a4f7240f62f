package com.zenvevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Personnel ops: the organisation trees (QueryOrganTree, QueryOrganAccountCountTree), people with
 * their roles (QueryAccountRole, UploadAccountRole, UpdateAccountRole, DelAccount, QueryRole,
 * QueryInputCompany) and their certificates (QueryWorkerCredentials, UploadWorkerCredentials,
 * UpdateWorkerCredentials, DelWorkerCredentials).
 * An organisation's people are those in it or under it, and for a service company those it employs.
 * Tables used: organs (organ_token: the ids from the top down to it), accounts, roles,
 * account_organs (a person's roles: one row a role at the person's organisation), credentials
 * (worker_id: the account; credentials_pic: file names, comma-separated), files.
 */
final class PersonOps {
    /** organ_type of a service company that entered a project. */
    private static final int COMPANY = 70;

    private PersonOps() {
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("QueryOrganTree", (body, session) -> Store.page(tree(store, body, false), -1, 0));
        server.op("QueryOrganAccountCountTree", (body, session) -> Store.page(tree(store, body, true), -1, 0));
        server.op("QueryAccountRole", (body, session) -> {
            int id = Store.integer(body, "account_id");
            int organ = Store.integer(body, "organ_id_union");
            int node = Store.integer(body, "organ_node");
            String key = Store.str(body, "account_search").trim();
            List<JsonElement> people = new ArrayList<>();
            for (JsonObject a : store.filter("accounts", a -> (id == 0 || Store.integer(a, "account_id") == id)
                    && (organ == 0 || under(store, Store.integer(a, "organ_id_union"), organ)
                    || Store.integer(a, "service_company_id_union") == organ)
                    && (node == 0 || under(store, Store.integer(a, "organ_id_union"), node))
                    && (key.isEmpty() || Store.str(a, "account_name").contains(key) || Store.str(a, "account").contains(key)))) {
                people.add(person(server, store, a));
            }
            return Store.page(people, body);
        });
        server.op("DelAccount", (body, session) -> {
            List<String> ids = new ArrayList<>(Arrays.asList(Store.str(body, "account_ids").split(",")));
            ids.add(Store.str(body, "account_id"));
            for (String id : ids) {
                if (id.trim().isEmpty() || store.delete("accounts", "account_id", id.trim()) == 0) continue;
                store.delete("account_organs", "account_id", id.trim());
                store.delete("credentials", "worker_id", id.trim());
            }
            return new JsonObject();
        });
        server.op("QueryRole", (body, session) -> {
            int node = Store.integer(body, "organ_node");
            List<JsonElement> roles = new ArrayList<>();
            for (JsonObject r : store.rows("roles")) {
                int organ = Store.integer(r, "organ_id_union");
                if (organ != 0 && node != 0 && !under(store, node, organ)) continue;
                JsonObject e = r.deepCopy();
                e.addProperty("role", Store.str(r, "role_name"));
                e.addProperty("organ_id_union", organ);
                e.addProperty("role_staus", 1);
                JsonArray holders = new JsonArray();
                for (JsonObject link : store.find("account_organs", "role_id", Store.integer(r, "role_id"))) {
                    JsonObject a = store.first("accounts", "account_id", Store.integer(link, "account_id"));
                    if (a == null) continue;
                    JsonObject h = new JsonObject();
                    for (String f : new String[]{"account_id", "account", "account_name", "account_job", "account_type", "account_status"}) {
                        h.add(f, a.get(f));
                    }
                    holders.add(h);
                }
                e.add("account_list", holders);
                roles.add(e);
            }
            return Store.page(roles, body);
        });
        server.op("QueryInputCompany", (body, session) -> {
            int node = Store.integer(body, "organ_node");
            JsonObject at = store.first("organs", "organ_id", node);
            List<String> path = Arrays.asList(at == null ? new String[0] : Store.str(at, "organ_token").split(","));
            List<JsonElement> companies = new ArrayList<>();
            for (JsonObject o : store.find("organs", "organ_type", COMPANY)) {
                if (node != 0 && !path.contains(Store.str(o, "organ_pid"))) continue;
                JsonObject c = new JsonObject();
                for (String f : new String[]{"account", "account_name", "account_job", "account_type", "account_pic",
                        "account_password", "account_identify", "account_team"}) {
                    c.addProperty(f, "");
                }
                c.addProperty("organ_id_union", Store.integer(o, "organ_pid"));
                c.addProperty("service_company_id_union", Store.integer(o, "organ_id"));
                c.addProperty("account_company", Store.str(o, "organ"));
                companies.add(c);
            }
            return Store.page(companies, body);
        });
        server.op("UploadAccountRole", (body, session) -> {
            JsonObject row = store.insert("accounts", "account_id", account(body));
            roles(store, Store.integer(row, "account_id"), body);
            return new JsonObject();
        });
        server.op("UpdateAccountRole", (body, session) -> {
            JsonObject changes = account(body);
            if (Store.str(body, "account_password").isEmpty()) changes.remove("account_password");
            if (store.update("accounts", "account_id", Store.integer(body, "account_id"), changes) == null) {
                throw ApiException.failed("人员不存在");
            }
            roles(store, Store.integer(body, "account_id"), body);
            return new JsonObject();
        });
        server.op("QueryWorkerCredentials", (body, session) -> {
            List<JsonElement> cards = new ArrayList<>();
            for (JsonObject c : store.find("credentials", "worker_id", Store.integer(body, "worker_id"))) {
                JsonObject a = store.first("accounts", "account_id", Store.integer(c, "worker_id"));
                JsonObject card = a == null ? new JsonObject() : person(server, store, a);
                card.remove("role_list");
                for (String f : c.keySet()) card.add(f, c.get(f));
                JsonArray files = new JsonArray();
                for (String name : Store.str(c, "credentials_pic").split(",")) {
                    if (name.trim().isEmpty()) continue;
                    JsonObject f = new JsonObject();
                    f.addProperty("file_name", name.trim());
                    f.addProperty("url", server.url() + "files/" + name.trim());
                    files.add(f);
                }
                card.add("file_list", files);
                cards.add(card);
            }
            return Store.page(cards, body);
        });
        server.op("UploadWorkerCredentials", (body, session) -> {
            store.insert("credentials", "credentials_id", body);
            return new JsonObject();
        });
        server.op("UpdateWorkerCredentials", (body, session) -> {
            if (store.update("credentials", "credentials_id", Store.integer(body, "credentials_id"), body) == null) {
                throw ApiException.failed("证书不存在");
            }
            return new JsonObject();
        });
        server.op("DelWorkerCredentials", (body, session) -> {
            if (store.delete("credentials", "credentials_id", Store.integer(body, "id")) == 0) {
                throw ApiException.failed("证书不存在");
            }
            return new JsonObject();
        });
    }

    /**
     * The organisations below organ_node (0: from the top) as {node, leaves} trees, each node with
     * its head-count when counts; with an organ_type, only the organisations of that type, as a list.
     */
    private static List<JsonElement> tree(Store store, JsonObject body, boolean counts) {
        int node = Store.integer(body, "organ_node");
        int type = Store.integer(body, "organ_type");
        List<JsonElement> out = new ArrayList<>();
        if (type != 0) {
            for (JsonObject o : store.find("organs", "organ_type", type)) {
                if (node == 0 || under(store, Store.integer(o, "organ_id"), node)) out.add(entity(store, o, counts, false));
            }
            return out;
        }
        for (JsonObject o : node == 0 ? store.find("organs", "organ_pid", 0) : store.find("organs", "organ_id", node)) {
            out.add(entity(store, o, counts, true));
        }
        return out;
    }

    private static JsonObject entity(Store store, JsonObject organ, boolean counts, boolean leaves) {
        int id = Store.integer(organ, "organ_id");
        JsonObject node = organ.deepCopy();
        if (counts) {
            node.addProperty("account_counts", store.filter("accounts", a -> under(store, Store.integer(a, "organ_id_union"), id)).size());
        }
        JsonArray children = new JsonArray();
        if (leaves) {
            for (JsonObject child : store.find("organs", "organ_pid", id)) children.add(entity(store, child, counts, true));
        }
        JsonObject e = new JsonObject();
        e.add("node", node);
        e.add("leaves", children);
        return e;
    }

    /** Whether the organisation is the node or lies under it (its organ_token names the node). */
    static boolean under(Store store, int organId, int node) {
        if (organId == node) return true;
        JsonObject organ = store.first("organs", "organ_id", organId);
        return organ != null && Arrays.asList(Store.str(organ, "organ_token").split(",")).contains(String.valueOf(node));
    }

    /** The PersonE of an account: with its organisation, picture url and roles, without the password. */
    private static JsonObject person(Server server, Store store, JsonObject account) {
        JsonObject p = account.deepCopy();
        p.remove("account_password");
        JsonObject organ = store.first("organs", "organ_id", Store.integer(account, "organ_id_union"));
        if (organ == null) organ = new JsonObject();
        p.addProperty("organ_id", Store.integer(organ, "organ_id"));
        p.addProperty("organ", Store.str(organ, "organ"));
        p.addProperty("organ_pid", Store.integer(organ, "organ_pid"));
        p.addProperty("organ_type", Store.integer(organ, "organ_type"));
        if (Store.str(account, "account_company").isEmpty()) p.addProperty("account_company", Store.str(organ, "organ_company"));
        String pic = Store.str(account, "account_pic");
        p.addProperty("url", pic.isEmpty() ? "" : server.url() + "files/" + pic);
        JsonArray roles = new JsonArray();
        for (JsonObject link : store.find("account_organs", "account_id", Store.integer(account, "account_id"))) {
            JsonObject r = store.first("roles", "role_id", Store.integer(link, "role_id"));
            if (r == null) continue;
            JsonObject role = new JsonObject();
            role.addProperty("role_id", Store.integer(r, "role_id"));
            role.addProperty("role_type", Store.integer(r, "role_type"));
            role.addProperty("role", Store.str(r, "role_name"));
            role.addProperty("role_staus", 1);
            roles.add(role);
        }
        p.add("role_list", roles);
        return p;
    }

    /** The account fields of an add or edit body. */
    private static JsonObject account(JsonObject body) {
        JsonObject row = body.deepCopy();
        row.remove("account_id");
        row.remove("account_roles");
        row.addProperty("organ_id", Store.integer(body, "organ_id_union"));
        return row;
    }

    /** Gives the account the roles of account_roles (ids, comma-separated) at its organisation. */
    private static void roles(Store store, int accountId, JsonObject body) {
        int organ = Store.integer(body, "organ_id_union");
        store.delete("account_organs", r -> Store.integer(r, "account_id") == accountId && Store.integer(r, "organ_id") == organ);
        for (String role : Store.str(body, "account_roles").split(",")) {
            if (role.trim().isEmpty()) continue;
            JsonObject link = new JsonObject();
            link.addProperty("account_id", accountId);
            link.addProperty("organ_id", organ);
            link.addProperty("role_id", Integer.parseInt(role.trim()));
            store.table("account_organs").add(link);
        }
    }
}
