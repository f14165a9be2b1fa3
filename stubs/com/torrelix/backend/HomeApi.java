/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the main screen and its home
 * tab. Its data is the seed's top-level key "home" (call.area("home")): the comprehensive energy
 * stations, each with its alarms, its data to supplement and its maintenance notices (readStatus
 * "0" is unread). No path for these appears in the app's tree, so each is named after the
 * presenter's call: POST JSON to ues/app/home/<call>. Every call needs a logged-in user (token).
 */
package com.torrelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class HomeApi implements BackendServer.Area {

    private static final String HEAD = "ues/app/home/";

    @Override
    public void register(BackendServer server) {
        server.route(HEAD + "requestData", this::requestData);
        server.route(HEAD + "getUpdateMessageIcons", this::getUpdateMessageIcons);
    }

    /**
     * The comprehensive home page: for each station the unread and total count and the newest
     * record of its alarms (alarmInfo), data to supplement (addDataInfo) and maintenance
     * (maintainInfo); above them the alarm and maintenance counts of all stations.
     */
    private Object requestData(Call call) {
        call.user();
        JsonArray items = new JsonArray();
        int unReadAlarm = 0, totalAlarm = 0, unReadMaintain = 0, totalMaintain = 0;
        for (JsonElement e : call.area("home").getAsJsonArray("stations")) {
            JsonObject station = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("stationId", station.get("stationId"));
            item.add("stationName", station.get("stationName"));
            JsonObject alarmInfo = section(station.getAsJsonArray("alarms"), "alarmInfoRespVo");
            JsonObject maintainInfo = section(station.getAsJsonArray("maintains"), "maintainInfoVo");
            item.add("alarmInfo", alarmInfo);
            item.add("addDataInfo", section(station.getAsJsonArray("addDatas"), "dataAddVo"));
            item.add("maintainInfo", maintainInfo);
            items.add(item);
            unReadAlarm += alarmInfo.get("unReadCount").getAsInt();
            totalAlarm += alarmInfo.get("totalCount").getAsInt();
            unReadMaintain += maintainInfo.get("unReadCount").getAsInt();
            totalMaintain += maintainInfo.get("totalCount").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("unReadAlarmCount", unReadAlarm);
        data.addProperty("totalAlarmCount", totalAlarm);
        data.addProperty("unReadMaintainCount", unReadMaintain);
        data.addProperty("totalMaintainCount", totalMaintain);
        data.add("items", items);
        return Reply.ok("data", data);
    }

    /** {totalCount, unReadCount, voKey: the newest record or null} */
    private static JsonObject section(JsonArray records, String voKey) {
        int unread = 0;
        JsonObject newest = null;
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            if ("0".equals(record.get("readStatus").getAsString())) {
                unread++;
            }
            if (newest == null || record.get("createTime").getAsString().compareTo(newest.get("createTime").getAsString()) > 0) {
                newest = record;
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("totalCount", records.size());
        section.addProperty("unReadCount", unread);
        section.add(voKey, newest == null ? JsonNull.INSTANCE : newest);
        return section;
    }

    /**
     * The message tab's red dot: newDynamic tells whether the message categories of the user's
     * roles hold unread messages, counted as the message summary (ues/app/message/loadMessages)
     * counts them: hasOperationTab the comprehensive-station ones, hasPhotovoltaicTab the unread
     * station alarms and announcements.
     */
    private Object getUpdateMessageIcons(Call call) {
        call.user();
        JsonObject messages = call.area("message");
        int unread = 0;
        if ("true".equals(call.string("hasOperationTab"))) {
            JsonObject ues = messages.getAsJsonObject("ues");
            unread += ues.get("uesAlarmCount").getAsInt() + ues.get("uesSupplementCount").getAsInt()
                    + ues.get("uesServicingCount").getAsInt();
        }
        if ("true".equals(call.string("hasPhotovoltaicTab"))) {
            unread += unread(messages.getAsJsonArray("alarms")) + unread(messages.getAsJsonArray("announces"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("newDynamic", unread > 0);
        return Reply.ok("data", data);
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
}
