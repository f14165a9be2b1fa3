/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the messages.
 * Its data is the seed's top-level key "message" (call.area("message")): "alarms" the photovoltaic station
 * alarms and "announces" the announcements. Opening an alarm's or an announcement's detail marks it read
 * (readStatus "1"), which lowers the unread counts of the summary. The summary's comprehensive-station
 * categories (alarms, supplementary data, maintenance) are counted from the older lists' records, as the
 * comprehensive home page counts them (HomeApi).
 * Paths are named after the presenters' calls: POST ues/app/message/<call>.
 */
package com.torrelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageApi implements BackendServer.Area {

    static final int NOT_FOUND = 1004;

    private static final String HEAD = "ues/app/message/";
    /** The comprehensive-station categories: the list each is counted from and its latest item's fields. */
    private static final String[][] UES = {{"uesAlarm", "time=lastTime", "content"}, {"uesSupplement", "time", "typeVal"},
            {"uesServicing", "createTime", "riskDescription"}};
    private static final String[][] UES_LISTS = {HomeApi.ALARMS, HomeApi.SUPPLY, HomeApi.MAINTAINS};
    private static final String[] ALARM_ROW = {"id", "stationName", "inverterName", "alarmContent", "alarmTime", "readStatus"};
    private static final String[] ALARM_INFO = {"inverterStatus", "alarmContent", "stationName", "alarmTime", "inverterName", "contHour"};
    private static final String[] ANNOUNCE_ROW = {"announceId", "typeName", "announceContent", "announceTime", "readStatus"};

    @Override
    public void register(BackendServer server) {
        server.route(HEAD + "loadMessages", this::loadMessages);
        server.route(HEAD + "loadAlarmList", call -> page(call, "alarms", "alarmTime", ALARM_ROW));
        server.route(HEAD + "loadAlarmInfo", call -> read(call, "alarms", "id", call.string("alarmId"), ALARM_INFO, "报警不存在"));
        server.route(HEAD + "loadAnnounceList", call -> page(call, "announces", "announceTime", ANNOUNCE_ROW));
        server.route(HEAD + "loadAnnounceInfo", call -> read(call, "announces", "announceId", call.string("announceId"), ANNOUNCE_ROW, "公告不存在"));
    }

    private Object loadMessages(Call call) {
        return Reply.ok("data", summary(call, "true".equals(call.string("showOptical")),
                "true".equals(call.string("showComprehensive"))));
    }

    /**
     * The summary of the categories asked for: comprehensive gives the comprehensive-station ones (the user's
     * unread alarms, data to supplement and maintenance with the latest of each), optical the unread alarms and
     * announcements with the latest of each. newDynamic tells whether any category asked for has unread messages.
     */
    static JsonObject summary(Call call, boolean optical, boolean comprehensive) {
        String openId = call.user().get("openId").getAsString();
        JsonObject area = call.area("message");
        JsonObject data = new JsonObject();
        int unread = 0;
        if (comprehensive) {
            for (int i = 0; i < UES.length; i++) {
                List<JsonObject> records = HomeApi.records(call, UES_LISTS[i], null);
                int count = HomeApi.unread(records, openId);
                data.addProperty(UES[i][0] + "Count", count);
                data.add(UES[i][0], records.isEmpty() ? null : pick(records.get(0), UES[i][1], UES[i][2]));
                unread += count;
            }
        }
        if (optical) {
            int alarms = unread(area.getAsJsonArray("alarms"));
            int announces = unread(area.getAsJsonArray("announces"));
            data.addProperty("newAlarmMessageCount", alarms);
            data.add("alarmDataVO", latest(area.getAsJsonArray("alarms"), "alarmTime", "alarmContent"));
            data.addProperty("stationAnnounce", announces);
            data.add("announceInfoVO", latest(area.getAsJsonArray("announces"), "announceTime", "announceContent"));
            unread += alarms + announces;
        }
        data.addProperty("newDynamic", unread > 0);
        return data;
    }

    /** Page pageIndex (from 1) of pageSize items of the list, newest first. */
    private Object page(Call call, String list, String timeField, String[] fields) {
        call.user();
        List<JsonObject> items = sorted(call.area("message").getAsJsonArray(list), timeField);
        int pageSize = Math.max(1, call.integer("pageSize", 10));
        int from = (Math.max(1, call.integer("pageIndex", 1)) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            page.add(pick(items.get(i), fields));
        }
        return Reply.ok("data", page);
    }

    /** The item whose idField is id, marked read. */
    private Object read(Call call, String list, String idField, String id, String[] fields, String notFound) {
        call.user();
        for (JsonElement e : call.area("message").getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get(idField).getAsString().equals(id)) {
                item.addProperty("readStatus", "1");
                return Reply.ok("data", pick(item, fields));
            }
        }
        return Reply.fail(NOT_FOUND, notFound);
    }

    private static int unread(JsonArray items) {
        int count = 0;
        for (JsonElement e : items) {
            if ("0".equals(e.getAsJsonObject().get("readStatus").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** The time and content of the newest item, or null when there is none. */
    private static JsonObject latest(JsonArray items, String timeField, String contentField) {
        List<JsonObject> sorted = sorted(items, timeField);
        return sorted.isEmpty() ? null : pick(sorted.get(0), new String[]{timeField, contentField});
    }

    /** Newest first ("yyyy-MM-dd HH:mm:ss" sorts as text). */
    static List<JsonObject> sorted(JsonArray items, String timeField) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> b.get(timeField).getAsString().compareTo(a.get(timeField).getAsString()));
        return list;
    }

    /** The item's fields under the names the app reads: "name=field" gives field as name, a plain name is kept. */
    static JsonObject pick(JsonObject item, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            String[] names = field.split("=");
            picked.add(names[0], item.get(names[names.length - 1]));
        }
        return picked;
    }
}
