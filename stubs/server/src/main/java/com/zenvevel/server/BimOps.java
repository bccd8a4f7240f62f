package com.zenvevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * BIM/GIS progress ops: QueryProgressRateSummary, QueryRoadBaseBuildStat (the units themselves
 * are HzxsOps' QueryUnitProj).
 * Tables used: bridge_components (component_id, unit_id of unit_projs, project_build_id and
 * _name, bridge_component_type 1-12 and its name, total_num), bridge_progress (component_id,
 * progress_date "yyyy-MM-dd", plan_num and finished_num of that day), road_progress
 * (organ_id_union, road_base_part_type, plan_num, finished_num).
 */
final class BimOps {
    private BimOps() {
    }

    /** Sums of one type or group: the whole work, and the plan and the finished in the range. */
    private static final class Sum {
        String name = "";
        BigDecimal total = BigDecimal.ZERO, plan = BigDecimal.ZERO, done = BigDecimal.ZERO, allDone = BigDecimal.ZERO;

        void add(Sum o) {
            total = total.add(o.total);
            plan = plan.add(o.plan);
            done = done.add(o.done);
            allDone = allDone.add(o.allDone);
        }

        JsonObject row(int type) {
            JsonObject r = new JsonObject();
            r.addProperty("bridge_component_type", type);
            r.addProperty("bridge_component_type_string", name);
            r.addProperty("finished_percent", percent(done, plan));
            r.addProperty("total_finished_percent", percent(allDone, total));
            r.addProperty("total_num2", num(total));
            r.addProperty("rate_daily_progress_detail_num2", num(done));
            r.addProperty("rate_month_plan_detail_num2", num(plan));
            return r;
        }
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("QueryProgressRateSummary", (body, session) -> {
            JsonObject account = store.first("accounts", "account_id", Session.require(session).accountId);
            int node = account == null ? -1 : Store.integer(account, "organ_id_union");
            int unitId = Store.integer(body, "bridge_unit_id");
            int projectId = Store.integer(body, "bridge_project_id");
            String start = Store.str(body, "start_date");
            String end = Store.str(body, "end_date");
            Map<Integer, Sum> types = new TreeMap<>();
            String projectName = "";
            for (JsonObject c : store.rows("bridge_components")) {
                JsonObject unit = store.first("unit_projs", "unit_id", Store.integer(c, "unit_id"));
                if (unit == null || !HzxsOps.underOrgan(store, Store.integer(unit, "organ_id_union"), node)
                        || unitId != 0 && Store.integer(c, "unit_id") != unitId
                        || projectId != 0 && Store.integer(c, "project_build_id") != projectId) continue;
                if (projectId != 0) projectName = Store.str(c, "project_build_name");
                Sum s = types.computeIfAbsent(Store.integer(c, "bridge_component_type"), t -> new Sum());
                s.name = Store.str(c, "bridge_component_type_string");
                s.total = s.total.add(new BigDecimal(Store.str(c, "total_num")));
                for (JsonObject p : store.find("bridge_progress", "component_id", Store.integer(c, "component_id"))) {
                    String day = Store.str(p, "progress_date");
                    BigDecimal done = new BigDecimal(Store.str(p, "finished_num"));
                    s.allDone = s.allDone.add(done);
                    // No start date: the whole work.
                    if (start.isEmpty() || day.compareTo(start) >= 0 && (end.isEmpty() || day.compareTo(end) <= 0)) {
                        s.plan = s.plan.add(new BigDecimal(Store.str(p, "plan_num")));
                        s.done = s.done.add(done);
                    }
                }
            }
            // First the lower works (types 1-6), the upper works (7-12) and all, then each type.
            Sum lower = new Sum(), upper = new Sum(), all = new Sum();
            lower.name = "下部结构";
            upper.name = "上部结构";
            all.name = "合计";
            JsonArray details = new JsonArray();
            for (Map.Entry<Integer, Sum> e : types.entrySet()) {
                (e.getKey() <= 6 ? lower : upper).add(e.getValue());
                all.add(e.getValue());
            }
            details.add(lower.row(0));
            details.add(upper.row(0));
            details.add(all.row(0));
            for (Map.Entry<Integer, Sum> e : types.entrySet()) details.add(e.getValue().row(e.getKey()));
            JsonObject parent = new JsonObject();
            parent.addProperty("project_build_id", projectId);
            parent.addProperty("project_build_name", projectName);
            parent.addProperty("project_build_child_id", unitId);
            parent.add("details", details);
            return Store.page(Collections.singletonList(parent), body);
        });
        server.op("QueryRoadBaseBuildStat", (body, session) -> {
            int node = Store.integer(body, "organ_node");
            Map<Integer, BigDecimal[]> types = new TreeMap<>();
            BigDecimal plan = BigDecimal.ZERO, done = BigDecimal.ZERO;
            for (JsonObject r : store.filter("road_progress", r -> HzxsOps.underOrgan(store, Store.integer(r, "organ_id_union"), node))) {
                BigDecimal[] s = types.computeIfAbsent(Store.integer(r, "road_base_part_type"), t -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                BigDecimal p = new BigDecimal(Store.str(r, "plan_num")), d = new BigDecimal(Store.str(r, "finished_num"));
                s[0] = s[0].add(p);
                s[1] = s[1].add(d);
                plan = plan.add(p);
                done = done.add(d);
            }
            JsonArray details = new JsonArray();
            for (Map.Entry<Integer, BigDecimal[]> e : types.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("road_base_part_type", e.getKey());
                d.addProperty("rate_month_plan_detail_num", num(e.getValue()[0]));
                d.addProperty("rate_daily_progress_detail_num", num(e.getValue()[1]));
                details.add(d);
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("rate_month_plan_detail_percent", percent(done, plan));
            stat.add("details", details);
            return Store.page(Collections.singletonList(stat), body);
        });
    }

    /** part / whole in percent with two decimals; 0 when the whole is 0. */
    private static BigDecimal percent(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? BigDecimal.ZERO
                : part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, RoundingMode.HALF_UP);
    }

    private static String num(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }
}
