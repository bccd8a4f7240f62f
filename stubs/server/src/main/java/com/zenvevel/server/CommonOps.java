package com.zenvevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Log-in ops: Login, Logout, QueryAccountToOrgan, QueryPrivateAction.
 * Tables used: accounts, organs, projects, account_organs (account_id, organ_id, role_id: the
 * account's permission nodes and its role there), role_actions (role_id, module_eng, actions[]),
 * modules (module_eng and the module's relation fields).
 */
final class CommonOps {
    private CommonOps() {
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("Login", (body, session) -> login(server, store, body));
        server.op("Logout", (body, session) -> {
            if (session != null) server.closeSession(session.token);
            return new JsonObject();
        });
        server.op("QueryAccountToOrgan", (body, session) -> {
            int accountId = Session.require(session).accountId;
            List<JsonElement> nodes = new ArrayList<>();
            for (JsonObject link : store.find("account_organs", "account_id", accountId)) {
                JsonObject node = new JsonObject();
                node.addProperty("organ_id", Store.integer(link, "organ_id"));
                nodes.add(node);
            }
            return Store.page(nodes, body);
        });
        server.op("QueryPrivateAction", (body, session) -> {
            int accountId = Session.require(session).accountId;
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.addProperty("msg", "");
            out.add("result", actions(store, accountId, Store.integer(body, "organ_id")));
            return new Server.Raw(out);
        });
    }

    private static JsonObject login(Server server, Store store, JsonObject body) throws ApiException {
        String account = Store.str(body, "account").trim();
        String password = Store.str(body, "password").trim();
        JsonObject row = account.isEmpty() ? null : store.first("accounts", "account", account);
        if (row == null || !Store.str(row, "account_password").equalsIgnoreCase(password)) {
            throw ApiException.failed("账号或密码错误");
        }
        if (Store.integer(row, "account_status", 1) != 1) throw ApiException.failed("账号已停用");
        if (body.has("device_token")) row.addProperty("device_token", Store.str(body, "device_token"));

        int accountId = Store.integer(row, "account_id");
        String token = server.openSession(accountId);
        List<JsonElement> one = Collections.singletonList(loginE(store, row, token));
        return Store.page(one, -1, 0);
    }

    /** The LoginE: the account row joined with its organisation and its project. */
    private static JsonObject loginE(Store store, JsonObject acc, String token) {
        JsonObject organ = store.first("organs", "organ_id", Store.integer(acc, "organ_id"));
        if (organ == null) organ = new JsonObject();
        int projectId = Store.integer(acc, "project_id");
        JsonObject project = projectId == 0 ? null : store.first("projects", "project_id", projectId);
        if (project == null) project = new JsonObject();

        JsonObject e = new JsonObject();
        copyInt(e, acc, "account_id");
        copyStr(e, acc, "account");
        copyStr(e, acc, "account_name");
        copyStr(e, acc, "account_job");
        copyStr(e, acc, "account_type");
        copyInt(e, acc, "account_status");
        copyStr(e, acc, "account_pic");
        copyInt(e, acc, "organ_id_union");
        copyStr(e, acc, "account_password");
        copyInt(e, acc, "account_attend_method");
        copyInt(e, acc, "service_company_id_union");
        e.addProperty("account_company", Store.str(organ, "organ_company"));
        copyStr(e, acc, "account_team");
        copyInt(e, acc, "staff_status");
        copyInt(e, organ, "organ_id");
        copyStr(e, organ, "organ");
        copyInt(e, organ, "organ_pid");
        copyInt(e, organ, "organ_type");
        copyStr(e, organ, "organ_company");
        copyInt(e, organ, "organ_order");
        copyStr(e, organ, "organ_child_node");
        copyStr(e, organ, "organ_parent_node");
        copyStr(e, organ, "organ_token");
        copyStr(e, organ, "organ_token_name");
        copyStr(e, organ, "organ_parent_node_name");
        copyInt(e, project, "project_id");
        e.addProperty("project_name", Store.str(project, "project"));
        copyInt(e, acc, "project_type");
        copyInt(e, acc, "token_id");
        copyInt(e, acc, "is_space");
        e.addProperty("object_id", Store.integer(project, "project_id"));
        e.addProperty("object_name", Store.str(project, "project"));
        if (acc.has("url") && !acc.get("url").isJsonNull()) e.addProperty("url", Store.str(acc, "url"));
        e.addProperty("userid", token);
        return e;
    }

    /** ActionDetail rows: what the account's role on the node allows, one row per module and action. */
    private static JsonArray actions(Store store, int accountId, int organId) {
        JsonArray out = new JsonArray();
        for (JsonObject link : store.find("account_organs", "account_id", accountId)) {
            if (Store.integer(link, "organ_id") != organId) continue;
            for (JsonObject grant : store.find("role_actions", "role_id", Store.integer(link, "role_id"))) {
                String moduleEng = Store.str(grant, "module_eng");
                JsonObject module = store.first("modules", "module_eng", moduleEng);
                if (module == null) module = new JsonObject();
                JsonElement list = grant.get("actions");
                if (list == null || !list.isJsonArray()) continue;
                for (JsonElement action : list.getAsJsonArray()) {
                    JsonObject d = new JsonObject();
                    d.addProperty("module_action_eng", action.getAsString());
                    copyStr(d, module, "module_chn");
                    d.addProperty("module_eng", moduleEng);
                    copyInt(d, module, "module_type");
                    copyInt(d, module, "relation_id");
                    copyStr(d, module, "relation_id_lower");
                    copyStr(d, module, "relation_id_upper");
                    copyInt(d, module, "relation_level");
                    copyStr(d, module, "relation_lower");
                    copyInt(d, module, "relation_pid");
                    copyStr(d, module, "relation_upper");
                    out.add(d);
                }
            }
        }
        return out;
    }

    private static void copyStr(JsonObject to, JsonObject from, String field) {
        to.addProperty(field, Store.str(from, field));
    }

    private static void copyInt(JsonObject to, JsonObject from, String field) {
        to.addProperty(field, Store.integer(from, field));
    }
}
