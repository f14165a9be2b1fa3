/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the main screen and its home
 * tab. It keeps no data of its own: the comprehensive home page is counted from the records the
 * older lists keep, the stations of operation.stations with their alarms (operation.warning, see
 * WarningApi), data to supplement (operation.supply, SupplyApi) and maintenance notices
 * (operation.preserve, PreserveApi), each read as its list stores it: alarms and maintenance per
 * user (the openIds of "readBy"), data to supplement for everyone ("isRead"). The message summary
 * (MessageApi) counts its comprehensive-station categories from the same records. No path for
 * these appears in the app's tree, so each is named after the presenter's call: POST JSON to
 * ues/app/home/<call>. Every call needs a logged-in user (token).
 */
package com.torrelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeApi implements BackendServer.Area {

    private static final String HEAD = "ues/app/home/";

    /** The lists of the comprehensive stations: sub-key of "operation", its list, the time it is ordered by. */
    static final String[] ALARMS = {"warning", "alarms", "lastTime"};
    static final String[] SUPPLY = {"supply", "items", "time"};
    static final String[] MAINTAINS = {"preserve", "messages", "createTime"};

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
        String openId = call.user().get("openId").getAsString();
        JsonArray items = new JsonArray();
        int unReadAlarm = 0, totalAlarm = 0, unReadMaintain = 0, totalMaintain = 0;
        for (JsonElement e : call.area("operation").getAsJsonArray("stations")) {
            JsonObject station = e.getAsJsonObject();
            String stationId = WarningApi.text(station, "stationId");
            List<JsonObject> alarms = records(call, ALARMS, stationId);
            List<JsonObject> supply = records(call, SUPPLY, stationId);
            List<JsonObject> maintains = records(call, MAINTAINS, stationId);
            JsonObject item = new JsonObject();
            item.addProperty("stationId", stationId);
            item.add("stationName", station.get("stationName"));
            item.add("alarmInfo", section(alarms, openId, station, "alarmInfoRespVo", "alarmId", "stationId",
                    "equipmentId", "equipmentType", "alarmLevel=levelId", "alarmContent=content", "createTime=lastTime"));
            item.add("addDataInfo", section(supply, openId, station, "dataAddVo", "stationId", "equipmentType=deviceType",
                    "addDataType=typeVal", "addDataStatus=state", "alarmContent", "deadLine", "createTime=time"));
            item.add("maintainInfo", section(maintains, openId, station, "maintainInfoVo", "maintainId", "stationId",
                    "equipmentId", "equipmentType", "equipmentName", "riskDescription", "riskArea", "maintainAdvise",
                    "createTime"));
            items.add(item);
            unReadAlarm += unread(alarms, openId);
            totalAlarm += alarms.size();
            unReadMaintain += unread(maintains, openId);
            totalMaintain += maintains.size();
        }
        JsonObject data = new JsonObject();
        data.addProperty("unReadAlarmCount", unReadAlarm);
        data.addProperty("totalAlarmCount", totalAlarm);
        data.addProperty("unReadMaintainCount", unReadMaintain);
        data.addProperty("totalMaintainCount", totalMaintain);
        data.add("items", items);
        return Reply.ok("data", data);
    }

    /** {totalCount, unReadCount, voKey: the newest record (its fields as MessageApi.pick names them, with its station's name) or null} */
    private static JsonObject section(List<JsonObject> records, String openId, JsonObject station, String voKey,
                                      String... fields) {
        JsonObject section = new JsonObject();
        section.addProperty("totalCount", records.size());
        section.addProperty("unReadCount", unread(records, openId));
        JsonObject newest = records.isEmpty() ? null : MessageApi.pick(records.get(0), fields);
        if (newest != null) {
            newest.add("stationName", station.get("stationName"));
        }
        section.add(voKey, newest == null ? JsonNull.INSTANCE : newest);
        return section;
    }

    /**
     * The message tab's red dot: newDynamic tells whether the message categories of the user's
     * roles hold unread messages, as the message summary (ues/app/message/loadMessages) counts
     * them: hasOperationTab the comprehensive-station ones, hasPhotovoltaicTab the photovoltaic
     * station alarms and announcements.
     */
    private Object getUpdateMessageIcons(Call call) {
        JsonObject summary = MessageApi.summary(call, "true".equals(call.string("hasPhotovoltaicTab")),
                "true".equals(call.string("hasOperationTab")));
        JsonObject data = new JsonObject();
        data.add("newDynamic", summary.get("newDynamic"));
        return Reply.ok("data", data);
    }

    /** The records of list (ALARMS, SUPPLY, MAINTAINS) of station stationId (null: of all), newest first. */
    static List<JsonObject> records(Call call, String[] list, String stationId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : MessageApi.sorted(call.area("operation").getAsJsonObject(list[0]).getAsJsonArray(list[1]), list[2])) {
            if (stationId == null || stationId.equals(WarningApi.text(record, "stationId"))) {
                records.add(record);
            }
        }
        return records;
    }

    /** How many of the records the user has not read: "readBy" per user where a list keeps it, else "isRead". */
    static int unread(List<JsonObject> records, String openId) {
        int count = 0;
        for (JsonObject record : records) {
            count += (record.has("readBy") ? WarningApi.read(record, openId) : record.get("isRead").getAsBoolean()) ? 0 : 1;
        }
        return count;
    }
}
