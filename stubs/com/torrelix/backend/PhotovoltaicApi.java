/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the photovoltaic screens.
 * Its data is the seed's top-level key "photovoltaic" (call.area("photovoltaic")): the stations
 * (with their weather station readings), the inverters (with their DC and AC details), the daily
 * yields and the day curves of the stations, the home-page figures and the inverter statuses.
 * No path for these appears in the app's tree, so each is named after the presenter's call:
 * POST JSON to ues/app/photovoltaic/<call>. Every call needs a logged-in user (token).
 */
package com.torrelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PhotovoltaicApi implements BackendServer.Area {

    static final String PREFIX = "ues/app/photovoltaic/";

    /** Status id 0 stands for every status (the "全部" tab). */
    static final int ALL = 0;

    @Override
    public void register(BackendServer server) {
        server.route(PREFIX + "loadStations", this::loadStations);
        server.route(PREFIX + "loadInverterStatus", this::loadInverterStatus);
        server.route(PREFIX + "loadInverters", this::loadInverters);
        server.route(PREFIX + "loadInverterDetail", this::loadInverterDetail);
        server.route(PREFIX + "loadHomePageInfo", this::loadHomePageInfo);
        server.route(PREFIX + "getStationRunData", this::getStationRunData);
        server.route(PREFIX + "getStationRunDataMap", this::getStationRunDataMap);
        server.route(PREFIX + "loadDeviceMonitor", this::loadDeviceMonitor);
        server.route(PREFIX + "loadWeatherStation", this::loadWeatherStation);
        server.route(PREFIX + "loadStationInfo", this::loadStationInfo);
    }

    /** [{stationId, stationName}] of every station. */
    private Object loadStations(Call call) {
        call.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : area(call).getAsJsonArray("stations")) {
            JsonObject row = new JsonObject();
            row.add("stationId", e.getAsJsonObject().get("stationId"));
            row.add("stationName", e.getAsJsonObject().get("stationName"));
            list.add(row);
        }
        return Reply.ok("data", list);
    }

    /** Six entries: 全部 (id 0) and each status, with the number of the station's inverters in it. */
    private Object loadInverterStatus(Call call) {
        call.user();
        List<JsonObject> inverters = inverters(call, call.string("stationId"), null, ALL);
        JsonArray list = new JsonArray();
        list.add(status(ALL, "全部", inverters.size()));
        for (JsonElement e : area(call).getAsJsonArray("statuses")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            list.add(status(id, e.getAsJsonObject().get("name").getAsString(), inverters(call, call.string("stationId"), null, id).size()));
        }
        return Reply.ok("data", list);
    }

    /**
     * One page (page from 1, pageSize rows) of the inverters of stationId (any station when empty)
     * whose name holds inverterName and whose status is inverterStatusId (0: any), with pageCount.
     */
    private Object loadInverters(Call call) {
        call.user();
        List<JsonObject> inverters = inverters(call, call.string("stationId"), call.string("inverterName"),
                call.integer("inverterStatusId", ALL));
        int pageSize = Math.max(1, call.integer("pageSize", 10));
        int page = Math.max(1, call.integer("page", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(inverters.size(), page * pageSize); i++) {
            JsonObject inverter = inverters.get(i);
            JsonObject row = new JsonObject();
            for (String field : new String[]{"equUrl", "inverterId", "inverterName", "temperature", "instantPower", "dailyYield", "totalYield"}) {
                row.add(field, inverter.get(field));
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", (inverters.size() + pageSize - 1) / pageSize);
        data.add("inverterDataList", rows);
        return Reply.ok("data", data);
    }

    /**
     * The detail of inverterId, with the ids of the inverters before and after it among the
     * station's inverters of status inverterStatusId (0: any).
     */
    private Object loadInverterDetail(Call call) {
        call.user();
        String inverterId = call.string("inverterId");
        int statusId = call.integer("inverterStatusId", ALL);
        JsonObject inverter = null;
        for (JsonElement e : area(call).getAsJsonArray("inverters")) {
            if (e.getAsJsonObject().get("inverterId").getAsString().equals(inverterId)) {
                inverter = e.getAsJsonObject();
            }
        }
        if (inverter == null) {
            return Reply.fail(404, "逆变器不存在");
        }
        String stationId = call.string("stationId");
        List<JsonObject> line = inverters(call, stationId == null || stationId.isEmpty()
                ? inverter.get("stationId").getAsString() : stationId, null, statusId);
        int at = -1;
        for (int i = 0; i < line.size(); i++) {
            if (line.get(i) == inverter) {
                at = i;
            }
        }
        int status = inverter.get("statusId").getAsInt();
        JsonObject data = new JsonObject();
        data.add("equName", inverter.get("inverterName"));
        data.addProperty("lastEquId", at > 0 ? line.get(at - 1).get("inverterId").getAsString() : "");
        data.addProperty("nextEquId", at >= 0 && at < line.size() - 1 ? line.get(at + 1).get("inverterId").getAsString() : "");
        data.addProperty("inverterStatusType", String.valueOf(status));
        data.addProperty("inverterStatus", statusName(call, status));
        data.add("inverterDetailDCVO", inverter.get("dc"));
        data.add("inverterDetailACVO", inverter.get("ac"));
        return Reply.ok("data", data);
    }

    /** The home-page figures, the sums of the stations' daily and total yields, and the stations. */
    private Object loadHomePageInfo(Call call) {
        call.user();
        JsonObject data = area(call).getAsJsonObject("home").deepCopy();
        BigDecimal daily = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        int faults = 0;
        JsonArray stations = area(call).getAsJsonArray("stations");
        for (JsonElement e : stations) {
            daily = daily.add(new BigDecimal(e.getAsJsonObject().get("dailyYield").getAsString()));
            total = total.add(new BigDecimal(e.getAsJsonObject().get("totalYield").getAsString()));
            if (e.getAsJsonObject().get("statusIdGeneration").getAsInt() != 1) {
                faults++;
            }
        }
        data.addProperty("dailyYield", daily.toPlainString());
        data.addProperty("totalYield", total.toPlainString());
        data.addProperty("stationCount", stations.size());
        data.addProperty("faultCount", faults);
        data.add("stationInfoList", stations);
        return Reply.ok("data", data);
    }

    /** The station's current power, daily yield, PR and total yield. */
    private Object getStationRunData(Call call) {
        call.user();
        JsonObject station = station(call);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"instantPower", "instantPowerUnit", "pr", "dailyYield", "dailyYieldUnit", "totalYield", "totalYieldUnit"}) {
            data.add(field, station.get(field));
        }
        return Reply.ok("data", data);
    }

    /**
     * The chart series of the station: type 0 the day curve of date (y-M-d), 1 the days of the
     * month date (y-M), 2 the months of the year date (y), 3 the years.
     */
    private Object getStationRunDataMap(Call call) {
        String stationId = station(call).get("stationId").getAsString();
        int type = call.integer("type", 0);
        int[] date = date(call.string("date"));
        JsonObject data = area(call).getAsJsonObject("units").deepCopy();
        List<String> time = new ArrayList<>();
        if (type == 0) {
            for (JsonElement e : area(call).getAsJsonArray("curves")) {
                JsonObject curve = e.getAsJsonObject();
                if (curve.get("stationId").getAsString().equals(stationId) && same(date(curve.get("date").getAsString()), date, 3)) {
                    data.add("time", curve.get("time"));
                    data.add("instantPower", curve.get("instantPower"));
                    data.add("RatedPower", curve.get("ratedPower"));
                    data.add("radiationValue", curve.get("radiationValue"));
                    return Reply.ok("data", data);
                }
            }
            data.add("time", new JsonArray());
            return Reply.ok("data", data);
        }
        // Days (type 1) or the sums per month (2) or per year (3), in order.
        Map<Integer, BigDecimal[]> sums = new TreeMap<>();
        for (JsonElement e : area(call).getAsJsonArray("days")) {
            JsonObject day = e.getAsJsonObject();
            int[] d = date(day.get("date").getAsString());
            if (!day.get("stationId").getAsString().equals(stationId) || !same(d, date, type == 1 ? 2 : type == 2 ? 1 : 0)) {
                continue;
            }
            int key = type == 1 ? d[2] : type == 2 ? d[1] : d[0];
            BigDecimal[] sum = sums.get(key);
            if (sum == null) {
                sum = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, new BigDecimal(day.get("pr").getAsString())};
                sums.put(key, sum);
            }
            sum[0] = sum[0].add(new BigDecimal(day.get("yield").getAsString()));
            sum[1] = sum[1].add(new BigDecimal(day.get("planYield").getAsString()));
        }
        JsonArray yield = new JsonArray();
        JsonArray planYield = new JsonArray();
        JsonArray pr = new JsonArray();
        for (Map.Entry<Integer, BigDecimal[]> e : sums.entrySet()) {
            time.add(String.valueOf(e.getKey()));
            yield.add(e.getValue()[0].toPlainString());
            planYield.add(e.getValue()[1].toPlainString());
            pr.add(e.getValue()[2].toPlainString());
        }
        JsonArray times = new JsonArray();
        for (String t : time) {
            times.add(t);
        }
        data.add("time", times);
        data.add("yield", yield);
        data.add("planYield", planYield);
        data.add("pr", pr);
        return Reply.ok("data", data);
    }

    /** The number of the station's inverters in all and per status, and its instant radiation. */
    private Object loadDeviceMonitor(Call call) {
        call.user();
        JsonObject station = station(call);
        String stationId = station.get("stationId").getAsString();
        JsonArray statuses = new JsonArray();
        for (JsonElement e : area(call).getAsJsonArray("statuses")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            JsonObject status = new JsonObject();
            status.addProperty("inverterId", id);
            status.add("name", e.getAsJsonObject().get("name"));
            status.addProperty("count", inverters(call, stationId, null, id).size());
            statuses.add(status);
        }
        JsonObject inverterMonitor = new JsonObject();
        inverterMonitor.addProperty("totalInverterCount", inverters(call, stationId, null, ALL).size());
        inverterMonitor.add("inverterStatus", statuses);
        JsonObject weatherMonitor = new JsonObject();
        weatherMonitor.add("instantRadiation", station.getAsJsonObject("weather").get("instantRadiation"));
        JsonObject data = new JsonObject();
        data.add("inverterMonitorVO", inverterMonitor);
        data.add("weatherStationMonitorVO", weatherMonitor);
        return Reply.ok("data", data);
    }

    /** The readings of the station's weather station. */
    private Object loadWeatherStation(Call call) {
        call.user();
        return Reply.ok("data", station(call).get("weather"));
    }

    /** The station with its logo, capacity, coordinates and address. */
    private Object loadStationInfo(Call call) {
        call.user();
        JsonObject station = station(call).deepCopy();
        station.remove("weather");
        return Reply.ok("data", station);
    }

    private static JsonObject area(Call call) {
        return call.area("photovoltaic");
    }

    /** The station of parameter stationId, or the request ends with 404. */
    private static JsonObject station(Call call) {
        call.user();
        String stationId = call.string("stationId");
        for (JsonElement e : area(call).getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("stationId").getAsString().equals(stationId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(Reply.fail(404, "电站不存在"));
    }

    /** The stored inverters, in order, of stationId (any if empty), name part (any if empty) and status (0: any). */
    private static List<JsonObject> inverters(Call call, String stationId, String name, int statusId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : area(call).getAsJsonArray("inverters")) {
            JsonObject inverter = e.getAsJsonObject();
            if ((stationId == null || stationId.isEmpty() || inverter.get("stationId").getAsString().equals(stationId))
                    && (name == null || inverter.get("inverterName").getAsString().contains(name))
                    && (statusId == ALL || inverter.get("statusId").getAsInt() == statusId)) {
                list.add(inverter);
            }
        }
        return list;
    }

    private static JsonObject status(int id, String name, int count) {
        JsonObject status = new JsonObject();
        status.addProperty("id", id);
        status.addProperty("name", name);
        status.addProperty("count", count);
        return status;
    }

    private static String statusName(Call call, int id) {
        for (JsonElement e : area(call).getAsJsonArray("statuses")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** "2024-05-12", "2024-5" or "2024" as {year, month, day} (0 where absent). */
    private static int[] date(String text) {
        int[] parts = new int[3];
        if (text == null) {
            return parts;
        }
        String[] split = text.trim().split("-");
        for (int i = 0; i < split.length && i < 3; i++) {
            if (!split[i].isEmpty()) {
                parts[i] = Integer.parseInt(split[i].trim());
            }
        }
        return parts;
    }

    /** Whether the first {@code parts} of the two dates are equal. */
    private static boolean same(int[] a, int[] b, int parts) {
        for (int i = 0; i < parts; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }
}
