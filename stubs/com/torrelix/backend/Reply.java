/*
 * Part of the backend stand-in (see BackendServer): the answer every endpoint gives, the common
 * fields code, msg and success plus the endpoint's own fields.
 */
package com.torrelix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {

    public static final int OK = 200;

    private static final Gson GSON = new Gson();

    private Reply() {
    }

    /** {code: 200, msg: "成功", success: true} */
    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", OK);
        reply.addProperty("msg", "成功");
        reply.addProperty("success", true);
        return reply;
    }

    /** ok() with one more field, e.g. ok("data", list) */
    public static JsonObject ok(String key, Object value) {
        JsonObject reply = ok();
        reply.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return reply;
    }

    /** {code, msg, success: false} */
    public static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("success", false);
        return reply;
    }

    /** Thrown by a handler to end the request with {@code reply}. */
    public static final class Failure extends RuntimeException {
        final JsonObject reply;

        public Failure(JsonObject reply) {
            super(reply.get("msg").getAsString());
            this.reply = reply;
        }
    }
}
