package com.zenvevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Attendance ops: QueryStaffDutyMobileList, QueryStaffDutyListDetail, QueryStaffDutyListTable,
 * QueryAccountMonthAttend, QueryWorkerLeave, UploadWorkerLeave, UpdateWorkerLeave, ExamWorkerLeave.
 * Tables: staff_duty (duty_id, account_id, organ_id_union: the project's organisation, duty_date
 * "yyyy-MM-dd", duty_time "HH:mm:ss", duty_detail_name: the place, duty_detail_photo: a stored file's
 * name or "", duty_bak: a note); worker_leave (leave_id, account_id_union, leave_type, leave_start_date,
 * leave_start_time and leave_end_date, leave_end_time: "上午" or "下午", leave, leave_pic: file names,
 * exam_account_id_union, exam_status 0 waiting / 1 approved / 2 rejected, exam_content).
 * The app counts pages from 0.
 */
final class AttendanceOps {
    private static final String DUTY = "staff_duty";
    private static final String LEAVE = "worker_leave";
    private static final String PM = "下午";

    private AttendanceOps() {
    }

    static void install(Server server) {
        Store store = server.store();
        server.op("QueryStaffDutyMobileList", (body, session) -> {
            Session.require(session);
            int organ = Store.integer(body, "organ_node");
            String day = day(Store.str(body, "duty_time"));
            String keyword = Store.str(body, "account_name").trim();
            int status = Store.integer(body, "duty_status");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject acc : store.filter("accounts", a -> Store.integer(a, "organ_id_union") == organ
                    && Store.str(a, "account_name").contains(keyword))) {
                List<JsonObject> punches = store.filter(DUTY, p -> Store.same(p.get("account_id"), acc.get("account_id"))
                        && Store.integer(p, "organ_id_union") == organ);
                boolean attended = !days(punches, day).isEmpty();
                if (status == 1 && !attended || status == 2 && attended) continue;
                JsonObject e = person(store, acc);
                e.addProperty("total", days(punches, "").size());
                e.addProperty("month_total", days(punches, day.length() < 7 ? day : day.substring(0, 7)).size());
                String last = "";
                for (JsonObject p : punches) last = max(last, time(p));
                e.addProperty("last_duty_time", last);
                rows.add(e);
            }
            return Store.page(rows, body);
        });
        server.op("QueryStaffDutyListDetail", (body, session) -> {
            Session.require(session);
            JsonObject acc = account(store, Store.integer(body, "account_id"));
            String day = day(Store.str(body, "duty_time"));
            List<JsonObject> punches = store.filter(DUTY, p -> Store.same(p.get("account_id"), acc.get("account_id"))
                    && (day.isEmpty() || Store.str(p, "duty_date").equals(day)));
            punches.sort(Comparator.comparing(AttendanceOps::time).reversed());
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : punches) {
                JsonObject c = new JsonObject();
                c.addProperty("duty_detail_time", time(p));
                c.addProperty("duty_detail_name", Store.str(p, "duty_detail_name"));
                String photo = Store.str(p, "duty_detail_photo");
                c.addProperty("duty_detail_photo", photo.isEmpty() ? "" : url(server, photo));
                list.add(c);
            }
            JsonObject out = Store.page(list, body);
            JsonObject e = person(store, acc);
            e.add("list", out.get("result"));
            JsonArray one = new JsonArray();
            one.add(e);
            out.add("result", one);
            return out;
        });
        server.op("QueryStaffDutyListTable", (body, session) -> {
            Session.require(session);
            JsonObject acc = account(store, Store.integer(body, "account_id"));
            String month = Store.str(body, "duty_time");
            List<JsonObject> punches = store.find(DUTY, "account_id", acc.get("account_id"));
            JsonObject days = new JsonObject();
            int count = 0;
            for (int d = 1; d <= month(month).lengthOfMonth(); d++) {
                boolean attended = !days(punches, String.format("%s-%02d", month, d)).isEmpty();
                days.addProperty(String.valueOf(d), attended);
                if (attended) count++;
            }
            JsonObject organ = store.first("organs", "organ_id", Store.integer(acc, "organ_id"));
            JsonObject e = person(store, acc);
            e.addProperty("organ_id", Store.integer(acc, "organ_id"));
            e.addProperty("organ", organ == null ? "" : Store.str(organ, "organ"));
            e.addProperty("duty_count", count);
            e.add("list", days);
            return Store.page(Collections.singletonList(e), -1, 0);
        });
        server.op("QueryAccountMonthAttend", (body, session) -> {
            Session.require(session);
            JsonObject acc = account(store, Store.integer(body, "account_id"));
            String month = Store.str(body, "date");
            List<JsonObject> punches = store.find(DUTY, "account_id", acc.get("account_id"));
            punches.sort(Comparator.comparing(AttendanceOps::time));
            List<JsonObject> leaves = store.filter(LEAVE, l -> Store.same(l.get("account_id_union"), acc.get("account_id"))
                    && Store.integer(l, "exam_status") == 1);
            JsonArray dates = new JsonArray();
            for (int d = 1; d <= month(month).lengthOfMonth(); d++) {
                String date = String.format("%s-%02d", month, d);
                JsonArray list = new JsonArray();
                int am = 0;
                int pm = 0;
                for (JsonObject p : days(punches, date)) {
                    JsonObject a = new JsonObject();
                    a.addProperty("app_attend_id", Store.integer(p, "duty_id"));
                    a.addProperty("app_attend_bak", Store.str(p, "duty_bak"));
                    a.addProperty("app_attend_time", Store.str(p, "duty_time"));
                    a.addProperty("app_attend_location", Store.str(p, "duty_detail_name"));
                    list.add(a);
                    if (Store.str(p, "duty_time").compareTo("12:00") < 0) {
                        if (am == 0) am = Store.integer(p, "duty_id");
                    } else {
                        pm = Store.integer(p, "duty_id");
                    }
                }
                int amStatus = am != 0 ? 1 : covered(leaves, date, false) ? 2 : 0;
                int pmStatus = pm != 0 ? 1 : covered(leaves, date, true) ? 2 : 0;
                if (amStatus == 0 && pmStatus == 0) continue;
                JsonObject e = new JsonObject();
                e.addProperty("date", date);
                e.addProperty("day", String.format("%02d", d));
                e.addProperty("attend_date", date);
                e.addProperty("morning_app_attend_id_union", am);
                e.addProperty("afternoon_app_attend_id_union", pm);
                e.addProperty("attend_morning_status", amStatus);
                e.addProperty("attend_afternoon_status", pmStatus);
                e.add("attend_list", list);
                dates.add(e);
            }
            JsonObject attend = new JsonObject();
            attend.add("date_list", dates);
            return Store.page(Collections.singletonList(attend), -1, 0);
        });
        server.op("QueryWorkerLeave", (body, session) -> {
            Session.require(session);
            int leaveId = Store.integer(body, "leave_id");
            int accountId = Store.integer(body, "account_id");
            int examId = Store.integer(body, "exam_account_id");
            String date = Store.str(body, "date");
            boolean am = Store.integer(body, "morning_status") != 0;
            boolean pm = Store.integer(body, "afternoon_status") != 0;
            List<JsonObject> rows = store.filter(LEAVE, l -> {
                boolean whose = leaveId > 0 ? Store.integer(l, "leave_id") == leaveId
                        : accountId > 0 && Store.integer(l, "account_id_union") == accountId
                        || examId > 0 && Store.integer(l, "exam_account_id_union") == examId;
                // with a date: the half day asked for, or either half when none is
                List<JsonObject> one = Collections.singletonList(l);
                return whose && (date.isEmpty() || (am || !pm) && covered(one, date, false) || (pm || !am) && covered(one, date, true));
            });
            rows.sort(Comparator.comparing((JsonObject l) -> Store.integer(l, "leave_id")).reversed());
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject l : rows) out.add(leaveE(server, store, l));
            return Store.page(out, body);
        });
        server.op("UploadWorkerLeave", (body, session) -> {
            JsonObject acc = account(store, Session.require(session).accountId);
            JsonObject row = leave(body);
            row.addProperty("account_id_union", Store.integer(acc, "account_id"));
            row.addProperty("exam_account_id_union", reviewer(store, acc));
            row.addProperty("leave_pic", "");
            store.insert(LEAVE, "leave_id", row);
            return new JsonObject();
        });
        server.op("UpdateWorkerLeave", (body, session) -> {
            int accountId = Session.require(session).accountId;
            JsonObject old = store.first(LEAVE, "leave_id", Store.integer(body, "leave_id"));
            if (old == null || Store.integer(old, "account_id_union") != accountId) throw ApiException.failed("请假不存在");
            if (Store.integer(old, "exam_status") == 1) throw ApiException.failed("已通过的请假不能修改");
            store.update(LEAVE, "leave_id", Store.integer(old, "leave_id"), leave(body));
            return new JsonObject();
        });
        server.op("ExamWorkerLeave", (body, session) -> {
            int accountId = Session.require(session).accountId;
            JsonObject row = store.first(LEAVE, "leave_id", Store.integer(body, "leave_id"));
            if (row == null) throw ApiException.failed("请假不存在");
            if (Store.integer(row, "exam_account_id_union") != accountId) throw ApiException.failed("你不是该请假的审批人");
            if (Store.integer(row, "exam_status") != 0) throw ApiException.failed("该请假已审批");
            int status = Store.integer(body, "exam_status");
            String content = Store.str(body, "exam_content").trim();
            if (status != 1 && status != 2) throw ApiException.failed("审批结果错误");
            if (status == 2 && content.isEmpty()) throw ApiException.failed("请输入驳回原因");
            row.addProperty("exam_status", status);
            row.addProperty("exam_content", content);
            return new JsonObject();
        });
    }


    /** The day of "yyyy-MM-dd" or "yyyy-MM-dd HH:mm". */
    private static String day(String s) {
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    private static YearMonth month(String s) throws ApiException {
        try {
            return YearMonth.parse(s);
        } catch (DateTimeException e) {
            throw ApiException.failed("月份格式错误");
        }
    }

    /** The punches on the days starting with prefix ("yyyy-MM-dd", "yyyy-MM" or "" for all). */
    private static List<JsonObject> days(List<JsonObject> punches, String prefix) {
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : punches) {
            String d = Store.str(p, "duty_date");
            if (d.startsWith(prefix) && (prefix.length() == 10 || !seen.contains(d))) {
                seen.add(d);
                out.add(p);
            }
        }
        return out;
    }

    private static String time(JsonObject punch) {
        return Store.str(punch, "duty_date") + " " + Store.str(punch, "duty_time");
    }

    private static String max(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    private static String url(Server server, String file) {
        return server.url() + "files/" + file;
    }

    /** Whether one of the leaves covers the morning (or afternoon) of the date. */
    private static boolean covered(List<JsonObject> leaves, String date, boolean afternoon) {
        String half = date + (afternoon ? "1" : "0");
        for (JsonObject l : leaves) {
            if (half(l, "start").compareTo(half) <= 0 && half.compareTo(half(l, "end")) <= 0) return true;
        }
        return false;
    }

    /** "yyyy-MM-dd" + 0 (morning) or 1 (afternoon) of the leave's start or end. */
    private static String half(JsonObject leave, String which) {
        return Store.str(leave, "leave_" + which + "_date") + (PM.equals(Store.str(leave, "leave_" + which + "_time")) ? "1" : "0");
    }

    private static JsonObject account(Store store, int id) throws ApiException {
        JsonObject acc = store.first("accounts", "account_id", id);
        if (acc == null) throw ApiException.failed("人员不存在");
        return acc;
    }

    /** The person fields of the attendance answers. */
    private static JsonObject person(Store store, JsonObject acc) {
        JsonObject organ = store.first("organs", "organ_id", Store.integer(acc, "organ_id"));
        JsonObject e = new JsonObject();
        for (String f : new String[]{"account_id", "account_status", "organ_id_union", "account_attend_method",
                "service_company_id_union", "staff_status"}) {
            e.addProperty(f, Store.integer(acc, f));
        }
        for (String f : new String[]{"account", "account_name", "account_job", "account_type", "account_password",
                "account_identify", "account_team"}) {
            e.addProperty(f, Store.str(acc, f));
        }
        e.addProperty("account_pic", Store.str(acc, "url").isEmpty() ? Store.str(acc, "account_pic") : Store.str(acc, "url"));
        e.addProperty("account_company", organ == null ? "" : Store.str(organ, "organ_company"));
        return e;
    }

    /** The leave's fields from a RLeaveAdd, checked. */
    private static JsonObject leave(JsonObject body) throws ApiException {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"leave_start_date", "leave_start_time", "leave_end_date", "leave_end_time", "leave"}) {
            String v = Store.str(body, f).trim();
            if (v.isEmpty()) throw ApiException.failed("请填写完整");
            row.addProperty(f, v);
        }
        int type = Store.integer(body, "leave_type");
        if (type < 1 || type > 4) throw ApiException.failed("请假类型错误");
        if (half(row, "end").compareTo(half(row, "start")) < 0) throw ApiException.failed("结束时间不能早于开始时间");
        row.addProperty("leave_type", type);
        row.addProperty("exam_status", 0);
        row.addProperty("exam_content", "");
        return row;
    }

    /** The manager of the applicant's organisation, or of its parent when the applicant is that manager. */
    private static int reviewer(Store store, JsonObject acc) throws ApiException {
        int organId = Store.integer(acc, "organ_id_union");
        while (organId != 0) {
            for (JsonObject link : store.find("account_organs", "organ_id", organId)) {
                if (Store.integer(link, "account_id") != Store.integer(acc, "account_id")) return Store.integer(link, "account_id");
            }
            JsonObject organ = store.first("organs", "organ_id", organId);
            organId = organ == null ? 0 : Store.integer(organ, "organ_pid");
        }
        throw ApiException.failed("没有审批人");
    }

    /** A LeaveE: the row with the names and jobs of applicant and reviewer, and its pictures. */
    private static JsonObject leaveE(Server server, Store store, JsonObject row) {
        JsonObject e = row.deepCopy();
        e.remove("leave_pic");
        JsonObject acc = store.first("accounts", "account_id", Store.integer(row, "account_id_union"));
        JsonObject exam = store.first("accounts", "account_id", Store.integer(row, "exam_account_id_union"));
        e.addProperty("account_name", acc == null ? "" : Store.str(acc, "account_name"));
        e.addProperty("account_job", acc == null ? "" : Store.str(acc, "account_job"));
        e.addProperty("exam_account_name", exam == null ? "" : Store.str(exam, "account_name"));
        e.addProperty("exam_account_job", exam == null ? "" : Store.str(exam, "account_job"));
        JsonArray pics = new JsonArray();
        for (String name : Store.str(row, "leave_pic").split(",")) {
            if (name.isEmpty()) continue;
            JsonObject f = new JsonObject();
            f.addProperty("url", url(server, name));
            f.addProperty("file_name", name);
            pics.add(f);
        }
        e.add("pic_list", pics);
        return e;
    }
}
