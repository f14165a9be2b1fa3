// Stand-in for Umeng push (com.umeng.umsdk:push): a push message, kept as its raw JSON payload.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        // Unlike Umeng's UMessage, no fields are parsed out of raw.
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
