/*
 * Part of the backend stand-in (see BackendServer): the supplementary data (补充数据) of the older generation's
 * ApiService (POST JSON to ues/app/...), the picture upload of the acquisition service that PictureUploader posts
 * to (the path BaseApis.UPLOAD_URL names), and the station diagrams (工艺图) the diagram view shows, cut into tiles.
 * Its data is the seed's key "operation": the stations (operation.stations) and the sub-key "supply" with the
 * sorts, its filter group 1003 诊断级别 (WarningApi answers meta/filters/query with the groups of every sub-key;
 * the device types are group 1001 there), the diagram of each station, the items to complete, and the uploaded
 * files (kept until reset). The items of one alarm (operation.warning.supplyData, listed by WarningApi) are opened
 * and completed here too.
 */
package com.torrelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class SupplyApi implements BackendServer.Area {

    static final String PREFIX = "ues/app/";
    static final String UPLOAD = "torrelix-inteop-acquisition/acquisition/upload";
    static final String FILES = "torrelix-inteop-acquisition/acquisition/files/";
    static final String TILES = PREFIX + "meta/picture/tiles/";

    /** Answer to a submission for an item completed before. */
    static final int ALREADY_DONE = 10203;
    /** Item state once completed ("0" before). */
    static final String DONE = "1";
    /** Item types: a value, pictures; any other is a yes/no answer. */
    static final String VALUE = "2901", PICTURES = "2902";
    /** Sorts: oldest first, highest level first; any other (2801) is newest first. */
    static final String OLDEST = "2802", LEVEL = "2803";
    /** The filter groups (filterConditions keys): device type, level. */
    static final String DEVICE_TYPE = "1001", LEVEL_GROUP = "1003";

    private static final int TILE = 256;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(BackendServer server) {
        server.route(PREFIX + "meta/supplement/sorts/query", this::sorts);
        server.route(PREFIX + "supplement/data/query", this::list);
        server.route(PREFIX + "supplement/detail/id/query", this::item);
        server.route(PREFIX + "supplement/detail/query", this::state);
        server.route(PREFIX + "supplement/data/upload", this::submit);
        server.route(PREFIX + "meta/picture/urls/query", this::diagram);
        server.route(TILES, this::tile);
        server.route(UPLOAD, this::upload);
        server.route(FILES, this::file);
    }

    private Object sorts(Call call) {
        call.user();
        return Reply.ok("metaInfos", supply(call).get("sorts"));
    }

    /**
     * The items of stationIds (none: every station) whose field of each filterConditions group is one of its
     * valueId (an empty valueId selects all), sorted by sortMeta, page pageindex of pagesize rows:
     * {dataList, unreadNum, totalNum} (unread and total of all pages).
     */
    private Object list(Call call) {
        call.user();
        Set<String> stations = strings(call.params().get("stationIds"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : supply(call).getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if ((stations.isEmpty() || stations.contains(text(item, "stationId"))) && matches(call, item)) {
                rows.add(item);
            }
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject item) -> text(item, "time")).reversed();
        String sort = call.string("sortMeta");
        rows.sort(OLDEST.equals(sort) ? newest.reversed()
                : LEVEL.equals(sort) ? Comparator.comparing((JsonObject item) -> text(item, "level")).reversed().thenComparing(newest)
                : newest);
        int unread = 0;
        for (JsonObject item : rows) {
            unread += item.get("isRead").getAsBoolean() ? 0 : 1;
        }
        int size = Math.max(1, call.integer("pagesize", 20));
        int from = (Math.max(1, call.integer("pageindex", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(row(call, rows.get(i)));
        }
        JsonObject reply = Reply.ok("dataList", page);
        reply.addProperty("unreadNum", unread);
        reply.addProperty("totalNum", rows.size());
        return reply;
    }

    private static boolean matches(Call call, JsonObject item) {
        JsonElement conditions = call.params().get("filterConditions");
        if (conditions == null || !conditions.isJsonArray()) {
            return true;
        }
        for (JsonElement e : conditions.getAsJsonArray()) {
            String key = text(e.getAsJsonObject(), "key");
            String field = DEVICE_TYPE.equals(key) ? "deviceType" : LEVEL_GROUP.equals(key) ? "level" : null;
            Set<String> values = strings(e.getAsJsonObject().get("valueId"));
            if (field != null && !values.isEmpty() && !values.contains(text(item, field))) {
                return false;
            }
        }
        return true;
    }

    /** One item as the app shows it (opening it marks it read). */
    private Object item(Call call) {
        call.user();
        JsonObject item = find(call);
        item.addProperty("isRead", true);
        JsonObject reply = Reply.ok();
        for (Map.Entry<String, JsonElement> e : row(call, item).entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }

    /** The state of an item and what was submitted for it: {state, endTime, dataValue, operationValue, pictures}. */
    private Object state(Call call) {
        call.user();
        JsonObject item = find(call);
        JsonObject reply = Reply.ok();
        for (String field : new String[]{"state", "endTime", "dataValue", "operationValue", "pictures"}) {
            reply.add(field, item.has(field) ? item.get(field) : JsonNull.INSTANCE);
        }
        return reply;
    }

    /**
     * Completes an item: a value (type 2901, dataValue), pictures (2902, the urls of uploaded files) or a yes/no
     * answer (others, operationValue 1 or 0). An item completed before is answered with code 10203.
     */
    private Object submit(Call call) {
        JsonObject user = call.user();
        JsonObject item = find(call);
        if (DONE.equals(text(item, "state"))) {
            return Reply.fail(ALREADY_DONE, "该数据已补录，无需重复提交");
        }
        String type = text(item, "type");
        String value = call.string("dataValue");
        JsonElement pictures = call.params().get("pictures");
        String answer = call.string("operationValue");
        if (VALUE.equals(type)) {
            if (value == null || value.trim().isEmpty()) {
                return Reply.fail(400, "请输入补录数据");
            }
            item.addProperty("dataValue", value.trim());
        } else if (PICTURES.equals(type)) {
            if (pictures == null || !pictures.isJsonArray() || pictures.getAsJsonArray().size() == 0) {
                return Reply.fail(400, "请上传图片");
            }
            item.add("pictures", pictures);
        } else {
            if (!"1".equals(answer) && !"0".equals(answer)) {
                return Reply.fail(400, "请选择是或否");
            }
            item.addProperty("operationValue", Integer.parseInt(answer));
        }
        item.addProperty("state", DONE);
        item.addProperty("isRead", true);
        item.addProperty("endTime", LocalDateTime.now().format(TIME));
        item.add("submittedBy", user.get("userName"));
        JsonObject reply = Reply.ok();
        reply.addProperty("msg", "提交成功");
        return reply;
    }

    /**
     * The diagram of stationId: {urls, hierMax, picWide, picHigh}; the url is that of the first tile, cut by the
     * app after the station id into the base the diagram view fetches <base>/<level>/<column>_<row>.png from.
     * A station without a diagram has no urls.
     */
    private Object diagram(Call call) {
        call.user();
        String stationId = call.string("stationId");
        JsonObject diagram = supply(call).getAsJsonObject("diagrams").getAsJsonObject(String.valueOf(stationId));
        JsonArray urls = new JsonArray();
        JsonObject reply = Reply.ok("urls", urls);
        if (diagram != null) {
            String hierMax = text(diagram, "hierMax");
            urls.add("http://" + call.header("Host") + "/" + TILES + stationId + "/" + hierMax + "/0_0.png");
            reply.addProperty("hierMax", hierMax);
            reply.addProperty("picWide", text(diagram, "picWide"));
            reply.addProperty("picHigh", text(diagram, "picHigh"));
        }
        return reply;
    }

    /**
     * Tile <column>_<row> of zoom level <level> of a station's diagram (<stationId>/<level>/<column>_<row>.png):
     * the highest level (hierMax) is the picture at its full size, each level below half the one above; the
     * picture is the station's plain colour.
     */
    private Object tile(Call call) throws IOException {
        String[] parts = call.path().substring(TILES.length()).split("/");
        JsonObject diagram = parts.length == 3 ? supply(call).getAsJsonObject("diagrams").getAsJsonObject(parts[0]) : null;
        String[] cell = parts.length == 3 ? parts[2].replace(".png", "").split("_") : new String[0];
        if (diagram == null || cell.length != 2) {
            return Reply.fail(404, "图片不存在");
        }
        int level = Integer.parseInt(parts[1]);
        int max = diagram.get("hierMax").getAsInt();
        double scale = Math.pow(2, level - max);
        int width = (int) Math.ceil(diagram.get("picWide").getAsInt() * scale);
        int height = (int) Math.ceil(diagram.get("picHigh").getAsInt() * scale);
        int left = Integer.parseInt(cell[0]) * TILE;
        int top = Integer.parseInt(cell[1]) * TILE;
        if (level > max || level < max - 3 || left >= width || top >= height) {
            return Reply.fail(404, "图片不存在");
        }
        BufferedImage image = new BufferedImage(Math.min(TILE, width - left), Math.min(TILE, height - top), BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(text(diagram, "color")).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * Keeps each file of a multipart upload (parts named "file") under a new name and answers
     * {files: [{fileName, url}]}. The app sends no session with it.
     */
    private Object upload(Call call) {
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        JsonObject files = supply(call).getAsJsonObject("files");
        JsonArray kept = new JsonArray();
        if (at >= 0) {
            byte[] body = call.raw();
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            for (int start = indexOf(body, boundary, 0); start >= 0; ) {
                int next = indexOf(body, boundary, start + boundary.length);
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int nameAt = headers.indexOf("filename=\"");
                if (headers.contains("name=\"file\"") && nameAt >= 0) {
                    String fileName = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                    byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                    String name = (files.size() + 1) + "_" + fileName;
                    files.addProperty(name, Base64.getEncoder().encodeToString(content));
                    JsonObject file = new JsonObject();
                    file.addProperty("fileName", fileName);
                    file.addProperty("url", "http://" + call.header("Host") + "/" + FILES + name);
                    kept.add(file);
                }
                start = next;
            }
        }
        if (kept.size() == 0) {
            return Reply.fail(400, "没有可上传的图片");
        }
        JsonObject reply = Reply.ok("files", kept);
        reply.addProperty("msg", "上传成功");
        return reply;
    }

    /** An uploaded file by the name its url ends in. */
    private Object file(Call call) {
        JsonElement file = supply(call).getAsJsonObject("files").get(call.path().substring(FILES.length()));
        return file == null ? Reply.fail(404, "文件不存在") : Base64.getDecoder().decode(file.getAsString());
    }

    private static JsonObject supply(Call call) {
        return call.area("operation").getAsJsonObject("supply");
    }

    /** The item of parameter dataId, of this list or of an alarm; else the request ends with 404. */
    private static JsonObject find(Call call) {
        String dataId = call.string("dataId");
        JsonObject warning = call.area("operation").getAsJsonObject("warning");
        JsonArray items = new JsonArray();
        items.addAll(supply(call).getAsJsonArray("items"));
        if (warning != null && warning.has("supplyData")) {
            items.addAll(warning.getAsJsonArray("supplyData"));
        }
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("dataId").getAsString().equals(dataId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(Reply.fail(404, "补录数据不存在"));
    }

    /** The fields of an item the app reads, with the names of its station and device type. */
    private static JsonObject row(Call call, JsonObject item) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"dataId", "stationId", "type", "typeVal", "unit", "deviceType", "alarmContent",
                "time", "endTime", "isRead", "state"}) {
            row.add(field, item.has(field) ? item.get(field) : JsonNull.INSTANCE);
        }
        for (JsonElement e : call.area("operation").getAsJsonArray("stations")) {
            if (text(e.getAsJsonObject(), "stationId").equals(text(item, "stationId"))) {
                row.add("stationName", e.getAsJsonObject().get("stationName"));
            }
        }
        // an item of an alarm tells the alarm's content
        JsonObject warning = call.area("operation").getAsJsonObject("warning");
        for (JsonElement e : item.has("alarmId") && warning != null ? warning.getAsJsonArray("alarms") : new JsonArray()) {
            if (text(e.getAsJsonObject(), "alarmId").equals(text(item, "alarmId"))) {
                row.add("alarmContent", e.getAsJsonObject().get("content"));
            }
        }
        row.add("deviceTypeName", deviceTypeName(call, text(item, "deviceType")));
        return row;
    }

    /** The name of a device type: a value of group 1001 of the filters that a sub-key of "operation" holds. */
    private static JsonElement deviceTypeName(Call call, String code) {
        for (Map.Entry<String, JsonElement> area : call.area("operation").entrySet()) {
            JsonElement groups = area.getValue().isJsonObject() ? area.getValue().getAsJsonObject().get("filters") : null;
            for (JsonElement group : groups != null && groups.isJsonArray() ? groups.getAsJsonArray() : new JsonArray()) {
                JsonObject key = group.getAsJsonObject().getAsJsonObject("key");
                for (JsonElement value : key != null && DEVICE_TYPE.equals(text(key, "metaCode"))
                        ? group.getAsJsonObject().getAsJsonArray("valus") : new JsonArray()) {
                    if (text(value.getAsJsonObject(), "metaCode").equals(code)) {
                        return value.getAsJsonObject().get("metaName");
                    }
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Set<String> strings(JsonElement array) {
        Set<String> set = new HashSet<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                set.add(e.getAsString());
            }
        }
        return set;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }
}
