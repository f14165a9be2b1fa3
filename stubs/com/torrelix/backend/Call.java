/*
 * Part of the backend stand-in (see BackendServer): one request as the handlers see it. The
 * parameters of the query string, a JSON body and a form body are merged into one JSON object.
 */
package com.torrelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class Call {

    /** The answer when a token or openId names no live session. */
    public static final int TOKEN_INVALID = 1011;

    private final BackendServer server;
    private final HttpExchange exchange;
    private final byte[] raw;
    private final JsonObject params = new JsonObject();

    Call(BackendServer server, HttpExchange exchange, byte[] raw) throws UnsupportedEncodingException {
        this.server = server;
        this.exchange = exchange;
        this.raw = raw;
        addForm(exchange.getRequestURI().getRawQuery());
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (text.startsWith("{")) {
            for (java.util.Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(text);
        }
    }

    private void addForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** All parameters of the request. */
    public JsonObject params() {
        return params;
    }

    /** A parameter as text, or null when absent or null. */
    public String string(String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A parameter as a number, or {@code fallback} when absent, null or empty. */
    public int integer(String key, int fallback) {
        String value = string(key);
        return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
    }

    /** The request's path without its leading "/" (for a route that serves every path below it). */
    public String path() {
        return exchange.getRequestURI().getPath().replaceFirst("^/+", "");
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The body as sent (for uploads). */
    public byte[] raw() {
        return raw;
    }

    /** The top-level object of the seed data named {@code key} (an area's own data). */
    public JsonObject area(String key) {
        return server.data().getAsJsonObject(key);
    }

    /** The stored users (seed key "users"). */
    public JsonArray users() {
        return server.data().getAsJsonArray("users");
    }

    /** The user whose field {@code key} equals {@code value}, or null. */
    public JsonObject findUser(String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : users()) {
            JsonElement field = e.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && value.equals(field.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The logged-in user of this request: the one whose current token is the request's token
     * (parameter "token", else header "token"); without a token, the user of parameter "openId"
     * while logged in. Otherwise the request ends with the invalid-token answer (code 1011).
     */
    public JsonObject user() {
        String token = string("token");
        if (token == null || token.isEmpty()) {
            token = header("token");
        }
        JsonObject user;
        if (token != null && !token.isEmpty()) {
            user = findUser("token", token);
        } else {
            user = findUser("openId", string("openId"));
            if (user != null && (user.get("token").isJsonNull() || user.get("token").getAsString().isEmpty())) {
                user = null;
            }
        }
        if (user == null) {
            throw new Reply.Failure(Reply.fail(TOKEN_INVALID, "登录已失效，请重新登录"));
        }
        return user;
    }
}
