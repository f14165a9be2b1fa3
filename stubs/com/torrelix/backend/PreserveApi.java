/*
 * Part of the backend stand-in (see BackendServer): the maintenance endpoints of the older generation's
 * ApiService (preserve module): the maintenance filters, the maintenance list, one item's detail and its read
 * status. Its data is the seed's "operation" key, sub-key "preserve" (filters: equipment types grouped under
 * the filter tabs' codes; messages); the stations are operation's "stations". An item is read by the users whose
 * openId its "readBy" holds.
 */
package com.torrelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PreserveApi implements BackendServer.Area {

    /** The filter key of the equipment types, the one key the list screen sends. */
    private static final String EQUIPMENT_TYPE = "1001";

    @Override
    public void register(BackendServer server) {
        server.route("ues/app/meta/maintain/filters/query", this::filters);
        server.route("ues/app/app/servicing/messages/query", this::messages);
        server.route("ues/app/app/servicing/details/query", this::detail);
        server.route("ues/app/app/servicing/message/status/insert", this::status);
    }

    /** {filterInfos: [{valus: [{metaCode (tab), values[{metaCode, metaName}]}]}]} */
    private Object filters(Call call) {
        call.user();
        JsonObject info = new JsonObject();
        info.add("valus", preserve(call).get("filters"));
        JsonArray filterInfos = new JsonArray();
        filterInfos.add(info);
        return Reply.ok("filterInfos", filterInfos);
    }

    /**
     * The items of stationIds (all when empty) whose equipment type is among the valueId of the filterConditions
     * entry of key 1001 (an empty valueId does not narrow), newest first, page pageindex of pagesize; with
     * unreadNum and totalNum of all the matching items.
     */
    private Object messages(Call call) {
        String openId = call.user().get("openId").getAsString();
        List<String> stationIds = WarningApi.strings(call.params().get("stationIds"));
        List<String> types = new ArrayList<>();
        for (JsonElement c : WarningApi.array(call.params().get("filterConditions"))) {
            if (EQUIPMENT_TYPE.equals(WarningApi.text(c.getAsJsonObject(), "key"))) {
                types.addAll(WarningApi.strings(c.getAsJsonObject().get("valueId")));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : preserve(call).getAsJsonArray("messages")) {
            JsonObject item = e.getAsJsonObject();
            if ((stationIds.isEmpty() || stationIds.contains(WarningApi.text(item, "stationId")))
                    && (types.isEmpty() || types.contains(WarningApi.text(item, "equipmentType")))) {
                rows.add(item);
            }
        }
        rows.sort(Comparator.<JsonObject, String>comparing(m -> WarningApi.text(m, "createTime")).reversed());
        int unread = 0;
        for (JsonObject item : rows) {
            unread += WarningApi.read(item, openId) ? 0 : 1;
        }
        JsonArray page = new JsonArray();
        for (JsonObject item : WarningApi.page(call, rows)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"maintainId", "stationId", "equipmentId", "riskDescription", "createTime",
                    "equipmentName", "maintainAdvise"}) {
                row.add(key, item.get(key));
            }
            row.addProperty("readStatus", WarningApi.read(item, openId) ? "1" : "0");
            row.addProperty("stationName", WarningApi.stationName(call, WarningApi.text(item, "stationId")));
            page.add(row);
        }
        JsonObject reply = Reply.ok("maintainMessages", page);
        reply.addProperty("unreadNum", unread);
        reply.addProperty("totalNum", rows.size());
        return reply;
    }

    /** One item (maintainId) with its station's name and its equipment type's name. */
    private Object detail(Call call) {
        call.user();
        JsonObject item = item(call, call.string("maintainId"));
        JsonObject reply = Reply.ok();
        for (String key : new String[]{"riskDescription", "equipmentName", "riskArea", "createTime", "maintainAdvise"}) {
            reply.add(key, item.get(key));
        }
        reply.addProperty("stationName", WarningApi.stationName(call, WarningApi.text(item, "stationId")));
        String typeName = "";
        for (JsonElement tab : preserve(call).getAsJsonArray("filters")) {
            for (JsonElement type : tab.getAsJsonObject().getAsJsonArray("values")) {
                if (WarningApi.text(type.getAsJsonObject(), "metaCode").equals(WarningApi.text(item, "equipmentType"))) {
                    typeName = WarningApi.text(type.getAsJsonObject(), "metaName");
                }
            }
        }
        reply.addProperty("equipmentTypeName", typeName);
        return reply;
    }

    /** Marks item maintainId read (msgStatus "1") or unread (any other) for the logged-in user. */
    private Object status(Call call) {
        String openId = call.user().get("openId").getAsString();
        JsonArray readBy = item(call, call.string("maintainId")).getAsJsonArray("readBy");
        readBy.remove(new JsonPrimitive(openId));
        if ("1".equals(call.string("msgStatus"))) {
            readBy.add(openId);
        }
        return Reply.ok();
    }

    private static JsonObject preserve(Call call) {
        return call.area("operation").getAsJsonObject("preserve");
    }

    /** The item of this id (compared as a number), else the request ends with "维护信息不存在". */
    private static JsonObject item(Call call, String maintainId) {
        for (JsonElement e : preserve(call).getAsJsonArray("messages")) {
            if (maintainId != null && !maintainId.isEmpty()
                    && Double.parseDouble(WarningApi.text(e.getAsJsonObject(), "maintainId")) == Double.parseDouble(maintainId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(Reply.fail(1004, "维护信息不存在"));
    }
}
