/*
 * Part of the backend stand-in (see BackendServer): the alarm endpoints of the older generation's ApiService
 * (warningInfo module): alarm sorts, alarm filters, the alarm list, the alarm detail with its history, the read
 * status, and the supplementary data of one alarm. Its data is the seed's "operation" key, sub-key "warning"
 * (sorts, filters, alarms, supplyData); the stations are operation's "stations". An alarm is read by the users
 * whose openId its "readBy" holds.
 */
package com.torrelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class WarningApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.route("ues/app/meta/alarm/sorts/query", this::sorts);
        server.route("ues/app/meta/filters/query", this::filters);
        server.route("ues/app/v2/alarm/messages/query", this::alarms);
        server.route("ues/app/v2/alarm/details/query", this::detail);
        server.route("ues/app/v2/alarm/message/status/insert", this::status);
        server.route("ues/app/supplement/data/alarm/query", this::supplyData);
    }

    /** {metaInfos: [{metaCode, metaName}]}, the sort orders of the alarm list. */
    private Object sorts(Call call) {
        call.user();
        JsonArray metaInfos = new JsonArray();
        for (JsonElement e : warning(call).getAsJsonArray("sorts")) {
            metaInfos.add(meta(e.getAsJsonObject().get("metaCode").getAsString(), e.getAsJsonObject().get("metaName").getAsString()));
        }
        return Reply.ok("metaInfos", metaInfos);
    }

    /**
     * {filterInfos: [{key{metaCode, metaName}, valus[{metaCode, metaName}]}]}: the groups of every "filters" list
     * that a sub-key of "operation" holds in this form (the supplementary-data list asks the same path).
     */
    private Object filters(Call call) {
        call.user();
        JsonArray filterInfos = new JsonArray();
        for (Map.Entry<String, JsonElement> area : call.area("operation").entrySet()) {
            JsonElement groups = area.getValue().isJsonObject() ? area.getValue().getAsJsonObject().get("filters") : null;
            if (groups == null || !groups.isJsonArray()) {
                continue;
            }
            for (JsonElement e : groups.getAsJsonArray()) {
                JsonObject group = e.getAsJsonObject();
                if (group.has("key")) {
                    JsonObject info = new JsonObject();
                    info.add("key", group.get("key"));
                    info.add("valus", group.get("valus"));
                    filterInfos.add(info);
                }
            }
        }
        return Reply.ok("filterInfos", filterInfos);
    }

    /**
     * The alarms of stationIds (all when empty) that meet every filterConditions entry {key, valueId[]} (an empty
     * valueId does not narrow), ordered by sortMeta (time when empty or unknown), page pageindex of pagesize;
     * with unreadNum and totalNum of all the matching alarms.
     */
    private Object alarms(Call call) {
        String openId = call.user().get("openId").getAsString();
        List<String> stationIds = strings(call.params().get("stationIds"));
        JsonArray conditions = array(call.params().get("filterConditions"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : warning(call).getAsJsonArray("alarms")) {
            JsonObject alarm = e.getAsJsonObject();
            if ((stationIds.isEmpty() || stationIds.contains(text(alarm, "stationId"))) && matches(call, alarm, conditions)) {
                rows.add(alarm);
            }
        }
        String by = "lastTime";
        for (JsonElement e : warning(call).getAsJsonArray("sorts")) {
            if (text(e.getAsJsonObject(), "metaCode").equals(call.string("sortMeta"))) {
                by = text(e.getAsJsonObject(), "by");
            }
        }
        Comparator<JsonObject> latestFirst = Comparator.comparing(a -> text(a, "lastTime"));
        Comparator<JsonObject> order = "levelId".equals(by)
                ? Comparator.<JsonObject, String>comparing(a -> text(a, "levelId")).thenComparing(latestFirst)
                : latestFirst;
        rows.sort(order.reversed());
        int unread = 0;
        for (JsonObject alarm : rows) {
            unread += read(alarm, openId) ? 0 : 1;
        }
        JsonArray page = new JsonArray();
        for (JsonObject alarm : page(call, rows)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"alarmId", "stationId", "equipmentId", "content", "levelId", "lastTime"}) {
                row.add(key, alarm.get(key));
            }
            row.addProperty("readStatus", read(alarm, openId) ? "1" : "0");
            row.addProperty("stationName", stationName(call, text(alarm, "stationId")));
            row.addProperty("equipmentTypeName", metaName(call, "equipmentType", text(alarm, "equipmentType")));
            row.addProperty("time", text(alarm, "lastTime"));
            page.add(row);
        }
        JsonObject reply = Reply.ok("alarmMessages", page);
        reply.addProperty("unreadNum", unread);
        reply.addProperty("totalNum", rows.size());
        return reply;
    }

    /** One alarm (alarmId) with page pageindex of pagesize of its history; count = all its history records. */
    private Object detail(Call call) {
        call.user();
        JsonObject alarm = alarm(call, call.string("alarmId"));
        List<JsonObject> history = new ArrayList<>();
        for (JsonElement e : alarm.getAsJsonArray("history")) {
            history.add(e.getAsJsonObject());
        }
        JsonObject reply = Reply.ok("alarmHisRecords", page(call, history));
        reply.addProperty("count", history.size());
        for (String key : new String[]{"content", "firstTime", "lastTime", "trend", "source"}) {
            reply.add(key, alarm.get(key));
        }
        reply.addProperty("stationName", stationName(call, text(alarm, "stationId")));
        reply.addProperty("deviceType", metaName(call, "equipmentType", text(alarm, "equipmentType")));
        reply.addProperty("level", metaName(call, "levelId", text(alarm, "levelId")));
        reply.addProperty("dataAddNO", supplyData(call, text(alarm, "alarmId")).size());
        return reply;
    }

    /** Marks alarm alarmId read (msgStatus "1") or unread (any other) for the logged-in user. */
    private Object status(Call call) {
        String openId = call.user().get("openId").getAsString();
        JsonArray readBy = alarm(call, call.string("alarmId")).getAsJsonArray("readBy");
        readBy.remove(new JsonPrimitive(openId));
        if ("1".equals(call.string("msgStatus"))) {
            readBy.add(openId);
        }
        return Reply.ok();
    }

    /** {dataList}: page pageindex of pagesize of the supplementary data items of alarm alarmId. */
    private Object supplyData(Call call) {
        call.user();
        String alarmId = text(alarm(call, call.string("alarmId")), "alarmId");
        JsonArray dataList = new JsonArray();
        for (JsonObject data : page(call, supplyData(call, alarmId))) {
            JsonObject row = data.deepCopy();
            row.remove("alarmId");
            row.addProperty("stationName", stationName(call, text(data, "stationId")));
            row.addProperty("deviceTypeName", metaName(call, "equipmentType", text(data, "deviceType")));
            row.addProperty("alarmContent", text(alarm(call, alarmId), "content"));
            dataList.add(row);
        }
        JsonObject reply = Reply.ok("dataList", dataList);
        reply.addProperty("totalNum", supplyData(call, alarmId).size());
        return reply;
    }

    private static JsonObject warning(Call call) {
        return call.area("operation").getAsJsonObject("warning");
    }

    private static List<JsonObject> supplyData(Call call, String alarmId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : warning(call).getAsJsonArray("supplyData")) {
            if (text(e.getAsJsonObject(), "alarmId").equals(alarmId)) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    /** The alarm of this id (compared as a number), else the request ends with "告警不存在". */
    private static JsonObject alarm(Call call, String alarmId) {
        for (JsonElement e : warning(call).getAsJsonArray("alarms")) {
            if (alarmId != null && !alarmId.isEmpty()
                    && Double.parseDouble(text(e.getAsJsonObject(), "alarmId")) == Double.parseDouble(alarmId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(Reply.fail(1004, "告警不存在"));
    }

    /** Every condition whose key names a filter group must hold the alarm's value of that group's field. */
    private static boolean matches(Call call, JsonObject alarm, JsonArray conditions) {
        for (JsonElement c : conditions) {
            List<String> values = strings(c.getAsJsonObject().get("valueId"));
            String field = field(call, text(c.getAsJsonObject(), "key"));
            if (field != null && !values.isEmpty() && !values.contains(text(alarm, field))) {
                return false;
            }
        }
        return true;
    }

    private static String field(Call call, String key) {
        for (JsonElement e : warning(call).getAsJsonArray("filters")) {
            if (text(e.getAsJsonObject().getAsJsonObject("key"), "metaCode").equals(key)) {
                return text(e.getAsJsonObject(), "field");
            }
        }
        return null;
    }

    /** The name of code in the filter group over field, e.g. ("levelId", "1402") gives "1级". */
    private static String metaName(Call call, String field, String code) {
        for (JsonElement e : warning(call).getAsJsonArray("filters")) {
            if (text(e.getAsJsonObject(), "field").equals(field)) {
                for (JsonElement v : e.getAsJsonObject().getAsJsonArray("valus")) {
                    if (text(v.getAsJsonObject(), "metaCode").equals(code)) {
                        return text(v.getAsJsonObject(), "metaName");
                    }
                }
            }
        }
        return "";
    }

    static String stationName(Call call, String stationId) {
        for (JsonElement e : call.area("operation").getAsJsonArray("stations")) {
            if (text(e.getAsJsonObject(), "stationId").equals(stationId)) {
                return text(e.getAsJsonObject(), "stationName");
            }
        }
        return "";
    }

    static boolean read(JsonObject row, String openId) {
        for (JsonElement e : row.getAsJsonArray("readBy")) {
            if (e.getAsString().equals(openId)) {
                return true;
            }
        }
        return false;
    }

    /** Page pageindex (from 1) of pagesize (10 when absent) of rows. */
    static List<JsonObject> page(Call call, List<JsonObject> rows) {
        int size = Math.max(1, call.integer("pagesize", 10));
        int from = Math.max(0, (call.integer("pageindex", 1) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    static JsonArray array(JsonElement value) {
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonElement value) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array(value)) {
            if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject meta(String code, String name) {
        JsonObject meta = new JsonObject();
        meta.addProperty("metaCode", code);
        meta.addProperty("metaName", name);
        return meta;
    }
}
