/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the daily reports.
 * Its data is the seed's top-level key "daily" (call.area("daily")): the photovoltaic stations with
 * the report items each one's report holds (paperCode), their capacity, grid-connect date, energy
 * yield per day and equipment faults per day, and the address of the report's web page.
 * No path for these appears in the app's tree, so each is named after the presenter's call:
 * POST JSON to ues/app/daily/<call>. Every call needs a logged-in user (token).
 */
package com.torrelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

final class DailyApi implements BackendServer.Area {

    static final String PREFIX = "ues/app/daily/";

    /** Report item codes, as the app's PaperUtils names them. */
    static final String DAILY = "dailyYileld", MONTH = "monthYield", YEAR = "yearYield", TOTAL = "totalPower",
            USE_HOUR = "useHour", EQU = "equFault";

    @Override
    public void register(BackendServer server) {
        server.route(PREFIX + "loadDailyList", this::loadDailyList);
        server.route(PREFIX + "loadDetail", this::loadDetail);
    }

    /** [{stationId, stationName, paperCode}] of every station. */
    private Object loadDailyList(Call call) {
        call.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : call.area("daily").getAsJsonArray("stations")) {
            JsonObject row = new JsonObject();
            row.add("stationId", e.getAsJsonObject().get("stationId"));
            row.add("stationName", e.getAsJsonObject().get("stationName"));
            row.add("paperCode", e.getAsJsonObject().get("paperCode"));
            list.add(row);
        }
        return Reply.ok("data", list);
    }

    /**
     * The report of day "time" (y-m-d) for the stations of "dailyPaperVO" ([{stationId, paperInfo}]):
     * {title, apiUrl, items}, one item per station with the yields of that day, of its month and
     * year up to that day and in all up to that day, the use hours (day yield / capacity) and the
     * faulty equipment of that day; an is-flag "1" marks each section the station's items hold.
     * The items chosen become the station's items for later lists.
     */
    private Object loadDetail(Call call) {
        call.user();
        LocalDate day = parseDay(call.string("time"));
        JsonElement chosen = call.params().get("dailyPaperVO");
        if (day == null || chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().size() == 0) {
            return Reply.fail(400, "请选择日期和电站");
        }
        JsonArray items = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : chosen.getAsJsonArray()) {
            JsonObject vo = e.getAsJsonObject();
            JsonObject station = station(call, vo.get("stationId").getAsString());
            if (station == null) {
                return Reply.fail(404, "电站不存在");
            }
            JsonElement codes = vo.has("paperInfo") && vo.get("paperInfo").isJsonArray() ? vo.get("paperInfo") : station.get("paperCode");
            station.add("paperCode", codes);
            items.add(item(station, codes.getAsJsonArray(), day));
            ids.append(ids.length() == 0 ? "" : ",").append(station.get("stationId").getAsString());
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("title", day.getYear() + "年" + day.getMonthValue() + "月" + day.getDayOfMonth() + "日光伏电站日报");
        detail.addProperty("apiUrl", call.area("daily").get("reportPage").getAsString() + "?time=" + day + "&stationIds=" + ids);
        detail.add("items", items);
        return Reply.ok("data", detail);
    }

    private JsonObject item(JsonObject station, JsonArray codes, LocalDate day) {
        double daily = 0, month = 0, year = 0, total = station.get("totalBefore").getAsDouble();
        for (Map.Entry<String, JsonElement> e : station.getAsJsonObject("yields").entrySet()) {
            LocalDate date = LocalDate.parse(e.getKey());
            double value = e.getValue().getAsDouble();
            if (date.isAfter(day)) {
                continue;
            }
            total += value;
            if (date.getYear() == day.getYear()) {
                year += value;
                if (date.getMonthValue() == day.getMonthValue()) {
                    month += value;
                }
            }
            if (date.equals(day)) {
                daily = value;
            }
        }
        StringBuilder faults = new StringBuilder();
        int faultCount = 0;
        for (JsonElement e : station.getAsJsonArray("faults")) {
            if (day.toString().equals(e.getAsJsonObject().get("date").getAsString())) {
                faults.append(faultCount++ == 0 ? "" : "、").append(e.getAsJsonObject().get("equipment").getAsString());
            }
        }
        JsonObject item = new JsonObject();
        item.add("stationId", station.get("stationId"));
        item.add("stationName", station.get("stationName"));
        item.add("connectTime", station.get("connectTime"));
        item.addProperty("dailyYield", kwh(daily));
        item.addProperty("monthYield", kwh(month));
        item.addProperty("yearYield", kwh(year));
        item.addProperty("totalYield", kwh(total));
        item.addProperty("useHour", round(daily / station.get("capacity").getAsDouble()) + "h");
        item.addProperty("equFault", faultCount == 0 ? "无" : faultCount + "台：" + faults);
        item.addProperty("isDailyYield", flag(codes, DAILY));
        item.addProperty("isMonthYield", flag(codes, MONTH));
        item.addProperty("isYearYield", flag(codes, YEAR));
        item.addProperty("isTotalYield", flag(codes, TOTAL));
        item.addProperty("isPowerState", flag(codes, DAILY, MONTH, YEAR, TOTAL));
        item.addProperty("isUseHour", flag(codes, USE_HOUR));
        item.addProperty("isEquFault", flag(codes, EQU));
        return item;
    }

    /** "1" when codes hold any of wanted, else "0". */
    private static String flag(JsonArray codes, String... wanted) {
        for (JsonElement code : codes) {
            for (String w : wanted) {
                if (w.equals(code.getAsString())) {
                    return "1";
                }
            }
        }
        return "0";
    }

    private static JsonObject station(Call call, String stationId) {
        for (JsonElement e : call.area("daily").getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("stationId").getAsString().equals(stationId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "2024-5-1" or "2024-05-01"; null when not a date. */
    private static LocalDate parseDay(String time) {
        try {
            String[] parts = time.trim().split("-");
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String kwh(double value) {
        return round(value) + "kWh";
    }

    private static String round(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
